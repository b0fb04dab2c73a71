/*
 * Declares the operations on plan templates and their item detail rows: paged and unpaged listing,
 * lookup by key, saving on behalf of a user, template numbering, deletion, stop and use state
 * changes, and the synHospDept call, most of them keyed by maps of ids.
 */
package com.dranolor.framework.plan.plantmpl.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;
import com.dranolor.framework.plan.plantmpl.po.PlanTmplItmDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface PlanTmplManager{	
	
	public List<PlanTmpl> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

	public PlanTmpl getObjectById(String tmplKey);
	
	public void save(PlanTmpl planTmpl, DranolorUserDetails dranolorUserDetails);
	
	/**
	 * Returns the next template number string; save calls it while creating a template.
	 */
	public String getNextNo();
	
	public void deleteObjectById(Map<String, String> planTmplIds);
	
	public void stopState(Map<String, String> planTmplIds);
	
	public void usingState(Map<String, String> planTmplIds);
	
	public List<PlanTmplItmDtl> listItmDtlObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
	
	public List<PlanTmplItmDtl> listItmDtlAdd(Map<String, Object> filterDescMap, PageDesc pageDesc);

	/**
	 * Unpaged overload of the item detail listing, without a page descriptor.
	 */
	public List<PlanTmplItmDtl> listItmDtlObjects(Map<String, Object> filterDescMap);
	
	public void childSave(List<PlanTmplItmDtl> savePlanTmplItmDtls, DranolorUserDetails dranolorUserDetails);
	
	public void deleteItmDtlObjectById(Map<String, String> planTmplIds);
	
	public void synHospDept(Map<String, String> planTmplIds);
}
