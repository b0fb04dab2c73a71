package com.dranolor.framework.core.controller;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 处理方法的返回值包装成 {"code":0,"message":"OK","data":返回值} 写到响应中；
 * 返回 ResponseData 时原样写出
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface WrapUpResponseBody {
}
