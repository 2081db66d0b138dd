/*
 * Package-private qualifier, usable only inside this package; its string value is part of the
 * binding key.
 */
package com.jalnolin.common.dagger.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@interface CompanyId {
    String value() default "";
}
