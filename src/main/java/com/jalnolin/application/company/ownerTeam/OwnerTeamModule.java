/*
 * Dagger module with no bindings, listed in OwnerTeamComponent's modules.
 */
package com.jalnolin.application.company.ownerTeam;

import dagger.Module;

@Module
public class OwnerTeamModule {
}
