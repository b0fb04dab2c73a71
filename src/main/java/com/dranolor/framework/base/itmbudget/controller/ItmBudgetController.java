/*
 * Serves the budget subject records under /base/itmbudget as JSON endpoints: a paged listing, a
 * parent-child tree, lookup by key, a number existence check, save, delete and bulk enable or
 * disable. Each handler turns the request into a map or an entity, hands it to the injected
 * ItmBudgetManager, and writes the result straight to the servlet response through JsonResultUtils
 * rather than returning a view. The listing and the tree share one default: with no search term
 * they add the next-year string as a condition. The delete and state endpoints add the logged-in
 * user's code and name from BaseController to their parameters.
 */
package com.dranolor.framework.base.itmbudget.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.itmbudget.po.ItmBudget;
import com.dranolor.framework.base.itmbudget.service.ItmBudgetManager;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.htbm.common.po.TreeModel;
import com.dranolor.support.algorithm.ListOpt;
import com.dranolor.support.json.JsonPropertyUtils;

import io.netty.util.internal.StringUtil;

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
@RequestMapping("/base/itmbudget")
public class ItmBudgetController extends BaseController {

    @Resource
    protected ItmBudgetManager itmBudgetManager;

    @RequestMapping(method = {RequestMethod.GET})
    public void list(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response, String id) {
        // The map built from the request gets the fixed conditions added below, then goes to the
        // manager as the query criteria.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "ITM_BUDGET_NO");
        Object search = searchColumn.get("search");
        // With no search value, nextYear is set to LogicUtil.getNextYearStr(); once a search value
        // is present this year condition is not added.
        if(LogicUtil.isNullOrEmpty(search) ){
            searchColumn.put("nextYear", LogicUtil.getNextYearStr());
        }
        // A non-empty id is sent as pid, the same key the tree endpoint treats as the parent
        // reference; a null or empty id adds nothing.
        if(!StringUtil.isNullOrEmpty(id)){
            searchColumn.put("pid",id);
        }
        // delFlag "0" is always put last, so it replaces any delFlag the request carried.
        searchColumn.put("delFlag","0");
        List<ItmBudget> listObjects = itmBudgetManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // Without paging info the caller gets the bare list; otherwise the list is wrapped with
        // pageDesc and the ORDER_BY value from the criteria map, so the client gets both the page
        // state and the sort used.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    @RequestMapping(value = "/itmBudgetTree",method={RequestMethod.GET})
    public void itmBudgetTree(String[] field, HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        List<TreeModel> listObjects = null;
        Object search = searchColumn.get("search");
        // Same default as the listing: with no search term the tree criteria get the next-year
        // string.
        if(LogicUtil.isNullOrEmpty(search) ){
            searchColumn.put("nextYear", LogicUtil.getNextYearStr());
        }
        listObjects = itmBudgetManager.getTree(searchColumn);
        JSONArray ja = SysDaoOptUtils.objectsToJSONArray(listObjects);
        // Rows are nested by this predicate, with child rows stored under the key "children": row
        // c belongs under p when p's id equals c's pid. For example, {id:A} and {id:B,pid:A} give
        // A with children [B]. StringUtils.equals treats two nulls as equal, so a row with a null
        // id also pairs with rows whose pid is null.
        ja = ListOpt.sortAsTreeAndToJSON(ja, new ListOpt.ParentChild<Object>(){
            @Override
            public boolean parentAndChild(Object p, Object c) {
                return StringUtils.equals(((JSONObject)p).getString("id"), ((JSONObject)c).getString("pid"));
            }
        }, "children");
        JsonResultUtils.writeSingleDataJson(ja, response, JsonPropertyUtils.getIncludePropPreFilter(JSONObject.class, new String[]{}));
    }

    @RequestMapping(value = "/{key}", method = {RequestMethod.GET})
    public void detail(@PathVariable String key, HttpServletResponse response) {
        ItmBudget vo = itmBudgetManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }

    @RequestMapping(value = "/isExists/{itmBudgetNo}", method = {RequestMethod.GET})
    public void isExists(@PathVariable String itmBudgetNo, HttpServletResponse response) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("itmBudgetNo",itmBudgetNo);
        // The manager's answer is inverted before it is written, so the response is true when no
        // entry with this itmBudgetNo is found, meaning the number is still free.
        JsonResultUtils.writeOriginalObject(!itmBudgetManager.isExists(params), response);
    }

    @RequestMapping(method = {RequestMethod.POST})
    public void save(@Valid ItmBudget vo, HttpServletRequest request, HttpServletResponse response) {
        // @Valid applies the entity's NotNull and Size constraints before this line runs, so for
        // example an itmBudgetNo longer than 30 characters never reaches the manager; the login
        // user is passed along with the entity.
        itmBudgetManager.save(vo,getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value = "/{key}", method = {RequestMethod.DELETE})
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        Map<String,String> map = new HashMap<String,String> ();
        map.put("itmBudgetKey",key);
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        // updDate carries the literal text "sysdate", not a Java date value.
        map.put("updDate","sysdate");
        itmBudgetManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * Enables the entries named by the keys path segment. The parameter map matches delete's, but
     * under "keys", and the value is HTML4-unescaped first, e.g. "&amp;" becomes "&".
     */
    @RequestMapping(value="usingState/{keys}",method = {RequestMethod.PUT})
    public void usingState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String,String> map = new HashMap<String,String> ();
        //网页上拿到keys进行转义
        map.put("keys",StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        itmBudgetManager.usingState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * Counterpart of usingState: it builds the same unescaped keys and user parameters but calls
     * stopState on the manager.
     */
    @RequestMapping(value="stopState/{keys}",method = {RequestMethod.PUT})
    public void stopState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String,String> map = new HashMap<String,String> ();
        //网页上拿到keys进行转义
        map.put("keys",StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        itmBudgetManager.stopState(map);
        JsonResultUtils.writeBlankJson(response);
    }

}
