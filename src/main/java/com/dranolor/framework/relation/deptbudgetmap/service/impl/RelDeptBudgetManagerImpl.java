/*
 * Carries out the mapping service by delegating to RelDeptBudgetDao, and adds generated IDs,
 * default state and audit fields before writes. Each paged list runs its count on the raw filter
 * map first. It then passes the filter, the PageDesc and that count to
 * DatabaseOptUtils.prepPageParmers, whose result map goes to the query. Saves branch on an empty
 * primary key: an empty key gets a new ID and an insert, while a present key gets the updater
 * recorded and an update. saveForeign and the read methods lack @Transactional, whereas the other
 * write methods carry it, so copysave's inserts share one transaction.
 */
package com.dranolor.framework.relation.deptbudgetmap.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.relation.deptbudgetmap.dao.RelDeptBudgetDao;
import com.dranolor.framework.relation.deptbudgetmap.po.RelDeptBudget;
import com.dranolor.framework.relation.deptbudgetmap.po.RelDeptBudgetDtl;
import com.dranolor.framework.relation.deptbudgetmap.service.RelDeptBudgetManager;
import com.dranolor.framework.security.model.DranolorUserDetails;

import io.netty.util.internal.StringUtil;

import java.util.Date;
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
 * RelDeptBudget 接口 _Impl
 */
@Service("relDeptBudgetManager")
public class RelDeptBudgetManagerImpl implements RelDeptBudgetManager {
    protected Log logger = LogFactory.getLog(RelDeptBudgetManagerImpl.class);
    @Resource
    @NotNull
    private RelDeptBudgetDao relDeptBudgetDao;

    @Override
    public List<RelDeptBudget> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // The count must run before prepPageParmers, since its value is one of that helper's
        // arguments; the same pattern repeats in the other paged lists.
        return relDeptBudgetDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, relDeptBudgetDao.pageCount(filterDescMap)));
    }

    @Override
    public List<RelDeptBudgetDtl> listObjectsByDepts(String relationId) {
        // No count and no PageDesc are used, so every detail of the mapping comes back in one
        // list.
        return relDeptBudgetDao.pageQueryByDepts(relationId);
    }

    @Override
    public List<RelDeptBudgetDtl> listObjectsBudget(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        return relDeptBudgetDao.pageQueryBudget(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, relDeptBudgetDao.pageCountBudget(filterDescMap)));
    }

    @Override
    public List<RelDeptBudgetDtl> listObjectsDeptBudget(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        return relDeptBudgetDao.pageQueryDeptBudget(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, relDeptBudgetDao.pageCountDeptBudget(filterDescMap)));
    }

    @Override
    public List<RelDeptBudgetDtl> listForeignObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        return relDeptBudgetDao.pageForeignQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, relDeptBudgetDao.pageForeignCount(filterDescMap)));
    }

    @Override
    public RelDeptBudget getObjectById(String key) {
        return relDeptBudgetDao.getObjectById(key);
    }

    @Override
    @Transactional
    public void save(RelDeptBudget object, DranolorUserDetails userDetails) {
        // isNullOrEmpty routes both null and "" to the insert path; for example, "" becomes a
        // 32-character hex ID (36-character UUID minus 4 hyphens).
        if (StringUtil.isNullOrEmpty(object.getRelationId())) {
            object.setRelationId(UUID.randomUUID().toString().replace("-", ""));
            // Every insert path in this class sets state "10" and delFlag "0".
            object.setState("10");
            object.setDelFlag("0");
            object.setCreator(userDetails.getUserCode());
            object.setCreName(userDetails.getUserName());
            relDeptBudgetDao.saveNewObject(object);
        } else {
            // Only the updater code and name are set here; creator fields and state keep whatever
            // the caller sent.
            object.setUpdator(userDetails.getUserCode());
            object.setUpdName(userDetails.getUserName());
            relDeptBudgetDao.updObjectById(object);
        }
    }

    @Override
    @Transactional
    public void batchSave(RelDeptBudgetDtl object, RelDeptBudget relDeptBudget, DranolorUserDetails userDetails) {
        // A new ID is generated even when the detail already has one, so each call hands
        // saveForeignObject a fresh key.
        object.setRelationDtlId(UUID.randomUUID().toString().replace("-", ""));
        // The header must already carry its relationId, for example after save; otherwise the
        // detail's relationId becomes null.
        object.setRelationId(relDeptBudget.getRelationId());
        object.setState("10");
        object.setDelFlag("0");
        object.setCreator(userDetails.getUserCode());
        object.setCreName(userDetails.getUserName());
        relDeptBudgetDao.saveForeignObject(object);
    }

    @Override
    public void saveForeign(RelDeptBudgetDtl object, DranolorUserDetails userDetails) {
        // On this branch relationId keeps the value the caller set, so the caller must link the
        // detail to its header beforehand.
        if (StringUtil.isNullOrEmpty(object.getRelationDtlId())) {
            object.setRelationDtlId(UUID.randomUUID().toString().replace("-", ""));
            object.setRelationId(object.getRelationId());
            object.setState("10");
            object.setDelFlag("0");
            object.setCreator(userDetails.getUserCode());
            object.setCreName(userDetails.getUserName());
            relDeptBudgetDao.saveForeignObject(object);
        } else {
            object.setUpdator(userDetails.getUserCode());
            object.setUpdName(userDetails.getUserName());
            relDeptBudgetDao.updObjectByForeignId(object);
        }
    }

    /**
     * Updates without filling updater fields; this method is not declared in RelDeptBudgetManager.
     */
    @Transactional
    public void updObjectById(RelDeptBudget object) {
        relDeptBudgetDao.updObjectById(object);
    }

    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
        relDeptBudgetDao.deleteObjectById(map);

    }

    @Override
    @Transactional
    public void deleteObjectByDtlId(Map<String, String> map) {
        relDeptBudgetDao.deleteObjectByDtlId(map);
    }

    @Override
    @Transactional
    public void copysave(String keys, String year, DranolorUserDetails userDetails) {
        // For keys "a1,b2" the loop reloads two mappings, gives each a new relationId and the
        // target year, and inserts it, leaving the source rows unchanged.
        String[] keyStr = keys.split(",");
        for (int i = 0; i < keyStr.length; i++) {
            RelDeptBudget object = relDeptBudgetDao.getObjectById(keyStr[i]);
            object.setRelationId(UUID.randomUUID().toString().replace("-", ""));
            object.setRelDeptYear(year);
            object.setState("10");
            object.setDelFlag("0");
            object.setCreator(userDetails.getUserCode());
            object.setCreName(userDetails.getUserName());
            // Unlike save, this sets creDate as the text of Date.toString(), in the pattern "EEE
            // MMM dd HH:mm:ss zzz yyyy".
            object.setCreDate(new Date().toString());
            relDeptBudgetDao.saveNewObject(object);
        }
    }

    @Override
    public String findFuncDeptName(String funcDeptNo) {
        return relDeptBudgetDao.findFuncDeptName(funcDeptNo);
    }

    @Override
    public String findDeptBudgetDtlId(Map<String, String> map) {
        // Returns the DAO's single String for the criteria held in map.
        return relDeptBudgetDao.findDeptBudgetDtlId(map);
    }
}
