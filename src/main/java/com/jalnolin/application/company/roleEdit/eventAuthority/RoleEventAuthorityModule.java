/*
 * Empty Dagger module named by RoleEventAuthorityComponent; it adds no bindings.
 */
package com.jalnolin.application.company.roleEdit.eventAuthority;

import dagger.Module;

@Module
public class RoleEventAuthorityModule {
}
