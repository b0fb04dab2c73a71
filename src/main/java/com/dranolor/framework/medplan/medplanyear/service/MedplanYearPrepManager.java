package com.dranolor.framework.medplan.medplanyear.service;

import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.medplan.medplanyear.po.MedplanYearPrep;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * 年预算编制表Service接口
 */
public interface MedplanYearPrepManager {

    /**
     * 查询分页
     * @param filterDescMap
     * @param pageDesc
     * @return
     */
    List<MedplanYearPrep> listObjects(Map<String, Object> filterDescMap, PageDesc pageDesc);

    /**
     * 获取年预算编制表一条记录
     * @param key
     * @return
     */
    MedplanYearPrep getObjectById(String key);

    /**
     * 年预算编制表添加修改
     * @param vo
     * @param cud
     */
    void saveOrupdate(MedplanYearPrep vo, DranolorUserDetails cud);

    /**
     * 根据id提交状态
     * @param map
     */
    void submitState(Map<String, String> map);

    /**
     * 根据id撤销状态
     * @param map
     */
    void withdrawState(Map<String, String> map);


    /**
     * 根据id删除年预算编制表信息
     * @param map
     */
    void deleteObjectById(Map<String, String> map);
}
