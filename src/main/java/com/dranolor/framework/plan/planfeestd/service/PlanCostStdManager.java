/*
 * Service contract for cost standard records: two paged listings, a single save that either
 * inserts or updates, a batch save that reads the nested list of the given object, and delete and
 * lookup by id.
 */
package com.dranolor.framework.plan.planfeestd.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.plan.planfeestd.po.PlanCostStd;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface PlanCostStdManager {

    List<PlanCostStd> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    List<PlanCostStd> listObjectsAdd(Map<String, Object> filterDescMap, PageDesc pageDesc);

    void save(PlanCostStd obj, DranolorUserDetails cud);

    void saveList(PlanCostStd obj, DranolorUserDetails cud);

    void deleteObjectById(Map<String,String> map);

    PlanCostStd getObjectById(String id);
}
