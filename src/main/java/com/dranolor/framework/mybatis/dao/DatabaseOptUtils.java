/*
 * Helper that records the total row count and puts paging bounds into a MyBatis parameter map.
 */
package com.dranolor.framework.mybatis.dao;

import com.dranolor.framework.core.dao.PageDesc;

import java.util.Map;

/**
 * MyBatis 查询的辅助方法
 */
public class DatabaseOptUtils {

    private DatabaseOptUtils() {
    }

    /**
     * 设置总行数，并把分页的行范围放入查询参数：startRow(偏移量)、endRow、pageSize。
     * pageDesc 为空时不分页。
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Map> T prepPageParmers(T paraMap, PageDesc pageDesc, int totalRows) {
        if (pageDesc != null) {
            pageDesc.setTotalRows(totalRows);
            paraMap.put("startRow", pageDesc.getRowStart());
            // pageNo 2 with pageSize 20 gives startRow 20, endRow 40 and pageSize 20.
            paraMap.put("endRow", pageDesc.getRowStart() + pageDesc.getPageSize());
            paraMap.put("pageSize", pageDesc.getPageSize());
        }
        // The same map is returned so the call can be chained. Without a pageDesc the map is
        // unchanged and totalRows is ignored.
        return paraMap;
    }
}
