/*
 * Declares the budget mode service: lookup by year, existence check, save with user stamping, and
 * plain update.
 */
package com.dranolor.framework.plan.planmode.service;

import com.dranolor.framework.plan.planmode.po.PlanBudgetMode;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.Map;

public interface PlanModeManager {
    PlanBudgetMode getObjectByYear(String year);

    boolean isExists(Map<String, String> map);

    void save(PlanBudgetMode vo, DranolorUserDetails userDetails);

    void updObjectById(PlanBudgetMode vo);

}
