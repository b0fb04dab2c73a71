/*
 * Builds fastjson filters that limit which properties are written.
 */
package com.dranolor.support.json;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

/**
 * JSON 输出属性过滤
 */
public class JsonPropertyUtils {

    private JsonPropertyUtils() {
    }

    /**
     * 只输出 clazz 的 properties 属性；不给属性时输出全部属性
     */
    public static SimplePropertyPreFilter getIncludePropPreFilter(Class<?> clazz, String... properties) {
        // The filter applies to objects of clazz. It can be passed as the filter argument of
        // JsonResultUtils.writeResponseDataAsJson or writeSingleDataJson.
        return new SimplePropertyPreFilter(clazz, properties);
    }
}
