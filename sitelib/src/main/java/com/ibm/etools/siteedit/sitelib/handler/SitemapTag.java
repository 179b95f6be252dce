package com.ibm.etools.siteedit.sitelib.handler;

/**
 * Reads in a specfile (with an HTML structure) and generates a
 * site map based on the contents of the site file.
 */

public class SitemapTag extends NavSpecTagHandler
{
    private static final long serialVersionUID = 8492566912981339640L;

    protected String getTagName()
    {
	return "sitemap";
    }

    /**
     * Unlike the navbar, navtab and navtrail tags, this family is sitemap, not navigation.
     */
    protected String getFamilyName()
    {
	return "sitemap";
    }
};

/* -=-=- End of file SitemapTag.java -=-=- */
