/*
 * Models a group element as a non-entity node that lists its members down to a set number of tree
 * levels. A group keeps its children in a cache when Site.transform flattens the tree. Members
 * then walks the group's subtree and that cache as one queue. At the group's own level, it merges
 * the cache of any group it meets, so nested groups open in place.
 */
package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.sitelib.util.StringUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/*
 * Group
 */
public class Group extends SiteNode {
	private static final long serialVersionUID = -3951213292693060493L;
	
	private String gid; //group id
	/**
	 * Number of tree levels that getMembers covers, the group itself included; 0 means no limit.
	 */
	private int depth;

	/**
	 * Stays null until notifyTransform runs with children present.
	 */
	private List gc=null;	// caches graft children

	Group(Element elm) {
		super(elm);
		gid = elm.getAttribute("gid");
		depth = StringUtils.getInteger(elm.getAttribute("depth"), DEFAULT_DEPTH);
		SiteItem item=new SiteItem(elm,this);
		item.group=true;
		setItem(item);
	}

	public boolean isEntityNode() {
		return false;
	}

	String getGroupId() {
		return gid;
	}

	protected Map getAttributes() {
		Map attrs=super.getAttributes();
		if (gid!=null && gid.length()>0) {
			attrs.put("gid", gid);
		}
		// A depth of 0 is left out of the saved attributes.
		if (depth>0) {
			attrs.put("depth",String.valueOf(depth));
		}
		attrs.putAll(getItem().getAttributes());
		return attrs;
	}

	public List getMembers() {
		return getMembers(depth);
	}
	public List getMembers(int depth) {
		List list=new ArrayList();
		Enumeration enumer=new Members(this, depth);
		while (enumer.hasMoreElements()) {
			list.add(enumer.nextElement());
		}
		return list;
	}

	// called from Site.transform()
	void notifyTransform() {
		// Must run before the children are removed, because Members later reads them from this
		// cache instead of from the tree.
		if (children!=null) {
			if (gc==null) {
				gc=new ArrayList();
			}
			gc.addAll(children);
		}
	}
	
	private static class Members implements Enumeration {
		Group g;
		SiteNode current;
		int maxLevel;
		List gc;
		
		Members(Group g) {
			this(g, g.depth);
		}
		Members(Group g, int depth) {
			this.g=g;
			current=g;
			gc=null;
			// Example: a group at level 1 with depth 2 gives maxLevel 2, so the walk returns the
			// group and its children but not their children.
			maxLevel=(depth==0)?Integer.MAX_VALUE:g.getLevel()+(depth-1);
		}
		public boolean hasMoreElements() {
			if (current!=null) return true;
			return false;
		}
		public Object nextElement() {
			SiteNode n=current;
			if (current!=null) {
				// A cached child is placed at the group's level after transform, so a queued Group
				// reached there adds its own cache to the front of the queue.
				if (current.getLevel()==g.getLevel() && current instanceof Group && ((Group)current).gc!=null) {
					if (gc==null) gc=new ArrayList();
					gc.addAll(0,((Group)current).gc);
				}
				if (current.getChildCount()>0 && current.getLevel()<maxLevel) {
					current=(SiteNode)current.getFirstChild();
				} else if (current.getLevel()>g.getLevel() && current.getNextSibling()!=null) {
					current=(SiteNode)current.getNextSibling();
				} else if (current.getLevel()==g.getLevel() && gc!=null && !gc.isEmpty()) {
					current=(SiteNode)gc.remove(0);
				} else if (current.getLevel()>g.getLevel()+1) {
					SiteNode p=(SiteNode)current.getParent();
					while (p.getNextSibling()==null && p.getLevel()>g.getLevel()+1) p=(SiteNode)p.getParent();
					if (p.getNextSibling()!=null) current=(SiteNode)p.getNextSibling();
					else current=(gc!=null && !gc.isEmpty())?(SiteNode)gc.remove(0):null;
				} else if (current.getLevel()==g.getLevel()+1 && gc!=null && !gc.isEmpty()) {
					current=(SiteNode)gc.remove(0);
				} else {
					current=null;
				}
			}
			return n;
		}
	}
}
