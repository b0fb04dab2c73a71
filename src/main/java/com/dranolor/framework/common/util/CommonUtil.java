/*
 * Screens parameter values for a short list of SQL keywords before they reach a query.
 */
package com.dranolor.framework.common.util;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用工具类
 */
public class CommonUtil {
    /**
     * Semicolon-separated keyword list, split again on every check.
     */
    private static String SQL_VALID_STR = "INSERT;DELETE;UPDATE;TRUNCATE;DECLARE";
    /**
     * SQL字段的校验
     * @param sqlMap 输入的Map
     * @return Boolean 校验结果
     */
    public static boolean validSql(Map<String, Object> sqlMap) {
        for (String k : sqlMap.keySet()) {
            // Null values are checked as an empty string, which never matches.
            if (containsDangerousSql(sqlMap.get(k) != null ? sqlMap.get(k).toString() : "")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 功  能：    校验是否包含危险SQL语句
     * 参  数：    str 校验对象sql
     * 返回值：    boolean 是否包含危险SQL语句
     */
    public static boolean containsDangerousSql(String str) {
        String[] sqlKeywords = SQL_VALID_STR.split(";");
        for (String s : sqlKeywords) {
            // Matching ignores case but needs a trailing space, so "delete from" is caught while
            // "SEQ_DELETE" is not.
            if (StringUtils.contains(str.toUpperCase(), s + " ")) {
                return true;
            }
        }
        return false;
    }
}
