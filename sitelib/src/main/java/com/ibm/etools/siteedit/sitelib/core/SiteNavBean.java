/*
 * Makes the bean-package SiteNavBean available in the core package, passing every constructor
 * argument unchanged to its superclass.
 */
package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.sitelib.bean.SiteNavItem;

import java.util.Collection;
import java.util.Map;

public class SiteNavBean extends com.ibm.etools.siteedit.sitelib.bean.SiteNavBean {
	public SiteNavBean(Site site, SiteNavItem[] items, Collection tops, Map nav, Map restore) {
		super(site, items, tops, nav, restore);
	}
}
