package com.ibm.etools.siteedit.sitelib.core.io;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Parent class for readers of a site definition. Subclasses supply the input stream; this class
 * parses it into a DOM document.
 */
abstract public class SiteFileReader extends SiteFile {

    public SiteFileReader(String name) {
        super(name);
    }

    abstract public SiteFileReader newInstance(String name);

    abstract public String convertSrc(String src);

    abstract protected InputStream openInputStream();

    /**
     * Returns null when the stream is null or when any step fails. Failures are printed to
     * standard error, never thrown.
     */
    public Document loadDocument() {
        InputStream in = null;
        try {
            in = openInputStream();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // external entities are not resolved while parsing the site definition
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            DocumentBuilder db = factory.newDocumentBuilder();
            // A null stream from openInputStream means no file and yields null rather than a parse
            // error.
            return ((in != null) ? db.parse(in) : null);

        }
        catch (Exception e) {
            System.err.println(e);
        }
        finally {
            // The stream is closed after success and failure alike, and a close error is ignored.
            try {
                if (in != null)
                    in.close();
            }
            catch (IOException e) {}
        }

        return null;
    }

}
