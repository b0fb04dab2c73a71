/*
 * Implements the monthly budget approval service by passing each operation to
 * OfficeMonBudgetApprDao, the one collaborator every method shares. Each paged list runs a count
 * query with the same filter, and DatabaseOptUtils.prepPageParmers turns that count into page
 * parameters for the page query. Saves choose between insert and update by whether the id is
 * empty, and stamp creator or updater fields from the user. audit writes every detail row first
 * and the derived header last, in one transaction.
 */
package com.dranolor.framework.income.officeMonBudgetAppr.service.impl;

import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.income.officeMonBudgetAppr.dao.OfficeMonBudgetApprDao;
import com.dranolor.framework.income.officeMonBudgetAppr.po.OfficeMonBudgetAppr;
import com.dranolor.framework.income.officeMonBudgetAppr.po.OfficeMonBudgetApprDTL;
import com.dranolor.framework.income.officeMonBudgetAppr.service.OfficeMonBudgetApprManager;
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

@Service("officeMonBudgetApprManager")
public class OfficeMonBudgetApprManagerImpl implements OfficeMonBudgetApprManager {
	protected Log logger = LogFactory.getLog(OfficeMonBudgetApprManagerImpl.class);
	@Resource
	@NotNull
    private OfficeMonBudgetApprDao officeMonBudgetApprDao;

	@Override
	public List<OfficeMonBudgetAppr> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		// The count query runs before the page query because prepPageParmers needs its result
		// together with the filter and PageDesc to build the page parameters.
		return officeMonBudgetApprDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap,pageDesc, officeMonBudgetApprDao.pageCount(filterDescMap)));
	}

	@Override
	public List<OfficeMonBudgetApprDTL> listForeignObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		return officeMonBudgetApprDao.pageForeignQuery(DatabaseOptUtils.prepPageParmers(filterDescMap,pageDesc, officeMonBudgetApprDao.pageForeignCount(filterDescMap)));
	}

	@Override
	public OfficeMonBudgetAppr getObjectById(String key) {
		return officeMonBudgetApprDao.getObjectById(key);
	}

	@Transactional
	@Override
	public void save(OfficeMonBudgetAppr obj, DranolorUserDetails cud) {
		// An empty or null monPrepareId marks a new header. It gets a 32-character hex key (a
		// 36-character random UUID minus its 4 dashes), state "10" and delFlag "0" before insert.
		// Any other id goes to the update path, which sets only the updater fields.
		if(StringUtil.isNullOrEmpty(obj.getMonPrepareId())) {
			obj.setMonPrepareId(UUID.randomUUID().toString().replace("-", ""));
			obj.setState("10");
			obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUsername());
            officeMonBudgetApprDao.saveNewObject(obj);
		}else {
			obj.setUpdator(cud.getUserCode());
			obj.setUpdName(cud.getUserName());
			officeMonBudgetApprDao.updObjectById(obj);
		}
	}

	@Override
	public void saveForeign(OfficeMonBudgetApprDTL obj, DranolorUserDetails cud) {
		// Same insert-or-update rule as save, keyed on monPrepareDtlId and written through the
		// detail-row DAO methods.
		if(StringUtil.isNullOrEmpty(obj.getMonPrepareDtlId())) {
			obj.setMonPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
			obj.setState("10");
			obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUsername());
            officeMonBudgetApprDao.saveForeignObject(obj);
		}else {
			obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            officeMonBudgetApprDao.updObjectByForeignId(obj);
		}
	}

	@Transactional
	public void updObjectById(OfficeMonBudgetAppr obj) {
		officeMonBudgetApprDao.updObjectById(obj);
	}
	@Override
	@Transactional
	public void deleteObjectById(Map<String, String> map) {
		officeMonBudgetApprDao.deleteObjectById(map);
	}
	
	@Override
	public void submitState(String key, DranolorUserDetails cud) {
		// Only the key reaches the DAO, and the user argument is not read.
		officeMonBudgetApprDao.submitState(key);
	}
	@Override
	public void withDrawState(String key, DranolorUserDetails cud) {
		officeMonBudgetApprDao.withDrawState(key);
	}

	@Override
	public void updObjectById(OfficeMonBudgetAppr obj, DranolorUserDetails cud) {
		officeMonBudgetApprDao.updObjectById(obj);
	}

	@Override
	public void updForeignObjectById(OfficeMonBudgetApprDTL obj, DranolorUserDetails cud) {
		officeMonBudgetApprDao.updObjectByForeignId(obj);
	}
	
	@Override
	public List<OfficeMonBudgetApprDTL> listForeignAudObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
		return officeMonBudgetApprDao.pageForeignAudQuery(DatabaseOptUtils.prepPageParmers(filterDescMap,pageDesc, officeMonBudgetApprDao.pageForeignAudCount(filterDescMap)));
	}
	
	@Override
	@Transactional
	public void updateForeignAudList(List<OfficeMonBudgetApprDTL> vo, DranolorUserDetails cud) {
		// A null or empty list does nothing. Rows without a monPrepareDtlId are skipped rather
		// than inserted, so only existing details are updated, and all of them are updated in one
		// transaction.
		if(vo==null||vo.isEmpty())return;
		for(OfficeMonBudgetApprDTL officeMonBudgetApprDTL:vo) {
			if(!StringUtil.isNullOrEmpty(officeMonBudgetApprDTL.getMonPrepareDtlId())) {
				officeMonBudgetApprDTL.setUpdator(cud.getUserCode());
				officeMonBudgetApprDTL.setUpdName(cud.getUserName());
				officeMonBudgetApprDao.updObjectByForeignId(officeMonBudgetApprDTL);
			}
		}
	}
	@Override
	@Transactional
	public void audit(OfficeMonBudgetAppr vo, DranolorUserDetails cud) {
		List<OfficeMonBudgetApprDTL> list = vo.getOfficeMonBudgetApprDTLs();
		// With no detail rows the method returns before the header is written, so the header's
		// audit state stays as it was.
		if(list==null||list.isEmpty())return;
		boolean allPassed = true;
		for(OfficeMonBudgetApprDTL officeMonBudgetApprDTL:list) {
			// Each row gets the string "sysdate" as its audit date and is written before its state
			// is checked.
			officeMonBudgetApprDTL.setAuditDate("sysdate");
			officeMonBudgetApprDao.updObjectByForeignId(officeMonBudgetApprDTL);
			// Any row whose audit state differs from DTL_AUTHSTATE_PASS, null included, clears
			// allPassed. The loop still writes every row.
			if(!BussiConsts.DTL_AUTHSTATE_PASS.equals(officeMonBudgetApprDTL.getAuditState())) {
				allPassed = false;
			}
		}
		
		// Example: three rows with two passed give AUDIT_STATE_SUB, and all three passed give
		// AUDIT_STATE_PAS.
		if(allPassed) {
			vo.setAuditState(BussiConsts.AUDIT_STATE_PAS);
		}else {
			vo.setAuditState(BussiConsts.AUDIT_STATE_SUB);
		}
		vo.setAuditDate("sysdate");
		// The header is written after all the detail rows so that it reflects the rolled-up
		// result.
		officeMonBudgetApprDao.updObjectById(vo);
	}
}
