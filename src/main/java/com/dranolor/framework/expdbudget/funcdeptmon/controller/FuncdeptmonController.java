/*
 * Serves the HTTP endpoints for monthly budget prepare headers of type "func" and their detail
 * rows, using one manager for headers and another for details. Header listing, deletion and batch
 * submit or withdraw go to expdbudgetMonPrepareManager; detail listings and the detail audit save
 * go to expdbudgetMonPrepareDtlManager. Detail rows are listed either from a template when adding
 * or from a saved header when editing, the latter filled with a default audit state and a computed
 * margin. Header saves through saveDept force the type to "func", and upEdit first derives the
 * header's audit state from the posted details. Listings write a bare JSON array when pageDesc is
 * null, otherwise a ResponseData envelope with objList, pageDesc and ORDER_BY.
 */
package com.dranolor.framework.expdbudget.funcdeptmon.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepare;
import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepareDtl;
import com.dranolor.framework.expdbudget.hospmon.service.ExpdbudgetMonPrepareDtlManager;
import com.dranolor.framework.expdbudget.hospmon.service.ExpdbudgetMonPrepareManager;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

import io.netty.util.internal.StringUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * @ClassName FuncdeptmonController
 * @Description 功能部门月预算controller
 **/
@Controller
@RequestMapping("/expdbudget/funcdeptmon")
public class FuncdeptmonController extends BaseController {

    /**
     * Header manager, used for listing, saving, deleting and batch state changes.
     */
    @Resource
    protected ExpdbudgetMonPrepareManager expdbudgetMonPrepareManager;

    /**
     * Detail manager, used for the add and edit detail listings and for saving audited detail
     * rows.
     */
    @Resource
    protected ExpdbudgetMonPrepareDtlManager expdbudgetMonPrepareDtlManager;

    /**
     *
     * @param field
     * @param pageDesc
     * @param request
     * @param response
     * @return void
     * @Name list
     * @Description list objects
     */
    @RequestMapping(method = RequestMethod.GET)
    public void list(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response) {
        // Header listing mapped to the controller root: default order CRE_DATE DESC, plus fixed
        // filters delFlag "0" and type "func" that override request parameters of the same name.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        searchColumn.put("delFlag", "0");
        searchColumn.put("budgetPrepareType", "func");
        // With no "search" parameter the list shows the next account year: a call made during year
        // N filters accountYear on N+1.
        if (searchColumn.get("search") == null) {
        	Calendar cal = Calendar.getInstance();
        	int year = cal.get(Calendar.YEAR) + 1;//当前年份，系统默认查询下一审批年
        	searchColumn.put("accountYear", String.valueOf(year));
        }
        List<ExpdbudgetMonPrepare> listObjects = expdbudgetMonPrepareManager.listObjects(searchColumn, pageDesc);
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

    /**
     * @param pageDesc
     * @param key
     * @param request
     * @param response
     * @return void
     * @Name listAddOrEdit
     * @Description 查询明细list（新增）
     * 所传参数：模板ID
     * add
     */
    @RequestMapping(value = "/listAdd/{key}", method = RequestMethod.GET)
    public void listAddOrEdit(PageDesc pageDesc,
                              @PathVariable String key,
                              HttpServletRequest request,
                              HttpServletResponse response) {

        // Detail rows for a new header, built from a template. The key "addInit" stands for no
        // template yet: tmplId stays empty, no query runs and an empty list is written.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        String tmplId = "";
        if(!"addInit".equals(key)) {
            tmplId = key;
        }
        List<ExpdbudgetMonPrepareDtl> listObjects = new ArrayList<>();
        // tmplId cannot be null here, so this test only separates the "addInit" case; template
        // queries use their own keys tmplIdAdd and delFlagAdd.
        if(tmplId != null && !"".equals(tmplId)){
            searchColumn.put("tmplIdAdd", tmplId);
            searchColumn.put("delFlagAdd", "0");
            listObjects = expdbudgetMonPrepareDtlManager.listObjectsAdd(searchColumn, pageDesc);
        }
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


    /**
     * @param field
     * @param pageDesc
     * @param monPrepareId
     * @param request
     * @param response
     * @return void
     * @Name listAddOrEdit
     * @Description 查询明细list（编辑）
     * 所传参数：monPrepareId -- 主表id
     * edit
     **/
    @RequestMapping(value = "/listEdit/{monPrepareId}", method = RequestMethod.GET)
    public void listAddOrEdit(String[] field,
                              PageDesc pageDesc,
                              @PathVariable String monPrepareId,
                              HttpServletRequest request,
                              HttpServletResponse response) {

        // Overload of listAddOrEdit, told apart by its parameter list and its /listEdit path; it
        // loads the non-deleted detail rows of one saved header and fills in display values before
        // writing.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        List<ExpdbudgetMonPrepareDtl> listObjects = new ArrayList<>();
        if(monPrepareId != null && !"".equals(monPrepareId)) {
            searchColumn.put("monPrepareId", monPrepareId);
            searchColumn.put("delFlag", "0");
            listObjects = expdbudgetMonPrepareDtlManager.listObjects(searchColumn, pageDesc);
            if(listObjects != null && !listObjects.isEmpty()){
                for(int i = 0; i < listObjects.size();i++){
                    ExpdbudgetMonPrepareDtl expdbudgetMonPrepareDtl = listObjects.get(i);
                    // Rows whose auditState is null or empty are shown as "01", while a value of
                    // spaces only is left as it is. The change is made on the returned objects and
                    // nothing here writes it back.
                    if(StringUtil.isNullOrEmpty(expdbudgetMonPrepareDtl.getAuditState())){
                        listObjects.get(i).setAuditState("01");
                    }
                     // Margin is the absolute gap between the yearly plan and the monthly total,
                     // so 1200 and 1500 give "300" in either order, and 1200.5 and 1500 give
                     // "299.5". Rows missing either value get no margin.
                     if(expdbudgetMonPrepareDtl.getYearPlanVal() != null &&
                            expdbudgetMonPrepareDtl.getMonPlanValTot() != null){
                         // Both values are turned into text and trimmed before BigDecimal parses
                         // them, so non-numeric text throws NumberFormatException; toPlainString
                         // keeps the result free of exponent notation, e.g. 1E+3 is written as
                         // "1000".
                         String yearPlanVal = expdbudgetMonPrepareDtl.getYearPlanVal().toString().trim();
                         String monPlanValTot = expdbudgetMonPrepareDtl.getMonPlanValTot().toString().trim();
                         //差额
                         BigDecimal diff = new BigDecimal(yearPlanVal).subtract(new BigDecimal(monPlanValTot)).abs();
                         listObjects.get(i).setMaigrn(diff.toPlainString());
                     }
                }
            }
        }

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

    /**
     * Header save for the filling page; budgetPrepareType is overwritten with "func" before
     * saving, so records created here match the listing filter whatever type was posted.
     */
    @RequestMapping(value = "/saveFuncDept", method = RequestMethod.POST)
    public void saveDept(@Valid ExpdbudgetMonPrepare vo, HttpServletRequest request, HttpServletResponse response) {
        vo.setBudgetPrepareType("func");
        expdbudgetMonPrepareManager.saveOrupdate(vo,getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * Header save after detail review. count tallies posted details whose trimmed auditState
     * equals BussiConsts.DTL_AUTHSTATE_PASS, and the header gets AUDIT_STATE_PAS with an audit
     * date only when every row matches. Example: three rows with two passing give count 2, unequal
     * to 3, so the posted header state is saved unchanged.
     */
    @RequestMapping(value = "upEdit", method = RequestMethod.POST)
    public void upEdit(@Valid ExpdbudgetMonPrepare vo, HttpServletRequest request, HttpServletResponse response) {
        //修改主表的auditState = 30；如果子表状态都是01
        List<ExpdbudgetMonPrepareDtl> list = vo.getExpdbudgetMonPrepareDtls() == null ? new ArrayList<>() : vo.getExpdbudgetMonPrepareDtls();
        int count = 0;
        // No detail rows posted is taken as the empty list. A row sent without an auditState does
        // not count as "01".
        for (int i = 0; i < list.size(); i++) {
        	ExpdbudgetMonPrepareDtl dtl = list.get(i);
        	// The null test comes first so a missing state is skipped instead of throwing, and
        	// trim lets a value padded with spaces still count.
        	if (dtl.getAuditState() != null && dtl.getAuditState().trim().equals(BussiConsts.DTL_AUTHSTATE_PASS)) {
        		count ++;
        	} 
        }
        if (count == list.size()) {
        	vo.setAuditState(BussiConsts.AUDIT_STATE_PAS);
        	//当前时间
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		// A new SimpleDateFormat is made per call, so no formatter is shared between requests;
    		// the audit date is set as text in yyyy-MM-dd HH:mm:ss form in the server's default
    		// time zone.
    		vo.setAuditDate(sdf.format(new Date()));
        }
        // Saved in both cases, with the derived state or the posted one, through the same
        // saveOrupdate call as saveDept; unlike saveDept, budgetPrepareType is not forced here.
        expdbudgetMonPrepareManager.saveOrupdate(vo,getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }


    /**
     *
     * @param key
     * @param request
     * @param response
     * @return void
     * @Name delete
     * @Description delete object by id
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key, HttpServletRequest request, HttpServletResponse response) {
        // The delete map carries the header id under "monPrepareId", the login user's code and
        // name, and the sysdate marker for the update time.
        Map<String, String> map = new HashMap<>();
        map.put("monPrepareId", key);
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        expdbudgetMonPrepareManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * @param keys
     * @param request
     * @param response
     * @return void
     * @Name submitState
     * @Description 修改状态，批量提交操作
     **/
    @RequestMapping(value = "submitState/{keys}", method = RequestMethod.PUT)
    public void submitState(@PathVariable String keys,
                            HttpServletRequest request, HttpServletResponse response) {
        // Batch submit over PUT: the HTML-unescaped keys segment is passed as one string with the
        // user's code, name and the sysdate marker.
        Map<String, String> map = new HashMap<>();
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        expdbudgetMonPrepareManager.submitState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * @param keys
     * @param request
     * @param response
     * @Name withdrawState
     * @Description 修改状态，批量撤回操作
     **/
    @RequestMapping(value = "withdrawState/{keys}", method = RequestMethod.PUT)
    public void withdrawState(@PathVariable String keys,
                              HttpServletRequest request, HttpServletResponse response) {
        // Same map as submitState; only the manager's withdrawState call differs.
        Map<String, String> map = new HashMap<>();
        map.put("keys", StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator", getLoginUserCode(request));
        map.put("updName", getLoginUserName(request));
        map.put("updDate", "sysdate");
        expdbudgetMonPrepareManager.withdrawState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * @param vo
     * @param request
     * @param response
     * @return void
     * @Name updateFuncdeptMomDtlList
     * @Description 月预算审核并保存
     **/
    @RequestMapping(value = "/updateDtlList", method = RequestMethod.POST)
    public void updateFuncdeptMomDtlList(@Valid ExpdbudgetMonPrepare vo,
                                         HttpServletRequest request,
                                         HttpServletResponse response) {

        // Only the detail rows reach the detail manager; a null vo gives an empty list, while a
        // null list from the getter is forwarded as null.
        List<ExpdbudgetMonPrepareDtl> list = new ArrayList<>();
        if (vo != null) {
            list = vo.getExpdbudgetMonPrepareDtls();
        }
        expdbudgetMonPrepareDtlManager.updateFuncdeptMomDtlList(list, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
}
