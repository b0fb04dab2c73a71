/*
 * Implements the template service by delegating to two DAOs, one for template headers and one for
 * item detail rows, and filling key, state and audit fields before writes. Paged lists count
 * matching rows first and pass that count with the page descriptor into the page query parameters.
 * Template save, delete and state changes run under Spring transactions; the item detail save and
 * delete and the standalone sync do not.
 */
package com.dranolor.framework.plan.plantmpl.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.plan.plantmpl.dao.PlanTmplDao;
import com.dranolor.framework.plan.plantmpl.dao.PlanTmplItmDtlDao;
import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;
import com.dranolor.framework.plan.plantmpl.po.PlanTmplItmDtl;
import com.dranolor.framework.plan.plantmpl.service.PlanTmplManager;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.support.algorithm.StringBaseOpt;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("planTmplManager")
public class PlanTmplManagerImpl implements PlanTmplManager {
	protected Log logger = LogFactory.getLog(PlanTmplManagerImpl.class);
	
    @Resource
    @NotNull
    private PlanTmplDao planTmplDao;
    
    @Resource
    @NotNull
    private PlanTmplItmDtlDao planTmplItmDtlDao;
    
    @Override
    public List<PlanTmpl> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
    	// The count query runs with the same filter map before the page query, so each listing
    	// costs two DAO calls.
    	return planTmplDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, planTmplDao.pageCount(filterDescMap)));
    } 
    
    @Override
    public PlanTmpl getObjectById(String tmplKey) {
    	return planTmplDao.getObjectById(tmplKey);
    }    
    
    @Override
    @Transactional
	public void save(PlanTmpl planTmpl, DranolorUserDetails dranolorUserDetails)  {
    	// A null or empty key marks a new template; any non-empty key is treated as an update of
    	// an existing row.
    	if (StringUtil.isNullOrEmpty(planTmpl.getTmplKey())) {
    		planTmpl.setTmplKey(getNextNo());
    		planTmpl.setTmplNo(getNextNo());
    		
    		// The stored key is a random UUID with its dashes removed, 32 hex characters.
    		planTmpl.setTmplKey(UUID.randomUUID().toString().replace("-", ""));
    		// New templates start with state "10" and zero delete, auth and scale flags; stopState
    		// and usingState later change the state through the DAO.
    		planTmpl.setState("10");
    		planTmpl.setDelFlag("0");
    		planTmpl.setCreator(dranolorUserDetails.getUserCode());
    		planTmpl.setCreName(dranolorUserDetails.getUserName());
    		planTmpl.setCreDate("sysdate");
    		planTmpl.setAuthState("0");
    		planTmpl.setScaleState("0");
    		planTmplDao.saveNewObject(planTmpl);
    	}else {
    		// Updates fill only the updater fields, leaving creator data as the caller sent it.
    		planTmpl.setUpdator(dranolorUserDetails.getUserCode());
    		planTmpl.setUpdName(dranolorUserDetails.getUserName());
    		planTmpl.setUpdDate("sysdate");
    		planTmplDao.updObjectById(planTmpl);
    	}
	}
	
	@Override
	@Transactional
	public String getNextNo() {
		// The DAO supplies the raw sequence part; fillZeroForString is given width 3 and the
		// result gets the TMPL prefix.
		String nextNo = planTmplDao.getNextNo();
		nextNo = StringBaseOpt.fillZeroForString(nextNo,3);
		return "TMPL" + nextNo;
		
	}
	
    /**
     * Not part of the PlanTmplManager interface, so callers holding the interface type cannot
     * reach it; it writes the object without setting audit fields.
     */
    @Transactional
	public void updObjectById(PlanTmpl planTmpl)  {    	
    	planTmplDao.updObjectById(planTmpl);
	}

	@Override
	@Transactional
	public void deleteObjectById(Map<String, String> planTmplIds) {
		planTmplDao.deleteObjectById(planTmplIds);
	}

	@Override
	@Transactional
	public void stopState(Map<String, String> planTmplIds) {
		planTmplDao.upStopState(planTmplIds);
		
	}

	@Override
	@Transactional
	public void usingState(Map<String, String> planTmplIds) {
		planTmplDao.upUsingState(planTmplIds);
		// The sync runs right after the state update in the same transaction, so a runtime
		// exception from either rolls back both.
		planTmplDao.synHospDept(planTmplIds);
	}
	
	@Override
	public List<PlanTmplItmDtl> listItmDtlObjects( Map<String, Object> filterDescMap, PageDesc pageDesc) {
		return planTmplItmDtlDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, planTmplItmDtlDao.pageCount(filterDescMap)));
	}

	@Override
	public List<PlanTmplItmDtl> listItmDtlAdd(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		// Uses the separate Add count and query pair, so which rows it returns is decided by those
		// DAO statements, not by pageQuery.
		return planTmplItmDtlDao.pageQueryAdd(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, planTmplItmDtlDao.pageCountAdd(filterDescMap)));
	}

	@Override
	public List<PlanTmplItmDtl> listItmDtlObjects(Map<String, Object> filterDescMap) {
		return planTmplItmDtlDao.childList(filterDescMap);
	}

	@Override
	public void childSave(List<PlanTmplItmDtl> list, DranolorUserDetails dranolorUserDetails) {
		// Rows without a key get a fresh UUID key and both creator and updater set to the user;
		// rows that already have a key are left unchanged here.
		for (int i = 0 ; i < list.size() ; i++) {
			PlanTmplItmDtl planTmplItmDtl = list.get(i);
			if (StringUtil.isNullOrEmpty(planTmplItmDtl.getTmplItmDtlKey())) {
				planTmplItmDtl.setTmplItmDtlKey(UUID.randomUUID().toString().replace("-", ""));
				planTmplItmDtl.setCreator(dranolorUserDetails.getUserCode());
				planTmplItmDtl.setCreName(dranolorUserDetails.getUserName());
				planTmplItmDtl.setUpdator(dranolorUserDetails.getUserCode());
				planTmplItmDtl.setUpdName(dranolorUserDetails.getUserName());
			}
		}
		// The whole list, new and existing rows alike, goes to mergeObjects in one call under
		// itmdtllist along with the user fields; an empty list still reaches the DAO, and a null
		// list fails at size().
		Map<String,Object> map = new HashMap<>();	
		map.put("creator", dranolorUserDetails.getUserCode());	
		map.put("creName", dranolorUserDetails.getUserName());	
		map.put("updator", dranolorUserDetails.getUserCode());	
		map.put("updName", dranolorUserDetails.getUserName());
		map.put("itmdtllist", list);
		planTmplItmDtlDao.mergeObjects(map);
	}
	
	public void childSave(Map<String, Object> itmDtlMap) {
	}

	@Override
	public void deleteItmDtlObjectById(Map<String, String> planTmplIds) {
		planTmplItmDtlDao.deleteObjectById(planTmplIds);
	}

	@Override
	public void synHospDept(Map<String, String> planTmplIds) {
		// Unlike usingState, this sync runs alone and carries no transaction annotation.
		planTmplDao.synHospDept(planTmplIds);
	}
}
