package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.sitelib.util.StringUtils;

import java.util.Map;

import org.w3c.dom.Element;

/*
 * PageLink: 
 * PageLink's label and href will be adjusted 
 * to point referred page in fixupPageLink().
 */
public class PageLink extends SiteNode {
	/**
	 * synclabel is saved only when false. When the attribute is absent, the constructor falls back
	 * to DEFAULT_SYNCLABEL.
	 */
	private static final long serialVersionUID = -6069379184252435613L;
	
	private String ref;			// node id of reference
	private boolean synclabel;	// true means that the label of the 'ref' node is copied

	PageLink(Element elm) {
		super(elm);
		SiteItem item = new SiteItem(elm, this);
		setItem(item);
		// A missing attribute yields an empty string. No empty nid is ever registered as a target,
		// so an empty ref leaves the link unresolved.
		ref = elm.getAttribute("ref");
		synclabel = StringUtils.getBoolean(elm.getAttribute("synclabel"), DEFAULT_SYNCLABEL);
	}

	public boolean isEntityNode() {
		return true;
	}

	String getRef() {
		return ref;
	}

	boolean isSynclabel() {
		return synclabel;
	}

	protected Map getAttributes() {
		Map attrs=super.getAttributes();
		if (ref!=null && ref.length()>0) {
			attrs.put("ref",ref);
		}
		if (!synclabel) {
			attrs.put("synclabel", String.valueOf(synclabel));
		}
		// Item attributes go in last, so a key shared with the node's map takes the item's value.
		attrs.putAll(getItem().getAttributes());
		return attrs;
	}

}
