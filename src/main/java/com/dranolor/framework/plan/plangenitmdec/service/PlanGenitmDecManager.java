/*
 * Declares the service operations for a main record and its detail rows. These are paged and
 * unpaged listing, lookup by key, batch updates, saving and deleting detail rows, and a change of
 * method that rebuilds the detail rows of the affected main records.
 */
package com.dranolor.framework.plan.plangenitmdec.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.plan.plangenitmdec.po.PlanGenitmDecBean;
import com.dranolor.framework.plan.plangenitmdec.po.PlanGenitmDecDtlBean;

import java.util.List;
import java.util.Map;

public interface PlanGenitmDecManager {
    List<PlanGenitmDecBean> listObjects(Map<String, Object> paramsMap, PageDesc pageDesc);

    // 按照父子表KEY查询主表数据
    PlanGenitmDecBean getObjectById(String key);

    void synPlanGenitmDept(Map<String, Object> paramsMap);

    void updObjectByIds(Map<String, String> map);

    List<PlanGenitmDecDtlBean> listChildObjects(Map<String, Object> paramsMap, PageDesc pageDesc);

    List<PlanGenitmDecDtlBean> listChildObjects(Map<String, Object> paramsMap);

    /**
     * Rows without a detail key are inserted under key; rows that have one are updated only when
     * their edit flag is "1".
     */
    void childSave(List<PlanGenitmDecDtlBean> childList,String key);

    void deleteChildObjectById(Map<String, String> map);

    /**
     * Updates the main records named in map and regenerates their detail rows from the new
     * decMethod.
     */
    void upMethod(Map<String, String> map);


}
