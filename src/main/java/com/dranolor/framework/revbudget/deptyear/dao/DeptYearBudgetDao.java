/*
 * Declares the persistence operations for yearly budget headers (DeptYearBudget) and their detail
 * rows (DeptYearBudgetDTL) as a Spring repository interface. Each of the three list queries
 * (header, detail and audit-detail) has a count method that takes the same kind of search map, so
 * a caller can fetch a page of rows and the total for one filter.
 */
package com.dranolor.framework.revbudget.deptyear.dao;

import com.dranolor.framework.revbudget.deptyear.po.DeptYearBudget;
import com.dranolor.framework.revbudget.deptyear.po.DeptYearBudgetDTL;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface DeptYearBudgetDao {
    public int pageCount(Map<String, Object> searchColumn);

    public int pageForeignCount(Map<String, Object> searchColumn);

        public List<DeptYearBudget> pageQuery(Map<String, Object> searchColumn);

        public List<DeptYearBudgetDTL> pageForeignQuery(Map<String, Object> searchColumn);

        public DeptYearBudget getObjectById(String id);

        public void saveNewObject(DeptYearBudget deptYearBudget);

        public  void saveForeignObject(DeptYearBudgetDTL deptYearBudgetDTL);

        public void updObjectById(DeptYearBudget deptYearBudget);

        public void updObjectByForeignId(DeptYearBudgetDTL deptYearBudgetDTL);

        /**
         * Delete takes a map of string parameters instead of a single id, so the key names it
         * reads are set by the implementation.
         */
        public void deleteObjectById(Map<String, String> params);
    /**
     * submitState and withDrawState receive only an id; no target state is passed in.
     */
    void submitState(String id);
    void withDrawState(String id);
     int pageForeignAudCount(Map<String, Object> searchColumn);
    List<DeptYearBudgetDTL> pageForeignAudQuery(Map<String, Object> searchColumn);
}
