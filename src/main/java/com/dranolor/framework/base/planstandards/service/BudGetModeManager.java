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
     * @param objParames
     * @param pageDesc
     * @return
     */
    List<BudgetMode> listObjects(Map<String, Object> objParames, PageDesc pageDesc);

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
     * @param key
     */
    void deleteObjectById(Map<String, String> key);

    /**
     * 停用
     * @param usingState
     */
    void stopState(Map<String, String> usingState);

    /**
     * 启用
     * @param usingState
     */
    void usingState(Map<String, String> usingState);


}
