package com.dranolor.framework.common.service;

import com.dranolor.framework.core.dao.PageDesc;

import java.util.List;
import java.util.Map;

/**
 * 查询业务层接口
 */
public interface CommonSelectManager{

    /**
     * 生成分页数据
     * @param factorMap
     * @param pageDesc
     * @return java.util.List<java.util.Map<java.lang.String, java.lang.Object>>
     */
    public List<Map<String, Object>> pageQuery(
            Map<String, Object> factorMap, PageDesc pageDesc);

    /**
     * 生成指定查询条件的数量
     * @param factorMap
     * @return int
     */
    public int pageCount(Map<String, Object> factorMap);

}
