/*
 * Defines the service contract for budget department records: paged listing, lookups, saving one
 * or many, copying into another year, deletion, state changes and a yearly sync.
 */
package com.dranolor.framework.base.budgetdept.service;

import com.dranolor.framework.base.budgetdept.po.BudgetDept;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

/**
 *  * service接口类
 */
public interface BudgetDeptManager{


	public List<BudgetDept> listObjects(
            Map<String, Object> filterDescMap, PageDesc pageDesc);
	public BudgetDept getObjectById(String id);
	/**
	 * @Description: 验证数据是否存在
	 */
	public int isExists(Map<String,String> map);
	public void save(BudgetDept obj, DranolorUserDetails cud);
	@Transactional
	public void saveOneOrMore(List<BudgetDept> list, DranolorUserDetails cud);
	/**
	 * keys is a comma-separated list of record keys; the implementation returns an empty string
	 * when every copy succeeds, or the number and name of the first department already present in
	 * year.
	 */
	public String copysave(String keys, String year,DranolorUserDetails cud);
	public void deleteObjectById(Map<String,String> map);
    public void stopState(Map<String,String> map);
    public void usingState(Map<String,String> map);
	public void synBudgetDept(String year);
}
