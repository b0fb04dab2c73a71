/*
 * Serves the item-classification endpoints under /base/itmclassify. Each handler turns request
 * data into a filter or parameter map, calls ItmClassifyManager and writes the result as JSON
 * through JsonResultUtils. The listing and tree reads ask only for rows with delFlag "0", and the
 * tree endpoint nests the flat rows by id and pid before writing them. Delete and the two state
 * changes record the login user's code and name, with "sysdate" as the update date, and reply with
 * empty JSON.
 */
package com.dranolor.framework.base.itmclassify.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.itmclassify.po.ItmClassify;
import com.dranolor.framework.base.itmclassify.service.ItmClassifyManager;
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
@RequestMapping("/base/itmclassify")
public class ItmClassifyController extends BaseController{

    @Resource
    protected ItmClassifyManager itmClassifyManager;

	/**
	 * Returns classifications that are not marked deleted, restricted to the children of id when
	 * one is given.
	 */
	@RequestMapping(method = RequestMethod.GET)
    public void list(String[] field,PageDesc pageDesc,HttpServletRequest request, HttpServletResponse response,String id) {
    	Map<String, Object> searchColumn = convertSearchColumn(request);
		LogicUtil.setPageDesc(searchColumn,"ITM_CLASSIFY_NO");
		if(!StringUtil.isNullOrEmpty(id)){
			searchColumn.put("pid",id);
		}
		searchColumn.put("delFlag","0");
		List<ItmClassify> listObjects = itmClassifyManager.listObjects(searchColumn, pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
        // Without paging information the bare list is written; otherwise the reply wraps the rows,
        // the page descriptor and the ORDER_BY value held in the search map.
        if (null == pageDesc) {
	        JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
		resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
		resData.addResponseData("ORDER_BY",searchColumn.get("ORDER_BY"));
		JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);
    }

	@RequestMapping(value = "/itmClassifTree" , method = RequestMethod.GET)
	public void itmClassifTree(HttpServletRequest request, HttpServletResponse response) {
		List<TreeModel> listObjects = null;
		 String delFlag="0";
            // getTree receives the delete flag, so only rows flagged "0" become tree nodes.
            listObjects = itmClassifyManager.getTree(delFlag);
		JSONArray ja = SysDaoOptUtils.objectsToJSONArray(listObjects);
		// Regroups the flat array so that each object whose pid equals another object's id goes
		// into that object's "children" array; for example, {id:A} and {id:B,pid:A} become A with
		// B as its child.
		ja = ListOpt.sortAsTreeAndToJSON(ja, new ListOpt.ParentChild<Object>(){

			@Override
			public boolean parentAndChild(Object p, Object c) {
				return StringUtils.equals(((JSONObject)p).getString("id"),
						((JSONObject)c).getString("pid"));
			}}, "children");
		// The output filter comes from JsonPropertyUtils for JSONObject, so the nested objects are
		// written through that property filter.
		JsonResultUtils.writeSingleDataJson(ja, response,
				JsonPropertyUtils.getIncludePropPreFilter(JSONObject.class));
	}

		@RequestMapping(value="/{key}",method = RequestMethod.GET)
		public void detail(@PathVariable String key, HttpServletResponse response) {

			// Looks up one classification by the key in the path and writes whatever the manager
			// returns as a single JSON value.
			ItmClassify vo = itmClassifyManager.getObjectById(key);
			JsonResultUtils.writeSingleDataJson(vo, response);
		}

		@RequestMapping(method = RequestMethod.POST)
		public void save(@Valid ItmClassify vo, HttpServletRequest request, HttpServletResponse response) {
			// A classification with no parent number takes its own name as its type; a child keeps
			// whatever type the request sent.
			if (vo.getItmClassifyNoPar() == null || vo.getItmClassifyNoPar().equals("")){
				vo.setItmClassifyType(vo.getItmClassifyName());
			}
			itmClassifyManager.save(vo, getLoginUser(request));
			JsonResultUtils.writeBlankJson(response);
		}

		/**
		 * 删除数据对象
		 *
		 * @param key
		 * @param request
		 * @param response
		 */
		@RequestMapping(value="/{key}",method = RequestMethod.DELETE)
		public void delete(@PathVariable String key, HttpServletRequest request,
				HttpServletResponse response) {
			Map<String,String> map=new HashMap<String,String>();
			map.put("itmClassifyKey",key);
			map.put("updator",getLoginUserCode(request));
			map.put("updName",getLoginUserName(request));
			map.put("updDate","sysdate");
			itmClassifyManager.deleteObjectById(map);
			JsonResultUtils.writeBlankJson(response);
		}

		/**
		 * 启用状态
		 *
		 * @param keys
		 * @param request
		 * @param response
		 */
		@RequestMapping(value = "usingState/{keys}", method = RequestMethod.PUT)
		public void usingState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
			Map<String,String> map=new HashMap<String,String>();
			// HTML entities in the path segment are decoded before the keys are handed on, so an
			// escaped key list reaches the manager in plain form.
			map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
			map.put("updator",getLoginUserCode(request));
			map.put("updName",getLoginUserName(request));
			map.put("updDate","sysdate");
			itmClassifyManager.usingState(map);
			JsonResultUtils.writeBlankJson(response);
		}

		/**
		 * 停用状态
		 *
		 * @param keys
		 * @param request
		 * @param response
		 */
		@RequestMapping(value = "stopState/{keys}", method = RequestMethod.PUT)
		public void stopState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
			Map<String,String> map=new HashMap<String,String>();
			// Built the same way as in usingState; only the manager call differs.
			map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
			map.put("updator",getLoginUserCode(request));
			map.put("updName",getLoginUserName(request));
			map.put("updDate","sysdate");
			itmClassifyManager.stopState(map);
			JsonResultUtils.writeBlankJson(response);
		}
		/**
		 * 判断分类下是否没有子节点
		 *
		 * @param itmClassifyNo
		 * @param response
		 */
		@RequestMapping(value = "/notexists/{itmClassifyNo}", method = RequestMethod.GET)
		public void isNotExists(@PathVariable String itmClassifyNo, HttpServletResponse response) {
			// Writes true when the classification number has no children, the negation of
			// hasChildren.
			JsonResultUtils.writeOriginalObject(!itmClassifyManager.hasChildren(itmClassifyNo), response);
		}
}
