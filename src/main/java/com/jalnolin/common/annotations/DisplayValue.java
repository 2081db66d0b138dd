/*
 * Field annotation kept at runtime so reflection can read its string value, which is empty when
 * none is given.
 */
package com.jalnolin.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于多字典匹配的注解,值为对应的name
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DisplayValue {
    String value() default "";
}
