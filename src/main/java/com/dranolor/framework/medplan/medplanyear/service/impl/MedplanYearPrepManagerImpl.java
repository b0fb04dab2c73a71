/*
 * Implements the annual budget preparation service over a header DAO and a detail DAO.
 * saveOrupdate writes the header first, so a new header has its generated key before its details
 * are written. It then inserts or updates each attached detail row under that key, all in one
 * transaction. Deleting removes the header by the map and then the details by the same map through
 * the foreign-key delete. Submit and withdraw pass the map straight to the header DAO's state
 * updates.
 */
package com.dranolor.framework.medplan.medplanyear.service.impl;

import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanyear.dao.MedplanYearPrepDao;
import com.dranolor.framework.medplan.medplanyear.dao.MedplanYearPrepDtlDao;
import com.dranolor.framework.medplan.medplanyear.po.MedplanYearPrep;
import com.dranolor.framework.medplan.medplanyear.po.MedplanYearPrepDtl;
import com.dranolor.framework.medplan.medplanyear.service.MedplanYearPrepManager;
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

/**
 * 年预算编制表Service接口实现类
 */
@Service("medplanYearPrepManager")
public class MedplanYearPrepManagerImpl implements MedplanYearPrepManager {
    protected Log logger = LogFactory.getLog(MedplanYearPrepManagerImpl.class);

    @Resource
    @NotNull
    private MedplanYearPrepDao medplanYearPrepDao;

    @Resource
    @NotNull
    private MedplanYearPrepDtlDao medplanYearPrepDtlDao;

    /**
     * 查询分页
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    @Override
    public List<MedplanYearPrep> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        return medplanYearPrepDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                medplanYearPrepDao.pageCount(filterDescMap)));
    }

    /**
     * 获取年预算编制表一条记录
     * @param key
     * @return
     */
    @Override
    public MedplanYearPrep getObjectById(String key) {
        return medplanYearPrepDao.getObjectById(key);
    }

    /**
     * 年预算编制表添加修改
     * @param vo
     * @param cud
     */
    @Transactional
    @Override
    public void saveOrupdate(MedplanYearPrep vo, DranolorUserDetails cud) {
        // A null or empty key marks a new header. It gets a hyphen-free random UUID key, delete
        // flag "0", the creation audit state from BussiConsts and creator fields. Otherwise only
        // updater fields are set and the row is updated by id.
        if (StringUtil.isNullOrEmpty(vo.getYearPrepareKey())) {
            vo.setYearPrepareKey(UUID.randomUUID().toString().replace("-", ""));
            vo.setDelFlag("0");
            vo.setAuditState(BussiConsts.AUDIT_STATE_CRE);
            vo.setCreator(cud.getUserCode());
            vo.setCreName(cud.getUserName());
            medplanYearPrepDao.saveNewObject(vo);
        } else {
            vo.setUpdator(cud.getUserCode());
            vo.setUpdName(cud.getUserName());
            medplanYearPrepDao.updObjectById(vo);
        }

        if(vo!=null) {
            // Details travel inside the header object. Each new one is linked to the header
            // through setYearPrepareId, which works for new and existing headers alike because the
            // key is always set by this point.
            List<MedplanYearPrepDtl> list = vo.getMedplanYearPrepareDtls();
            if (list != null && list.size() > 0) {
                for (MedplanYearPrepDtl medplanYearPrepDtl : list) {
                    if (StringUtil.isNullOrEmpty(medplanYearPrepDtl.getYearPrepareDtlId())) {
                        medplanYearPrepDtl.setYearPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
                        medplanYearPrepDtl.setDelFlag("0");
                        medplanYearPrepDtl.setYearPrepareId(vo.getYearPrepareKey());
                        medplanYearPrepDtl.setCreator(cud.getUserCode());
                        medplanYearPrepDtl.setCreName(cud.getUserName());
                        medplanYearPrepDtlDao.saveNewObject(medplanYearPrepDtl);
                    } else {
                        // Existing detail rows keep the parent link they came with and only get
                        // updater fields.
                        medplanYearPrepDtl.setUpdator(cud.getUserCode());
                        medplanYearPrepDtl.setUpdName(cud.getUserName());
                        medplanYearPrepDtlDao.updObjectById(medplanYearPrepDtl);
                    }
                }
            }
        }
    }

    /**
     * 根据id提交状态
     * @param map
     */
    @Override
    @Transactional
    public void submitState(Map<String, String> map) {
        medplanYearPrepDao.submitState(map);
    }
    /**
     * 根据id撤销状态
     * @param map
     */
    @Override
    @Transactional
    public void withdrawState(Map<String, String> map) {
        medplanYearPrepDao.withdrawState(map);
    }

    /**
     * 根据id删除年预算编制表信息
     * @param map
     */
    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
        // The same map drives both deletes, so it must carry whatever the header delete and the
        // foreign-key detail delete each read. Both run in one transaction, so a runtime failure
        // in the second rolls back the first.
        medplanYearPrepDao.deleteObjectById(map);
        medplanYearPrepDtlDao.deleteObjectByFkid(map);
    }
}
