/*
 * Qualifier with a boolean value that is part of the binding key, so true and false uses differ.
 */
package com.jalnolin.common.dagger.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface IsCustomer {
    boolean value() default false;
}
