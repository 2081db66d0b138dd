/*
 * A javax.inject qualifier carrying an optional string value to tell bindings apart.
 */
package com.jalnolin.common.utils;

import javax.inject.Qualifier;

@Qualifier
public @interface Argument {
    String value() default "";
}
