package com.dranolor.framework.base.planstandards.service;

import com.dranolor.framework.base.planstandards.po.BudgetMode;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * 定额标准信息
 *
 */
public interface BudGetModeManager {
    /**
     * 查询
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    List<BudgetMode> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    /**
     * 查询
     * @param key
     * @return
     */
    BudgetMode getObjectById(String key);

    /**
     * 保存
     * @param budgetMode
     */
    void save(BudgetMode budgetMode, DranolorUserDetails cud);
    /**
     * 复制保存到指定年度
     * @param keys
     * @param year
     */
    void copysave(String  keys,String year ,  DranolorUserDetails cud);
    /**
     * 删除
     * @param map
     */
    void deleteObjectById(Map<String, String> map);

    /**
     * 停用
     * @param map
     */
    void stopState(Map<String, String> map);

    /**
     * 启用
     * @param map
     */
    void usingState(Map<String, String> map);


}
