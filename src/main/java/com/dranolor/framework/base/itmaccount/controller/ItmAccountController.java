/*
 * Serves JSON endpoints under /base/itmaccount for item accounts. Each handler calls
 * ItmAccountManager and writes the result straight to the response through JsonResultUtils rather
 * than returning a view. Query handlers turn request parameters into a search map with
 * convertSearchColumn and add fixed filters. Write handlers pass the logged-in user from
 * BaseController. Delete and the two state changes each build a string map holding the target key
 * or keys, the updater code and name, and updDate.
 */
package com.dranolor.framework.base.itmaccount.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.itmaccount.po.ItmAccount;
import com.dranolor.framework.base.itmaccount.service.ItmAccountManager;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.htbm.common.po.TreeModel;
import com.dranolor.support.algorithm.ListOpt;
import com.dranolor.support.json.JsonPropertyUtils;

import io.netty.util.internal.StringUtil;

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
@RequestMapping("/base/itmaccount")
public class ItmAccountController extends BaseController {

	@Resource
	protected ItmAccountManager itmAccountManager;

	/**
	 * GET on the base path lists accounts. Only rows with delFlag "0" are requested, and a
	 * non-empty id parameter is added as the pid filter.
	 */
	@RequestMapping(method = RequestMethod.GET)
	public void list(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response,
	        String id) {
		Map<String, Object> searchColumn = convertSearchColumn(request);
		// Called before the fixed filters are added, with ITM_ACCOUNT_NO as the column argument;
		// the ORDER_BY echoed back further down is read from this same map.
		LogicUtil.setPageDesc(searchColumn, "ITM_ACCOUNT_NO");
		if (!StringUtil.isNullOrEmpty(id)) {
			searchColumn.put("pid", id);
		}
		searchColumn.put("delFlag", "0");//未删除状态 
		List<ItmAccount> listObjects = itmAccountManager.listObjects(searchColumn, pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		// Without a PageDesc the bare list is written as is. Otherwise it is wrapped as objList
		// together with the page descriptor and ORDER_BY, so paging and sort information go back
		// to the client.
		if (null == pageDesc) { // 无分页 直接返回数据数组不做处理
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
	 * 账户结构树
	 */
	@RequestMapping(value = "/itmAccountTree", method = RequestMethod.GET)
	public void itmAccountTree(String[] field, HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> searchColumn = convertSearchColumn(request);

		List<TreeModel> listObjects = null;
		Object search = searchColumn.get("search");
		// When the request has no search term, nextYear from LogicUtil.getNextYearStr() is added
		// to the filters; with a search term it is left out.
		if (LogicUtil.isNullOrEmpty(search)) {
			searchColumn.put("nextYear", LogicUtil.getNextYearStr());
		}
		listObjects = itmAccountManager.getTree(searchColumn);

		JSONArray ja = SysDaoOptUtils.objectsToJSONArray(listObjects);
		// The flat list is nested by matching a parent's id to a child's pid, with children placed
		// under "children". For example, {id:"A"} and {id:"B",pid:"A"} become A with B in its
		// children array.
		ja = ListOpt.sortAsTreeAndToJSON(ja, new ListOpt.ParentChild<Object>() {
			public boolean parentAndChild(Object p, Object c) {
				return StringUtils.equals(((JSONObject) p).getString("id"), ((JSONObject) c).getString("pid"));
			}
		}, "children");

		JsonResultUtils.writeSingleDataJson(ja, response,
		        JsonPropertyUtils.getIncludePropPreFilter(JSONObject.class, new String[0]));

	}

	@RequestMapping(value = "/{key}", method = RequestMethod.GET)
	public void detail(@PathVariable String key, HttpServletResponse response) {
		ItmAccount vo = itmAccountManager.getObjectById(key);
		JsonResultUtils.writeSingleDataJson(vo, response);
	}

	/**
	 * 按账号查询是否存在
	 */
	@RequestMapping(value = "/isExists/{itmAccountNo}", method = RequestMethod.GET)
	public void isExists(@PathVariable String itmAccountNo, HttpServletResponse response) {
		// The manager's answer is negated, so the response is true when the account number is not
		// yet taken and false when it already exists.
		JsonResultUtils.writeOriginalObject(!itmAccountManager.isExists(itmAccountNo), response);
	}

	@RequestMapping(method = RequestMethod.POST)
	public void save(@Valid ItmAccount vo, HttpServletRequest request, HttpServletResponse response) {
		itmAccountManager.save(vo, getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	}

	@RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
	public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
		// Deletion goes through a map rather than the bare key, so the updater code and name
		// travel with it. updDate holds the literal text sysdate, not a timestamp.
		Map<String, String> map = new HashMap<String, String>();
		map.put("itmAccountKey", key);
		map.put("updator", getLoginUserCode(request));
		map.put("updName", getLoginUserName(request));
		map.put("updDate", "sysdate");
		itmAccountManager.deleteObjectById(map);
		JsonResultUtils.writeBlankJson(response);
	}

	/**
	 * 账户启用
	 */
	@RequestMapping(value = "usingState/{keys}", method = RequestMethod.PUT)
	public void usingState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
		Map<String, String> map = new HashMap<String, String>();
		// The keys are HTML-unescaped before use, so an entity such as &amp; in the path becomes
		// &. stopState repeats the same steps and differs only in the manager method it calls.
		map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
		map.put("updator", getLoginUserCode(request));
		map.put("updName", getLoginUserName(request));
		map.put("updDate", "sysdate");
		itmAccountManager.usingState(map);
		JsonResultUtils.writeBlankJson(response);
	}

	/**
	 * 账户停用
	 */
	@RequestMapping(value = "stopState/{keys}", method = RequestMethod.PUT)
	public void stopState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
		map.put("updator", getLoginUserCode(request));
		map.put("updName", getLoginUserName(request));
		map.put("updDate", "sysdate");
		itmAccountManager.stopState(map);
		JsonResultUtils.writeBlankJson(response);
	}

}
