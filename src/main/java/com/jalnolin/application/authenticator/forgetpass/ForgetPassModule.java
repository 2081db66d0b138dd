package com.jalnolin.application.authenticator.forgetpass;

import dagger.Module;

/**
 * Use the {@link dagger.Module} annotation to mark this class as a Dagger module
 */
@Module
public class ForgetPassModule {

}
