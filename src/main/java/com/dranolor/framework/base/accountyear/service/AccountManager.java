/*
 * Declares the service contract for account years and their account months. It covers paged and
 * unpaged listing, save, delete and state changes on years, batch saving and deleting of months
 * under a year key, and a check for whether a year value already exists.
 */
package com.dranolor.framework.base.accountyear.service;

import com.dranolor.framework.base.accountyear.po.AccountMonth;
import com.dranolor.framework.base.accountyear.po.AccountYear;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface AccountManager {

	public List<AccountYear> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
	
	public AccountYear getObjectById(String key);
	
	public void save(AccountYear obj,DranolorUserDetails cud);

	public void deleteObjectById(Map<String, String> map);
	
	public void stopState(Map<String, String> map);
	
	public void usingState(Map<String, String> map);
	
	
	public List<AccountMonth> listChildObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
	
	public List<AccountMonth> listChildObjects(Map<String, Object> filterDescMap);
	
	/**
	 * Months are saved in one call, against the parent year key passed beside the list.
	 */
	public void childSave(List<AccountMonth> list,String accountYearKey);
	
	public void deleteChildObjectById(Map<String, String> map);
	
	public boolean isExists(String accountYear);
	
}
