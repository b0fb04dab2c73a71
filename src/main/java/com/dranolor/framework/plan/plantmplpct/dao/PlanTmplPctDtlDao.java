/*
 * Declares the query operations for PlanTmplPctDtl rows. These are three count-and-page pairs
 * (plain, saved, by template), a fetch by key, an insert, an update, and two lookups that take a
 * string-to-string parameter map.
 */
package com.dranolor.framework.plan.plantmplpct.dao;

import com.dranolor.framework.plan.plantmplpct.po.PlanTmplPctDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 指标模板Dao
 */
@Repository
public interface PlanTmplPctDtlDao{

	/**
	 * Each pageCount variant pairs with the pageQuery of the same suffix and takes the same search
	 * map.
	 */
	int pageCount(Map<String, Object> searchColumn);

    List<PlanTmplPctDtl> pageQuery(Map<String, Object> searchColumn);

    PlanTmplPctDtl getObjectById(String tmplPctDtlKey);

    void saveNewObject(PlanTmplPctDtl planTmplPctDtl);

    void updObjectById(PlanTmplPctDtl planTmplPctDtl);
    
    /**
     * This pair serves the first lookup in pctDtlSubList through listSavedObjects.
     */
    int pageCountSaved(Map<String, Object> searchColumn);
    
    List<PlanTmplPctDtl> pageQuerySaved(Map<String, Object> searchColumn);
    
    int pageCountByPlanTmpl(Map<String, Object> searchColumn);

    List<PlanTmplPctDtl> pageQueryByPlanTmpl(Map<String, Object> searchColumn);
    
    /** 
     * 根据sql拼接param参数，查询出唯一值
     * @param param
     * @return
     */
    String findPlanTmplPctDtl(Map<String, String> param);
    
    /** 
     * 根据sql拼接param参数，查询出指标list
     * @param param
     * @return
     */
    List<PlanTmplPctDtl> findHsListByParams(Map<String, String> param);

}
