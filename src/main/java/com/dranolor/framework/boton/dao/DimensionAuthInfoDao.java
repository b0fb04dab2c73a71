/*
 * Repository for DimensionAuthInfo rows; every data access method it has comes from BaseDaoImpl.
 */
package com.dranolor.framework.boton.dao;

import com.dranolor.framework.boton.po.DimensionAuthInfo;
import com.dranolor.framework.core.dao.BaseDaoImpl;

import org.springframework.stereotype.Repository;

@Repository
public class DimensionAuthInfoDao extends BaseDaoImpl<DimensionAuthInfo> {
}
