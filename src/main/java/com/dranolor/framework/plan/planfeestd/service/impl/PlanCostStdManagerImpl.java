/*
 * Implements the cost standard service on top of the DAO. Each listing first counts the matching
 * rows, then passes that total and the page descriptor to DatabaseOptUtils to build the parameters
 * for the page query. Saving treats an empty key as a new record: it generates the key, sets the
 * initial state, delete flag and creator from the logged-in user, and inserts. Otherwise it
 * records the updater and updates. The batch save applies the insert branch to each keyless entry
 * of the nested list.
 */
package com.dranolor.framework.plan.planfeestd.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.plan.planfeestd.dao.PlanCostStdDao;
import com.dranolor.framework.plan.planfeestd.po.PlanCostStd;
import com.dranolor.framework.plan.planfeestd.service.PlanCostStdManager;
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

@SuppressWarnings("unused")
@Service("planCostStdManager")
public class PlanCostStdManagerImpl implements PlanCostStdManager {
    protected Log logger = LogFactory.getLog(PlanCostStdManagerImpl.class);
    @Resource
    @NotNull
    private PlanCostStdDao planCostStdDao;

    @Override
    public List<PlanCostStd> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {

        // The count runs first on the raw filter map. Its total and pageDesc go into
        // prepPageParmers, and the map that call returns is what pageQuery receives.
        return this.planCostStdDao.pageQuery(DatabaseOptUtils
                .prepPageParmers(filterDescMap, pageDesc,
                        this.planCostStdDao.pageCount(filterDescMap)));
    }

    @Override
    public List<PlanCostStd> listObjectsAdd(Map<String, Object> filterDescMap, PageDesc pageDesc) {

        return this.planCostStdDao.pageQueryAdd(DatabaseOptUtils
                .prepPageParmers(filterDescMap, pageDesc,
                        this.planCostStdDao.pageCountAdd(filterDescMap)));
    }

    @Override
    @Transactional
    public void save(PlanCostStd obj, DranolorUserDetails cud) {
        if (StringUtil.isNullOrEmpty(obj.getCostStdKey())) {
            // A random UUID has 36 characters including four hyphens, so removing them leaves a
            // 32-character hex key.
            obj.setCostStdKey(UUID.randomUUID().toString().replace("-", ""));
            obj.setState("10");
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            planCostStdDao.saveNewObject(obj);
        } else {
            // Only the updater fields are set here, so whatever creator values obj already carries
            // are sent unchanged to the update.
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            planCostStdDao.updObjectById(obj);
        }
    }

    @Override
    @Transactional
    public void saveList(PlanCostStd obj, DranolorUserDetails cud) {
        // A null obj, a null list or an empty list all return without calling the DAO.
        if (obj != null) {
            List<PlanCostStd> list = obj.getPlanCostStds();
            if (list != null && list.size() > 0) {
                for (PlanCostStd planCostStd : list) {
                    // Entries that already have a key are skipped entirely, so this method never
                    // updates anything, and the outer obj itself is never inserted.
                    if (StringUtil.isNullOrEmpty(planCostStd.getCostStdKey())) {
                        planCostStd.setCostStdKey(UUID.randomUUID().toString().replace("-", ""));
                        planCostStd.setState("10");
                        planCostStd.setDelFlag("0");
                        planCostStd.setCreator(cud.getUserCode());
                        planCostStd.setCreName(cud.getUserName());
                        planCostStdDao.saveNewObject(planCostStd);
                    }
                }
            }
        }
    }

    @Override
    @Transactional
    public void deleteObjectById(Map<String,String> map) {
        this.planCostStdDao.deleteObjectById(map);
    }


    @Override
    @Transactional
    public PlanCostStd getObjectById(String id) {
        return this.planCostStdDao.getObjectById(id);
    }
}
