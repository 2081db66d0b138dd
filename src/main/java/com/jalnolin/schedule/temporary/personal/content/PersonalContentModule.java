/*
 * Dagger module with no provider methods, so it adds no bindings to PersonalContentComponent.
 */
package com.jalnolin.schedule.temporary.personal.content;

import dagger.Module;

@Module
public class PersonalContentModule {
  public PersonalContentModule() {
  }

}
