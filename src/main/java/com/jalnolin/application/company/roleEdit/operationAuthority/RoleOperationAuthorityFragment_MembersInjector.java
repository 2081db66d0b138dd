/*
 * Sets the fragment's mRxBus from a provider. injectMembers throws NullPointerException for a null
 * fragment, while the static injectMRxBus skips that check and writes the field directly.
 */
package com.jalnolin.application.company.roleEdit.operationAuthority;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class RoleOperationAuthorityFragment_MembersInjector implements MembersInjector<RoleOperationAuthorityFragment> {
  private final Provider<RxBus> mRxBusProvider;

  public RoleOperationAuthorityFragment_MembersInjector(Provider<RxBus> mRxBusProvider) {

    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<RoleOperationAuthorityFragment> create(Provider<RxBus> mRxBusProvider) {
    return new RoleOperationAuthorityFragment_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(RoleOperationAuthorityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so repeated injection may replace the bus with
    // another instance, depending on its binding.
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(RoleOperationAuthorityFragment instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
