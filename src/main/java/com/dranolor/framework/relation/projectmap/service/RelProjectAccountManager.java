package com.dranolor.framework.relation.projectmap.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.relation.projectmap.po.RelProjectAccount;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * Projectmap.
 * RelProjectAccountManager
 */
public interface RelProjectAccountManager{
    /**
     * 条件查询项目
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    List<RelProjectAccount> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    //region crud
    /**
     * 获取单条

     * @param key
     * @return
     */
    RelProjectAccount getObjectById(String key);

    /**
     * 添加或修改
     */
    void save(RelProjectAccount obj,DranolorUserDetails cud);

    /**
     * 作废输入key
     * @param map
     */
    void deleteObjectById(Map<String,String> map);

    /**
     * 规定条件复制
     * @param keys
     * @param year
     * @param cud
     */

    void copysave(String keys,String year,DranolorUserDetails cud);
    //endregion
}
