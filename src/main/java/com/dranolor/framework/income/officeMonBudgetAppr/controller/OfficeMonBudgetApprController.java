/*
 * Exposes HTTP endpoints under /income/officeMonBudgetAppr for OfficeMonBudgetAppr headers and
 * their OfficeMonBudgetApprDTL details, and every endpoint delegates to
 * OfficeMonBudgetApprManager. The four listing endpoints build a search map from the request,
 * query the manager and write JSON. They write a bare list when no PageDesc is bound, and
 * otherwise objList, pageDesc and ORDER_BY. Three of them first pass an ordering column to
 * LogicUtil.setPageDesc. Write endpoints pass the login user to the manager (delete passes its
 * code and name in a map instead) and reply with blank JSON. Header keys arrive in the path, and
 * form fields bind to the header and detail objects at the same time.
 */
package com.dranolor.framework.income.officeMonBudgetAppr.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.income.officeMonBudgetAppr.po.OfficeMonBudgetAppr;
import com.dranolor.framework.income.officeMonBudgetAppr.po.OfficeMonBudgetApprDTL;
import com.dranolor.framework.income.officeMonBudgetAppr.service.OfficeMonBudgetApprManager;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/income/officeMonBudgetAppr")
public class OfficeMonBudgetApprController extends BaseController {

    /**
     * Injected by Spring; every endpoint below goes through it.
     */
    @Resource
    protected OfficeMonBudgetApprManager officeMonBudgetApprManager;

    /**
     * GET on the base path lists headers filtered by the request parameters, passing
     * MON_PREPARE_ID as the ordering column.
     */
    @RequestMapping(method = RequestMethod.GET)
    public void list(String[] field, PageDesc pageDesc,  HttpServletRequest request,
                     HttpServletResponse response, String id) {
        Map<String, Object> searchcolumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchcolumn, "MON_PREPARE_ID");
        // The flag is put after the request fields are read, so any delFlag value sent by the
        // client is overwritten with "0".
        searchcolumn.put("delFlag", "0");
        List<OfficeMonBudgetAppr> listObjects = officeMonBudgetApprManager.listObjects(searchcolumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchcolumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    @RequestMapping(value = "listForeign/{key}", method = RequestMethod.GET)
    public void foreignList(@PathVariable String key,String[] field, PageDesc pageDesc,  HttpServletRequest request,
                     HttpServletResponse response, String id) {
        Map<String, Object> searchcolumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchcolumn, "MON_PREPARE_DTL_ID");
        // The path key reaches the detail query under tmplIdAdd. Unlike list, this endpoint adds
        // no delFlag filter.
        searchcolumn.put("tmplIdAdd", key);

        List<OfficeMonBudgetApprDTL> listObjects = officeMonBudgetApprManager.listForeignObjects(searchcolumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchcolumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * The header is saved first with audit state "10". The detail is then saved once as a new
     * row of that header, with its id cleared to an empty string.
     */
    @RequestMapping(method = RequestMethod.POST)
    public void save(@Valid OfficeMonBudgetAppr vo, @Valid OfficeMonBudgetApprDTL voDTL,HttpServletRequest request, HttpServletResponse response) {
        vo.setAuditState("10");//审核完成
        officeMonBudgetApprManager.save(vo, getLoginUser(request));
        voDTL.setMonPrepareDtlId("");
        // Read after the header is saved, so the detail picks up whatever id the header holds at
        // that point.
        voDTL.setMonPrepareId(vo.getMonPrepareId());
        officeMonBudgetApprManager.saveForeign(voDTL, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }


    /**
     * The path key is set as the header id, on the header and on the detail, which is updated
     * once by its own monPrepareDtlId.
     */
    @RequestMapping(value = "/updateForeignList/{key}", method = RequestMethod.POST)
    public void updateForeignList(@Valid OfficeMonBudgetAppr vo, @Valid OfficeMonBudgetApprDTL voDTL,
            @PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        vo.setMonPrepareId(key);
        officeMonBudgetApprManager.updObjectById(vo, getLoginUser(request));
        voDTL.setMonPrepareId(key);
        officeMonBudgetApprManager.updForeignObjectById(voDTL, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }


    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // The manager receives the path key under ProjectKey and the login user's code and name as
        // updator fields, and updDate is sent as the literal string "sysdate".
        Map<String, String> map = new HashMap<String, String>();
        map.put("ProjectKey",key);
        map.put("updator", getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        officeMonBudgetApprManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * The keys path segment goes to the manager as one unsplit string, together with the login
     * user.
     */
    @RequestMapping(value = "/submitState/{keys}", method = RequestMethod.POST)
    public void submitState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        officeMonBudgetApprManager.submitState(keys,getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * Mirrors submitState, calling the manager's withDrawState with the raw keys string.
     */
    @RequestMapping(value = "/withDrawState/{keys}", method = RequestMethod.POST)
    public void withDrawState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        officeMonBudgetApprManager.withDrawState(keys,getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value = "/listAud", method = RequestMethod.GET)
    public void listAud(String[] field, PageDesc pageDesc,  HttpServletRequest request,
                        HttpServletResponse response, String id) {
        Map<String, Object> searchcolumn = convertSearchColumn(request);
        // Passes CRE_DATE DESC as the ordering. delFlag "0" and budgetPrepareType "dept" are then
        // forced into the filter whatever the request sent.
        LogicUtil.setPageDesc(searchcolumn, "CRE_DATE DESC");
        System.out.println(searchcolumn.get("auditState"));
        searchcolumn.put("delFlag", "0"); /*审核状态：01-拟稿中；02-已上报；10-审核完成；20-已暂存；21-审核中；*/
        searchcolumn.put("budgetPrepareType", "dept");/*只能查询科室*/
        if (!"20".equals(searchcolumn.get("auditState"))) {
            searchcolumn.put("auditState", searchcolumn.get("auditState"));
        }else{
            searchcolumn.put("auditState", "20");  //暂存审核
        }
        // Uses the same manager listing as list; only the filter and the ordering differ.
        List<OfficeMonBudgetAppr> listObjects = officeMonBudgetApprManager.listObjects(searchcolumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchcolumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    //增加修改页面list
    @RequestMapping(value = "/listAudit/{monPrepareId}", method = RequestMethod.GET)
    public void listAudit(String[] field, PageDesc pageDesc,
                           @PathVariable String monPrepareId,
                           HttpServletRequest request,
                          HttpServletResponse response) {
        Map<String, Object> searchcolumn = convertSearchColumn(request);
        // Starts empty, so an empty monPrepareId skips the query and yields an empty JSON list. A
        // non-empty id replaces any monPrepareId taken from the request parameters.
        List<OfficeMonBudgetApprDTL> listObjects = new ArrayList<>();
        if (!StringUtil.isNullOrEmpty(monPrepareId)) {
            searchcolumn.put("monPrepareId",monPrepareId);
            listObjects = officeMonBudgetApprManager.listForeignAudObjects(searchcolumn, pageDesc);
            if(listObjects!=null && !listObjects.isEmpty()) {
                for (OfficeMonBudgetApprDTL officeMonBudgetApprDTL : listObjects) {
                    // Details with no audit state are returned as "01". Only the response objects
                    // change, since nothing is saved here.
                    if (StringUtil.isNullOrEmpty(officeMonBudgetApprDTL.getAuditState())) {
                        officeMonBudgetApprDTL.setAuditState("01");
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
            resData.addResponseData("ORDER_BY", searchcolumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    //保存审核状态
    @RequestMapping(value = "/updateForeignAudList", method = RequestMethod.POST)
    public void updateForeignAudList(@Valid OfficeMonBudgetAppr vo,HttpServletRequest request, HttpServletResponse response) {
        // The empty list is only the fallback for a null vo. When vo is bound, the getter's value
        // is passed on unchanged, null included.
        List<OfficeMonBudgetApprDTL> list = new ArrayList<>();
        if (vo != null) {
            list = vo.getOfficeMonBudgetApprDTLs();
        }
        officeMonBudgetApprManager.updateForeignAudList(list, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    //上报
    @RequestMapping(value = "/audit", method = RequestMethod.POST)
    public void audit(@Valid OfficeMonBudgetAppr vo, HttpServletRequest request, HttpServletResponse response) {
        // The whole bound header, with any detail list bound to it, goes to the manager's audit
        // call along with the login user.
        officeMonBudgetApprManager.audit(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
}
