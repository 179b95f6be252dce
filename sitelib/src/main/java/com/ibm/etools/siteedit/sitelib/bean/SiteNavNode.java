/*
 * Wraps a SiteNode so pages can walk the tree below a top node, wrapping children on demand.
 */
package com.ibm.etools.siteedit.sitelib.bean;

import com.ibm.etools.siteedit.sitelib.core.SiteNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SiteNavNode {
    
    private SiteNode node;
    
    SiteNavNode(SiteNode node) {
        this.node = node;
    }
    
    /**
     * Counts only children whose visible flag is set, that is, those kept by the last createBean.
     */
    public int getChildcount() {
        Collection c = node.getChildren();
        if (c == null) return 0;
        int count = 0;
        for (Iterator iter = c.iterator(); iter.hasNext(); ) {
            if (((SiteNode) iter.next()).getItem().visible) {
                count ++;
            }
        }
        return count;
    }
    
    /**
     * Wraps all children, visible or not, and returns null when the node has no children
     * collection or an empty one, since the list is created at the first child.
     */
    public Collection getChildren() {
        Collection c = node.getChildren();
        if (c == null) return null;
        ArrayList children = null;
        for (Iterator iter = c.iterator(); iter.hasNext(); ) {
            if (children == null) {
                children = new ArrayList();
            }
            children.add(new SiteNavNode((SiteNode) iter.next()));
        }
        return children;
    }

    public SiteNavItem getItem() {
        return new SiteNavItem(node.getItem());
    }
}
