package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.sitelib.bean.BeanFactory;
import com.ibm.etools.siteedit.sitelib.bean.SiteNavBean;
import com.ibm.etools.siteedit.sitelib.core.Site;
import com.ibm.etools.siteedit.sitelib.core.SiteNode;
import com.ibm.etools.siteedit.sitelib.util.StringUtils;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Renders navigation by including the page named by the spec attribute, with the navigation bean
 * exposed as the request attribute sitenav. Each setter stores its tag attribute in attr under the
 * same name.
 */
public abstract class NavSpecTagHandler extends NavTagHandler {

    /**
     * @param site
     * @param self
     * @param attr
     * @return navigation bar html of self page
     */
    protected String generate(Site site, SiteNode self, Map attr) {
        // The bean is disposed in the finally block whatever happens, so nothing may keep it
        // beyond this call.
        SiteNavBean bean = BeanFactory.createBean(site, self, attr);
        try {
            String nav = null;
            // The spec page reads the bean from this request attribute, so it must be set before
            // the include.
            pageContext.getRequest().setAttribute("sitenav", bean); //$NON-NLS-1$
            // The included output is captured here instead of going to the page; popBody must
            // follow before returning.
            BodyContent bc = pageContext.pushBody();
            try {
                // The spec attribute is required, since getRelativeUrlPath dereferences it.
                pageContext.include(getRelativeUrlPath((String) attr.get("spec"))); //$NON-NLS-1$
                String navtext = bc.getString();
                // Only the text between the first <BODY> and the last </BODY> is kept, matched
                // case-insensitively. For example, "<html><body>X</body></html>" gives "X". If
                // either tag is missing or they are out of order, the whole text is used. A body
                // tag with attributes does not match.
                int begin = navtext.toUpperCase().indexOf("<BODY>"); //$NON-NLS-1$
                int end = navtext.toUpperCase().lastIndexOf("</BODY>"); //$NON-NLS-1$
                nav = begin >= 0 && begin <= end ? navtext.substring(begin + "<BODY>".length(), end) : navtext; //$NON-NLS-1$
            }
            catch (ServletException e) {
                nav = e.toString();
            }
            catch (IOException e) {
                nav = e.toString();
            }
            pageContext.popBody();
            return StringUtils.removeBlankLines(nav);
        }
        finally {
            if (bean != null) {
                bean.dispose();
            }
        }
    }

    /**
     * Sets the spec.
     * 
     * @param spec
     *            The spec to set
     */
    public void setSpec(String spec) {
        attr.put("spec", spec); //$NON-NLS-1$
    }

    /**
     * Sets the target.
     * 
     * @param target
     *            The target to set
     */
    public void setTarget(String target) {
        attr.put("target", target); //$NON-NLS-1$
    }

    /**
     * Sets the topsibling.
     * 
     * @param topsibling
     *            The topsibling to set
     */
    public void setTopsibling(String topsibling) {
        attr.put("topsibling", topsibling); //$NON-NLS-1$
    }

    /**
     * Sets the img.
     * 
     * @param img
     *            The img to set
     */
    public void setImg(String img) {
        attr.put("img", img); //$NON-NLS-1$
    }

    /**
     * Sets the imgsize.
     * 
     * @param imgsize
     *            The imgsize to set
     */
    public void setImgsize(String imgsize) {
        attr.put("imgsize", imgsize); //$NON-NLS-1$
    }

    /**
     * Sets the imgsel.
     * 
     * @param imgsel
     *            The imgsel to set
     */
    public void setImgsel(String imgsel) {
        attr.put("imgsel", imgsel); //$NON-NLS-1$
    }

    /**
     * Sets the imgselsize.
     * 
     * @param imgselsize
     *            The imgselsize to set
     */
    public void setImgselsize(String imgselsize) {
        attr.put("imgselsize", imgselsize); //$NON-NLS-1$
    }

    /**
     * Sets the label.
     * 
     * @param label
     *            The label to set
     */
    public void setLabel(String label) {
        attr.put("label", label); //$NON-NLS-1$
    }

    /**
     * Sets the targetlevel.
     * 
     * @param targetlevel
     *            The targetlevel to set
     */
    public void setTargetlevel(String targetlevel) {
        attr.put("targetlevel", targetlevel); //$NON-NLS-1$
    }

    /**
     * Sets the onlychildren.
     * 
     * @param onlychildren
     *            The onlychildren to set
     */
    public void setOnlychildren(String onlychildren) {
        attr.put("onlychildren", onlychildren); //$NON-NLS-1$
    }

    /**
     * Sets the group.
     * 
     * @param group
     *            The group to set
     */
    public void setGroup(String group) {
        attr.put("group", group); //$NON-NLS-1$
    }

    /**
     * Sets the groupname.
     * 
     * @param groupname
     *            The groupname to set
     */
    public void setGroupname(String groupname) {
        attr.put("groupname", groupname); //$NON-NLS-1$
    }

    /**
     * Sets the separator.
     * 
     * @param separator
     *            The separator to set
     */
    public void setSeparator(String separator) {
        attr.put("separator", separator); //$NON-NLS-1$
    }

    /**
     * Sets the start.
     * 
     * @param start
     *            The start to set
     */
    public void setStart(String start) {
        attr.put("start", start); //$NON-NLS-1$
    }

    /**
     * Sets the end.
     * 
     * @param end
     *            The end to set
     */
    public void setEnd(String end) {
        attr.put("end", end); //$NON-NLS-1$
    }

    /**
     * Sets the navstyle.
     * 
     * @param navstyle
     *            The navstyle to set
     */
    public void setNavstyle(String navstyle) {
        attr.put("navstyle", navstyle); //$NON-NLS-1$
    }

    /**
     * Sets the navclass.
     * 
     * @param navclass
     *            The navclass to set
     */
    public void setNavclass(String navclass) {
        attr.put("navclass", navclass); //$NON-NLS-1$
    }

    /**
     * Sets the uservalue.
     * 
     * @param uservalue
     *            The uservalue to set
     */
    public void setUservalue(String uservalue) {
        attr.put("uservalue", uservalue); //$NON-NLS-1$
    }

}
