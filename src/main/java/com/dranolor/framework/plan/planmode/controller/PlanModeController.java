/*
 * Serves the yearly budget mode over HTTP under /plan/planmode. It handles fetch by year, an
 * availability check and a save. Each handler delegates to PlanModeManager and writes JSON
 * directly to the response instead of returning a view.
 */
package com.dranolor.framework.plan.planmode.controller;

import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.plan.planmode.po.PlanBudgetMode;
import com.dranolor.framework.plan.planmode.service.PlanModeManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/plan/planmode")
public class PlanModeController extends BaseController {
    @Resource
    protected PlanModeManager planModeManager;

    @RequestMapping(method = RequestMethod.GET, value = "/{year}")
    public void detail(@PathVariable String year, HttpServletResponse response) {
        PlanBudgetMode vo = planModeManager.getObjectByYear(year);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }

    /**
     * The key is sent through LogicUtil.nullToZero before the lookup, so the existence check
     * always receives a key value.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/isExists/{year}/{key}")
    public void isExists(@PathVariable String year,@PathVariable String key, HttpServletResponse response) {
        Map<String,String> map = new HashMap<>();
        map.put("accountYear",year);
        map.put("budgetModeKey",LogicUtil.nullToZero(key));
        // The manager's result is negated. The response is true when no matching record exists for
        // the year and key, and false when one does.
        JsonResultUtils.writeOriginalObject(!planModeManager.isExists(map), response);
    }

    @RequestMapping(method = RequestMethod.POST)
    public void save(@Valid PlanBudgetMode vo, HttpServletRequest request, HttpServletResponse response) {
        // The logged-in user is passed on so the manager can stamp the creator fields on insert or
        // the updater fields on update.
        planModeManager.save(vo,getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

}
