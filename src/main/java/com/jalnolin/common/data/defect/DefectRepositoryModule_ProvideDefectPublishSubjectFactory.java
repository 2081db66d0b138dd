/*
 * Returns the notification PublishSubject by calling
 * DefectRepositoryModule.provideDefectPublishSubject on each get. Because that method creates a
 * subject each time, this factory alone hands out a new subject per call. A null from the module
 * fails with a NullPointerException carrying the message shown.
 */
package com.jalnolin.common.data.defect;

import com.jalnolin.common.model.DefectNotification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import rx.subjects.PublishSubject;

public final class DefectRepositoryModule_ProvideDefectPublishSubjectFactory
    implements Factory<PublishSubject<List<DefectNotification>>> {
  private final DefectRepositoryModule module;

  public DefectRepositoryModule_ProvideDefectPublishSubjectFactory(DefectRepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PublishSubject<List<DefectNotification>> get() {
    return Preconditions.checkNotNull(
        module.provideDefectPublishSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishSubject<List<DefectNotification>>> create(
      DefectRepositoryModule module) {
    return new DefectRepositoryModule_ProvideDefectPublishSubjectFactory(module);
  }
}
