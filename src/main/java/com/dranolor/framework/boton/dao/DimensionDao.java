/*
 * Repository for Dimension rows; it adds nothing to what BaseDaoImpl provides.
 */
package com.dranolor.framework.boton.dao;

import com.dranolor.framework.boton.po.Dimension;
import com.dranolor.framework.core.dao.BaseDaoImpl;

import org.springframework.stereotype.Repository;

@Repository
public class DimensionDao extends BaseDaoImpl<Dimension> {
}
