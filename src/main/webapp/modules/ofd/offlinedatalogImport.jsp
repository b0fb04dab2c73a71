<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>OFD转换</title></head>
<body>
<form method="post" enctype="multipart/form-data" action="${pageContext.request.contextPath}/system/agentofd/ofdchange/officeToOfd">
    <input type="file" name="file_upload"> <button type="submit">转换为OFD</button>
</form>
<% if ("T".equals(request.getAttribute("message"))) { %>
<p id="message">转换成功</p>
<p>下载: <a id="path" href="${path}">${path}</a></p>
<% } %>
</body>
</html>
