/*
 * Declares the data-access operations for monthly budget preparation headers (OfficeMonBudgetAppr)
 * and their detail rows (OfficeMonBudgetApprDTL). Header lookup and the submit and withdraw state
 * changes are keyed by monPrepareId. Each count method takes the same filter map as its list
 * counterpart: pageCount with pageQuery, pageForeignCount with pageForeignQuery, and
 * pageForeignAudCount with pageForeignAudQuery.
 */
package com.dranolor.framework.income.officeMonBudgetAppr.dao;

import com.dranolor.framework.income.officeMonBudgetAppr.po.OfficeMonBudgetAppr;
import com.dranolor.framework.income.officeMonBudgetAppr.po.OfficeMonBudgetApprDTL;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface OfficeMonBudgetApprDao {
    int pageCount(Map<String, Object> filterMap);

    int pageForeignCount(Map<String, Object> filterMap);
    List<OfficeMonBudgetAppr> pageQuery(Map<String, Object> filterMap);
    List<OfficeMonBudgetApprDTL> pageForeignQuery(Map<String, Object> filterMap);
    OfficeMonBudgetAppr getObjectById(String monPrepareId);
    void saveNewObject(OfficeMonBudgetAppr o);
    void saveForeignObject(OfficeMonBudgetApprDTL o);
    void updObjectById(OfficeMonBudgetAppr o);
    void updObjectByForeignId(OfficeMonBudgetApprDTL o);
    /**
     * Takes a map of strings rather than the bare monPrepareId that getObjectById, submitState and
     * withDrawState use.
     */
    void deleteObjectById(Map<String, String> objMap);
    //提交部门预算的状态
    void submitState(String monPrepareId);
    //撤回
    void withDrawState(String monPrepareId);
    //获取从表审核的count
    int pageForeignAudCount(Map<String, Object> filterMap);
    //获取从表审核的列表
    List<OfficeMonBudgetApprDTL> pageForeignAudQuery(Map<String, Object> filterMap);
}
