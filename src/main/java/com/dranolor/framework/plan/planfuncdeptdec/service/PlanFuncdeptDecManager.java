/*
 * Service contract for header and detail rows: paged and unpaged listing, lookup by id, method
 * changes that rebuild details, detail saving and deletion, the merge call, and two option lists
 * that take no filter.
 */
package com.dranolor.framework.plan.planfuncdeptdec.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.plan.planfuncdeptdec.po.PlanFuncdeptDecBean;
import com.dranolor.framework.plan.planfuncdeptdec.po.PlanFuncdeptDecDtlBean;

import java.util.List;
import java.util.Map;

/**
 * 
 * PlanFuncdeptDec 维护.
 * 
 */

public interface PlanFuncdeptDecManager {
    public List<PlanFuncdeptDecBean> listObjects(Map<String, Object> map, PageDesc pageDesc);
    
    public  PlanFuncdeptDecBean getObjectById(String id);

    //合并分解
	public void synProcMergeFuncdeptDec(Map<String,Object> map);
	
	//更新合并方式
	public void updObjectByIds(Map<String, String> map);
	
    public List<PlanFuncdeptDecDtlBean> listChildObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);


    /**
     * Unpaged variant: the filter map goes straight to the DAO with no count and no page
     * parameters.
     */
    public List<PlanFuncdeptDecDtlBean> listChildObjects( Map<String,Object> filterMap);

	/**
	 * mainKey is given only to newly added detail rows; existing rows keep their link.
	 */
	public void childSave(List<PlanFuncdeptDecDtlBean> list, String mainKey);

	public void deleteChildObjectById(Map<String, String> map);
	
	/**
	 * Unlike updObjectByIds, this also deletes the detail rows of the affected headers and may
	 * regenerate them.
	 */
	public void upMethod(Map<String, String> map);

	public List<Map<String, String>> getFuncDeptSelect();

	public List<Map<String, String>> getItmBudgetSelect();


}
