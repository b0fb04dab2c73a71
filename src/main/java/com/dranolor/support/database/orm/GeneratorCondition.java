package com.dranolor.support.database.orm;

/**
 * 何时生成字段值
 */
public enum GeneratorCondition {
    /** 字段为空时 */
    IFNULL,
    /** 每次保存时 */
    ALWAYS
}
