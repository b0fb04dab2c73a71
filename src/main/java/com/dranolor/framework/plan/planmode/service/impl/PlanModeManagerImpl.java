/*
 * Implements the budget mode service on top of PlanModeDao. save decides between insert and update
 * by whether the key is empty, and stamps audit fields from the given user. The other methods pass
 * straight through to the DAO.
 */
package com.dranolor.framework.plan.planmode.service.impl;

import com.dranolor.framework.plan.planmode.dao.PlanModeDao;
import com.dranolor.framework.plan.planmode.po.PlanBudgetMode;
import com.dranolor.framework.plan.planmode.service.PlanModeManager;
import com.dranolor.framework.security.model.DranolorUserDetails;

import io.netty.util.internal.StringUtil;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("planBudGetModeManager")
public class PlanModeManagerImpl  implements PlanModeManager {

	protected Log logger = LogFactory.getLog(PlanModeManagerImpl.class);
	
	@Resource
	@NotNull
	private PlanModeDao planModeDao;

    @Override
    public PlanBudgetMode getObjectByYear(String year) {
        return planModeDao.getObjectByYear(year);
    }

    @Override
    @Transactional
    public boolean isExists(Map<String, String> map) {
        // Converts the DAO's match count to a boolean, where one or more matches means the record
        // exists.
        return planModeDao.isExists(map) > 0;
    }

    @Override
    @Transactional
    public void save(PlanBudgetMode vo, DranolorUserDetails userDetails) {
        // A new record gets a 32-character UUID key with the hyphens stripped, state "10", delFlag
        // "0" and the creator fields. An existing record gets only the updater fields, and every
        // other value on vo is sent to the update as given.
        if (StringUtil.isNullOrEmpty(vo.getBudgetModeKey())){
            vo.setBudgetModeKey(UUID.randomUUID().toString().replace("-",""));
            vo.setState("10");
            vo.setDelFlag("0");
            vo.setCreator(userDetails.getUserCode());
            vo.setCreName(userDetails.getUserName());
            // The date is the literal string "sysdate", the same value used for updDate in the
            // update branch.
            vo.setCreDate("sysdate");
            planModeDao.saveNewObject(vo);
        }else {
            vo.setUpdator(userDetails.getUserCode());
            vo.setUpdName(userDetails.getUserName());
            vo.setUpdDate("sysdate");
            planModeDao.updObjectById(vo);
        }
	}

    @Override
    @Transactional
    public void updObjectById(PlanBudgetMode planBudgetMode) {
         planModeDao.updObjectById(planBudgetMode);
    }
}
