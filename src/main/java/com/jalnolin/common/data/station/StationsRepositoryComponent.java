/*
 * Dagger subcomponent that installs StationsRepositoryModule and declares no methods of its own.
 */
package com.jalnolin.common.data.station;

import com.jalnolin.common.dagger.scopes.PerApp;

import dagger.Subcomponent;

@PerApp
@Subcomponent(modules ={StationsRepositoryModule.class})
public interface StationsRepositoryComponent {
}
