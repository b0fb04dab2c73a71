/*
 * Serves the HTTP endpoints under /relation/deptmap that list, read, save, copy and delete
 * department-to-project mapping records. Each handler reads request parameters or path variables,
 * delegates the work to the injected RlatProjectMapManager, and writes a JSON reply through
 * JsonResultUtils. The two list handlers share one flow: build a criteria map from the request,
 * force delFlag to "0", set a default sort and a default filter, query, then write either a bare
 * array or a paged envelope. Write handlers pass the logged-in user taken from BaseController
 * along to the manager.
 */
package com.dranolor.framework.relation.deptmap.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.itmbudget.service.ItmBudgetManager;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.relation.deptmap.po.RlatProjectMap;
import com.dranolor.framework.relation.deptmap.service.RlatProjectMapManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * Spring ranks the literal path /budget above the pattern /{key}, so a GET to
 * /relation/deptmap/budget reaches budgetlist rather than detail.
 */
@Controller
@RequestMapping("/relation/deptmap")
public class RlatProjectMapController extends BaseController {

    /**
     * All data work in the handlers goes through this manager; the controller keeps no per-request
     * state in its fields.
     */
    @Resource
    private RlatProjectMapManager deptMapManager;

    @Resource
    private ItmBudgetManager itmBudgetManager;

    /**
     * 通过条件查询目录列表
     *
     * @param field     字段
     * @param pageDesc  传入的参数（包含排序，分页）
     * @param request   请求
     * @param response  响应
     * @param id        未使用
     */
    @RequestMapping( method = RequestMethod.GET)
    public void list(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response,
                     String id) {
        // convertSearchColumn turns the request's parameters into the criteria map; the entries
        // put below overwrite keys in that same map, so a client-sent delFlag is always replaced
        // by "0".
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");

        searchColumn.put("delFlag","0");
        // A missing or empty year means the budget year after the current calendar year: the clock
        // is formatted as yyyy, parsed, incremented and stored back as a string, so a clock year N
        // yields the filter value N+1.
        if(null==searchColumn.get("year") || "".equals(searchColumn.get("year"))){
            //获取当前时间的预算年度
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date date = new Date();
            String formatDate = sdf.format(date);
            searchColumn.put("year", String.valueOf(Integer.parseInt(formatDate)+1));
        }



        // pageDesc goes to the query together with the criteria, and the same object is later
        // written back in the paged envelope.
        List<RlatProjectMap> listObjects = deptMapManager.listObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // With no PageDesc bound the client gets the bare array; otherwise the reply is an object
        // holding objList, pageDesc and the ORDER_BY value read from the criteria map.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY",searchColumn.get("ORDER_BY"));

            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }

    /**
     * 查询预算部门列表（不带映射信息）
     *
     * @param field     字段
     * @param pageDesc  传入的参数（包含排序，分页）
     * @param request   请求
     * @param response  响应
     * @param id        未使用
     */
    @RequestMapping( value = "/budget",method = RequestMethod.GET)
    public void budgetlist(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response,
                     String id) {
        // Same criteria handling as list, but sorted by BUDGET_DEPT_NO DESC and with no year
        // default added here.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        searchColumn.put("delFlag","0");
        LogicUtil.setPageDesc(searchColumn, "BUDGET_DEPT_NO DESC");
        // mappingobjId is filled only when absent or empty, so this listing always queries with a
        // non-empty mapping object filter.
        if(null==searchColumn.get("mappingobjId") || "".equals(searchColumn.get("mappingobjId"))){
            searchColumn.put("mappingobjId", "01");
        }


        List<RlatProjectMap> listObjects = deptMapManager.listObjects(searchColumn, pageDesc);
        //只保留预算部门信息，清空关联和映射字段
        List<RlatProjectMap> list = new ArrayList<RlatProjectMap>();
        // Each result is copied into a new object keeping only the department fields and year; the
        // relation id and the four mapping fields become empty strings rather than null. A null or
        // empty result yields an empty list, which is still written out.
        if(listObjects!=null && listObjects.size()>0){
            for (RlatProjectMap relatMap:listObjects){
                RlatProjectMap rel = new RlatProjectMap();
                rel.setRelationId("");
                rel.setBudgetDeptId(relatMap.getBudgetDeptId());
                rel.setBudgetDeptNo(relatMap.getBudgetDeptNo());
                rel.setBudgetDeptName(relatMap.getBudgetDeptName());
                rel.setBudgetDeptTypeId(relatMap.getBudgetDeptTypeId());
                rel.setYear(relatMap.getYear());
                rel.setMappingobjId("");
                rel.setMappingprojId("");
                rel.setMappingprojName("");
                rel.setMappingprojNo("");
                list.add(rel);
            }
        }

        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // Reply shape follows list: bare array without PageDesc, envelope otherwise.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(list, response, simplePropertyPreFilter);
        } else {
            ResponseData resData = new ResponseData();
            resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(list));
            resData.addResponseData("pageDesc", pageDesc);
            resData.addResponseData("ORDER_BY",searchColumn.get("ORDER_BY"));

            JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
        }
    }


    /**
     * 根据关联id查询关联信息
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.GET)
    public void detail(@PathVariable String key,
                       HttpServletResponse response) {
        // Looks the record up by the relation id taken from the path and writes it unchanged as
        // the single data payload.
        RlatProjectMap vo = deptMapManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);

    }

    /**
     * 保存关联关系
     */
    @RequestMapping( method = RequestMethod.POST)
    public void save(@Valid RlatProjectMap vo,
                     HttpServletRequest request, HttpServletResponse response) {
        // Only the nested deptMappingobjs list reaches the manager, so the top-level fields of the
        // bound object are not saved by this handler; @Valid checks those top-level fields only.
        List<RlatProjectMap> list = vo.getDeptMappingobjs();
        deptMapManager.save(list, this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 新增或保存关联关系
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public void update(@Valid RlatProjectMap vo,
                   HttpServletRequest request, HttpServletResponse response) {
        // Unlike save, the whole bound object is passed to saveOrupdate together with the current
        // user.
        deptMapManager.saveOrupdate(vo, this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 复制之前的预算
     */
    @RequestMapping(value = "/copy/{keys}/{year}", method = RequestMethod.POST)
    public void copysave(@PathVariable String keys, @PathVariable String year,
                     HttpServletRequest request, HttpServletResponse response) {
        // Both path segments reach the manager as raw strings: keys as one string and year as
        // text, with any splitting or parsing left to copysave.
        deptMapManager.copysave(keys, year, this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 删除关联关系
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // The delete call takes a string map instead of the bare key, carrying the relation id
        // plus the current user's code and name; updDate holds the literal text sysdate, not a
        // computed timestamp.
        Map<String,String> map=new HashMap<String, String>();
        map.put("relationId",key);
        map.put("updator",super.getLoginUserCode(request));
        map.put("updName",super.getLoginUserName(request));
        map.put("updDate","sysdate");
        deptMapManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

}
