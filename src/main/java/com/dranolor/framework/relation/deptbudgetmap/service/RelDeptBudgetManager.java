/*
 * Defines the service for budget mappings and their department detail rows. Paged listing takes a
 * filter map plus a PageDesc; listObjectsByDepts takes only a mapping ID. Saves receive the
 * current user so that creator or updater fields can be filled. copysave clones mappings into
 * another year.
 */
package com.dranolor.framework.relation.deptbudgetmap.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.relation.deptbudgetmap.po.RelDeptBudget;
import com.dranolor.framework.relation.deptbudgetmap.po.RelDeptBudgetDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * RelDeptBudget 接口
 */
public interface RelDeptBudgetManager {

    List<RelDeptBudget> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    List<RelDeptBudgetDtl> listForeignObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    RelDeptBudget getObjectById(String key);

    void save(RelDeptBudget object, DranolorUserDetails userDetails);

    /**
     * Always inserts the detail under the given header's relationId; unlike saveForeign it never
     * updates.
     */
    void batchSave(RelDeptBudgetDtl object, RelDeptBudget relDeptBudget, DranolorUserDetails userDetails);

    void saveForeign(RelDeptBudgetDtl object, DranolorUserDetails userDetails);

    void deleteObjectById(Map<String, String> map);

    /**
     * keys is a comma-separated list of mapping IDs; each listed mapping is copied once into year.
     */
    void copysave(String keys, String year, DranolorUserDetails userDetails);

    String findFuncDeptName(String funcDeptNo);

    List<RelDeptBudgetDtl> listObjectsBudget(Map<String, Object> filterDescMap, PageDesc pageDesc);

    List<RelDeptBudgetDtl> listObjectsDeptBudget(Map<String, Object> filterDescMap, PageDesc pageDesc);

    List<RelDeptBudgetDtl> listObjectsByDepts(String relationId);


    void deleteObjectByDtlId(Map<String, String> map);

    String findDeptBudgetDtlId(Map<String, String> map);
}
