/*
 * Qualifier with no members: all uses share one key, kept apart from the type's unqualified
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
public @interface Remote {

}
