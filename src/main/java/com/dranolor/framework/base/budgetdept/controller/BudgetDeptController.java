/*
 * Exposes REST-style endpoints for budget departments. It turns request parameters and path
 * variables into maps or objects for BudgetDeptManager and writes the results as JSON. A listing
 * without a search parameter first synchronizes, then filters on the year after the current one.
 * Deletes and state changes pass the updater code, the updater name and the text "sysdate" in a
 * map rather than changing objects directly. Login user data comes from methods inherited from
 * BaseController.
 */
package com.dranolor.framework.base.budgetdept.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.budgetdept.po.BudgetDept;
import com.dranolor.framework.base.budgetdept.service.BudgetDeptManager;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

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

@Controller
@RequestMapping(value="/base/budgetDept")
public class BudgetDeptController extends BaseController{
	
	@Resource
    protected BudgetDeptManager budgetDeptManager;
    
    /**
     * Handles GET on the base path; the query endpoint below runs the same steps.
     */
    @RequestMapping( method = { RequestMethod.GET })
	public void list(String[] field,PageDesc pageDesc,
			HttpServletRequest request, HttpServletResponse  response,String id) {
		// The property filter stays null in every write below.
		List<BudgetDept> listObjects = null;
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		Map<String, Object> searchColumn = convertSearchColumn(request);
		// With no "search" parameter, the year is the current calendar year plus one, so a request
		// made during year N synchronizes and lists year N+1. With a search parameter, no
		// synchronization runs and the caller's filter decides the year.
		if(searchColumn.get("search")==null){
			Calendar cal=Calendar.getInstance();
			int  year =  cal.get(Calendar.YEAR)+1;
			budgetDeptManager.synBudgetDept(String.valueOf(year));
			searchColumn.put("accountYear", String.valueOf(year));
		}
		// Hands LogicUtil the BUDGET_DEPT_NO column name together with the search map. Delete flag
		// "0" is then forced, so only rows with that flag are listed.
		LogicUtil.setPageDesc(searchColumn, "BUDGET_DEPT_NO ");
		searchColumn.put("delFlag", "0");
		listObjects = budgetDeptManager.listObjects(searchColumn, pageDesc);
		// Without a page description the bare list is written. Otherwise the list, the page data
		// and the ORDER_BY value from the search map are wrapped in a ResponseData.
		if(null == pageDesc){
			JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
			return;
		}
		ResponseData resData = new ResponseData();
		resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
		resData.addResponseData("pageDesc", pageDesc);
		resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
		JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
	}
    
    @RequestMapping(value="/{key}",method={ RequestMethod.GET })
    public void detail(@PathVariable String key,HttpServletResponse  response) {
    	BudgetDept vo = budgetDeptManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo,response);
    }

    @RequestMapping( value = "/copy/{keys}/{year}",method = { RequestMethod.POST })
	public void copysave(@PathVariable String keys,@PathVariable String year, HttpServletRequest request, HttpServletResponse  response) {
    	// An empty result string leads to a blank JSON reply. Any other value, null included, is
    	// put in front of the warning text and sent with code 2.
    	String result = budgetDeptManager.copysave(keys,year,getLoginUser(request));
    	if(!"".equals(result)){
	        JsonResultUtils.writeSingleDataJson(2,"警告", result+",该条数据已存在该年份,请重新复制",response,null);
    	}else{
    		JsonResultUtils.writeBlankJson(response);
    	}
	}
    
    @RequestMapping( value = "/saveOneOrMore",method = { RequestMethod.POST })
	public void saveOneOrMore(@Valid BudgetDept vo, HttpServletRequest request, HttpServletResponse  response) {
    	// The rows come from the bound BudgetDept's own budgetDepts property, so the form carries
    	// all rows inside one object.
    	List<BudgetDept> list = vo.getBudgetDepts();
    	budgetDeptManager.saveOneOrMore(list,getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	}
    
    @RequestMapping(value="/isExists/{budgetDeptNo}/{accountYear}/{budgetDeptKey}",method = { RequestMethod.GET })
    public void isExists( @PathVariable String budgetDeptNo,@PathVariable String accountYear,@PathVariable String budgetDeptKey,HttpServletRequest request, HttpServletResponse  response) {
        boolean bool = false;
        Map<String,String> map = new HashMap<String,String>();
        map.put("budgetDeptNo",budgetDeptNo);
        map.put("accountYear", accountYear);
        map.put("budgetDeptKey", budgetDeptKey);
        // Any count above zero is written as true and zero gives false, sent as a bare JSON value.
        if(budgetDeptManager.isExists(map)>0){
        	bool = true;
        }
        JsonResultUtils.writeOriginalObject(bool,response);
    }

    @RequestMapping( method = { RequestMethod.POST })
	public void save(@Valid BudgetDept vo, HttpServletRequest request, HttpServletResponse  response) {
	        budgetDeptManager.save(vo,getLoginUser(request));
	        JsonResultUtils.writeBlankJson(response);
	}
    
	@RequestMapping( value="/{key}", method = { RequestMethod.DELETE })
	public void delete(@PathVariable String key,HttpServletRequest request, HttpServletResponse  response) {
		// Builds the delete as an update map holding the key, the updater code and name, the text
		// "sysdate" and delete flag "1".
		Map<String, String> map = new HashMap<String, String>();
    	map.put("budgetDeptKey", key);
    	map.put("updator", getLoginUserCode(request));
	    map.put("updName", getLoginUserName(request));
	    map.put("updDate", "sysdate");
	    map.put("delFlag", "1");//已删除
	    budgetDeptManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
	}

	@RequestMapping( value="usingState/{keys}",
        method = { RequestMethod.PUT })
	public void usingState(@PathVariable String keys,HttpServletRequest request, HttpServletResponse  response) {
	    // The keys segment is passed whole under "keys", after decoding, together with the updater
	    // data.
	    Map<String, String> map = new HashMap<String, String>();
	    // HTML entities in the path keys are decoded before use, so "&amp;" becomes "&".
	    map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
	    map.put("updator", getLoginUserCode(request));
	    map.put("updName", getLoginUserName(request));
	    map.put("updDate", "sysdate");
	    budgetDeptManager.usingState(map);
	    JsonResultUtils.writeBlankJson(response);
	}

	@RequestMapping( value="stopState/{keys}",
	        method = { RequestMethod.PUT })
	public void stopState(@PathVariable String keys,HttpServletRequest request, HttpServletResponse  response) {
	    Map<String, String> map = new HashMap<String, String>();
	    // Same decoding as in usingState; only the manager call differs.
	    map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
	    map.put("updator", getLoginUserCode(request));
	    map.put("updName", getLoginUserName(request));
	    map.put("updDate", "sysdate");
	    budgetDeptManager.stopState(map);
	    JsonResultUtils.writeBlankJson(response);
	}
    
	/**
	 * Repeats list step for step, including the synchronization when "search" is absent.
	 */
	@RequestMapping( value = "query", method = { RequestMethod.GET })
	public void query(String[] field,PageDesc pageDesc,
			HttpServletRequest request, HttpServletResponse  response,String id) {
		List<BudgetDept> listObjects = null;
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		Map<String, Object> searchColumn = convertSearchColumn(request);
		if(searchColumn.get("search")==null){
			Calendar cal=Calendar.getInstance();
			int  year =  cal.get(Calendar.YEAR)+1;
			budgetDeptManager.synBudgetDept(String.valueOf(year));
			searchColumn.put("accountYear", String.valueOf(year));
		}
		LogicUtil.setPageDesc(searchColumn, "BUDGET_DEPT_NO ");
		searchColumn.put("delFlag", "0");
		listObjects = budgetDeptManager.listObjects(searchColumn, pageDesc);
		if(null == pageDesc){
			JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
			return;
		}
		ResponseData resData = new ResponseData();
		resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
		resData.addResponseData("pageDesc", pageDesc);
		resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
		JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
	}
    
}
