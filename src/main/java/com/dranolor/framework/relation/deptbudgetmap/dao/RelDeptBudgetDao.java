/*
 * Declares the database operations for budget mappings and for their business-department detail
 * rows. Listing comes in pairs, where a count method and a query method share a filter map. Writes
 * are split into separate insert, update and delete methods for headers and for details. Two
 * single-string lookups complete the set.
 */
package com.dranolor.framework.relation.deptbudgetmap.dao;

import com.dranolor.framework.relation.deptbudgetmap.po.RelDeptBudget;
import com.dranolor.framework.relation.deptbudgetmap.po.RelDeptBudgetDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface RelDeptBudgetDao {

    /**
     * The service calls each count before its matching query, because the count is an argument to
     * the paging helper whose result map becomes the query's parameter.
     */
    int pageCount(Map<String, Object> filterDescMap);

    int pageForeignCount(Map<String, Object> filterDescMap);

    List<RelDeptBudget> pageQuery(Map<String, Object> filterDescMap);

    List<RelDeptBudgetDtl> pageForeignQuery(Map<String, Object> filterDescMap);

    RelDeptBudget getObjectById(String key);

    void saveNewObject(RelDeptBudget object);

    void saveForeignObject(RelDeptBudgetDtl object);

    void updObjectById(RelDeptBudget object);

    void updObjectByForeignId(RelDeptBudgetDtl object);

    /**
     * Removes header rows; which keys the map must hold is decided by the mapping behind this
     * interface, not here.
     */
    void deleteObjectById(Map<String, String> map);

    void deleteObjectByDtlId(Map<String, String> map);

    String findFuncDeptName(String funcDeptNo);

    String findDeptBudgetDtlId(Map<String, String> map);

    int pageCountBudget(Map<String, Object> filterDescMap);

    List<RelDeptBudgetDtl> pageQueryBudget(Map<String, Object> filterDescMap);

    int pageCountDeptBudget(Map<String, Object> filterDescMap);

    List<RelDeptBudgetDtl> pageQueryDeptBudget(Map<String, Object> filterDescMap);

    int pageCountByDepts(Map<String, Object> filterDescMap);

    /**
     * Takes a bare mapping ID instead of a filter map, so the service returns its detail rows
     * unpaged.
     */
    List<RelDeptBudgetDtl> pageQueryByDepts(String relationId);
}
