/*
 * Static facade over a PlatformEnvironment, which JdbcPlatformEnvironment hands in at startup,
 * plus lookups in the system resource bundle. Every method except getSysConfigValue reads the
 * static platformEnvironment, so each one throws NullPointerException if called before
 * setPlatformEnvironment.
 */
package com.dranolor.framework.components;

import com.dranolor.framework.model.adapter.PlatformEnvironment;
import com.dranolor.framework.model.basedata.IUnitInfo;

import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 代码仓库：数据字典、机构和系统配置(system.properties)
 */
public class CodeRepositoryUtil {

    private static PlatformEnvironment platformEnvironment;

    private CodeRepositoryUtil() {
    }

    public static void setPlatformEnvironment(PlatformEnvironment env) {
        platformEnvironment = env;
    }

    /** 数据字典中文字对应的代码，没有返回文字本身 */
    public static String getCode(String catalog, String value) {
        // Reverse lookup by linear scan: for a catalog {"1":"Yes","0":"No"} and the value "No" it
        // returns "0"; when two codes share a text, the first in the map's iteration order wins.
        for (Map.Entry<String, String> ent : platformEnvironment.getDataDictionary(catalog).entrySet()) {
            if (ent.getValue().equals(value)) {
                return ent.getKey();
            }
        }
        // Unmatched text comes back unchanged, so callers cannot tell a miss from a text that
        // happens to equal a code.
        return value;
    }

    /** 数据字典目录：代码 -> 文字 */
    public static Map<String, String> getDictionary(String catalog) {
        return platformEnvironment.getDataDictionary(catalog);
    }

    public static IUnitInfo getUnitInfoByCode(String unitCode) {
        return platformEnvironment.getUnitInfoByCode(unitCode);
    }

    public static List<IUnitInfo> getUserUnits(String userCode) {
        return platformEnvironment.listUserUnits(userCode);
    }

    public static String getSysConfigValue(String key) {
        try {
            // ResourceBundle loads system.properties (or a locale variant) from the classpath and
            // caches it after the first call.
            return ResourceBundle.getBundle("system").getString(key);
        } catch (MissingResourceException e) {
            // A missing bundle and a missing key both give null, so callers must handle null.
            return null;
        }
    }
}
