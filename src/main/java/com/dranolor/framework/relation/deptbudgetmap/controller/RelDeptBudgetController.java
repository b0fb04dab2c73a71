/*
 * Spring MVC controller under /relation/deptbudgetmap that lists, saves, copies and deletes
 * relations between a functional department and its budget departments for a year, plus the detail
 * rows of each relation. Handlers write JSON straight to the response through JsonResultUtils
 * instead of returning a view. Each list handler fills a search map from the request, adds its
 * sort text and fixed filters, queries RelDeptBudgetManager, and then writes either the bare list
 * (pageDesc null) or a ResponseData holding objList, pageDesc and ORDER_BY. Write handlers copy
 * path values and the login user onto the posted objects, hand them to the manager, and reply with
 * blank JSON.
 */
package com.dranolor.framework.relation.deptbudgetmap.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.budgetdept.po.BudgetDept;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.relation.deptbudgetmap.po.RelDeptBudget;
import com.dranolor.framework.relation.deptbudgetmap.po.RelDeptBudgetDtl;
import com.dranolor.framework.relation.deptbudgetmap.service.RelDeptBudgetManager;

import java.text.SimpleDateFormat;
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

@Controller
@RequestMapping("/relation/deptbudgetmap")
public class RelDeptBudgetController extends BaseController {

    @Resource
    protected RelDeptBudgetManager relDeptBudgetManager;

    /*
     *项目列表
     * */
    @RequestMapping(method = RequestMethod.GET)
    public void list(
            String[] field, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response, String id) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // The text given here is this list's sort clause; listAdd passes "CRE_DATE DESC" in the
        // same position.
        LogicUtil.setPageDesc(searchColumn, "FUNC_DEPT_NO");
        // Only rows whose delFlag is "0" are listed.
        searchColumn.put("delFlag", "0");
        // With no relDeptYear, or an empty one, the filter defaults to the year after the server
        // clock's current year, so a server in year N lists year N+1.
        if (searchColumn.get("relDeptYear") == null || "".equals(searchColumn.get("relDeptYear"))) {
            // A new formatter on each call, using the server's default time zone; the formatted
            // year is parsed and incremented below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date date = new Date();
            String formatDate = sdf.format(date);
            searchColumn.put("relDeptYear", String.valueOf(Integer.parseInt(formatDate) + 1));
        }
        List<RelDeptBudget> listObjects = relDeptBudgetManager.listObjects(searchColumn, pageDesc);

        // 为每条关系拼接其下业务部门的编号和名称.
        for (int i = 0; i < listObjects.size(); i++) {
            // Each relation on the page costs one more manager query to fetch its detail rows.
            RelDeptBudget budget = listObjects.get(i);
            String relationId = budget.getRelationId();
            //根据RelationId拿部门集合(list)
            List<RelDeptBudgetDtl> queryDepts = relDeptBudgetManager.listObjectsByDepts(relationId);
            //遍历集合List获取BizDeptName字段拼接到String(strDeptTypeNames)然后赋值.
            String strDeptTypeNames = "";
            String strDeptTypeIds = "";
            // Builds two comma-terminated strings in detail order, e.g. details numbered D1 and D2
            // named Audit and Tax give "D1,D2," and "Audit,Tax,".
            for (int j = 0; j < queryDepts.size(); j++) {
                RelDeptBudgetDtl budgetDtl = queryDepts.get(j);
                strDeptTypeIds += budgetDtl.getBizDeptNo() + ",";
                strDeptTypeNames += budgetDtl.getBizDeptName() + ",";
            }
            // With no detail rows both strings stay "", and the row's deptBudgetName and
            // deptBudgetNo are left as loaded.
            if (!"".equals(strDeptTypeNames.trim())) {
                // 去掉末尾的逗号
                strDeptTypeNames = strDeptTypeNames.substring(0, strDeptTypeNames.length() - 1);
                // The number list loses only its trailing comma; it is never shortened, so every
                // number reaches the client.
                strDeptTypeIds = strDeptTypeIds.substring(0, strDeptTypeIds.length() - 1);
                // The limit counts characters, commas included: "Audit,Tax" (9 characters) becomes
                // "Audit,Ta......", while "Audit" is kept as is.
                if (strDeptTypeNames.length() > 8) {
                    //判断字符串是否大于8如果是就截取前8个字符,然后拼接上......否则原样显示.
                    strDeptTypeNames = strDeptTypeNames.substring(0, 8) + "......";
                }

                // listObjects.get(i) is the same object as budget, so the page list itself is
                // changed before it is written.
                listObjects.get(i).setDeptBudgetName(strDeptTypeNames);
                listObjects.get(i).setDeptBudgetNo(strDeptTypeIds);
            }
        }
        // The filter is null in every write of this controller.
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // No pageDesc means the bare list is written with no paging envelope.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        }

        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        // ORDER_BY is read back from the search map, so the client sees the sort that went into
        // the query.
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    /**
     * 子项目列表
     *
     * @param field    属性
     * @param key      关键字
     * @param pageDesc 分页
     * @param request  请求
     * @param response res
     * @param id       ID
     */
    @RequestMapping(value = "saveForeign/{key}", method = RequestMethod.GET)
    public void foreignList(
            String[] field, @PathVariable String key, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response, String id
    ) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // Detail rows are sorted by business department number and limited to the relation named
        // by the path key.
        LogicUtil.setPageDesc(searchColumn, "BIZ_DEPT_NO");
        searchColumn.put("relationId", key);

        List<RelDeptBudgetDtl> listObjects = relDeptBudgetManager.
            listForeignObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    @RequestMapping(method = RequestMethod.POST)
    public void save(@Valid RelDeptBudget vo, HttpServletRequest request,
                     HttpServletResponse response) {
        // The posted vo is a header: its relDeptBudgets list must be present, and each entry
        // becomes one saved relation.
        List<RelDeptBudget> relDeptBudgets = vo.getRelDeptBudgets();
        // The department name is looked up once and copied onto every entry.
        String funcDeptName = relDeptBudgetManager.findFuncDeptName(vo.getFuncDeptNo());
        for (int i = 0; i < relDeptBudgets.size(); i++) {
            relDeptBudgets.get(i).setRelDeptYear(vo.getRelDeptYear());
            relDeptBudgets.get(i).setFuncDeptNo(vo.getFuncDeptNo());
            relDeptBudgets.get(i).setFuncDeptName(funcDeptName);
            // Each entry is saved with an empty relationId, whatever the client sent.
            relDeptBudgets.get(i).setRelationId("");
            relDeptBudgetManager.save(relDeptBudgets.get(i), getLoginUser(request));
        }
        JsonResultUtils.writeBlankJson(response);
    }

    /***
     * 批量插入预算单位
     * @param vo       vo
     * @param request  请求
     * @param response res
     */
    @RequestMapping(value = "/batchSave", method = RequestMethod.POST)
    public void batchSave(@Valid RelDeptBudget vo, HttpServletRequest request,
                          HttpServletResponse response) {
        // Each posted BudgetDept becomes one detail row under the relation described by vo.
        List<BudgetDept> list = vo.getBudgetDepts();

        for (int i = 0; i < list.size(); i++) {
            BudgetDept budgetDept = list.get(i);
            RelDeptBudgetDtl budgetDtl = new RelDeptBudgetDtl();
            // The budget department's key, number, name and type id map onto the detail's
            // business-department fields.
            budgetDtl.setBizDeptId(budgetDept.getBudgetDeptKey());
            budgetDtl.setBizDeptNo(budgetDept.getBudgetDeptNo());
            budgetDtl.setBizDeptName(budgetDept.getBudgetDeptName());
            budgetDtl.setBizDeptTypeId(budgetDept.getBudgetDeptTypeId());
            // 根据id添加多个项目信息
            relDeptBudgetManager.batchSave(budgetDtl, vo, getLoginUser(request));
        }
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 添加子项目(编辑)
     *
     * @param vo       vo
     * @param request  请求
     * @param response res
     */
    @RequestMapping(value = "/saveForeignList/{key}", method = RequestMethod.POST)
    public void saveForeignList(@Valid RelDeptBudgetDtl vo, @PathVariable String key,
                                HttpServletRequest request,
                                HttpServletResponse response) {
        // The relation id from the path overrides any relationId posted in the body.
        vo.setRelationId(key);
        // 根据id添加项目信息
        relDeptBudgetManager.saveForeign(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }


    /***
     * 删除方法
     *
     * @param key     key
     * @param request 请求
     * @param response res
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key,
                       HttpServletRequest request, HttpServletResponse response) {

        // The manager gets a string map: the relation key under ProjectKey plus update fields from
        // the login user.
        Map<String, String> map = new HashMap<>();
        map.put("ProjectKey", key);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        // The text "sysdate" is passed as a value; no date is computed in Java.
        map.put("updDate", "sysdate");
        relDeptBudgetManager.deleteObjectById(map);

        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 根据dtl的Id删除子项目
     *
     * @param key        key
     * @param relationId 关系ID
     * @param request    请求
     * @param response   res
     */
    @RequestMapping(value = "/del/{key}/{relationId}", method = RequestMethod.GET)
    public void deleteByDtlId(@PathVariable String key, @PathVariable String relationId,
                              HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> map = new HashMap<>();
        // key holds comma-separated business department numbers, e.g. "D1,D2" gives two lookups
        // and two deletes under the same relationId.
        String[] strIds = key.split(",");
        for (int i = 0; i < strIds.length; i++) {
            // The same map is reused, so from the second number on, the lookup also sees the
            // previous pass's relationDtlId and update fields.
            map.put("relationId", relationId);
            map.put("bizDeptNo", strIds[i]);
            // The detail id is found from relationId plus bizDeptNo before the delete, which is
            // then keyed on relationDtlId.
            String deptBudgetDtlId = relDeptBudgetManager.findDeptBudgetDtlId(map);

            map.put("relationDtlId", deptBudgetDtlId);
            map.put("updator", getLoginUserCode(request));
            map.put("updName", getLoginUserName(request));
            map.put("updDate", "sysdate");
            relDeptBudgetManager.deleteObjectByDtlId(map);
        }
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 复制年度到目标年度
     *
     * @param keys     keys
     * @param year     年
     * @param request  请求
     * @param response res
     */
    @RequestMapping(value = "/copy/{keys}/{year}", method = RequestMethod.POST)
    public void copysave(@PathVariable String keys, @PathVariable String year,
                         HttpServletRequest request, HttpServletResponse response) {
        //批量新增预算单位下的项目批量复制到新年度
        relDeptBudgetManager.copysave(keys, year, getLoginUser(request));
        // keys and year pass to the manager as raw path strings; the copy itself happens there.
        JsonResultUtils.writeBlankJson(response);
    }

    /*
     *预算项目列表
     * */
    @RequestMapping(value = "/budget", method = RequestMethod.GET)
    public void budgetlist(
            String[] field, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // No fixed filters are added; only request parameters narrow this list, sorted by budget
        // item number.
        LogicUtil.setPageDesc(searchColumn, "ITM_BUDGET_NO");
        List<RelDeptBudgetDtl> list = relDeptBudgetManager.
            listObjectsBudget(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(list, response, simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(list));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    /**
     * 预算单位
     *
     * @param relationId 查询条件
     * @param field      属性
     * @param pageDesc   分页描述
     * @param request    请求
     * @param response   返回
     */
    @RequestMapping(value = "/deptBudget/{relationId}", method = RequestMethod.GET)
    public void deptBudgetList(@PathVariable String relationId, String[] field, PageDesc pageDesc,
                               HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "BIZ_DEPT_NO");
        // The relation id from the path always overrides a relationId request parameter.
        searchColumn.put("relationId", relationId);
        List<RelDeptBudgetDtl> list = null;
        // A bizDeptNo filter skips the query, leaving list null for both writes below.
        if (searchColumn.get("bizDeptNo") == null || "".equals(searchColumn.get("bizDeptNo"))) {
            list =
                relDeptBudgetManager.listObjectsDeptBudget(searchColumn, pageDesc);
        }

        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(list,
                response, simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(list));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    /*
     *单位预算项目列表
     * */
    @RequestMapping(value = "/listAdd", method = RequestMethod.GET)
    public void listAdd(
            String[] field, PageDesc pageDesc,
            HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // Newest first by creation date; unlike list, no default year is applied and the
        // department names are not joined.
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");
        // planPrepareType "unit" narrows the same listObjects query that list uses.
        searchColumn.put("planPrepareType", "unit");
        List<RelDeptBudget> listObjects = relDeptBudgetManager.listObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        }

        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

}
