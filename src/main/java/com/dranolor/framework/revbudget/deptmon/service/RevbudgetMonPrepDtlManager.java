/*
 * Declares the service for monthly preparation detail rows: two paged list queries that the
 * implementation backs with different DAO count and page queries, a batch save that inserts or
 * updates each row, and a delete keyed by a string map.
 */
package com.dranolor.framework.revbudget.deptmon.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.revbudget.deptmon.po.RevbudgetMonPrepDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * revbudgetMonPrepDtl表服务接口
 * @Type RevbudgetMonPrepDtlManager
 */
public interface RevbudgetMonPrepDtlManager{

	 public List <RevbudgetMonPrepDtl> listObjects(Map <String, Object> filterDescMap, PageDesc pageDesc);

	 public List <RevbudgetMonPrepDtl> listObjectsAdd(Map <String, Object> filterDescMap, PageDesc pageDesc);
     /**
     * 新增数据：revbudgetMonPrepDtl
     * @param list
     * @param cud
     */
    public void saveOrupdate(List<RevbudgetMonPrepDtl> list, DranolorUserDetails cud);

    /**
     * 删除数据：revbudgetMonPrepDtl
     * @param map
     */
    public void deleteObjectById(Map<String, String> map);
}
