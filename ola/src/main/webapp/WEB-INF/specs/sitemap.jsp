<%-- spec of sitemap: the tops of "sitenav" as a tree of links, the pages not shown left out --%>
<%@ page import="java.util.*,com.ibm.etools.siteedit.sitelib.bean.*" %><%!
void tree(JspWriter out, Collection nodes) throws java.io.IOException {
	if (nodes == null) return;
	out.print("<ul>");
	for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
		SiteNavNode node = (SiteNavNode) iter.next();
		SiteNavItem item = node.getItem();
		if (item.getLabel() != null && item.getLabel().length() > 0) {
			out.print("<li><a href=\"" + item.getHref() + "\">" + item.getLabel() + "</a>");
			tree(out, node.getChildren());
			out.print("</li>");
		}
	}
	out.print("</ul>");
}
%>
<HTML><BODY>
<% tree(out, (Collection) ((SiteNavBean) request.getAttribute("sitenav")).getTops()); %>
</BODY></HTML>
