/*
 * Builds RoleEventAuthorityPresenter instances for Dagger. The constructor stores one members
 * injector and four providers. Each get() call pulls a fresh value from every provider and passes
 * them to the presenter constructor in this order: role id, auth repository, events repository,
 * data dictionary repository. It then runs the members injector on the new object before returning
 * it. create() is a static shortcut to the constructor.
 */
package com.jalnolin.application.company.roleEdit.eventAuthority;

import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RoleEventAuthorityPresenter_Factory implements Factory<RoleEventAuthorityPresenter> {
  private final MembersInjector<RoleEventAuthorityPresenter> roleEventAuthorityPresenterMembersInjector;

  private final Provider<Integer> mRoleIdProvider;

  private final Provider<AuthRepository> mAuthRepositoryProvider;

  private final Provider<EventsRepository> mEventsRepositoryProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  public RoleEventAuthorityPresenter_Factory(
      MembersInjector<RoleEventAuthorityPresenter> roleEventAuthorityPresenterMembersInjector,
      Provider<Integer> mRoleIdProvider,
      Provider<AuthRepository> mAuthRepositoryProvider,
      Provider<EventsRepository> mEventsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    // Each assert rejects a null argument only when assertions are enabled; otherwise a null is
    // stored and fails later, inside get().
    assert roleEventAuthorityPresenterMembersInjector != null;
    this.roleEventAuthorityPresenterMembersInjector = roleEventAuthorityPresenterMembersInjector;
    assert mRoleIdProvider != null;
    this.mRoleIdProvider = mRoleIdProvider;
    assert mAuthRepositoryProvider != null;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    assert mEventsRepositoryProvider != null;
    this.mEventsRepositoryProvider = mEventsRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
  }

  @Override
  public RoleEventAuthorityPresenter get() {
    // Providers are asked on every call, so whether two presenters share a repository depends on
    // how each provider is bound. Field injection runs only after construction, so injected fields
    // are still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        roleEventAuthorityPresenterMembersInjector,
        new RoleEventAuthorityPresenter(
            mRoleIdProvider.get(),
            mAuthRepositoryProvider.get(),
            mEventsRepositoryProvider.get(),
            dataDictRepositoryProvider.get()));
  }

  public static Factory<RoleEventAuthorityPresenter> create(
      MembersInjector<RoleEventAuthorityPresenter> roleEventAuthorityPresenterMembersInjector,
      Provider<Integer> mRoleIdProvider,
      Provider<AuthRepository> mAuthRepositoryProvider,
      Provider<EventsRepository> mEventsRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    return new RoleEventAuthorityPresenter_Factory(
        roleEventAuthorityPresenterMembersInjector,
        mRoleIdProvider,
        mAuthRepositoryProvider,
        mEventsRepositoryProvider,
        dataDictRepositoryProvider);
  }
}
