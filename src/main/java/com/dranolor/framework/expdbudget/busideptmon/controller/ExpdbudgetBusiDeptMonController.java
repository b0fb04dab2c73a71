/*
 * Spring MVC endpoints under /expdbudget/busideptmon for monthly budget prepare records whose
 * prepare type is "busi", and for their detail rows. Header records go through
 * ExpdbudgetMonPrepareManager and detail rows through ExpdbudgetMonPrepareDtlManager. Each list
 * endpoint follows the same steps. It turns request parameters into a search map, adds fixed
 * filters and queries. Without a paging descriptor it writes a bare JSON list; otherwise it writes
 * objList, pageDesc and ORDER_BY. Write endpoints stamp the logged-in user and reply with blank
 * JSON.
 */
package com.dranolor.framework.expdbudget.busideptmon.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepare;
import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepareDtl;
import com.dranolor.framework.expdbudget.hospmon.service.ExpdbudgetMonPrepareDtlManager;
import com.dranolor.framework.expdbudget.hospmon.service.ExpdbudgetMonPrepareManager;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

import io.netty.util.internal.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
@RequestMapping("/expdbudget/busideptmon")
public class ExpdbudgetBusiDeptMonController extends BaseController {

    @Resource
    protected ExpdbudgetMonPrepareManager expdbudgetMonPrepareManager;

    @Resource
    protected ExpdbudgetMonPrepareDtlManager expdbudgetMonPrepareDtlManager;

    /**
     * Lists prepare headers that are not deleted, with "CRE_DATE DESC" handed to LogicUtil as the
     * default order.
     */
    @RequestMapping(value = "/list", method = RequestMethod.GET)
    public void listDept(String[] field, PageDesc pageDesc,
                         HttpServletRequest request,
                         HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // These puts come after convertSearchColumn, so any delFlag or budgetPrepareType sent by
        // the client is overwritten.
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "busi");
        // Without a "search" parameter the list is limited to the next account year, so a plain
        // first load shows the year being budgeted.
        if(searchColumn.get("search") == null)
        {
            Calendar cal = Calendar.getInstance();
            // Current calendar year plus one, stored as text: a request made in year N filters
            // accountYear "N+1".
            int year = cal.get(Calendar.YEAR)+1;
            searchColumn.put("accountYear", String.valueOf(year));
        }
        List<ExpdbudgetMonPrepare> listObjects = expdbudgetMonPrepareManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;     
        // A null paging descriptor means the bare list is written with no paging wrapper.
        if(null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        // ORDER_BY is echoed from the search map, where LogicUtil.setPageDesc may have placed it,
        // so the client can see the sort in effect.
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    /**
     * Returns the non-deleted detail rows of one prepare header. Each row gets a default audit
     * state and a computed difference before it is written.
     */
    @RequestMapping(value = "/listForeignAudit/{monPrepareId}", method = RequestMethod.GET)
    public void listForeignAudit(String[] field, PageDesc pageDesc, @PathVariable String monPrepareId,
                                 HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        List<ExpdbudgetMonPrepareDtl> listObjects = new ArrayList<>();
        // An empty id skips the query, and the empty list is written in the chosen response shape.
        if (!StringUtil.isNullOrEmpty(monPrepareId)) {
            searchColumn.put("monPrepareId", monPrepareId);
            searchColumn.put("delFlag", "0");
            listObjects = expdbudgetMonPrepareDtlManager.listObjects(searchColumn,pageDesc);

            if (listObjects != null && !listObjects.isEmpty()){
                for (int i = 0; i < listObjects.size(); i++) {
                    ExpdbudgetMonPrepareDtl expdbudgetMonPrepareDtl = listObjects.get(i);
                    // Rows with no audit state are reported as "01". The value is set only on the
                    // returned objects, and this method never saves them.
                    if (StringUtil.isNullOrEmpty(expdbudgetMonPrepareDtl.getAuditState())) {
                        listObjects.get(i).setAuditState("01");
                    }

                    // 相差额
                    if(expdbudgetMonPrepareDtl.getYearPlanVal() != null
                            && expdbudgetMonPrepareDtl.getMonPlanValTot() != null){
                        // Both values are read through toString and trimmed, so any numeric type
                        // works. Text that is not a number makes parseDouble throw
                        // NumberFormatException.
                        String yearPlanVal = expdbudgetMonPrepareDtl.getYearPlanVal().toString().trim();
                        String monPlanValTot = expdbudgetMonPrepareDtl.getMonPlanValTot().toString().trim();
                        if(StringUtils.isNotEmpty(yearPlanVal) && StringUtils.isNotEmpty(monPlanValTot)) {
                            // Year plan minus monthly total, stored as text. For example, 1200 and
                            // 1000.5 give "199.5", equal values give "0.0", and months above the
                            // year plan give a negative figure.
                            Double d = new Double(Double.parseDouble(yearPlanVal) - Double.parseDouble(monPlanValTot));
                            expdbudgetMonPrepareDtl.setMaigrn(d.toString());
                        }
                    }
                }
            }
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;      
        if(null == pageDesc) {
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
     * The prepare type is forced to "busi" whatever was posted. saveOrupdate then receives the
     * login user along with the record.
     */
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public void saveDept(@Valid ExpdbudgetMonPrepare vo,
                         HttpServletRequest request,
                         HttpServletResponse response) {
        vo.setBudgetPrepareType("busi");
        expdbudgetMonPrepareManager.saveOrupdate(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * Deletes one header by id, passing the updater's code and name along with the id.
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key,
                       HttpServletRequest request,
                       HttpServletResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("monPrepareId", key);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        // updDate carries the literal text "sysdate", not a Java date, and the manager receives it
        // as is.
        map.put("updDate", "sysdate");
        expdbudgetMonPrepareManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * The whole keys segment is passed on after unescaping. How it is split into ids is left to
     * the manager.
     */
    @RequestMapping(value = "/submitState/{keys}", method = RequestMethod.PUT)
    public void submitState(@PathVariable String keys,
                            HttpServletRequest request,
                            HttpServletResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        // The path value is HTML-unescaped before use, so "&amp;" arrives as "&".
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        expdbudgetMonPrepareManager.submitState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * Same map shape as submitState, routed to withdrawState.
     */
    @RequestMapping(value = "/withdrawState/{keys}", method = RequestMethod.PUT)
    public void withdrawState(@PathVariable String keys,
                              HttpServletRequest request,
                              HttpServletResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        expdbudgetMonPrepareManager.withdrawState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * Same as listDept, except that when the client sends no auditState the list is limited to
     * state "20".
     */
    @RequestMapping(value = "/listAud", method = RequestMethod.GET)
    public void listUnitAud(String[] field, PageDesc pageDesc,
                             HttpServletRequest request,
                             HttpServletResponse response, String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        
        // auditState is read before the fixed filters are added. None of those puts touch it, so a
        // value sent by the client is kept.
        Object auditState=searchColumn.get("auditState");

        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "busi");
        
        if(auditState==null) {
        	searchColumn.put("auditState", "20");
        }
        if(searchColumn.get("search") == null)
        {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR)+1;
            searchColumn.put("accountYear", String.valueOf(year));
        }
        List<ExpdbudgetMonPrepare> listObjects = expdbudgetMonPrepareManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;     
        if(null == pageDesc) {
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
     * Sends the posted detail rows to the manager together with the login user. A null vo gives an
     * empty list.
     */
    @RequestMapping(value = "/updateForeignAudList", method = RequestMethod.POST)
    public void updateForeignAudList(@Valid ExpdbudgetMonPrepare vo,
                            HttpServletRequest request,
                            HttpServletResponse response) {
        List<ExpdbudgetMonPrepareDtl> list = new ArrayList<>();
        if(vo != null){
            list = vo.getExpdbudgetMonPrepareDtls();
        }
        expdbudgetMonPrepareDtlManager.updateFuncdeptMomDtlList(list, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * Marks the header as passed only when every posted detail has the pass state; otherwise the
     * posted header is saved unchanged. For example, 2 passing rows out of 3 give count 2, which
     * is not 3, so the state is not changed.
     */
    @RequestMapping(value = "/audit", method = RequestMethod.POST)
    public void upEdit(@Valid ExpdbudgetMonPrepare vo,
                       HttpServletRequest request,
                       HttpServletResponse response) {
        // No detail rows posted is taken as the empty list
        List<ExpdbudgetMonPrepareDtl> list = vo.getExpdbudgetMonPrepareDtls() == null ? new ArrayList<>() : vo.getExpdbudgetMonPrepareDtls();
        int count = 0 ;
        // Count the details whose trimmed audit state is "01"; a detail sent without one does not
        // count.
        for (int i = 0; i<list.size(); i++){
            ExpdbudgetMonPrepareDtl dtl = list.get(i);
            if(dtl.getAuditState() != null && dtl.getAuditState().trim().equals(BussiConsts.DTL_AUTHSTATE_PASS)){
                count++;
            }
        }
        // With no details both sides are 0, so an empty list counts as fully passed.
        if(count == list.size()){
            vo.setAuditState(BussiConsts.AUDIT_STATE_PAS);
            // The audit date is stored as text in the server's default time zone. A new
            // SimpleDateFormat is made on each call because instances are not thread-safe to
            // share.
            SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
            vo.setAuditDate(sdf.format(new Date()));
        }
        expdbudgetMonPrepareManager.saveOrupdate(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
}
