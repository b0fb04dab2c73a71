/*
 * Implements the budget-item mapping service on top of RelBudgetMappingobjDao. Listing methods
 * pair a count query with a page query, lookups pass straight through, and three write paths
 * insert or update rows. Each insert path stamps the row with a 32-character key, state "10",
 * delete flag "0" and the caller's code and name, then asks isExists whether a live row already
 * has the same budget number, year and mappingobjId. A clash is reported by returning a message
 * naming that budget item instead of throwing, and an empty string means no clash was found.
 */
package com.dranolor.framework.relation.itmbudgetmap.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.relation.itmbudgetmap.dao.RelBudgetMappingobjDao;
import com.dranolor.framework.relation.itmbudgetmap.po.RelBudgetMappingobj;
import com.dranolor.framework.relation.itmbudgetmap.service.RelBudgetMappingobjManager;
import com.dranolor.framework.security.model.DranolorUserDetails;
import com.dranolor.htbm.common.po.TreeModel;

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

@Service("relBudgetMappingobjManager")
public class RelBudgetMappingobjManagerImpl implements RelBudgetMappingobjManager {

    protected Log logger = LogFactory.getLog(RelBudgetMappingobjManagerImpl.class);

    @Resource
    @NotNull
    private RelBudgetMappingobjDao relBudgetMappingobjDao;

    @Override
    public List<RelBudgetMappingobj> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // The total from pageCount is computed first from the unchanged filter map and handed with
        // pageDesc to prepPageParmers, and the map it returns becomes the parameter of pageQuery.
        return relBudgetMappingobjDao.pageQuery(
                DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                        relBudgetMappingobjDao.pageCount(filterDescMap)));
    }

    @Override
    public List<RelBudgetMappingobj> listObjectsBudget(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // Same count-then-query order as listObjects, using the budget pair of DAO methods.
        return relBudgetMappingobjDao.pageQueryBudget(
            DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                    relBudgetMappingobjDao.pageCountBudget(filterDescMap)));
    }

    @Override
    public List<TreeModel> getTree() {
        return relBudgetMappingobjDao.getTree();
    }

    @Override
    public RelBudgetMappingobj getObjectById(String key) {
        return relBudgetMappingobjDao.getObjectById(key);
    }

    @Override
    @Transactional
    public String saveOrupdate(RelBudgetMappingobj obj, DranolorUserDetails cud) {
        String result = "";
        // Duplicate test: live rows (delFlag 0) with the same budget number, year and
        // mappingobjId, other than the row itself when it has a key.
        Map<String, String> map = new HashMap<String, String>();
        map.put("delFlag", "0");
        map.put("itmBudgetNo", obj.getItmBudgetNo());
        map.put("year", obj.getYear());
        map.put("mappingobjId", obj.getMappingobjId());
        map.put("relationKey", obj.getRelationKey());
        if (StringUtil.isNullOrEmpty(obj.getRelationKey())) {
            // UUID text is 36 characters, and removing its 4 hyphens leaves 32.
            obj.setRelationKey(UUID.randomUUID().toString().replace("-", ""));
            obj.setState("10");
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            // On a clash nothing is inserted and the message is returned.
            if (relBudgetMappingobjDao.isExists(map) > 0) {
                // On this path the caller's obj has already received the new key and audit fields
                // even though nothing was inserted.
                result = "预算科目编码:" + obj.getItmBudgetNo() + ",预算科目名称:" + obj.getItmBudgetName();
            } else {
                relBudgetMappingobjDao.saveNewObject(obj);
            }
        } else {
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            if (relBudgetMappingobjDao.isExists(map) > 0) {
                result = "预算科目编码:" + obj.getItmBudgetNo() + ",预算科目名称:" + obj.getItmBudgetName();
            } else {
                relBudgetMappingobjDao.updObjectById(obj);
            }
        }
        return result;
    }

    @Override
    @Transactional
    public String save(List<RelBudgetMappingobj> obj,String mappingobjId, DranolorUserDetails cud) {
        String result = "";
        // A null or empty list writes nothing and returns "".
        if (obj!=null&&obj.size()>0){
            for (int i = 0; i < obj.size(); i++) {
                obj.get(i).setRelationKey(UUID.randomUUID().toString().replace("-", ""));
                obj.get(i).setState("10");
                obj.get(i).setDelFlag("0");
                obj.get(i).setCreator(cud.getUserCode());
                obj.get(i).setCreName(cud.getUserName());
                obj.get(i).setMappingobjId(mappingobjId);
                Map<String, String> map = new HashMap<String, String>();
                map.put("delFlag", "0");
                map.put("itmBudgetNo", obj.get(i).getItmBudgetNo());
                map.put("year", obj.get(i).getYear());
                map.put("mappingobjId", obj.get(i).getMappingobjId());
                // relationKey is sent as an empty string, not the freshly generated key.
                map.put("relationKey", "");
                if (relBudgetMappingobjDao.isExists(map) > 0) {
                    result = "预算科目编码:" + obj.get(i).getItmBudgetNo() + ",预算科目名称:" + obj.get(i).getItmBudgetName();
                    // The loop stops at the first clash, so later elements are neither checked nor
                    // saved. Because the method returns normally, elements inserted before the
                    // clash are committed with the transaction.
                    break;
                } else {
                    relBudgetMappingobjDao.saveNewObject(obj.get(i));
                }
            }
        }
        return result;
    }


    @Override
    @Transactional
    public String copysave(String keys, String year, DranolorUserDetails cud) {
        String result = "";
        // For example, "k1,k2," splits into two entries, because a trailing comma adds none.
        String[] keyStr = keys.split(",");
        for (int i = 0; i < keyStr.length; i++) {
            RelBudgetMappingobj copy = null;
            copy = relBudgetMappingobjDao.getObjectById(keyStr[i]);
            // 空的或已不存在的主键没有可复制的行，跳过
            if (copy == null) {
                continue;
            }
            copy.setRelationKey(UUID.randomUUID().toString().replace("-", ""));
            // Only the year and audit fields change, so the duplicate test uses the source row's
            // budget number and mappingobjId in the target year.
            copy.setYear(year);
            copy.setState("10");
            copy.setDelFlag("0");
            copy.setCreator(cud.getUserCode());
            copy.setCreName(cud.getUserName());
            Map<String, String> map = new HashMap<String, String>();
            map.put("delFlag", "0");
            map.put("itmBudgetNo", copy.getItmBudgetNo());
            map.put("year", copy.getYear());
            map.put("mappingobjId", copy.getMappingobjId());
            map.put("relationKey", "");
            if (relBudgetMappingobjDao.isExists(map) > 0) {
                result = "预算科目编码:" + copy.getItmBudgetNo() + ",预算科目名称:" + copy.getItmBudgetName();
                // For example, with keys "k1,k2" where k2's budget number already exists in the
                // target year, k1 is inserted, k2 sets the message and the loop ends.
                break;
            } else {
                relBudgetMappingobjDao.saveNewObject(copy);
            }
        }
        return result;
    }

    /**
     * Not declared on RelBudgetMappingobjManager, so callers holding the interface type cannot
     * reach it.
     */
    @Transactional
    public void updObjectById(RelBudgetMappingobj object) {
        relBudgetMappingobjDao.updObjectById(object);
    }

    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
        relBudgetMappingobjDao.deleteObjectById(map);
    }
}
