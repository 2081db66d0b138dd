/*
 * Activity-scoped graph for the user picker. It injects the activity and the multiple-choice
 * fragment and hands out the presenter.
 */
package com.jalnolin.application.defect.SysUserPicker;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {UserPickerModule.class, ActivityModule.class})
public interface UserPickerComponent {
      void inject(UserPickerActivity userPickerActivity);
      void inject(UserPickerMultipleFragment userPickerMultipleFragment);
      // Lets callers, such as the single-choice fragment, obtain the presenter directly instead of
      // by field injection.
      UserPickerPresenter providesUserPickerPresenter();

}
