/*
 * Declares storage operations for monthly budget preparation detail rows: two count and page query
 * pairs, the plain one and an Add variant, each taking a filter map, plus insert, update and
 * map-keyed delete.
 */
package com.dranolor.framework.medplan.medplanmon.dao;

import com.dranolor.framework.medplan.medplanmon.po.MedplanMonPrepareDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface MedplanMonPrepareDtlDao {
    int pageCount(Map<String, Object> map);

    List<MedplanMonPrepareDtl> pageQuery(Map<String, Object> map);

    int pageCountAdd(Map<String, Object> map);

    List<MedplanMonPrepareDtl> pageQueryAdd(Map<String, Object> map);

    void saveNewObject(MedplanMonPrepareDtl medplanMonPrepareDtl);

    void updObjectById(MedplanMonPrepareDtl medplanMonPrepareDtl);

    void deleteObjectById(Map<String, String> map);
}
