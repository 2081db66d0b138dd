/*
 * Empty Dagger module passed in when building the file manager subcomponent.
 */
package com.jalnolin.application.filemanager;

import dagger.Module;

@Module
public class FileManagerModule {
}
