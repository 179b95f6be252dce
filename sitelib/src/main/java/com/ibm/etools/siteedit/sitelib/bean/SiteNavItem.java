/*
 * Read-only view of one SiteItem for page rendering, reading the flags BeanFactory last wrote onto
 * it.
 */
package com.ibm.etools.siteedit.sitelib.bean;

import com.ibm.etools.siteedit.sitelib.core.SiteItem;

public class SiteNavItem {
    SiteItem item;
    
    SiteNavItem(SiteItem item) {
        this.item = item;
    }
    
    /**
     * Href and label are empty strings for items not marked visible.
     */
    public String getHref() {
        return (item.visible) ? item.href : "";
    }
    
    public String getLabel() {
        return (item.visible) ? item.label : "";
    }
    
    public boolean isSelf() {
        return item.self;
    }
    
    public boolean isAncestor() {
        return item.ancestor;
    }
    
    public boolean isGroup() {
        return item.group;
    }

    public int getDepth() {
        return item.getDepth();
    }
    
    public int getLevel() {
        return item.getLevel();
    }
}
