package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.sitelib.core.Site;
import com.ibm.etools.siteedit.sitelib.core.SiteNode;
import com.ibm.etools.siteedit.sitelib.core.io.SiteFileReader;
import com.ibm.etools.siteedit.sitelib.util.SitelibConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * NavTagHandler is extended from TagSupport to provide facilities for
 * generating dynamic navigation content from the site definition. It loads
 * the site definition of the web application, lets the subclass generate
 * the text for the current page and writes it to the page output. Which
 * text is generated is determined by the subclass.
 */

public abstract class NavTagHandler extends TagSupport implements SitelibConstants {

    /**
     * Attributes handed to generate. The constructor seeds __tagName and __familyName before any
     * setter runs.
     */
    protected HashMap attr;

    /**
     * Calls the abstract getters during construction, so their implementations must not rely on
     * subclass fields.
     */
    protected NavTagHandler() {
        attr = new HashMap();
        attr.put("__tagName", getTagName()); //$NON-NLS-1$
        attr.put("__familyName", getFamilyName()); //$NON-NLS-1$
    }

    /**
     * Returns tag name such as navbar.
     * 
     * @return name of this navigation tag.
     */
    abstract protected String getTagName();

    /**
     * Returns family name such as navigation.
     * 
     * @return name of this navigation tag family.
     */
    abstract protected String getFamilyName();

    /**
     * Implemented by subclass to return a generated text result of a site page.
     * 
     * @param site
     * @param self
     * @param attr
     * @return generated text
     */
    abstract protected String generate(Site site, SiteNode self, Map attr);

    /**
     * The parsed site is cached in page scope, so later tags on the same page reuse it. If the
     * site cannot be loaded, nothing is written.
     */
    public int doStartTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        Site site = (Site) pageContext.getAttribute("com.ibm.etools.siteedit.sitelib.site"); //$NON-NLS-1$
        if (site == null) {
            site = Site.loadSite(new SiteXmlReader(getContextName(request)));
            if (site != null) {
                site.transform();
                pageContext.setAttribute("com.ibm.etools.siteedit.sitelib.site", site); //$NON-NLS-1$
            }
        }
        if (site != null) {
            try {
                // The page is looked up by context path plus servlet path, for example /shop and
                // /index.jsp give /shop/index.jsp.
                pageContext.getOut().write(generate(site, site.findPage(getServletURI(request)), attr));
            }
            catch (IOException e) {
                throw new JspException(e);
            }
        }
        return SKIP_BODY;
    }

    protected String getRelativeUrlPath(String uri) {
        String contextPath = ((HttpServletRequest) pageContext.getRequest()).getContextPath();
        // Strips the context path only when it is the whole URI or is followed by its own first
        // character. With /shop, /shop/a.jsp becomes /a.jsp but /shopping/a.jsp is kept.
        if (uri.equals(contextPath) || (contextPath.length() > 0 && uri.startsWith(contextPath + contextPath.charAt(0)))) {
            uri = uri.substring(contextPath.length());
        }
        return uri;
    }

    private String getContextName(HttpServletRequest request) {
        String contextPath = request.getContextPath();
        // Drops the leading slash, so /shop gives shop. A null or empty root path is returned
        // unchanged.
        return (contextPath == null || contextPath.length() == 0) ? contextPath : contextPath.substring(1);
    }

    private String getServletURI(HttpServletRequest request) {
        // A null context path becomes the text "null".
        return new StringBuffer(String.valueOf(request.getContextPath())).append(request.getServletPath()).toString();
    }

    private class SiteXmlReader extends SiteFileReader {

        public SiteXmlReader(String name) {
            super(name);
        }

        public SiteFileReader newInstance(String name) {
            return new SiteXmlReader(name);
        }

        public String convertSrc(String src) {
            return src;
        }

        protected InputStream openInputStream() {
            ServletContext sc = pageContext.getServletContext();
            // Always reads this fixed path; the name given to the constructor is not used.
            return sc.getResourceAsStream("/WEB-INF/website-config.xml"); //$NON-NLS-1$
        }
    }

    public void debugOut(String s) {
        try {
            pageContext.getOut().write(new StringBuffer("<P>").append(s).append("</P>").toString());
        }
        catch (IOException e) {}
    }
}
