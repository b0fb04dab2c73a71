/*
 * Serves the budget-item expenditure planning screen over HTTP, and each handler converts request
 * data into a map or bean for PlanGenitmDecManager and then writes JSON. The list handler first
 * syncs the planning rows for the requested year under the logged-in user and unit, then queries
 * only rows whose delFlag is "0". Two PUT handlers change the method or growth rate of several
 * items, chosen by the keys in the path. Two handlers under child/{key} read and save the detail
 * rows of one plan item.
 */
package com.dranolor.framework.plan.plangenitmdec.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.components.CodeRepositoryUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.model.basedata.IUnitInfo;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.plan.plangenitmdec.po.PlanGenitmDecBean;
import com.dranolor.framework.plan.plangenitmdec.po.PlanGenitmDecDtlBean;
import com.dranolor.framework.plan.plangenitmdec.service.PlanGenitmDecManager;
import com.dranolor.framework.security.model.DranolorUserDetails;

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
@RequestMapping("/plan/planGenitmDec")
public class PlanGenitmDecController extends BaseController {

    /**
     * Injected by the container and shared by every handler; all reads and writes go through this
     * manager.
     */
    @Resource
    protected PlanGenitmDecManager planGenitmDecManager;

    /**
     * 列表信息
     */
    @RequestMapping(method = RequestMethod.GET)
    public void list(PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response) {
        // Built by BaseController from the request parameters; the later steps add keys to this
        // map and read keys from it.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // The absence of a "search" key means the page is being opened for the first time, so the
        // default sort and year are set only then.
        if (searchColumn.get("search") == null) {
            //页面第一次进入
            LogicUtil.setPageDesc(searchColumn, "ITM_NO");
            Calendar cal = Calendar.getInstance();
            // If the calendar year is Y, accountYear becomes String.valueOf(Y + 1), so the first
            // view shows the next year's plan.
            int year =cal.get(Calendar.YEAR)+1;//默认显示下一年度的数据
            searchColumn.put("accountYear", String.valueOf(year));
        }

        // Sync runs on every list call that carries a year, not just on first entry, so each
        // refresh builds the rows for that year before they are queried.
        if(!LogicUtil.isNullOrEmpty(searchColumn.get("accountYear"))) {
            //同步基础数据
            DranolorUserDetails ud = getLoginUser(request);
            IUnitInfo unitInfo = CodeRepositoryUtil.getUnitInfoByCode(ud.getPrimaryUnit());
            // V_-prefixed keys carry the year and the creator's code, login name, unit code and
            // unit name into the sync call.
            Map<String, Object> map = new HashMap<>();
            map.put("V_YEAR", searchColumn.get("accountYear"));
            map.put("V_CREATOR", ud.getUserCode());
            map.put("V_CRE_NAME", ud.getLoginName());
            map.put("V_DEPT_ID", ud.getPrimaryUnit());
            map.put("V_DEPT_NAME", unitInfo.getUnitName());

            planGenitmDecManager.synPlanGenitmDept(map);
        }

        // Added after the sync map is built, so it filters only the list query.
        searchColumn.put("delFlag", "0");//有效状态的

        List<PlanGenitmDecBean> listObjects = planGenitmDecManager
            .listObjects(searchColumn, pageDesc);

        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // With no paging object the bare list is written; otherwise the list, pageDesc and
        // ORDER_BY are wrapped together. The filter is null in both cases.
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

    /**
     * 修改所选资金支出测算计划表的支出测算方法
     *
     * @param keys      指标对应的key
     * @param decMethod 支出测算方法
     */
    @RequestMapping(value = "upMethod/{keys}/{decMethod}", method = RequestMethod.PUT)
    public void upMethod(@PathVariable String keys,
                         @PathVariable String decMethod,
                         HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> map = new HashMap<>();
        // The keys path segment is HTML-unescaped before use; decMethod is passed through
        // unchanged.
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("decMethod", decMethod);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        // The literal text "sysdate" is passed as the update date, not a Java timestamp.
        map.put("updDate", "sysdate");
        // Unlike upCoeff, this call also passes the user's creator and unit fields to the manager
        // alongside the update fields.
        DranolorUserDetails ud = getLoginUser(request);
        IUnitInfo unitInfo = CodeRepositoryUtil.getUnitInfoByCode(ud.getPrimaryUnit());
        map.put("creator", ud.getUserCode());
        map.put("creName", ud.getLoginName());
        map.put("deptKey", ud.getPrimaryUnit());
        map.put("deptName", unitInfo.getUnitName());
        planGenitmDecManager.upMethod(map);
        JsonResultUtils.writeBlankJson(response);

    }


    /**
     * 修改所选资金支出测算计划表的上年指标增长比例
     *
     * @param keys          指标对应的key
     * @param increasingPct 增长比例
     */
    @RequestMapping(value = "upCoeff/{keys}/{increasingPct}", method = RequestMethod.PUT)
    public void upCoeff(@PathVariable String keys,
                        @PathVariable String increasingPct,
                        HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> map = new HashMap<>();
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        // A percent sign is appended, so a path value of "5" is stored as "5%"; the bean limits
        // this column to 8 characters, sign included.
        map.put("increasingPct", increasingPct + "%");
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        // Goes straight to the manager's bulk update with only the keys, rate and updater fields.
        planGenitmDecManager.updObjectByIds(map);
        JsonResultUtils.writeBlankJson(response);

    }

    /**  子表列表
     */
    @RequestMapping(value = "child/{key}", method = RequestMethod.GET)
    public void childList(@PathVariable String key,
                          PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response){
        // The query filters are fixed here: undeleted rows, state "30", under the parent key from
        // the path. No request parameters are read.
        Map<String, Object> searchColumn =new HashMap<>();
        searchColumn.put("delFlag","0");
        searchColumn.put("genitmDecKey", key);
        searchColumn.put("state","30");
        // pageDesc is not passed to this query; it only decides whether the response is a bare
        // list or a wrapped object.
        List<PlanGenitmDecDtlBean> listChildObjects = planGenitmDecManager.listChildObjects(searchColumn);

        SimplePropertyPreFilter simplePropertyPreFilter = null;

        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listChildObjects, response, simplePropertyPreFilter);
            return;
        }

        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listChildObjects));
        resData.addResponseData("pageDesc", pageDesc);
        // The map built above has no ORDER_BY key, so this entry comes from searchColumn.get and
        // is whatever that returns.
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);

    }

    /**  保存子表
     */
    @RequestMapping(value = "child/{key}", method = RequestMethod.POST)
    public void childSave(@Valid PlanGenitmDecBean obj,
                          @PathVariable String key,HttpServletRequest request, HttpServletResponse response){
        // @Valid checks the bean's @Size limits while binding, before this runs. The child rows
        // come from the bean's transient list, and the parent key comes from the bean's
        // genitmDecKey field.
        List<PlanGenitmDecDtlBean> list=obj.getPlanGenitmDecDtlBeans();
        planGenitmDecManager.childSave(list,obj.getGenitmDecKey());
        JsonResultUtils.writeBlankJson(response);
    }
}
