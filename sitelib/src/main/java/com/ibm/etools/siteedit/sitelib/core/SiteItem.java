/*
 * Holds the display data of one site tree node: src, servleturl, href, label and navigation flags,
 * all read from its DOM element. It keeps a back reference to its node so that depth and level can
 * be measured. getAttributes returns only values that differ from their defaults.
 */
package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.sitelib.util.Counter;
import com.ibm.etools.siteedit.sitelib.util.SitelibConstants;
import com.ibm.etools.siteedit.sitelib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SiteItem implements SitelibConstants, Cloneable {
	/**
	 * Shared by every item; an item takes its uid from the counter before the constructor
	 * increments it.
	 */
	public static Counter counter = new Counter(0);

	public int uid = counter.getValue();		/* unique identifier for an item */

	public String src;
	public String servleturl;
	public String href;	/* either src or servleturl */

	public String label;	
	public boolean self;
	public boolean ancestor;
	public boolean group;
	public boolean navroot;
	public boolean navigation;
	public boolean sitemap;

	public boolean visible;

	SiteNode sitenode;
	
	SiteItem(Element e, SiteNode sitenodeofthisitem) {
		counter.incr();
		src = e.getAttribute("src");
		servleturl = e.getAttribute("servleturl");
		// getAttribute gives an empty string for a missing attribute, so src is used when no
		// servleturl is set.
		href = servleturl.length() > 0 ? servleturl : src;
		if (e.hasChildNodes()) {
			NodeList nl = e.getChildNodes();
			for (int i=0; i<nl.getLength(); i++) {
				Node n = nl.item(i);
				// Only the first title child is read, and the label comes from its first text
				// node, trimmed.
				if ((n.getNodeType() == Node.ELEMENT_NODE) && ("title".equals(n.getNodeName()))) {
					for (Node c=n.getFirstChild(); c!=null; c=c.getNextSibling()) {
						if (c.getNodeType() == Node.TEXT_NODE) {
							label = c.getNodeValue().trim();
							break;
						}
					}
					break;
				}
			}
		}
		navroot = StringUtils.getBoolean(e.getAttribute("navroot"),DEFAULT_NAVROOT);
		navigation = StringUtils.getBoolean(e.getAttribute("navigation"), DEFAULT_NAVIGATION);
		sitemap = StringUtils.getBoolean(e.getAttribute("sitemap"), DEFAULT_SITEMAP);

		visible = true;
		
		sitenode = sitenodeofthisitem;
	}
	

	/**
	 * Only the family names "navigation" and "sitemap" can return true.
	 */
	public boolean showIn(String family) {
		if ("navigation".equals(family) && navigation) return true;
		if ("sitemap".equals(family) && sitemap) return true;
		return false;
	}

	public boolean same(SiteItem item) {
		if (uid == item.uid) return true;
		return false;
	}
	
	/**
	 * A shallow copy shares uid and sitenode with the original, so same() holds between them.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return null; //never reach here
	}

	/**
	 * @return a map of attribute key-value pairs for storing to site file
	 */
	Map getAttributes() {
		// The label is saved under the key "title", which Site.createDomTree writes as a child
		// element and not as an attribute. navroot is stored only when true, navigation and
		// sitemap only when false.
		Map attrs = new HashMap();
		if (src!=null && src.length()>0) {
			attrs.put("src",src);
		}
		if (servleturl!=null && servleturl.length()>0) {
			attrs.put("servleturl",servleturl);
		}
		if (label!=null && label.length()>0) {
			attrs.put("title",label);
		}
		if (navroot) {
			attrs.put("navroot", String.valueOf(navroot));
		}
		if (!navigation) {
			attrs.put("navigation", String.valueOf(navigation));
		}
		if (!sitemap) {
			attrs.put("sitemap", String.valueOf(sitemap));
		}
		return attrs;
	}
	
	/**
	 * Returns 0 when sitenode is null or the lookup throws.
	 */
	public int getDepth() {
		int depth = 0;
		
		try {
			depth = sitenode.getItemDepth();
		} catch (Exception e) {
			// do nothing
		}
		
		return depth;		
	}
	/**
	 * Example: an item depth of 3 under a nav root of item depth 1 gives level 2. A node that is
	 * itself a nav root gets 0, and negative results are clamped to 0.
	 */
	public int getLevel(){
		int depth = 0;
		int baseDepth = 0;
		try {
			depth = sitenode.getItemDepth();
			baseDepth = sitenode.findNavRoot().getItemDepth();
		} catch (Exception e) {
			// do nothing
		}
		return (depth - baseDepth >= 0)? depth - baseDepth : 0;		
		
	}
}
