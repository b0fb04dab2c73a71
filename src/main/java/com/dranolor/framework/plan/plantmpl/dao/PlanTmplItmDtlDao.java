package com.dranolor.framework.plan.plantmpl.dao;

import com.dranolor.framework.plan.plantmpl.po.PlanTmplItmDtl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Mapper for template detail rows. deleteObjectById takes the same string map that the
 * controller's childDelete builds.
 */
@Repository
public interface PlanTmplItmDtlDao {

    /**
     * pageCountAdd
     *
     * @param searchColumn Map<String, Object>
     */
    int pageCountAdd(Map<String, Object> searchColumn);

    /**
     * pageQueryAdd
     *
     * @param searchColumn Map<String, Object>
     */
    List<PlanTmplItmDtl> pageQueryAdd(Map<String, Object> searchColumn);


    /**
     * This count and page query form a second pair beside pageCountAdd and pageQueryAdd, on the
     * same kind of search map.
     */
    int pageCount(Map<String, Object> searchColumn);

    List<PlanTmplItmDtl> pageQuery(Map<String, Object> searchColumn);


    /**
     * getObjectById
     *
     * @param key
     */
    PlanTmplItmDtl getObjectById(String key);

    /**
     * saveNewObject
     *
     * @param planTmplItmDtl
     */
    void saveNewObject(PlanTmplItmDtl planTmplItmDtl);

    /**
     * updObjectById
     *
     * @param planTmplItmDtl
     */
    void updObjectById(PlanTmplItmDtl planTmplItmDtl);

    /**
     * deleteObjectById
     *
     * @param map
     */
    void deleteObjectById(Map<String, String> map);

    /**
     * saveNewObjects
     *
     * @param planTmplItmDtls
     */
    void saveNewObjects(List<PlanTmplItmDtl> planTmplItmDtls);

    /**
     * updObjectsByIds
     *
     * @param planTmplItmDtls
     */
    void updObjectsByIds(List<PlanTmplItmDtl> planTmplItmDtls);

    /**
     * mergeObjects
     *
     * @param planTmplItmDtls
     */
    void mergeObjects(List<PlanTmplItmDtl> planTmplItmDtls);

    /**
     * Overload of mergeObjects that takes a parameter map instead of a list. Java picks the
     * overload by the argument's static type.
     */
    void mergeObjects(Map<String, Object> mapParams);

    /**
     * deleteObjectsByIds
     *
     * @param planTmplItmDtls
     */
    void deleteObjectsByIds(List<Map<String, String>> planTmplItmDtls);

    /**
     * 查询子表
     *
     * @param map
     */
    List<PlanTmplItmDtl> childList(Map<String, Object> map);
}
