/*
 * Serves JSON endpoints for template detail rows: listing templates, listing a template's detail
 * rows, fetching and saving one row, and copying posted growth and plan values onto existing rows.
 * Each list handler builds its criteria from the request through convertSearchColumn and adds its
 * own keys and sort clause. It then calls PlanTmplPctDtlManager or PlanTmplManager and writes the
 * result straight to the response. All four list handlers share one output shape: a bare list when
 * pageDesc is null, otherwise an object with objList, pageDesc and ORDER_BY. Only the sub-list
 * handler falls back to a second query when the first finds nothing.
 */
package com.dranolor.framework.plan.plantmplpct.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;
import com.dranolor.framework.plan.plantmpl.service.PlanTmplManager;
import com.dranolor.framework.plan.plantmplpct.po.PlanTmplPctDtl;
import com.dranolor.framework.plan.plantmplpct.service.PlanTmplPctDtlManager;

import java.util.ArrayList;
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
@RequestMapping("/budget/plantmplpctdtl")
public class PlanTmplPctDtlController extends BaseController {

	/**
	 * Handles the detail-row work here: lookups, single-row save, and the config update used by
	 * copysave.
	 */
	@Resource
    protected PlanTmplPctDtlManager planTmplPctDtlManager;
	
	/**
	 * Used both to list templates in pctDtlList and to save a template's scaleState in copysave.
	 */
	@Resource
    protected PlanTmplManager planTmplManager;
	
	/**
     * 指标模板下拉框
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     */
	@RequestMapping(value = "/pctDtlList", method = RequestMethod.GET)
	public void pctDtlList(String[] field, PageDesc pageDesc, HttpServletRequest request,  HttpServletResponse response, String id){
		// Despite the controller's name, this handler lists PlanTmpl records through
		// planTmplManager, not detail rows, filtered to delFlag "0" with CRE_DATE DESC as the sort
		// clause.
		Map<String, Object> searchColumn = convertSearchColumn(request);
		LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
		searchColumn.put("delFlag", "0");
	    List<PlanTmpl> listObjects = planTmplManager.listObjects(searchColumn, pageDesc);
	    SimplePropertyPreFilter simplePropertyPreFilter = null;
		// With no paging descriptor the raw list is written; otherwise objList, pageDesc and the
		// ORDER_BY value from searchColumn go into one ResponseData, so clients must handle both
		// shapes.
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
	
	
	/**
	 * 根据指标模板获取指标模板下的子指标列表
	 * @param field
	 * @param pageDesc
	 * @param keys
	 * @param request
	 * @param response
	 */
    @RequestMapping(value = "/pctDtlSubList/{keys}", method = RequestMethod.GET)
    public void list(String[] field, PageDesc pageDesc, @PathVariable String keys,HttpServletRequest request, HttpServletResponse response,String id){
    	Map<String, Object> searchColumn = convertSearchColumn(request);
    	searchColumn.put("delFlag", "0");
    	LogicUtil.setPageDesc(searchColumn, "PCT_DEPT_NO DESC");
    	List<PlanTmplPctDtl> plist = new ArrayList<PlanTmplPctDtl>();
    	// The first query uses listSavedObjects and looks up rows by tmplKey.
    	searchColumn.put("tmplKey", keys);
    	plist = planTmplPctDtlManager.listSavedObjects(searchColumn, pageDesc);
    	// A null or empty result from the saved-row query triggers the fallback below; a non-empty
    	// result is returned as it is, pctGrowth included.
    	if(plist == null || plist.size() <= 0){
    		// The same map is reused, so values from the first query are overwritten with null.
    		// For keys=T1 with no saved rows, the second query sees tmplKey=null, tmplKeyAdd=T1
    		// and delFlag=null in place of "0".
    		searchColumn.put("tmplKey", null);
        	searchColumn.put("tmplKeyAdd", keys);
        	searchColumn.put("delFlag",null);
        	try {
        		// If this query throws, the request fails with its error, not an empty list.
        		plist = planTmplPctDtlManager.listObjects(searchColumn, pageDesc);
			} catch (Exception e) {
				throw new RuntimeException("指标模板子指标查询失败", e);
			}
        	// Only rows found by the fallback query are sent with pctGrowth set to "", while rows
        	// from the saved query keep their value.
        	if(plist != null && plist.size() > 0){
        		for (PlanTmplPctDtl planTmplPctDtl : plist) {
					planTmplPctDtl.setPctGrowth("");
				}
        	}
    	}
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        
    	// Same two response shapes as pctDtlList, with ORDER_BY read from searchColumn.
    	if (null == pageDesc) {
    		JsonResultUtils.writeSingleDataJson(plist, response, simplePropertyPreFilter);
    		return;
    	}
    	ResponseData resData = new ResponseData();
    	resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(plist));
    	resData.addResponseData("pageDesc", pageDesc);
    	resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
    	JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);
    }
	
	/**
     * 根据主键获取单个显示层对象
     * @param key
     * @param response
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.GET)
    public void detail(@PathVariable String key,HttpServletResponse response){
    	// Looks up one detail row by its TMPL_PCT_DTL_ID key and writes it as single-data JSON.
    	PlanTmplPctDtl vo = planTmplPctDtlManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }
    
	/**
     * 对带验证数据的增加和更新
     * @param bm
     * @param request
     * @param response
     */
	@RequestMapping(method = RequestMethod.POST)
	public void save(@Valid PlanTmplPctDtl bm,HttpServletRequest request, HttpServletResponse response){
		// @Valid applies the entity's @Size limits before this runs, so a 21-character pctGrowth,
		// for example, is rejected. The current login user is handed to the manager with the row,
		// and a blank JSON reply follows.
		planTmplPctDtlManager.save(bm, getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
	}
	 /**
     * 根据指标模板获取指标模板下的子指标列表
     * @param key
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     */
    @RequestMapping(value = "/getlist/{key}", method = RequestMethod.GET)
    public void budgetlist(@PathVariable String key, String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response){
    	Map<String, Object> searchColumn = convertSearchColumn(request);
    	// Unlike the sub-list endpoint, this handler adds no delFlag filter of its own and makes
    	// one lookup only, sorted by TMPL_PCT_DTL_ID.
    	LogicUtil.setPageDesc(searchColumn, "TMPL_PCT_DTL_ID");
    	searchColumn.put("tmplKey", key);
    	List<PlanTmplPctDtl> list = planTmplPctDtlManager.listObjects(searchColumn, pageDesc);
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
    
    /**
     * 根据指标获取指标模板
     * @param key
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     */
    @RequestMapping(value = "/getPlanTmplPctList/{key}", method = RequestMethod.GET)
    public void getPlanTmplPctList(@PathVariable String key, String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response){
    	Map<String, Object> searchColumn = convertSearchColumn(request);
    	LogicUtil.setPageDesc(searchColumn, "TMPL_PCT_DTL_ID");
    	searchColumn.put("tmplKey", key);
    	// Same criteria and sort as budgetlist; only the manager method differs.
    	List<PlanTmplPctDtl> list = planTmplPctDtlManager.listObjectsByPlanTmpl(searchColumn, pageDesc);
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
    
    /**
     * 将配置指标拷贝另一个模板下
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(value = "/copy", method = RequestMethod.POST)
    public void copysave(@Valid PlanTmpl vo, HttpServletRequest request, HttpServletResponse response){
    	List<PlanTmplPctDtl> list = vo.getPlanTmplPctDtls();
    	// Each posted row is handled on its own. Its existing detail ID is found from pctDeptNo,
    	// itmNo and tmplKey, and then only pctGrowth and tmplPlan are written to that ID through
    	// config.
    	for (int i = 0; i < list.size(); i++) {
			PlanTmplPctDtl pctdtl = new PlanTmplPctDtl();
			PlanTmpl tmpl = new PlanTmpl();
			// 先查询原模板下的唯一id
			String dtlId = planTmplPctDtlManager.findPlanTmplPctDtl(list.get(i).getPctDeptNo(), list.get(i).getItmNo(), list.get(i).getTmplKey());
			// The fresh object carries just the key and the two values, so config receives no
			// other fields from the posted row.
			pctdtl.setTmplPctDtlKey(dtlId);
			pctdtl.setPctGrowth(list.get(i).getPctGrowth());
			pctdtl.setTmplPlan(list.get(i).getTmplPlan());
			planTmplPctDtlManager.config(pctdtl, getLoginUser(request));
			// 复制完后更新模板状态为02
			tmpl.setTmplKey(String.valueOf(list.get(i).getTmplKey()));
			tmpl.setScaleState("02");
			planTmplManager.save(tmpl, getLoginUser(request));
		}
		JsonResultUtils.writeBlankJson(response);
    }
}
