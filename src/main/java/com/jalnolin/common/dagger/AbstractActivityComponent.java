package com.jalnolin.common.dagger;

import android.app.Activity;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Component;

/**
 * Used by component builder to create a component for each Activity without rewriting the same
 * component methods.
 */
@PerActivity
@Component(modules = {ActivityModule.class})
public interface AbstractActivityComponent {

    // Exposes the single Activity bound by ActivityModule so components built on this one can
    // reuse it.
    Activity activity();
}
