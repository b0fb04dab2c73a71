/*
 * Declares the storage operations for monthly budget preparation headers as a Spring repository: a
 * count and page query pair driven by a filter map, lookup by id, insert, update, map-keyed
 * delete, and submit and withdraw state calls.
 */
package com.dranolor.framework.medplan.medplanmon.dao;

import com.dranolor.framework.medplan.medplanmon.po.MedplanMonPrepare;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface MedplanMonPrepareDao {

    int pageCount(Map<String, Object> map);

    List<MedplanMonPrepare> pageQuery(Map<String, Object> map);

    MedplanMonPrepare getObjectById(String monPrepareId);

    void saveNewObject(MedplanMonPrepare medplanMonPrepare);

    void updObjectById(MedplanMonPrepare medplanMonPrepare);

    void deleteObjectById(Map<String, String> map);

    void submitState(Map<String, String> map);

    void withdrawState(Map<String, String> map);
}
