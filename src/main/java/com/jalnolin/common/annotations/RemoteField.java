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
 * 字典的字段注解，结合DisplayValue与CodeValue使用
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RemoteField {
    String value() default "";
}
