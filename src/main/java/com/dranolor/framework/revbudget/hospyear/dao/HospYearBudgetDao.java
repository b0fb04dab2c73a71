/*
 * Declares data access for yearly budget preparation headers and their detail rows, marked as a
 * Spring repository. Each paged listing is a pair of methods, an int count and a list query, both
 * taking a String-to-Object parameter map.
 */
package com.dranolor.framework.revbudget.hospyear.dao;

import com.dranolor.framework.revbudget.hospyear.po.HospYearBudget;
import com.dranolor.framework.revbudget.hospyear.po.HospYearBudgetDTL;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface HospYearBudgetDao {
    int pageCount(Map<String, Object> params);

    int pageForeignCount(Map<String, Object> params);

    List<HospYearBudget> pageQuery(Map<String, Object> params);

    List<HospYearBudgetDTL> pageForeignQuery(Map<String, Object> params);

    HospYearBudget getObjectById(String yearPrepareId);

    void saveNewObject(HospYearBudget hospYearBudget);

    void saveForeignObject(HospYearBudgetDTL hospYearBudgetDTL);

    void updObjectById(HospYearBudget hospYearBudget);

    void updObjectByForeignId(HospYearBudgetDTL hospYearBudgetDTL);

    /**
     * Unlike the id-keyed lookup and state calls, deletion takes a String-to-String map.
     */
    void deleteObjectById(Map<String, String> params);

    void submitState(String yearPrepareId);

    void withDrawState(String yearPrepareId);

    int pageForeignAudCount(Map<String, Object> params);

    List<HospYearBudgetDTL> pageForeignAudQuery(Map<String, Object> params);
}
