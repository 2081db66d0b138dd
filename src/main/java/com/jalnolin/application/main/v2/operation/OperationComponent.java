/*
 * Dagger subcomponent, one per fragment, that supplies the home page presenter and injects a local
 * inspection list view and a toolbar.
 */
package com.jalnolin.application.main.v2.operation;

import com.jalnolin.common.dagger.scopes.PerFragment;
import com.jalnolin.common.widget.CommToolbar;

import dagger.Subcomponent;

/**
 * 主页
 */
@PerFragment
@Subcomponent(modules = {OperationPresenterModule.class,})
public interface OperationComponent {

    OperationPresenter presenter();

    void inject(LocalInspectionListView localInspectionListView);

    void inject(CommToolbar commToolbar);
}
