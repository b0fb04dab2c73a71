package com.dranolor.framework.common.dao;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 查询接口
 */
@Repository
public interface CommonSelectDao {
    
    /**
     * 获取分页数据
     * @param factorMap
     * @return java.util.List<java.util.Map<java.lang.String, java.lang.Object>>
     */
    public List<Map<String, Object>> pageQuery(
            Map<String, Object> factorMap);

    /**
     * 获取统计数
     * @param factorMap
     * @return int
     */
    public int pageCount(Map<String, Object> factorMap);

}
