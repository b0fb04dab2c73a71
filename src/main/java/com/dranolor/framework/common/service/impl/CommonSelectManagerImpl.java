/*
 * Service layer over the common paging query. pageQuery first counts the rows matching factorMap,
 * then hands that total with the map and page description to DatabaseOptUtils.prepPageParmers. The
 * DAO page query runs with the map that call returns. pageCount passes straight through to the
 * DAO.
 */
package com.dranolor.framework.common.service.impl;

import com.dranolor.framework.common.dao.CommonSelectDao;
import com.dranolor.framework.common.service.CommonSelectManager;
import com.dranolor.framework.core.dao.PageDesc;
import com.dranolor.framework.mybatis.dao.DatabaseOptUtils;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * 查询业务层实现类
 */
@Service("commonSelectManager")
public class CommonSelectManagerImpl implements CommonSelectManager {

    public static Log logger = LogFactory.getLog(CommonSelectManagerImpl.class);

    @Resource
    @NotNull
    private CommonSelectDao commonSelectDao;

    /**
     * 获取分页数据
     * 
     * @param factorMap
     * @param pageDesc
     * @see com.dranolor.framework.common.service.CommonSelectManager#pageQuery(java.util.Map,
     *      com.dranolor.framework.core.dao.PageDesc)
     */
    @Override
    public List<Map<String, Object>> pageQuery(
            Map<String, Object> factorMap, PageDesc pageDesc) {
        // The count query runs before the page query, so each page request makes two DAO calls on
        // the same conditions.
        return commonSelectDao
                .pageQuery(DatabaseOptUtils.prepPageParmers(
                                factorMap,pageDesc,commonSelectDao.pageCount(factorMap)));
    }

    /**
     * 获取统计数
     * 
     * @param factorMap
     * @see com.dranolor.framework.common.service.CommonSelectManager#pageCount(java.util.Map)
     */
    @Override
    public int pageCount(Map<String, Object> factorMap) {
        return commonSelectDao.pageCount(factorMap);
    }

}
