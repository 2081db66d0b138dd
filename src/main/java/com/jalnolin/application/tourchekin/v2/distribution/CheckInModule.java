/*
 * Declares a Dagger module with no provider methods, so it adds no bindings.
 */
package com.jalnolin.application.tourchekin.v2.distribution;

import dagger.Module;

@Module
public class CheckInModule {

}
