/*
 * Dagger module with no provider methods, so it contributes no bindings.
 */
package com.jalnolin.schedule.temporary.edit.content;

import dagger.Module;

@Module
public class EditContentModule {
    public EditContentModule() {
    }
}
