/*
 * Builds a RoleTreeEventEditPresenter on demand from four Dagger providers: a role id, an auth
 * repository, an events repository and a data dictionary repository. The constructor only stores
 * the providers. Each get call asks every provider for its value at that moment and passes the
 * values to a new presenter, so every call returns a separate instance.
 */
package com.jalnolin.application.company.evt;

import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoleTreeEventEditPresenter_Factory implements Factory<RoleTreeEventEditPresenter> {
  private final Provider<Integer> mRoleIdProvider;

  private final Provider<AuthRepository> mAuthRepositoryProvider;

  private final Provider<EventsRepository> mEventsRepositoryProvider;

  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  public RoleTreeEventEditPresenter_Factory(
          Provider<Integer> mRoleIdProvider,
          Provider<AuthRepository> mAuthRepositoryProvider,
          Provider<EventsRepository> mEventsRepositoryProvider,
          Provider<DataDictRepository> mDataDictRepositoryProvider) {  
    // These asserts reject a null provider only when the JVM runs with assertions enabled;
    // otherwise a null is stored and the failure surfaces at the first get call.
    assert mRoleIdProvider != null;
    this.mRoleIdProvider = mRoleIdProvider;
    assert mAuthRepositoryProvider != null;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    assert mEventsRepositoryProvider != null;
    this.mEventsRepositoryProvider = mEventsRepositoryProvider;
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
  }

  @Override
  public RoleTreeEventEditPresenter get() {  
    // The argument order must match the presenter's constructor: role id, auth, events, then data
    // dictionary.
    return new RoleTreeEventEditPresenter(
        mRoleIdProvider.get(), mAuthRepositoryProvider.get(), mEventsRepositoryProvider.get(), mDataDictRepositoryProvider.get());
  }

  public static Factory<RoleTreeEventEditPresenter> create(
        Provider<Integer> mRoleIdProvider,
        Provider<AuthRepository> mAuthRepositoryProvider,
        Provider<EventsRepository> mEventsRepositoryProvider,
        Provider<DataDictRepository> mDataDictRepositoryProvider) {  
    return new RoleTreeEventEditPresenter_Factory(mRoleIdProvider, mAuthRepositoryProvider, mEventsRepositoryProvider, mDataDictRepositoryProvider);
  }
}
