/*
 * Qualifier whose string value is part of the binding key, keeping differently valued Dagger
 * bindings separate.
 */
package com.jalnolin.common.dagger.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ServerUrl {
    String value() default "";
}
