/*
 * Declares the service contract for cash-flow projects. It covers paged and tree queries, lookup
 * by key, several kinds of save, and map-driven state changes and deletion. Methods returning
 * String report a duplicate as a message.
 */
package com.dranolor.framework.base.cashproject.service;

import com.dranolor.framework.base.cashproject.po.BaseCashProject;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

/**
 * 现金流项目 接口
 */
public interface BaseCashProjectManager {

    /**
     * filterDescMap carries the query filters and pageDesc the paging window; the implementation
     * uses both for a count and then a page query.
     */
    List<BaseCashProject> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    List<TreeModel> getTree();

    BaseCashProject getObjectById(String key);

    //保存判重
    String saveOrupdate(BaseCashProject obj, DranolorUserDetails cud);

    //不保存判重
    void save(List<BaseCashProject> list, DranolorUserDetails cud);

    //复制保存
    String copysave(String keys, String year, DranolorUserDetails cud);

    //停用 
    void stopState(Map<String, String> map);

    //启用
    void usingState(Map<String, String> map);

    //删除
    void deleteObjectById(Map<String, String> map);
}
