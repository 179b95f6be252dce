/*
 * Non-entity tree node for a webproject element, with its own item built from that element;
 * Site.loadSite registers it under the element's src name.
 */
package com.ibm.etools.siteedit.sitelib.core;

import java.util.Map;

import org.w3c.dom.Element;

public class Fragment extends SiteNode {
	private static final long serialVersionUID = -8774452762902505683L;

	Fragment(Element elm) {
		super(elm);
		SiteItem item=new SiteItem(elm,this);
		setItem(item);
	}

	public boolean isEntityNode() {
		return false;
	}

	protected Map getAttributes() {
		return super.getAttributes();
	}

}
