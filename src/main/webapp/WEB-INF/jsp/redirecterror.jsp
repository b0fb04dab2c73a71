<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<!DOCTYPE html>
<%-- The page the SSO login (JlwaterCaPlugin.waterLogin) redirects to when it refuses a login: its message msg --%>
<html>
<head>
<meta charset="UTF-8">
<title>登录失败</title>
</head>
<body>
<p><spring:escapeBody htmlEscape="true">${param.msg}</spring:escapeBody></p>
</body>
</html>
