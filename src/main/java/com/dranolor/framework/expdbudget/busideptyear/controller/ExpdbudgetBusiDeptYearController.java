/*
 * Serves the HTTP endpoints for yearly budget prepare records of type "busi" and their
 * foreign-audit detail rows, handing every read and write to the injected
 * OutHospYearBudgetManager. The two header listings turn request parameters into a search map, add
 * fixed filters and a default account year, then write either a bare JSON array when pageDesc is
 * null or a ResponseData envelope holding objList, pageDesc and ORDER_BY. The foreign-audit
 * listing gives each row a computed balance before writing it the same way. Write endpoints pass
 * the bound object, or a map of keys plus the login user's code and name, to the manager and
 * answer with blank JSON.
 */
package com.dranolor.framework.expdbudget.busideptyear.controller;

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
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * @ClassName ExpdbudgetBusiDeptYearController
 * @Description 业务（设备）费部门面预算填写
 **/
@Controller
@RequestMapping("/expdbudget/busideptyear")
public class ExpdbudgetBusiDeptYearController extends BaseController {

    /**
     * Sole collaborator of the controller; each endpoint delegates its query or update to it.
     */
    @Resource
    private OutHospYearBudgetManager outHospYearBudgetManager;

    /**
     * Header listing for the filling page: YEAR_PREPARE_NO is the order clause handed to
     * LogicUtil.setPageDesc, and rows are limited to delFlag "0" and type "busi".
     */
    @RequestMapping(value = "/list", method = RequestMethod.GET)
    public void listDept(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response,
                         String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "YEAR_PREPARE_NO");
        // These puts come after convertSearchColumn, so they replace any request parameter of the
        // same name and a caller cannot list deleted rows or other budget types here.
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "busi");
        // Without a "search" parameter the list is pinned to the following year: a call made
        // during year N filters accountYear on N+1, as a string. Once "search" is present,
        // accountYear comes only from the request, and an absent value adds no year filter here.
        if(searchColumn.get("search") == null){
        	Calendar cal = Calendar.getInstance();
        	int year= cal.get(Calendar.YEAR) + 1;//当前年份，系统默认查询下一审批年
        	searchColumn.put("accountYear", String.valueOf(year));
        }
        List<OutHospYearBudget> listObjects = outHospYearBudgetManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // A null pageDesc yields the plain array with no paging data.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        }
        // Paged reply: rows go through SysDaoOptUtils.objectsToJSONArray, and ORDER_BY echoes
        // whatever the search map holds under that key, which may be null.
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    /**
     * @param field
     * @param pageDesc
     * @param yearPrepareId
     * @param request
     * @param response
     * @return void
     * @Name listForeignAudit
     * @Description 查询外审明细list，并计算余额
     **/
    @RequestMapping(value = "/listForeignAudit/{yearPrepareId}", method = RequestMethod.GET)
    public void listForeignAudit(String[] field,
                                 PageDesc pageDesc,
                                 @PathVariable String yearPrepareId,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {

        // Foreign-audit detail rows for one yearly prepare record, each given a balance of plan
        // value minus reference value.
        Map<String, Object> searchColumn = convertSearchColumn(request);

        // Starts as an empty list so a blank yearPrepareId returns an empty result instead of
        // querying without the parent filter.
        List<OutHospYearBudgetDTL> listObjects = new ArrayList<>();
        if (!StringUtil.isNullOrEmpty(yearPrepareId)) {
            searchColumn.put("yearPrepareId", yearPrepareId);

            listObjects = outHospYearBudgetManager.listForeignAudObjects(searchColumn, pageDesc);
            //封装余额数据
            if (listObjects != null && !listObjects.isEmpty()) {
                for (OutHospYearBudgetDTL outHospYearBudgetDTL : listObjects){
                    String budgetPlanVal = outHospYearBudgetDTL.getBudgetPlanVal();
                    String refVal = outHospYearBudgetDTL.getRefVal();
                    // Balance is set only when both strings are non-empty, e.g. budgetPlanVal
                    // "1000" and refVal "250.5" give "749.5", and "800" with "800" gives "0.0"
                    // because Double.toString keeps a decimal place. Text that does not parse as a
                    // number throws NumberFormatException and the whole request fails.
                    if (StringUtils.isNotEmpty(budgetPlanVal) && StringUtils.isNotEmpty(refVal)) {
                        Double d = new Double(Double.parseDouble(budgetPlanVal) - Double.parseDouble(refVal));
                        outHospYearBudgetDTL.setBalance(d.toString());
                    }
                }
            }
        }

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
     * @param vo
     * @param request
     * @param response
     * @return void
     * @Name saveDept
     * @Description 主表数据保存或编辑
     **/
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public void saveDept(@Valid OutHospYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
        // @Valid makes Spring run bean validation on the bound header first; with no BindingResult
        // parameter a failed check raises a binding exception before this call, otherwise the
        // header and login user go to saveOrupdate.
        outHospYearBudgetManager.saveOrupdate(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * @param key
     * @param request
     * @param response
     * @return void
     * @Name delete
     * @Description 按主键删除数据
     **/
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // The path key travels under "ProjectKey" with the login user's code and name; no updDate
        // entry is added here, unlike the state changes below.
        Map<String, String> map = new HashMap<>();
        map.put("ProjectKey", key);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        outHospYearBudgetManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * @param keys
     * @param request
     * @param response
     * @return void
     * @Name submitState
     * @Description 修改状态，批量提交操作
     **/
    @RequestMapping(value = "/submitState/{keys}", method = RequestMethod.POST)
    public void submitState(@PathVariable String keys,
                            HttpServletRequest request, HttpServletResponse response) {
        // The whole path segment is passed as one "keys" string, so a batch is whatever the caller
        // encoded into that single segment; updator and updName record who submitted.
        Map<String, String> map = new HashMap<>();
        // The path segment is HTML-unescaped before the manager receives it, so entity text such
        // as "&amp;" arrives as "&". updDate carries the literal word sysdate, not a Java date.
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        outHospYearBudgetManager.submitState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * @param keys
     * @param request
     * @param response
     * @Name withDrawState
     * @Description 修改状态，批量撤回操作
     **/
    @RequestMapping(value = "/withDrawState/{keys}", method = RequestMethod.POST)
    public void withDrawState(@PathVariable String keys,
                              HttpServletRequest request, HttpServletResponse response) {
        // Same map shape as submitState, with unescaped keys, user code, user name and the sysdate
        // marker; only the manager call differs.
        Map<String, String> map = new HashMap<>();
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        outHospYearBudgetManager.withDrawState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * Header listing for the audit page; compared with listDept it sorts by CRE_DATE DESC and
     * defaults the audit state.
     */
    @RequestMapping(value = "/listAud", method = RequestMethod.GET)
    public void listUnitAud(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response,
                            String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // auditState is read before any fixed filter is added, so only a request value stops the
        // default "20" below, and such a value is kept as sent.
        Object auditState = searchColumn.get("auditState");
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "busi");
        if (auditState == null) { searchColumn.put("auditState", "20");}
        if(searchColumn.get("search") == null){
        	Calendar cal = Calendar.getInstance();
        	int year= cal.get(Calendar.YEAR) + 1;//当前年份，系统默认查询下一审批年
        	searchColumn.put("accountYear", String.valueOf(year));
        }
        List<OutHospYearBudget> listObjects = outHospYearBudgetManager.listObjects(searchColumn, pageDesc);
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
     * @param vo
     * @param request
     * @param response
     * @return void
     * @Name updateForeignAudList
     * @Description 外审数据修改并保存
     **/
    @RequestMapping(value = "/updateForeignAudList", method = RequestMethod.POST)
    public void updateForeignAudList(@Valid OutHospYearBudget vo,
                                     HttpServletRequest request,
                                     HttpServletResponse response) {

        // Only the detail rows reach the manager; header fields of vo are not passed. A null vo
        // gives an empty list, while a null list from the getter is forwarded as null.
        List<OutHospYearBudgetDTL> list = new ArrayList<>();
        if (vo != null) {
            list = vo.getOutHospYearBudgetDTLs();
        }
        outHospYearBudgetManager.updateForeignAudList(list, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * @param vo
     * @param request
     * @param response
     * @return void
     * @Name audit
     * @Description 审核操作
     **/
    @RequestMapping(value = "/audit", method = RequestMethod.POST)
    public void audit(@Valid OutHospYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
        // The whole validated header plus the login user go to the manager's audit call; the reply
        // carries no data.
        outHospYearBudgetManager.audit(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
}
