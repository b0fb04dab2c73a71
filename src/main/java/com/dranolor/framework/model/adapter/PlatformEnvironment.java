/*
 * Lookup interface for users, units, a user's units and data dictionaries. It fixes only the
 * signatures, and implementations supply the data.
 */
package com.dranolor.framework.model.adapter;

import com.dranolor.framework.model.basedata.IUnitInfo;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.List;
import java.util.Map;

/**
 * 平台环境：用户、机构、用户机构和数据字典
 */
public interface PlatformEnvironment {
    /** 按登录名取用户，没有返回 null */
    DranolorUserDetails loadUserDetailsByLoginName(String loginName);

    IUnitInfo getUnitInfoByCode(String unitCode);

    List<IUnitInfo> listUserUnits(String userCode);

    /** 数据字典目录：代码 -> 文字 */
    Map<String, String> getDataDictionary(String catalogCode);
}
