<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<%-- Common select (CommonPageSearchController.pageSelectInit): the search conditions and the rows of the
     table definition "id" of config/commonSelect.xml; a click on a row writes its dataName column into
     the element srcElmId of the page that opened this one. --%>
<html>
<head>
<meta charset="UTF-8">
<title>选择</title>
<style>td, th { border: 1px solid #ccc; padding: 2px 6px; } tr.row:hover { background: #eef; cursor: pointer; }</style>
</head>
<body>
<form id="sc" onsubmit="load(1); return false;"></form>
<button onclick="load(1)">查询</button>
<table id="grid" style="border-collapse: collapse; width: 100%"><thead></thead><tbody></tbody></table>
<div><button onclick="load(pageNo - 1)">&lt;</button> <span id="pager"></span> <button onclick="load(pageNo + 1)">&gt;</button></div>
<script>
var cols = ${empty cols ? '[[]]' : cols}[0];
var params = new URLSearchParams(location.search);
var id = params.get('id') || '', srcElmId = params.get('srcElmId'), dataName = (params.get('dataName') || '').toUpperCase();
var pageNo = 1, pageSize = 20, total = 0;

function get(url, callback) {
    fetch(url, {credentials: 'same-origin'}).then(function (r) { return r.json(); }).then(callback);
}

function load(no) {
    if (no < 1 || (no > 1 && (no - 1) * pageSize >= total)) return;
    pageNo = no;
    // loadDataList decodes each value once more, so values are encoded twice
    var q = 'id=' + encodeURIComponent(id) + '&pageNo=' + pageNo + '&pageSize=' + pageSize;
    document.querySelectorAll('#sc input').forEach(function (i) {
        if (i.value) q += '&' + encodeURIComponent(i.name) + '=' + encodeURIComponent(encodeURIComponent(i.value));
    });
    get('loadDataList?' + q, function (jo) {
        var body = document.querySelector('#grid tbody');
        body.innerHTML = '';
        if (jo.resCode !== 's') { body.innerHTML = '<tr><td>' + (jo.msg || '') + '</td></tr>'; return; }
        total = jo.total;
        document.getElementById('pager').textContent = pageNo + ' / ' + Math.max(1, Math.ceil(total / pageSize)) + ' (' + total + ')';
        jo.rows.forEach(function (row) {
            var tr = body.insertRow();
            tr.className = 'row';
            cols.forEach(function (c) { tr.insertCell().textContent = row[c.field] == null ? '' : row[c.field]; });
            tr.onclick = function () { pick(row); };
        });
    });
}

function pick(row) {
    var host = window.opener || window.parent;
    var target = host && srcElmId ? host.document.getElementById(srcElmId) : null;
    if (target) {
        target.value = row[dataName] == null ? '' : row[dataName];
        target.dispatchEvent(new Event('change'));
    }
    if (window.opener) window.close();
}

var head = document.querySelector('#grid thead').insertRow();
cols.forEach(function (c) { var th = document.createElement('th'); th.textContent = c.title; th.style.width = c.width; head.appendChild(th); });
get('loadSearchCons?' + params.toString(), function (jo) { document.getElementById('sc').innerHTML = jo.sc || ''; load(1); });
</script>
</body>
</html>
