/*
 * Creates, updates, deletes and pages through data dimensions, and builds trees of details limited
 * to one user and top unit. getTree takes a list of dimensions from the caller. For each dimension
 * it queries that dimension's details for the given user and topUnit with the NP_LASTDETAIL flag
 * set. getDimensionTree then walks down from each of those details, one query per node, using the
 * same user and unit filters. Children are set on the passed-in objects, so the caller's list is
 * the result. Writes stamp createDate and updateDate before calling the DAO.
 */
package com.dranolor.framework.boton.service.impl;

import com.dranolor.framework.boton.dao.DimensionDao;
import com.dranolor.framework.boton.dao.DimensionDetailDao;
import com.dranolor.framework.boton.po.Dimension;
import com.dranolor.framework.boton.po.DimensionDetail;
import com.dranolor.framework.boton.service.DimensionManager;
import com.dranolor.framework.core.dao.PageDesc;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据维度相关的实现类
 */
@Service("dimensionManager")
public class DimensionManagerImpl implements DimensionManager {

    @Autowired
    DimensionDao dimensionDao;

    @Autowired
    DimensionDetailDao dimensionDetailDao;

    @Override
    @Transactional
    public List<Dimension> listObjects(Map<String, Object> filterMap, PageDesc pageDesc) {
        // This read also runs inside a transaction, unlike the other services' listObjects.
        return dimensionDao.listObjects(filterMap, pageDesc);
    }

    @Override
    @Transactional
    public void saveNewDimension(Dimension dimension) {
        // A single Date is shared, so createDate equals updateDate on insert.
        Date now = new Date();
        dimension.setCreateDate(now);
        dimension.setUpdateDate(now);
        dimensionDao.saveNewObject(dimension);
    }

    @Override
    @Transactional
    public void updateDimension(Dimension dimension) {
        dimension.setUpdateDate(new Date());
        dimensionDao.updateObject(dimension);
    }

    @Override
    @Transactional
    public void deleteObjectById(String id) {
         // Only the dimension row is removed through the DAO; no details or authorization records
         // are touched here.
         dimensionDao.deleteObjectById(id);
    }


    @Override
    public List<Dimension> getTree(List<Dimension> dimensionList, String userCode, String topUnit) {
        // A null or empty list is returned as given, without any queries.
        if (dimensionList != null && dimensionList.size() > 0) {
            for (Dimension dimension : dimensionList) {
                Map<String, Object> filterMap = new HashMap<>();
                filterMap.put("authUserCode", userCode);
                filterMap.put("topUnit", topUnit);
                filterMap.put("dmsionId", dimension.getDmsionId());
                // The key is passed as the string "true", as the DAO's filter expects it.
                filterMap.put("NP_LASTDETAIL", "true");
                List<DimensionDetail> dimensionDetailList = dimensionDetailDao.listDimensionDetails(filterMap);
                if (dimensionDetailList != null && dimensionDetailList.size() > 0) {
                    for (DimensionDetail dimensionDetail : dimensionDetailList) {
                        // The return value is ignored; the subtree is attached to the same detail
                        // object held in dimensionDetailList.
                        getDimensionTree(dimensionDetail, userCode, topUnit);
                    }
                }
                // Set even when the query returned null or an empty list, so a dimension's
                // children mirrors the DAO result exactly.
                dimension.setChildren(dimensionDetailList);
            }
        }

        return dimensionList;
    }

    /**
     * Example: detail A has child B, and B has child C. The query for A returns [B], the one for B
     * returns [C], and the one for C returns nothing, so three queries are made. dmsionId is taken
     * from each detail, so children must belong to the same dimension.
     */
    private DimensionDetail getDimensionTree(DimensionDetail dimensionDetail, String userCode, String topUnit) {
        Map<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("lastDetailId", dimensionDetail.getDetailId());
        propertiesMap.put("authUserCode", userCode);
        propertiesMap.put("topUnit", topUnit);
        propertiesMap.put("dmsionId",dimensionDetail.getDmsionId());
        List<DimensionDetail> dimensionDetailList = dimensionDetailDao.listDimensionDetails(propertiesMap);

        // Children are set only when some are found, so a leaf keeps whatever children value it
        // already had. DimensionDetailManagerImpl.tree instead sets an empty list.
        if (dimensionDetailList != null && dimensionDetailList.size() > 0) {
            dimensionDetail.setChildren(dimensionDetailList);
            for (DimensionDetail child : dimensionDetailList) {
                getDimensionTree(child, userCode, topUnit);
            }

        }
        return dimensionDetail;
    }
}
