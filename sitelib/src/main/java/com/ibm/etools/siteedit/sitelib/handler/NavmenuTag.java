/*
 * Renders a navmenu tag as a div plus a script that fills it with a menu built from the site tree.
 * generate collects top-level nodes from the site root, the nav root's descendants and named
 * groups. It filters them and records which one leads to the current page. It then drives a
 * ScriptWriter: attachMenuItems emits the top row and recurses into children for submenus, after
 * which separators are added around the items, and between them for tabs. Menu ids come from a
 * counter kept on the request, and the setters store tag attributes in the inherited attr map,
 * which generate reads and also writes __initialIndex into.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.sitelib.bean.BeanFactory;
import com.ibm.etools.siteedit.sitelib.core.Group;
import com.ibm.etools.siteedit.sitelib.core.Site;
import com.ibm.etools.siteedit.sitelib.core.SiteItem;
import com.ibm.etools.siteedit.sitelib.core.SiteNode;
import com.ibm.etools.siteedit.sitelib.emitter.ScriptWriter;
import com.ibm.etools.siteedit.sitelib.util.Counter;
import com.ibm.etools.siteedit.sitelib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NavmenuTag extends NavTagHandler {

    private static final long serialVersionUID = -355427686708225453L;

    protected String getTagName() {
        return "navmenu"; //$NON-NLS-1$
    }

    protected String getFamilyName() {
        return "navigation"; //$NON-NLS-1$
    }

    protected String generate(Site site, SiteNode self, Map attr) {
        String menuId = getUniqueMenuId();
        // Both values are kept one less than given. A depth of 2, the fallback passed here,
        // becomes 1, giving the top row plus one level of submenus. A startLevel of 0 becomes -1
        // and skips the nav root lookup below.
        int startLevel = StringUtils.getInteger((String) attr.get("startLevel"), 0, Integer.MAX_VALUE, 0) - 1; //$NON-NLS-1$
        int depth = StringUtils.getInteger((String) attr.get("depth"), 2) - 1; //$NON-NLS-1$
        boolean isTab = "tabbedMenu".equals(attr.get("type")); //$NON-NLS-1$ //$NON-NLS-2$
        List nodeList = new ArrayList();
        int fromIndex = 0;

        // With includeTop the root comes first, and fromIndex 1 keeps it from getting a submenu.
        // It still appears as an item and counts toward __initialIndex.
        if (StringUtils.getBoolean((String) attr.get("includeTop"), false)) { //$NON-NLS-1$
            nodeList.add(site.findRoot(self));
            fromIndex = 1;
        }

        if (startLevel >= 0) {
            SiteNode navroot = site.findNavRoot(self);
            if (navroot != null) {
                nodeList.addAll(navroot.getDescendantAt(startLevel));
            }
        }

        // startGroup is split on commas; names with no matching group are skipped, and each
        // group's getMembers(1) is appended after the level nodes.
        List groupList = StringUtils.split((String) attr.get("startGroup"), ','); //$NON-NLS-1$
        for (Iterator git = groupList.iterator(); git.hasNext();) {
            Group group = site.getGroup((String) git.next());
            if (group == null)
                continue;
            nodeList.addAll(group.getMembers(1));
        }

        // Filtering happens before the tab filter and the index search, so list positions match
        // the items that are emitted.
        BeanFactory.eliminateInvisibleNode(nodeList, attr);

        // Tabbed menus keep only entity nodes, so every tab becomes a Link.
        if (isTab) {
            for (Iterator iter = nodeList.iterator(); iter.hasNext();) {
                if (!((SiteNode) iter.next()).isEntityNode())
                    iter.remove();
            }
        }

        // __initialIndex is 1-based to match submenu ids. If the third node is the first one for
        // which self.isNodeAncestor holds, it is set to 3 and MenuArgs builds navmenu1-3.
        if (self != null) {
            for (int i = 0; i < nodeList.size(); i++) {
                SiteNode node = (SiteNode) nodeList.get(i);
                if (self.isNodeAncestor(node)) {
                    attr.put("__initialIndex", String.valueOf(i + 1)); //$NON-NLS-1$
                    break;
                }
            }
        }

        // Must come after __initialIndex is set, because MenuArgs reads attr in the ScriptWriter
        // constructor.
        ScriptWriter sw = new ScriptWriter(menuId, attr);
        attachMenuItems(sw, menuId, nodeList, fromIndex, nodeList.size(), depth);
        // The left separator is inserted at position 0. For tabs, each tab after the first adds a
        // separator at i*2, so three tabs give navmenu1-1s at 2 and navmenu1-2s at 4. The right
        // separator is passed no position.
        sw.addMenuItem(menuId, new StringBuffer(menuId).append("-L").toString(), new ScriptWriter.Separator(), 0); //$NON-NLS-1$
        if (isTab) {
            for (int i = 1; i < nodeList.size(); i++) {
                sw.addMenuItem(menuId, new StringBuffer(menuId).append('-').append(i).append('s').toString(), new ScriptWriter.Separator(), i * 2);
            }
        }
        sw.addMenuItem(menuId, new StringBuffer(menuId).append("-R").toString(), new ScriptWriter.Separator()); //$NON-NLS-1$

        StringBuffer sb = new StringBuffer();
        // The div carries the menu id that the script's getElementById and add calls refer to.
        Map map = new HashMap();
        map.put("id", menuId); //$NON-NLS-1$
        if (isTab)
            map.put("align", "center"); //$NON-NLS-2$ //$NON-NLS-1$
        map.put("class", attr.get("styleClass")); //$NON-NLS-1$ //$NON-NLS-2$
        tag(sb, "div", map, null); //$NON-NLS-1$
        tag(sb, "script", null, sw.toString()); //$NON-NLS-1$
        return sb.toString();
    }

    /**
     * Starts on a new line and writes attributes in map order; non-empty text follows its own
     * newline. A div with no text gives <div id="navmenu1"></div>.
     */
    private void tag(StringBuffer sb, String name, Map map, String text) {
        sb.append('\n').append('<').append(name);
        if (map != null && !map.isEmpty()) {
            for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
                Map.Entry e = (Map.Entry) iter.next();
                sb.append(' ').append(e.getKey()).append('=').append('"').append(e.getValue()).append('"');
            }
        }
        sb.append('>');
        if (text != null && text.length() > 0) {
            sb.append('\n').append(text);
        }
        sb.append('<').append('/').append(name).append('>');
    }

    /**
     * Used for submenus: every child may be expanded, since fromIndex is 0 and toIndex is the list
     * size.
     */
    private void attachMenuItems(ScriptWriter sw, String itemId, List nodeList, int depth) {
        if (nodeList == null || nodeList.size() == 0)
            return;
        attachMenuItems(sw, itemId, nodeList, 0, nodeList.size(), depth);
    }

    /**
     * Emits one addS for the whole list under itemId. Then, while depth is above 0, it recurses
     * only for nodes from fromIndex to toIndex-1, with depth one less. The children of the second
     * node under navmenu1 go under navmenu1-2, and those of that list's first node under
     * navmenu1-2-1.
     */
    private void attachMenuItems(ScriptWriter sw, String itemId, List nodeList, int fromIndex, int toIndex, int depth) {
        if (nodeList == null || nodeList.size() == 0)
            return;

        ScriptWriter.MenuItem[] menuItems = new ScriptWriter.MenuItem[nodeList.size()];
        for (int i = 0; i < nodeList.size(); i++) {
            SiteNode node = (SiteNode) nodeList.get(i);
            if (node != null) {
                SiteItem item = node.getItem();
                // Entity nodes become links; other nodes become separators labelled with their
                // item label.
                if (node.isEntityNode()) {
                    menuItems[i] = new ScriptWriter.Link(item.label, item.href);
                }
                else {
                    menuItems[i] = new ScriptWriter.Separator(item.label);
                }
            }
        }

        sw.addMenuItems(itemId, menuItems);

        if (depth > 0) {
            for (int i = fromIndex; i < toIndex; i++) {
                SiteNode node = (SiteNode) nodeList.get(i);
                List children = node.getChildren();
                if (children != null) {
                    // The copy keeps the filtering from removing entries from the node's own child
                    // list.
                    children = new ArrayList(children);
                    BeanFactory.eliminateInvisibleNode(children, attr);
                    attachMenuItems(sw, new StringBuffer(itemId).append('-').append(i + 1).toString(), children, depth - 1);
                }
            }
        }
    }

    /**
     * The counter is stored on the request, so each navmenu tag rendered in the same request takes
     * the next incremented value, and ids such as navmenu1 and navmenu2 don't clash on one page.
     */
    private String getUniqueMenuId() {
        Counter counter = (Counter) pageContext.getRequest().getAttribute("com.ibm.etools.siteedit.sitelib.menuid"); //$NON-NLS-1$
        if (counter == null) {
            counter = new Counter(0);
            pageContext.getRequest().setAttribute("com.ibm.etools.siteedit.sitelib.menuid", counter); //$NON-NLS-1$
        }
        counter.incr();
        return new StringBuffer("navmenu").append(counter.getValue()).toString(); //$NON-NLS-1$
    }

    /**
     * Compared with tabbedMenu and verticalMenu by generate and MenuArgs.
     */
    public void setType(String value) {
        attr.put("type", value); //$NON-NLS-1$
    }

    public void setStyleClass(String value) {
        attr.put("styleClass", value); //$NON-NLS-1$
    }

    /**
     * Read by MenuArgs to set open-sticky and whether initial-selection is written.
     */
    public void setKeepSelection(String value) {
        attr.put("keepSelection", value); //$NON-NLS-1$
    }

    public void setStartLevel(String value) {
        attr.put("startLevel", value); //$NON-NLS-1$
    }

    /**
     * Comma-separated group names, read by generate through StringUtils.split.
     */
    public void setStartGroup(String value) {
        attr.put("startGroup", value); //$NON-NLS-1$
    }

    /**
     * Number of menu levels; generate subtracts one before recursing.
     */
    public void setDepth(String value) {
        attr.put("depth", value); //$NON-NLS-1$
    }

    public void setGroupname(String s) {
        attr.put("groupname", s); //$NON-NLS-1$
    }

    /**
     * Read by generate with false passed as fallback; when true, the site root heads the menu.
     */
    public void setIncludeTop(String s) {
        attr.put("includeTop", s); //$NON-NLS-1$
    }
}
