/*
 * Generates the JavaScript that builds one client-side menu, holding one statement per entry in
 * lines, in the order the calls were made. The constructor first emits a statement that empties
 * the element whose id is menuId. It then emits one that registers a new menu with options from
 * MenuArgs. addMenuItem and addMenuItems append statements that attach items under a parent id,
 * and toString joins all statements with newlines. Each MenuItem subclass renders its own argument
 * text: Link for a labelled target, Separator for a divider. qq and sq wrap values in double or
 * single quotes as given.
 */
package com.ibm.etools.siteedit.sitelib.emitter;

import com.ibm.etools.siteedit.sitelib.util.SitelibConstants;
import com.ibm.etools.siteedit.sitelib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScriptWriter implements SitelibConstants {

    /**
     * Prefix put before every emitted function and constructor name.
     */
    protected final String HX4 = "hX_4.";

    protected String menuId;
    /**
     * Emitted statements as StringBuffers; toString writes each one followed by a newline,
     * including the last.
     */
    protected List lines;

    /**
     * The two calls must stay in this order so the emptying statement comes before the menu is
     * added. attr must not be null because MenuArgs reads from it.
     */
    public ScriptWriter(String menuId, Map attr) {
        this.menuId = menuId;
        lines = new ArrayList();
        clearInnerHTML();
        createMenu(attr);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (Iterator iter = lines.iterator(); iter.hasNext(); ) {
            sb.append(iter.next()).append('\n');
        }
        return sb.toString();
    }

    private void clearInnerHTML() {
        StringBuffer sb = new StringBuffer();
        // For menuId navmenu1 this gives document.getElementById("navmenu1").innerHTML = "";
        sb.append("document.getElementById(").append(qq(menuId)).append(").innerHTML = ").append(qq("")); //$NON-NLS-1$
        sb.append(';');
        lines.add(sb);
    }

    private void createMenu(Map attr) {
        StringBuffer sb = new StringBuffer();
        // Gives, for example, hX_4.add("navmenu1",new hX_4.J_M("vertical:false",...)); with the
        // options in the order MenuArgs iterates them.
        sb.append(HX4).append("add(").append(qq(menuId)).append(',').append("new ").append(HX4).append("J_M(").append(new MenuArgs(attr)).append("));");
        lines.add(sb);
    }

    public void addMenuItem(String parentId, String selfId, MenuItem menuItem) {
        addMenuItem(parentId, selfId, menuItem, -1);
    }

    /**
     * A negative pos leaves the position argument out. For example, parentId navmenu1, selfId
     * navmenu1-L, a plain Separator and pos 0 give hX_4.addS("navmenu1","navmenu1-L",new
     * hX_4.J_MI("sep"),0);
     */
    public void addMenuItem(String parentId, String selfId, MenuItem menuItem, int pos) {
        StringBuffer sb = new StringBuffer();
        sb.append(HX4).append("addS(").append(qq(parentId)).append(',').append(qq(selfId)).append(',').append("new ").append(HX4).append("J_MI(").append(menuItem).append(')');
        if (pos >= 0) {
            sb.append(',').append(pos);
        }
        sb.append(");");
        lines.add(sb);
    }

    /**
     * Emits a single addS call carrying all items as one array under itemId; an empty array gives
     * hX_4.addS("itemId",[]);
     */
    public void addMenuItems(String itemId, MenuItem[] menuItems) {
        StringBuffer sb = new StringBuffer();
        sb.append(HX4).append("addS(").append(qq(itemId)).append(',').append('[');
        for (int i = 0; i < menuItems.length; i++) {
            if (i > 0)
                sb.append(',');
            sb.append("new ").append(HX4).append("J_MI(").append(menuItems[i]).append(')');
        }
        sb.append(']').append(");");
        lines.add(sb);
    }

    /**
     * Menu options rendered by toString as quoted key:value strings, in HashMap iteration order.
     */
    protected class MenuArgs implements SitelibConstants {
        private Map args = new HashMap();

        public MenuArgs(Map attr) {
            // The second argument to getBoolean is true only when type is tabbedMenu. When
            // keepSelection holds, initial-selection is menuId, a dash and __initialIndex (with 1
            // passed as the fallback), e.g. navmenu1-3.
            boolean keepSelection = StringUtils.getBoolean((String) attr.get("keepSelection"), ("tabbedMenu".equals(attr.get("type")))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            if (keepSelection) {
                setValue("initial-selection", new StringBuffer(menuId).append("-").append(StringUtils.getInteger((String) attr.get("__initialIndex"), 1)).toString()); //$NON-NLS-1$
            }
            setValue("open-sticky", keepSelection);
            // vertical is true only for verticalMenu, and vertical-body is false only for
            // tabbedMenu, so a tabbedMenu gets vertical:false and vertical-body:false.
            setValue("vertical", ("verticalMenu".equals(attr.get("type")))); //$NON-NLS-1$
            setValue("vertical-body", (!"tabbedMenu".equals(attr.get("type")))); //$NON-NLS-1$
        }

        public String toString() {
            StringBuffer sb = new StringBuffer();
            for (Iterator iter = args.keySet().iterator(); iter.hasNext(); ) {
                Object key = iter.next();
                // Each option becomes its own quoted string, e.g. "open-sticky:true".
                sb.append(qq(String.valueOf(key) + ':' + args.get(key)));
                if (iter.hasNext()) {
                    sb.append(',');
                }
            }
            return sb.toString();
        }

        private void setValue(String key, boolean value) {
            args.put(key, Boolean.toString(value));
        }

        /**
         * A null value is skipped, so no key is stored without text.
         */
        private void setValue(String key, String value) {
            if (value != null) {
                args.put(key, value);
            }
        }

    }

    /**
     * toString returns getItemValue, so appending an item to a StringBuffer inserts its argument
     * list directly into the J_MI call.
     */
    abstract static public class MenuItem {
        public String toString() {
            return getItemValue();
        }

        abstract protected String getItemValue();
    }

    public static class Link extends MenuItem {

        protected String label;
        protected String href;

        public Link(String label, String href) {
            this.label = label;
            this.href = href;
        }

        /**
         * Link("Home","index.html") renders "lab:Home","action:goto","target:url('index.html')".
         * An href of exactly # renders only the label, giving an item with no action.
         */
        protected String getItemValue() {
            StringBuffer sb = new StringBuffer();
            sb.append(qq("lab:" + label)); //$NON-NLS-1$
            if (!href.equals("#")) { //$NON-NLS-1$
                sb.append(',').append(qq("action:goto")).append(','); //$NON-NLS-1$
                sb.append(qq("target:url(" + sq(href) + ")")); //$NON-NLS-2$ //$NON-NLS-1$
            }
            return sb.toString();
        }
    }

    public static class Separator extends MenuItem {

        private String label;

        public Separator() {
            this(null);
        }

        public Separator(String label) {
            this.label = label;
        }

        /**
         * Gives "sep" without a label, or "sep:Label" with one, always in double quotes.
         */
        protected String getItemValue() {
            String s = "sep"; //$NON-NLS-1$
            if (label != null) {
                s = s + ':' + label;
            }
            return qq(s);
        }

    }

    /**
     * Both helpers call toString on the argument, so it must not be null.
     */
    protected static String sq(Object s) {
        return new StringBuffer("'").append(s.toString()).append("'").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    protected static String qq(Object s) {
        return new StringBuffer(String.valueOf('"')).append(s.toString()).append('"').toString();
    }
}
