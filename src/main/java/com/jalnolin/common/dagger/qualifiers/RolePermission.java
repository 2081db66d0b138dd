/*
 * Qualifier whose string value is part of the Dagger key, so uses with different values are
 * distinct bindings.
 */
package com.jalnolin.common.dagger.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface RolePermission {
    String value() default "";
}
