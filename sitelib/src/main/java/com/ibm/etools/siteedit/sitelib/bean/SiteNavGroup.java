/*
 * Exposes a core Group to navigation beans by wrapping its item and each member node's item in a
 * SiteNavItem.
 */
package com.ibm.etools.siteedit.sitelib.bean;

import com.ibm.etools.siteedit.sitelib.core.Group;
import com.ibm.etools.siteedit.sitelib.core.SiteNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SiteNavGroup {
    
    private Group group;
    
    SiteNavGroup(Group group) {
        this.group = group;
    }
    
    public SiteNavItem getItem() {
        return new SiteNavItem(group.getItem());
    }

    /**
     * Builds a new list on each call, in the order of the group's own member list; the underlying
     * group is never changed.
     */
    public Collection getMembers() {
        ArrayList members = new ArrayList();
        for (Iterator iter = group.getMembers().iterator(); iter.hasNext(); ) {
            members.add(new SiteNavItem(((SiteNode) iter.next()).getItem()));
        }
        return members;
    }
}
