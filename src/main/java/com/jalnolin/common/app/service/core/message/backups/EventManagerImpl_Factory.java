/*
 * Builds EventManagerImpl instances for Dagger. It holds one Provider for each of the five
 * constructor arguments, and each get() asks every provider for a value and calls the constructor
 * with them in parameter order. The static create() method wraps the constructor so callers can
 * obtain the factory as the Factory interface type.
 */
package com.jalnolin.common.app.service.core.message.backups;

import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.HisEvent;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

import rx.subjects.PublishSubject;

public final class EventManagerImpl_Factory implements Factory<EventManagerImpl> {
  private final Provider<CoreService> serviceProvider;

  private final Provider<UserDatabaseHelper> databaseHelperProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<PublishSubject<List<HisEvent>>> eventPublishSubjectProvider;

  private final Provider<RxBus> rxBusProvider;

  public EventManagerImpl_Factory(
      Provider<CoreService> serviceProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<PublishSubject<List<HisEvent>>> eventPublishSubjectProvider,
      Provider<RxBus> rxBusProvider) {
    // The assert statements check only when assertions are enabled. Without them a null provider
    // is accepted here and only fails with a NullPointerException when get() calls it.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert eventPublishSubjectProvider != null;
    this.eventPublishSubjectProvider = eventPublishSubjectProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public EventManagerImpl get() {
    // Nothing is cached, so each call returns a new manager built from values newly requested from
    // the five providers, including the DataDictRepository.
    return new EventManagerImpl(
        serviceProvider.get(),
        databaseHelperProvider.get(),
        dataDictRepositoryProvider.get(),
        eventPublishSubjectProvider.get(),
        rxBusProvider.get());
  }

  public static Factory<EventManagerImpl> create(
      Provider<CoreService> serviceProvider,
      Provider<UserDatabaseHelper> databaseHelperProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<PublishSubject<List<HisEvent>>> eventPublishSubjectProvider,
      Provider<RxBus> rxBusProvider) {
    // Forwards the arguments unchanged and in the same order to the constructor.
    return new EventManagerImpl_Factory(
        serviceProvider,
        databaseHelperProvider,
        dataDictRepositoryProvider,
        eventPublishSubjectProvider,
        rxBusProvider);
  }
}
