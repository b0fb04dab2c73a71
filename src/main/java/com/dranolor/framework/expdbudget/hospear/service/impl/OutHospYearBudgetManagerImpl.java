/*
 * Service behind the yearly hospital budget manager, handling header records and their detail
 * rows. It holds no state of its own beyond one DAO, which does all reading and writing. List
 * methods first count the rows for the filter and then fetch one page. Save methods choose insert
 * or update by whether the row's ID is empty; on insert they fill in a generated ID, a delete flag
 * and the user's code and name. saveOrupdate and audit write the header and its details inside one
 * transaction, and audit derives the header's audit state from its details.
 */
package com.dranolor.framework.expdbudget.hospear.service.impl;

import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.expdbudget.hospear.dao.OutHospYearBudgetDao;
import com.dranolor.framework.expdbudget.hospear.po.OutHospYearBudget;
import com.dranolor.framework.expdbudget.hospear.po.OutHospYearBudgetDTL;
import com.dranolor.framework.expdbudget.hospear.service.OutHospYearBudgetManager;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.security.model.DranolorUserDetails;

import io.netty.util.internal.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under this bean name, so name-based lookups of the manager resolve to this class.
 */
@Service("outHospYearBudgetManager")
public class OutHospYearBudgetManagerImpl implements OutHospYearBudgetManager{
	
	protected  Log  logger = LogFactory.getLog(OutHospYearBudgetManagerImpl.class);
	/**
	 * Injected DAO that every method below calls; it is the only collaborator and holds all
	 * persistence.
	 */
	@Resource
	@NotNull
	private OutHospYearBudgetDao outHospYearBudgetDao;
	
	@Override
	public List<OutHospYearBudget> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		// The count runs first so that paging can be prepared from the total; each page costs two
		// queries.
		return outHospYearBudgetDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, outHospYearBudgetDao.pageCount(filterDescMap)));
	}
	
	

	@Override
	public List<OutHospYearBudgetDTL> listForeignObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		// Same count-then-page pattern as listObjects, but over detail rows, with the total taken
		// from pageForeignCount.
		return outHospYearBudgetDao.pageForeignQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, outHospYearBudgetDao.pageForeignCount(filterDescMap)));
	}



	@Override
	public OutHospYearBudget getObjectById(String key) {
		// Returns whatever the DAO yields for the key, with no check on a null or empty key.
		return outHospYearBudgetDao.getObjectById(key);
	}
	
	/**
	 * On update only the updator fields are set, so state, delete flag and creator keep the values
	 * the caller supplied.
	 */
	@Transactional
	@Override
	public void save(OutHospYearBudget obj,DranolorUserDetails cud) {
		if (StringUtil.isNullOrEmpty(obj.getYearPrepareId())) {
			// A null or empty ID means insert; the new key is a UUID with its dashes removed, so
			// 36 characters become 32 hex digits.
			obj.setYearPrepareId(UUID.randomUUID().toString().replace("-", ""));
			// This path sets state to "10" on insert, while saveOrupdate sets the audit state
			// instead and leaves state as supplied.
			obj.setState("10");
			obj.setDelFlag("0");
			obj.setCreator(cud.getUserCode());
			obj.setCreName(cud.getUsername());
			outHospYearBudgetDao.saveNewObject(obj);
		} else {
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			outHospYearBudgetDao.updObjectById(obj);
		}
	}	
	
	@Override
	public void saveForeign(OutHospYearBudgetDTL obj,DranolorUserDetails cud) {
		// Unlike the detail loop in saveOrupdate, the insert here copies no parent ID, so the
		// caller must set yearPrepareId on the detail beforehand.
		if (StringUtil.isNullOrEmpty(obj.getYearPrepareDtlId())) {
			obj.setYearPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
			obj.setState("10");
			obj.setDelFlag("0");
			obj.setCreator(cud.getUserCode());
			obj.setCreName(cud.getUsername());
			outHospYearBudgetDao.saveForeignObject(obj);
		} else {
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			outHospYearBudgetDao.updObjectByForeignId(obj);
		}
	}

	@Transactional
	public void updObjectById(OutHospYearBudget obj) {
		outHospYearBudgetDao.updObjectById(obj);		
	}	

	@Override
	@Transactional
	public void deleteObjectById(Map<String, String> map) {
		outHospYearBudgetDao.deleteObjectById(map);
	}	


	@Override
	public void submitState(Map<String, String> map) {
		// The map is passed through unchanged; its keys are interpreted by the DAO mapping.
		outHospYearBudgetDao.submitState(map);
	}



	@Override
	public void withDrawState(Map<String, String> map) {
		outHospYearBudgetDao.withDrawState(map);
	}



	@Override
	public void updObjectById(OutHospYearBudget obj, DranolorUserDetails cud) {
		outHospYearBudgetDao.updObjectById(obj);		
	}



	@Override
	public void updForeignObjectById(OutHospYearBudgetDTL obj, DranolorUserDetails cud) {
		outHospYearBudgetDao.updObjectByForeignId(obj);		
	}



	@Override
	public List<OutHospYearBudgetDTL> listForeignAudObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		// Audit listing uses its own count and page queries, separate from listForeignObjects.
		return outHospYearBudgetDao.pageForeignAudQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, outHospYearBudgetDao.pageForeignAudCount(filterDescMap)));
	}



	@Transactional
	@Override
	public void saveOrupdate(OutHospYearBudget obj, DranolorUserDetails cud) {
	
		// The header ID must be set before the detail loop, because new details copy it as their
		// parent ID.
		if (StringUtil.isNullOrEmpty(obj.getYearPrepareId())) {
			obj.setYearPrepareId(UUID.randomUUID().toString().replace("-", ""));
			obj.setDelFlag("0");	
			// A new header starts at audit state "10"; state and audit state are separate fields.
			obj.setAuditState(BussiConsts.AUDIT_STATE_CRE);
			obj.setCreator(cud.getUserCode());
			obj.setCreName(cud.getUserName());
			outHospYearBudgetDao.saveNewObject(obj);
		} else {
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			outHospYearBudgetDao.updObjectById(obj);
		}	
		if(obj != null){
			// A null detail list saves only the header.
			List<OutHospYearBudgetDTL> list = obj.getOutHospYearBudgetDTLs();
			if(list != null){
				for(OutHospYearBudgetDTL outHospYearBudgetDTL:list){
					if (StringUtil.isNullOrEmpty(outHospYearBudgetDTL.getYearPrepareDtlId())) {
						outHospYearBudgetDTL.setYearPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
						outHospYearBudgetDTL.setDelFlag("0");	
						outHospYearBudgetDTL.setYearPrepareId(obj.getYearPrepareId());
						outHospYearBudgetDTL.setCreator(cud.getUserCode());
						outHospYearBudgetDTL.setCreName(cud.getUserName());
						outHospYearBudgetDao.saveForeignObject(outHospYearBudgetDTL);
					} else {
						// Existing details keep their stored parent ID; only the updator fields
						// are refreshed before the update.
						outHospYearBudgetDTL.setUpdator(cud.getUserCode());
						outHospYearBudgetDTL.setUpdName(cud.getUserName());
						outHospYearBudgetDao.updObjectByForeignId(outHospYearBudgetDTL);
					}
				}
			}
		}	
	}



	@Transactional
	@Override
	public void updateForeignAudList(List<OutHospYearBudgetDTL> list, DranolorUserDetails cud) {
		// A null or empty list does nothing.
		if(list != null && !list.isEmpty()){
			for(OutHospYearBudgetDTL outHospYearBudgetDTL:list){
				// Rows with an empty ID are not inserted here, unlike in saveOrupdate, so new
				// details cannot be added through this method.
				if (!StringUtil.isNullOrEmpty(outHospYearBudgetDTL.getYearPrepareDtlId())) {
					outHospYearBudgetDTL.setUpdator(cud.getUserCode());
					outHospYearBudgetDTL.setUpdName(cud.getUserName());
					outHospYearBudgetDao.updObjectByForeignId(outHospYearBudgetDTL);
				}
			}
		}
	}



	@Transactional
	@Override
	public void audit(OutHospYearBudget vo, DranolorUserDetails cud) {
		
		// A null or empty detail list leaves the header and its details unchanged.
		List<OutHospYearBudgetDTL> list = vo.getOutHospYearBudgetDTLs(); 
		
		if(list != null && !list.isEmpty()){
			
			boolean allPassed = true;
			
			for(OutHospYearBudgetDTL outHospYearBudgetDTL : list){
				
				// The literal string "sysdate" is placed in the field and is passed on to the DAO
				// as is; the header receives the same literal below.
				outHospYearBudgetDTL.setAuditDate("sysdate");
				// Each detail is written before its state is checked, so every detail is saved
				// whatever the outcome.
				outHospYearBudgetDao.updObjectByForeignId(outHospYearBudgetDTL);
				
				// 所有明细均审核通过时主单才算通过
				if(!BussiConsts.DTL_AUTHSTATE_PASS.equals(outHospYearBudgetDTL.getAuditState())){
					allPassed = false;
				}
			}
			
			// "30" only when every detail is "01"; one detail in any other state, null included,
			// gives "20".
			if(allPassed)
				vo.setAuditState(BussiConsts.AUDIT_STATE_PAS);
			else
				vo.setAuditState(BussiConsts.AUDIT_STATE_SUB);
			
			vo.setAuditDate("sysdate");
			// The header is written after every detail, and within the same transaction, so its
			// derived audit state is stored together with the detail changes.
			outHospYearBudgetDao.updObjectById(vo);
		}
	}
	
	
}
