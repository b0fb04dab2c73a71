/*
 * Serves the HTTP endpoints for yearly budget preparations of two kinds, dept and unit, which
 * share one entity and one manager and are told apart by budgetPrepareType. Each list endpoint
 * turns the request parameters into a filter map, adds fixed server-side conditions and a default
 * sort, and asks the manager for rows. It writes the JSON either as a bare list or, when a page
 * descriptor is present, as objList, pageDesc and ORDER_BY. Save endpoints stamp the kind before
 * delegating. Delete, submit, withdraw, audit and detail edits pass keys or posted forms, plus the
 * login user, to the manager.
 */
package com.dranolor.framework.revbudget.deptyear.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.revbudget.deptyear.po.DeptYearBudget;
import com.dranolor.framework.revbudget.deptyear.po.DeptYearBudgetDTL;
import com.dranolor.framework.revbudget.deptyear.service.DeptYearBudgetManager;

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

/**
 * 处室年度预算
 */
@Controller
@RequestMapping("/revbudget/deptyear")
public class DeptYearBudgetController extends BaseController {
    /**
     * The controller's single dependency; every endpoint delegates its data work here.
     */
    @Resource
	protected DeptYearBudgetManager deptYearBudgetManager;

	/**
	 * 查询 处室年度预算
	 */
	@RequestMapping(value = "/listDept", method = RequestMethod.GET)
	public void listDept(String[] field, PageDesc pageDesc, HttpServletRequest request,HttpServletResponse response, String id)
	{
		// Request parameters become the filter, and LogicUtil.setPageDesc receives YEAR_PREPARE_NO
		// as the default sort column.
		Map<String, Object> searchColumn = convertSearchColumn(request);
		LogicUtil.setPageDesc(searchColumn,"YEAR_PREPARE_NO");
		// These puts come after the request conversion, so they override any delFlag or
		// budgetPrepareType a client sends, and this endpoint's filter always asks for undeleted
		// dept rows.
		searchColumn.put("delFlag", "0");
		searchColumn.put("budgetPrepareType", "dept");//处室
		List<DeptYearBudget> listObjects = deptYearBudgetManager.listObjects(searchColumn, pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		// Without a page descriptor the bare list is written. Otherwise the rows go out with the
		// paging data and the ORDER_BY value taken from the filter map.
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
	 * 查询 单位年度预算
	 */
	@RequestMapping(value = "/listUnit", method = RequestMethod.GET)
	public void listUnit(String[] field, PageDesc pageDesc, HttpServletRequest request,HttpServletResponse response, String id)
	{
		// Same flow as listDept, except that the forced budgetPrepareType is unit.
		Map<String, Object> searchColumn = convertSearchColumn(request);
		LogicUtil.setPageDesc(searchColumn,"YEAR_PREPARE_NO");
		searchColumn.put("delFlag", "0");
		searchColumn.put("budgetPrepareType", "unit");//单位
		List<DeptYearBudget> listObjects = deptYearBudgetManager.listObjects(searchColumn, pageDesc);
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
	 * 查询明细数据
	 */
	@RequestMapping(value = "listForeign/{key}", method = RequestMethod.GET)
	public void foreignList(@PathVariable String key, String[] field, PageDesc pageDesc, HttpServletRequest request,HttpServletResponse response, String id)
	{
		// ITM_BUDGET_NO is the default sort column for detail rows.
		Map<String, Object> searchColumn = convertSearchColumn(request);
		LogicUtil.setPageDesc(searchColumn,"ITM_BUDGET_NO");
		// The list starts empty, so the addInit case still returns the usual response shape with
		// no rows. Any other key is sent to the manager as the tmplIdAdd filter.
		List<DeptYearBudgetDTL> listObjects =new ArrayList<DeptYearBudgetDTL>();
		// 新增时（addInit）没有明细数据
		if(!"addInit".equals(key)){
			searchColumn.put("tmplIdAdd", key);
			listObjects = deptYearBudgetManager.listForeignObjects(searchColumn, pageDesc);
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
	 * 查询明细审核数据
	 */
	@RequestMapping(value = "/listForeignAudit/{yearPrepareId}", method = RequestMethod.GET)
	public void listForeignAudit(String[] field, PageDesc pageDesc, @PathVariable String yearPrepareId, HttpServletRequest request,HttpServletResponse response)
	{
		// Details for one preparation are found through the yearPrepareId filter. Unlike the other
		// list endpoints, no default sort is set here.
		Map<String, Object> searchColumn = convertSearchColumn(request);
		List<DeptYearBudgetDTL> listObjects = new ArrayList<DeptYearBudgetDTL>();
		// An empty id skips the query and returns an empty list in the usual response shape.
		if(!StringUtil.isNullOrEmpty(yearPrepareId)){
			searchColumn.put("yearPrepareId", yearPrepareId);
			listObjects = deptYearBudgetManager.listForeignAudObjects(searchColumn, pageDesc);
			if(listObjects != null && !listObjects.isEmpty()){
				for (DeptYearBudgetDTL dtl : listObjects) {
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
	 * 新增 处室年度预算
	 * @param request
	 */
	@RequestMapping(value = "/saveDept", method = RequestMethod.POST)
	public void saveDept(@Valid DeptYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
		// The kind comes from the endpoint and overwrites any budgetPrepareType in the posted
		// form, so the manager receives dept regardless of what the form says.
		vo.setBudgetPrepareType("dept");//处室
		// The manager gets the stamped form together with the logged-in user; the reply is a blank
		// JSON body.
		deptYearBudgetManager.saveOrupdate(vo, getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	}

	/**
	 * 新增 单位年度预算
	 * @param request
	 */
	@RequestMapping(value = "/saveUnit", method = RequestMethod.POST)
	public void saveUnit(@Valid DeptYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
		// Unit counterpart of saveDept; only the forced type differs.
		vo.setBudgetPrepareType("unit");//单位
		deptYearBudgetManager.saveOrupdate(vo, getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	}

	/**
	 * 删除数据
	 * @param request
	 */
	@RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
	public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
		// The path key goes under ProjectKey in one map for the manager, along with the current
		// user's code and name and the literal string sysdate under updDate.
		Map<String, String> map = new HashMap<String, String>();
		map.put("ProjectKey", key);
		map.put("updator", getLoginUserCode(request));
	    map.put("updName", getLoginUserName(request));
	    map.put("updDate", "sysdate");
		deptYearBudgetManager.deleteObjectById(map);
		JsonResultUtils.writeBlankJson(response);
	}

	/**
     * 提交审核：DeptYearBudget
     */
    @RequestMapping(value = "/submitState/{keys}", method = RequestMethod.POST)
    public void submitState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
    	// The keys path segment is passed to the manager as a single string, together with the
    	// login user.
    	deptYearBudgetManager.submitState(keys, getLoginUser(request));
    	JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 撤销：DeptYearBudget
     */
    @RequestMapping(value = "/withDrawState/{keys}", method = RequestMethod.POST)
    public void withDrawState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
    	// Mirror of submitState: the same key string and user, routed to withDrawState instead.
    	deptYearBudgetManager.withDrawState(keys, getLoginUser(request));
    	JsonResultUtils.writeBlankJson(response);
    }

    /**
	 * 查询 单位年度预算审核
	 */
	@RequestMapping(value = "/listUnitAud", method = RequestMethod.GET)
	public void listUnitAud(String[] field, PageDesc pageDesc, HttpServletRequest request,HttpServletResponse response, String id)
	{
		Map<String, Object> searchColumn = convertSearchColumn(request);
		// The audit state is read before any defaults are added, so only a request without
		// auditState gets the default.
		Object auditState = searchColumn.get("auditState"); //审核状态
		// Audit lists default to newest first rather than to preparation number.
		LogicUtil.setPageDesc(searchColumn,"CRE_DATE DESC");
		// delFlag and the kind are forced after conversion, as in listUnit.
		searchColumn.put("delFlag", "0");
		searchColumn.put("budgetPrepareType", "unit");//单位
		// Example: with no auditState parameter the filter gets "20"; with auditState=30 in the
		// request, 30 is kept.
		if(auditState == null){
			searchColumn.put("auditState", "20");//默认待审核
		}
		List<DeptYearBudget> listObjects = deptYearBudgetManager.listObjects(searchColumn, pageDesc);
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
	 * 查询 处室年度预算审核
	 */
	@RequestMapping(value = "/listDeptAud", method = RequestMethod.GET)
	public void listDeptAud(String[] field, PageDesc pageDesc, HttpServletRequest request,HttpServletResponse response, String id)
	{
		// Dept counterpart of listUnitAud, with the same audit-state default and newest-first
		// order, and budgetPrepareType forced to dept.
		Map<String, Object> searchColumn = convertSearchColumn(request);
		Object auditState = searchColumn.get("auditState"); //审核状态
		LogicUtil.setPageDesc(searchColumn,"CRE_DATE DESC");
		searchColumn.put("delFlag", "0");
		searchColumn.put("budgetPrepareType", "dept");//处室
		if(auditState == null){
			searchColumn.put("auditState", "20");//默认待审核
		}
		List<DeptYearBudget> listObjects = deptYearBudgetManager.listObjects(searchColumn, pageDesc);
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
		 * 查询审核数据
		 */
		@RequestMapping(value = "/listAudit/{yearPrepareId}", method = RequestMethod.GET)
		public void listAudit(String[] field, PageDesc pageDesc, @PathVariable String yearPrepareId, HttpServletRequest request,HttpServletResponse response)
		{
			// Same detail query as listForeignAudit, but every returned row comes back with an
			// audit state filled in.
			Map<String, Object> searchColumn = convertSearchColumn(request);
			List<DeptYearBudgetDTL> listObjects = new ArrayList<DeptYearBudgetDTL>();
			if(!StringUtil.isNullOrEmpty(yearPrepareId)){
				searchColumn.put("yearPrepareId", yearPrepareId);
				listObjects = deptYearBudgetManager.listForeignAudObjects(searchColumn, pageDesc);
				if(listObjects != null && !listObjects.isEmpty()){
					for (DeptYearBudgetDTL deptYearBudgetDTL : listObjects) {
						// Rows whose audit state is null or empty are set to "01" before
						// serialising, so every returned row carries a value. The change applies
						// only to the returned objects; this method saves nothing.
						if(StringUtil.isNullOrEmpty(deptYearBudgetDTL.getAuditState())){
							deptYearBudgetDTL.setAuditState("01");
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
		 * 编辑表格
		 * @param request
		 */
		@RequestMapping(value = "/updateForeignAudList", method = RequestMethod.POST)
		public void updateForeignAudList(@Valid DeptYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
			// A missing form gives an empty list. Otherwise the form's detail list is passed on as
			// returned, and it may itself be null.
			List<DeptYearBudgetDTL> list = new ArrayList<DeptYearBudgetDTL>();
			if(vo != null){
				list = vo.getDeptYearBudgetDTLs();
			}
			// Only the details reach the manager; the header fields of the posted form are not
			// used here.
			deptYearBudgetManager.updateForeignAudList(list, getLoginUser(request));
			JsonResultUtils.writeBlankJson(response);
		}
		/**
		 * 审核
		 * @param request
		 */
		@RequestMapping(value = "/audit", method = RequestMethod.POST)
		public void audit(@Valid DeptYearBudget vo, HttpServletRequest request, HttpServletResponse response) {
			// The whole posted form and the login user go to the manager, which carries out the
			// audit; the reply is a blank JSON body.
			deptYearBudgetManager.audit(vo, getLoginUser(request));
			JsonResultUtils.writeBlankJson(response);
		}
}
