/*
 * Entity node for a link element; its item reads src, servleturl, title and flags from that
 * element, and getAttributes adds them to the node id.
 */
package com.ibm.etools.siteedit.sitelib.core;

import java.util.Map;

import org.w3c.dom.Element;

/*
 * Link:
 * Link corresponds to <link> tag in .site file.
 */
public class Link extends SiteNode {
	private static final long serialVersionUID = 7936282588331151429L;

	Link(Element elm) {
		super(elm);
		setItem(new SiteItem(elm, this));
	}

	public boolean isEntityNode() {
		return true;
	}

	protected Map getAttributes() {
		Map attr=super.getAttributes();
		attr.putAll(getItem().getAttributes());
		return attr;
	}
}
