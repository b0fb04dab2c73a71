/*
 * Defines the service operations over declaration headers and their department detail rows: paged
 * and unpaged listing, saving with user audit stamps, deletion and state switching. Callers pass
 * the logged-in user's details to each save method so the implementation can record who created or
 * changed the rows.
 */
package com.dranolor.framework.plan.unitdec.service;

import com.dranolor.framework.base.budgetdept.po.BudgetDept;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.plan.unitdec.po.PlanHospdeptDec;
import com.dranolor.framework.plan.unitdec.po.PlanHospdeptDecDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface PlanHospdeptDecManager{

    public List<PlanHospdeptDec> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    public PlanHospdeptDec getObjectById(String hospdeptDecKey);

    public void save(PlanHospdeptDec planHospdeptDec, DranolorUserDetails cud);

    public void deleteObjectById(Map<String, String> map);

    void stopState(Map<String, String> map);

    void usingState(Map<String, String> map);

    public List<PlanHospdeptDecDtl> listChildObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    public List<PlanHospdeptDecDtl> listChildObjects(Map<String, Object> filterMap);

    public void childSave(List<PlanHospdeptDecDtl> list,String hospdeptDecKey,DranolorUserDetails cud);

    public void deleteChildObjectById(Map<String, String> map);

    List<PlanHospdeptDecDtl>  listUnitObjects(Map<String,Object> filterMap,PageDesc pageDesc);

    /**
     * saveDept inserts only the detail rows that have no key yet, whereas saveByDept builds a new
     * detail row for every budget department it receives.
     */
    void saveDept(List<PlanHospdeptDecDtl> list,String key, DranolorUserDetails cud);

    void saveByDept(List<BudgetDept> list,String key, DranolorUserDetails cud);

    List<PlanHospdeptDecDtl> listObjectsByDepts(String hospdeptDecKey);

    String findDeptBudgetDtlId(Map<String, String> map);

    void deleteObjectByDtlId(Map<String, String> map);
}
