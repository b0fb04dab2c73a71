package com.dranolor.framework.plan.plantmpldec.dao;

import com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecDtl;
import com.dranolor.framework.plan.plantmpldec.po.PlanTmplDecMonDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * The count and page methods of the same stem (pageCount/pageQuery,
 * pageCountAuthItm/pageQueryAuthItm, pageCountMonth/pageQueryMonth) are called with the same filter
 * map, the count first. Methods starting with "m" and the Month pair handle month rows
 * (PlanTmplDecMonDtl), and the rest handle PlanTmplDecDtl. synAuthItm reads the template id under
 * the key "V_TMPLId".
 */
@Repository
public interface PlanTmplDecDtlDao {
    
    /**
     * PlanTmplDecDtl分页数量查询
     * @param filterMap
     * @return
     */
    int pageCount(Map<String, Object> filterMap);
    
    /**
     * PlanTmplDecDtl分页对象查询
     * @param filterMap
     * @return
     */
    List<PlanTmplDecDtl> pageQuery(Map<String, Object> filterMap);
    
    /**
     * 获取PlanTmplDecDtl信息
     * @param key key
     * @return
     */
    public PlanTmplDecDtl getObjectById(String key);
    
    /**
     * 保存PlanTmplDecDtl
     * @param obj
     */
    void saveNewObject(PlanTmplDecDtl obj);
    
    /**
     * 修改PlanTmplDecDtl
     */
    void updObjectById(PlanTmplDecDtl obj);
    
    /**
     * 同步科室审批事项
     * @param map
     */
    void synAuthItm(Map<String, String> map);
    
    /**
     * 科室审批事项数量查询
     * @param filterMap
     * @return
     */
    int pageCountAuthItm(Map<String, Object> filterMap);
    
    /**
     * 科室审批事项分页对象查询
     * @param filterMap
     * @return
     */
    List<PlanTmplDecDtl> pageQueryAuthItm(Map<String, Object> filterMap);
    
    /**
     * 获取PlanTmplDecMonDtl信息
     * @param key key
     * @return
     */
    PlanTmplDecMonDtl mgetObjectById(String key);
    
    /**
     * 保存PlanTmplDecMonDtl
     * @param obj
     */
    void msaveNewObject(PlanTmplDecMonDtl obj);
    
    /**
     * 修改PlanTmplDecMonDtl信息
     */
    void mupdObjectById(PlanTmplDecMonDtl obj);
    
    /**
     * 月份信息数量查询
     * @param filterMap
     * @return
     */
    int pageCountMonth(Map<String, Object> filterMap);
    
    /**
     * 月份信息分页对象查询
     * @param filterMap
     * @return
     */
    List<PlanTmplDecMonDtl> pageQueryMonth(Map<String, Object> filterMap);
    
}
