/*
 * Supplies site files to the core reader and writer in tests, with no file system involved.
 * Reading looks first in a static map of documents that a Writer has saved under a name, then
 * falls back to NAME.xml at the root of the class path. dump renders a node tree as one line of
 * text, so two trees can be compared with a single string check.
 */
package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.sitelib.core.io.SiteFileReader;
import com.ibm.etools.siteedit.sitelib.core.io.SiteFileWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * The caller's site files for the tests: NAME.xml on the class path, or what a Writer saved as NAME.
 */
public class TestSiteFile extends SiteFileReader {
    /**
     * Shared by every instance and never cleared, so once a Writer saves a name, that name shadows
     * any class-path file of the same name for the rest of the JVM.
     */
    static Map saved = new HashMap();

    public TestSiteFile(String name) {
        super(name);
    }

    /**
     * Returns a TestSiteFile, so any further file the reader opens by name goes through the same
     * lookup.
     */
    public SiteFileReader newInstance(String name) {
        return new TestSiteFile(name);
    }

    public String convertSrc(String src) {
        return src;
    }

    /**
     * getResourceAsStream returns null when no such resource exists.
     */
    protected InputStream openInputStream() {
        byte[] b = (byte[]) saved.get(name);
        return (b != null) ? new ByteArrayInputStream(b) : getClass().getResourceAsStream("/" + name + ".xml");
    }

    static class Writer extends SiteFileWriter {
        Writer(String name) {
            super(name);
        }

        /**
         * Serializes the DOM with a default identity transformer; on any failure it returns false
         * and stores nothing.
         */
        public boolean saveDocument(Document doc) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
            }
            catch (Exception e) {
                return false;
            }
            saved.put(name, out.toByteArray());
            return true;
        }
    }

    /** tag name, label and href of each node, its children in brackets */
    public static String dump(SiteNode n) {
        // For example, page B with children B1 and B2 becomes "page B /b.jsp [page B1 /b1.jsp,
        // page B2 /b2.jsp]".
        StringBuffer sb = new StringBuffer(n.name).append(' ').append(n.getItem().label).append(' ').append(n.getItem().href);
        for (int i = 0; i < n.getChildCount(); i++) {
            sb.append(i == 0 ? " [" : ", ").append(dump((SiteNode) n.getChildAt(i)));
        }
        // The closing bracket is added only when an opening one was written.
        return n.getChildCount() > 0 ? sb.append(']').toString() : sb.toString();
    }
}
