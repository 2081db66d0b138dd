/*
 * Per-activity Dagger subcomponent built from MyCheckInModule and ActivityModule; it injects the
 * activity and the fragment and exposes a MyCheckInPresenter.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {MyCheckInModule.class, ActivityModule.class})
public interface MyCheckInComponent {

    void inject(MyCheckInFragment fragment);

    void inject(MyCheckActivity activity);

    MyCheckInPresenter presenter();
}
