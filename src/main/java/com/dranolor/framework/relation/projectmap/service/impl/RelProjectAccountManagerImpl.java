/*
 * Implements the project-account service over RelProjectAccountDao. Paged listing runs a count and
 * then a page query with the same filter. Save inserts or updates depending on whether relationId
 * is empty, and copy clones stored rows into new rows for a given year. Inserts and copies stamp a
 * fresh id, state "10", delFlag "0" and the creator from the supplied user; updates stamp only the
 * updater. Write methods are transactional, so on a runtime exception a multi-key copy rolls back
 * as a whole.
 */
package com.dranolor.framework.relation.projectmap.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.relation.projectmap.dao.RelProjectAccountDao;
import com.dranolor.framework.relation.projectmap.po.RelProjectAccount;
import com.dranolor.framework.relation.projectmap.service.RelProjectAccountManager;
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

@Service("relProjectAccountManager")
public class RelProjectAccountManagerImpl implements RelProjectAccountManager {

    protected Log logger = LogFactory.getLog(RelProjectAccountManagerImpl.class);

    @Resource
    @NotNull
    private RelProjectAccountDao relProjectAccountDao;



    /**
     * 条件查询
     */
    @Override
    public List<RelProjectAccount> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        //统计总数后分页查询
        return relProjectAccountDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc, relProjectAccountDao.pageCount(filterDescMap)));
    }

    /**
     * 获取单条
     *
     * @param key
     * @return
     */
    @Override
    public RelProjectAccount getObjectById(String key) {
        return relProjectAccountDao.getObjectById(key);
    }

    /**
     * 添加或修改
     *
     * @param obj
     */
    @Override
    @Transactional
    public void save(RelProjectAccount obj, DranolorUserDetails cud) {
        // Netty's StringUtil treats null and "" alike, so a client that sends an empty relationId
        // gets a new row.
        if(StringUtil.isNullOrEmpty(obj.getRelationId())){
            //新增关系id
            obj.setRelationId(UUID.randomUUID().toString().replace("-", ""));
            // New rows start with delFlag "0", the value that listing and the copy check filter
            // on, so they show up in listings at once.
            obj.setState("10");
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            relProjectAccountDao.saveNewObject(obj);

        }else{
            //关系id存在,修改
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            relProjectAccountDao.updObjectById(obj);
        }

    }

    /**
     * 修改
     *
     * @param obj
     */
    @Transactional
    public void updObjectById(RelProjectAccount obj) {
        relProjectAccountDao.updObjectById(obj);
    }

    /**
     * 删除
     *
     * @param obj
     */
    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> obj) {
        relProjectAccountDao.deleteObjectById(obj);
    }

    /**
     * 停用
     *
     * @param obj
     */
    @Transactional
    public void stopState(Map<String, String> obj) {
        relProjectAccountDao.upStopState(obj);
    }

    /**
     * 启用
     *
     * @param map
     */
    @Transactional
    public void usingState(Map<String, String> map) {
        relProjectAccountDao.upUsingState(map);
    }

    @Override
    @Transactional
    public void copysave(String keys, String year, DranolorUserDetails cud) {
        String[] keyStr = keys.split(",");
        for (int i = 0; i <keyStr.length ; i++) {

            // The fetched row itself is changed and inserted. Replacing its relationId makes
            // saveNewObject add a new row and leaves the source row as it was.
            RelProjectAccount relProjectAccount = relProjectAccountDao.getObjectById(keyStr[i]);
            //新增关系
            relProjectAccount.setRelationId(UUID.randomUUID().toString().replace("-", ""));
            relProjectAccount.setAccountYear(year);
            relProjectAccount.setState("10");
            relProjectAccount.setDelFlag("0");
            relProjectAccount.setCreator(cud.getUserCode());
            relProjectAccount.setCreName(cud.getUserName());
            // Receives Date.toString() text in the form "EEE MMM dd HH:mm:ss zzz yyyy"; save, by
            // contrast, never sets this field.
            relProjectAccount.setCreDate(new Date().toString());
            relProjectAccountDao.saveNewObject(relProjectAccount);
        }
    }

}
