/*
 * Qualifier whose int value is part of the Dagger key, so each distinct number names a separate
 * binding.
 */
package com.jalnolin.common.dagger.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface RoleId {
    int value() default 0;
}
