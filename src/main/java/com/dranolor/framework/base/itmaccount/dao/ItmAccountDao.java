/*
 * Declares the persistence operations the account service drives: a count plus a page query for
 * listing, a tree query, lookups by key, property map or number, insert and update, delete, two
 * state switches, and insert and cascade delete of auxiliary child rows.
 */
package com.dranolor.framework.base.itmaccount.dao;

import com.dranolor.framework.base.itmaccount.po.ItmAccount;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface ItmAccountDao{
	
	public int pageCount(Map<String, Object> map);
	
	public List<ItmAccount> pageQuery(Map<String, Object> map);

	public List<TreeModel> getTree(Map<String, Object> filterDescMap);
	
	public ItmAccount getObjectById(String itmAccountKey);
	
    public ItmAccount getObjectByProperty(Map<String,Object> paramsMap);
    
    /**
     * Returns a count; the service reads any value above zero as meaning the number exists.
     */
    public int isExists(String itmAccountNo);
	
	public void saveNewObject(ItmAccount itmAccount);

	public void updObjectById(ItmAccount itmAccount);
	
	public void deleteObjectById(Map<String,String> paramsMap);
	
	public void upUsingState(Map<String,String> paramsMap);
	
	public void upStopState(Map<String,String> paramsMap);
	
	/**
	 * 增加附表
	 * @param map
	 */
	public void saveChildren(Map<String,String> map);
	
	/**
	 * 级联删除附表
	 * @param obj
	 */
	public void deleteChildrenByPId(ItmAccount obj);
}
