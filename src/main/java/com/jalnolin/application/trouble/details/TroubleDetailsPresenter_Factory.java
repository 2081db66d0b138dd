/*
 * Builds TroubleDetailsPresenter for Dagger from one Provider per constructor argument plus a
 * MembersInjector. Each get() call asks every provider for a value, constructs a new presenter
 * with those values in constructor order and then runs member injection on it. create is a static
 * shortcut to the constructor that returns the result typed as Factory.
 */
package com.jalnolin.application.trouble.details;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TroubleDetailsPresenter_Factory implements Factory<TroubleDetailsPresenter> {
  private final MembersInjector<TroubleDetailsPresenter> troubleDetailsPresenterMembersInjector;

  private final Provider<Container> containerProvider;

  private final Provider<TroubleRepository> troubleRepositoryProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<Application> contextProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public TroubleDetailsPresenter_Factory(
      MembersInjector<TroubleDetailsPresenter> troubleDetailsPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<TroubleRepository> troubleRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Application> contextProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    // Otherwise a null provider shows up later as a NullPointerException inside get().
    assert troubleDetailsPresenterMembersInjector != null;
    this.troubleDetailsPresenterMembersInjector = troubleDetailsPresenterMembersInjector;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert troubleRepositoryProvider != null;
    this.troubleRepositoryProvider = troubleRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  @Override
  public TroubleDetailsPresenter get() {
    // Providers are asked again on every call, so whether two presenters share a Container or
    // repository depends on how those providers are scoped, not on this factory. The argument
    // order must match the presenter constructor: container, trouble repository, Qiniu service,
    // data dictionary, permissions, context and company manager.
    return MembersInjectors.injectMembers(
        troubleDetailsPresenterMembersInjector,
        new TroubleDetailsPresenter(
            containerProvider.get(),
            troubleRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            dataDictRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            contextProvider.get(),
            userCompanyManagerProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and returns the new factory typed as Factory.
   */
  public static Factory<TroubleDetailsPresenter> create(
      MembersInjector<TroubleDetailsPresenter> troubleDetailsPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<TroubleRepository> troubleRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Application> contextProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new TroubleDetailsPresenter_Factory(
        troubleDetailsPresenterMembersInjector,
        containerProvider,
        troubleRepositoryProvider,
        qiniuServiceProvider,
        dataDictRepositoryProvider,
        permissionsControllerProvider,
        contextProvider,
        userCompanyManagerProvider);
  }
}
