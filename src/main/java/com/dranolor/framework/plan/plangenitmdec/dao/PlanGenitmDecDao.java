/*
 * Declares the data operations behind the manager. For the plan item there are a count and a page
 * query, a fetch by key and a bulk update by keys. For the detail rows there are a paged query and
 * count, list insert and update, and deletes by child or parent keys. It also declares the yearly
 * sync, the decMethod lookup and the copy of child rows by parent keys.
 */
package com.dranolor.framework.plan.plangenitmdec.dao;

import com.dranolor.framework.plan.plangenitmdec.po.PlanGenitmDecBean;
import com.dranolor.framework.plan.plangenitmdec.po.PlanGenitmDecDtlBean;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface PlanGenitmDecDao {
    int pageCount(Map<String, Object> searchColumn);
    List<PlanGenitmDecBean> pageQuery(Map<String, Object> searchColumn);
    PlanGenitmDecBean getObjectById(String key);
    void updObjectByIds(Map<String, String> map);

    List<PlanGenitmDecDtlBean> pageChildQuery(Map<String, Object> searchColumn);
    int pageChildCount(Map<String, Object> searchColumn);
    /**
     * Takes a whole list, so new detail rows are written in one call.
     */
    void childSaveNewObject(List<PlanGenitmDecDtlBean> objs);
    void childUpdObject(List<PlanGenitmDecDtlBean> obj);
    void deleteChildObjectById(Map<String, String> map);
    void deleteChildObjectByMainIds(Map<String, String> map);

    List<PlanGenitmDecDtlBean> childList(Map<String, Object> searchColumn);

    void synPlanGenitmDept(Map<String, Object> map);

    List<String> queryUpDecMethod(Map<String, String> map);
    void insertChildByMainIds(Map<String, String>map);
}
