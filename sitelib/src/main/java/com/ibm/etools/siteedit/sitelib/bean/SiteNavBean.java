/*
 * Holds the result of BeanFactory.createBean for one page: the selected items, the top tree nodes
 * and display settings read from the attribute map, all exposed through getters. After rendering,
 * dispose puts back any node that createBean moved to the front of its siblings; until then the
 * site tree stays reordered.
 */
package com.ibm.etools.siteedit.sitelib.bean;

import com.ibm.etools.siteedit.sitelib.core.Group;
import com.ibm.etools.siteedit.sitelib.core.Site;
import com.ibm.etools.siteedit.sitelib.core.SiteNode;
import com.ibm.etools.siteedit.sitelib.util.SitelibConstants;
import com.ibm.etools.siteedit.sitelib.util.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SiteNavBean implements SitelibConstants {

    private final Site site;
    private final SiteNavItem[] items;
    private final Collection tops;
    
    private final String separator;
    private final String start;
    private final String end;
    private final List navtabImgs;
    private final List navtabSelImgs;
    private final List navtabImgSize;
    private final List navtabSelImgSize;
    private final String navClass;
    private final String navStyle;
    private final String userData;
    
    private final Map restore;
    
    /**
     * Display settings are read from the attribute map once, here; a missing key leaves its string
     * field null. The img and imgsel values are split on '|'.
     */
    public SiteNavBean(Site site, SiteNavItem[] items, Collection tops, Map nav, Map restore) {
        this.site = site;
        this.items = items;
        this.tops = tops;
        
        separator = (String) nav.get("separator");
        start = (String) nav.get("start");
        end = (String) nav.get("end");
        navtabImgs = StringUtils.split((String) nav.get("img"), '|');
        navtabImgSize = StringUtils.split((String) nav.get("imgsize"), ',', '|');
        navtabSelImgs = StringUtils.split((String) nav.get("imgsel"), '|');
        navtabSelImgSize = StringUtils.split((String) nav.get("imgselsize"), ',', '|');
        navStyle = (String) nav.get("navstyle");
        navClass = (String) nav.get("navclass");
        userData = (String) nav.get("uservalue");

        this.restore = restore;
    }
    
    /**
     * Each node in restore is reinserted under its current parent at the index it had before the
     * topsibling move, for example back from 0 to 2.
     */
    public void dispose() {
        if (restore == null) {
            // Nothing to do.
            return;
        }
        
        Iterator iter = restore.keySet().iterator();
        while (iter.hasNext()) {
            SiteNode node = (SiteNode) iter.next();
            SiteNode parent = (SiteNode) node.getParent();
            parent.insert(node, (Integer) restore.get(node));
        }
    }
    
    public Object getItems() {
        return items;
    }
    
    public Object getTops() {
        return tops;
    }

    /**
     * Returns 0 for a bean built from an empty site, where tops is null.
     */
    public int getTopcount(){
        return tops != null ? tops.size() : 0;
    }
    
    /**
     * Wraps every group of the site, not only selected ones, in a new SiteNavGroup on each call,
     * under the same keys as site.getGroups().
     */
    public Map getGroups() {
        Map map = new HashMap();
        Iterator iter = site.getGroups().entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry e = (Map.Entry) iter.next();
            map.put(e.getKey(), new SiteNavGroup((Group) e.getValue()));
        }
        return map;
    }
    
    public String getSeparator() {
        return separator;
    }
    
    public String getStart() {
        return start;
    }
    
    public String getEnd() {
        return end;
    }
    
    public Object getNavtabImg() {
        return navtabImgs;
    }
    
    public Object getNavtabImgSize() {
        return navtabImgSize;
    }
    
    public Object getNavtabSelImg() {
        return navtabSelImgs;
    }
    
    public Object getNavtabSelImgSize() {
        return navtabSelImgSize;
    }
    
    public Object getUserData() {
        return userData;
    }
    
    public String getNavclass() {
        return navClass;
    }
    
    public String getNavstyle() {
        return navStyle;
    }
}
