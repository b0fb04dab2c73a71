/*
 * Declares the service contract for a year budget header (OutHospYearBudget) and its detail rows
 * (OutHospYearBudgetDTL). Listing methods take a filter map plus a PageDesc. Writes take the
 * entity and the acting user's details. Delete, submit and withdraw take only a map of string
 * parameters, so the caller must supply every key they need.
 */
package com.dranolor.framework.expdbudget.hospear.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.expdbudget.hospear.po.OutHospYearBudget;
import com.dranolor.framework.expdbudget.hospear.po.OutHospYearBudgetDTL;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface OutHospYearBudgetManager {
	
	/** 按条件查询项目申报信息 */
	public List<OutHospYearBudget> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
	

	
	/**
	 * Uses the same filter-map and PageDesc pattern as listObjects, but yields detail rows rather
	 * than headers.
	 */
	public List<OutHospYearBudgetDTL> listForeignObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
	
	/**
	 * 根据ID查询项目申报Bean数据
	 * 
	 * @param yearPrepareId
	 *            ID
	 */
	public OutHospYearBudget getObjectById(String yearPrepareId);

	/** 保存新项目申报信息bean */
	public void save(OutHospYearBudget obj, DranolorUserDetails cud);
	
	/** 保存新项目申报信息bean */
	public void saveForeign(OutHospYearBudgetDTL obj, DranolorUserDetails cud);
	/** 按ID删除项目申报信息bean */
	public void deleteObjectById(Map<String, String> map);
	
	/**变更单据状态**/
	public void submitState(Map<String, String> map);
	
		/**变更单据状态**/
	public void withDrawState(Map<String, String> map);
	
	/** 更新项目申报信息 */
	public void updObjectById(OutHospYearBudget obj,DranolorUserDetails user);
	
	public void updForeignObjectById(OutHospYearBudgetDTL obj,DranolorUserDetails user);
	public void saveOrupdate(OutHospYearBudget obj,DranolorUserDetails user);
	
	public List<OutHospYearBudgetDTL> listForeignAudObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
	
	/**
	 * Takes a whole list of detail rows with one user argument, so the batch is handled under a
	 * single user.
	 */
	public void updateForeignAudList(List<OutHospYearBudgetDTL> list,DranolorUserDetails user);
	
	public void audit(OutHospYearBudget vo,DranolorUserDetails user);
	
}
