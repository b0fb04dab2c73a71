/*
 * Declares the service operations on ExpdbudgetMonPrepareDtl rows: two paged listings driven by a
 * filter map and a PageDesc, a batch save that inserts or updates, an update-only batch that
 * records the acting user, and a delete keyed by a string map.
 */
package com.dranolor.framework.expdbudget.hospmon.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepareDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface ExpdbudgetMonPrepareDtlManager {
    public List<ExpdbudgetMonPrepareDtl> listObjects(Map<String, Object> filterDescMap,PageDesc pageDesc);
    public List<ExpdbudgetMonPrepareDtl> listObjectsAdd(Map<String, Object> filterDescMap,PageDesc pageDesc);
    public void saveOrupdate (List<ExpdbudgetMonPrepareDtl> list, DranolorUserDetails cud);
    public void deleteObjectById(Map<String, String> map);
    public void updateFuncdeptMomDtlList(List<ExpdbudgetMonPrepareDtl> list, DranolorUserDetails loginUser);
}
