/*
 * Hands Dagger the Container from a TestRecordModule. get calls the module each time and throws a
 * NullPointerException with a fixed message if the module returns null. create wraps the
 * constructor.
 */
package com.jalnolin.application.electricaltest.testrecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestRecordModule_ProvidesContainerFactory implements Factory<Container> {
  private final TestRecordModule module;

  public TestRecordModule_ProvidesContainerFactory(TestRecordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Container get() {
    return Preconditions.checkNotNull(
        module.providesContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Container> create(TestRecordModule module) {
    return new TestRecordModule_ProvidesContainerFactory(module);
  }
}
