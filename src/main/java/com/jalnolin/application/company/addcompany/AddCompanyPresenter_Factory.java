/*
 * Builds AddCompanyPresenter instances on request from one provider per constructor argument plus
 * a members injector. Each get() call pulls a fresh value from every provider, constructs a new
 * presenter and then runs the members injector on it before returning it. Nothing is cached, so
 * every call yields a separate presenter unless the caller wraps this factory in its own scoping.
 * The static create method is an equivalent shortcut for the constructor.
 */
package com.jalnolin.application.company.addcompany;

import android.support.v4.app.FragmentManager;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddCompanyPresenter_Factory implements Factory<AddCompanyPresenter> {
  /**
   * Applied to each new presenter after construction, filling any injected fields or methods it
   * declares.
   */
  private final MembersInjector<AddCompanyPresenter> addCompanyPresenterMembersInjector;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  /**
   * These boxed values are unboxed into the constructor's int and long parameters, so a provider
   * that returns null makes get() throw NullPointerException.
   */
  private final Provider<Integer> appTypeProvider;

  private final Provider<Long> userIdProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public AddCompanyPresenter_Factory(
      MembersInjector<AddCompanyPresenter> addCompanyPresenterMembersInjector,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<Integer> appTypeProvider,
      Provider<Long> userIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, when get() calls it.
    assert addCompanyPresenterMembersInjector != null;
    this.addCompanyPresenterMembersInjector = addCompanyPresenterMembersInjector;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public AddCompanyPresenter get() {
    // Arguments follow the presenter constructor's parameter order exactly, so a change to that
    // constructor must be mirrored here and in the fields above.
    return MembersInjectors.injectMembers(
        addCompanyPresenterMembersInjector,
        new AddCompanyPresenter(
            qiniuServiceProvider.get(),
            sysManRepositoryProvider.get(),
            fragmentManagerProvider.get(),
            permissionsControllerProvider.get(),
            mainRepositoryProvider.get(),
            appTypeProvider.get(),
            userIdProvider.get(),
            userCompanyManagerProvider.get()));
  }

  /**
   * Same as calling the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<AddCompanyPresenter> create(
      MembersInjector<AddCompanyPresenter> addCompanyPresenterMembersInjector,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<Integer> appTypeProvider,
      Provider<Long> userIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new AddCompanyPresenter_Factory(
        addCompanyPresenterMembersInjector,
        qiniuServiceProvider,
        sysManRepositoryProvider,
        fragmentManagerProvider,
        permissionsControllerProvider,
        mainRepositoryProvider,
        appTypeProvider,
        userIdProvider,
        userCompanyManagerProvider);
  }
}
