/*
 * Serves the HTTP endpoints for batch-configured budget standard records under
 * /base/planstandards. All storage goes through BudGetModeManager, and every reply is written as
 * JSON through JsonResultUtils. Listing builds a filter map from request parameters and forces
 * delFlag "0" and a default account year. Delete, enable and disable build a parameter map with
 * the key or keys, the logged-in user's code and name, and the text "sysdate". Save and copy pass
 * the whole login user to the manager instead.
 */
package com.dranolor.framework.base.planstandards.controller;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dranolor.framework.base.planstandards.po.BudgetMode;
import com.dranolor.framework.base.planstandards.service.BudGetModeManager;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.common.JsonResultUtils;
import com.dranolor.framework.core.common.ResponseData;
import com.dranolor.framework.core.controller.BaseController;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

import io.netty.util.internal.StringUtil;

import java.text.SimpleDateFormat;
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
 * 批量配置定额标准Controller
 */
@Controller
@RequestMapping("/base/planstandards")
public class BudGetModeController extends BaseController {

    @Resource
    protected BudGetModeManager budGetModeManager;


    /**
     * 批量查询没有被删除的批量配置定额标准对象列表，未指定年份时默认查询下一年
     */
    @RequestMapping(method = {RequestMethod.GET})
    public void list(String[] field, PageDesc pageDesc, HttpServletRequest request, HttpServletResponse response, String id) {
        // Filters come from the request parameters. The default sort text CRE_DATE DESC is handed
        // to LogicUtil.setPageDesc together with the same map.
        Map<String, Object> searchColumn = convertSearchColumn(request);
        LogicUtil.setPageDesc(searchColumn, "CRE_DATE DESC");
        // The id parameter becomes the pid filter only when it is non-empty.
        if (!StringUtil.isNullOrEmpty(id)) {
            searchColumn.put("pid", id);
        }
        // Covers both a missing and an empty accountYear; for current year N, the filter becomes
        // the text of N+1.
        if (searchColumn.get("accountYear")==null|| "".equals(searchColumn.get("accountYear"))){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy" );
            Date date = new Date();
            String formatDate = sdf.format(date);
            searchColumn.put("accountYear",String.valueOf(Integer.parseInt(formatDate)+1));
        }
        searchColumn.put("delFlag","0");//不查询被删除的对象
        List<BudgetMode> listObjects = budGetModeManager.listObjects(searchColumn, pageDesc);
        // The property filter stays null in both reply paths below.
        SimplePropertyPreFilter simplePropertyPreFilter = null;

        // Without a page descriptor the bare list is written. With one, the reply wraps the rows,
        // the page descriptor and the map's ORDER_BY entry.
        if (null == pageDesc) {
            JsonResultUtils.writeSingleDataJson(listObjects, response, simplePropertyPreFilter);
            return;
        }
        ResponseData resData = new ResponseData();
        resData.addResponseData("objList", SysDaoOptUtils.objectsToJSONArray(listObjects));//table中的数据
        resData.addResponseData("pageDesc", pageDesc);
        resData.addResponseData("ORDER_BY", searchColumn.get("ORDER_BY"));
        JsonResultUtils.writeResponseDataAsJson(resData, response, simplePropertyPreFilter);
    }


    /**
     * 根据id查询批量配置定额标准对象
     *
     * @param key 批量配置定额标准对象主键
     **/
    @RequestMapping(value = "/{key}", method = {RequestMethod.GET})
    public void detail(@PathVariable String key, HttpServletResponse response) {
        // Whatever the manager returns for the key is passed straight to writeSingleDataJson.
        BudgetMode vo = budGetModeManager.getObjectById(key);
        JsonResultUtils.writeSingleDataJson(vo, response);
    }

    /**
     * 新建批量配置定额标准对象
     **/
    @RequestMapping(method = {RequestMethod.POST})
    public void save(@Valid BudgetMode bm,
                     HttpServletRequest request, HttpServletResponse response) {
        // @Valid runs bean validation on the bound BudgetMode before the manager sees it, and the
        // manager also gets the full login user from the request.
        budGetModeManager.save(bm, this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 删除(逻辑删除)批量配置定额标准对象，并记录修改人信息
     **/
    @RequestMapping(value = "/{key}", method = {RequestMethod.DELETE})
    public void delete(@PathVariable String key,
                       HttpServletRequest request, HttpServletResponse response) {
        // The manager receives the key under budGetModeKey, together with the updater's code and
        // name.
        Map<String,String> map=new HashMap<>();
        map.put("budGetModeKey",key);
        map.put("updator",this.getLoginUserCode(request));
        map.put("updName",this.getLoginUserName(request));
        map.put("updDate","sysdate");
        budGetModeManager.deleteObjectById(map);
        JsonResultUtils.writeBlankJson(response);
    }


    /**
     * 批量配置之拷贝的提交方法
     **/
    @RequestMapping(value = "/copy/{keys}/{year}", method = {RequestMethod.POST})
    public void copysave( @PathVariable String keys,@PathVariable String year,
                          HttpServletRequest request, HttpServletResponse response) {
        // Both path segments go to the manager unchanged; unlike the state endpoints, they are not
        // HTML-unescaped.
        budGetModeManager.copysave(keys,year,this.getLoginUser(request));
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 启用批量配置定额标准对象对象(逻辑启用)
     **/
    @RequestMapping(value = "usingState/{keys}", method = {RequestMethod.PUT})
    public void usingState(@PathVariable String keys,
                           HttpServletRequest request, HttpServletResponse response) {
        Map<String,String> map=new HashMap<>();
        // The path segment is HTML-unescaped before use, so keys that arrive as entities are
        // restored, e.g. &amp; becomes &.
        map.put("keys",StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        budGetModeManager.usingState(map);
        JsonResultUtils.writeBlankJson(response);
    }

    /**
     * 停用批量配置定额标准对象，并记录修改人信息
     **/
    @RequestMapping(value = "stopState/{keys}", method = {RequestMethod.PUT})
    public void stopState(@PathVariable String keys,
                          HttpServletRequest request, HttpServletResponse response) {
        // Builds the same map as usingState and differs only in the manager method it calls.
        Map<String,String> map=new HashMap<>();
        map.put("keys",StringEscapeUtils.unescapeHtml4(keys));
        map.put("updator",getLoginUserCode(request));
        map.put("updName",getLoginUserName(request));
        map.put("updDate","sysdate");
        budGetModeManager.stopState(map);
        JsonResultUtils.writeBlankJson(response);
    }

}
