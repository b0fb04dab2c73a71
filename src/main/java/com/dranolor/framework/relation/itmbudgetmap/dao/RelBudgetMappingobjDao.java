/*
 * Declares the database operations for RelBudgetMappingobj records: two count and page-query
 * pairs, a tree read, lookups, and insert, update and delete. The service calls each count method
 * before its matching page query and passes the same filter map to both.
 */
package com.dranolor.framework.relation.itmbudgetmap.dao;

import com.dranolor.framework.relation.itmbudgetmap.po.RelBudgetMappingobj;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface RelBudgetMappingobjDao  {
    int pageCount(Map<String, Object> filterDescMap);

    List<RelBudgetMappingobj> pageQuery(Map<String, Object> filterDescMap);

    int pageCountBudget(Map<String, Object> filterDescMap);

    List<RelBudgetMappingobj> pageQueryBudget(Map<String, Object> filterDescMap);

    List<TreeModel> getTree();


    RelBudgetMappingobj getObjectById(String key);

    RelBudgetMappingobj getObjectByProperty(Map<String, Object> filterDescMap);

    /**
     * Returns a count of matching rows, and the service treats any value above zero as a
     * duplicate.
     */
    int isExists(Map<String, String> map);

    void saveNewObject(RelBudgetMappingobj object);

    void updObjectById(RelBudgetMappingobj object);

    void deleteObjectById(Map<String, String> map);



}
