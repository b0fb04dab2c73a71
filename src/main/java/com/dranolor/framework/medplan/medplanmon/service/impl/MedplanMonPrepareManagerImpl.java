/*
 * Saves a monthly-prepare header together with its detail rows in one transaction, and forwards
 * list, lookup, submit, withdraw and delete requests to the header DAO. saveOrupdate writes the
 * header first, so that a newly generated header id exists before new detail rows copy it as their
 * parent key. It then inserts or updates each detail through the detail DAO. submitState,
 * withdrawState and deleteObjectById pass their condition maps straight to the DAO, so the map
 * keys must match what its statements expect.
 */
package com.dranolor.framework.medplan.medplanmon.service.impl;

import com.dranolor.framework.common.util.BussiConsts;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanmon.dao.MedplanMonPrepareDao;
import com.dranolor.framework.medplan.medplanmon.dao.MedplanMonPrepareDtlDao;
import com.dranolor.framework.medplan.medplanmon.po.MedplanMonPrepare;
import com.dranolor.framework.medplan.medplanmon.po.MedplanMonPrepareDtl;
import com.dranolor.framework.medplan.medplanmon.service.MedplanMonPrepareManager;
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

/*
*
* MedplanMonPrepareManagerImpl 接口实现
*
*/
@Service("medplanMonPrepareManager")
public class MedplanMonPrepareManagerImpl    implements MedplanMonPrepareManager {
    protected Log logger = LogFactory.getLog(MedplanMonPrepareManagerImpl.class);
    /**
    *  默认构造函数
    */
    public MedplanMonPrepareManagerImpl(){
    }

    /**
    * 可以通过条件组合获取数据
    *
    * @param filterDescMap 列表组合条件对象列表
    * @param pageDesc 分页对象
    * @return MedplanMonPrepare列表数据
    */
    @Override
    public List<MedplanMonPrepare> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // The count query runs first; its total is passed with the filter map and page descriptor
        // to prepPageParmers to build the page query's parameters.
        return medplanMonPrepareDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                medplanMonPrepareDao.pageCount(filterDescMap)));
    }
    /**
    * 根据MonPrepareId获取对应实体对象
    *
    * @param key 主键
    * @return MedplanMonPrepare
    */
    @Override
    public MedplanMonPrepare getObjectById(String key) {
        return medplanMonPrepareDao.getObjectById(key);
    }
    /**
    *    保存（新增/修改）对象及其明细
    *
    * @param obj 保存对象
    * @param cud 创建人或修改人
    */
    @Override
    @Transactional
    public void saveOrupdate(MedplanMonPrepare obj,DranolorUserDetails cud) {
        // obj and cud must be non-null, because both are dereferenced here before any check; a
        // null or empty id means a new header.
        if(StringUtil.isNullOrEmpty(obj.getMonPrepareId())){
            // Ids are 32 hex characters: a random UUID with its four hyphens removed.
            obj.setMonPrepareId(UUID.randomUUID().toString().replace("-", ""));
            obj.setDelFlag("0");
            // Only new headers get the creation audit state; an update keeps whatever state the
            // caller sent.
            obj.setAuditState(BussiConsts.AUDIT_STATE_CRE);
            //创建人和创建人名称为登陆用户
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            medplanMonPrepareDao.saveNewObject(obj);
        }else{
            obj.setUpdator(cud.getUserCode());
            obj.setUpdName(cud.getUserName());
            medplanMonPrepareDao.updObjectById(obj);
        }
        if(obj != null ){
            // A header with a null or empty detail list is saved alone, and detail rows left out
            // of the list are not touched.
            List<MedplanMonPrepareDtl> list =  obj.getMedplanMonPrepareDtls();
            if(list != null && list.size() >0){
                for(MedplanMonPrepareDtl medplanMonPrepareDtl : list){
                    if(StringUtil.isNullOrEmpty(medplanMonPrepareDtl.getMonPrepareDtlId())){
                        medplanMonPrepareDtl.setMonPrepareDtlId(UUID.randomUUID().toString().replace("-", ""));
                        medplanMonPrepareDtl.setDelFlag("0");
                        // Only new detail rows are linked to the header here; existing rows keep
                        // whatever parent id they already carry.
                        medplanMonPrepareDtl.setMonPrepareId(obj.getMonPrepareId());
                        //创建人和创建人名称为登陆用户
                        medplanMonPrepareDtl.setCreator(cud.getUserCode());
                        medplanMonPrepareDtl.setCreName(cud.getUserName());
                        // Because the whole method is @Transactional, a runtime failure on any
                        // detail row also rolls back the header write above.
                        medplanMonPrepareDtlDao.saveNewObject(medplanMonPrepareDtl);
                    }else{
                        medplanMonPrepareDtl.setUpdator(cud.getUserCode());
                        medplanMonPrepareDtl.setUpdName(cud.getUserName());
                        medplanMonPrepareDtlDao.updObjectById(medplanMonPrepareDtl);
                    }
                }
            }
        }
    }
    /**
    * 提交数据对象
    *
    * @param map 提交条件
    */
    @Override
    @Transactional
    public void submitState(Map<String,String> map) {
        medplanMonPrepareDao.submitState(map);
    }
    /**
    * 撤回数据对象
    *
    * @param map 撤回条件
    */
    @Override
    @Transactional
    public void withdrawState(Map<String,String> map) {
        medplanMonPrepareDao.withdrawState(map);
    }

    /**
    * 删除数据对象
    *
    * @param map 删除条件
    */
    @Override
    @Transactional
    public void deleteObjectById(Map<String,String> map) {
        medplanMonPrepareDao.deleteObjectById(map);
    }

    @Resource
    @NotNull
    private MedplanMonPrepareDao medplanMonPrepareDao;

    @Resource
    @NotNull
    private MedplanMonPrepareDtlDao medplanMonPrepareDtlDao;


}
