/*
 * Supplies SmartNodePresenter instances to the dependency graph. Each call to get pulls a value
 * from every provider and builds a new presenter through its constructor, passing the values in
 * the same order. It then runs the members injector over the presenter before returning it, so
 * field or method injection happens after construction. Providers are read on every get, not when
 * the factory is made, so each provider's own scoping decides whether dependencies are shared
 * between presenters. The constructor only stores the providers.
 */
package com.jalnolin.application.station.smartnode;

import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SmartNodePresenter_Factory implements Factory<SmartNodePresenter> {
  private final MembersInjector<SmartNodePresenter> smartNodePresenterMembersInjector;

  private final Provider<SmartNodeBean> beanProvider;

  private final Provider<PhyNodeRepository> phyNodeRepositoryProvider;

  private final Provider<RealDataRepository> realDataRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  public SmartNodePresenter_Factory(
      MembersInjector<SmartNodePresenter> smartNodePresenterMembersInjector,
      Provider<SmartNodeBean> beanProvider,
      Provider<PhyNodeRepository> phyNodeRepositoryProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    // These null checks are Java assert statements and run only when assertions are enabled.
    assert smartNodePresenterMembersInjector != null;
    this.smartNodePresenterMembersInjector = smartNodePresenterMembersInjector;
    assert beanProvider != null;
    this.beanProvider = beanProvider;
    assert phyNodeRepositoryProvider != null;
    this.phyNodeRepositoryProvider = phyNodeRepositoryProvider;
    assert realDataRepositoryProvider != null;
    this.realDataRepositoryProvider = realDataRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public SmartNodePresenter get() {
    // Construction comes before member injection, so injected members are not yet set while the
    // presenter constructor runs.
    return MembersInjectors.injectMembers(
        smartNodePresenterMembersInjector,
        new SmartNodePresenter(
            beanProvider.get(),
            phyNodeRepositoryProvider.get(),
            realDataRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get()));
  }

  /**
   * Static shortcut that returns a new factory built from the same six arguments.
   */
  public static Factory<SmartNodePresenter> create(
      MembersInjector<SmartNodePresenter> smartNodePresenterMembersInjector,
      Provider<SmartNodeBean> beanProvider,
      Provider<PhyNodeRepository> phyNodeRepositoryProvider,
      Provider<RealDataRepository> realDataRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new SmartNodePresenter_Factory(
        smartNodePresenterMembersInjector,
        beanProvider,
        phyNodeRepositoryProvider,
        realDataRepositoryProvider,
        userCompanyManagerProvider,
        permissionsControllerProvider);
  }
}
