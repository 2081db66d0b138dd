/*
 * Empty Dagger module listed by RoleComponent; it adds no bindings.
 */
package com.jalnolin.application.company.role;

@dagger.Module
public class RoleModule {
}
