package com.dranolor.framework.base.planstandards.dao;

import com.dranolor.framework.base.planstandards.po.BudgetMode;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface BudGetModeDao {
    /**
     * Counts rows that match the same filter map pageQuery receives. The service passes this total
     * into the paging parameters.
     */
    public int pageCount(Map<String, Object> objParames);

    public List<BudgetMode> pageQuery(Map<String, Object> objParames);

    /**
     * Looks up a single row by its PLAN_STANDARD_ID value.
     */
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
     * @param key
     */
    public void deleteObjectById(Map<String, String> key);

    /**
     * 启用
     * @param usingState
     */
    void upUsingState(Map<String, String> usingState);

    /**
     * 停用
     * @param usingState
     */
    void upStopState(Map<String, String> usingState);

}
