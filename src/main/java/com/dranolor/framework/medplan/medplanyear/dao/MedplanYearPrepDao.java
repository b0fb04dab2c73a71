/*
 * Declares operations on MedplanYearPrep headers: a paged count and query over one filter map, a
 * lookup by key, insert and update from the entity, and delete, submit and withdraw that take
 * string maps.
 */
package com.dranolor.framework.medplan.medplanyear.dao;

import com.dranolor.framework.medplan.medplanyear.po.MedplanYearPrep;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 分解表 DAO
 */
@Repository
public interface MedplanYearPrepDao{

  public int pageCount(Map<String, Object> map);

  public List<MedplanYearPrep> pageQuery(Map<String, Object> map);

  public MedplanYearPrep getObjectById(String yearPrepareKey);
    
  void saveNewObject(MedplanYearPrep object);

  void updObjectById(MedplanYearPrep object);

  void deleteObjectById(
      Map<String, String> map);

  void submitState(
      Map<String, String> map);

  void withdrawState(
          Map<String, String> map);
}
