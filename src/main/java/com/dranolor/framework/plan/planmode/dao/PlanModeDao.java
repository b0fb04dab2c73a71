/*
 * Declares the database operations for the budget mode: lookup by year, an existence count, update
 * and insert.
 */
package com.dranolor.framework.plan.planmode.dao;

import com.dranolor.framework.plan.planmode.po.PlanBudgetMode;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface PlanModeDao  {

    PlanBudgetMode getObjectByYear(String year);

    // 判断同一年度下是否已经存在
    int isExists(Map<String, String> map);

    // 更新对象
    void updObjectById(PlanBudgetMode vo);

    // 插入对象
    void saveNewObject(PlanBudgetMode vo);
}
