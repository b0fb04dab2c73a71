/*
 * Service layer for BudgetMode records that passes all storage to BudGetModeDao inside Spring
 * transactions. save inserts when the key is empty, filling a generated key, a code-rule number,
 * state, delete flag and creator; otherwise it updates and records the updater. copysave clones
 * existing records into another year as new rows. Listing counts first and then queries the page.
 */
package com.dranolor.framework.base.planstandards.service.impl;

import com.dranolor.framework.base.planstandards.dao.BudGetModeDao;
import com.dranolor.framework.base.planstandards.po.BudgetMode;
import com.dranolor.framework.base.planstandards.service.BudGetModeManager;
import com.dranolor.framework.common.service.CodeRuleManager;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.security.model.DranolorUserDetails;

import io.netty.util.internal.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("budGetModeManager")
public class BudGetModeManagerImpl implements BudGetModeManager {
    protected Log logger = LogFactory.getLog(BudGetModeManagerImpl.class);

    @Resource
    @NotNull
    private BudGetModeDao budGetModeDao;

    @Resource
    private CodeRuleManager codeRuleManager;

    @Override
    public List<BudgetMode> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // The count and pageDesc go with the same filter into prepPageParmers, whose result
        // becomes the parameters for pageQuery, so the filter keys must suit both statements.
        return budGetModeDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                budGetModeDao.pageCount(filterDescMap)));
    }

    @Override
    public BudgetMode getObjectById(String key) {
        return budGetModeDao.getObjectById(key);
    }

    @Override
    @Transactional
    public void save(BudgetMode obj, DranolorUserDetails cud) {
        // A null or empty key marks a new record. The UUID's 36-character text minus its 4 dashes
        // gives a 32-character key.
        if (StringUtil.isNullOrEmpty(obj.getBudGetModeKey())) {
            obj.setBudGetModeKey(UUID.randomUUID().toString().replace("-", ""));
            // 按定额标准属性取业务编码作为定额标准编号
            if("01".equals(StringUtils.trim(obj.getPlanStandardAttrId()))){
                obj.setPlanStandardNo(String.valueOf(codeRuleManager.getBussiCode("001")));//定额标准编号
            }
            if("02".equals(StringUtils.trim(obj.getPlanStandardAttrId()))){
                obj.setPlanStandardNo(String.valueOf(codeRuleManager.getBussiCode("002")));//定额标准编号
            }

            // The update branch sets neither state nor delete flag.
            obj.setState("10");
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());//当前用户ID
            obj.setCreName(cud.getUserName());

            budGetModeDao.saveNewObject(obj);
        } else {
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            budGetModeDao.updObjectById(obj);
        }
    }

    @Override
    @Transactional
    public void copysave(String keys,String year,DranolorUserDetails cud) {
        // keys is a comma-separated list of source ids. Each id yields one inserted copy, and a
        // runtime exception on any of them rolls back the copies already saved in this call.
        String[] keyStr = keys.split(",");//分成数组
        for(int i = 0 ; i < keyStr.length; i++ ){
            BudgetMode bud = null;
            bud = budGetModeDao.getObjectById(keyStr[i]);
            // The fresh key makes saveNewObject insert a new row instead of overwriting the
            // source. All other fields, including planStandardNo, stay as they were in the source.
            bud.setBudGetModeKey(UUID.randomUUID().toString().replace("-", ""));//主键
            bud.setAccountYear(year);//更新年度
            bud.setState("10");//定额标准状态
            bud.setDelFlag("0");//是否删除
            bud.setCreator(cud.getUserCode());//当前用户ID
            bud.setCreName(cud.getUserName());//当前用户名称
            // Unlike save, this sets the creation date itself, stored as Date.toString() text.
            bud.setCreDate(new Date().toString());//当前操作日期
            budGetModeDao.saveNewObject(bud);
        }

    }

    @Transactional
    public void updObjectById(BudgetMode obj) {
        budGetModeDao.updObjectById(obj);
    }

    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
        budGetModeDao.deleteObjectById(map);
    }

    @Override
    @Transactional
    public void stopState(Map<String, String> map) {
        budGetModeDao.upStopState(map);
    }

    @Override
    @Transactional
    public void usingState(Map<String, String> map) {
        budGetModeDao.upUsingState(map);
    }

}
