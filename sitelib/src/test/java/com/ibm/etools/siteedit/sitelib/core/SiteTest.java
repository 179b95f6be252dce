package com.ibm.etools.siteedit.sitelib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Reads site files through TestSiteFile, so names refer to class path resources or to what a
 * Writer saved.
 */
public class SiteTest {

    private static Site load(String name) {
        return Site.loadSite(new TestSiteFile(name));
    }

    @Test
    public void loadSiteResolvesPageLinks() {
        SiteNode root = load("site").findRoot(null);
        // Child 2 of the root is a pagelink; after loading it carries the target page's href and
        // label.
        SiteItem p = ((SiteNode) root.getChildAt(2)).getItem();
        assertEquals("/b1.jsp", p.href);
        assertEquals("B1", p.label);
        // synclabel="false" keeps the pagelink's own label
        SiteItem q = ((SiteNode) root.getChildAt(3)).getItem();
        assertEquals("/b.jsp", q.href);
        assertEquals("Q", q.label);
        // a pagelink to a link node takes the link's href and label
        SiteItem l = ((SiteNode) load("links").findRoot(null).getChildAt(1)).getItem();
        assertEquals("/l.html L", l.href + " " + l.label);
    }

    @Test
    public void saveSiteThenLoadSiteGivesTheSameTree() {
        Site site = load("site");
        // The Writer keeps the bytes in memory under "saved", so the next load reads exactly what
        // was written.
        assertTrue(site.saveSite(new TestSiteFile.Writer("saved")));
        assertEquals(TestSiteFile.dump(site.findRoot(null)), TestSiteFile.dump(load("saved").findRoot(null)));
    }

    @Test
    public void expandJoinsConnectorAndFragment() {
        // Both directions must give this same joined tree.
        String joined = "page R /r.jsp [page C1 /c1.jsp, page C2 /c2.jsp, page R2 /r2.jsp]";
        // from the root file: the connector is replaced by the other file's fragment
        Site root = load("root");
        root.expand();
        assertEquals(joined, TestSiteFile.dump(root.findRoot(null)));
        // src equals the path because TestSiteFile.convertSrc returns it unchanged.
        assertEquals("/c2.jsp", root.findPage("/c2.jsp").getItem().src);
        // from the file with the fragment: it is put in place of the root file's connector
        Site child = load("child");
        child.expand();
        assertEquals(joined, TestSiteFile.dump(child.findRoot(null)));
    }

    @Test
    public void transformMovesGroupMembersBehindTheGroup() {
        Site site = load("site");
        site.transform();
        // Group nodes have an empty href, hence "group G ," in the dump; their members follow them
        // as siblings.
        assertEquals("page A /a.jsp [page B /b.jsp [page B1 /b1.jsp, page B2 /b2.jsp], page C /c.jsp [page C1 /c1.jsp],"
                + " pagelink B1 /b1.jsp, pagelink Q /b.jsp, group G , page G1 /g1.jsp [page G11 /g11.jsp [page G111 /g111.jsp]],"
                + " page G2 /g2.jsp, group H , page H1 /h1.jsp, page D /d.jsp]", TestSiteFile.dump(site.findRoot(null)));
        // members go on after a branch more than one level deep
        assertEquals("G G1 G11 G111 G2", labels(site.getGroup("g").getMembers()));
        assertEquals("H H1", labels(site.getGroup("h").getMembers()));
    }

    static String labels(List nodes) {
        StringBuffer sb = new StringBuffer();
        for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
            // No space after the last label.
            sb.append(((SiteNode) iter.next()).getItem().label).append(iter.hasNext() ? " " : "");
        }
        return sb.toString();
    }
}
