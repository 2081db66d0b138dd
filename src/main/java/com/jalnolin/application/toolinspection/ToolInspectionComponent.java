/*
 * Per-activity subcomponent built from ToolInspectionModule and ActivityModule; it injects the
 * fragment and activity and exposes ToolInspectionPresenter.
 */
package com.jalnolin.application.toolinspection;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {ToolInspectionModule.class, ActivityModule.class})
public interface ToolInspectionComponent {
    void inject(ToolInspectionFragment fragment);

    void inject(ToolsInspectionActivity activity);

    ToolInspectionPresenter providesToolInspectionPresenter();
}
