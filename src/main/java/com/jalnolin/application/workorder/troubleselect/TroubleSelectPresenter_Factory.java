/*
 * Dagger factory for TroubleSelectPresenter. Each get() pulls a fresh value from every provider,
 * passes them to the presenter's constructor in the order it declares, and then applies the
 * members injector to the new instance before returning it. The static create method only wraps
 * the constructor, so callers can build the factory from the seven providers without naming the
 * class.
 */
package com.jalnolin.application.workorder.troubleselect;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TroubleSelectPresenter_Factory implements Factory<TroubleSelectPresenter> {
  /**
   * Run after construction so that any injectable fields or methods on the presenter are set
   * before it is returned.
   */
  private final MembersInjector<TroubleSelectPresenter> troubleSelectPresenterMembersInjector;
  /**
   * Whatever this provider returns becomes the presenter's Container; with TroubleSelectModule
   * that is the module's single shared instance.
   */
  private final Provider<Container> containerProvider;
  private final Provider<ObjectModelRepository> objectModelRepositoryProvider;
  private final Provider<TroubleRepository> troubleRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<Application> applicationProvider;

  public TroubleSelectPresenter_Factory(
      MembersInjector<TroubleSelectPresenter> troubleSelectPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<ObjectModelRepository> objectModelRepositoryProvider,
      Provider<TroubleRepository> troubleRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Application> applicationProvider) {
    // These null checks only take effect when JVM assertions are enabled; otherwise a null
    // provider only fails once get() is called.
    assert troubleSelectPresenterMembersInjector != null;
    this.troubleSelectPresenterMembersInjector = troubleSelectPresenterMembersInjector;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert objectModelRepositoryProvider != null;
    this.objectModelRepositoryProvider = objectModelRepositoryProvider;
    assert troubleRepositoryProvider != null;
    this.troubleRepositoryProvider = troubleRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No instance is cached here, so each call builds a new presenter and calls get() on every
   * provider again; any reuse depends on the providers' own scoping.
   */
  @Override
  public TroubleSelectPresenter get() {
    return MembersInjectors.injectMembers(
        troubleSelectPresenterMembersInjector,
        new TroubleSelectPresenter(
            containerProvider.get(),
            objectModelRepositoryProvider.get(),
            troubleRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            dataDictRepositoryProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor and passes them through
   * unchanged.
   */
  public static Factory<TroubleSelectPresenter> create(
      MembersInjector<TroubleSelectPresenter> troubleSelectPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<ObjectModelRepository> objectModelRepositoryProvider,
      Provider<TroubleRepository> troubleRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new TroubleSelectPresenter_Factory(
        troubleSelectPresenterMembersInjector,
        containerProvider,
        objectModelRepositoryProvider,
        troubleRepositoryProvider,
        userCompanyManagerProvider,
        dataDictRepositoryProvider,
        applicationProvider);
  }
}
