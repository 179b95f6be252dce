package com.ibm.etools.siteedit.sitelib.handler;

/**
 * Reads in a specfile (with an HTML structure) and generates a
 * tabbed navigation bar based on the contents of the site file.
 */

public class NavtabTag extends NavSpecTagHandler
{
    private static final long serialVersionUID = -7394560948217997212L;

    /**
     * Stored as __tagName by the NavTagHandler constructor, before this object's fields are set.
     */
    protected String getTagName()
    {
	return "navtab";
    }

    protected String getFamilyName()
    {
	return "navigation";
    }
};

/* -=-=- End of file NavtabTag.java -=-=- */
