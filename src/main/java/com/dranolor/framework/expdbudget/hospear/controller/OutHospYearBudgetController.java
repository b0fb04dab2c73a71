/*
 * Serves the HTTP endpoints under /expdbudget/hospear for yearly budget preparation records of two
 * kinds, "dept" and "unit", plus their detail rows and their submit, withdraw and audit steps.
 * Each list endpoint follows the same path: convertSearchColumn turns the request parameters into
 * a filter map, LogicUtil.setPageDesc is given a default order, fixed filters are added,
 * OutHospYearBudgetManager runs the query, and the result is written as JSON. Write endpoints
 * build either the bound OutHospYearBudget or a map carrying the login user's code and name, pass
 * it to the manager, and reply with blank JSON. The injected manager is the only state the
 * endpoints share.
 */
package com.dranolor.framework.expdbudget.hospear.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.expdbudget.hospear.po.OutHospYearBudget;
import com.dranolor.framework.expdbudget.hospear.po.OutHospYearBudgetDTL;
import com.dranolor.framework.expdbudget.hospear.service.OutHospYearBudgetManager;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

import io.netty.util.internal.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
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

/**
 *  年度预算编制管理控制类
 */

@Controller
@RequestMapping("/expdbudget/hospear")
public class OutHospYearBudgetController extends BaseController {
    /**
     * Every endpoint reads and writes through this one manager; the controller keeps no other
     * fields.
     */
    @Resource
    protected OutHospYearBudgetManager outHospYearBudgetManager;
    //处室编制目录展示
    @RequestMapping(value = "/listDept", method = RequestMethod.GET)
    public void listDept(String [] field, PageDesc pageDesc, HttpServletRequest request,
                         HttpServletResponse response, String id) {
        // The fixed keys are put after the request parameters are copied in, so a client-sent
        // delFlag or budgetPrepareType is replaced rather than honoured.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // YEAR_PREPARE_NO is the default order handed to LogicUtil; the ORDER_BY echoed in the
        // paged reply is read back from this same map after the query.
        LogicUtil.setPageDesc(searchColumn, "YEAR_PREPARE_NO");
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "dept");
        List<OutHospYearBudget> listObjects = this.outHospYearBudgetManager.listObjects(
            searchColumn, pageDesc);
        // A null filter is passed to both writers below.
        SimplePropertyPreFilter simplePropertyPreFilter = null;

        // With no PageDesc bound the reply is the bare list; otherwise it is an envelope holding
        // objList, pageDesc and ORDER_BY, so clients must handle both shapes.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    //单位编制目录展示
    @RequestMapping(value = "/listUnit", method = RequestMethod.GET)
    public void listUnit(String [] field, PageDesc pageDesc, HttpServletRequest request,
                         HttpServletResponse response, String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // Same flow as listDept, but filtered to "unit" and ordered by ACCOUNT_YEAR DESC by
        // default.
        LogicUtil.setPageDesc(searchColumn, "ACCOUNT_YEAR DESC");
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "unit");
        List<OutHospYearBudget> listObjects = this.outHospYearBudgetManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;

        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    //外部信息导入
    @RequestMapping(value = "listForeign/{key}", method = RequestMethod.GET)
    public void foreignList(@PathVariable String key, String [] field, PageDesc pageDesc, HttpServletRequest request,
                            HttpServletResponse response, String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // Detail rows default to ordering by ITM_BUDGET_NO.
        LogicUtil.setPageDesc(searchColumn, "ITM_BUDGET_NO");
        List<OutHospYearBudgetDTL> listObjects = new ArrayList<>();
        // The key "addInit" skips the query and answers with an empty list, still wrapped in the
        // envelope when a PageDesc is bound; any other key becomes the tmplIdAdd filter.
        if(!"addInit".equals(key)){
            searchColumn.put("tmplIdAdd", key);
            listObjects = outHospYearBudgetManager.listForeignObjects(searchColumn, pageDesc);
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    //外部信息审批页面编辑展示
    @RequestMapping(value = "/listForeignAudit/{yearPrepareId}", method = RequestMethod.GET)
    public void listForeignAudit(String[] field, PageDesc pageDesc, @PathVariable String yearPrepareId, HttpServletRequest request, HttpServletResponse response) {
        // No default order is set here, unlike the header lists, and no delFlag or type filter is
        // added; only yearPrepareId narrows the query.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        List<OutHospYearBudgetDTL> listObjects = new ArrayList<>();
        // A null or empty yearPrepareId yields an empty list without calling the manager.
        if(!StringUtil.isNullOrEmpty(yearPrepareId)){
            searchColumn.put("yearPrepareId", yearPrepareId);
            listObjects = outHospYearBudgetManager.listForeignAudObjects(searchColumn, pageDesc);
            // A null result from the manager skips the loop and is written out as is.
            if(listObjects != null && !listObjects.isEmpty()){
                for(OutHospYearBudgetDTL outHospYearBudgetDTL : listObjects){
                    // Balance is refVal minus budgetPlanVal, only when both are given. Example:
                    // refVal "500" and budgetPlanVal "320" give balance "180", "500.5" and "320"
                    // give "180.5". A plan above the reference gives a negative balance.
                    if (StringUtils.isNotBlank(outHospYearBudgetDTL.getRefVal()) && StringUtils.isNotBlank(outHospYearBudgetDTL.getBudgetPlanVal())) {
                        // trim lets padded values such as " 500 " parse, and toPlainString keeps
                        // the text free of exponent form; a non-numeric value makes the BigDecimal
                        // constructor throw NumberFormatException, which ends the whole request.
                        // Rows missing either value keep whatever balance they already had.
                        outHospYearBudgetDTL.setBalance(new BigDecimal(outHospYearBudgetDTL.getRefVal().trim()).subtract(new BigDecimal(outHospYearBudgetDTL.getBudgetPlanVal().trim())).toPlainString());
                    }
                }
            }
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    //保存处室编制
    @RequestMapping(value = "/saveDept", method = RequestMethod.POST)
    public void saveDept(@Valid OutHospYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
        //设置预算目录分类广义处室编制
        vo.setBudgetPrepareType("dept");
        // The type is forced before saving, so a posted budgetPrepareType is overwritten and the
        // record appears in listDept and listDeptAud, which filter on "dept".
        outHospYearBudgetManager.saveOrupdate(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    //保存单位编制
    @RequestMapping(value = "/saveUnit", method = RequestMethod.POST)
    public void saveUnit(@Valid OutHospYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
        //设置预算目录分类广义单位编制
        vo.setBudgetPrepareType("unit");
        // Forced to "unit" so the record appears in listUnit and listUnitAud.
        outHospYearBudgetManager.saveOrupdate(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    //处室编制，单位编制删除
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // One delete endpoint serves both kinds; the key goes in as ProjectKey together with the
        // user's code and name. updDate is the literal text "sysdate", not a Java date.
        Map<String, String> map = new HashMap<>();
        map.put("ProjectKey", key);
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        this.outHospYearBudgetManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    //提交状态
    @RequestMapping(value = "/submitState/{keys}", method = RequestMethod.POST)
    public void submitState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        // Same map shape as delete, but the path value is named keys and may carry several
        // identifiers in one string for the manager to handle.
        Map<String, String> map = new HashMap<>();
        //keys需要先做HTML反转义
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        // The keys reach the manager as one string. Example: "&amp;" in the path arrives as "&".
        this.outHospYearBudgetManager.submitState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    //撤回状态
    @RequestMapping(value = "/withDrawState/{keys}", method = RequestMethod.POST)
    public void withDrawState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        // Mirrors submitState: identical map contents, only the manager call differs.
        Map<String, String> map = new HashMap<>();
        //keys需要先做HTML反转义
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        this.outHospYearBudgetManager.withDrawState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * auditState is read before any fixed key is added, so only a client-supplied value counts;
     * when it is null the filter becomes "20", while any non-null value, even an empty one, is
     * kept.
     */
    @RequestMapping(value = "/listUnitAud", method = RequestMethod.GET)
    public void listUnitAud(String [] field, PageDesc pageDesc, HttpServletRequest request,
                            HttpServletResponse response, String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        Object auditState = searchColumn.get("auditState");
        // Audit lists sort newest first by CRE_DATE instead of by year or prepare number.
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "unit");
        //未指定审核状态时默认查询状态 20
        if(auditState == null){
            searchColumn.put("auditState", "20");
        }
        List<OutHospYearBudget> listObjects = this.outHospYearBudgetManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;

        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * Counterpart of listUnitAud for "dept" records, with the same "20" default when auditState is
     * absent.
     */
    @RequestMapping(value = "/listDeptAud", method = RequestMethod.GET)
    public void listDeptAud(String [] field, PageDesc pageDesc, HttpServletRequest request,
                            HttpServletResponse response, String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        Object auditState = searchColumn.get("auditState");
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "dept");
        if(auditState == null){
            searchColumn.put("auditState", "20");
        }
        List<OutHospYearBudget> listObjects = this.outHospYearBudgetManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;

        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * Uses the same manager query as listForeignAudit, but instead of computing a balance it fills
     * in auditState.
     */
    @RequestMapping(value = "/listAudit/{yearPrepareId}", method = RequestMethod.GET)
    public void listAudit(String[] field, PageDesc pageDesc, @PathVariable String yearPrepareId, HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        List<OutHospYearBudgetDTL> listObjects = new ArrayList<>();
        if(!StringUtil.isNullOrEmpty(yearPrepareId)){
            searchColumn.put("yearPrepareId", yearPrepareId);
            listObjects = outHospYearBudgetManager.listForeignAudObjects(searchColumn, pageDesc);
            if(listObjects != null && !listObjects.isEmpty()){
                for(OutHospYearBudgetDTL outHospYearBudgetDTL : listObjects){
                    // Rows with no audit state are given "01" in the returned objects only;
                    // nothing is saved here.
                    if(StringUtil.isNullOrEmpty(outHospYearBudgetDTL.getAuditState())){
                        outHospYearBudgetDTL.setAuditState("01");
                    }
                }
            }
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }



    /**
     * Only the detail rows of the bound record are used; its header fields are ignored.
     */
    @RequestMapping(value = "/updateForeignAudList", method = RequestMethod.POST)
    public void updateForeignAudList(@Valid OutHospYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
        List<OutHospYearBudgetDTL> list = new ArrayList<>();
        // If vo is null an empty list goes to the manager; otherwise the getter's result is passed
        // unchanged.
        if(vo != null){
            list = vo.getOutHospYearBudgetDTLs();
        }
        outHospYearBudgetManager.updateForeignAudList(list, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value = "/audit", method = RequestMethod.POST)
    public void audit(@Valid OutHospYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
        // The whole bound record and the login user go to the manager, which decides what the
        // audit changes.
        outHospYearBudgetManager.audit(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
}
