package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.sitelib.util.SitelibConstants;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;

public abstract class SiteNode extends DefaultMutableTreeNode implements SitelibConstants {
	
	String name;	//tag name(page,link,pagelink,group,webproject)
	String nid;	//nid: node id

	
	/**
	 * Only the tag name and nid are read here; Page and Link attach their SiteItem afterwards.
	 */
	protected SiteNode(Element elm) {
		this.name = elm.getNodeName();
		this.nid = elm.getAttribute("nid");
	}
	
	public abstract boolean isEntityNode();
	
	/**
	 * @return a map of all object specific attributes
	 */
	protected Map getAttributes() {
		Map attr = new HashMap();
		attr.put("nid", nid);
		return attr;
	}

	/**
	 * Set SiteItem to this Site instance.
	 */
	void setItem(SiteItem item) {
		setUserObject(item);
	}

	/**
	 * Returns the reference of SiteItem for this Site instance.
	 */
	public SiteItem getItem() {
		return (SiteItem)getUserObject();
	}

	/**
	 * Returns the page node which is the navigation root of this page.
	 * That is,to find the nearest page node that contain navroot = true.
	 * 
	 * There may be no such page node that contain navroot = true. In such case, 
	 * the root node of the tree is returned.
	 */
	public SiteNode findNavRoot() {
		SiteNode p=this;
		// Every node on the path up to the navigation root must carry a SiteItem, or getItem()
		// fails on null.
		while (!p.getItem().navroot && !p.isRoot()) 
			p=(SiteNode)p.getParent();
		return p;					
	}

	/**
	 * Returns the set of all children nodes, includeing Link, PageLink and Group nodes.
	 * Child nodes are reference(not deep copy).
	 * 
	 * @return List of SiteNode
	 */
	public java.util.List getChildren() {
		// Returns the live children vector, not a copy; it is null for a node that never had
		// children.
		return children;
	}

	/**
	 * Return the firs child that is entity.
	 * The entity nodes are Page, PageLink and Link.
	 * 
	 * @return the first entity child; the last child, if there is no entity child node;
	 *         null, if there are no children.
	 */
	public SiteNode getFirstChildOfEntity() {
		SiteNode c=null;
		Enumeration enumer=children();
		while (enumer.hasMoreElements()) {
			c=(SiteNode)enumer.nextElement();
			if (c.isEntityNode()) break;
		}
		return c;
	}

	/**
	 * Return the previous sibling tht is entity.
	 * The entity nodes are Page, PageLink and Link.
	 * 
	 * @return the previous sibling of this Site entity; null, if none
	 */
	public SiteNode getPreviousSiblingOfEntity() {
		SiteNode c;
		for (c=(SiteNode)getPreviousSibling(); c!=null && !c.isEntityNode(); c=(SiteNode)c.getPreviousSibling());
		return c;
	}

	/**
	 * Return the next sibling tht is entity.
	 * The entity nodes are Page, PageLink and Link.
	 * 
	 * @return the next sibling of this Site entity; null, if none
	 */
	public SiteNode getNextSiblingOfEntity() {
		SiteNode c;
		for (c=(SiteNode)getNextSibling(); c!=null && !c.isEntityNode(); c=(SiteNode)c.getNextSibling());
		return c;
	}
	
	/**
	 * Returns the list of nodes in this subtree (this node included)
	 * whose tree level equals the given level.
	 * 
	 * @param level int
	 * @return List of SiteNode 
	 */
	public List getDescendantAt(int level) {
		List list=new ArrayList();
		this.getDescendantAt(list,this,level);
		return list;
	}

	/**
	 * Collects the nodes of the subtree of 'node' whose tree level equals the given level.
	 * 
	 * @param list List
	 * @param node SiteNode
	 * @param level int
	 */
	private void getDescendantAt(List list, SiteNode node, int level) {
		// Levels are counted from the tree root, not from this node. With this node at level 1,
		// level 3 gives its grandchildren, and any level below 1 gives an empty list.
		if (node.getLevel()<level) {
			Enumeration enumer=node.children();
			while (enumer.hasMoreElements()) {
				getDescendantAt(list,(SiteNode)enumer.nextElement(),level);
			}
			// Nodes at the target level are not descended into, so deeper nodes are never visited.
			return;
		}
		if (node.getLevel()==level) list.add(node);
	}
	
	/**
	 * Returns the item depth of this site node.
	 * That is, counts the entity nodes on the path from this node up to the root, this node included.
	 * @return the number of entity nodes from this node to the root
	 */
	public int getItemDepth(){
		int depth=0;
		// For example, a Page under a Connector under a Page gives 2, since the Connector is not
		// counted.
		for (SiteNode p=this; p!=null; p=(SiteNode)p.getParent()) {
			if(p.isEntityNode()) {
				depth++;
			}
		}
		return depth;
	}
}
