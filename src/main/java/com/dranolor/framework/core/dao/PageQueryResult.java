/*
 * Immutable pair of a page's rows and its PageDesc, created only through createResultMapDict.
 */
package com.dranolor.framework.core.dao;

import com.alibaba.fastjson.JSONArray;
import com.dranolor.framework.mybatis.dao.SysDaoOptUtils;

import java.util.List;

/**
 * 分页查询结果：objList 为带数据字典文字的行，pageDesc 为分页信息
 */
public class PageQueryResult<T> {
    private final JSONArray objList;
    private final PageDesc pageDesc;

    private PageQueryResult(JSONArray objList, PageDesc pageDesc) {
        this.objList = objList;
        this.pageDesc = pageDesc;
    }

    public static <T> PageQueryResult<T> createResultMapDict(List<T> list, PageDesc pageDesc) {
        // Rows are converted to JSON with dictionary text added; a null list gives an empty array.
        return new PageQueryResult<>(SysDaoOptUtils.objectsToJSONArray(list), pageDesc);
    }

    public JSONArray getObjList() {
        return objList;
    }

    public PageDesc getPageDesc() {
        return pageDesc;
    }
}
