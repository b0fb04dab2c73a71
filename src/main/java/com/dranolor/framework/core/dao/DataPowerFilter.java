/*
 * Holds named values collected for data-permission filtering. addSourceData overwrites an existing
 * name, and getSourceData returns the map itself rather than a copy.
 */
package com.dranolor.framework.core.dao;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据权限过滤条件：按用户整理的过滤变量
 */
public class DataPowerFilter {
    private final Map<String, Object> sourceData = new HashMap<>();

    public void addSourceData(String name, Object value) {
        sourceData.put(name, value);
    }

    public Map<String, Object> getSourceData() {
        return sourceData;
    }
}
