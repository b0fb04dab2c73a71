/*
 * Keeps the authorization records that link a dimension and one of its details. Listing loads the
 * matching records, then attaches to each the full Dimension looked up by its dmsionId and the
 * DimensionDetail looked up by its detailId, which costs two extra lookups per record. Saving
 * stamps the date and copies in the dimension code before merging. Deleting looks the record up by
 * id together with topUnit and removes it.
 */
package com.dranolor.framework.boton.service.impl;

import com.dranolor.framework.boton.dao.DimensionAuthInfoDao;
import com.dranolor.framework.boton.dao.DimensionDao;
import com.dranolor.framework.boton.dao.DimensionDetailDao;
import com.dranolor.framework.boton.po.Dimension;
import com.dranolor.framework.boton.po.DimensionAuthInfo;
import com.dranolor.framework.boton.service.DimensionAuthInfoManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据维度授权信息Service层实现
 */
@Service("dimensionAuthInfoManager")
public class DimensionAuthInfoManagerImpl implements DimensionAuthInfoManager {

    /**
     * Used only in listObjects, to attach each record's detail.
     */
    @Autowired
    DimensionDetailDao dimensionDetailDao;

    @Autowired
    DimensionAuthInfoDao dimensionAuthInfoDao;

    @Autowired
    DimensionDao dimensionDao;


    @Override
    public List<DimensionAuthInfo> listObjects(Map<String, Object> filterMap) {
        // The filter map goes to the DAO unchanged and without a PageDesc, so every matching
        // record is loaded.
        List<DimensionAuthInfo> dimensionAuthInfos = dimensionAuthInfoDao.listObjects(filterMap);
        dimensionAuthInfos.forEach(dimensionAuthInfo -> {
            // Records are filled in place; the list returned is the DAO's own list, now carrying
            // the nested objects.
            dimensionAuthInfo.setDimension(dimensionDao.getObjectById(dimensionAuthInfo.getDmsionId()));
            dimensionAuthInfo.setDimensionDetail(dimensionDetailDao.getObjectById(dimensionAuthInfo.getDetailId()));
        });
        return dimensionAuthInfos;
    }

    @Override
    @Transactional
    public void mergeObject(DimensionAuthInfo dimensionAuthInfo) {
        dimensionAuthInfo.setAuthDate(new Date());
        // The code is copied from the dimension named by dmsionId so the saved record carries
        // both; authDate is reset on every save. A dimension that is missing is refused.
        Dimension dimension = dimensionDao.getObjectById(dimensionAuthInfo.getDmsionId());
        if (dimension == null) {
            throw new IllegalArgumentException("维度" + dimensionAuthInfo.getDmsionId() + "不存在");
        }
        dimensionAuthInfo.setDmsionCode(dimension.getDmsionCode());
        // The interface describes this one call as save-or-update, so it covers both new and
        // existing records.
        dimensionAuthInfoDao.mergeObject(dimensionAuthInfo);
    }

    @Override
    public void deleteObject(String id,String topUnit) {
        Map<String,Object> map = new HashMap<>();
        // The lookup filters on topUnit as well as the id, so the delete is scoped to the caller's
        // top unit.
        map.put("dmAuthId",id);
        map.put("topUnit",topUnit);
        DimensionAuthInfo dimensionAuthInfo = dimensionAuthInfoDao.getObjectByProperties(map);
        dimensionAuthInfoDao.deleteObject(dimensionAuthInfo);
    }


}
