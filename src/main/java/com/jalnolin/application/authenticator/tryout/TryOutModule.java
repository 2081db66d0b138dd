/*
 * Empty Dagger module listed by TryOutComponent; it adds no bindings of its own.
 */
package com.jalnolin.application.authenticator.tryout;

import dagger.Module;

@Module
public class TryOutModule {
}
