/*
 * Serves HTTP endpoints under /base/accountyear for account-period years and their month rows.
 * Each handler builds a filter or parameter map from the request and path, passes it to the
 * injected AccountManager, and writes a JSON reply through JsonResultUtils. List handlers add
 * delFlag "0" so that rows marked deleted are left out. Delete handlers send delFlag "1" instead
 * of removing rows. The user identity for saves and for state changes comes from the request
 * through methods inherited from BaseController.
 */
package com.dranolor.framework.base.accountyear.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.accountyear.po.AccountMonth;
import com.dranolor.framework.base.accountyear.po.AccountYear;
import com.dranolor.framework.base.accountyear.service.AccountManager;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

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

/**
 * 
 *  控制层
 *
 */
@Controller
@RequestMapping(value = "/base/accountyear")
public class AccountController extends BaseController {
	
    /**
     * Single service that every handler delegates to; no handler here touches the DAO directly.
     */
    @Resource
	protected AccountManager accountManager;
	/**
	 * 列表查询
	 * @param pageDesc
	 * @param request
	 * @param response
	 */
	@RequestMapping(method = RequestMethod.GET)
	public void list(PageDesc pageDesc,HttpServletRequest request, HttpServletResponse response) {
		// The filter map is built from the request parameters by the inherited
		// convertSearchColumn.
		Map<String, Object> searchColumn = convertSearchColumn(request);
		LogicUtil.setPageDesc(searchColumn,"ACCOUNT_YEAR_NAME");
		// Put after the request map is built, so it replaces any delFlag the client sent; rows set
		// to "1" by delete() are excluded.
		searchColumn.put("delFlag", "0");
		List<AccountYear> listObjects = accountManager.listObjects(searchColumn, pageDesc);
		SimplePropertyPreFilter simplePropertyPreFilter = null;
		// With a null pageDesc the bare list is written; otherwise the rows go into an envelope
		// together with the PageDesc and the map's ORDER_BY entry.
		if(null == pageDesc){
			JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
		}else{
			ResponseData resData = new ResponseData();
			resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
			resData.addResponseData("pageDesc", pageDesc);
			resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
			JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
		}
	}
	
	/**
	 * 详情查询
	 * @param key
	 * @param response
	 */
    @RequestMapping(value = "/{key}", method = RequestMethod.GET)
    public void detail(@PathVariable String key, HttpServletResponse response) {

        // The path key is passed as is, with no delFlag filter added here.
        AccountYear vo = accountManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }
	
	/**
	 * 添加/更新
	 * @param year
	 * @param vo
	 * @param request
	 * @param response
	 */
    @RequestMapping(value = "/accountYearEdit/{year}", method = RequestMethod.POST)
    public void save(@PathVariable String year, @Valid AccountYear vo,HttpServletRequest request, HttpServletResponse response) {
    	// The year is checked against the stored, not deleted years.
    	Map<String, Object> filter = new HashMap<String, Object>();
    	filter.put("accountYear", year);
    	filter.put("delFlag", "0");
    	// A null PageDesc asks the manager for the whole matching list rather than one page.
    	List<AccountYear> listObjects = accountManager.listObjects(filter, null);
    	if (listObjects != null) {
    		for(int i= 0;i< listObjects.size();i++){
    			// The stored value is trimmed but the path value is not, so a stored "2020 "
    			// matches a path "2020" while a path " 2020" matches nothing.
    			if(listObjects.get(i).getAccountYear().trim().equals(year)){
    				// Error code 2 with a message, then return, so nothing is saved when the year
    				// is taken; any non-deleted row with this year blocks the save, including the
    				// row being edited.
    				JsonResultUtils.writeSingleDataJson(2, "error", "该记录的年份违反唯一性约束,请重新选择年份!!!",
    						response, null);
    				return;
    			}
    		}
    	}
		// Only the path year was checked; the posted vo's own accountYear field is not compared.
		accountManager.save(vo,getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
    }
    
    /**
	 * 添加/更新
	 * @param vo
	 * @param request
	 * @param response
	 */
    @RequestMapping(value = "/accountYearEditOrigion", method = RequestMethod.POST)
    public void save(@Valid AccountYear vo,HttpServletRequest request, HttpServletResponse response) {
		// Same save as above but with no year check at all.
		accountManager.save(vo,getLoginUser(request));
		JsonResultUtils.writeBlankJson(response);
    }
    
    /**
     * 逻辑删除
     * @param key
     * @param request
     * @param response
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key,HttpServletRequest request, HttpServletResponse response) {
    	Map<String, String> map = new HashMap<String, String>();
    	map.put("accountYearKey", key);
   	    map.put("updator", this.getLoginUserCode(request));
		map.put("updName", this.getLoginUserName(request));
		// updDate carries the literal text "sysdate", not a Java date value.
		map.put("updDate", "sysdate");
		map.put("delFlag", "1");
    	// Marks the year deleted with its updater fields rather than removing it, so list() stops
    	// returning it.
    	accountManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }
    /**
     * 启用/反启用
     * @param keys
     * @param request
     * @param response
     */
    @RequestMapping(value = "usingState/{keys}", method = RequestMethod.PUT)
    public void usingState(@PathVariable String keys,HttpServletRequest request, HttpServletResponse response) {
    	Map<String, String> map = new HashMap<String, String>();
    	// HTML entities in the path value are decoded before use, e.g. "&amp;" becomes "&".
    	map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
    	map.put("updator", this.getLoginUserCode(request));
		map.put("updName", this.getLoginUserName(request));
		map.put("updDate", "sysdate");
    	accountManager.usingState(map);
        JsonResultUtils.writeBlankJson(response);
    }
    /**
     * 停用
     * @param keys
     * @param request
     * @param response
     */
    @RequestMapping(value = "stopState/{keys}", method = RequestMethod.PUT)
    public void stopState(@PathVariable String keys,HttpServletRequest request, HttpServletResponse response) {
    	Map<String, String> map = new HashMap<String, String>();
    	// Same map as usingState; only the manager call differs.
    	map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
    	map.put("updator", this.getLoginUserCode(request));
		map.put("updName", this.getLoginUserName(request));
		map.put("updDate", "sysdate");
		accountManager.stopState(map);
        JsonResultUtils.writeBlankJson(response);
    }
    
    /**
     * 根据父表Id查询子表
     * @param key
     * @param pageDesc
     * @param request
     * @param response
     */
    @RequestMapping(value = "child/{key}", method = RequestMethod.GET)
    public void childList(@PathVariable String key,PageDesc pageDesc,HttpServletRequest request, HttpServletResponse response) {
    	Map<String, Object> searchColumn = convertSearchColumn(request);
    	searchColumn.put("delFlag", "0");
    	// Both entries are put after the request map is built, so the path key and the not-deleted
    	// rule override any request values with these names.
    	searchColumn.put("accountYearKey", key);
    	List<AccountMonth> listChildObjects = accountManager.listChildObjects(searchColumn, pageDesc);
    	SimplePropertyPreFilter simplePropertyPreFilter = null;
    	if (null == pageDesc) {
			JsonResultUtils.writeSingleDataJson(listChildObjects, response,simplePropertyPreFilter);
		} else {
			ResponseData resData = new ResponseData();
			resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listChildObjects));
			resData.addResponseData("pageDesc", pageDesc);
			resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
			JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
		}
        
    }
    
    /**
	 * 根据父表Id修改子表对象列表
	 * @param obj
	 * @param key
	 * @param request
	 * @param response
	 */
    @RequestMapping(value = "child/{key}", method = RequestMethod.POST)
    public void childSave(@Valid AccountYear obj,@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
		// The path key is not used; the month rows and their parent key both come from the bound
		// form object.
		List<AccountMonth> list = obj.getAccountMonths();
		accountManager.childSave(list,obj.getAccountYearKey());
		JsonResultUtils.writeBlankJson(response);
    }

    
	/**
	 * 根据id删除子表(逻辑删除)
	 * @param key
	 * @param request
	 * @param response
	 */
    @RequestMapping(value = "child/{key}", method = RequestMethod.DELETE)
    public void childDelete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
    	Map<String, String> map = new HashMap<String, String>();
    	// Unlike the parent delete, no updater or date fields are sent, only the month key and the
    	// delete flag.
    	map.put("accountMonthKey", key);
		map.put("delFlag", "1");
		accountManager.deleteChildObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }
    
    /**
	 * 校验约束            -true不存在
	 * @param accountYear
	 * @param response
	 */
    @RequestMapping(value = "/isExists/{accountYear}", method = RequestMethod.GET)
    public void isExists(@PathVariable String accountYear, HttpServletResponse response) {
    	// The manager's answer is negated, so the client receives true when the year is free to
    	// use.
    	JsonResultUtils.writeOriginalObject(!accountManager.isExists(accountYear), response);
    }
}
