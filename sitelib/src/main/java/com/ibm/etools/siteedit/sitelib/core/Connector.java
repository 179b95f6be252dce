package com.ibm.etools.siteedit.sitelib.core;

import java.util.Map;

import org.w3c.dom.Element;

/*
 * Connector: correspond to <webproject> tag in .site file
 * 
 * Connectors will be removed from the tree in expand().
 */
public class Connector extends SiteNode {
	private static final long serialVersionUID = -2461869138096622177L;

	private String target;

	/**
	 * Only the src attribute is read here; no SiteItem is set, so getItem() returns null on a
	 * Connector.
	 */
	Connector(Element elm) {
		super(elm);
		target = elm.getAttribute("src");
	}

	/**
	 * Skipped by the entity sibling searches and by getItemDepth().
	 */
	public boolean isEntityNode() {
		return false;
	}

	String getTarget() {
		return target;
	}
	
	protected Map getAttributes() {
		Map attrs=super.getAttributes();
		attrs.put("src",target);
		return attrs;
	}
}
