/*
 * Declares the BudgetMode persistence calls that BudGetModeManagerImpl uses: a filtered count and
 * page query, lookup by key, insert, update, and delete, enable and disable driven by string maps.
 */
package com.dranolor.framework.base.planstandards.dao;

import com.dranolor.framework.base.planstandards.po.BudgetMode;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface BudGetModeDao {
    /**
     * listObjects calls this first with the raw filter map and hands the total to
     * DatabaseOptUtils.prepPageParmers before pageQuery runs.
     */
    public int pageCount(Map<String, Object> filterDescMap);

    public List<BudgetMode> pageQuery(Map<String, Object> filterDescMap);

    public BudgetMode getObjectById(String key);

    /**
     * 保存
     * @param  budgetMode
     */
    public void saveNewObject(BudgetMode budgetMode);

    /**
     * 更新
     * @param budgetMode
     */
    public void updObjectById(BudgetMode budgetMode);

    /**
     * 删除
     * @param map
     */
    public void deleteObjectById(Map<String, String> map);

    /**
     * 启用
     * @param map
     */
    void upUsingState(Map<String, String> map);

    /**
     * 停用
     * @param map
     */
    void upStopState(Map<String, String> map);

}
