/*
 * Dagger factory that creates a new TroubleHistoryPresenter on every get call. It holds one
 * Provider per constructor dependency plus a members injector, resolves the providers in
 * constructor parameter order, and runs the members injector on the built presenter before
 * returning it. Whether presenters share a Container depends on the binding behind
 * containerProvider, not on this class.
 */
package com.jalnolin.application.trouble.historysearch;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TroubleHistoryPresenter_Factory implements Factory<TroubleHistoryPresenter> {
  /**
   * Applied to each presenter after construction, covering any injected fields or methods outside
   * the constructor.
   */
  private final MembersInjector<TroubleHistoryPresenter> troubleHistoryPresenterMembersInjector;
  /**
   * Each provider is asked anew on every get, so whether returned objects are shared is decided by
   * the provider, not here.
   */
  private final Provider<Container> containerProvider;
  private final Provider<TroubleRepository> troubleRepositoryProvider;
  private final Provider<DevicesRepository> devicesRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<Application> contextProvider;
  private final Provider<ObjectModelRepository> objectModelRepositoryProvider;

  public TroubleHistoryPresenter_Factory(
      MembersInjector<TroubleHistoryPresenter> troubleHistoryPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<TroubleRepository> troubleRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<ObjectModelRepository> objectModelRepositoryProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and surfaces as a NullPointerException in get.
    assert troubleHistoryPresenterMembersInjector != null;
    this.troubleHistoryPresenterMembersInjector = troubleHistoryPresenterMembersInjector;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert troubleRepositoryProvider != null;
    this.troubleRepositoryProvider = troubleRepositoryProvider;
    assert devicesRepositoryProvider != null;
    this.devicesRepositoryProvider = devicesRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert objectModelRepositoryProvider != null;
    this.objectModelRepositoryProvider = objectModelRepositoryProvider;
  }

  @Override
  public TroubleHistoryPresenter get() {  
    // Every dependency is fetched before the presenter is constructed, and injectMembers returns
    // that same presenter after injecting it; a provider that throws leaves no presenter created.
    return MembersInjectors.injectMembers(
        troubleHistoryPresenterMembersInjector,
        new TroubleHistoryPresenter(
            containerProvider.get(), 
            troubleRepositoryProvider.get(), 
            devicesRepositoryProvider.get(), 
            userCompanyManagerProvider.get(), 
            permissionsControllerProvider.get(), 
            dataDictRepositoryProvider.get(), 
            contextProvider.get(), 
            objectModelRepositoryProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor; no provider is called until the first get.
   */
  public static Factory<TroubleHistoryPresenter> create(
      MembersInjector<TroubleHistoryPresenter> troubleHistoryPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<TroubleRepository> troubleRepositoryProvider,
      Provider<DevicesRepository> devicesRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<ObjectModelRepository> objectModelRepositoryProvider) {  
    return new TroubleHistoryPresenter_Factory(
        troubleHistoryPresenterMembersInjector,
        containerProvider,
        troubleRepositoryProvider,
        devicesRepositoryProvider,
        userCompanyManagerProvider,
        permissionsControllerProvider,
        dataDictRepositoryProvider,
        contextProvider,
        objectModelRepositoryProvider);
  }
}
