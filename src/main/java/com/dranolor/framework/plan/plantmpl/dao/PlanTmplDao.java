package com.dranolor.framework.plan.plantmpl.dao;

import com.dranolor.framework.plan.plantmpl.po.PlanTmpl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Mapper for PLAN_TMPL_SETTING. pageCount and pageQuery take the same search map: one returns the
 * total, the other the page rows. Delete, enable and stop take the string maps built in the
 * controller.
 */
@Repository
public interface PlanTmplDao {
    /**
     * 分页查询总数
     *
     * @param searchColumn
     * @return 分页总数
     */
    int pageCount(Map<String, Object> searchColumn);

    /**
     * 分页查询
     *
     * @param searchColumn
     * @return 分页数据
     */
    List<PlanTmpl> pageQuery(Map<String, Object> searchColumn);

    /**
     * 根据id获取对象
     *
     * @param key
     */
    PlanTmpl getObjectById(String key);

    /**
     * 查询是否重复
     *
     * @param tmplNo
     */
    int isExists(String tmplNo);

    /**
     * 新增对象
     *
     * @param vo
     */
    void saveNewObject(PlanTmpl vo);

    /**
     * 获取主键
     */
    String getNextNo();

    /**
     * 更新对象
     *
     * @param vo
     */
    void updObjectById(PlanTmpl vo);

    /**
     * 删除对象
     *
     * @param map
     */
    void deleteObjectById(Map<String, String> map);

    /**
     * 启用
     *
     * @param map
     */
    void upUsingState(Map<String, String> map);

    /**
     * 停用
     *
     * @param map
     */
    void upStopState(Map<String, String> map);

    /**
     * 同步科室
     *
     * @param map
     */
    void synHospDept(Map<String, String> map);

}
