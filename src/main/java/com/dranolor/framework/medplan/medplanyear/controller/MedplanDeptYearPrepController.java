/*
 * Serves the HTTP endpoints for department annual plan preparation under /medplan/deptyear. It
 * turns request parameters into filter maps for the year-prepare and year-prepare-detail managers
 * and writes their results as JSON. Each list endpoint builds its filters from the request, forces
 * a not-deleted flag and a fixed type or parent value, then writes one of two shapes. With no page
 * descriptor it writes a bare list; otherwise it writes a wrapper holding objList, pageDesc and
 * ORDER_BY. Write endpoints fill a condition map with the key and the logged-in user's code and
 * name, call the manager, and reply with blank JSON.
 */
package com.dranolor.framework.medplan.medplanyear.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanyear.po.MedplanYearPrep;
import com.dranolor.framework.medplan.medplanyear.po.MedplanYearPrepDtl;
import com.dranolor.framework.medplan.medplanyear.service.MedplanYearPrepDtlManager;
import com.dranolor.framework.medplan.medplanyear.service.MedplanYearPrepManager;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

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
* 科室年度计划编制Controller
*
*/
@Controller
@RequestMapping("/medplan/deptyear")
public class MedplanDeptYearPrepController extends BaseController {
    //科室年度计划编制服务类
    @Resource
    protected MedplanYearPrepManager medplanYearPrepManager;
    //科室年度计划编制明细服务类
    @Resource
    protected MedplanYearPrepDtlManager medplanYearPrepDtlManager;

    /**
     * 列表查询，返回json
     */
    @RequestMapping(method = RequestMethod.GET)
    public void list(String[] field, PageDesc pageDesc, HttpServletRequest request,
                     HttpServletResponse response){
        // Request parameters become the base filters; the puts below overwrite any request value
        // sent under the same keys, so the deleted flag and plan type cannot be changed by the
        // caller.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // CRE_DATE DESC is given as the default ordering; the ORDER_BY entry echoed in the paged
        // response is read back from this same map.
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");//逻辑删除标志
        // dept limits this list to department plans, while listAdd and listAddOrEdit use unit.
        searchColumn.put("planPrepareType","dept");//年度计划类型:dept为科室
        List<MedplanYearPrep> listObjects = medplanYearPrepManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // A null page descriptor yields the plain serialized list; otherwise the rows are wrapped
        // together with the paging and ordering details.
        if (null==pageDesc){
            //不带分页
            JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return ;
        }
        //带分页
        ResponseData resData = new ResponseData();
        // In the paged branch, rows are converted with SysDaoOptUtils.objectsToJSONArray, whereas
        // the unpaged branch serializes the list directly.
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);
    }

  //选择计划
    @RequestMapping(value= "/listAdd",method = RequestMethod.GET)
    public void listAdd(String[] field, PageDesc pageDesc, HttpServletRequest request,
                     HttpServletResponse response){
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");//逻辑删除标志
        // Same query path as list, but restricted to unit-type plans.
        searchColumn.put("planPrepareType","unit");//年度计划类型:unit为单位
        List<MedplanYearPrep> listObjects = medplanYearPrepManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null==pageDesc){
            //不带分页
            JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return ;
        }
        //带分页
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);
    }

    //新增或修改查询所有单位年度计划
    @RequestMapping(value= "/listAddOrEdit",method = RequestMethod.GET)
    public void listAddOrEdit(String[] field, PageDesc pageDesc, HttpServletRequest request,
                              HttpServletResponse response){
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");//逻辑删除标志
        // Filters and output match listAdd exactly; only the mapped path differs.
        searchColumn.put("planPrepareType","unit");//年度计划类型:unit为单位
        List<MedplanYearPrep> listObjects = medplanYearPrepManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null==pageDesc){
            //不带分页
            JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return ;
        }
        //带分页
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);
    }

    /**
     *
     * 获取对象详情
     * 根据MedplanYearPrep 的key获取对象详情
     */
    @RequestMapping(value= "/{key}",method = RequestMethod.GET)
    public void detail(@PathVariable String key, HttpServletResponse response) {
        // Whatever the manager returns for the key, including null when nothing matches, goes
        // straight to the JSON writer.
        MedplanYearPrep vo = medplanYearPrepManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }

    /**
     * 新增或修改
     */
    @RequestMapping(method = RequestMethod.POST)
    public void save(@Valid MedplanYearPrep vo, HttpServletRequest request, HttpServletResponse response) {
        // With @Valid and no BindingResult parameter, a binding or validation error stops the
        // request before this method runs; the logged-in user is passed along with the plan.
        medplanYearPrepManager.saveOrupdate(vo,this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value= "/{key}",method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // Deletion is driven by a condition map: yearPrepareKey holds the path key, and the
        // updater fields record who made the change.
        Map<String,String> map = new HashMap<String,String>();
            map.put("yearPrepareKey", key);
            map.put("updator", this.getLoginUserCode(request));
            map.put("updName", this.getLoginUserName(request));
            // updDate carries the literal string "sysdate", not a computed date.
            map.put("updDate", "sysdate");
            medplanYearPrepManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    //提交
    @RequestMapping(value = "submitState/{keys}",method = RequestMethod.PUT)
    public void submitState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String,String> map = new HashMap<String,String>();
            // The keys arrive HTML-escaped in the path and are unescaped before use, for example
            // "a&amp;b" becomes "a&b".
            map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
            // The same four-entry map shape is used by withdrawState, differing only in which
            // manager method receives it.
            map.put("updator", this.getLoginUserCode(request));
            map.put("updName", this.getLoginUserName(request));
            map.put("updDate", "sysdate");
            medplanYearPrepManager.submitState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    //撤回
    @RequestMapping(value = "withdrawState/{keys}",method = RequestMethod.PUT)
    public void withdrawState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String,String> map = new HashMap<String,String>();
            // Unescaped the same way as in submitState before being handed on.
            map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
            map.put("updator", this.getLoginUserCode(request));
            map.put("updName", this.getLoginUserName(request));
            map.put("updDate", "sysdate");
            medplanYearPrepManager.withdrawState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    //科室年度计划编制明细
    @RequestMapping(value= "child/{key}",method = RequestMethod.GET)
    public void childList(@PathVariable String key,PageDesc pageDesc, HttpServletRequest request,
                          HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // Detail rows default to STANDARD_NO order.
        LogicUtil.setPageDesc(searchColumn, "STANDARD_NO");
        searchColumn.put("delFlag", "0");//逻辑删除标志
        // The path key becomes the yearPrepareId filter, limiting rows to the details of one plan.
        searchColumn.put("yearPrepareId", key);
        List<MedplanYearPrepDtl> listObjects = medplanYearPrepDtlManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null==pageDesc){
            //不带分页
            JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return ;
        }
        //带分页
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));

        JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);

    }

    //选择计划明细
    @RequestMapping(value= "childAdd/{key}",method = RequestMethod.GET)
    public void childListAdd(@PathVariable String key,PageDesc pageDesc, HttpServletRequest request,
                             HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "ITM_NO ");
        // Unlike childList, this endpoint uses the Add-suffixed filter keys delFlagAdd and
        // tmplIdAdd, and the path key fills tmplIdAdd rather than yearPrepareId.
        searchColumn.put("delFlagAdd", "0");//逻辑删除标志
        searchColumn.put("tmplIdAdd", key);
        // These rows come from the manager's listObjectsAdd rather than listObjects, so the
        // Add-suffixed keys above are what its filter receives.
        List<MedplanYearPrepDtl> listObjects = medplanYearPrepDtlManager.listObjectsAdd(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null==pageDesc){
            //不带分页
            JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return ;
        }
        //带分页
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));

        // The paged reply has the same objList, pageDesc and ORDER_BY shape as the other list
        // endpoints, so one client reader can handle them all.
        JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);

    }

}
