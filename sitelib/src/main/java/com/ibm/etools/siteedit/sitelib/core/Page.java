/*
 * Entity node for a page element; its item reads src, servleturl, title and flags, and
 * getAttributes adds them to the node id.
 */
package com.ibm.etools.siteedit.sitelib.core;

import java.util.Map;

import org.w3c.dom.Element;

public class Page extends SiteNode {
	private static final long serialVersionUID = 1007383387949158334L;

	Page(Element elm) {
		super(elm);
		setItem(new SiteItem(elm, this));
	}

	public boolean isEntityNode() {
		return true;
	}

	protected Map getAttributes() {
		Map attrs=super.getAttributes();
		attrs.putAll(getItem().getAttributes());
		return attrs;
	}
}
