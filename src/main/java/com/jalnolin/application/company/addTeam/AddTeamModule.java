/*
 * Empty Dagger module; the presenter comes from its @Inject constructor.
 */
package com.jalnolin.application.company.addTeam;

import dagger.Module;

@Module
public class AddTeamModule {

}
