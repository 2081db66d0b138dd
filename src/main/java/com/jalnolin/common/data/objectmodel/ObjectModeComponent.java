/*
 * Dagger subcomponent at PerApp scope that installs ObjectModelModule and declares no accessors.
 */
package com.jalnolin.common.data.objectmodel;

import com.jalnolin.common.dagger.scopes.PerApp;

import dagger.Subcomponent;

@PerApp
@Subcomponent(modules = ObjectModelModule.class)
public interface ObjectModeComponent {

}
