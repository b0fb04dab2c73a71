/*
 * Implements the header and detail service on top of PlanHospdeptDecDao. Paged lists run the
 * matching count first, hand it with the filter and page descriptor to
 * DatabaseOptUtils.prepPageParmers, and run the query with the map that returns. Save methods
 * stamp user and key fields before handing beans or lists to the DAO, and the batch methods skip
 * the DAO call when nothing qualifies. Methods marked @Transactional run their DAO calls in one
 * transaction, so deleting a header and its detail rows succeeds or fails together.
 */
package com.dranolor.framework.plan.unitdec.service.impl;

import com.dranolor.framework.base.budgetdept.po.BudgetDept;
import com.dranolor.framework.components.CodeRepositoryUtil;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.model.basedata.IUnitInfo;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.plan.unitdec.dao.PlanHospdeptDecDao;
import com.dranolor.framework.plan.unitdec.po.PlanHospdeptDec;
import com.dranolor.framework.plan.unitdec.po.PlanHospdeptDecDtl;
import com.dranolor.framework.plan.unitdec.service.PlanHospdeptDecManager;
import com.dranolor.framework.security.model.DranolorUserDetails;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="planHospdeptDecManager")
public class PlanHospdeptDecManagerImpl implements PlanHospdeptDecManager{

    protected Log logger = LogFactory.getLog(PlanHospdeptDecManagerImpl.class);

	@Resource
    @NotNull
    private PlanHospdeptDecDao planHospdeptDecDao;

	/**
	 * The count is evaluated first since it is an argument of prepPageParmers, whose result is the
	 * parameter map for pageQuery.
	 */
	@Override
    public  List<PlanHospdeptDec>  listObjects(Map<String,Object> filterDescMap, PageDesc pageDesc) {
    	return planHospdeptDecDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                planHospdeptDecDao.pageCount(filterDescMap)));
	}
        
    @Override
    public PlanHospdeptDec getObjectById(String hospdeptDecKey){
    	return planHospdeptDecDao.getObjectById(hospdeptDecKey);
	}
	
	@Override
	@Transactional
	public void save(PlanHospdeptDec planHospdeptDec,DranolorUserDetails cud){
		// Netty's StringUtil.isNullOrEmpty is true for null or "", so either key value sends the
		// header down the insert branch.
		if (StringUtil.isNullOrEmpty(planHospdeptDec.getHospdeptDecKey()))
		{
			planHospdeptDec.setHospdeptDecKey(UUID.randomUUID().toString().replace("-", ""));
			planHospdeptDec.setState("10");
			planHospdeptDec.setDelFlag("0");
			planHospdeptDec.setCreator(cud.getUserCode());
			planHospdeptDec.setCreName(cud.getUserName());
			// The literal text "sysdate" is placed in the date field, not a computed date.
			planHospdeptDec.setCreDate("sysdate");
			planHospdeptDecDao.saveNewObject(planHospdeptDec);
		} else 
		{
			// An update sets only the updater fields and leaves the creator fields as the caller
			// sent them.
			planHospdeptDec.setUpdator(cud.getUserCode());
			planHospdeptDec.setUpdName(cud.getUserName());
			planHospdeptDec.setUpdDate("sysdate");
			planHospdeptDecDao.updObjectById(planHospdeptDec);
		}
	}

	/**
	 * Not on the interface; it writes the bean as given, without the updater stamps that save
	 * adds.
	 */
	@Transactional
	public void updObjectById(PlanHospdeptDec planHospdeptDec){
		planHospdeptDecDao.updObjectById(planHospdeptDec);
	}

	
	@Override
	@Transactional
	public void deleteObjectById(Map<String, String> map){
		planHospdeptDecDao.deleteObjectById(map);
		planHospdeptDecDao.deleteChildObjectByMainId(map);
	}

	@Override
	@Transactional
	public void stopState(Map<String, String> map){
		planHospdeptDecDao.upStopState(map);
	}

	@Override
	@Transactional
	public void usingState(Map<String, String> map) {
		planHospdeptDecDao.upUsingState(map);
	}

	@Override
	public  List<PlanHospdeptDecDtl>  listChildObjects(Map<String,Object> filterDescMap, PageDesc pageDesc) {
		return planHospdeptDecDao.pageChildQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
				planHospdeptDecDao.pageChildCount(filterDescMap)));
	}

	@Override
	public  List<PlanHospdeptDecDtl>  listChildObjects(Map<String,Object> filterMap) {
		return planHospdeptDecDao.childList(filterMap);
	}

	@Override
	public void childSave(List<PlanHospdeptDecDtl> list, String hospdeptDecKey, DranolorUserDetails cud) {
		// Every row is stamped and updated whether or not it has a key; updName takes the login
		// name, while save uses the user name. An empty list leads to no DAO call.
		List<PlanHospdeptDecDtl> updList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			PlanHospdeptDecDtl planHospdeptDecDtl = list.get(i);
			planHospdeptDecDtl.setUpdator(cud.getUserCode());
			planHospdeptDecDtl.setUpdName(cud.getLoginName());
			updList.add(planHospdeptDecDtl);
		}

		if (!updList.isEmpty()) {
			planHospdeptDecDao.childUpdObject(updList);
		}
	}

	@Override
	public void deleteChildObjectById(Map<String, String> map) {
		planHospdeptDecDao.deleteChildObjectById(map);
	}

	@Override
	public List<PlanHospdeptDecDtl> listUnitObjects(Map<String,Object> filterMap, PageDesc pageDesc) {
		return planHospdeptDecDao.pageUnitQuery(DatabaseOptUtils.prepPageParmers(filterMap, pageDesc,
				planHospdeptDecDao.pageUnitCount(filterMap)));
	}

	@Override
	@Transactional
	public void saveDept(List<PlanHospdeptDecDtl> list, String key, DranolorUserDetails cud) {
		List<PlanHospdeptDecDtl> addList = new ArrayList();
		// Only rows without a detail key are inserted: for three rows where one already has a key,
		// two get new keys and the header key, and the keyed row is left untouched.
		for (int i = 0; i < list.size(); i++) {
			if(StringUtil.isNullOrEmpty(list.get(i).getHospdeptDecDtlKey())){
				list.get(i).setHospdeptDecDtlKey(UUID.randomUUID().toString().replace("-", ""));
				list.get(i).setHospdeptDecKey(key);
				list.get(i).setCreator(cud.getUserCode());
				list.get(i).setCreName(cud.getLoginName());
				list.get(i).setDelFlag("0");
				addList.add(list.get(i));
			}
		}
		if (!addList.isEmpty()) {
			planHospdeptDecDao.childSaveNewObject(addList);
		}
	}

	@Override
	@Transactional
	public void saveByDept(List<BudgetDept> list, String key, DranolorUserDetails cud) {
		List<PlanHospdeptDecDtl> addList = new ArrayList();
		// One new detail row per budget department, each with a fresh key; nothing here checks for
		// rows already present, so repeating a call sends the same departments to
		// childSaveNewObject again.
		for (int i = 0; i < list.size(); i++) {
			PlanHospdeptDecDtl decDtl = new PlanHospdeptDecDtl();
			decDtl.setHospdeptDecDtlKey(UUID.randomUUID().toString().replace("-", ""));
			decDtl.setHospdeptDecKey(key);
			decDtl.setDecDeptKey(list.get(i).getBudgetDeptKey());
			decDtl.setDecDeptNo(list.get(i).getBudgetDeptNo());
			decDtl.setDecDeptName(list.get(i).getBudgetDeptName());
			decDtl.setDeptId(cud.getPrimaryUnit());
			// The unit name comes from the code repository lookup on the user's primary unit, so
			// every row of one call gets the same deptId and deptName.
			IUnitInfo unitInfo = CodeRepositoryUtil.getUnitInfoByCode(cud.getPrimaryUnit());
			decDtl.setDeptName(unitInfo.getUnitName());
			decDtl.setCreator(cud.getUserCode());
			decDtl.setCreName(cud.getLoginName());
			decDtl.setDelFlag("0");
			addList.add(decDtl);
		}
		if (!addList.isEmpty()) {
			planHospdeptDecDao.childSaveNewObject(addList);
		}
	}

	@Override
	public List<PlanHospdeptDecDtl> listObjectsByDepts(String hospdeptDecKey) {
		return planHospdeptDecDao.pageQueryByDepts(hospdeptDecKey);
	}

	@Override
	public String findDeptBudgetDtlId(Map<String, String> map) {
		return planHospdeptDecDao.findDeptBudgetDtlId(map);
	}

	@Override
	@Transactional
	public void deleteObjectByDtlId(Map<String, String> map){
		planHospdeptDecDao.deleteObjectByDtlId(map);
	}
}
