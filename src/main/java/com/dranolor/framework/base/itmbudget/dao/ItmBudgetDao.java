/*
 * Declares the persistence operations for budget subjects that the manager layer calls. Most take
 * a map of named criteria, so their result depends on which keys the caller puts in. pageCount and
 * pageQuery both take the searchColumn map shape that the controller builds. getTree returns
 * TreeModel rows, which the controller nests by id and pid.
 */
package com.dranolor.framework.base.itmbudget.dao;

import com.dranolor.framework.base.itmbudget.po.ItmBudget;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 *	数据操作接口
 *
 */
@Repository
public interface ItmBudgetDao{

    int pageCount(Map<String, Object> searchColumn);

    List<ItmBudget> pageQuery(Map<String, Object> searchColumn);

    List<TreeModel> getTree(Map<String, Object> searchColumn);

    ItmBudget getObjectById(String key);

    ItmBudget getObjectByProperty(Map<String, Object> properties);

    /**
     * API根据规则查询本级和父级元素list
     * @param params map(itmBudgetNo/itmBudgetName/itmBudgetNoPar/itmBudgetKeyPar)
     */
    List<String> getSameLvlNoList(Map<String, String> params);

    /**
     * 根据规则判断费用项目是否存在
     * @param params map(itmBudgetNo/itmBudgetName/itmBudgetNoPar/itmBudgetKeyPar)
     */
    int isExists(Map<String, String> params);

    void saveNewObject(ItmBudget vo);

    void updObjectById(ItmBudget vo);

    /**
     * Receives the itmBudgetKey, updator, updName and updDate entries built by the controller's
     * delete endpoint.
     */
    void deleteObjectById(Map<String, String> params);

    void upUsingState(Map<String, String> params);

    void upStopState(Map<String, String> params);

}
