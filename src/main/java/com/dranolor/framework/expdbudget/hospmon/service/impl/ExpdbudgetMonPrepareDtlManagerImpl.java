/*
 * Implements the detail service on top of ExpdbudgetMonPrepareDtlDao. Both listings count the
 * matching rows first, then pass the filter, page descriptor and count to
 * DatabaseOptUtils.prepPageParmers, and its result drives the page query. Writes run in a Spring
 * transaction and stamp the login user's code and name on each row they touch.
 */
package com.dranolor.framework.expdbudget.hospmon.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.expdbudget.hospmon.dao.ExpdbudgetMonPrepareDtlDao;
import com.dranolor.framework.expdbudget.hospmon.po.ExpdbudgetMonPrepareDtl;
import com.dranolor.framework.expdbudget.hospmon.service.ExpdbudgetMonPrepareDtlManager;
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

@Service("expdbudgetMonPrepareDtlManager")
public class ExpdbudgetMonPrepareDtlManagerImpl implements ExpdbudgetMonPrepareDtlManager {
    protected Log logger = LogFactory.getLog(ExpdbudgetMonPrepareDtlManagerImpl.class);
    @Resource
    @NotNull
    private ExpdbudgetMonPrepareDtlDao expdbudgetMonPrepareDtlDao;

    @Override
    public List<ExpdbudgetMonPrepareDtl> listObjects(Map<String, Object> filterDescMap,PageDesc pageDesc) {
        // The count query has to run before the page query, because its total is an input to the
        // page parameters.
        return expdbudgetMonPrepareDtlDao.pageQuery(
                DatabaseOptUtils.prepPageParmers(filterDescMap,
                        pageDesc,expdbudgetMonPrepareDtlDao.pageCount(filterDescMap)));

    }

    @Override
    public List<ExpdbudgetMonPrepareDtl> listObjectsAdd(Map<String, Object> filterDescMap,PageDesc pageDesc) {
        // Same count-then-query pattern, against pageCountAdd and pageQueryAdd.
        return expdbudgetMonPrepareDtlDao.pageQueryAdd(
                DatabaseOptUtils.prepPageParmers(filterDescMap,
                        pageDesc,expdbudgetMonPrepareDtlDao.pageCountAdd(filterDescMap)));
    }


    @Override
    @Transactional
    public void saveOrupdate(List<ExpdbudgetMonPrepareDtl> list, DranolorUserDetails cud) {
        // A null or empty list writes nothing.
        if (list != null && list.size()>0) {
            for (ExpdbudgetMonPrepareDtl obj : list) {
                // A null or empty id marks a new row. It gets a 32-character id (a 36-character
                // random UUID with its four hyphens removed), delFlag "0" and the creator fields
                // before the insert.
                if (StringUtil.isNullOrEmpty(obj.getMonPrepareDtlId())) {
                    obj.setMonPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
                    obj.setDelFlag("0");
                    obj.setCreator(cud.getUserCode());
                    obj.setCreName(cud.getUserName());
                    expdbudgetMonPrepareDtlDao.saveNewObject(obj);
                } else {
                    // Rows that already have an id are updated by it, and only the updator fields
                    // are set here.
                    obj.setUpdator(cud.getUserCode());
                    obj.setUpdName(cud.getUserName());
                    expdbudgetMonPrepareDtlDao.updObjectById(obj);
                }
            }
        }
    }

    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
        // The map reaches the DAO unchanged.
        expdbudgetMonPrepareDtlDao.deleteObjectById(map);
    }

    @Override
    @Transactional
    public void updateFuncdeptMomDtlList(List<ExpdbudgetMonPrepareDtl> list, DranolorUserDetails cud) {
        if(list!=null&&!list.isEmpty()) {
            for (ExpdbudgetMonPrepareDtl expdbudgetMonPrepareDtl : list) {
                // Rows without an id are skipped rather than inserted, so this method only updates
                // rows that already exist.
                if (StringUtil.isNullOrEmpty(expdbudgetMonPrepareDtl.getMonPrepareDtlId())){
                    continue;
                }else {
                    expdbudgetMonPrepareDtl.setUpdator(cud.getUserCode());
                    expdbudgetMonPrepareDtl.setUpdName(cud.getUserName());
                    expdbudgetMonPrepareDtlDao.updObjectById(expdbudgetMonPrepareDtl);
                }
            }
        }
    }


}
