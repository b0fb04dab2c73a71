/*
 * Declares the persistence calls for template-authorization detail rows: count and page query
 * pairs (a general pair and a budget-department pair), a list by filter map, lookup by key or by
 * filter, insert, update by key, and a delete driven by a parameter map.
 */
package com.dranolor.framework.plan.plantmplauth.dao;

import com.dranolor.framework.plan.plantmplauth.po.PlanTmplAuthDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface PlanTmplAuthDtlDao{

     

	public  int pageCount(Map<String,Object> filterDescMap);

	public  List<PlanTmplAuthDtl> pageQuery(Map<String,Object> filterDescMap);

	public  List<PlanTmplAuthDtl> listObjects(Map<String,Object> filterDescMap);
     

     

	public  int pageCountBudgetDept(Map<String,Object> filterDescMap);

	public  List<PlanTmplAuthDtl> pageQueryBudgetDept(Map<String,Object> filterDescMap );

	public  PlanTmplAuthDtl getObjectById(String tmplDtlKey );

	public  PlanTmplAuthDtl getObjectByProperty(Map<String,Object> filterDescMap );

	public  void  saveNewObject(PlanTmplAuthDtl obj);

 

	public  void  updObjectById(PlanTmplAuthDtl obj);

 
 

	/**
	 * The manager in this document fills the map with tmplDtlKey, updator, updName and the literal
	 * string "sysdate" under updDate, once for each key it deletes.
	 */
	public  void  deleteObjectById(Map<String,String> tabParams );
}
