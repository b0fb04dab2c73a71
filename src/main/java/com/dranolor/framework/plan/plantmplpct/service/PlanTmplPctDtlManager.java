package com.dranolor.framework.plan.plantmplpct.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.plan.plantmplpct.po.PlanTmplPctDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * Service for percentage detail rows under a plan template. Implementations persist each change to
 * the rows it is given and stamp the acting user's code and name as creator or updater.
 */
public interface PlanTmplPctDtlManager{

    /**
     * 查询所有
     * @param searchColumn
     * @param pageDesc
     * @return
     */
	List<PlanTmplPctDtl> listObjects(Map<String, Object> searchColumn, PageDesc pageDesc);

    /**
     * 根据预算模板查询所有
     * @param searchColumn
     * @param pageDesc
     * @return
     */
    List<PlanTmplPctDtl> listObjectsByPlanTmpl(Map<String, Object> searchColumn, PageDesc pageDesc);

    /**
     * 查询所有
     * @param searchColumn
     * @param pageDesc
     * @return
     */
    List<PlanTmplPctDtl> listSavedObjects(Map<String, Object> searchColumn, PageDesc pageDesc);
	
    /**
     * 根据预算模板明细key查找预算模板明细
     * @param key
     * @return
     */
	PlanTmplPctDtl getObjectById(String key);
	
	/**
	 *保存
	 * @param obj
	 */
	void save(PlanTmplPctDtl obj, DranolorUserDetails cud);
	
	/**
	 * 根据预算模板明细id更新预算模板明细
	 * @param obj
	 */
	void updObjectById(PlanTmplPctDtl obj);

    /**
     * Looks up one value by department number, item number and template key. It returns a single
     * string, not a row.
     */
    String findPlanTmplPctDtl(String pctDeptNo, String itmNo, String tmplKey);

    /**
     * Updates an existing row and records the given user as its updater.
     */
    public void config(PlanTmplPctDtl obj, DranolorUserDetails cud);

    /**
     * Lists rows matching a department number, item number and account year.
     */
    List<PlanTmplPctDtl> findHsList(String pctDeptNo, String itmNo, String accountYear);
}
