/*
 * Base for writers of a site definition: newDocument gives a subclass an empty DOM document to
 * fill, and saveDocument, which each subclass implements, stores it and reports success as a
 * boolean.
 */
package com.ibm.etools.siteedit.sitelib.core.io;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * This class is the parent class for all extended classes for site file writing.
 */
public abstract class SiteFileWriter extends SiteFile {

    public SiteFileWriter(String name) {
        super(name);
    }

    /**
     * Returns null on any failure. Only exceptions outside the four listed types are printed to
     * standard error, so callers must check the result for null.
     */
    public Document newDocument() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = factory.newDocumentBuilder();
            return db.newDocument();
        }
        catch (ParserConfigurationException e) {
        }
        catch (FactoryConfigurationError e) {
        }
        catch (NullPointerException e) {
        }
        catch (IllegalArgumentException e) {
        }
        catch (Exception e) {
            System.err.println(e);
        }

        return null;
    }

    abstract public boolean saveDocument(Document doc);

}
