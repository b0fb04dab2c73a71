/*
 * Declares the service operations on ExpdbudgetMonPrepare headers: a paged listing, a save that
 * inserts or updates one header for the acting user, and submit, withdraw and delete calls that
 * each take a string map.
 */
package com.dranolor.framework.expdbudget.hospmon.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepare;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface ExpdbudgetMonPrepareManager {
    public List<ExpdbudgetMonPrepare> listObjects(Map<String, Object> filterDescMap,PageDesc pageDesc);
    public void saveOrupdate (ExpdbudgetMonPrepare obj, DranolorUserDetails cud);
    public void submitState(Map<String, String> map);
    public void withdrawState(Map<String, String> map);
    public void deleteObjectById(Map<String, String> map);

}
