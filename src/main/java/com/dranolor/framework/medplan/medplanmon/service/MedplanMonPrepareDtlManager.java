/*
 * Declares the service operations for monthly budget preparation detail rows: two paged listings
 * taking a filter map and PageDesc, a batch save-or-update and a further batch update that both
 * take user details, and a map-keyed delete.
 */
package com.dranolor.framework.medplan.medplanmon.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanmon.po.MedplanMonPrepareDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface MedplanMonPrepareDtlManager {
    List<MedplanMonPrepareDtl> listObjects(Map<String, Object> filterMap, PageDesc pageDesc);

    List<MedplanMonPrepareDtl> listObjectsAdd(Map<String, Object> filterMap, PageDesc pageDesc);

    void saveOrupdate(List<MedplanMonPrepareDtl> medplanMonPrepareDtl, DranolorUserDetails userDetails);

    void deleteObjectById(Map<String, String> map);

    void updateHospMonBudgetList(List<MedplanMonPrepareDtl> list,DranolorUserDetails userDetails);
}
