/*
 * Serves HTTP endpoints under /medplanHosp/medplanMonPrepare for monthly budget preparation
 * headers (MedplanMonPrepare) and their detail rows (MedplanMonPrepareDtl). The list endpoints
 * turn request parameters into a filter map with convertSearchColumn, add fixed filters, and query
 * a manager. They write a bare JSON list when no PageDesc is bound, and otherwise a ResponseData
 * holding objList, pageDesc and ORDER_BY. Write endpoints fill type, audit or updater fields, call
 * MedplanMonPrepareManager for headers or MedplanMonPrepareDtlManager for details, and answer with
 * a blank JSON body.
 */
package com.dranolor.framework.medplan.medplanmon.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanmon.po.MedplanMonPrepare;
import com.dranolor.framework.medplan.medplanmon.po.MedplanMonPrepareDtl;
import com.dranolor.framework.medplan.medplanmon.service.MedplanMonPrepareDtlManager;
import com.dranolor.framework.medplan.medplanmon.service.MedplanMonPrepareManager;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

import io.netty.util.internal.StringUtil;

import java.math.BigDecimal;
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
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping(value = "/medplanHosp/medplanMonPrepare")
public class MedplanMonPrepareController extends BaseController {
	
	@Resource
    protected MedplanMonPrepareManager medplanMonPrepareManager;
	
	@Resource
    protected MedplanMonPrepareDtlManager medplanMonPrepareDtlManager;
	
	/**
	 * 查询科室月度预算编报列表
	 * 
	 * @param field
	 * @param pageDesc
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/dept", method = RequestMethod.GET)
	public void deptlist(String[] field, PageDesc pageDesc, HttpServletRequest request,
			HttpServletResponse response) {
		Map<String, Object> searchColumn = convertSearchColumn(request);
		// CRE_DATE DESC is handed to LogicUtil.setPageDesc. Whatever ORDER_BY the map holds
		// afterwards is echoed to the client in paged responses.
		LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
		// These fixed filters overwrite any same-named request parameters, so this endpoint lists
		// only rows with delFlag "0" and type dept.
		searchColumn.put("delFlag", "0");
		searchColumn.put("planPrepareType", "dept");
		//默认显示下一年
		if(searchColumn.get("search")==null) {
			// With no "search" parameter, accountYear is set to the current year plus one, using
			// the server's default calendar. A request that sends "search" may list any year.
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR) + 1;
			searchColumn.put("accountYear", String.valueOf(year));
		}
		List<MedplanMonPrepare> listObjects = medplanMonPrepareManager.listObjects(searchColumn, pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		// Without a bound PageDesc only the rows are written. With one, the paging state and
		// ordering are sent alongside them.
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
	 * 查询单位月度预算编报列表
	 * 
	 * @param field
	 * @param pageDesc
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/unit", method = RequestMethod.GET)
	public void unitlist(String[] field, PageDesc pageDesc, HttpServletRequest request,
			HttpServletResponse response) {
		Map<String, Object> searchColumn = convertSearchColumn(request);
		LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
		searchColumn.put("delFlag", "0");
		// Same flow as deptlist but fixed to type unit, with no default accountYear, so every year
		// is listed unless the request filters one.
		searchColumn.put("planPrepareType", "unit");
		List<MedplanMonPrepare> listObjects = medplanMonPrepareManager.listObjects(searchColumn, pageDesc);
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
	 * 查询月度预算明细
	 * 
	 * @param pageDesc
	 * @param key
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/listAdd/{key}", method = RequestMethod.GET)
	public void listAdd(PageDesc pageDesc, @PathVariable String key, HttpServletRequest request,
			HttpServletResponse response) {
		Map<String, Object> searchColumn = convertSearchColumn(request);
		String tmplId = "";
		// The literal key "addInit" means a blank form: tmplId stays empty and an empty list is
		// written without a query. Any other key is treated as a template id.
		if(!"addInit".equals(key)) {
			tmplId = key;
		}
		List<MedplanMonPrepareDtl> listObjects = new ArrayList<MedplanMonPrepareDtl>();
		if(tmplId!=null&&!"".equals(tmplId)) {
			//加载编报模板(带入)
			searchColumn.put("tmplIdAdd", tmplId);
			searchColumn.put("delFlagAdd", "0");
			listObjects = medplanMonPrepareDtlManager.listObjectsAdd(searchColumn, pageDesc);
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
	 * 查询月度预算明细
	 * 
	 * @param field
	 * @param pageDesc
	 * @param monPrepareId
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/listEdit/{monPrepareId}", method = RequestMethod.GET)
	public void listEdit(String[] field, PageDesc pageDesc, @PathVariable String monPrepareId, HttpServletRequest request,
			HttpServletResponse response) {
		Map<String, Object> searchColumn = convertSearchColumn(request);
		List<MedplanMonPrepareDtl> listObjects = new ArrayList<MedplanMonPrepareDtl>();
		// A blank monPrepareId skips the query and writes an empty list.
		if(monPrepareId!=null&&!"".equals(monPrepareId)) {
			searchColumn.put("monPrepareId", monPrepareId);
			searchColumn.put("delFlag", "0");
			listObjects = medplanMonPrepareDtlManager.listObjects(searchColumn, pageDesc);
			if (null != listObjects && !listObjects.isEmpty()) {
				for (int i = 0; i < listObjects.size(); i++) {
					MedplanMonPrepareDtl medplanMonPrepareDtl = listObjects.get(i);
					//审核状态为空时默认置为01
					if(StringUtil.isNullOrEmpty(medplanMonPrepareDtl.getAuditState())) {
						listObjects.get(i).setAuditState("01");
					}
					//差额
					if(medplanMonPrepareDtl.getYearPlanVal()!=null&&medplanMonPrepareDtl.getMonPlanValTot()!=null) {
						String yearPlanVal = medplanMonPrepareDtl.getYearPlanVal().toString().trim();
						String monPlanValTot = medplanMonPrepareDtl.getMonPlanValTot().toString().trim();
						BigDecimal diff = new BigDecimal(yearPlanVal).subtract(new BigDecimal(monPlanValTot)).abs();
						listObjects.get(i).setMaigrn(diff.toPlainString()); 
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
	 * 新增科室月度预算编报
	 * 
	 * @param vo
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/saveDept",  method = RequestMethod.POST)
	public void saveDept(@Valid MedplanMonPrepare vo,
			HttpServletRequest request, HttpServletResponse response) {
		// Any posted planPrepareType is overwritten, so this endpoint always saves a dept header,
		// with the logged-in user passed to saveOrupdate.
		vo.setPlanPrepareType("dept");
		medplanMonPrepareManager.saveOrupdate(vo, getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	}
	
	/**
	 * 更新审核状态
	 * 
	 * @param vo
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "upEdit",  method = RequestMethod.POST)
	public void upEdit(@Valid MedplanMonPrepare vo,
			HttpServletRequest request, HttpServletResponse response) {
		// 没有明细行时按空列表处理
		List<MedplanMonPrepareDtl> list = vo.getMedplanMonPrepareDtls() == null ? new ArrayList<>() : vo.getMedplanMonPrepareDtls();
		// Counts details whose trimmed audit state equals DTL_AUTHSTATE_PASS. Each detail must
		// carry a non-null audit state because it is trimmed before the comparison.
		int count = 0;
		for(int i=0;i<list.size();i++) {
			MedplanMonPrepareDtl dtl =list.get(i);
			if(dtl.getAuditState().trim().equals(BussiConsts.DTL_AUTHSTATE_PASS)) {
				count++;
			}
		}
		//明细审核状态全部为01时，将vo的审核状态置为30，并且生成审核时间
		if(count==list.size()) {
			vo.setAuditState(BussiConsts.AUDIT_STATE_PAS);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			vo.setAuditDate(sdf.format(new Date()));
		}
		medplanMonPrepareManager.saveOrupdate(vo, getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	}
	
	/**
	 * 新增单位月度预算编报
	 * 
	 * @param vo
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/saveUnit",  method = RequestMethod.POST)
	public void saveUnit(@Valid MedplanMonPrepare vo,
			HttpServletRequest request, HttpServletResponse response) {
		vo.setPlanPrepareType("unit");
		medplanMonPrepareManager.saveOrupdate(vo, getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	}
	
	/**
	 * 删除一条记录
	 * 
	 * @param key
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
	public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
		// The delete request carries the header id, the updater code and name, and the string
		// "sysdate" as updDate, all in one map for the manager.
		Map<String, String> map = new HashMap<String, String>();
		map.put("monPrepareId", key);
		map.put("updator",  getLoginUserCode( request));
		map.put("updName",  getLoginUserName( request));
		map.put("updDate",  "sysdate");
		medplanMonPrepareManager.deleteObjectById(map);
		JsonResultUtils.writeBlankJson(response);	
	}
	
	/**
	 * 提交
	 *
	 * @param keys
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "submitState/{keys}", method = { RequestMethod.PUT })
	public void submitState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
		Map<String, String> map = new HashMap<String, String>();
		// The keys path segment is HTML-unescaped before use, so entity-encoded characters in the
		// key list reach the manager as plain text.
		map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
		map.put("updator", getLoginUserCode(request));
		map.put("updName", getLoginUserName(request));
		map.put("updDate", "sysdate");
		medplanMonPrepareManager.submitState(map);
		JsonResultUtils.writeBlankJson(response);
	}

	
	/**
	 * 撤回
	 *
	 * @param keys
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "withdrawState/{keys}", method = { RequestMethod.PUT })
	public void withdrawState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
		Map<String, String> map = new HashMap<String, String>();
		// Builds the same map as submitState but sends it to withdrawState.
		map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
		map.put("updator", getLoginUserCode(request));
		map.put("updName", getLoginUserName(request));
		map.put("updDate", "sysdate");
		medplanMonPrepareManager.withdrawState(map);
		JsonResultUtils.writeBlankJson(response);
	}
	
	
	/**
	 * 批量更新月度预算明细
	 * 
	 * @param vo
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/updateHospMonBudgetList",  method = RequestMethod.POST)
	public void updateHospMonBudgetList(@Valid MedplanMonPrepare vo,
			HttpServletRequest request, HttpServletResponse response) {
		// A null vo yields an empty list. A vo without details passes its null list to
		// updateHospMonBudgetList as it is.
		List<MedplanMonPrepareDtl> list = new ArrayList<MedplanMonPrepareDtl>();
		if(vo!=null) {
			list = vo.getMedplanMonPrepareDtls();
		}
		medplanMonPrepareDtlManager.updateHospMonBudgetList(list, getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	}
}
