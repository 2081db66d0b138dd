/*
 * Builds CompanyMemberManagerPresenter for Dagger. Each get call pulls a SysManRepository from its
 * provider and passes it to the injectable constructor. It then runs the members injector on the
 * new presenter before returning it.
 */
package com.jalnolin.application.company.companyMemberList;

import com.jalnolin.common.data.sysman.SysManRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CompanyMemberManagerPresenter_Factory
    implements Factory<CompanyMemberManagerPresenter> {
  private final MembersInjector<CompanyMemberManagerPresenter>
      companyMemberManagerPresenterMembersInjector;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  /**
   * Both dependencies are checked with assert, which only fires when Java assertions are enabled.
   * Without assertions a null provider fails later, inside get.
   */
  public CompanyMemberManagerPresenter_Factory(
      MembersInjector<CompanyMemberManagerPresenter> companyMemberManagerPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider) {
    assert companyMemberManagerPresenterMembersInjector != null;
    this.companyMemberManagerPresenterMembersInjector =
        companyMemberManagerPresenterMembersInjector;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
  }

  @Override
  public CompanyMemberManagerPresenter get() {
    // injectMembers returns the same presenter it was given, so member injection finishes before
    // the caller sees the object.
    return MembersInjectors.injectMembers(
        companyMemberManagerPresenterMembersInjector,
        new CompanyMemberManagerPresenter(mSysManRepositoryProvider.get()));
  }

  public static Factory<CompanyMemberManagerPresenter> create(
      MembersInjector<CompanyMemberManagerPresenter> companyMemberManagerPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider) {
    return new CompanyMemberManagerPresenter_Factory(
        companyMemberManagerPresenterMembersInjector, mSysManRepositoryProvider);
  }
}
