/*
 * Declares the service contract for budget items kept as a tree: paged listing, tree nodes for
 * display, lookup by key, save with the acting user, map-driven delete and state changes, an
 * existence check, and a level lookup by key.
 */
package com.dranolor.framework.base.itmbudget.service;

import com.dranolor.framework.base.itmbudget.po.ItmBudget;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

public interface ItmBudgetManager {

    List<ItmBudget> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    public List<TreeModel> getTree( Map<String, Object> filterDescMap);

    ItmBudget getObjectById(String key);

    void save(ItmBudget vo, DranolorUserDetails cud);

    public void deleteObjectById(Map<String, String> map);

    public void stopState(Map<String, String> map);

    public void usingState(Map<String, String> map);

    public boolean isExists(Map<String, String> map);

    public String getLevelById(String key);



}
