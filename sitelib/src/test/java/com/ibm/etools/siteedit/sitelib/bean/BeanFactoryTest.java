/*
 * Exercises BeanFactory.createBean against the "site" test file, with each bean built from a
 * freshly loaded and transformed site, a current page and tag attributes. Results are flattened
 * into a space-separated label string, with "*" marking the item that is the current page, so each
 * assertion reads as one expected navigation list.
 */
package com.ibm.etools.siteedit.sitelib.bean;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.siteedit.sitelib.core.Site;
import com.ibm.etools.siteedit.sitelib.core.SiteNode;
import com.ibm.etools.siteedit.sitelib.core.TestSiteFile;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BeanFactoryTest {

    /**
     * Holds the site from the latest bean call, so a test can look up nodes in the same tree that
     * the bean was built from.
     */
    private Site site;

    // a bean over the site as a tag sees it on a page: loaded anew and transformed
    private SiteNavBean bean(String family, String self, String[] attrs) {
        // Reloading on every call keeps changes made by an earlier bean, such as a moved node,
        // from leaking into the next one.
        site = Site.loadSite(new TestSiteFile("site"));
        site.transform();
        Map attr = new HashMap();
        attr.put("__familyName", family);
        // attrs holds key/value pairs in turn; an odd-length array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < attrs.length; i += 2) {
            attr.put(attrs[i], attrs[i + 1]);
        }
        // A null self gives a bean with no current page.
        return BeanFactory.createBean(site, (self != null) ? site.findPage(self) : null, attr);
    }

    private String items(String self, String[] attrs) {
        return items(bean("navigation", self, attrs));
    }

    /**
     * For instance, items B1 (the current page) and B2 give "*B1 B2"; no items give "".
     */
    private static String items(SiteNavBean bean) {
        SiteNavItem[] items = (SiteNavItem[]) bean.getItems();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            sb.append(i > 0 ? " " : "").append(items[i].isSelf() ? "*" : "").append(items[i].getLabel());
        }
        return sb.toString();
    }

    @Test
    public void targetKeywords() {
        assertEquals("A", items("/b1.jsp", new String[] {"target", "home"}));
        assertEquals("A B", items("/b1.jsp", new String[] {"target", "ancestor"}));
        assertEquals("B", items("/b1.jsp", new String[] {"target", "parent"}));
        // "Sibling" with a capital letter shows the keyword is matched regardless of case.
        assertEquals("*B1 B2", items("/b1.jsp", new String[] {"target", "Sibling"}));
        assertEquals("B1 B2", items("/b.jsp", new String[] {"target", "children"}));
        assertEquals("B1", items("/b.jsp", new String[] {"target", "firstchild"}));
        // navigation="false" pages are left out
        assertEquals("*B C B1 Q G G1 G2 H H1", items("/b.jsp", new String[] {"target", "topchildren"}));
        // Results follow the order of the keywords, and an unknown keyword adds nothing.
        assertEquals("A *B", items("/b.jsp", new String[] {"target", "home, self, unknown"}));
        // without a current page only home and topchildren apply
        assertEquals("A", items(null, new String[] {"target", "home,self,children"}));
    }

    @Test
    public void selfFollowsThePageOfEachBean() {
        // This first call only sets site; the bean below is built over that same loaded tree.
        items("/b1.jsp", new String[] {"target", "sibling"});
        Map attr = new HashMap();
        attr.put("__familyName", "navigation");
        attr.put("target", "sibling");
        // the same site, now for the next page: only that page is self
        assertEquals("B1 *B2", items(BeanFactory.createBean(site, site.findPage("/b2.jsp"), attr)));
    }

    @Test
    public void targetlevelWithOnlychildren() {
        assertEquals("A B *B1 B2 C C1 B1 Q G G1 G11 G2 H H1",
                items("/b1.jsp", new String[] {"targetlevel", "1-3"}));
        // only the path to the page, the root and the children of the page's ancestors
        assertEquals("A B *B1 B2 C B1 Q G G1 G2 H H1",
                items("/b1.jsp", new String[] {"targetlevel", "1-3", "onlychildren", "true"}));
        // A range that does not parse yields no items rather than an error.
        assertEquals("", items("/b1.jsp", new String[] {"targetlevel", "x-3"}));
    }

    @Test
    public void topsiblingIsUndoneByDispose() {
        SiteNavBean bean = bean("navigation", "/c.jsp", new String[] {"target", "sibling", "topsibling", "true"});
        SiteNode c = site.findPage("/c.jsp");
        // topsibling lifts C to the head of the top-level list, so it is listed first.
        assertEquals("*C B B1 Q G G1 G2 H H1", items(bean));
        bean.dispose();
        // After dispose, C is back at index 1 under its parent, where it sat before the bean moved
        // it.
        assertEquals(1, c.getParent().getIndex(c));
    }

    @Test
    public void groupMembers() {
        assertEquals("G G1 G11 G111 G2 H H1", items(null, new String[] {"group", "g, h"}));
        // With groupname false the group nodes G and H themselves are left out, and only their
        // members remain.
        assertEquals("G1 G11 G111 G2 H1", items(null, new String[] {"group", "g, h", "groupname", "false"}));
    }

    @Test
    public void previousAndNextTakeTheirLabels() {
        assertEquals("B B1", items("/c.jsp", new String[] {"target", "previous,next"}));
        SiteNavItem[] items = (SiteNavItem[]) bean("navigation", "/c.jsp",
                new String[] {"target", "previous,next", "label", "|previous,Back|next,Forward"}).getItems();
        assertEquals("Back /b.jsp", items[0].getLabel() + " " + items[0].getHref());
        assertEquals("Forward /b1.jsp", items[1].getLabel() + " " + items[1].getHref());
        // The label attribute renames only the bean's items; the site item for /b.jsp keeps its
        // label B.
        assertEquals("B", site.findPage("/b.jsp").getItem().label);
    }

    @Test
    public void sitemapHidesSitemapFalsePages() {
        assertEquals("*A B B1 B2 C1 B1 Q G G1 G11 G111 G2 H H1 D",
                items(bean("sitemap", "/a.jsp", new String[] {"targetlevel", "1-9"})));
    }
}
