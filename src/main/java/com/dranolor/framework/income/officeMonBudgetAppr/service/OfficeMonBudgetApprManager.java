/*
 * Declares the service for monthly budget approval headers (OfficeMonBudgetAppr) and their detail
 * rows (OfficeMonBudgetApprDTL). It covers paged listing, lookup by key, insert-or-update saves,
 * delete, submit, withdraw, and an audit step that rolls the detail results up into the header.
 * Methods that take DranolorUserDetails receive the acting user.
 */
package com.dranolor.framework.income.officeMonBudgetAppr.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.income.officeMonBudgetAppr.po.OfficeMonBudgetAppr;
import com.dranolor.framework.income.officeMonBudgetAppr.po.OfficeMonBudgetApprDTL;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface OfficeMonBudgetApprManager {

	List<OfficeMonBudgetAppr> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
	List<OfficeMonBudgetApprDTL> listForeignObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

	OfficeMonBudgetAppr getObjectById(String key);

	void save(OfficeMonBudgetAppr obj, DranolorUserDetails cud);

	void saveForeign(OfficeMonBudgetApprDTL obj, DranolorUserDetails cud);

	void deleteObjectById(Map<String, String> map);
	
	void submitState(String key, DranolorUserDetails cud);
	
	void withDrawState(String key, DranolorUserDetails cud);

	void updObjectById(OfficeMonBudgetAppr obj, DranolorUserDetails cud);

	void updForeignObjectById(OfficeMonBudgetApprDTL obj, DranolorUserDetails cud);

	void updateForeignAudList(List<OfficeMonBudgetApprDTL> vo, DranolorUserDetails cud);

	List<OfficeMonBudgetApprDTL> listForeignAudObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

	/**
	 * Takes the header with its detail rows attached; the detail audit states decide the header's
	 * audit state.
	 */
	void audit(OfficeMonBudgetAppr vo, DranolorUserDetails loginUser);
}
