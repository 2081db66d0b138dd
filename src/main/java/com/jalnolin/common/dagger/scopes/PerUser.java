/*
 * Dagger scope that lets a matching component keep one instance of each binding marked with it.
 */
package com.jalnolin.common.dagger.scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PerUser {
}
