package com.dranolor.framework.plan.plantmpldec.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecDtl;
import com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecMonDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * Every save fills creator or updater from the DranolorUserDetails passed in, so cud must not be
 * null whenever a list holds rows. save also sets the state of the tmplKey template once an
 * existing row carries a reduction method. saveMonth adds twelve month rows without looking for
 * existing ones.
 */
public interface PlanTmplDecDtlManager {
    
    /**
     * listObjects 分页条件查询
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    List<PlanTmplDecDtl> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);
    
    /**
     * 获得PlanTmplDecDtl
     * @param key
     * @return
     */
    PlanTmplDecDtl getObjectById(String key);
    
    /**
     * plantmpldecdtl 保存
     * @param list
     * @param tmplKey
     * @param cud
     */
    void save(List<PlanTmplDecDtl> list,String tmplKey, DranolorUserDetails cud);
    
    /**
     * 修改plantmpldecdtl业务状态
     * @param obj
     */
    void updObjectById(PlanTmplDecDtl obj);
    
    /**
     * 分页条件查询
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    List<PlanTmplDecDtl> listObjectsAuthItm(Map<String, Object> filterDescMap, PageDesc pageDesc);
    
    /**
     * 获得PlanTmplDecMonDtl
     *
     * @param key
     * @return
     */
    PlanTmplDecMonDtl mgetObjectById(String key);
    
    /**
     * 修改月份申请信息
     *
     * @param obj
     */
    void mupdObjectById(PlanTmplDecMonDtl obj);
    
    /**
     * PlanTmplDecMonDtl 保存
     *@param list
     *@param cud
     */
    void msave(List<PlanTmplDecMonDtl> list, DranolorUserDetails cud);
    
    /**
     * 分页条件查询
     *
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    List<PlanTmplDecMonDtl> queryMonth(Map<String, Object> filterDescMap, PageDesc pageDesc);
    
    /**
     * 同步科室审批事项
     *@param tmplId
     */
     void synAuthItm(String tmplId);
     
     /**
      * 自动生成月份申报信息
      */
     void saveMonth(String tmplDecDtlKey,DranolorUserDetails cud);
    

}
