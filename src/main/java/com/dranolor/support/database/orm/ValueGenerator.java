/*
 * Marks an entity field whose value BaseDaoImpl fills before saving.
 */
package com.dranolor.support.database.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 保存对象时为字段生成值
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValueGenerator {
    GeneratorType strategy();

    /**
     * By default, a value is generated only when the field is null.
     */
    GeneratorCondition condition() default GeneratorCondition.IFNULL;

    /**
     * The function name used with FUNCTION, such as today().
     */
    String value() default "";
}
