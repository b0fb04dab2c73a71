/*
 * Service contract for template-authorization details: plain and paged listing, paged listing of
 * budget departments, lookup by key, and saving and deleting with the current user recorded.
 * Saving and deleting can also change the parent template's authorization state.
 */
package com.dranolor.framework.plan.plantmplauth.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;
import com.dranolor.framework.plan.plantmplauth.po.PlanTmplAuthDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface PlanTmplAuthDtlManager{
    /**
     * 根据查询条件查找对象
     * @param filterDescMap 查询条件
     * @return
     */
	public List<PlanTmplAuthDtl> listObjects(Map<String,Object> filterDescMap);

	/**
	 * 根据查询条件查找对象
	 * 
	 * @param   filterDescMap 查询条件
	 * @param pageDesc 分页条件
	 * @return
	 */
	public List<PlanTmplAuthDtl> listObjects(Map<String,Object> filterDescMap,PageDesc pageDesc);

 

    /**
     * 根据查询条件查找预算单位对象
     * @param filterDescMap 查询条件
     * @return
     */
	public List<PlanTmplAuthDtl> listObjectsBudgetDept(Map<String,Object> filterDescMap,PageDesc pageDesc);

 

	/**
	 * 根据主键查看对象
	 * 
	 * @param   tmplDtlKey 主键
	 * @return
	 */
	public  PlanTmplAuthDtl getObjectById(String tmplDtlKey );

 
	/**
	 * Inserts every detail of the template whose template key is empty. If any were inserted, it
	 * marks the template's authorization state.
	 */
	public void  saveOneOrMore(PlanTmpl obj, DranolorUserDetails cud);

	/**
	 * Inserts the record when it has no key, otherwise updates it.
	 */
	public void  save(PlanTmplAuthDtl obj, DranolorUserDetails cud);

	/**
	 * The keys parameter is a comma-separated list of detail keys. tmplKey names the template
	 * whose remaining details are rechecked afterwards.
	 */
	public void  deleteObjectById(String  keys,String tmplKey, DranolorUserDetails cud);
	 

}
