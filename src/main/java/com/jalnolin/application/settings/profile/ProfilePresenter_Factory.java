/*
 * Builds ProfilePresenter instances for a Dagger object graph. It holds one Provider per
 * constructor argument plus a MembersInjector. Each get() call asks every provider for a value,
 * constructs the presenter, and then runs member injection on that same object. The static create
 * method is the entry point the graph uses, and it only forwards to the constructor. No state is
 * shared between calls apart from the stored providers, so whether get() receives fresh or shared
 * dependencies depends on how each Provider is scoped.
 */
package com.jalnolin.application.settings.profile;

import android.support.v4.app.FragmentManager;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * Applied after construction, so anything it injects can rely on the constructor arguments
   * already being set.
   */
  private final MembersInjector<ProfilePresenter> profilePresenterMembersInjector;

  private final Provider<ProfileContract.View> viewProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  public ProfilePresenter_Factory(
      MembersInjector<ProfilePresenter> profilePresenterMembersInjector,
      Provider<ProfileContract.View> viewProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, on its first get().
    assert profilePresenterMembersInjector != null;
    this.profilePresenterMembersInjector = profilePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert mainRepositoryProvider != null;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Provider values are fetched in the order of the ProfilePresenter constructor parameters, and
    // injectMembers returns the same instance it was given, now with its members filled.
    return MembersInjectors.injectMembers(
        profilePresenterMembersInjector,
        new ProfilePresenter(
            viewProvider.get(),
            qiniuServiceProvider.get(),
            fragmentManagerProvider.get(),
            userDataStoreProvider.get(),
            userManagerProvider.get(),
            sysManRepositoryProvider.get(),
            mainRepositoryProvider.get()));
  }

  /**
   * Takes the same eight arguments, in the same order, as the constructor.
   */
  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> profilePresenterMembersInjector,
      Provider<ProfileContract.View> viewProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    return new ProfilePresenter_Factory(
        profilePresenterMembersInjector,
        viewProvider,
        qiniuServiceProvider,
        fragmentManagerProvider,
        userDataStoreProvider,
        userManagerProvider,
        sysManRepositoryProvider,
        mainRepositoryProvider);
  }
}
