/*
 * Builds DefectManagerImpl instances for Dagger. It keeps one Provider per constructor argument,
 * and on each get() it asks every provider for a value and passes the values to the constructor in
 * parameter order. create() is a static shortcut to the same constructor.
 */
package com.jalnolin.common.app.service.core.message.backups;

import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.DefectNotification;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

import rx.subjects.PublishSubject;

public final class DefectManagerImpl_Factory implements Factory<DefectManagerImpl> {
  private final Provider<CoreService> serviceProvider;

  private final Provider<UserDatabaseHelper> databaseHelperProvider;

  private final Provider<PublishSubject<List<DefectNotification>>> defectPublishSubjectProvider;

  private final Provider<RxBus> rxBusProvider;

  public DefectManagerImpl_Factory(
      Provider<CoreService> serviceProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider,
      Provider<PublishSubject<List<DefectNotification>>> defectPublishSubjectProvider,
      Provider<RxBus> rxBusProvider) {
    // These assert checks run only when assertions are enabled; otherwise a null provider is
    // stored and only fails with a NullPointerException on the first get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert defectPublishSubjectProvider != null;
    this.defectPublishSubjectProvider = defectPublishSubjectProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public DefectManagerImpl get() {
    // Nothing is cached here, so each get() builds a new manager from values newly requested from
    // the providers.
    return new DefectManagerImpl(
        serviceProvider.get(),
        databaseHelperProvider.get(),
        defectPublishSubjectProvider.get(),
        rxBusProvider.get());
  }

  public static Factory<DefectManagerImpl> create(
      Provider<CoreService> serviceProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider,
      Provider<PublishSubject<List<DefectNotification>>> defectPublishSubjectProvider,
      Provider<RxBus> rxBusProvider) {
    // Same result as the public constructor, returned as the Factory interface type.
    return new DefectManagerImpl_Factory(
        serviceProvider, databaseHelperProvider, defectPublishSubjectProvider, rxBusProvider);
  }
}
