package com.dranolor.support.database.orm;

/**
 * 字段值的生成方式
 */
public enum GeneratorType {
    /** 22位的UUID */
    UUID22,
    /** 函数，如 today() */
    FUNCTION
}
