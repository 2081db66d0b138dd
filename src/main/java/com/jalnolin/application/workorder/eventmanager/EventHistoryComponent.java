/*
 * Activity-scoped graph for the event history screen. It injects the activity and creates child
 * components for statistics and for event selection.
 */
package com.jalnolin.application.workorder.eventmanager;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * 事件历史汇总的UI依赖
 */
@PerActivity
@Subcomponent(
        modules = {EventHistoryModule.class}
)
public interface EventHistoryComponent {
    // Each call builds a child component from the module instance passed in.
    EventStatComponent getEventStatComponent(EventStatModule module);

    EventSelectComponent getEventSelectComponent(EventSelectModule module);

    void inject(EventHistoryActivity activity);
}
