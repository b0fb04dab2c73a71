/*
 * Declares the data operations for cash project records: a paged count and query driven by a
 * filter map, a flat tree listing, lookups by key or by property, an existence count, insert and
 * update of a whole entity, and delete and enable or disable calls driven by string maps.
 */
package com.dranolor.framework.base.cashproject.dao;

import com.dranolor.framework.base.cashproject.po.BaseCashProject;
import com.dranolor.htbm.common.po.TreeModel;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface BaseCashProjectDao {

    int pageCount(Map<String, Object> filterMap);

    List<BaseCashProject> pageQuery(Map<String, Object> filterMap);

    List<TreeModel> getTree();

    BaseCashProject getObjectById(String cashProjectKey);

    BaseCashProject getObjectByProperty(Map<String, Object> filterMap);

    /**
     * Returns a count, so a caller treats any value above zero as a match.
     */
    int isExists(Map<String, String> filterMap);

    void saveNewObject(BaseCashProject baseCashProject);

    void updObjectById(BaseCashProject baseCashProject);

    void deleteObjectById(Map<String, String> paramMap);

    // 启用
    void upUsingState(Map<String, String> paramMap);

    // 停用
    void upStopState(Map<String, String> paramMap);
}
