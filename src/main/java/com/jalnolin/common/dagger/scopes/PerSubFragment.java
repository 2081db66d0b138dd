/*
 * Scope annotation; bindings marked with it are created once per component that declares this
 * scope.
 */
package com.jalnolin.common.dagger.scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PerSubFragment {
}
