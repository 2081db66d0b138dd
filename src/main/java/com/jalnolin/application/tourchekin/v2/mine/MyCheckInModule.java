/*
 * Declares a Dagger module that provides no bindings of its own.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import dagger.Module;

@Module
public class MyCheckInModule {
}
