package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.sitelib.core.io.SiteFileReader;
import com.ibm.etools.siteedit.sitelib.core.io.SiteFileWriter;
import com.ibm.etools.siteedit.sitelib.util.SitelibConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*
 * Site
 */
public class Site implements SitelibConstants {
	private SiteFileReader config; //configurator for File I/O
	private List tree; //list of root of the tree
	private Map fragment; //fragment name to root SiteNode
	private Map connector; //connector name(which is in fact file name) to Connector

	private Map group; //groups (optimization: get all groups directly)

	/*
	 * Create Site object from a site file.
	 */
	public static Site loadSite(SiteFileReader config) {
		Element elm;
		Document document=config.loadDocument();
		Site site=new Site(config);
		if (document==null) return site;
		Node node=document.getDocumentElement();
		while (node!=null) {
			if (node.getNodeType()==Node.ELEMENT_NODE) {
				String nodeName=node.getNodeName();
				if ("website".equals(nodeName)) {
					// After descending, the loop walks the siblings of this child. Siblings of
					// "website" or "structure" themselves are not visited.
					node=node.getFirstChild();
				} else if ("structure".equals(nodeName)) {
					node=node.getFirstChild();
				} else if ("webproject".equals(nodeName)) {
					elm=(Element)node;
					Fragment f=new Fragment(elm);
					// Children of a fragment go through createPageTree, so a nested "webproject"
					// there becomes a leaf Connector.
					for (Node n=node.getFirstChild(); n!=null; n=n.getNextSibling()) {
						if (n.getNodeType()==Node.ELEMENT_NODE) {
							SiteNode tree=createPageTree(site, n);
							if (tree!=null) { //to handle PI(ProcessingInstruction) and Comment
								f.add(tree);
							}
						}
					}
					// addFragment also adds the fragment root to the tree list, keyed by its src.
					site.addFragment(elm.getAttribute("src"), f); // temporary fragment name to root SiteNode
					node=node.getNextSibling();
				} else {
					SiteNode tree=createPageTree(site, node);
					if (tree!=null) { //to handle PI(ProcessingInstruction) and Comment
						site.addTree(tree);
					}
					node=node.getNextSibling();
				}
			} else {
				node=node.getNextSibling();
			}
		}
		// Page links are resolved only after every tree is built, so a ref may point to a node
		// that appears later or in another tree.
		if (!site.isEmpty()) {
			fixupPageLink(site);
		}
		return site;
	}
	
	private static SiteNode createPageTree(Site site, Node node) {
		SiteNode tree=null;
		Element e=(Element)node;
		String nodeName=e.getNodeName();
		if ("page".equals(nodeName)) {
			// The src is converted before the Page is built, so the Page and its SiteItem see the
			// converted path.
			e.setAttribute("src", site.config.convertSrc(e.getAttribute("src")));
			tree=new Page(e);
		} else if ("pagelink".equals(nodeName)) {
			tree=new PageLink(e);
		} else if ("link".equals(nodeName)) {
			tree=new Link(e);
		} else if ("group".equals(nodeName)) {
			Group g=new Group(e);
			site.addGroup(g);
			tree=g;
		} else if ("webproject".equals(nodeName)) {	// connector
			Connector conn=new Connector(e);			// leaf connector
			site.addConnector(conn);
			// A connector never gets a subtree. Its children come later from the target site file
			// in fixupConnector.
			return conn;	// do not create subtree 
		} else {
			return null;	// unknown element
		}
		if (node.hasChildNodes()) {
			for (Node n=node.getFirstChild(); n!=null; n=n.getNextSibling()) {
				if (n.getNodeType()==Node.ELEMENT_NODE) {
					SiteNode subtree=createPageTree(site, n);	// for element node
					if (subtree!=null) {
						tree.add(subtree);
					}
				}
			}
		}
		return tree;
	}

	/**
	 * This works in two passes. The first maps every non-empty nid to its node; with duplicate
	 * nids, the last one enumerated wins. The second copies the target's href into each PageLink,
	 * and its label only when synclabel is set. Links whose ref matches no nid are left as they
	 * are.
	 */
	private static void fixupPageLink(Site site) {
		SiteNode tree,node,p;
		PageLink pl;
		SiteItem pli; //SiteItem of represented by PageLink
		SiteItem pi; //SiteItem of represented by Page

		Map target=new HashMap();	// nid to SiteNode
		Set referer=new HashSet();	// set of PageLink

		for (Iterator iter=site.tree.iterator(); iter.hasNext(); ) { //iterate over all top nodes
			tree=(SiteNode)iter.next();

			for (Enumeration enumer=tree.depthFirstEnumeration(); enumer.hasMoreElements(); ) {
				node=(SiteNode)enumer.nextElement();
				String nid=node.nid;
				if (nid!=null && nid.length()>0) 
					target.put(nid,node);
				if (node instanceof PageLink) 
					referer.add(node);
			}
		}

		for (Iterator iter=referer.iterator(); iter.hasNext(); ) {
			pl=(PageLink)iter.next();

			String ref=pl.getRef();
			if (ref==null) continue;
			p=(SiteNode)target.get(ref);
			if (p==null) continue;

			pli=pl.getItem();
			pi=p.getItem();
			// copy pi.href, to pli.href
			pli.href=pi.href;	
			// copy pi.label, to pli.label
			if (pl.isSynclabel()) pli.label=pi.label;
		}
	}

	/*
	 * Save Site object to a site file.
	 * @param config
	 * @retrun true (if save is succeeded)
	 */
	public boolean saveSite(SiteFileWriter config) {
		// Fragments are skipped, so only this file's own trees are written. Returns false when no
		// document can be created.
		Document document=config.newDocument();
		if (document==null) return false;
		Element website=document.createElement("website");
		website.setAttribute("version", CURRENT_VERSION); // format version number
		document.appendChild(website);
		Element structure=document.createElement("structure");
		website.appendChild(structure);
		if (tree!=null) {
			for (Iterator iter=tree.iterator(); iter.hasNext(); ) {
				SiteNode page=(SiteNode)iter.next();
				if (isFragment(page)) {
					continue;
				}
				structure.appendChild(createDomTree(document, page));
			}
		}
		return config.saveDocument(document);
	}

	/**
	 * "title" is written as a child element rather than an attribute, because SiteItem reads the
	 * label from a "title" child.
	 */
	private Node createDomTree(Document document, SiteNode snode)
	{
		Element node=document.createElement(snode.name);
		Map attrs=snode.getAttributes();
		if (attrs!=null) {
			for (Iterator iter=attrs.keySet().iterator(); iter.hasNext(); ) {
				String key=(String)iter.next();
				String value=(String)attrs.get(key);
				if ("title".equals(key)) {
					Element title=document.createElement("title");
					title.appendChild(document.createTextNode(value));
					node.appendChild(title);
				} else {
					node.setAttribute(key,value);
				}
			}
		}
		SiteNode n;
		Enumeration enumer=snode.children();
		while (enumer.hasMoreElements()) {
			n=(SiteNode)enumer.nextElement();
			node.appendChild(createDomTree(document, n));
		}
		return node;
	}


	private Site(SiteFileReader config) {
		this.config=config;
	}

	void addTree(SiteNode root) {
		if (tree==null) {
			tree=new ArrayList();
		}
		tree.add(root);
	}

	public boolean isEmpty() {
		if (tree==null || tree.size()==0)  return true; 
		return false;
	}
	
	void addConnector(Connector conn) { // conn: non-null
		if (connector==null) {
			connector=new HashMap();
		}
		connector.put(conn.getTarget(),conn);
	}

	Connector getConnector(String name) {
		if (connector==null) return null;
		return (Connector)connector.get(name);
	}

	/**
	 * Register a Group instance by its group id.
	 * 
	 * @param g a group instance
	 */
	void addGroup(Group g){
		if(group == null){
			group = new HashMap();
		}
		group.put(g.getGroupId(), g);
		
	}
	
	public Map getGroups(){
		return group;
	}

	public Group getGroup(String groupId) {
		if (group==null) return null;
		return (Group)group.get(groupId);
	}

	/**
	 * Attache nodes under each connector node under the ROOT instance of this Site object.  
	 * Connectors point-to child site files and after this operation, connectors will be 
	 * replaced by actual nodes in each site file. 
	 * 
	 * This should be applied to the instance created from ROOT site file. 
	 */
	public void expand() {
		if (tree==null) return;
		for (int i=0; i<tree.size(); i++) {
			tree.set(i, expand((SiteNode)tree.get(i)));
		}
	}
	
	/**
	 * Loads the site that owns fragment p and replaces that site's connector for this file with
	 * p's children. Expansion then continues from the owner's root, so the result may be a tree
	 * from another file.
	 */
	SiteNode expand(SiteNode p){
		fixupConnector();
		if (isFragment(p)) {
			Site owner=loadSite(config.newInstance(getFragmentOwner(p)));
			if (owner==null) return p;
			Connector c=owner.getConnector(config.getName());
			if (c==null || c.isRoot()) return p;
			fragment.remove(p.getItem().src);
			SiteNode parent=(SiteNode)c.getParent();
			setChildren(parent, parent.getIndex(c), p.children());
			c.removeFromParent();
			owner.connector.remove(c);
			fixupConnector();
			p=owner.expand((SiteNode)parent.getRoot());
		}
		return p;
	}
	/**
	 * Resolve connector by actual page nodes, and remove the connector from the tree
	 * 
	 * Once this process is completed, all the connector node has already been removed from the tree.
	 * This operation should be applied at the end of all nodes have been attached. i.e. The site file has
	 * been loaded recursively. 
	 */
	void fixupConnector() {
		// Each children list is inserted at the connector's index, just ahead of it. Removing the
		// connector then leaves the children in its place. Detached connectors are skipped, and
		// the map is empty afterwards.
		if (connector==null) return;
		Connector c;
		for (Iterator iter=connector.values().iterator(); iter.hasNext(); ) {
			c=(Connector)iter.next();
			SiteNode parent=(SiteNode)c.getParent();
			if (parent==null) continue;
			Site site=loadSite(config.newInstance(c.getTarget()));
			if (site!=null) {
				SiteNode f=site.getFragment(config.getName());
				if (f!=null) {
					site.fixupConnector();
					setChildren(parent, parent.getIndex(c), f.children());
				}
			}
			c.removeFromParent();
		}
		connector.clear();
	}


	/* -------------------------------------------------------------- */

	//
	// transform
	//
	// group nodes lose their children; the transformed descendants of a
	// group follow the group as its siblings, while other nodes keep
	// their transformed descendants as children
	//
	public void transform() {
		if (tree==null) return;
		SiteNode top;
		List l;
		// i advances by the size of the replacement list, so inserted nodes are not transformed
		// again. Example: a group with two pages at index 0 becomes [group, page, page], and i
		// moves to 3.
		for (int i=0; i<tree.size(); i+=l.size()) {
			top=(SiteNode)tree.get(i);
			tree.remove(i);
			l=transform(top);
			tree.addAll(i,l);
		}
	}
	
	List transform(SiteNode p) {
		List l=new ArrayList();
		SiteNode c;
		for (Enumeration enumer=p.children(); enumer.hasMoreElements(); ) {
			c=(SiteNode)enumer.nextElement();
			l.addAll(transform(c));
		}
		if (p instanceof Group) {
			((Group)p).notifyTransform();
			p.removeAllChildren();
			// The group goes first, followed by its flattened descendants.
			l.add(0,p);
		} else {
			setChildren(p,l);
			l.clear();
			l.add(p);
		}
		return l;
	}


	/* -------------------------------------------------------------- */

	//
	// these methods insert the elements of 'c' as children of 'p' starting at 'index'
	// (the first one replaces all children of 'p'); the order of 'c' is kept
	//
	void setChildren(SiteNode p, Collection c) {
		p.removeAllChildren();
		setChildren(p, 0, c);
	}
	void setChildren(SiteNode p, int index, Collection c) {
		for (Iterator iter=c.iterator(); iter.hasNext(); ) {
			// index grows with each insert, so the order of c is kept.
			p.insert((SiteNode)iter.next(), index++);
		}
	}
	void setChildren(SiteNode p, int index, Enumeration enumer){
		// The enumeration is read fully into a list before any insert changes the tree.
		List l=new ArrayList();
		while (enumer.hasMoreElements()) {
			l.add(enumer.nextElement());
		}
		setChildren(p,index,l);
	}

	/* -------------------------------------------------------------- */

	/**
	 * Find a site node matching uri. 
	 * The search order is the same as the order of nodes appear in .site file. 
	 * 
	 * @return the site node; null if not found
	 */
	public SiteNode findPage(String uri) {
		if (tree==null) return null;
		SiteNode p;
		for (Iterator iter=tree.iterator(); iter.hasNext(); ) {
			for (Enumeration enumer=((SiteNode)iter.next()).preorderEnumeration(); enumer.hasMoreElements(); ) {
				p=(SiteNode)enumer.nextElement();
				// Matches on src, not href. uri must be non-null.
				if (uri.equals(p.getItem().src)) return p;
			}
		}
		return null;
	}

	/**
	 * Find an site node that is the root of entity node.
	 * The search order is the same as the order of nodes appear in .site file. 
	 * 
	 * @param node: node in subtree; if null, is set, then the first entity node is returned  
	 * 
	 * @return the site node; null if not found
	 */
	public SiteNode findRoot(SiteNode node) {
		if (tree==null) return null;
		// With a node given, the tree list is not consulted at all.
		if (node!=null) return (SiteNode)node.getRoot();
		for (int i=0; i<tree.size(); i++) {
			if (((SiteNode)tree.get(i)).isEntityNode()) return (SiteNode)tree.get(i);
		}
		return null;
	}
	
	public SiteNode findNavRoot(SiteNode node) {		
		if (node!=null)
		{
			SiteNode p=node;
			
			// Climbs to the nearest navroot ancestor, or to the tree root if there is none.
			while (!p.getItem().navroot && !p.isRoot()) 
				p=(SiteNode)p.getParent();
			return p;					
		}
		
		return findRoot(node);
		
	}



	// fragments
	//
	void addFragment(String name, SiteNode p) {
		addTree(p);
		if (fragment==null) {
			fragment=new HashMap();
		}
		fragment.put(name,p);
	}
	SiteNode getFragment(String name) {
		if (fragment==null) return null;
		return (SiteNode)fragment.get(name);
	}
	boolean isFragment(SiteNode p) {
		if (fragment==null) return false;
		return fragment.containsValue(p);
	}
	/**
	 * Compares values with equals, so the first key found wins.
	 */
	String getFragmentOwner(SiteNode p) { //caution: linear search
		if (fragment==null) return null;
		Object key;
		for (Iterator iter=fragment.keySet().iterator(); iter.hasNext(); ) {
			key=iter.next();
			if (fragment.get(key).equals(p)) return key.toString();
		}
		return null;
	}


}
