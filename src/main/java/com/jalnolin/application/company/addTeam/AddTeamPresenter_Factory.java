/*
 * Dagger factory for AddTeamPresenter: each get builds a new presenter from the repository
 * provider and applies the members injector to it before returning it.
 */
package com.jalnolin.application.company.addTeam;

import com.jalnolin.common.data.sysman.SysManRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddTeamPresenter_Factory implements Factory<AddTeamPresenter> {
  private final MembersInjector<AddTeamPresenter> addTeamPresenterMembersInjector;
  private final Provider<SysManRepository> mSysManRepositoryProvider;

  public AddTeamPresenter_Factory(
      MembersInjector<AddTeamPresenter> addTeamPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider) {
    // These asserts check only when Java assertions are enabled.
    assert addTeamPresenterMembersInjector != null;
    this.addTeamPresenterMembersInjector = addTeamPresenterMembersInjector;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
  }

  @Override
  public AddTeamPresenter get() {
    // injectMembers runs the injector on the new instance and returns that same instance.
    return MembersInjectors.injectMembers(
        addTeamPresenterMembersInjector,
        new AddTeamPresenter(mSysManRepositoryProvider.get()));
  }

  /**
   * Static entry point that wires the injector and repository provider into a new factory.
   */
  public static Factory<AddTeamPresenter> create(
      MembersInjector<AddTeamPresenter> addTeamPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider) {
    return new AddTeamPresenter_Factory(addTeamPresenterMembersInjector, mSysManRepositoryProvider);
  }
}
