package com.jalnolin.common.data.trouble;

import com.jalnolin.common.dagger.scopes.PerApp;

import dagger.Subcomponent;

/**
 * An empty subcomponent that only installs the module's bindings under the PerApp scope.
 */
@PerApp
@Subcomponent(modules = TroubleRepositoryModule.class)
public interface TroubleRepositoryComponent {
}
