package com.ibm.etools.siteedit.sitelib.core.io;

/**
 * Base class for a site definition file, identified by a name. Subclasses decide how the name is
 * interpreted when the file is read or written.
 */
abstract public class SiteFile {
    protected String name;

    /**
     * The name is stored as given; a null name is not rejected here.
     */
    public SiteFile(String name) {
        super();
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
