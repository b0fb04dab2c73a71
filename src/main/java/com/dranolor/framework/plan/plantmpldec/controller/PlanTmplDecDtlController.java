/*
 * Web endpoints for template decomposition details. The first endpoint lists templates. The second
 * lists a template's decomposition rows, first asking the manager to synchronise authorization
 * items. Save writes a template's decomposition rows. The monthly-list endpoint generates monthly
 * rows when none exist and then reads them back. saveMonth accepts monthly ratio coefficients only
 * when each one is present and numeric and they add up to 1. Each list endpoint replies with
 * either a bare JSON list, when no PageDesc is bound, or an envelope holding objList, pageDesc and
 * ORDER_BY.
 */
package com.dranolor.framework.plan.plantmpldec.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;
import com.dranolor.framework.plan.plantmpl.service.PlanTmplManager;
import com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecDtl;
import com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecMonDtl;
import com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager;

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

/**
 *  模板分解明细 Controller.
 */
@Controller
@RequestMapping("/budget/plantmpldecdtl")
public class PlanTmplDecDtlController extends BaseController {
	
	@Resource
    protected PlanTmplDecDtlManager planTmplDecDtlManager;
	
	@Resource
	protected PlanTmplManager planTmplManager;
 
	 
	/**
	 * 查询模板列表
	 * @param pageDesc
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/decDtlList",method = { RequestMethod.GET})
	public void decDtlList(String[] field, PageDesc pageDesc, HttpServletRequest request,
			HttpServletResponse response, String id) {
		// Request parameters become the filter map, and the default ordering is newest creation
		// date first.
		Map<String, Object> searchColumn = convertSearchColumn(request);
		LogicUtil.setPageDesc(searchColumn,"CRE_DATE DESC"); 
		// When no "search" parameter is sent, the list defaults to templates for the year after
		// the current calendar year.
		if(searchColumn.get("search")==null){
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR)+1;
			searchColumn.put("accountYear", String.valueOf(year));
		}
		searchColumn.put("delFlag", "0");
		List<PlanTmpl>  listObject = this.planTmplManager.listObjects(
				searchColumn, pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		// Without paging information, the bare list is written with no envelope.
		if (null == pageDesc) {
			JsonResultUtils.writeSingleDataJson(listObject, response,
					simplePropertyPreFilter);
			return;
		}
		ResponseData resData = new ResponseData();
		resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObject));
		resData.addResponseData("pageDesc", pageDesc);
		resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
		JsonResultUtils.writeResponseDataAsJson(resData, response,
				simplePropertyPreFilter);
	}
 
	/**
	 * 查询模板分解明细
	 * @param pageDesc
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/decDtlSubList/{ishas}",method = { RequestMethod.GET})
	public void list(String[] field, PageDesc pageDesc,@PathVariable String ishas, HttpServletRequest request,
			HttpServletResponse response) {
		// The default ordering is by PCT_DEPT_NO, descending.
		Map<String, Object> searchColumn = convertSearchColumn(request);
		LogicUtil.setPageDesc(searchColumn,"PCT_DEPT_NO DESC"); 
		searchColumn.put("delFlag", "0");
		List<PlanTmplDecDtl>  plist = new ArrayList<PlanTmplDecDtl>();
		// On the first load (no "search" parameter), the path value is used as the template key.
		// Authorization items are synchronised for that template before the query, and results are
		// then limited to it. A search request skips both the sync and that filter.
		if(searchColumn.get("search")==null){ 
	        this.planTmplDecDtlManager.synAuthItm(ishas);
	  	    searchColumn.put("tmplKey", ishas);
			
		}
		
		plist = this.planTmplDecDtlManager.listObjects(
				searchColumn, pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		if (null == pageDesc) {
			JsonResultUtils.writeSingleDataJson(plist, response,
					simplePropertyPreFilter);
			return;
		}
		ResponseData resData = new ResponseData();
		resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(plist));
		resData.addResponseData("pageDesc", pageDesc);
		resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
		JsonResultUtils.writeResponseDataAsJson(resData, response,
				simplePropertyPreFilter);
	}
	
	/**
	 * 保存
	 */
	@RequestMapping( method = {RequestMethod.POST})
	public void save(@Valid PlanTmpl bm, 
			HttpServletRequest request, HttpServletResponse response) {
		// The decomposition rows come from the bound template, and the template key is passed
		// alongside so the manager can link the rows to it.
		List<PlanTmplDecDtl> list=new ArrayList<PlanTmplDecDtl>();
		if(bm!=null){
			list = bm.getPlanTmpDecDtls();
		}
		this.planTmplDecDtlManager.save(list,bm.getTmplKey(), getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	} 
	
	/**
	 * 查询月度分解明细，没有则先生成
	 * @param pageDesc
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/decMonList/{tmplDecDtlKey}",method = { RequestMethod.GET})
	public void decMonList(String[] field, PageDesc pageDesc,@PathVariable String tmplDecDtlKey, HttpServletRequest request,
			HttpServletResponse response) {
		Map<String, Object> searchColumn = convertSearchColumn(request);
		searchColumn.put("tmplDecDtlKey", tmplDecDtlKey);
		// This first query has no delFlag filter, so any existing monthly rows, even deleted ones,
		// stop the generation step.
		List<PlanTmplDecMonDtl>  list = this.planTmplDecDtlManager.queryMonth(searchColumn,pageDesc);
		if(list==null||(list!=null&&list.isEmpty())){
			this.planTmplDecDtlManager.saveMonth(tmplDecDtlKey,getLoginUser(request));
		}
		
		// The second query reads only live rows, including any that were just generated.
		searchColumn.put("delFlag", "0");
		List<PlanTmplDecMonDtl>  plist = this.planTmplDecDtlManager.queryMonth(searchColumn,pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		if (null == pageDesc) {
			JsonResultUtils.writeSingleDataJson(plist, response,
					simplePropertyPreFilter);
			return;
		}
		ResponseData resData = new ResponseData();
		resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(plist));
		resData.addResponseData("pageDesc", pageDesc);
		resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
		JsonResultUtils.writeResponseDataAsJson(resData, response,
				simplePropertyPreFilter);
	}
	/**
	 * 保存月度比例系数，各月之和须等于1
	 */
	@RequestMapping( value = "/saveMonth",method = {RequestMethod.POST})
	public void saveMonth(@Valid PlanTmplDecDtl td, 
			HttpServletRequest request, HttpServletResponse response) {
		List<PlanTmplDecMonDtl> list=new ArrayList<PlanTmplDecMonDtl>();
		// The sum is kept in hundredths, so ratios are compared as whole numbers. For example,
		// 0.25, 0.25 and 0.5 round to 25 + 25 + 50 = 100, which passes. 0.33 three times gives 99
		// and is rejected.
		int sum=0;
		boolean hasEmptyCoeff=false;
		boolean bCheckResult = true;
		if(td!=null){
			list = td.getPlanTmplDecMonDtls();
			for (PlanTmplDecMonDtl planTmplDecMonDtl : list) {
				// One empty coefficient ends the scan. The required-field warning is sent after
				// the loop.
				if(StringUtil.isNullOrEmpty(planTmplDecMonDtl.getMonPtc())){
					hasEmptyCoeff=true;
					break;
				}else{
					Double num = 0.0;
					try {
						num = Double.valueOf(planTmplDecMonDtl.getMonPtc());
						if(!(num instanceof Double)) {
							bCheckResult = false;
						}
					} catch (NumberFormatException e) {
						// A value Double cannot parse sets the failure flag.
						bCheckResult = false;
					}
					if(!bCheckResult) {
						// The invalid-value warning is written here, and bCheckResult stays false.
						// This makes the block after the loop write nothing, so only one response
						// is sent.
						JsonResultUtils.writeSingleDataJson(2, "警告", "比例系数输入不合法",response,null);
						break;
					}else {
						sum+=Math.round(num*100);
					}
				}
			}
		}
		
		// If td is null, the list stays empty and the sum stays 0, so the request ends with the
		// "must equal 1" warning rather than a save.
		if(bCheckResult) {
			if(hasEmptyCoeff){
				JsonResultUtils.writeSingleDataJson(2, "警告", "每个月的比例系数为必填项",response,null);
			}else if(sum!=100){
				JsonResultUtils.writeSingleDataJson(2, "警告", "比例系数之和必须等于1",response,null);
			}else{
				// The monthly rows are passed to msave only after every check has passed.
				this.planTmplDecDtlManager.msave(list,getLoginUser(request));
				JsonResultUtils.writeBlankJson(response);
			}
		}
	} 
	
	
}
