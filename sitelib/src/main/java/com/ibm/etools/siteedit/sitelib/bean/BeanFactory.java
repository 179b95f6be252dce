/*
 * Builds a SiteNavBean, the navigation data for one page, from a site tree, the current node and a
 * map of string attributes. createBean can move the current node to the front of its siblings. It
 * gathers nodes chosen by the target and level attributes through getTargetNodes and by group ids
 * through getGroupMembers, drops those eliminateInvisibleNode hides, and wraps the rest as
 * SiteNavItem objects. The visible, self and ancestor flags are written onto the SiteItem objects
 * of the tree itself, and SiteNavItem and SiteNavNode read them back later. The topsibling move
 * stays in effect until SiteNavBean.dispose reinserts the node at its recorded index.
 */
package com.ibm.etools.siteedit.sitelib.bean;

import com.ibm.etools.siteedit.sitelib.core.Group;
import com.ibm.etools.siteedit.sitelib.core.Site;
import com.ibm.etools.siteedit.sitelib.core.SiteItem;
import com.ibm.etools.siteedit.sitelib.core.SiteNode;
import com.ibm.etools.siteedit.sitelib.util.SitelibConstants;
import com.ibm.etools.siteedit.sitelib.util.StringUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BeanFactory implements SitelibConstants {

    /**
     * On an empty site the bean gets no items, tops or restore map. With topsibling on and self
     * at, say, index 2 of its parent, self is inserted at index 0 and restore maps self to 2,
     * which the bean's dispose uses to put it back.
     */
    public static com.ibm.etools.siteedit.sitelib.core.SiteNavBean createBean(Site site, SiteNode self, Map attr) {
        if (site.isEmpty()) {
            // No items.
            return new com.ibm.etools.siteedit.sitelib.core.SiteNavBean(site, null, null, attr, null);
        }
        
        Map restore = null;
        if (self != null) {
            self.getItem().self = true;
            boolean topsibling = StringUtils.getBoolean((String) attr.get("topsibling"), NAV_TOPSIBLING_DEFAULT);
            SiteNode parent = (SiteNode) self.getParent();
    
            if (topsibling && parent != null) {
                int selfIndex = parent.getIndex(self);
                // move self node to top.
                parent.insert(self, 0);

                restore = new HashMap();
                restore.put(self, new Integer(selfIndex));
            }
        }

        // Target nodes come first, then group members, and the combined list is not deduplicated.
        List ar = new ArrayList();
        ar.addAll(getTargetNodes(site, self, attr));
        ar.addAll(getGroupMembers(site, attr));

        eliminateInvisibleNode(ar, attr);
        
        SiteNavItem[] items = new SiteNavItem[ar.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new SiteNavItem(((SiteNode) ar.get(i)).getItem());
        }
        
        // tops holds at most the one root of self's tree and stays empty when findRoot returns
        // null.
        HashSet tops = new HashSet();
        SiteNode root = site.findRoot(self);
        if (root != null) {
            tops.add(new SiteNavNode(root));
        }
        
        return new com.ibm.etools.siteedit.sitelib.core.SiteNavBean(site, items, tops, attr, restore);
    }
    
    private static List getTargetNodes(Site site, SiteNode self, Map attr) {
        ArrayList ar = new ArrayList();
        Set target = new HashSet();
        
        List list = StringUtils.split((String) attr.get("target"), ',');
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            // Keywords match ignoring case and are stored in the array's spelling, so "Home"
            // selects like "home"; unknown words are dropped.
            String key = validateKeyword(((String) iter.next()).trim(), validTarget, null);
            if (key != null) target.add(key);
        }
        
        int minlevel = 0;
        int maxlevel = -1; // -1 disables level-based selection.
        list = StringUtils.split((String) attr.get("targetlevel"), '-');
        try {
            // "2-3" gives minlevel 1 and maxlevel 2, counted from navroot; "0-3" gives 0 and 2,
            // since the lower bound is raised to 1 first. A single number such as "2" throws at
            // list.get(1), so maxlevel stays -1 and level selection is off; a non-numeric part
            // also leaves maxlevel at -1.
            minlevel = Math.max(1, Integer.parseInt((String) list.get(0))) - 1;
            maxlevel = Math.max(minlevel, Integer.parseInt((String) list.get(1)) - 1);
        }
        catch (IndexOutOfBoundsException e) {
        }
        catch (NumberFormatException e) {
        }
        
        Map label = decodeLabel((String) attr.get("label"), '|', ',', validLabel);
        boolean onlychildren = StringUtils.getBoolean((String) attr.get("onlychildren"), NAV_ONLYCHILDREN_DEFAULT);
        
        SiteNode root = site.findRoot(self);
        if (root == null) {
            // cannot find tree of this node.
            return ar;
        }
        SiteNode navroot = site.findNavRoot(self);
        SiteNode firstchild;
        firstchild = (self != null) ? self.getFirstChildOfEntity() : null;

        // Every node of the tree, selected or not, has its visible flag cleared and its ancestor
        // and self flags recomputed, so unselected nodes read as invisible in SiteNavNode and
        // SiteNavItem.
        for (Enumeration enumer = root.preorderEnumeration(); enumer.hasMoreElements(); ) {
            SiteNode n = (SiteNode) enumer.nextElement();

            SiteItem item = n.getItem();
            item.visible = false;
            item.ancestor = (self != null && self.isNodeAncestor(n));
            item.self = n.equals(self);

            // Each test runs only while e is still false, so a node matching several targets is
            // added once.
            boolean e = false;
            if (!e && target.contains("home")) {
                e = n.equals(root);
            }
            if (!e && target.contains("topchildren")) {
                e = root.isNodeChild(n);
            }
            if (self != null) {
                if (!e && target.contains("ancestor")) {
                    e = self.isNodeAncestor(n) && !self.equals(n);
                }
                if (!e && target.contains("parent")) {
                    e = n.isNodeChild(self);
                }
                if (!e && target.contains("sibling")) {
                    e = n.isNodeSibling(self);
                }
                if (!e && target.contains("self")) {
                    e = n.equals(self);
                }
                if (!e && target.contains("firstchild")) {
                    e = n.equals(firstchild);
                }
                if (!e && target.contains("children")) {
                    e = self.isNodeChild(n);
                }
            }
            if (!e && maxlevel >= 0) {
                // level counts steps below navroot, so navroot is level 0 and its children level
                // 1.
                int level = n.getLevel() - navroot.getLevel();
                e = n.isNodeAncestor(navroot) && minlevel <= level && level <= maxlevel;
                if (e) {
                    boolean e1 = !onlychildren;
                    if (self != null) {
                        // With onlychildren, keep only nodes on the path to self, the root and the children of self's ancestors.
                        if (!e1) e1 = n.isNodeAncestor(self);
                        if (!e1) e1 = self.isNodeAncestor(n);
                        if (!e1) e1 = n.isRoot();
                        if (!e1) e1 = self.isNodeAncestor(n.getParent());
                    }
                    e = e && e1;
                }
            }

            if (e) {
                ar.add(n);
            }
        }
        // previous and next are appended after the tree walk, so they come last and may repeat a
        // node another target already added.
        if (self != null) {
            if (target.contains("previous")) {
                SiteNode n = self.getPreviousSiblingOfEntity();
                if (n != null) {
                    // Clone to overwrite a label.
                    SiteItem item = n.getItem();
                    String l = (String) label.get("previous");
                    // A missing or empty label entry keeps the node as found; otherwise the new
                    // label is set on item.clone() placed in n.clone(), not on the tree node's own
                    // item.
                    if (l != null && l.length() > 0) {
                        item = (SiteItem) item.clone();
                        item.label = l;
                        n = (SiteNode) n.clone();
                        n.setUserObject(item);
                    }
                    ar.add(n);
                }
            }
            if (target.contains("next")) {
                SiteNode n = self.getNextSiblingOfEntity();
                if (n != null) {
                    // Clone to overwrite a label.
                    SiteItem item = n.getItem();
                    String l = (String) label.get("next");
                    if (l != null && l.length() > 0) {
                        item = (SiteItem) item.clone();
                        item.label = l;
                        n = (SiteNode) n.clone();
                        n.setUserObject(item);
                    }
                    ar.add(n);
                }
            }
        }
        return ar;
    }
    
    private static List getGroupMembers(Site site, Map attr) {
        List ar = new ArrayList();
        
        // Ids are split on commas without trimming, so "a, b" looks up " b"; ids with no group are
        // skipped.
        List group = StringUtils.split((String) attr.get("group"), ',');
        Iterator git = group.iterator();
        while (git.hasNext()) {
            String gid = (String) git.next();
            Group g = site.getGroup(gid);
            if (g != null) {
                ar.addAll(g.getMembers());
            }
        }
        return ar;
    }

    /**
     * Removes in place each listed node whose item is not shown for the "__familyName" value, and
     * Group nodes unless groupname is true, storing the outcome in each item's visible flag.
     * Entries that are null or have no item stay in the list unchanged.
     */
    public static void eliminateInvisibleNode(List nodeList, Map attr) {
        boolean groupname = StringUtils.getBoolean((String) attr.get("groupname"), NAV_GROUPNAME_DEFAULT);
        String familyName = (String) attr.get("__familyName");
        Iterator ni = nodeList.iterator();
        while (ni.hasNext()) {
            SiteNode n = (SiteNode) ni.next();
            if (n == null || n.getItem() == null) {
                // skip nodes without an item.
                continue;
            }
            boolean visible = n.getItem().showIn(familyName) && (groupname || !(n instanceof Group));
            n.getItem().visible = visible;
            if (!visible) {
                // remove nodes that are not shown.
                ni.remove();
            }
        }
    }
    
    /**
     * '\' escapes the next character.
     * sep1 followed by a key and sep2 starts a new entry.
     * Each entry is split at its first ',' into key and value.
     */
    public static Map decodeLabel(String s, char sep1, char sep2, String[] key) {
        HashMap map = new HashMap();
        if (s == null) return map;
        
        ArrayList a = new ArrayList();
        
        StringBuffer sb = new StringBuffer();
        // With sep1 '|', sep2 ',' and keys previous and next, "|previous,Back|next,Forward" splits
        // into "", "previous,Back" and "next,Forward"; a '|' not followed by a key and ',' stays
        // as text.
        for (int i = 0; i < s.length(); i++) {
            boolean valid = false;
            char c = s.charAt(i);
            if (c == sep1) {
                for (int j = 0; !valid && j < key.length; j++) {
                    valid = s.startsWith(new StringBuffer().append(sep1).append(key[j]).append(sep2).toString(), i);
                }
                if (valid) {
                    a.add(sb.toString());
                    sb.setLength(0);
                    continue;
                }
            }
            if (c == '\\' && i + 1 < s.length()) {
                i++;
                c = s.charAt(i);
            }
            sb.append(c);
        }
        a.add(sb.toString());
        
        // Pieces without a comma, like the leading empty one, are dropped, and a later duplicate
        // key overwrites an earlier one, giving {previous=Back, next=Forward}.
        Iterator iter = a.iterator();
        while (iter.hasNext()) {
            String s1 = (String) iter.next();
            int p2 = s1.indexOf(',');
            if (p2 >= 0) {
                map.put(s1.substring(0, p2), s1.substring(p2 + 1));
            }
        }
        return map;
    }

    /**
     * Returns defaultValue both for null and for a value matching no keyword.
     */
    private static String validateKeyword(String value, String[] keyword, String defaultValue) {
        if (value != null) {
            for (int i = 0; i < keyword.length; i++) {
                if (value.equalsIgnoreCase(keyword[i])) {
                    return keyword[i];
                }
            }
            return defaultValue;
        }
        return defaultValue;
    }
    
    /**
     * validTarget lists the words accepted in the target attribute; validLabel lists the keys at
     * which decodeLabel splits the label attribute.
     */
    private static final String[] validTarget = {"home", "ancestor", "parent", "sibling", "self", "children", "topchildren", "firstchild", "previous", "next"};
    private static final String[] validLabel = {"previous", "next"};

}
