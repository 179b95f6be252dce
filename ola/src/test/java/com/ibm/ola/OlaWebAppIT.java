/*
 * Starts an embedded TomEE once for the whole class and deploys the packaged directory target/ola
 * under the context path /ola. Each test fetches a page over HTTP from localhost and checks that
 * the page holds an expected fragment of navigation markup, or the output line of the servlet.
 * Because the container is static and shared, tests must not rely on one another's requests.
 */
package com.ibm.ola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The web app as packaged (target/ola), deployed in TomEE
public class OlaWebAppIT {

	private static Container container;

	@BeforeClass
	public static void start() throws Exception {
		// A random HTTP port keeps parallel or repeated runs from clashing, so fetch reads the
		// port back from the configuration.
		Configuration configuration = new Configuration().randomHttpPort();
		configuration.setStopPort(-1);
		container = new Container(configuration);
		container.deploy("ola", new File("target/ola"));
	}

	@AfterClass
	public static void stop() {
		container.close();
	}

	/**
	 * Sends a GET when form is null; otherwise setDoOutput makes it a POST with the form as a
	 * UTF-8 body. getInputStream throws on an HTTP error status, so an error page fails the test
	 * instead of being searched.
	 */
	private static String fetch(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + container.getConfiguration().getHttpPort() + "/ola/" + path).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = c.getInputStream();
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0; ) {
			page.write(b);
		}
		in.close();
		return page.toString("UTF-8");
	}

	private static void assertContains(String expected, String page) {
		// The whole page is the failure message, so a failed check shows what was actually served.
		assertTrue(page, page.indexOf(expected) >= 0);
	}

	@Test
	public void navtabShowsTheTopPages() throws Exception {
		assertContains("<div><a href=\"/ola/index.jsp\">Home</a> | <a href=\"/ola/ola.jsp\">OLA test</a> | <b>Site map</b></div>", fetch("sitemap.jsp", null));
	}

	@Test
	public void navtrailShowsThePathToThePage() throws Exception {
		assertContains("<div><a href=\"/ola/index.jsp\">Home</a> &gt; <b>OLA test</b></div>", fetch("ola.jsp", null));
	}

	@Test
	public void navbarShowsNextWithItsLabel() throws Exception {
		assertContains("<div><a href=\"/ola/sitemap.jsp\">Forward</a></div>", fetch("ola.jsp", null));
	}

	@Test
	public void sitemapShowsTheTree() throws Exception {
		assertContains("<ul><li><a href=\"/ola/index.jsp\">Home</a><ul><li><a href=\"/ola/ola.jsp\">OLA test</a></li>"
			+ "<li><a href=\"/ola/sitemap.jsp\">Site map</a></li></ul></li></ul>", fetch("sitemap.jsp", null));
	}

	@Test
	public void navmenuWritesTheMenuScript() throws Exception {
		// An empty path requests the context root, served by its welcome page.
		String page = fetch("", null);
		assertContains("<div id=\"navmenu1\"", page);
		assertContains("hX_4.addS(\"navmenu1\",[new hX_4.J_MI(\"lab:Home\",\"action:goto\",\"target:url('/ola/index.jsp')\")]);", page);
		assertContains("hX_4.addS(\"navmenu1-1\",[new hX_4.J_MI(\"lab:OLA test\",\"action:goto\",\"target:url('/ola/ola.jsp')\"),"
			+ "new hX_4.J_MI(\"lab:Site map\",\"action:goto\",\"target:url('/ola/sitemap.jsp')\")]);", page);
	}

	/**
	 * Form-encoded fields for the servlet; link_transid is sent empty, and each test appends its
	 * own sizeofmessage and flags.
	 */
	private static final String FORM = "input_bytes=Hello+CICS&reg_name=OLAREG&service_name=OLAPGM&link_transid=&OTMA_server_name=IMS1&OTMA_groupid=G1";

	@Test
	public void postDrivesCicsThroughTheBean() throws Exception {
		// Without Use_OLAOTMA the answer echoes the input, and the form's "+" decodes to a space,
		// giving "Hello CICS".
		assertContains("Output: Hello CICS<BR>", fetch("InvokeWas2CICSServlet", FORM + "&sizeofmessage=100"));
	}

	@Test
	public void postWithOtmaShowsTheAnswer() throws Exception {
		String page = fetch("InvokeWas2CICSServlet", FORM + "&Use_OLAOTMA=on&sizeofmessage=100");
		// the message sent: its length (26), reserved, then transaction, debug flag and size in EBCDIC
		int start = page.indexOf("Output: ") + "Output: ".length();
		// The first two chars are 0x00 0x1a, which is 26 as a two-byte length, followed by two
		// zero chars; that 26 counts these four header chars too, so <BR> must sit exactly 26
		// chars after start.
		assertEquals(page, "\0\u001a\0\0", page.substring(start, start + 4));
		assertEquals(page, start + 26, page.indexOf("<BR>", start));
	}

	@Test
	public void postWithOtmaStopsAtAnUnknownSize() throws Exception {
		String page = fetch("InvokeWas2CICSServlet", FORM + "&Use_OLAOTMA=on&sizeofmessage=500");
		// With a size the servlet does not accept, the page carries no "Output" line at all.
		assertFalse(page, page.indexOf("Output") >= 0);
	}
}
