/*
 * Empty Dagger module that the detail subcomponent lists; it provides no bindings.
 */
package com.jalnolin.application.tourchekin.v2.detail;

import dagger.Module;

@Module
public class CheckInDetailModule {
}
