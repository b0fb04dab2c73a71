package com.dranolor.framework.core.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据字典映射：输出JSON时在 fieldName 中加入 value 目录下该字段代码的文字
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DictionaryMap {
    /** 输出文字的属性名 */
    String fieldName();

    /** 数据字典目录 */
    String value();
}
