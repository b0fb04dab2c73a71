/*
 * Serves JSON endpoints for template authorization detail rows: listing them by template, listing
 * templates, listing budget departments for a template, fetching one row, saving and deleting.
 * Each list endpoint builds a filter map from request parameters, passes "CRE_DATE DESC" to
 * LogicUtil.setPageDesc, sets delFlag to "0" and queries a manager. It then writes either the bare
 * list when pageDesc is null or a wrapper holding objList, pageDesc and ORDER_BY. The save and
 * delete endpoints pass the logged-in user from the request to PlanTmplAuthDtlManager.
 */
package com.dranolor.framework.plan.plantmplauth.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;
import com.dranolor.framework.plan.plantmpl.service.PlanTmplManager;
import com.dranolor.framework.plan.plantmplauth.po.PlanTmplAuthDtl;
import com.dranolor.framework.plan.plantmplauth.service.PlanTmplAuthDtlManager;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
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
@RequestMapping("/budget/planTmplAuthDtl")
public class PlanTmplAuthDtlController extends BaseController {

	@Resource
	protected PlanTmplAuthDtlManager planTmplAuthDtlManager;
	
	@Resource
	protected PlanTmplManager planTmplManager;
	
	/**
     * 预算模板权限明细
     * 
     */
    @RequestMapping(value = "getlist/{key}", method = RequestMethod.GET)
    public void list(String[] field, PageDesc pageDesc, @PathVariable String key, HttpServletRequest request,
    		HttpServletResponse response) {
        // The path key is put after the request filters are read, so it overrides any tmplKey
        // parameter; delFlag is forced to "0" the same way.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");
        searchColumn.put("tmplKey", key);
        List<PlanTmplAuthDtl> listObjects = this.planTmplAuthDtlManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // A null pageDesc yields the plain list array; otherwise the same pageDesc object given to
        // the manager is echoed back beside the rows and the ORDER_BY value.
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
    
    @RequestMapping(value = "/planTmpl", method = RequestMethod.GET)
    public void planTmplList(String[] field, PageDesc pageDesc,  HttpServletRequest request,HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // Without a search parameter the list is limited to accountYear equal to the current
        // calendar year plus one; when search is present, accountYear comes only from the request.
        if (searchColumn.get("search") == null) {
        	Calendar cal = Calendar.getInstance();
	        int year = cal.get(Calendar.YEAR) + 1;
	        searchColumn.put("accountYear", String.valueOf(year));
        }      
        searchColumn.put("delFlag", "0");
        // Template rows come from PlanTmplManager, not the authorization manager, but follow the
        // same paging and output path as the other lists.
        List<PlanTmpl> listObjects = this.planTmplManager.listObjects(searchColumn, pageDesc);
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
    
    @RequestMapping(value = "/budgetDept/{ishas}", method = RequestMethod.GET)
    public void budgetDeptList(String[] field, @PathVariable String ishas, PageDesc pageDesc,  HttpServletRequest request,HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // A present isSelect parameter takes precedence over the path value: ishas is cleared so
        // the else branch below runs.
        Object isSel = searchColumn.get("isSelect");
        if(isSel != null) {
        	ishas="";
        }
        List<PlanTmplAuthDtl> plist= new ArrayList<>();
        searchColumn.put("delFlag", "0");
        // A non-empty ishas is used as the template key for a plain authorization detail listing.
        if(!(StringUtil.isNullOrEmpty(ishas))) {
        	searchColumn.put("tmplKey", ishas);
        	plist = planTmplAuthDtlManager.listObjects(searchColumn, pageDesc);
        }else {        	
        	// isSelect must hold at least three ';'-separated parts: template key, account year
        	// and content type, in that order. For example "k1;y1;c1" sets tmplKey k1, accountYear
        	// y1 and tmplContType c1; fewer parts throw ArrayIndexOutOfBoundsException.
        	String[] params = isSel.toString().split(";");
        	searchColumn.put("tmplKey",params[0]);
        	searchColumn.put("accountYear",params[1]);
        	searchColumn.put("tmplContType",params[2]);
        	// This branch also filters on isUse "1" and queries listObjectsBudgetDept instead of
        	// listObjects.
        	searchColumn.put("isUse","1");
        	plist = planTmplAuthDtlManager.listObjectsBudgetDept(searchColumn, pageDesc);
        }        
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(plist, response, simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(plist));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }
    
    /**
     * The path value goes straight to getObjectById, and the result is written as JSON exactly as
     * returned.
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.GET)
    public void detail(@PathVariable String key, HttpServletResponse response) {
    	PlanTmplAuthDtl vo = this.planTmplAuthDtlManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }
	
	/**
     * 更新 单表信息
     */
    @RequestMapping(method = { RequestMethod.POST })
    public void save(@Valid PlanTmpl vo, HttpServletRequest request, HttpServletResponse response) {

    	// The request binds to a PlanTmpl rather than a detail row, and saveOneOrMore receives
    	// that template with the logged-in user; a blank JSON body is written on success.
    	planTmplAuthDtlManager.saveOneOrMore(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
    
    @RequestMapping(value = "/{keys}/{tmplKey}", method = { RequestMethod.DELETE })
    public void delete(@PathVariable String keys, @PathVariable String tmplKey, HttpServletRequest request, HttpServletResponse response) {
    	
    	// keys arrives as one path segment and is handed over as the raw string together with
    	// tmplKey and the login user.
    	planTmplAuthDtlManager.deleteObjectById(keys, tmplKey, getLoginUser(request));
    	JsonResultUtils.writeBlankJson(response);
    }
	
}
