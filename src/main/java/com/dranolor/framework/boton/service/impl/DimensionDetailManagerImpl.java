/*
 * Maintains dimension details, which form a tree: each detail's lastDetailId holds its parent's
 * detailId. Listing fetches one page of details and then recursively loads every descendant into
 * children, so each row on the page comes back as a whole subtree. Create and update stamp dates
 * before writing. Delete removes the authorization records that reference the detail, then the
 * detail itself, inside one transaction.
 */
package com.dranolor.framework.boton.service.impl;

import com.dranolor.framework.boton.dao.DimensionAuthInfoDao;
import com.dranolor.framework.boton.dao.DimensionDetailDao;
import com.dranolor.framework.boton.po.DimensionDetail;
import com.dranolor.framework.boton.service.DimensionDetailManager;
import com.dranolor.framework.core.dao.PageDesc;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据维度细节Service层实现
 */
@Service("dimensionDetailManager")
public class DimensionDetailManagerImpl implements DimensionDetailManager {

    @Autowired
    DimensionDetailDao dimensionDetailDao;

    @Autowired
    DimensionAuthInfoDao dimensionAuthInfoDao;

    @Override
    public List<DimensionDetail> listObjects(Map<String, Object> filterMap, PageDesc pageDesc) {
        List<DimensionDetail> dimensionDetails = dimensionDetailDao.listObjects(filterMap, pageDesc);
        // Paging limits only the rows on the page. Their descendants are not paged: a page of 10
        // roots with 3 children each returns 40 details in all.
        return dimensionDetails.stream().map(this::tree).collect(Collectors.toList());
    }

    @Override
    public void saveNewDimensionDetail(DimensionDetail dimensionDetail) {
        // One Date is shared, so a new row's createDate equals its updateDate.
        Date now = new Date();
        dimensionDetail.setCreateDate(now);
        dimensionDetail.setUpdateDate(now);
        dimensionDetailDao.saveNewObject(dimensionDetail);
    }

    @Override
    @Transactional
    public void deleteObjectById(String id) {
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("detailId", id);
        // Authorization records go first so none is left pointing at the removed detail.
        // @Transactional rolls back both steps if either fails.
        dimensionAuthInfoDao.listObjects(filterMap).forEach(dimensionAuthInfo -> {
            dimensionAuthInfoDao.deleteObjectById(dimensionAuthInfo.getDmAuthId());
        });
        dimensionDetailDao.deleteObjectById(id);
    }

    @Override
    public void updateDimensionDetail(DimensionDetail dimensionDetail) {
        dimensionDetail.setUpdateDate(new Date());
        dimensionDetailDao.updateObject(dimensionDetail);
    }

    /**
     * Runs one query per node, and the recursion depth equals the tree depth. When the query finds
     * no children, children is set to an empty list.
     */
    private DimensionDetail tree(DimensionDetail dimensionDetail) {
        Map<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("lastDetailId", dimensionDetail.getDetailId());
        List<DimensionDetail> dimensionDetails = dimensionDetailDao.listObjectsByProperties(propertiesMap).stream()
                .map(this::tree)
                .collect(Collectors.toList());
        dimensionDetail.setChildren(dimensionDetails);
        return dimensionDetail;
    }

}
