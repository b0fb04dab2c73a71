/*
 * Declares the persistence calls for function department plan allocation headers and their detail
 * rows. These cover counted and paged queries, lookups, batch inserts and updates of details,
 * deletes by id or by header ids, a merge call and two option lists. PlanFuncdeptDecManagerImpl
 * builds every parameter map passed here.
 */
package com.dranolor.framework.plan.planfuncdeptdec.dao;

import com.dranolor.framework.plan.planfuncdeptdec.po.PlanFuncdeptDecBean;
import com.dranolor.framework.plan.planfuncdeptdec.po.PlanFuncdeptDecDtlBean;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface PlanFuncdeptDecDao {
    
	/**
	 * The manager passes this the same filter map that, once turned into page parameters, goes to
	 * pageQuery.
	 */
	public int pageCount(Map<String, Object> filterDescMap);

    public List<PlanFuncdeptDecBean> pageQuery(Map<String, Object> filterDescMap);
    
    public  PlanFuncdeptDecBean getObjectById(String key);

	public void updObjectByIds(Map<String, String> map);

	public List<PlanFuncdeptDecDtlBean> pageChildQuery(Map<String, Object> filterDescMap);

	public int pageChildCount(Map<String, Object> filterDescMap);

	public void childSaveNewObject(List<PlanFuncdeptDecDtlBean> addList);

	public void childUpdObject( List<PlanFuncdeptDecDtlBean> updList);

	public void deleteChildObjectById(Map<String, String> map);

	public void deleteChildObjectByMainIds(Map<String, String> map);

	public List<PlanFuncdeptDecDtlBean> childList( Map<String, Object> filterMap);
	
	public void synProcMergeFuncdeptDec(Map<String,Object> map);
	
	/**
	 * upMethod calls this before it updates anything. Each returned string is quoted and joined
	 * into the keys parameter for deleteChildObjectByMainIds and insertChildByMainIds.
	 */
	public List<String> queryUpDecMethod(Map<String, String> map);

	public void insertChildByMainIds(Map<String, String> map);

	public List<Map<String, String>> getFuncDeptSelect(Map<String, String> map);

	public List<Map<String, String>> getItmBudgetSelect(Map<String, String> map);
}
