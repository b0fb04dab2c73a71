/*
 * Declares the service for yearly hospital budgets. Each budget is a header record keyed by
 * yearPrepareId, with detail rows of type HospYearBudgetDTL. The service offers paged filtered
 * listing, fetch by id, save, update, delete, state changes and auditing. Writing methods take the
 * current user's details, so an implementation can stamp creator or updater fields. saveOrupdate
 * and audit act on a header together with the detail list it carries.
 */
package com.dranolor.framework.revbudget.hospyear.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.revbudget.hospyear.po.HospYearBudget;
import com.dranolor.framework.revbudget.hospyear.po.HospYearBudgetDTL;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

public interface HospYearBudgetManager {

    /*
     * 多条件查询 无外键
     */
    List<HospYearBudget> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    /*
     * 多条件查询 有外键
     */
    List<HospYearBudgetDTL> listForeignObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    /*
     * 获取 无外键
     */
    HospYearBudget getObjectById(String yearPrepareId);

    /*
     *保存 无外键
     */
    void save(HospYearBudget obj, DranolorUserDetails cud);

    /*
     *保存 有外键
     */
    void saveForeign(HospYearBudgetDTL obj, DranolorUserDetails cud);

    /*
     *删除年度预算
     */
    void deleteObjectById(Map<String, String> map);

    /**
     * 提交状态
     *
     * @param yearPrepareId
     * @param cud
     */
    void submitState(String yearPrepareId, DranolorUserDetails cud);


    /**
     * Takes the same id and user arguments as submitState.
     */
    void withDrawState(String yearPrepareId, DranolorUserDetails cud);

    /**
     * 修改 无外键
     *
     * @param obj
     * @param cud
     */
    void updObjectById(HospYearBudget obj, DranolorUserDetails cud);

    /**
     * 修改 有外键
     *
     * @param obj
     * @param cud
     */
    void updForeignObjectById(HospYearBudgetDTL obj, DranolorUserDetails cud);

    //年度预算 包含外键的保存或修改
    void saveOrupdate(HospYearBudget yearBudget,DranolorUserDetails cud);


    /**
     * Paged detail listing for auditing, with the same filter map and PageDesc arguments as
     * listForeignObjects.
     */
    List<HospYearBudgetDTL> listForeignAudObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    /**
     * Applies edits to a batch of detail rows.
     */
    void updateForeignAudList(List<HospYearBudgetDTL> list, DranolorUserDetails cud);

    /**
     * Audits the details carried on the header and sets the header's resulting audit state.
     */
    void audit(HospYearBudget vo, DranolorUserDetails cud);
}
