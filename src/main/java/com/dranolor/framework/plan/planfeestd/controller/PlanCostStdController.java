/*
 * Spring MVC controller for personnel cost standards that turns HTTP requests into
 * PlanCostStdManager calls and writes JSON results through JsonResultUtils. The two list endpoints
 * build a filter map from request parameters and add a default order and fixed flags. They return
 * either a bare list or a paged envelope, depending on whether a page descriptor was bound. Saving
 * comes in three forms: one rejects a year, department and item combination that already exists,
 * one saves directly, and one delegates to the manager's saveList. Delete and detail work by key,
 * and delete also sends the logged-in user's code and name.
 */
package com.dranolor.framework.plan.planfeestd.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.plan.planfeestd.po.PlanCostStd;
import com.dranolor.framework.plan.planfeestd.service.PlanCostStdManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 人员费用标准
 */
@Controller
@RequestMapping("/plan/planfeestd")
public class PlanCostStdController extends BaseController {

    @Resource
    protected PlanCostStdManager planCostStdManager;

    /**
     * 根据查询条件和分页对象获取人员费用标准信息
     *
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     */
    @RequestMapping(method = RequestMethod.GET)
    public void list(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response) {
        // Request parameters become the filter map, and the default order "ACCOUNT_YEAR DESC" is
        // handed to LogicUtil along with it. delFlag "0" is put in after them, so it overwrites
        // any delFlag value the request carried.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "ACCOUNT_YEAR DESC");
        searchColumn.put("delFlag","0");
        List<PlanCostStd> listObjects = planCostStdManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // Without a page descriptor the list is written as plain data. With one, the response
        // carries objList, the page descriptor and the ORDER_BY value found in the filter map.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * 根据查询条件和分页对象获取人员费用标准添加信息
     *
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     */
    @RequestMapping(value = "/addlist", method = RequestMethod.GET)
    public void addlist(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // The add list orders by creation date and filters on delFlagAdd and isvalid instead of
        // delFlag, feeding the manager's add-specific query. The response shape follows the same
        // pageDesc rule as list.
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlagAdd","0");
        searchColumn.put("isvalid","T");
        List<PlanCostStd> listObjects = planCostStdManager.listObjectsAdd(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * 新增或者修改人员费用标准信息
     *
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(value = "/planCostStdEdit/{year}/{deptNo}/{itmNo}", method = RequestMethod.POST)
    public void save(@PathVariable String year,
                     @PathVariable String deptNo,
                     @PathVariable String itmNo,
                     @Valid PlanCostStd vo,
                     HttpServletRequest request, HttpServletResponse response) {
        // The live rows of the year whose department and item numbers contain the path values are
        // read, and each one's trimmed year, department number and item number is compared with them.
        Map<String, Object> filter = new HashMap<>();
        filter.put("delFlag", "0");
        filter.put("accountYear", year);
        filter.put("costDeptNo", deptNo);
        filter.put("costItmNo", itmNo);
        List<PlanCostStd> listObjects = planCostStdManager.listObjects(filter, null);
        for (int i = 0; listObjects != null && i < listObjects.size(); i++){
            // Only the stored values are trimmed. A stored year with trailing spaces therefore
            // still matches the path value, while a path value with surrounding spaces never
            // matches. A match writes code 2 with the error message and returns before anything is
            // saved.
            if (listObjects.get(i).getAccountYear().trim().equals(year) && listObjects.get(i).getCostDeptNo().trim().equals(deptNo) && listObjects.get(i).getCostItmNo().trim().equals(itmNo)){
                JsonResultUtils.writeSingleDataJson(2,"error", "该记录的年份+科室编号+指标编号违反唯一性约束,请重新选择!!!", response,null);
                return;
            }
        }
        // The bound vo is what gets saved; the path values serve only the duplicate check.
        planCostStdManager.save(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 原数据处理的新增或者修改人员费用标准信息
     *
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(value = "/planCostStdEditOrigion", method = RequestMethod.POST)
    public void save(@Valid PlanCostStd vo, HttpServletRequest request, HttpServletResponse response) {
        // This overload skips the duplicate check and saves the bound object as it arrives.
        planCostStdManager.save(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 追加插入人员费用标准信息
     *
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(value = "/saveList", method = RequestMethod.POST)
    public void saveList(@Valid PlanCostStd vo, HttpServletRequest request, HttpServletResponse response) {
        // Same binding as the save endpoints, but delegates to the manager's saveList.
        planCostStdManager.saveList(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }


    /**
     * 根据id删除人员费用标准信息
     *
     * @param key
     * @param request
     * @param response
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key,
                       HttpServletRequest request, HttpServletResponse response) {

        // The key goes in as costStdKey, together with the current user's code and name and the
        // literal string "sysdate" as updDate, all passed to the manager in one map.
        Map<String, String> map = new HashMap<>();
        map.put("costStdKey", key);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate","sysdate");
        planCostStdManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 根据id获取人员费用标准信息
     *
     * @param key
     * @param response
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.GET)
    public void detail(@PathVariable String key,
                       HttpServletResponse response) {

        // The returned object is written as-is as the single data value.
        PlanCostStd vo = planCostStdManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }
}
