/*
 * Serves the /relation/projectmap HTTP endpoints for project-account rows. It turns request
 * parameters into filter maps or bound RelProjectAccount objects, hands them to
 * RelProjectAccountManager, and writes the result as JSON. Listing and the copy check both filter
 * on delFlag "0", so rows flagged otherwise stay hidden. Saves pass along the logged-in user from
 * the request. Copying checks every source row for a project-number and year clash before the
 * manager copies any of them.
 */
package com.dranolor.framework.relation.projectmap.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.relation.projectmap.po.RelProjectAccount;
import com.dranolor.framework.relation.projectmap.service.RelProjectAccountManager;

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

@Controller
@RequestMapping("/relation/projectmap")
public class RelProjectAccountController extends BaseController {
    @Resource
    protected RelProjectAccountManager relProjectAccountManager;

    /**
     * 条件查询项目
     *
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     */
    @RequestMapping(method = RequestMethod.GET)
    public void list(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response, String id) {


        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "ACCOUNT_YEAR DESC");
        // This is put after the request conversion, so a delFlag sent by the client is overwritten
        // and cannot widen the result.
        searchColumn.put("delFlag", "0");//仅显示 delFlag 为 0 的记录
        // The manager counts the matching rows, then runs the page query with the same filter map.
        List<RelProjectAccount> listObjects = relProjectAccountManager.listObjects(searchColumn, pageDesc);

        // This stays null, so neither writer below is given a property filter.
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // Without paging info only the bare list is written. With it, the list, the page
        // descriptor and whatever ORDER_BY the filter map now holds go out in one response object.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * 获取单条对象的信息
     *
     * @param key
     * @param response
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.GET)
    public void detail(@PathVariable String key, HttpServletResponse response) {
        RelProjectAccount vo = relProjectAccountManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }

    /**
     * 保存/修改实体
     *
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(method = RequestMethod.POST)
    public void save(@Valid RelProjectAccount vo, HttpServletRequest request, HttpServletResponse response) {
        // Only the entries of the nested relProjectAccounts list are saved, each with the same
        // login user; the outer vo's own fields are never persisted. Each save runs in its own
        // manager transaction, so a failure part way leaves the earlier rows saved.
        List<RelProjectAccount> relProjectAccounts = vo.getRelProjectAccounts();
        for (int i = 0; i < relProjectAccounts.size(); i++) {
            relProjectAccounts.get(i).setItmAccountNo(relProjectAccounts.get(i).getItmAccountNo());
            relProjectAccounts.get(i).setItmAccountName(relProjectAccounts.get(i).getItmAccountName());
            relProjectAccountManager.save(relProjectAccounts.get(i), getLoginUser(request));
        }

        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 保存/修改实体
     *
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(value = "/saveInit", method = RequestMethod.POST)
    public void saveInit(@Valid RelProjectAccount vo, HttpServletRequest request, HttpServletResponse response) {
        // Saves the bound object itself rather than a nested list. An empty relationId inserts a
        // new row, otherwise that row is updated.
        relProjectAccountManager.save(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);

    }

    /*删除赋值作废*/
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // These keys are what the DAO delete statement receives: the row key under ProjectKey plus
        // the user who voided it.
        Map<String, String> map = new HashMap<>();
        map.put("ProjectKey", key);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        // updDate carries the literal text "sysdate", not a Java date value.
        map.put("updDate", "sysdate");

        relProjectAccountManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * keys is a comma-separated list of row ids, so "a1,b2" yields two source rows. Each copy
     * takes year as its accounting year.
     */
    @RequestMapping(value = "/copy/{keys}/{year}/{projectNo}", method = RequestMethod.POST)
    public void copysave(@PathVariable String projectNo,@PathVariable String keys, @PathVariable String year, HttpServletRequest request, HttpServletResponse response) {
        // Rejects with code 2 if a live row already has the project number of a copied row and the
        // target year.
        String[] keyStr = keys.split(",");
        for (int i = 0; i <keyStr.length ; i++) {
            Map<String, Object> filter = new HashMap<>();
            filter.put("delFlag", "0");
            // The project number is read from the stored source row, not from the request.
            filter.put("projectNo", relProjectAccountManager.getObjectById(keyStr[i]).getProjectNo());
            filter.put("accountYear", year);
            LogicUtil.setPageDesc(filter, "ACCOUNT_YEAR DESC");
            if (!relProjectAccountManager.listObjects(filter, null).isEmpty()){
                JsonResultUtils.writeSingleDataJson(2,"error","该记录的项目编号+年份违反唯一性约束,请重新选择年份!!!",response,null);
                // Returning here skips copysave entirely, so if one of three keys clashes, none of
                // them is copied.
                return;
            }
        }
        // The manager inserts all the copies in one transaction.
        relProjectAccountManager.copysave(keys, year, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }


}
