/*
 * Serves the monthly budget-preparation endpoints and writes every answer as JSON: list queries
 * over header records filtered by prepare type and audit state, lookup by key, save, logical
 * delete, bulk submit and revoke, and listings of detail rows. Each list handler builds a search
 * map from the request, then puts its fixed filter keys into it, replacing any same-named values
 * the client sent. It passes that map and the paging descriptor to a manager. Header work goes
 * through revbudgetMonPrepManager and detail-row work through revbudgetMonPrepDtlManager. Write
 * operations send the logged-in user's code and name to the manager in a string map.
 */
package com.dranolor.framework.revbudget.deptmon.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.revbudget.deptmon.po.RevbudgetMonPrep;
import com.dranolor.framework.revbudget.deptmon.po.RevbudgetMonPrepDtl;
import com.dranolor.framework.revbudget.deptmon.service.RevbudgetMonPrepDtlManager;
import com.dranolor.framework.revbudget.deptmon.service.RevbudgetMonPrepManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Handlers return void and write their JSON straight to the response through JsonResultUtils, so
 * no view name is involved.
 */
@Controller
@RequestMapping("/revbudget/deptmon")
public class RevbudgetMonPrepController extends BaseController {
    /**
     * Handles header records: the list queries, lookup by key, save, delete and both state
     * changes.
     */
    @Resource
    protected RevbudgetMonPrepManager revbudgetMonPrepManager;
    
    /**
     * Handles detail rows and is called only by childList and childListAdd.
     */
    @Resource
    protected RevbudgetMonPrepDtlManager revbudgetMonPrepDtlManager;

    /**
     * Lists non-deleted header records whose budgetPrepareType is dept, with creation date
     * descending as the sort handed to LogicUtil.setPageDesc.
     */
    @RequestMapping(value = "/listDept", method = {RequestMethod.GET})
    public void listDept(String[] field, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {

        // The request parameters become the starting filter; the puts below overwrite any client
        // values for delFlag and budgetPrepareType.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // 排序字段
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // 删除标记设置未正常状态
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "dept");
        List<RevbudgetMonPrep> listObjects = revbudgetMonPrepManager.listObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // With no paging descriptor the bare list is written as the single data value. With one,
        // the list is wrapped together with the paging state and the sort.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        }

        ResponseData resData = new ResponseData();
        // The wrapped answer has three keys: objList with the records as a JSON array, pageDesc,
        // and ORDER_BY read back from the search map, which is null if nothing put it there.
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }
    
    /**
     * Same flow as listDept, but the type filter is unit.
     */
    @RequestMapping(value = "/listUnit", method = {RequestMethod.GET})
    public void listUnit(String[] field, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {

        Map<String, Object> searchColumn = convertSearchColumn(request);
        // 排序字段
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // 删除标记设置未正常状态
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "unit");
        List<RevbudgetMonPrep> listObjects = revbudgetMonPrepManager.listObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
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

    /**
     * 列表页(主)：待添加的单位单项预算
     * 
     */
    @RequestMapping(value = "/listAdd", method = {RequestMethod.GET})
    public void listAdd(String[] field, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {

        // Applies exactly the filters of listUnit: unit type, not deleted, creation date
        // descending. Only the mapping differs.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // 排序字段
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // 删除标记设置未正常状态
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "unit");
        List<RevbudgetMonPrep> listObjects = revbudgetMonPrepManager.listObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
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
    
    /**
     * 列表页(主)：待添加或编辑的单位单项预算
     * 
     */
    @RequestMapping(value = "/listAddOrEdit", method = {RequestMethod.GET})
    public void listAddOrEdit(String[] field, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {

        // Same query and response shape as listAdd and listUnit.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // 排序字段
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // 删除标记设置未正常状态
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "unit");
        List<RevbudgetMonPrep> listObjects = revbudgetMonPrepManager.listObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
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

    /**
     * 查询详情(主)
     */
    @RequestMapping(value = "/{key}", method = {RequestMethod.GET})
    public void detail(@PathVariable String key, HttpServletResponse response) {

        // The manager's result for the path key is written as the response's single data value,
        // with no paging wrapper.
        RevbudgetMonPrep vo = revbudgetMonPrepManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }

    /**
     * 保存：新增、修改(主/明细)
     */
    @RequestMapping(method = {RequestMethod.POST})
    public void save(@Valid RevbudgetMonPrep vo, HttpServletRequest request, HttpServletResponse response) {

        // Spring has already bound vo from the request. Because there is no BindingResult
        // parameter, a failed @Valid check throws before this line runs. The controller adds only
        // the logged-in user. Success answers with a blank JSON body.
        revbudgetMonPrepManager.save(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);

    }

    /**
     * 逻辑删除(主/明细)
     */
    @RequestMapping(value = "/{key}", method = {RequestMethod.DELETE})
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {

        // The path key is sent under yearPrepareKey along with the updater's code and name.
        // updDate carries the literal text sysdate, not a time computed in Java.
        Map<String, String> map = new HashMap<String, String>();
        map.put("yearPrepareKey", key);
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", this.getLoginUserName(request));
        map.put("updDate", "sysdate");

        // Only this map reaches the manager, so the key must be stored under yearPrepareKey for
        // the delete to find its record.
        revbudgetMonPrepManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }


    /**
     * 变更状态：待提交-->已提交
     */
    @RequestMapping(value = "submitState/{keys}", method = {RequestMethod.PUT})
    public void submitState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {

        // One path segment carries all the keys. It is HTML-unescaped so that entities such as
        // &amp; reach the manager as plain characters.
        Map<String, String> map = new HashMap<String, String>();
        // 反转义
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        // The updater fields match those in delete. keys goes to the manager as one string however
        // many keys it holds, because the controller does not split it.
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", this.getLoginUserName(request));
        map.put("updDate", "sysdate");

        // The manager gets the whole map and the controller answers blank, so the client cannot
        // tell from this body how many records changed.
        revbudgetMonPrepManager.submitState(map);
        JsonResultUtils.writeBlankJson(response);
    }
    
    /**
     * 变更状态：待提交-->暂存(撤回)
     */
    @RequestMapping(value = "revokeState/{keys}", method = {RequestMethod.PUT})
    public void revokeState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {

        // Builds the same map as submitState, so both transitions receive identical keys, updater
        // fields and updDate text.
        Map<String, String> map = new HashMap<String, String>();
        // 反转义
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", this.getLoginUserName(request));
        map.put("updDate", "sysdate");

        // Only this manager call differs from submitState.
        revbudgetMonPrepManager.revokeState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 列表页(子)
     * 
     */
    @RequestMapping(value = "child/{key}", method = {RequestMethod.GET})
    public void childList(@PathVariable String key, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {

        // Lists non-deleted detail rows of one header. The default sort is ITM_BUDGET_NO rather
        // than creation date, so rows come back in item-number order.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // 排序字段
        LogicUtil.setPageDesc(searchColumn, "ITM_BUDGET_NO");
        // 删除标记设置未正常状态
        searchColumn.put("delFlag", "0");
        // The path key becomes monPrepareKey and replaces any request parameter of that name,
        // which ties the rows to the header named in the URL.
        searchColumn.put("monPrepareKey", key);
        List<RevbudgetMonPrepDtl> listObjects = revbudgetMonPrepDtlManager.listObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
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
   
    /**
     * 列表页(子)：待添加的年初单项预算
     * 
     */
    @RequestMapping(value = "childAdd/{key}", method = {RequestMethod.GET})
    public void childListAdd(@PathVariable String key, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {

        // Unlike the other lists, this one never calls LogicUtil.setPageDesc. The ORDER_BY echoed
        // below is whatever the request conversion left in the map, possibly null.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // 删除标记设置未正常状态
        searchColumn.put("delFlagAdd", "0");
        // The path key goes under tmplKeyAdd and the delete flag under delFlagAdd. listObjectsAdd
        // is therefore filtered on different map keys than listObjects, and renaming either would
        // break the query.
        searchColumn.put("tmplKeyAdd", key);
        List<RevbudgetMonPrepDtl> listObjects = revbudgetMonPrepDtlManager.listObjectsAdd(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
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
    
   //审计来查询已提交的部门单项预算编制信息
    @RequestMapping(value = "/listDeptByAud", method = {RequestMethod.GET})
    public void listDeptByAud(String[] field, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {

        // Same flow as listDept, with an audit-state filter added for the dept type.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // 排序字段
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // 删除标记设置未正常状态
        searchColumn.put("delFlag", "0");
        // auditState defaults to the Integer 20 only when it is missing or an empty string. A
        // value the client sent, such as 30, is kept unchanged.
        if(searchColumn.get("auditState") == null || "".equals(searchColumn.get("auditState"))) {
            searchColumn.put("auditState", 20);
        }
        // The type is set after the audit default, but the order doesn't matter because the two
        // keys are independent.
        searchColumn.put("budgetPrepareType", "dept");
        List<RevbudgetMonPrep> listObjects = revbudgetMonPrepManager.listObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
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
    
    //审计来查询已提交的单位单项预算编制信息
    @RequestMapping(value = "/listUnitByAud", method = {RequestMethod.GET})
    public void listUnitByAud(String[] field, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {

        // Mirrors listDeptByAud for unit-type records.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // 排序字段
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // 删除标记设置未正常状态
        searchColumn.put("delFlag", "0");
        // The same default rule applies: a missing or empty auditState becomes 20, and any other
        // value passes through.
        if(searchColumn.get("auditState") == null || "".equals(searchColumn.get("auditState"))) {
            searchColumn.put("auditState", 20);
        }
        searchColumn.put("budgetPrepareType", "unit");
        List<RevbudgetMonPrep> listObjects = revbudgetMonPrepManager.listObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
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

    /**
     *测试：输出添加项目的预算编号
     */
    @RequestMapping(value = "/total", method = {RequestMethod.POST})
    public void total(@Valid RevbudgetMonPrep vo, HttpServletRequest request, HttpServletResponse response) {

        // Reads the detail rows bound onto vo from the request. Nothing is saved, and no manager
        // is called anywhere in this handler.
        List<RevbudgetMonPrepDtl> preDtls = vo.getRevbudgetMonPrepDtls();
        
        // A null or empty detail list skips the loop. One row prints one line with its item key
        // and item number on standard output.
        if(preDtls!=null && preDtls.size()>0){
        	for(RevbudgetMonPrepDtl revbudgetMonPrepDtl : preDtls){
        		System.out.println("itemId===="+revbudgetMonPrepDtl.getItmBudgetKey()+"&itemNo==="+revbudgetMonPrepDtl.getItmBudgetNo());
        		
        	}
        }
        
        // Success is written whatever the list held, including when it was null.
        JsonResultUtils.writeSuccessJson(response);
    }
}
