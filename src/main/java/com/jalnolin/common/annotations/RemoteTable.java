/*
 * Type-level annotation kept at runtime so reflection on a class can read its string value, which
 * defaults to empty.
 */
package com.jalnolin.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于多字典匹配的注解,值为对应的数据库中的表
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RemoteTable {
    String value() default "";
}
