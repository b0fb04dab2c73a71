/*
 * Read-only view of a unit: its code and its name.
 */
package com.dranolor.framework.model.basedata;

/**
 * 机构
 */
public interface IUnitInfo {
    String getUnitCode();

    String getUnitName();
}
