/*
 * Spring MVC controller under /budget/planHospdeptDec that serves JSON for unit declaration
 * headers and their department detail rows. Each handler builds a map from request parameters or
 * path variables, adds the login user's code and name from BaseController where it writes data,
 * passes the map to PlanHospdeptDecManager, and writes the result or an empty body through
 * JsonResultUtils. Deletes are soft: they send delFlag "1", and listings filter on delFlag "0".
 * The paged endpoints return the bare list when no PageDesc is bound, and otherwise wrap it with
 * the page descriptor and sort order.
 */
package com.dranolor.framework.plan.unitdec.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.budgetdept.po.BudgetDept;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;
import com.dranolor.framework.plan.unitdec.po.PlanHospdeptDec;
import com.dranolor.framework.plan.unitdec.po.PlanHospdeptDecDtl;
import com.dranolor.framework.plan.unitdec.service.PlanHospdeptDecManager;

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

import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/budget/planHospdeptDec")
public class PlanHospdeptDecController extends BaseController{

	@Resource
    protected PlanHospdeptDecManager planHospdeptDecManager;
	
	/**
     * 查询所有
     * @param pageDesc
     * @param request
     * @param response
     */
    @RequestMapping(method = RequestMethod.GET)
    public void list(PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response) {
        // Request parameters become the search map; LogicUtil.setPageDesc then puts in the default
        // sort, whose ORDER_BY entry is echoed back in the response.
        Map<String, Object> searchColumn =convertSearchColumn(request);
        /** 根据创建时间进行排序*/
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // Soft-deleted headers are excluded from the listing.
        searchColumn.put("delFlag", "0");

        // With no accountYear, or an empty one, the listing defaults to the year after the current
        // one, taken by formatting today as a four-digit year and adding one.
        if(searchColumn.get("accountYear") == null || "".equals(searchColumn.get("accountYear"))) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date date = new Date();
            String formatDate = sdf.format(date);
            searchColumn.put("accountYear", String.valueOf(Integer.parseInt(formatDate)+1));
        }

        List<PlanHospdeptDec> listObjects = planHospdeptDecManager.listObjects(searchColumn,pageDesc);
        // Each header on the page needs its own detail query, so the number of database calls
        // grows with the page size.
        for(int i = 0; i < listObjects.size(); i++) {
            PlanHospdeptDec deptDec = listObjects.get(i);
            List<PlanHospdeptDecDtl> queryDepts = planHospdeptDecManager.listObjectsByDepts(deptDec.getHospdeptDecKey());
            String strDeptTypeNames = "";
            String strDeptTypeNos = "";
            for(int j = 0; j < queryDepts.size(); j++){
                PlanHospdeptDecDtl decDtl = queryDepts.get(j);
                // Detail rows without a department key add nothing to the joined strings.
                if(decDtl.getDecDeptKey() != null){
                    strDeptTypeNos += decDtl.getDecDeptNo() + ",";
                    strDeptTypeNames += decDtl.getDecDeptName() + ",";
                }
            }
            // Each kept entry ends in a comma, so the last character is cut. Only the names are
            // shortened for display; the numbers stay complete. Example: names "Alpha,Beta,"
            // become "Alpha,Beta" (10 characters), which is over 8, so the shown value is
            // "Alpha,Be......".
            if (!"".equals(strDeptTypeNames.trim())){
                strDeptTypeNames = strDeptTypeNames.substring(0, strDeptTypeNames.length() - 1);
                strDeptTypeNos = strDeptTypeNos.substring(0,strDeptTypeNos.length() - 1);
                if (strDeptTypeNames.length() > 8){
                    strDeptTypeNames = strDeptTypeNames.substring(0, 8) + "......";
                }
                // Headers with no department details keep whatever budget department name and
                // number they already had.
                listObjects.get(i).setBudgetDeptName(strDeptTypeNames);
                listObjects.get(i).setBudgetDeptNo(strDeptTypeNos);
            }
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        // With no page descriptor the bare list is written, with no paging data or sort order.
        if(null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        }

        // Paged form: objList holds the rows as a JSON array, next to the page descriptor and the
        // sort order used.
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    /**
     * 根据id查询
     * @param key
     * @param response
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.GET)
    public void detail(@PathVariable String key, HttpServletResponse response) {
    	// Returns the single header for the key as JSON; what happens when no row matches depends
    	// on the manager.
    	PlanHospdeptDec vo = planHospdeptDecManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }

    /**
     * 保存
     * @param vo
     * @param request
     * @param response
     */
    @RequestMapping(method = RequestMethod.POST)
    public void save(@Valid PlanHospdeptDec vo,HttpServletRequest request, HttpServletResponse response) {
    	// The logged-in user is passed on so the manager can stamp creator or updater fields; the
    	// response is an empty JSON body.
    	planHospdeptDecManager.save(vo, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
    
    /**
     * 删除
     * @param key
     * @param request
     * @param response
     */
    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key,HttpServletRequest request, HttpServletResponse response) {
        // Soft delete of a header: the path key goes in under the name tmplKey, with delFlag "1"
        // and the current user as updater. The updDate entry holds the literal text "sysdate".
        Map<String, String> map = new HashMap<>();
        map.put("tmplKey",key);
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        map.put("delFlag","1");
        planHospdeptDecManager.deleteObjectById(map);
    	
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 单位申报启用
     * @param keys
     * @param request
     * @param response
     */
    @RequestMapping(value = "usingState/{keys}", method = RequestMethod.PUT)
    public void usingState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> map = new HashMap<>();
        // The keys path segment is HTML-unescaped before it is passed on (for example "&amp;"
        // becomes "&"); it goes to the manager as one string, not split here.
        map.put("keys",StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        planHospdeptDecManager.usingState(map);
    	
        JsonResultUtils.writeBlankJson(response);
    }
    
    /**
     * 单位申报停用
     * @param keys
     * @param request
     * @param response
     */
    @RequestMapping(value = "stopState/{keys}", method = RequestMethod.PUT)
    public void stopState(@PathVariable String keys, HttpServletRequest request, HttpServletResponse response) {
        Map<String, String> map = new HashMap<>();
        // Same map as usingState, but passed to stopState.
        map.put("keys",StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        planHospdeptDecManager.stopState(map);
        
        JsonResultUtils.writeBlankJson(response);
    }
    
    /**
     * 根据预算单位申报主键查询
     * @param key
     * @param pageDesc
     * @param request
     * @param response
     */
    @RequestMapping(value = "dept/{key}", method = RequestMethod.GET)
    public void getUnitListByKey(@PathVariable String key, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response){
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // Detail rows for this header, sorted by detail id, excluding soft-deleted rows.
        LogicUtil.setPageDesc(searchColumn, "HOSPDEPT_DEC_DTL_ID ");
        searchColumn.put("delFlag", "0");
        searchColumn.put("hospdeptDecKey", key);
        List<PlanHospdeptDecDtl> listUnitObjects = planHospdeptDecManager.listUnitObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if(null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listUnitObjects, response, simplePropertyPreFilter);
            return;
        }

        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listUnitObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }

    /**
     * 保存
     * @param obj
     * @param key
     * @param request
     * @param response
     */
    @RequestMapping(value = "deptSave/{key}", method = RequestMethod.POST)
    public void deptSave(@Valid PlanHospdeptDec obj, @PathVariable String key, HttpServletRequest request, HttpServletResponse response){
        // Each budget department sent with the request is copied into a new detail row tied to the
        // header key from the path.
        List<BudgetDept> arr = obj.getBudgetDepts();
        List<PlanHospdeptDecDtl> list = new ArrayList<>();
        for(int i = 0; i < arr.size(); i++) {
            BudgetDept budgetDept = arr.get(i);
            PlanHospdeptDecDtl decDtl = new PlanHospdeptDecDtl();
            decDtl.setDecDeptKey(budgetDept.getBudgetDeptKey());
            decDtl.setDecDeptNo(budgetDept.getBudgetDeptNo());
            decDtl.setDecDeptName(budgetDept.getBudgetDeptName());
            decDtl.setHospdeptDecKey(key);
            list.add(decDtl);
            planHospdeptDecManager.saveDept(list, key, getLoginUser(request));
        }
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 按部门导入单位
     * @param obj
     * @param key
     * @param request
     * @param response
     */
    @RequestMapping(value = "saveByDept/{key}", method = RequestMethod.POST)
    public void saveByDept(@Valid PlanHospdeptDec obj, @PathVariable String key, HttpServletRequest request, HttpServletResponse response){
        // The department list goes to the manager unchanged, with the header key and the login
        // user.
        List<BudgetDept> list = obj.getBudgetDepts();
        planHospdeptDecManager.saveByDept(list, key, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 删除
     * @param key
     * @param request
     * @param response
     */
    @RequestMapping(value = "dept/{key}", method = RequestMethod.DELETE)
    public void deptDelete(@PathVariable String key,HttpServletRequest request, HttpServletResponse response) {
        // Soft-deletes one detail row by its own key, recording the current user as updater.
        Map<String, String> map = new HashMap<>();
        map.put("hospdeptDecDtlKey",key);
        map.put("delFlag", "1");
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        planHospdeptDecManager.deleteChildObjectById(map);

        JsonResultUtils.writeBlankJson(response);
    }
    
    /**
     * 根据预算单位申报主键查询
     * @param key
     * @param pageDesc
     * @param request
     * @param response
     */
    @RequestMapping(value = "child/{key}", method = RequestMethod.GET)
    public void childList(@PathVariable String key, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response){
        Map<String, Object> searchColumn = convertSearchColumn(request);
        // Detail rows of one header, sorted by department number; soft-deleted rows are excluded.
        LogicUtil.setPageDesc(searchColumn, "DEC_DEPT_NO");
        searchColumn.put("delFlag", "0");
        searchColumn.put("hospdeptDecKey", key);
        List<PlanHospdeptDecDtl> listPlanHospdeptDecDtlObjects = planHospdeptDecManager.listChildObjects(searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        if(null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listPlanHospdeptDecDtlObjects, response, simplePropertyPreFilter);
            return;
        }

        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listPlanHospdeptDecDtlObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }
    
    /**
     * 保存
     * @param obj
     * @param key
     * @param request
     * @param response
     */
    @RequestMapping(value = "childSave/{key}", method = RequestMethod.POST)
    public void childSave(@Valid PlanHospdeptDec obj, @PathVariable String key, HttpServletRequest request, HttpServletResponse response){
        // The detail rows bound from the request are handed to the manager with the header key;
        // how new and existing rows are told apart is left to the manager.
        List<PlanHospdeptDecDtl> list = obj.getPlanHospdeptDecDtls();
            
        planHospdeptDecManager.childSave(list, key, getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
    
    /**
     * 删除
     * @param key
     * @param request
     * @param response
     */
    @RequestMapping(value = "child/{key}", method = RequestMethod.DELETE)
    public void childDelete(@PathVariable String key,HttpServletRequest request, HttpServletResponse response) {
        // Builds the same soft-delete map as deptDelete for one detail row.
        Map<String, String> map = new HashMap<>();
        map.put("hospdeptDecDtlKey",key);
        map.put("delFlag", "1");
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        planHospdeptDecManager.deleteChildObjectById(map);
    	
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 根据预算申报和申报单位批量删除关联单位
     * @param deptNos
     * @param hospdeptDecKey
     * @param request
     * @param response
     */
    @RequestMapping(value = "/del/{deptNos}/{hospdeptDecKey}", method = RequestMethod.GET)
    public void deleteByDtlId(@PathVariable String deptNos, @PathVariable String hospdeptDecKey, HttpServletRequest request, HttpServletResponse response) {
        // One map is reused for every department number, so each pass overwrites the same keys.
        // Example: deptNos "D01,D02" gives two passes; each looks up the detail key for that
        // number under the header and then soft-deletes it with the current user as updater.
        Map<String, String> map = new HashMap<>();
        String deptNoArr[] = deptNos.split(",");
        for(int i = 0; i < deptNoArr.length; i++) {
            map.put("hospdeptDecKey",hospdeptDecKey);
            map.put("decDeptNo",deptNoArr[i]);
            String hospdeptDecDtlKey = planHospdeptDecManager.findDeptBudgetDtlId(map);
            map.put("hospdeptDecDtlKey",hospdeptDecDtlKey);
            map.put("updator",getLoginUserCode(request));
            map.put("updName",getLoginUserName(request));
            map.put("updDate","sysdate");
            planHospdeptDecManager.deleteObjectByDtlId(map);
        }
        JsonResultUtils.writeBlankJson(response);
    }

}
