package com.ibm.etools.siteedit.sitelib.handler;

/**
 * Reads in a specfile (with an HTML structure) and generates a
 * navigation bar based on the contents of the site file.
 */

public class NavbarTag extends NavSpecTagHandler
{
    private static final long serialVersionUID = 6678911701798095571L;

    /**
     * Stored as __tagName by the NavTagHandler constructor, before this object's fields are set.
     */
    protected String getTagName()
    {
	return "navbar";
    }

    protected String getFamilyName()
    {
	return "navigation";
    }
};

/* -=-=- End of file NavbarTag.java -=-=- */
