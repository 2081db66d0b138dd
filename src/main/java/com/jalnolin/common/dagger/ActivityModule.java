/*
 * Supplies the one activity given to the constructor to an activity-scoped component as Activity
 * and AppCompatActivity, along with its support FragmentManager.
 */
package com.jalnolin.common.dagger;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
@SuppressWarnings("WeakerAccess")
public class ActivityModule {
    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity provideActivity() {
        return activity;
    }

    @Provides
    @PerActivity
    AppCompatActivity provideAppCompatActivity() {
        return activity;
    }

    @Provides
    @PerActivity
    FragmentManager provideSupportFragmentManager() {
        // Because of the scope, this is read once per component, and later injections reuse that
        // FragmentManager instead of asking the activity again.
        return activity.getSupportFragmentManager();
    }

}
