/*
 * Declares the service for monthly preparation headers: paged listing, lookup by key, a save that
 * also writes the header's detail rows, audit submission and revocation, and a delete that in the
 * implementation also removes the header's details.
 */
package com.dranolor.framework.revbudget.deptmon.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.revbudget.deptmon.po.RevbudgetMonPrep;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * revbudgetMonPrep表服务接口
 * @Type RevbudgetMonPrepManager
 */
public interface RevbudgetMonPrepManager{

	 /**
	  * filterDescMap carries the query conditions; pageDesc carries the paging input and is handed
	  * to the DAO layer together with the total row count.
	  */
	 public List <RevbudgetMonPrep> listObjects(Map <String, Object> filterDescMap, PageDesc pageDesc);

	 public RevbudgetMonPrep getObjectById(String monPrepareKey);

     /**
     * 新增数据：revbudgetMonPrep
     * @param obj
     * @param cud
     */
    public void save(RevbudgetMonPrep obj, DranolorUserDetails cud);

    /**
     * 提交审核：revbudgetMonPrep
     * @param map
     */
    public void submitState(Map<String, String> map);

    /**
     * 撤销：revbudgetMonPrep
     * @param map
     */
    public void revokeState(Map<String, String> map);

    /**
     * 删除数据：revbudgetMonPrep
     * @param map
     */
    public void deleteObjectById(Map<String, String> map);
}
