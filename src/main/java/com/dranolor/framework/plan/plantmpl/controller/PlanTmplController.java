/*
 * Serves HTTP endpoints under /plan/plantmpl for template header rows and their item-detail child
 * rows, handing each request to the injected PlanTmplManager and writing the outcome as JSON. Both
 * list endpoints build a search map from request parameters, add a default sort and delFlag 0, run
 * the query, then write either the bare list or a wrapper holding objList, pageDesc and ORDER_BY.
 * Deletes of either kind pass the manager a map with delFlag 1 plus the caller's user code, user
 * name and an updDate value, not just the key. Enable and disable send the unescaped key path
 * value with the same audit fields.
 */
package com.dranolor.framework.plan.plantmpl.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;
import com.dranolor.framework.plan.plantmpl.po.PlanTmplItmDtl;
import com.dranolor.framework.plan.plantmpl.service.PlanTmplManager;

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

/**
 * 模板
 */
@Controller
@RequestMapping("/plan/plantmpl")
public class PlanTmplController extends BaseController {

    @Resource
    protected PlanTmplManager planTmplManager;

    /*模板主表增删改查组件
     */
    /**
     * 查询
     *
     * @param request request
     */
    @RequestMapping(method = RequestMethod.GET)
    public void list(PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response) {
        // Request parameters become the filter map that the following lines extend with sort and
        // deletion entries.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // CRE_DATE DESC is the default ordering handed over here; the ORDER_BY value echoed in the
        // paged reply is read back from this same map.
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // delFlag 0 limits results to rows not marked deleted, matching the 1 that delete writes.
        searchColumn.put("delFlag", "0");
        List<PlanTmpl> listObjects = planTmplManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter filter = null;
        // Without a PageDesc the list is written on its own; with one, the reply wraps it together
        // with the page state and the ordering used.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, filter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, filter);
        }
    }
    
    /**
     * 查询单一对象
     *
     * @param key key
     * @param response response
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.GET)
    public void detail(@PathVariable String key, HttpServletResponse response) {
        // The key path segment is looked up by ID and the result is written as single JSON data.
        PlanTmpl vo = planTmplManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }

    /**
     * 保存
     *
     * @param request request
     */
    @RequestMapping(method = RequestMethod.POST)
    public void save(@Valid PlanTmpl vo, HttpServletRequest request, HttpServletResponse response) {

        // This runs after @Valid has checked the bound template, for example a non-null tmplKey
        // and a tmplNo of at most 50 characters; the logged-in user goes to the manager along with
        // it.
        planTmplManager.save(vo, this.getLoginUser(request));

        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 删除
     *
     * @param key key
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // The map carries the template key, the caller's code and name, delFlag 1 and updDate as
        // the literal text sysdate rather than a Java date.
        Map<String, String> map = new HashMap<>();
        map.put("tmplKey", key);
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", this.getLoginUserName(request));
        map.put("updDate", "sysdate");
        map.put("delFlag", "1");//1标识删除

        planTmplManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 启用
     *
     * @param keys
     */
    @RequestMapping(value = "usingState/{keys}", method = RequestMethod.PUT)
    public void usingState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> map = new HashMap<>();
        // The path value is HTML-unescaped first, so an entity such as &amp; reaches the manager
        // as a plain &.
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", this.getLoginUserName(request));
        map.put("updDate", "sysdate");
        // The same unescaped path value goes in a second time under V_TmplId, which stopState does
        // not send.
        map.put("V_TmplId", StringEscapeUtils.unescapeHtml4(keys));
        planTmplManager.usingState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 停用
     *
     * @param keys
     */
    @RequestMapping(value = "stopState/{keys}", method = RequestMethod.PUT)
    public void stopState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        // Same map as usingState, minus V_TmplId, handed to stopState.
        Map<String, String> map = new HashMap<>();
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", this.getLoginUserName(request));
        map.put("updDate", "sysdate");
        planTmplManager.stopState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * -------模板分表----------
     */
    //子表list
    @RequestMapping(value = "child/{key}", method = RequestMethod.GET)
    public void childList(@PathVariable String key, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response) {

        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "ITM_NO ");
        searchColumn.put("delFlag", "0");
        // Child rows are filtered to one template by the tmplKey path value, sorted by ITM_NO and
        // limited to delFlag 0.
        searchColumn.put("tmplKey", key);
        String settings = LogicUtil.nullToEmpty(searchColumn.get("settings"));
        searchColumn.get("search");

        if ("1".equals(settings) || "0".equals(settings)) {
        }

        // listItmDtlAdd supplies the rows; the reply below follows the same bare-or-wrapped rule
        // as list.
        List<PlanTmplItmDtl> listItmDtlObjects = planTmplManager.listItmDtlAdd(searchColumn, pageDesc);

        SimplePropertyPreFilter filter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listItmDtlObjects, response, filter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listItmDtlObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, filter);
        }
    }

    /**
     * 子表新增
     *
     * @param obj     PlanTmpl
     * @param key     key
     * @param request request
     */
    @RequestMapping(value = "child/{key}", method = RequestMethod.POST)
    public void childSave(@Valid PlanTmpl obj, @PathVariable String key, HttpServletRequest request, HttpServletResponse response) {

        // Only the item-detail list bound onto the template reaches the manager, so header fields
        // sent with it are not saved by this call; @Valid still checks the template wrapper,
        // including its tmplKey.
        List<PlanTmplItmDtl> list = obj.getPlanTmplItmDtls();
        planTmplManager.childSave(list, getLoginUser(request));

        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 子表删除
     *
     * @param key
     */
    @RequestMapping(value = "child/{key}", method = RequestMethod.DELETE)
    public void childDelete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // Marks one item row with delFlag 1 by its detail ID, with the same audit fields as the
        // template delete.
        Map<String, String> map = new HashMap<>();
        map.put("tmplItmDtlKey", key);
        map.put("delFlag", "1");//标识1删除
        map.put("updator", this.getLoginUserCode(request));
        map.put("updName", this.getLoginUserName(request));
        map.put("updDate", "sysdate");

        planTmplManager.deleteItmDtlObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

}
