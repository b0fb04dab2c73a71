/*
 * Declares operations on MedplanYearPrepDtl rows: two pairs of paged count and query over a filter
 * map, with the Add pair as a separate query, plus insert and update from the entity and
 * deleteObjectById and deleteObjectByFkid over string maps.
 */
package com.dranolor.framework.medplan.medplanyear.dao;

import com.dranolor.framework.medplan.medplanyear.po.MedplanYearPrepDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 分解表明细 DAO
 */
@Repository
public interface MedplanYearPrepDtlDao{
  public int pageCount(Map<String, Object> map);

  public List<MedplanYearPrepDtl> pageQuery(Map<String, Object> map);

  public int pageCountAdd(Map<String, Object> map);

  public List<MedplanYearPrepDtl> pageQueryAdd(Map<String, Object> map);
    
  void saveNewObject(MedplanYearPrepDtl object);

  void updObjectById(MedplanYearPrepDtl object);

  void deleteObjectById(
      Map<String, String> map);

  void deleteObjectByFkid(Map<String, String> map);

}
