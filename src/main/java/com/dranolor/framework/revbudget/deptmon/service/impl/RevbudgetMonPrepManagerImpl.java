/*
 * Implements the header service on two DAOs, one for headers and one for their detail rows, linked
 * by monPrepareKey. Saving writes the header first, so that a newly generated key exists before
 * any new detail row copies it as its parent key. Deletion removes the header and then its details
 * by foreign key inside one transaction. Audit submission and revocation are passed straight to
 * the header DAO with the caller's parameter map.
 */
package com.dranolor.framework.revbudget.deptmon.service.impl;

import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.common.util.LogicUtil;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.revbudget.deptmon.dao.RevbudgetMonPrepDao;
import com.dranolor.framework.revbudget.deptmon.dao.RevbudgetMonPrepDtlDao;
import com.dranolor.framework.revbudget.deptmon.po.RevbudgetMonPrep;
import com.dranolor.framework.revbudget.deptmon.po.RevbudgetMonPrepDtl;
import com.dranolor.framework.revbudget.deptmon.service.RevbudgetMonPrepManager;
import com.dranolor.framework.security.model.DranolorUserDetails;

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

/**
 * revbudgetMonPrep表服务实现类
 */
@Service("revbudgetMonPrepManager")
public class RevbudgetMonPrepManagerImpl implements RevbudgetMonPrepManager{

	protected Log logger = LogFactory.getLog(RevbudgetMonPrepManagerImpl.class);

    @Resource
    @NotNull
    private RevbudgetMonPrepDao revbudgetMonPrepDao;

    @Resource
    @NotNull
    private RevbudgetMonPrepDtlDao revbudgetMonPrepDtlDao;

	@Override
    public List <RevbudgetMonPrep> listObjects(Map <String, Object> filterDescMap, PageDesc pageDesc) {
	  	return   revbudgetMonPrepDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,revbudgetMonPrepDao.pageCount(filterDescMap)));
	}

	@Override
    public RevbudgetMonPrep getObjectById(String monPrepareKey) {
	  	return   revbudgetMonPrepDao.getObjectById(monPrepareKey);
	}

	/**
     * 新增数据：revbudgetMonPrep
     * @param obj
     * @param cud
     */
    @Override
    @Transactional
    public void save(RevbudgetMonPrep obj, DranolorUserDetails cud) {
    	// Insert or update is chosen by whether the header already has a key. Only inserts set the
    	// audit state to the created state, so an update keeps whatever audit state the caller
    	// sent.
    	if (StringUtil.isNullOrEmpty(obj.getMonPrepareKey())) {
		    obj.setMonPrepareKey(UUID.randomUUID().toString().replace("-", ""));
		    obj.setDelFlag("0");
		    obj.setAuditState(BussiConsts.AUDIT_STATE_CRE);
		    obj.setCreator(cud.getUserCode());
		    obj.setCreName(cud.getUserName());
		    this.revbudgetMonPrepDao.saveNewObject(obj);
		} else {
			obj.setUpdator(cud.getUserCode());
		    obj.setUpdName(cud.getUserName());
		    this.revbudgetMonPrepDao.updObjectById(obj);
		}

    	// Details follow the same null-or-empty-key rule. Example: a new header with two details,
    	// one keyed "a1" and one without a key, gets a fresh 32-character key. The unkeyed detail
    	// is inserted with that key as its parent, and "a1" is updated without its parent key
    	// being touched.
    	List<RevbudgetMonPrepDtl> list = obj.getRevbudgetMonPrepDtls();
    	if (list != null && list.size() > 0) {
			for (RevbudgetMonPrepDtl revbudgetMonPrepDtl : list) {
				if (StringUtil.isNullOrEmpty(revbudgetMonPrepDtl.getMonPrepareDtlKey())) {
					revbudgetMonPrepDtl.setMonPrepareDtlKey(UUID.randomUUID().toString().replace("-", ""));
					revbudgetMonPrepDtl.setDelFlag("0");
					// Only new details are linked to the header here; existing ones keep the
					// parent key they already carry.
					revbudgetMonPrepDtl.setMonPrepareKey(obj.getMonPrepareKey());
					revbudgetMonPrepDtl.setCreator(cud.getUserCode());
					revbudgetMonPrepDtl.setCreName(cud.getUserName());
					this.revbudgetMonPrepDtlDao.saveNewObject(revbudgetMonPrepDtl);
				} else {
					revbudgetMonPrepDtl.setUpdator(cud.getUserCode());
					revbudgetMonPrepDtl.setUpdName(cud.getUserName());
					this.revbudgetMonPrepDtlDao.updObjectById(revbudgetMonPrepDtl);
				}
			}
    	}

    }

    /**
     * Writes details by sending the whole list to a single mergeObjects call instead of separate
     * inserts and updates per row. It is not declared on the service interface, and list must be
     * non-null.
     */
    @Transactional
    public void childSave(String monPrepareKey, List<RevbudgetMonPrepDtl> list, DranolorUserDetails cud) {
		for (int i = 0; i < list.size(); i++) {
			RevbudgetMonPrepDtl revbudgetMonPrepDtl = list.get(i);
			// Only unkeyed rows receive a new key and the given parent key; keyed rows keep their
			// own parent key.
			if (StringUtil.isNullOrEmpty(revbudgetMonPrepDtl.getMonPrepareDtlKey())) {
				revbudgetMonPrepDtl.setMonPrepareDtlKey(UUID.randomUUID().toString().replace("-", ""));
	    		revbudgetMonPrepDtl.setMonPrepareKey(monPrepareKey);
	    	}
			revbudgetMonPrepDtl.setMonPlanValTot(LogicUtil.nullToEmpty(revbudgetMonPrepDtl.getMonPlanValTot()));
			revbudgetMonPrepDtl.setYearPlanVal(LogicUtil.nullToEmpty(revbudgetMonPrepDtl.getYearPlanVal()));
		}

	    // Creator and updater values are supplied once for the whole batch rather than set on each
	    // row, and the rows travel in the same map under "dtllist".
	    Map<String, Object> map = new HashMap<String, Object>();
	    map.put("delFlag", "0");
	    map.put("creator", cud.getUserCode());
	    map.put("creName", cud.getUserName());
	    map.put("updator", cud.getUserCode());
	    map.put("updName", cud.getUserName());
	    map.put("dtllist", list);
	    this.revbudgetMonPrepDtlDao.mergeObjects(map);
    }

    /**
     * 提交审核：revbudgetMonPrep
     * @param map
     */
    @Override
    @Transactional
    public void submitState(Map<String, String> map) {
    	this.revbudgetMonPrepDao.submitState(map);
    }

    /**
     * 撤销：revbudgetMonPrep
     * @param map
     */
    @Override
    @Transactional
    public void revokeState(Map<String, String> map) {
    	this.revbudgetMonPrepDao.revokeState(map);
    }

    /**
     * 删除数据：revbudgetMonPrep
     * @param map
     */
    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
    	// The header goes first, then its details by foreign key, using the same map for both.
    	// Both run in one transaction, so under Spring's default rollback on runtime exceptions, a
    	// failure in the second step also undoes the first.
    	this.revbudgetMonPrepDao.deleteObjectById(map);
    	this.revbudgetMonPrepDtlDao.deleteObjectByFkid(map);
    }



}
