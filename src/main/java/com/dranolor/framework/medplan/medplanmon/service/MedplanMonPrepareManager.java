/*
 * Declares the service operations for monthly budget preparation headers: paged listing by filter
 * map and PageDesc, lookup by id, a save-or-update that takes user details, submit and withdraw
 * state calls, and a map-keyed delete.
 */
package com.dranolor.framework.medplan.medplanmon.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanmon.po.MedplanMonPrepare;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface MedplanMonPrepareManager {
    List<MedplanMonPrepare> listObjects(Map<String, Object> filterMap, PageDesc pageDesc);

    MedplanMonPrepare getObjectById(String monPrepareId);

    void saveOrupdate(MedplanMonPrepare medplanMonPrepare,DranolorUserDetails userDetails);

    void submitState(Map<String, String> map);

    void withdrawState(Map<String, String> map);

    void deleteObjectById(Map<String, String> map);
}
