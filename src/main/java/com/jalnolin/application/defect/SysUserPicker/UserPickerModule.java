/*
 * An empty module that exists so the picker component can be created with a module instance.
 */
package com.jalnolin.application.defect.SysUserPicker;

import dagger.Module;

@Module
public class UserPickerModule {
}
