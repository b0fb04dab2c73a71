/*
 * Implements the cash-flow project service as a thin layer over BaseCashProjectDao, with
 * CodeRuleManager supplying a business number for new single records. Every insert path stamps the
 * same defaults first: a dash-free random UUID key, state "10", delFlag "0", and the creator code
 * and name taken from the user details. The methods returning String run a duplicate query on
 * name, year and direction, and return a readable message, or an empty string when nothing
 * matches. All write methods are @Transactional.
 */
package com.dranolor.framework.base.cashproject.service.impl;

import com.dranolor.framework.base.cashproject.dao.BaseCashProjectDao;
import com.dranolor.framework.base.cashproject.po.BaseCashProject;
import com.dranolor.framework.base.cashproject.service.BaseCashProjectManager;
import com.dranolor.framework.common.service.CodeRuleManager;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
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

@Service("baseCashProjectManager")
public class BaseCashProjectManagerImpl implements BaseCashProjectManager {

    protected Log logger = LogFactory.getLog(BaseCashProjectManagerImpl.class);
    @Resource
    @NotNull
    private BaseCashProjectDao baseCashProjectDao;
    
    @Resource  
    private CodeRuleManager codeRuleManager;

    @Override
    public List<BaseCashProject> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // The total count is queried first with the same filters and handed to prepPageParmers
        // together with pageDesc; the map it builds drives the page query.
        return baseCashProjectDao.pageQuery(
            DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, baseCashProjectDao.pageCount(filterDescMap)));
    }

    @Override
    public List<TreeModel> getTree() {
        return baseCashProjectDao.getTree();
    }

    @Override
    public BaseCashProject getObjectById(String key) {
        return baseCashProjectDao.getObjectById(key);
    }

    @Override
    @Transactional
    public String saveOrupdate(BaseCashProject obj, DranolorUserDetails cud) {
        String result = "";
        // A null or empty key marks a new record, which gets a fresh key, a number from code rule
        // "003" and the creation defaults. Otherwise only the updater fields are set and the row
        // is updated by key.
        if (StringUtil.isNullOrEmpty(obj.getCashProjectKey())) {
            obj.setCashProjectKey(UUID.randomUUID().toString().replace("-", ""));
            obj.setCashProjectNo(codeRuleManager.getBussiCode("003"));
            obj.setState("10");//停用状态
            obj.setDelFlag("0");//删除状态
            obj.setCreator(cud.getUserCode());//创建人
            obj.setCreName(cud.getUserName());//创建人名称
            baseCashProjectDao.saveNewObject(obj);
        } else {
            obj.setUpdator(cud.getUserCode());//更新人
            obj.setUpdName(cud.getUserName());//更新人名称
            baseCashProjectDao.updObjectById(obj);
        }
        //判重
        Map<String, String> map = new HashMap<String, String>();
        // The check runs after the insert or update. A match only changes the returned text and
        // nothing is thrown, so the write stays in the committed transaction. The record's own key
        // is sent along with name, year and direction.
        map.put("delFlag", "0");
        map.put("cashProjectName", obj.getCashProjectName());
        map.put("accountYear", obj.getAccountYear());
        map.put("cashProjectDirectionKey", obj.getCashProjectDirectionKey());
        map.put("cashProjectKey", obj.getCashProjectKey());
        if (baseCashProjectDao.isExists(map) > 0) {
            result = "项目名称:" + obj.getCashProjectName() + ",方向:" +
                obj.getCashProjectDirectionName() + ",年份:" + obj.getAccountYear();
        }
        return result;
    }

    @Override
    @Transactional
    public void save(List<BaseCashProject> list, DranolorUserDetails cud) {
        // A null or empty list does nothing. No duplicate check runs and no cashProjectNo is
        // assigned here, so each object keeps whatever number it arrives with.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCashProjectKey(UUID.randomUUID().toString().replace("-", ""));
                list.get(i).setState("10");//停用状态
                list.get(i).setDelFlag("0");//删除状态
                list.get(i).setCreator(cud.getUserCode());//创建人
                list.get(i).setCreName(cud.getUserName());//创建人名称
                baseCashProjectDao.saveNewObject(list.get(i));
            }
        }
    }

    @Override
    @Transactional
    public  void deleteObjectById(Map<String, String> map) {
        baseCashProjectDao.deleteObjectById(map);
    }

    @Override
    @Transactional
    public String copysave(String keys, String year, DranolorUserDetails cud) {
        String result = "";
        // keys is a comma-separated list of existing project keys; each one is loaded, rewritten
        // as a record for the given year and inserted in turn.
        String[] keyStr = keys.split(",");
        for (int i = 0; i < keyStr.length; i++) {
            BaseCashProject cashp = null;
            cashp = baseCashProjectDao.getObjectById(keyStr[i]);
            // The new key makes the insert create a copy instead of touching the source row; every
            // other field, including the number, is carried over.
            cashp.setCashProjectKey(UUID.randomUUID().toString().replace("-", ""));
            cashp.setAccountYear(year);
            cashp.setState("10");
            cashp.setDelFlag("0");
            cashp.setCreator(cud.getUserCode());
            cashp.setCreName(cud.getUserName());
            //判重
            Map<String, String> map = new HashMap<String, String>();
            map.put("delFlag", "0");
            map.put("cashProjectName", cashp.getCashProjectName());
            map.put("accountYear", cashp.getAccountYear());
            map.put("cashProjectDirectionKey", cashp.getCashProjectDirectionKey());
            // An empty key is sent because the copy has no saved row yet, unlike saveOrupdate,
            // which sends the record's own key.
            map.put("cashProjectKey", "");
            // The first duplicate stops the loop. For keys "a,b,c" where b clashes, a is already
            // inserted, b and c are not, and the message names b without a year.
            if (baseCashProjectDao.isExists(map) > 0) {
                result = "项目名称:" + cashp.getCashProjectName() + ",方向:" + cashp.getCashProjectDirectionName();
                break;
            }
            baseCashProjectDao.saveNewObject(cashp);
        }
        return result;
    }

    // 根据key修改停启用状态
    @Transactional
	@Override
	public void stopState(Map<String, String> map) {
		baseCashProjectDao.upStopState(map);
	 
	}

	@Transactional
	@Override
	public void usingState(Map<String, String> map) {
		baseCashProjectDao.upUsingState(map);
	}

    /**
     * Not declared in BaseCashProjectManager, so only code holding this class directly can call
     * it; it sets no updater fields before updating.
     */
    @Transactional
    public void updObjectById(BaseCashProject obj) {
        baseCashProjectDao.updObjectById(obj);
    }

}
