/*
 * Declares the database operations that the budget department service delegates to, each taking a
 * parameter map, a key or a BudgetDept record.
 */
package com.dranolor.framework.base.budgetdept.dao;

import com.dranolor.framework.base.budgetdept.po.BudgetDept;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 *  * dao接口类
 */
@Repository
public interface BudgetDeptDao {
	/**
	 * Takes the same filter map that is later handed to pageQuery; the service uses the returned
	 * total to build the paging parameters.
	 */
	public int pageCount(Map<String, Object> paraMap);
	public List<BudgetDept> pageQuery(Map<String, Object> paraMap);
	public BudgetDept getObjectById(String id);
	public int isExists(Map<String,String> map);
	public void saveNewObject(BudgetDept obj);
	public void updObjectById(BudgetDept obj);
	public void deleteObjectById(Map<String,String> map);
	public void upUsingState(Map<String, String> map);
	public void upStopState(Map<String, String> map);
	public void synBudgetDept(Map<String, String> map);
}
