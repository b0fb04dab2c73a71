/*
 * Spring MVC controller for yearly budget records whose prepare type is "func", and for their
 * detail lines, with every read and write handed to OutHospYearBudgetManager. The list endpoints
 * build a search map from the request, add fixed filters or defaults, and query the manager. They
 * then write either the bare list when pageDesc is null, or a ResponseData envelope holding
 * objList, pageDesc and ORDER_BY. The write endpoints (save, delete, submit, withdraw, detail
 * update, audit) pass the login user's details to the manager and answer with blank JSON. No state
 * is kept between requests apart from the injected manager.
 */
package com.dranolor.framework.expdbudget.funcdeptyear.controller;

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

import java.util.ArrayList;
import java.util.Calendar;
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
 * Every handler returns void and writes its JSON straight into the HttpServletResponse, so no view
 * is resolved; all paths are relative to /expdbudget/funcdeptyear.
 */
@Controller
@RequestMapping("/expdbudget/funcdeptyear")
public class FuncdeptyearController extends BaseController {
    /**
     * The only collaborator, shared by all handlers; each endpoint calls exactly one manager
     * method.
     */
    @Resource
    protected OutHospYearBudgetManager outHospYearBudgetManager;

    /**
     * 查询列表
     *
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     * @param id
     */
    @RequestMapping(value = "/listDept", method = RequestMethod.GET)
    public void listDept(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response, String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // YEAR_PREPARE_NO is handed to LogicUtil.setPageDesc as the sort key; the ORDER_BY value
        // echoed in the paged response is read back from this same map.
        LogicUtil.setPageDesc(searchColumn, "YEAR_PREPARE_NO");
        // These puts replace any same-named request parameters, so this endpoint only ever lists
        // records that are not deleted and whose prepare type is func.
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "func");
        // The account year filter is set only when the request has no "search" key. For example,
        // if Calendar reports year N, the query uses accountYear N+1 as a string; once the client
        // sends "search", no year filter is forced.
        if (searchColumn.get("search") == null) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR) + 1;
            searchColumn.put("accountYear", String.valueOf(year));
        }
        List<OutHospYearBudget> listObjects = outHospYearBudgetManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // With a null pageDesc the client gets a plain JSON array with no paging data; otherwise
        // it gets the envelope with the list, the page descriptor and the sort order.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        } else {
            ResponseData resData = new ResponseData();
            // SysDaoOptUtils converts the domain objects to a JSON array before they are added to
            // the envelope, while the unpaged branch passes the raw list to the writer.
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * 查询子明细列表
     *
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     * @param id
     */
    @RequestMapping(value = "listForeign/{key}", method = RequestMethod.GET)
    public void foreignList(@PathVariable String key, String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response, String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // Detail lines are sorted by ITM_BUDGET_NO, unlike the header list above.
        LogicUtil.setPageDesc(searchColumn, "ITM_BUDGET_NO");
        List<OutHospYearBudgetDTL> listObjects = new ArrayList<OutHospYearBudgetDTL>();
        // The key "addInit" skips the query, so the response carries an empty list. Any other key
        // is stored as tmplIdAdd and filters the detail query.
        if (!"addInit".equals(key)) {
            searchColumn.put("tmplIdAdd", key);
            listObjects = outHospYearBudgetManager.listForeignObjects(searchColumn, pageDesc);
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * 审核子明细列表
     *
     * @param field
     * @param pageDesc
     * @param yearPrepareId
     * @param request
     * @param response
     */
    @RequestMapping(value = "/listForeignAudit/{yearPrepareId}", method = {RequestMethod.GET})
    public void listForeignAudit(String[] field, PageDesc pageDesc,
                                 @PathVariable String yearPrepareId, HttpServletRequest request,
                                 HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        List<OutHospYearBudgetDTL> listObjects = new ArrayList<OutHospYearBudgetDTL>();
        // A null or empty yearPrepareId leaves the list empty and the manager is not called; the
        // empty list is still written in the chosen format.
        if (!StringUtil.isNullOrEmpty(yearPrepareId)) {
            searchColumn.put("yearPrepareId", yearPrepareId);
            listObjects = outHospYearBudgetManager
                    .listForeignAudObjects(searchColumn, pageDesc);
            if (listObjects != null && !listObjects.isEmpty()) {
                for (OutHospYearBudgetDTL outHospYearBudgetDTL : listObjects) {
                }
            }
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }

    }

    /**
     * 保存信息
     *
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(value = "/saveDept", method = RequestMethod.POST)
    public void saveDept(@Valid OutHospYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
        // The prepare type is overwritten before saving, whatever the client submitted, so saved
        // records match the func filter that listDept applies.
        vo.setBudgetPrepareType("func");
        // The bound object and the current login user go to the manager together; the response is
        // written only after the manager returns.
        outHospYearBudgetManager.saveOrupdate(vo, this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 删除预算信息
     *
     * @param key
     * @param request
     * @param response
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // ProjectKey carries the raw path key; unlike the submit and withdraw endpoints, this key
        // is not HTML-unescaped.
        Map<String, String> map = new HashMap<String, String>();
        map.put("ProjectKey", key);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        // updDate holds the literal text "sysdate" rather than a computed date; submitState and
        // withDrawState build the same three updater entries.
        map.put("updDate", "sysdate");
        outHospYearBudgetManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 提交项目
     *
     * @param keys
     * @param request
     * @param response
     */
    @RequestMapping(value = "/submitState/{keys}", method = RequestMethod.POST)
    public void submitState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        // The path segment arrives HTML-escaped, so it is unescaped before the manager sees it.
        // Without this step, entities such as &amp; would be passed through literally.
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        // Updater code and name come from the login user of this request, for the manager to
        // record with the state change.
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        outHospYearBudgetManager.submitState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 专项收回
     *
     * @param keys
     * @param request
     * @param response
     */
    @RequestMapping(value = "/withDrawState/{keys}", method = RequestMethod.POST)
    public void withDrawState(@PathVariable String keys, HttpServletRequest request,
                              HttpServletResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        // Same unescaping as submitState, so both state transitions receive keys in the same form.
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        // Only the map is passed; any validation of the keys or their current state is left to the
        // manager.
        outHospYearBudgetManager.withDrawState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 查询单位审核列表
     *
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     * @param id
     */
    @RequestMapping(value = "/listUnitAud", method = RequestMethod.GET)
    public void listUnitAud(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response, String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // auditState is read before the fixed filters are added, so the default below is applied
        // only when the client sent no audit state.
        Object auditState = searchColumn.get("auditState");
        // Audit lists sort by CRE_DATE DESC, unlike the YEAR_PREPARE_NO order used by listDept.
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");
        // The same not-deleted and func filters as listDept are forced here, but no default
        // account year is added.
        searchColumn.put("budgetPrepareType", "func");
        if (auditState == null) {
            // Without a client value, only records with audit state "20" are listed; a
            // client-supplied state replaces this default.
            searchColumn.put("auditState", "20");
        }
        List<OutHospYearBudget> listObjects = outHospYearBudgetManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * 查询审核子明细列表
     *
     * @param field
     * @param pageDesc
     * @param yearPrepareId
     * @param request
     * @param response
     */
    @RequestMapping(value = "/listAudit/{yearPrepareId}", method = {RequestMethod.GET})
    public void listAudit(String[] field, PageDesc pageDesc,
                          @PathVariable String yearPrepareId, HttpServletRequest request,
                          HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        List<OutHospYearBudgetDTL> listObjects = new ArrayList<OutHospYearBudgetDTL>();
        if (!StringUtil.isNullOrEmpty(yearPrepareId)) {
            searchColumn.put("yearPrepareId", yearPrepareId);
            // The manager query is the same as in listForeignAudit; the two endpoints differ only
            // in the loop below.
            listObjects = outHospYearBudgetManager.listForeignAudObjects(searchColumn, pageDesc);
            if (listObjects != null && !listObjects.isEmpty()) {
                // The objects returned by the manager are changed in place before serialization,
                // so the filled-in state reaches the JSON output.
                for (OutHospYearBudgetDTL outHospYearBudgetDTL : listObjects) {
                    // 未审核的明细默认审核状态为 "01"
                    if (StringUtil.isNullOrEmpty(outHospYearBudgetDTL.getAuditState())) {
                        outHospYearBudgetDTL.setAuditState("01");
                    }
                }
            }
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }

    }

    /**
     * 更新子明细审核意见
     *
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(value = "/updateForeignAudList", method = RequestMethod.POST)
    public void updateForeignAudList(@Valid OutHospYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
        // When vo is null the manager gets an empty list; otherwise it gets whatever detail list
        // was bound onto vo.
        List<OutHospYearBudgetDTL> list = new ArrayList<OutHospYearBudgetDTL>();
        if (vo != null) {
            list = vo.getOutHospYearBudgetDTLs();
        }
        // The whole detail list is handed over in a single call together with the login user.
        outHospYearBudgetManager.updateForeignAudList(list, this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 审核
     *
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(value = "/audit", method = RequestMethod.POST)
    public void audit(@Valid OutHospYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
        // The bound header object goes to the manager unchanged, with no prepare type forced here
        // as in saveDept; blank JSON is written only after the manager returns.
        outHospYearBudgetManager.audit(vo, this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
}
