package com.dranolor.framework.boton.service;

import com.dranolor.framework.boton.po.DimensionAuthInfo;

import java.util.List;
import java.util.Map;

/**
 * 数据维度授权信息Service层
 */
public interface DimensionAuthInfoManager {
    /**
     * 根据过滤条件获取数据维度授权信息列表
     * @param filterMap
     * @return
     */
    List<DimensionAuthInfo> listObjects(Map<String, Object> filterMap);

    /**
     * 保存更新数据维度授权信息
     * @param dimensionAuthInfo
     */
    void mergeObject(DimensionAuthInfo dimensionAuthInfo);

    /**
     * 根据Id删除数据维度授权信息
     * @param id
     * @param topUnit
     */
    void deleteObject(String id,String topUnit);

}
