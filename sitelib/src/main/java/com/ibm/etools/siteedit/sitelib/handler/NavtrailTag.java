package com.ibm.etools.siteedit.sitelib.handler;

/**
 * Reads in a specfile (with an HTML structure) and generates a
 * breadcrumb/trailbar navigation bar based on the contents of the site file.
 */

public class NavtrailTag extends NavSpecTagHandler
{
    private static final long serialVersionUID = -5183948949652180245L;

    /**
     * Stored as __tagName by the NavTagHandler constructor, before this object's own fields are
     * set.
     */
    protected String getTagName()
    {
	return "navtrail";
    }

    protected String getFamilyName()
    {
	return "navigation";
    }
};

/* -=-=- End of file NavtrailTag.java -=-=- */
