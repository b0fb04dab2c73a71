/*
 * Repository for DimensionDetail rows that adds one filtered query: the details granted to a user
 * under a top unit, found through the F_DIMENSION_AUTHINFO table.
 */
package com.dranolor.framework.boton.dao;

import com.dranolor.framework.boton.po.DimensionDetail;
import com.dranolor.framework.core.dao.BaseDaoImpl;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DimensionDetailDao extends BaseDaoImpl<DimensionDetail> {

    /**
     * 用户(authUserCode)在租户(topUnit)下被授权的明细，按维度(dmsionId)和上级(lastDetailId)过滤；
     * 有 NP_LASTDETAIL 时只取没有上级的明细
     */
    public List<DimensionDetail> listDimensionDetails(Map<String, Object> filterMap) {
        // filterMap must not be null because it is read directly here; authUserCode and topUnit
        // follow the clause in the order of its two ? marks, and NP_LASTDETAIL only has to be
        // present with any non-null value, since its value is never read.
        return query(filterMap, null, "DETAIL_ID IN (SELECT DETAIL_ID FROM F_DIMENSION_AUTHINFO"
                + " WHERE AUTH_USER_CODE = ? AND TOP_UNIT = ?)"
                + (filterMap.get("NP_LASTDETAIL") != null ? " AND LAST_DETAIL_ID IS NULL" : ""),
            filterMap.get("authUserCode"), filterMap.get("topUnit"));
    }
}
