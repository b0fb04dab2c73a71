/*
 * Implements the annual budget detail service on top of one detail DAO: two paged reads, a batch
 * insert-or-update, a batch update-only path and a delete. Each read first runs the matching count
 * query and hands its result, with the filter map and page descriptor, to DatabaseOptUtils to
 * build the parameters for the page query. The write methods run in a Spring transaction. They
 * fill audit fields from the supplied user and change the passed objects in place before handing
 * them to the DAO.
 */
package com.dranolor.framework.medplan.medplanyear.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanyear.dao.MedplanYearPrepDtlDao;
import com.dranolor.framework.medplan.medplanyear.po.MedplanYearPrepDtl;
import com.dranolor.framework.medplan.medplanyear.service.MedplanYearPrepDtlManager;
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

@Service("medplanYearPrepDtlManager")
public class MedplanYearPrepDtlManagerImpl implements MedplanYearPrepDtlManager {
    protected Log logger = LogFactory.getLog(MedplanYearPrepDtlManagerImpl.class);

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
    public List<MedplanYearPrepDtl> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        return medplanYearPrepDtlDao.pageQuery(DatabaseOptUtils.prepPageParmers(
                filterDescMap, pageDesc, medplanYearPrepDtlDao.pageCount(filterDescMap)));
    }

    /**
     * 查询分页
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    @Override
    public List<MedplanYearPrepDtl> listObjectsAdd(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // Same count-then-page read as listObjects, but against the add-specific count and page
        // queries, so the two lists can filter differently.
        return medplanYearPrepDtlDao.pageQueryAdd(DatabaseOptUtils.prepPageParmers(
                filterDescMap, pageDesc, medplanYearPrepDtlDao.pageCountAdd(filterDescMap)));
    }


    /**
     * 添加修改
     * @param list
     * @param cud
     */
    @Override
    @Transactional
    public void saveOrupdate(List<MedplanYearPrepDtl> list, DranolorUserDetails cud) {
        // A null or empty list does nothing; otherwise cud is read for every row and must be
        // non-null.
        if(list!=null && list.size()>0){
            for (MedplanYearPrepDtl obj : list) {
                // A row with a null or empty id is treated as new. It gets a 32-character id (a
                // random UUID with its four hyphens removed), delete flag "0" and creator fields,
                // and its parent link is left as the caller set it. Any other row is updated by id
                // with updater fields only.
                if (StringUtil.isNullOrEmpty(obj.getYearPrepareDtlId())) {
                    obj.setYearPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
                    obj.setDelFlag("0");
                    obj.setCreator(cud.getUserCode());
                    obj.setCreName(cud.getUserName());
                    medplanYearPrepDtlDao.saveNewObject(obj);
                } else {
                    obj.setUpdator(cud.getUserCode());
                    obj.setUpdName(cud.getUserName());
                    medplanYearPrepDtlDao.updObjectById(obj);
                }
            }
        }
    }
    /**
     * 删除
     * @param map
     */
    @Override
    @Transactional
    public void deleteObjectById(Map<String, String> map) {
        medplanYearPrepDtlDao.deleteObjectById(map);
    }

    /**
     * 年预算编制明细表前端数据
     * @param vo
     * @param cud
     */
    @Transactional
    @Override
    public void updateHospYearBudgetList(List<MedplanYearPrepDtl> vo, DranolorUserDetails cud) {
        if (vo != null && !vo.isEmpty()) {
            for (MedplanYearPrepDtl medplanYearPrepDtl : vo) {
                // Unlike saveOrupdate, rows without an id are skipped rather than inserted, so
                // this path only changes existing details.
                if (!StringUtil.isNullOrEmpty(medplanYearPrepDtl.getYearPrepareDtlId())) {
                    medplanYearPrepDtl.setUpdator(cud.getUserCode());
                    medplanYearPrepDtl.setUpdName(cud.getUserName());
                    medplanYearPrepDtlDao.updObjectById(medplanYearPrepDtl);
                }
            }
        }

    }
}
