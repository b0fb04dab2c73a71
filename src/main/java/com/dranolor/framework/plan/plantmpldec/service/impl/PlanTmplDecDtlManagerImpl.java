/*
 * Carries out declaration and month-row operations by passing them to PlanTmplDecDtlDao, adding
 * keys and audit fields on the way. Each paged query counts with the caller's filter map, then
 * hands that count with the PageDesc to DatabaseOptUtils.prepPageParmers and runs the page query
 * on the map it returns. save and msave split rows on an empty key: new rows get a dashless UUID
 * and creator fields, the rest get updater fields. save can also move the parent template's scale
 * state through PlanTmplDao.
 */
package com.dranolor.framework.plan.plantmpldec.service.impl;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;
import com.dranolor.framework.plan.plantmpl.dao.PlanTmplDao;
import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;
import com.dranolor.framework.plan.plantmpldec.dao.PlanTmplDecDtlDao;
import com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecDtl;
import com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecMonDtl;
import com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager;
import com.dranolor.framework.security.model.DranolorUserDetails;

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

/**
 * Registered under the name planTmplPctDecManager rather than one drawn from the class, so lookups
 * by bean name must use that string.
 */
@Service("planTmplPctDecManager")
public class PlanTmplDecDtlManagerImpl implements PlanTmplDecDtlManager {

    protected  Log logger = LogFactory.getLog(PlanTmplDecDtlManagerImpl.class);
    
    @Resource
    @NotNull
    private PlanTmplDecDtlDao planTmplDecDtlDao;
    
    @Resource
    @NotNull
    private PlanTmplDao planTmplDao; 
    
    /*
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#listObjects(java.util.Map, com.dranolor.framework.core.dao.PageDesc)
     */
    @Override
    public List<PlanTmplDecDtl> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // Java evaluates pageCount before prepPageParmers runs, so the total is taken on the
        // filter map as the caller passed it.
        return planTmplDecDtlDao.pageQuery(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                planTmplDecDtlDao.pageCount(filterDescMap)));  
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#getObjectById(java.lang.String)
     */
    @Override
    public PlanTmplDecDtl getObjectById(String key) {
        return planTmplDecDtlDao.getObjectById(key);
    }
    
    /* 科室限额项目查询
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#listObjectsAuthItm(java.util.Map, com.dranolor.framework.core.dao.PageDesc)
     */
    @Override
    public List<PlanTmplDecDtl> listObjectsAuthItm(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // Same count-then-page order as listObjects, against the department approval-item queries.
        return planTmplDecDtlDao.pageQueryAuthItm(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                planTmplDecDtlDao.pageCountAuthItm(filterDescMap)));
        
    }
    
    /* 同步科室审批事项
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#synAuthItm(java.lang.String)
     */
    @Override
    @Transactional
    public void synAuthItm(String tmplId) {
        Map<String, String> map = new HashMap<String,String>();
        // The key spelling, with its lower-case d, has to stay as it is for the DAO mapping to
        // find the id; a null tmplId goes into the HashMap unchanged.
        map.put("V_TMPLId", tmplId);
        planTmplDecDtlDao.synAuthItm(map);
        
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#save(java.util.List, java.lang.String, com.dranolor.framework.security.model.DranolorUserDetails)
     */
    @Override
    @Transactional
    public void save(List<PlanTmplDecDtl> list, String tmplKey, DranolorUserDetails cud) {
        //已设定减免方式的更新条数
        int num = 0;
        // A null or empty list writes nothing and leaves num at zero, so the template state is not
        // touched.
        if(list != null && list.size() > 0){
            for(PlanTmplDecDtl obj:list){
                // Netty's isNullOrEmpty is true only for null or zero length, so a key of spaces
                // falls to the update branch.
                if(StringUtil.isNullOrEmpty(obj.getTmplDecDtlKey())){
                    // UUID.toString gives 36 characters with four dashes; removing them leaves a
                    // 32-character hex key.
                    obj.setTmplDecDtlKey(UUID.randomUUID().toString().replace("-", ""));
                    obj.setTmplKey(tmplKey);
                    obj.setDecMethodId(obj.getDecMethodId());
                    obj.setCreator(cud.getUserCode());
                    obj.setCreName(cud.getUserName());
                    planTmplDecDtlDao.saveNewObject(obj);
                }else{
                    obj.setUpdator(cud.getUserCode());
                    obj.setUpdName(cud.getUserName());
                    // Only updated rows count toward num; a new row that already has a method
                    // never triggers the state change.
                    if(!StringUtil.isNullOrEmpty(obj.getDecMethodId())){
                        num++;
                    }
                    planTmplDecDtlDao.updObjectById(obj);
                }
            }
        }
        // Example: three rows, one new with a method and two existing of which one has a method,
        // give num = 1, so the template is updated once; a list of only new rows gives num = 0 and
        // no update. The update runs once however large num is.
        if(num > 0){
            //变更状态数据
            PlanTmpl obj = new PlanTmpl();
            //传入id
            obj.setTmplKey(tmplKey);
            //设置状态
            obj.setScaleState("02");
            //修改业务申报状态
            planTmplDao.updObjectById(obj);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#updObjectById(com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecDtl)
     */
    @Override
    @Transactional
    public void updObjectById(PlanTmplDecDtl obj) {
        // Passes the object straight to the DAO with no updater fields set, unlike the update
        // branch of save.
        planTmplDecDtlDao.updObjectById(obj);
        
    }
    
    //月份信息自动生成
    @Override
    @Transactional
    public void saveMonth(String tmplDecDtlKey,DranolorUserDetails cud) {
        // Runs for i = 1 to 12 inclusive, one insert per month inside one transaction, so a
        // runtime exception from any insert rolls back the earlier months of the call.
        for(int i=1;i<=12;i++){
            PlanTmplDecMonDtl obj = new PlanTmplDecMonDtl();
            obj.setTmplDecMonKey(UUID.randomUUID().toString().replace("-", ""));
            obj.setTmplDecDtlKey(tmplDecDtlKey);
            // Built by string concatenation, so month 10 becomes "10月" with no zero padding.
            obj.setMonKey(i+"月");
            // delFlag is set to "0" only for these generated rows; msave leaves it as the caller
            // set it.
            obj.setDelFlag("0");
            obj.setCreator(cud.getUserCode());
            obj.setCreName(cud.getUserName());
            
            planTmplDecDtlDao.msaveNewObject(obj);
        }
       
        
    }
    
    
    
    
    /* 月份申请信息保存
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#msave(java.util.List, com.dranolor.framework.security.model.DranolorUserDetails)
     */
    @Override
    @Transactional
    public void msave(List<PlanTmplDecMonDtl> list, DranolorUserDetails cud) {
        if (list != null && list.size() > 0) {
           for (PlanTmplDecMonDtl obj : list) {
               // Same empty-key split as save, but a new month row keeps whatever tmplDecDtlKey
               // the caller put on it, so the caller must link it to its declaration row.
               if(StringUtil.isNullOrEmpty(obj.getTmplDecMonKey())){
                   obj.setTmplDecMonKey(UUID.randomUUID().toString().replace("-", ""));
                   obj.setCreator(cud.getUserCode());
                   obj.setCreName(cud.getUserName());
                   planTmplDecDtlDao.msaveNewObject(obj);
               }else{
                   obj.setUpdator(cud.getUserCode());
                   obj.setUpdName(cud.getUserName());
                   planTmplDecDtlDao.mupdObjectById(obj);
               }
           }
        }
        
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#mupdObjectById(com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecMonDtl)
     */
    @Override
    @Transactional
    public void mupdObjectById(PlanTmplDecMonDtl obj) {
        // Passes straight through, without the updater fields that msave fills.
        planTmplDecDtlDao.mupdObjectById(obj);
        
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#mgetObjectById(java.lang.String)
     */
    @Override
    @Transactional
    public PlanTmplDecMonDtl mgetObjectById(String key) {
        return planTmplDecDtlDao.mgetObjectById(key);
    }
    
    /*
     * (non-Javadoc)
     * @see com.dranolor.framework.plan.plantmpldec.service.PlanTmplDecDtlManager#queryMonth(java.util.Map, com.dranolor.framework.core.dao.PageDesc)
     */
    @Override
    public List<PlanTmplDecMonDtl> queryMonth(Map<String, Object> filterDescMap, PageDesc pageDesc) {
        // Same count-then-page order as listObjects, for month rows.
        return planTmplDecDtlDao.pageQueryMonth(DatabaseOptUtils.prepPageParmers(filterDescMap, pageDesc,
                planTmplDecDtlDao.pageCountMonth(filterDescMap)));    
    }
    
}
