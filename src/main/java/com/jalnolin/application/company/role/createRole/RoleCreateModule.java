/*
 * Empty Dagger module; it is passed in when RoleCreateComponent is built but adds no bindings.
 */
package com.jalnolin.application.company.role.createRole;

import dagger.Module;

@Module
public class RoleCreateModule {
}
