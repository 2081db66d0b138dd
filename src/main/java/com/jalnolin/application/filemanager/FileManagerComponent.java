/*
 * Activity-scoped Dagger subcomponent built from FileManagerModule and ActivityModule. It injects
 * the file manager activity and fragment and exposes its presenter.
 */
package com.jalnolin.application.filemanager;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {FileManagerModule.class, ActivityModule.class})
public interface FileManagerComponent {
    void inject(FileManagerActivity activity);

    void inject(FileManagerFragment fragment);

    FileManagerPresenter presenter();
}
