/*
 * Declares the persistence operations for project-account rows: a count and a page query driven by
 * the same filter map, a lookup by key, insert and update, and map-driven delete and state
 * changes.
 */
package com.dranolor.framework.relation.projectmap.dao;

import com.dranolor.framework.relation.projectmap.po.RelProjectAccount;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface RelProjectAccountDao {


    int pageCount(Map<String, Object> filterDescMap);

    List<RelProjectAccount> pageQuery(Map<String, Object> filterDescMap);


    RelProjectAccount getObjectById(String key);

    void saveNewObject(RelProjectAccount obj);

    void updObjectById(RelProjectAccount obj);

    void deleteObjectById(Map<String, String> obj);

    void upUsingState(Map<String, String> obj);

    void upStopState(Map<String, String> obj);
}
