/*
 * Defines the account service contract that sits above the DAO: paged and tree listing, lookup by
 * key, insert-or-update save stamped with the acting user, delete, two state switches, a check for
 * whether an account number exists, and a level lookup.
 */
package com.dranolor.framework.base.itmaccount.service;

import com.dranolor.framework.base.itmaccount.po.ItmAccount;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

public interface ItmAccountManager{
	
	public List<ItmAccount> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
	
	public List<TreeModel> getTree(Map<String, Object> filterDescMap);
	
	public ItmAccount getObjectById(String itmAccountKey);
	
	public void save(ItmAccount it,DranolorUserDetails cud);
	
	public void deleteObjectById(Map<String,String> paramsMap);
	
	public void stopState(Map<String,String> paramsMap);
	
	public void usingState(Map<String,String> paramsMap);
	
	/**
	 * True when the DAO counts at least one match for the number.
	 */
	public boolean isExists(String itmAccountNo);
	
	public String getLevelById(String itmAccountKey);
}
