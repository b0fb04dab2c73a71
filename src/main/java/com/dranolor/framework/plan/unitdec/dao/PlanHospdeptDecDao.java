/*
 * Declares the database operations for declaration headers and their department detail rows: paged
 * counts and queries, single-row reads, inserts, updates, deletes and state changes. Each paged
 * list pairs a count method with a query method, and the service always calls the count first and
 * feeds it, with the filter, to DatabaseOptUtils.prepPageParmers before running the query.
 */
package com.dranolor.framework.plan.unitdec.dao;

import com.dranolor.framework.plan.unitdec.po.PlanHospdeptDec;
import com.dranolor.framework.plan.unitdec.po.PlanHospdeptDecDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface PlanHospdeptDecDao {

    public int pageCount(Map<String, Object> filterDescMap);

    public List<PlanHospdeptDec> pageQuery(Map<String, Object> filterMap);

    public PlanHospdeptDec getObjectById(String hospdeptDecKey);

    public void saveNewObject(PlanHospdeptDec hospdeptDec);

    public void updObjectById(PlanHospdeptDec hospdeptDec);

    public void deleteObjectById(Map<String, String> map);

    /**
     * The service calls this right after deleteObjectById with the same map, inside one
     * transaction, so a header and its detail rows are removed together.
     */
    public void deleteChildObjectByMainId(Map<String, String> map);

    void upUsingState(Map<String, String> map);

    void upStopState(Map<String, String> map);

    public int pageChildCount(Map<String, Object> filterDescMap);

    public List<PlanHospdeptDecDtl> pageChildQuery(Map<String, Object> filterMap);

    public List<PlanHospdeptDecDtl> childList(Map<String, Object> filterMap);

    public void childSaveNewObject(List<PlanHospdeptDecDtl> list);

    public void childUpdObject(List<PlanHospdeptDecDtl> list);

    public void deleteChildObjectById(Map<String, String> map);

    List<PlanHospdeptDecDtl> pageUnitQuery(Map<String, Object> filterMap);

    int pageUnitCount(Map<String, Object> filterMap);

    List<PlanHospdeptDecDtl> pageQueryByDepts(String hospdeptDecKey);

    String findDeptBudgetDtlId(Map<String, String> map);

    void deleteObjectByDtlId(Map<String, String> map);
}
