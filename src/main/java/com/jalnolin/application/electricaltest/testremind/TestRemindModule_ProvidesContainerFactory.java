/*
 * Dagger factory that returns the module's Container on each get() and throws NullPointerException
 * with the given message if providesContainer returns null. Because the module holds a single
 * instance, every call yields the same object.
 */
package com.jalnolin.application.electricaltest.testremind;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestRemindModule_ProvidesContainerFactory
    implements Factory<Container> {
  private final TestRemindModule module;

  public TestRemindModule_ProvidesContainerFactory(TestRemindModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Container get() {  
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(TestRemindModule module) {
    return new TestRemindModule_ProvidesContainerFactory(module);
  }
}
