/*
 * Declares the storage operations for account years and their month rows. Paging uses paired count
 * and query methods that take a filter map. It also covers single-year lookup, insert and update,
 * logical delete and state changes driven by string maps, and batch insert and update of month
 * lists.
 */
package com.dranolor.framework.base.accountyear.dao;

import com.dranolor.framework.base.accountyear.po.AccountMonth;
import com.dranolor.framework.base.accountyear.po.AccountYear;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 
 *  数据访问层接口
 *
 */
@Repository
public interface AccountDao {

	public int pageCount(Map<String, Object> filter);
	
	public List<AccountYear> pageQuery(Map<String, Object> filter);
	
	public AccountYear getObjectById(String id);

	public void saveNewObject(AccountYear o);
	
	public void updObjectById(AccountYear o);
	
	public void deleteObjectById(Map<String,String> map);
	
	public void deleteChildObjectByMainId(Map<String,String> map);
	
	public void upUsingState(Map<String,String> map);
	
	public void upStopState(Map<String,String> map);
	
	public int pageChildCount(Map<String, Object> filter);
	
	public List<AccountMonth> pageChildQuery(Map<String, Object> filter);
	
	public List<AccountMonth> childList(Map<String, Object> filter);
	
	public void childSaveNewObject(List<AccountMonth> list);
	
	public void childUpdObject(List<AccountMonth> list);
	
	public void deleteChildObjectById(Map<String, String> map);
	
	public int isExists(String accountYear);
}
