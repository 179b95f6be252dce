<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>OLA test</title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>OLA test</h1>
<form method="post" action="InvokeWas2CICSServlet">
<table>
<tr><td>Input</td><td><input name="input_bytes" value="Hello from WAS"></td></tr>
<tr><td>Register name</td><td><input name="reg_name" value="OLAREG"></td></tr>
<tr><td>Service (CICS program or IMS transaction, up to 8)</td><td><input name="service_name" value="OLAPGM" maxlength="8"></td></tr>
<tr><td>Link transaction id</td><td><input name="link_transid"></td></tr>
<tr><td>Use containers</td><td><input type="checkbox" name="request_containers"></td></tr>
<tr><td>Request container id</td><td><input name="request_contid"> <input type="checkbox" name="request_conttype_bit"> bit</td></tr>
<tr><td>Response container id</td><td><input name="response_contid"> <input type="checkbox" name="response_conttype_bit"> bit</td></tr>
<tr><td>Request to EBCDIC</td><td><input type="checkbox" name="request_toebcdic"></td></tr>
<tr><td>Response to ASCII</td><td><input type="checkbox" name="response_toascii"></td></tr>
<tr><td>OLA over OTMA (IMS)</td><td><input type="checkbox" name="Use_OLAOTMA"></td></tr>
<tr><td>OTMA server name</td><td><input name="OTMA_server_name"></td></tr>
<tr><td>OTMA group id</td><td><input name="OTMA_groupid"></td></tr>
<tr><td>Message size</td><td><select name="sizeofmessage">
<option>100</option><option>1000</option><option>4000</option><option>8000</option><option>32000</option>
</select></td></tr>
<tr><td>Debug</td><td><input type="checkbox" name="dbg"></td></tr>
</table>
<input type="submit" value="Run">
</form>
<siteedit:navbar spec="/WEB-INF/specs/bar.jsp" target="previous,next" label="|previous,Back|next,Forward" separator=" | "/>
</body>
</html>
