/*
 * Service contract for budget-item mappings, whose write methods take the current user so that
 * rows can record who created or changed them. In the implementation shown, the three save methods
 * return an empty string when no duplicate was found, and otherwise a message naming the clashing
 * budget item.
 */
package com.dranolor.framework.relation.itmbudgetmap.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.relation.itmbudgetmap.po.RelBudgetMappingobj;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

public interface RelBudgetMappingobjManager {
    String saveOrupdate(RelBudgetMappingobj obj, DranolorUserDetails ud);
    String save(List<RelBudgetMappingobj> obj,String mappingobjId, DranolorUserDetails ud);
    String copysave(String relates, String year,DranolorUserDetails ud);



    void deleteObjectById(Map<String, String> map);

    List<RelBudgetMappingobj> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    RelBudgetMappingobj getObjectById(String key);

    List<RelBudgetMappingobj> listObjectsBudget(Map<String, Object> filterDescMap, PageDesc pageDesc);

    List<TreeModel> getTree();
}
