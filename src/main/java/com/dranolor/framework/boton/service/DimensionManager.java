package com.dranolor.framework.boton.service;

import com.dranolor.framework.boton.po.Dimension;
import com.dranolor.framework.core.dao.PageDesc;

import java.util.List;
import java.util.Map;

/**
 * 数据维度相关的service层
 */
public interface DimensionManager {

    /**
     * 分页显示数据分类列表
     * @param filterMap
     * @param pageDesc
     * @return
     */
    List<Dimension> listObjects(Map<String, Object> filterMap, PageDesc pageDesc);

    /**
     * 新增数据维度
     * @param dimension
     */
    void saveNewDimension(Dimension dimension);

    /**
     * 更新数据维度
     * @param dimension
     */
    void updateDimension(Dimension dimension);

    /**
     * 根据Id删除数据维度
     * @param id
     */
    void deleteObjectById(String id);

    /**
     * 获取树形结构
     * @param dimensionList
     * @return
     */
    List<Dimension> getTree(List<Dimension> dimensionList,String userCode,String topUnit);
}
