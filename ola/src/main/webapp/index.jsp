<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>OLA samples</title><script src="<%= request.getContextPath() %>/hX_4.js"></script></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<siteedit:navmenu startLevel="1" depth="2" styleClass="navmenu"/>
<h1>OLA samples</h1>
<p>Drive a CICS program through the Was2Cics session bean, or an IMS transaction over OTMA,
through WebSphere's optimized local adapters (OLA), from the OLA test page.</p>
</body>
</html>
