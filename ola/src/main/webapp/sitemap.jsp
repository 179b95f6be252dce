<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Site map</title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Site map</h1>
<siteedit:sitemap spec="/WEB-INF/specs/sitemap.jsp" targetlevel="1-9"/>
<siteedit:navbar spec="/WEB-INF/specs/bar.jsp" target="previous,next" label="|previous,Back|next,Forward" separator=" | "/>
</body>
</html>
