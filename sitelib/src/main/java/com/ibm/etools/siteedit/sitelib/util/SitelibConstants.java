/*
 * Gathers tag, attribute and context key names, their default values and list separator characters
 * as constants in one interface, so any class can use them by name or by implementing it. Every
 * member is a compile-time constant, so other classes copy the values in when compiled and see a
 * change only after they are recompiled. URI is built from PREFIX, so renaming PREFIX also changes
 * the namespace.
 */
package com.ibm.etools.siteedit.sitelib.util;

/**
 * common constants used in the sites runtime
 *  
 */
public interface SitelibConstants {
    /**
     * name of sitelib required
     */
    public static final String JAR = "sitelib.jar"; //$NON-NLS-1$
    /**
     * prefix of tag names for sitelib co-operation
     */
    public static final String PREFIX = "siteedit"; //$NON-NLS-1$
    /**
     * namespace for sitelib tags
     */
    public static final String URI = "http://www.ibm.com/" //$NON-NLS-1$
            + PREFIX + "/sitelib"; //$NON-NLS-1$
    /**
     * site configuration file
     */

    public static final String CONFIG = "/WEB-INF/website-config.xml"; //$NON-NLS-1$
    /**
     * common constants shared between designtime and runtime
     */
    
    public static final String RUNTIME = "runtime"; //$NON-NLS-1$
    /**
     * These values repeat some NAV_ values below: GROUP and NAV_GROUP are both "group", and
     * SITEMAP and NAV_SITEMAP are both "sitemap". A check against either constant matches the same
     * text.
     */
    public static final String WEBSITE = "website"; //$NON-NLS-1$
    public static final String STRUCTURE = "structure"; //$NON-NLS-1$
    public static final String WEBPROJECT = "webproject"; //$NON-NLS-1$
    public static final String PAGE = "page"; //$NON-NLS-1$
    public static final String PAGELINK = "pagelink"; //$NON-NLS-1$
    public static final String LINK = "link"; //$NON-NLS-1$
    public static final String GROUP = "group"; //$NON-NLS-1$
    public static final String TITLE = "title"; //$NON-NLS-1$
    public static final String VERSION = "version"; //$NON-NLS-1$
    /**
     * The version is a String, so it is compared by text equality, not by numeric order.
     */
    public static final String CURRENT_VERSION = "700"; //$NON-NLS-1$
    public static final String SRC = "src"; //$NON-NLS-1$
    public static final String SERVLETURL = "servleturl"; //$NON-NLS-1$
    public static final String GID = "gid"; //$NON-NLS-1$
    public static final String DEPTH = "depth"; //$NON-NLS-1$
    public static final String REF = "ref"; //$NON-NLS-1$
    /**
     * NODEID's value is "nid", not its constant name, so documents must use "nid".
     */
    public static final String NODEID = "nid"; //$NON-NLS-1$
    public static final String SYNCLABEL = "synclabel"; //$NON-NLS-1$
    public static final String NAVROOT = "navroot"; //$NON-NLS-1$
    public static final String NAVIGATION = "navigation"; //$NON-NLS-1$
    public static final String SITEMAP = "sitemap"; //$NON-NLS-1$
    /**
     * These defaults match DEPTH, SYNCLABEL, NAVROOT, NAVIGATION and SITEMAP by name. For example,
     * StringUtils.getBoolean(null, DEFAULT_NAVROOT) returns false, because null is neither "true"
     * nor "false".
     */
    public static final int DEFAULT_DEPTH = 0;
    public static final boolean DEFAULT_SYNCLABEL = true;
    public static final boolean DEFAULT_NAVROOT = false;
    public static final boolean DEFAULT_NAVIGATION = true;
    public static final boolean DEFAULT_SITEMAP = true;

    // NavigationTagHandler constants 
    public static final String NAV_NAVBAR = "navbar"; //$NON-NLS-1$
    /**
     * NAV_STYLE and NAV_CLASS hold "navstyle" and "navclass", which differ from their constant
     * names.
     */
    public static final String NAV_NAVTAB = "navtab"; //$NON-NLS-1$
    public static final String NAV_NAVTRAIL = "navtrail"; //$NON-NLS-1$
    public static final String NAV_NAVMENU = "navmenu"; //$NON-NLS-1$
    public static final String NAV_SITEMAP = "sitemap"; //$NON-NLS-1$
    public static final String NAV_SPEC = "spec"; //$NON-NLS-1$
    public static final String NAV_TARGET = "target"; //$NON-NLS-1$
    public static final String NAV_TOPSIBLING = "topsibling"; //$NON-NLS-1$
    public static final String NAV_IMG = "img"; //$NON-NLS-1$
    public static final String NAV_IMGSIZE = "imgsize"; //$NON-NLS-1$
    public static final String NAV_IMGSEL = "imgsel"; //$NON-NLS-1$
    public static final String NAV_IMGSELSIZE = "imgselsize"; //$NON-NLS-1$
    public static final String NAV_LABEL = "label"; //$NON-NLS-1$
    public static final String NAV_TARGETLEVEL = "targetlevel"; //$NON-NLS-1$
    public static final String NAV_ONLYCHILDREN = "onlychildren"; //$NON-NLS-1$
    public static final String NAV_GROUP = "group"; //$NON-NLS-1$
    public static final String NAV_GROUPNAME = "groupname"; //$NON-NLS-1$
    public static final String NAV_SEPARATOR = "separator"; //$NON-NLS-1$
    public static final String NAV_START = "start"; //$NON-NLS-1$
    public static final String NAV_END = "end"; //$NON-NLS-1$
    public static final String NAV_STYLE = "navstyle"; //$NON-NLS-1$
    public static final String NAV_CLASS = "navclass"; //$NON-NLS-1$
    public static final String NAV_USERVALUE = "uservalue"; //$NON-NLS-1$
    /**
     * NAV_TARGET_PREVIOUS and NAV_LABEL_PREVIOUS share "previous", and the NEXT pair shares
     * "next", so a target word and a label word can be the same text.
     */
    public static final String NAV_TARGET_HOME = "home"; //$NON-NLS-1$
    public static final String NAV_TARGET_PARENT = "parent"; //$NON-NLS-1$
    public static final String NAV_TARGET_ANCESTOR = "ancestor"; //$NON-NLS-1$
    public static final String NAV_TARGET_SELF = "self"; //$NON-NLS-1$
    public static final String NAV_TARGET_CHILDREN = "children"; //$NON-NLS-1$
    public static final String NAV_TARGET_SIBLING = "sibling"; //$NON-NLS-1$
    public static final String NAV_TARGET_TOPCHILDREN = "topchildren"; //$NON-NLS-1$
    public static final String NAV_TARGET_FIRSTCHILD = "firstchild"; //$NON-NLS-1$
    public static final String NAV_TARGET_PREVIOUS = "previous"; //$NON-NLS-1$
    public static final String NAV_TARGET_NEXT = "next"; //$NON-NLS-1$
    public static final String NAV_LABEL_PREVIOUS = "previous"; //$NON-NLS-1$
    public static final String NAV_LABEL_NEXT = "next"; //$NON-NLS-1$
    /**
     * The separators are chars, ready for the StringUtils.split overloads, and several share a
     * character.
     */
    public static final char NAV_SEP_TARGET = ',';
    public static final char NAV_SEP_TARGETLEVEL = '-';
    /**
     * With two levels, the outer split runs first. For example, StringUtils.split("a,b|c",
     * NAV_SEP_LABEL_2ND, NAV_SEP_LABEL_1ST) splits on '|' and then on ',', giving
     * [["a","b"],["c"]].
     */
    public static final char NAV_SEP_LABEL_1ST = '|';
    public static final char NAV_SEP_LABEL_2ND = ',';
    public static final char NAV_SEP_IMG = '|';
    public static final char NAV_SEP_IMGSEL = '|';
    public static final char NAV_SEP_GROUP = ',';
    /**
     * A size list uses ',' inside each part and '|' between parts, the same nesting as labels.
     */
    public static final char NAV_SEP_SIZE = ',';
    public static final char NAV_SEP_SIZE_2ND = '|';
    /**
     * These defaults match NAV_TOPSIBLING, NAV_ONLYCHILDREN and NAV_GROUPNAME by name.
     */
    public static final boolean NAV_TOPSIBLING_DEFAULT = false;
    public static final boolean NAV_ONLYCHILDREN_DEFAULT = false;
    public static final boolean NAV_GROUPNAME_DEFAULT = true;

    /**
     * These keys are camelCase, unlike the lower-case keys above. NAV_DEPTH holds "depth", the
     * same as DEPTH.
     */
    public static final String NAV_TYPE = "type";
    public static final String NAV_STYLECLASS = "styleClass";
    public static final String NAV_KEEPSELECTION = "keepSelection";
    public static final String NAV_STARTLEVEL = "startLevel";
    public static final String NAV_STARTGROUP = "startGroup";
    public static final String NAV_DEPTH = "depth";
    public static final String NAV_INCLUDETOP = "includeTop";
    /**
     * These are the values for the NAV_TYPE key.
     */
    public static final String NAV_TYPE_HORIZONTAL_MENU = "horizontalMenu";
    public static final String NAV_TYPE_VERTICAL_MENU = "verticalMenu";
    public static final String NAV_TYPE_TABBED_MENU = "tabbedMenu";

    /**
     * These names begin with two underscores, so none of them equals any other key in this
     * interface.
     */
    public static final String TAGNAME = "__tagName"; //$NON-NLS-1$
    public static final String FAMILYNAME = "__familyName"; //$NON-NLS-1$
    public static final String INITIALINDEX = "__initialIndex"; //$NON-NLS-1$

    // context
    public static final String CONTEXT_PREFIX = "com.ibm.etools.siteedit.sitelib."; //$NON-NLS-1$
    /**
     * Each context key is CONTEXT_PREFIX followed by a short suffix, which sets it apart from the
     * plain names above.
     */
    public static final String CONTEXT_SITE = CONTEXT_PREFIX + "site"; //$NON-NLS-1$
    public static final String CONTEXT_MENUID = CONTEXT_PREFIX + "menuid"; //$NON-NLS-1$
    /**
     * MENUID_PREFIX holds "navmenu", the same text as NAV_NAVMENU.
     */
    public static final String MENUID_PREFIX = "navmenu"; //$NON-NLS-1$
}
