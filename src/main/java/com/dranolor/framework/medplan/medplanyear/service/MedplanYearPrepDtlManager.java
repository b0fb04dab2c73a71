package com.dranolor.framework.medplan.medplanyear.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanyear.po.MedplanYearPrepDtl;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * 年预算明细表Service接口
 */
public interface MedplanYearPrepDtlManager {

    /**
     * 查询分页
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    List<MedplanYearPrepDtl> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    /**
     * 查询添加的数据分页
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    List<MedplanYearPrepDtl> listObjectsAdd(Map<String, Object> filterDescMap, PageDesc pageDesc);

    /**
     * 添加或修改
     * @param vo
     * @param cud
     */
    void saveOrupdate(List<MedplanYearPrepDtl> vo, DranolorUserDetails cud);

    /**
     * 删除
     * @param map
     */
    void deleteObjectById(Map<String, String> map);

    /**
     * 年预算编制明细表前端数据
     * @param vo
     * @param cud
     */
    void updateHospYearBudgetList(List<MedplanYearPrepDtl> vo, DranolorUserDetails cud);
}
