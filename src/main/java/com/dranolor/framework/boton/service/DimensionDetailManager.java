package com.dranolor.framework.boton.service;

import com.dranolor.framework.boton.po.DimensionDetail;
import com.dranolor.framework.core.dao.PageDesc;

import java.util.List;
import java.util.Map;

/**
 * 数据维度Service层
 */
public interface DimensionDetailManager {

    /**
     * 通过条件获取数据维度细节列表
     * @param filterMap
     * @param pageDesc
     * @return
     */
    List<DimensionDetail> listObjects(Map<String, Object> filterMap, PageDesc pageDesc);

    /**
     * 新增数据维度细节信息
     * @param dimensionDetail
     */
    void saveNewDimensionDetail(DimensionDetail dimensionDetail);

    /**
     * 根据Id删除数据维度细节
     * @param id
     */
    void deleteObjectById(String id);

    /**
     * 更新数据维度细节
     * @param dimensionDetail
     */
    void updateDimensionDetail(DimensionDetail dimensionDetail);
}
