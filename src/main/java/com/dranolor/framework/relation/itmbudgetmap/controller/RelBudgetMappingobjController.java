/*
 * Exposes the budget-item mapping endpoints as JSON: lists, a budget listing, detail by key,
 * create, update, copy and delete. The listings turn request parameters into a search map, add
 * defaults and a sort column, and then write either the bare list or, with paging, a ResponseData
 * holding objList, pageDesc and ORDER_BY. The write endpoints pass the logged-in user to
 * RelBudgetMappingobjManager. A non-empty returned string is treated as a duplicate conflict and
 * answered with a code-2 warning whose text starts with that string; an empty string gives a blank
 * JSON success.
 */
package com.dranolor.framework.relation.itmbudgetmap.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.relation.itmbudgetmap.po.RelBudgetMappingobj;
import com.dranolor.framework.relation.itmbudgetmap.service.RelBudgetMappingobjManager;

import java.util.Calendar;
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
@RequestMapping("/relation/relBudgetMappingobj")
public class RelBudgetMappingobjController extends BaseController {
	
	@Resource
	protected RelBudgetMappingobjManager relBudgetMappingobjManager;	
	
	@RequestMapping(method = { RequestMethod.GET })
	public void list(String[] field, PageDesc pageDesc,
			HttpServletRequest request, HttpServletResponse response, String id) {
		Map<String, Object> searchColumn = convertSearchColumn(request);
		// Without a search parameter the year filter defaults to the year after the current
		// calendar year. When a search is present, the year is left to the request.
		if (searchColumn.get("search") == null) {
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			year += 1;
			searchColumn.put("year", String.valueOf(year));
		}
		// Default ordering is newest creation date first.
		LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
		// This overwrites any client-sent delFlag, so only rows flagged "0" are listed.
		searchColumn.put("delFlag","0");
		List<RelBudgetMappingobj> listObjects = relBudgetMappingobjManager.listObjects(searchColumn, pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		// A null page description returns the plain list with no paging envelope.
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
	
	@RequestMapping(value = "/budget", method = { RequestMethod.GET })
	public void budgetlist(String[] field, PageDesc pageDesc,
			HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> searchColumn = convertSearchColumn(request);
		Object isSel = searchColumn.get("isSelect");
		// Without isSelect, the delete-flag filter uses BussiConsts.isNoRows. With isSelect
		// present, whatever its value, only rows flagged "0" are returned.
		if (isSel == null) {
			searchColumn.put("delFlag",BussiConsts.isNoRows);
		} else {
			searchColumn.put("delFlag","0");
		}
		// Budget rows are sorted by ITM_BUDGET_NO.
		LogicUtil.setPageDesc(searchColumn, "ITM_BUDGET_NO");
		List<RelBudgetMappingobj> list = relBudgetMappingobjManager.listObjectsBudget(searchColumn, pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		if (null == pageDesc) {
			JsonResultUtils.writeSingleDataJson(list, response, simplePropertyPreFilter);
			return;
		}
		ResponseData resData = new ResponseData();
		resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(list));
		resData.addResponseData("pageDesc", pageDesc);
		resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
		 
		JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
	}
	
	@RequestMapping(value = "/{key}", method = RequestMethod.GET)
	public void detail(@PathVariable String key, HttpServletResponse response) {
		RelBudgetMappingobj vo = relBudgetMappingobjManager.getObjectById(key);
		JsonResultUtils.writeSingleDataJson(vo, response);
	}
	
	@RequestMapping(method = RequestMethod.POST)
	public void save(@Valid RelBudgetMappingobj vo,HttpServletRequest request,
			HttpServletResponse response) {
		// Only an empty mapping object id is refused, with a warning that the mapping object is
		// empty. Otherwise the nested list is saved against that id.
		if("".equals(vo.getMappingobjId())) {
			JsonResultUtils.writeSingleDataJson(2, "警告", "映射对象为空,无法保存", response, null);
		}else {
			List<RelBudgetMappingobj> list = vo.getRelBudgetMappingobjs();
			String result = relBudgetMappingobjManager.save(list,vo.getMappingobjId(),getLoginUser(request));
			// A non-empty result names rows that already exist for that year and mapping object.
			if(!"".equals(result)) {
				JsonResultUtils.writeSingleDataJson(2, "警告", result+",该条数据已存在该年份和该映射对象,请重新选择", response, null);
			}else {
				JsonResultUtils.writeBlankJson(response);
			}
		}
		
	}
	
	@RequestMapping(value = "/update", method = RequestMethod.POST)
	public void update(@Valid RelBudgetMappingobj vo, HttpServletRequest request,
			HttpServletResponse response) {
		String result= relBudgetMappingobjManager.saveOrupdate(vo,getLoginUser(request));
		// Here the conflict message says the row already exists for that budget item and year.
		if(!"".equals(result)) {
			JsonResultUtils.writeSingleDataJson(2, "警告", result+",该条数据已存在该预算科目和年份,请重新选择", response, null);
		}else {
			JsonResultUtils.writeBlankJson(response);
		}	
	}
	
	@RequestMapping(value = "/copy/{keys}/{year}", method = RequestMethod.POST)
	public void copysave(@PathVariable String keys,@PathVariable String year,HttpServletRequest request,
			HttpServletResponse response) {
		// keys and year come from the path, and keys is passed on as one string. A non-empty
		// result reports rows that already exist for that budget item and mapping object.
		String result=relBudgetMappingobjManager.copysave(keys, year, getLoginUser(request));
		if(!"".equals(result)) {
			JsonResultUtils.writeSingleDataJson(2, "警告", result+",该条数据已存在该预算科目和映射对象,请重新选择", response, null);
		}else {
			JsonResultUtils.writeBlankJson(response);
		}
	}
	
	@RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
	public void delete (@PathVariable String key,HttpServletRequest request, HttpServletResponse response) {
		// The manager receives the key, the updator code and name, and the literal string
		// "sysdate" as updDate rather than a computed time. The response is then a blank JSON.
		Map<String, String> map=new HashMap<String, String>(); 
		map.put("relationKey", key);
		map.put("updator", this.getLoginUserCode(request));
		map.put("updName", this.getLoginUserName(request));
		map.put("updDate", "sysdate");
		relBudgetMappingobjManager.deleteObjectById(map);
		JsonResultUtils.writeBlankJson(response);
	}
		
}
