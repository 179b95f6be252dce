<%-- spec of navbar, navtab and navtrail: the items of "sitenav" in a row, the page itself in bold --%>
<%@ page import="com.ibm.etools.siteedit.sitelib.bean.*" %><%
SiteNavBean nav = (SiteNavBean) request.getAttribute("sitenav");
SiteNavItem[] items = (SiteNavItem[]) nav.getItems();
%>
<HTML><BODY>
<div><%= nav.getStart() != null ? nav.getStart() : "" %><%
for (int i = 0; i < items.length; i++) {
	if (i > 0 && nav.getSeparator() != null) out.print(nav.getSeparator());
	if (items[i].isSelf()) {
%><b><%= items[i].getLabel() %></b><%
	} else {
%><a href="<%= items[i].getHref() %>"><%= items[i].getLabel() %></a><%
	}
}
%><%= nav.getEnd() != null ? nav.getEnd() : "" %></div>
</BODY></HTML>
