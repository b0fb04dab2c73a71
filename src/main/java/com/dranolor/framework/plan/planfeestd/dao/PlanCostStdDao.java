/*
 * Declares data access for cost standard records: two count-and-page query pairs over a filter
 * map, plus insert, update by id, delete by a parameter map and lookup by id. The service runs
 * each count before its matching query.
 */
package com.dranolor.framework.plan.planfeestd.dao;

import com.dranolor.framework.plan.planfeestd.po.PlanCostStd;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface PlanCostStdDao  {
    int pageCount(Map<String, Object> filterDescMap);

    List<PlanCostStd> pageQuery(Map<String, Object> filterDescMap);

    int pageCountAdd(Map<String, Object> filterDescMap);

    List<PlanCostStd> pageQueryAdd(Map<String, Object> filterDescMap);

    void saveNewObject (PlanCostStd obj);

    void updObjectById (PlanCostStd obj);

    void deleteObjectById (Map<String, String> map);

    PlanCostStd getObjectById(String objId);
}
