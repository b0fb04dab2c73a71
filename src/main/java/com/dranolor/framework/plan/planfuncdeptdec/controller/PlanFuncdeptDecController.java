/*
 * Serves the web endpoints for functional department breakdown records under
 * /plan/planFuncdeptDec. The main listing fills in defaults when no search parameter is sent.
 * Whenever a year is present, it then calls a merge procedure through the manager with the year,
 * the logged-in user and that user's primary unit, and only after that reads the non-deleted rows.
 * Other endpoints change the breakdown method for a set of keys, list and save the detail rows of
 * one record, and return option lists for departments and budget items. Each endpoint writes JSON
 * straight to the response and returns nothing.
 */
package com.dranolor.framework.plan.planfuncdeptdec.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.components.CodeRepositoryUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.model.basedata.IUnitInfo;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.plan.planfuncdeptdec.po.PlanFuncdeptDecBean;
import com.dranolor.framework.plan.planfuncdeptdec.po.PlanFuncdeptDecDtlBean;
import com.dranolor.framework.plan.planfuncdeptdec.service.PlanFuncdeptDecManager;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.support.json.JsonPropertyUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/plan/planFuncdeptDec")
public class PlanFuncdeptDecController extends BaseController {
    @Resource
    protected PlanFuncdeptDecManager planFuncdeptDecManager;

    @RequestMapping(method = RequestMethod.GET)
    public void list(PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // With no search parameter the request is treated as a first load. LogicUtil sets the
        // default paging order on CRE_DATE, and the year defaults to the next calendar year, so a
        // request made in year N lists year N plus one.
        if (searchColumn.get("search") == null) {
            LogicUtil.setPageDesc(searchColumn,"CRE_DATE");
            // 携带默认查询条件accountYear
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR) + 1;
            searchColumn.put("accountYear", String.valueOf(year));
        }
        // The merge procedure runs on every listing that has a year, whether that year came from
        // the default above or from the request, so it always completes before the rows below are
        // read.
        if (!LogicUtil.isNullOrEmpty(searchColumn.get("accountYear"))) {
            // 获取当前登录信息
            DranolorUserDetails ud = getLoginUser(request);
            // 获取用户主单位信息
            IUnitInfo unitInfo = CodeRepositoryUtil.getUnitInfoByCode(ud.getPrimaryUnit());
            // The creator name put here is the login name, while upMethod below fills updName from
            // getLoginUserName.
            Map<String, Object> map = new HashMap<>();
            // 年
            map.put("V_YEAR", searchColumn.get("accountYear"));
            // 创建人
            map.put("V_CREATOR", ud.getUserCode());
            // 创建名
            map.put("V_CRE_NAME", ud.getLoginName());
            // 部门Key
            map.put("V_DEPT_ID", ud.getPrimaryUnit());
            // 部门名称
            map.put("V_DEPT_NAME", unitInfo.getUnitName());
            // 调用同步存储过程
            planFuncdeptDecManager.synProcMergeFuncdeptDec(map);
        }
        // Only rows with delete flag 0 are listed, and this replaces any delFlag sent in the
        // request.
        searchColumn.put("delFlag", "0");
        List<PlanFuncdeptDecBean> listObjects = planFuncdeptDecManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // Without a page descriptor the bare list is written. With one, the list goes out as
        // objList alongside the page descriptor and the ORDER_BY value from the search map.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc",pageDesc);
            resData.addResponseData("ORDER_BY",searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    @RequestMapping(value = "upMethod/{keys}/{decMethod}", method = RequestMethod.PUT)
    public void upMethod(@PathVariable String keys, @PathVariable String decMethod, HttpServletRequest request,
            HttpServletResponse response) {
        Map<String, String> map = new HashMap<>();
        // The keys segment is HTML-unescaped before use, so an encoded entity such as &amp; in the
        // path becomes a plain ampersand.
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("decMethod", decMethod);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        // updDate is the literal text sysdate rather than a time value. The updator and creator
        // entries both take the same user code.
        map.put("updDate", "sysdate");
        DranolorUserDetails ud = getLoginUser(request);
        IUnitInfo unitInfo = CodeRepositoryUtil.getUnitInfoByCode(ud.getPrimaryUnit());
        //创建人
        map.put("creator", ud.getUserCode());
        //创建名
        map.put("creName", ud.getLoginName());
        //部门Key
        map.put("deptKey", ud.getPrimaryUnit());
        //部门名称
        map.put("deptName", unitInfo.getUnitName());
        planFuncdeptDecManager.upMethod(map);
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value = "child/{key}", method = RequestMethod.GET)
    public void childList(@PathVariable String key, PageDesc pageDesc,HttpServletRequest request, HttpServletResponse response) {
        // The detail query is built from scratch, so neither request parameters nor pageDesc
        // filter it. pageDesc only selects the shape of the response.
        Map<String, Object> searchColumn = new HashMap<>();
        searchColumn.put("delFlag", "0");
        searchColumn.put("funcdeptDecKey", key);
        List<PlanFuncdeptDecDtlBean> listChildObjects = planFuncdeptDecManager.listChildObjects(searchColumn);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listChildObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listChildObjects));
            resData.addResponseData("pageDesc",pageDesc);
            // ORDER_BY is never put into this map, so that entry is always null.
            resData.addResponseData("ORDER_BY",searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * 子权责清单分解修改
     * @param obj obj
     * @param key key
     * @param request request
     * @param response response
     */
    @RequestMapping(value = "child/{key}", method = RequestMethod.POST)
    public void childSave(@Valid PlanFuncdeptDecBean obj, @PathVariable String key,HttpServletRequest request, HttpServletResponse response) {
        // The parent key comes from the bound form field funcdeptDecKey, and the path variable key
        // is not read. The detail list is handed to the manager exactly as it was bound.
        List<PlanFuncdeptDecDtlBean> list = obj.getPlanFuncdeptDecDtlBeans();
        planFuncdeptDecManager.childSave(list, obj.getFuncdeptDecKey());
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 获取部门信息
     * @param request request
     * @param response response
     */
    @RequestMapping(value = "/getFuncDeptSelect", method = RequestMethod.GET)
    public void getFuncDeptSelect(HttpServletRequest request, HttpServletResponse response) {
        List<Map<String, String>> list = planFuncdeptDecManager.getFuncDeptSelect();
        // The rows are converted to a JSON array and written with a property filter built for
        // JSONObject.
        JSONArray ja = SysDaoOptUtils.objectsToJSONArray(list);
        JsonResultUtils.writeSingleDataJson(ja, response,
                JsonPropertyUtils.getIncludePropPreFilter(JSONObject.class));
    }

    /**
     * 获取预算项目
     * @param request request
     * @param response response
     */
    @RequestMapping(value = "/getItmBudgetSelect", method = RequestMethod.GET)
    public void getItmBudgetSelect(HttpServletRequest request, HttpServletResponse response) {
        List<Map<String, String>> list = planFuncdeptDecManager.getItmBudgetSelect();
        // Uses the same conversion and filter as the department list above.
        JSONArray ja = SysDaoOptUtils.objectsToJSONArray(list);
        JsonResultUtils.writeSingleDataJson(ja, response,
                JsonPropertyUtils.getIncludePropPreFilter(JSONObject.class));
    }

}
