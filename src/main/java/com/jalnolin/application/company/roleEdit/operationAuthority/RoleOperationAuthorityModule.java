/*
 * Empty Dagger module named by the subcomponent; it adds no bindings of its own.
 */
package com.jalnolin.application.company.roleEdit.operationAuthority;

import dagger.Module;

@Module
public class RoleOperationAuthorityModule {
}
