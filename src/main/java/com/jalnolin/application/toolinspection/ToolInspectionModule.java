/*
 * Module with no bindings; ToolInspectionPresenter comes from its @Inject constructor.
 */
package com.jalnolin.application.toolinspection;

import dagger.Module;

@Module
public class ToolInspectionModule {

}
