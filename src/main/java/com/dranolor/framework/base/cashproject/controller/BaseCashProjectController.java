/*
 * Serves cash project records over HTTP under /base/baseCashProject, and every handler writes its
 * answer as JSON into the response instead of returning a view. Each handler gathers request data,
 * hands it to the injected BaseCashProjectManager and turns the result into JSON through
 * JsonResultUtils. Listing adds a next-year default and a delete-flag filter, the tree endpoint
 * nests flat rows into parent and child nodes, and each write endpoint passes the logged-in user's
 * identity to the manager.
 */
package com.dranolor.framework.base.cashproject.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.cashproject.po.BaseCashProject;
import com.dranolor.framework.base.cashproject.service.BaseCashProjectManager;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.htbm.common.po.TreeModel;
import com.dranolor.support.algorithm.ListOpt;
import com.dranolor.support.json.JsonPropertyUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/base/baseCashProject")
public class BaseCashProjectController extends BaseController{
    @Resource
    protected BaseCashProjectManager baseCashProjectManager;

    /**
     * Returns either a bare list or a paged envelope, depending on whether Spring could bind a
     * PageDesc from the request.
     */
    @RequestMapping(method = RequestMethod.GET)
    public void list(String[] field, PageDesc pageDesc,
                     HttpServletRequest request, HttpServletResponse response) {
        //查询数据条件字段的数据
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // 设置默认排序方式 order by
        //判断是否存在查询条件，如果存在则显示全部数据，如果不存在则默认显示下一年度数据
        if(searchColumn.get("search")==null ) {
            // With no "search" entry the list is narrowed to one year and sorted only by project
            // number, because a single year needs no year ordering.
            LogicUtil.setPageDesc(searchColumn, "CASH_PROJECT_NO ASC");
            Calendar cal=Calendar.getInstance();
            // The default year is the current calendar year plus one, stored as a string to match
            // the String accountYear property.
            int year=cal.get(Calendar.YEAR)+1;
            searchColumn.put("accountYear",String.valueOf(year));
        }else{
            //默认按年份倒序排序
            LogicUtil.setPageDesc(searchColumn, "ACCOUNT_YEAR DESC,CASH_PROJECT_NO ASC");
        }
        // 0:正常数据
        searchColumn.put("delFlag", "0");
        // 查询数据
        List<BaseCashProject> listObjects = baseCashProjectManager.listObjects(searchColumn, pageDesc);
        // Stays null, so both writers below are called with no property filter.
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // With no page descriptor the raw list is written as a single data payload and no paging
        // metadata is built.
        if(null==pageDesc){
            JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        // The paged response carries three keys: objList for the rows, pageDesc for the paging
        // state and ORDER_BY for the sort.
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        // Echoes whatever ORDER_BY entry the search map holds after the setPageDesc call above.
        resData.addResponseData("ORDER_BY", searchColumn.get(
                "ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    /**
     * 方法：树形数据
     */
    @RequestMapping(value = "/BaseCashProjectTree", method = RequestMethod.GET)
    public void BaseCashProjectTree(HttpServletRequest request, HttpServletResponse response) {
        // 查询数据
        List<TreeModel> listObjects = null;
        // Rows arrive flat and are nested only by the sort step below.
        listObjects = baseCashProjectManager.getTree();
        JSONArray ja = SysDaoOptUtils.objectsToJSONArray(listObjects);
        // Nests each row under the row whose "id" equals its "pid", placing the children in a
        // "children" array.
        ja = ListOpt.sortAsTreeAndToJSON(ja, new ListOpt.ParentChild<Object>(){
            @Override
            public boolean parentAndChild(Object p, Object c) {
                // StringUtils.equals is null-safe, so a missing id or pid does not throw.
                return StringUtils.equals(
                        ((JSONObject) p).getString("id"),
                        ((JSONObject) c).getString("pid") );
            }
        },"children");

        // 写出json
        JsonResultUtils.writeSingleDataJson(ja, response,
                JsonPropertyUtils.getIncludePropPreFilter(
                        JSONObject.class));
    }

    @RequestMapping(value = "/{key}", method = RequestMethod.GET)
    public void detail(@PathVariable String key, HttpServletResponse response) {
        // The path segment is passed unchanged as the primary key.
        BaseCashProject vo = baseCashProjectManager
                .getObjectById(key);
        // 写出json
        JsonResultUtils.writeSingleDataJson(vo, response);
    }

    // 添加或更新
    @RequestMapping(method = RequestMethod.POST)
    public void save(@Valid BaseCashProject vo, HttpServletRequest request, HttpServletResponse response) {
        // An empty string from the manager means success; any other text names the conflicting
        // record.
        String result = baseCashProjectManager.saveOrupdate(vo, getLoginUser(request));
        // A null result is also not equal to "", so it takes the warning branch too.
        if(!"".equals(result)) {
            // Status code 2 with the title 警告 tells the client the save hit an existing project
            // with the same name, direction and year.
            JsonResultUtils.writeSingleDataJson(2, "警告",result+",该条数据已存在相同项目名称，方向和年份", response, null);
        }else {
            JsonResultUtils.writeBlankJson(response);
        }
    }

    // 复制
    @RequestMapping(value = "/copy/{keys}/{year}", method = RequestMethod.POST)
    public void copysave(@PathVariable String keys, @PathVariable String year, HttpServletRequest request, HttpServletResponse response) {
        // Copies the records named in keys into the given year, reporting a clash the same way
        // save does: empty text for success, anything else for a conflict.
        String result = baseCashProjectManager.copysave(keys, year, getLoginUser(request));
        if(!"".equals(result)) {
            // The warning text asks the user to copy again because a record already exists for
            // that year.
            JsonResultUtils.writeSingleDataJson(2, "警告",result+",该条数据已存在相同年份,请重新复制", response, null);
        }else {
            JsonResultUtils.writeBlankJson(response);
        }
    }

    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // Delete takes a string map rather than an entity so the key and the updater's code and
        // name go to the manager together.
        Map<String, String> map = new HashMap<String, String>();
        map.put("cashProjectKey", key);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        // The update date is sent as the literal text "sysdate", not as a Java date value.
        map.put("updDate", "sysdate");
        baseCashProjectManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    // 启用
    @RequestMapping(value = "usingState/{keys}", method = RequestMethod.PUT)
    public void usingState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        // The keys segment is HTML-unescaped before use, so entity-encoded characters reach the
        // manager as plain text.
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        // Sends the same key, user and date map that stopState builds; the two differ only in the
        // manager method they call.
        baseCashProjectManager.usingState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    // 停用
    @RequestMapping(value = "stopState/{keys}", method = RequestMethod.PUT)
    public void stopState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        // Same unescaping as in usingState, so both state changes get their keys in the same form.
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        baseCashProjectManager.stopState(map);
        JsonResultUtils.writeBlankJson(response);
    }

}
