/*
 * Serves JSON endpoints under /medplan/hospyear for yearly plan preparation headers and their
 * detail rows. Each handler builds a parameter map from the request or receives a bound
 * MedplanYearPrep, adds fixed filters or the logged-in user, and calls one of the two injected
 * managers. The three list handlers share one response shape: the bare list when pageDesc is null,
 * otherwise objList, pageDesc and ORDER_BY. Write handlers reply with blank JSON and never send
 * the saved data back.
 */
package com.dranolor.framework.medplan.medplanyear.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.common.util.BussiConsts;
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

import io.netty.util.internal.StringUtil;

import java.math.BigDecimal;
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

/**
 * 综合目标编制 Controller
 */
@Controller
@RequestMapping("/medplan/hospyear")
public class MedplanHospYearPrepController extends BaseController {

    /**
     * Reads, saves, deletes and changes the state of MedplanYearPrep header rows.
     */
    @Resource
    protected MedplanYearPrepManager medplanYearPrepManager;

    /**
     * Lists MedplanYearPrepDtl detail rows and updates them in bulk.
     */
    @Resource
    protected MedplanYearPrepDtlManager medplanYearPrepDtlManager;

    @RequestMapping(method = RequestMethod.GET)
    public void list(String[] field,PageDesc pageDesc,HttpServletRequest request, HttpServletResponse response) {

        Map<String, Object> searchColumn = convertSearchColumn(request);
        // Hands CRE_DATE DESC to LogicUtil.setPageDesc along with the request filters; ORDER_BY is
        // later read back from this same map into the response.
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // These puts come after convertSearchColumn, so they override any request parameters of
        // the same names: only delFlag 0 and planPrepareType unit are queried.
        searchColumn.put("delFlag", "0");
        searchColumn.put("planPrepareType","unit");
        List<MedplanYearPrep> listObjects = this.medplanYearPrepManager.listObjects(
                searchColumn, pageDesc);
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        //pageDesc为null将整个列表返回，否则返回分页列表
        if(null == pageDesc){
            JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY",  searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);
    }

    @RequestMapping(value = "listAdd/{key}", method = RequestMethod.GET)
    public void listAdd(@PathVariable String key,PageDesc pageDesc,HttpServletRequest request, HttpServletResponse response) {

        Map<String, Object> searchColumn = convertSearchColumn(request);
        String tmplKey = null;
        // The key addinit means no template yet: listAdd/addinit returns an empty list without
        // querying, while listAdd/T1 queries with tmplIdAdd set to T1.
        if (!"addinit".equals(key)){
            tmplKey = key;
        }

        List<MedplanYearPrepDtl> listObjects = new ArrayList<MedplanYearPrepDtl>();
        if(tmplKey != null && !"".equals(tmplKey)) {
            // The Add query reads its own filter keys, tmplIdAdd and delFlagAdd, not the keys used
            // by listObjects.
            searchColumn.put("tmplIdAdd",tmplKey);
            searchColumn.put("delFlagAdd","0");

            listObjects = this.medplanYearPrepDtlManager.listObjectsAdd(
                    searchColumn, pageDesc);
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        //pageDesc为null将整个列表返回，否则返回分页列表
        if(null == pageDesc){
            JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY",  searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);
    }

    @RequestMapping(value = "listEdit/{yearPrepareKey}", method = RequestMethod.GET)
    public void listEdit(@PathVariable String yearPrepareKey,PageDesc pageDesc,HttpServletRequest request, HttpServletResponse response) {

        Map<String, Object> searchColumn = convertSearchColumn(request);

        List<MedplanYearPrepDtl> listObjects = new ArrayList<MedplanYearPrepDtl>();
        if(yearPrepareKey != null && !"".equals(yearPrepareKey)) {
            // Detail rows are filtered by the header key under the name yearPrepareId and by
            // delFlag 0; an empty key returns an empty list without a query.
            searchColumn.put("yearPrepareId",yearPrepareKey);
            searchColumn.put("delFlag","0");
            listObjects = this.medplanYearPrepDtlManager.listObjects(
                    searchColumn, pageDesc);
            if(!listObjects.isEmpty() || listObjects!=null){
                for (int i = 0; i < listObjects.size(); i++) {
                    MedplanYearPrepDtl preDtl = listObjects.get(i);
                    // A null or empty audit state is shown as 01; only the returned objects change
                    // and nothing is saved here.
                    if (StringUtil.isNullOrEmpty(preDtl.getAuditState())){
                        listObjects.get(i).setAuditState("01");
                    }
                    // maigrn is the absolute gap between plan and reference values, e.g. plan "80"
                    // and ref "100" give "20", the same as plan "120"; plan "5" and ref "2.5" give "2.5".
                    if (preDtl.getPlanVal() != null && preDtl.getRefVal() != null) {
                        // Both strings go through new BigDecimal, so an empty or non-numeric value
                        // throws NumberFormatException; if either value is null, maigrn is not
                        // set.
                        BigDecimal diff = new BigDecimal(preDtl.getPlanVal()).subtract(new BigDecimal(preDtl.getRefVal()));
                        listObjects.get(i).setMaigrn(diff.abs().toPlainString());
                    }
                }
            }
        }
        SimplePropertyPreFilter simplePropertyPreFilter = null;
        //pageDesc为null将整个列表返回，否则返回分页列表
        if(null == pageDesc){
            JsonResultUtils.writeSingleDataJson(listObjects, response,simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY",  searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response,simplePropertyPreFilter);
    }

    /**
     * Creates or updates the header from the bound form fields; saveOrupdate also receives the
     * logged-in user.
     */
    @RequestMapping(method = RequestMethod.POST)
    public void save(@Valid MedplanYearPrep vo, //编辑框中填入的值
                        HttpServletRequest request, HttpServletResponse response) {

        this.medplanYearPrepManager.saveOrupdate(vo,getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value = "upEdit", method = RequestMethod.POST)
    public void upEdit(@Valid MedplanYearPrep vo, //编辑框中填入的值
                           HttpServletRequest request, HttpServletResponse response) {

        // No detail rows posted is taken as the empty list
        List<MedplanYearPrepDtl> list = vo.getMedplanYearPrepareDtls() == null ? new ArrayList<>() : vo.getMedplanYearPrepareDtls();
        // Counts detail rows whose audit state, once trimmed, equals DTL_AUTHSTATE_PASS, so values
        // padded with spaces still match.
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            MedplanYearPrepDtl dtl = list.get(i);
            if (dtl.getAuditState().trim().equals(BussiConsts.DTL_AUTHSTATE_PASS)) {
                count++;
            }
        }
        // The header is marked passed and stamped only when every row passed, e.g. 3 of 3; with 2
        // of 3, the posted state and date stay as they are. An empty list gives 0 == 0 and is
        // marked passed.
        if (count == list.size()) {
            vo.setAuditState(BussiConsts.AUDIT_STATE_PAS);
            // A new SimpleDateFormat is made for each request, and the date is stored as text in
            // this pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            vo.setAuditDate(sdf.format(new Date()));
        }

        // The save runs in both cases, so the posted header and rows are passed on even when the
        // state is left unchanged.
        this.medplanYearPrepManager.saveOrupdate(vo,getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value = "/{key}", method = RequestMethod.DELETE)
    public void delete(@PathVariable String key,
                           HttpServletRequest request, HttpServletResponse response) {
        // The manager gets a string map, not an entity: the key, the user's code and name, and
        // updDate set to the literal text sysdate.
        Map<String,String> map = new HashMap<String,String>();
        map.put("yearPrepareKey",key);
        map.put("updator",this.getLoginUserCode(request));
        map.put("updName",this.getLoginUserName(request));
        map.put("updDate","sysdate");

        this.medplanYearPrepManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value = "submitState/{keys}", method = RequestMethod.PUT)
    public void submitState(@PathVariable String keys,HttpServletRequest request, HttpServletResponse response) {
        Map<String,String> map = new HashMap<String,String>();
        // Path keys are HTML-unescaped first, so "&amp;" arrives as "&".
        map.put("keys",StringEscapeUtils.unescapeHtml4(keys));
        // keys is not split here; it reaches the manager as one string.
        map.put("updator",this.getLoginUserCode(request));
        map.put("updName",this.getLoginUserName(request));
        map.put("updDate","sysdate");

        this.medplanYearPrepManager.submitState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value = "withdrawState/{keys}", method = RequestMethod.PUT)
    public void withdrawState(@PathVariable String keys,HttpServletRequest request, HttpServletResponse response) {
        Map<String,String> map = new HashMap<String,String>();
        // Builds the same map as submitState, including the HTML unescape, but calls
        // withdrawState.
        map.put("keys",StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator",this.getLoginUserCode(request));
        map.put("updName",this.getLoginUserName(request));
        map.put("updDate","sysdate");

        this.medplanYearPrepManager.withdrawState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    @RequestMapping(value = "/updateHospYearBudgetList",method = RequestMethod.POST)
    public void updateHospYearBudgetList(@Valid MedplanYearPrep vo,
                        HttpServletRequest request, HttpServletResponse response){
        List<MedplanYearPrepDtl> list = new ArrayList<MedplanYearPrepDtl>();
        if(vo != null){
            // The detail list is passed on as bound, so it may be null when the form carried no
            // rows; unlike upEdit, no empty-list default is applied.
            list = vo.getMedplanYearPrepareDtls();
        }

        // Only the detail rows and the login user reach the manager; the header fields of vo are
        // not used here.
        this.medplanYearPrepDtlManager.updateHospYearBudgetList(list,this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }
}
