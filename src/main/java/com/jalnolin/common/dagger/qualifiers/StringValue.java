/*
 * Dagger qualifier; the string value is part of the binding key, separating uses that carry
 * different values.
 */
package com.jalnolin.common.dagger.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface StringValue {
    String value() default "";
}
