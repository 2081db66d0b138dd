/*
 * Dagger factory that builds EditInspectionPlanPresenter from one provider per constructor
 * argument. create wraps the given providers in a new factory. Each get() call asks every provider
 * for a value, constructs a new presenter with those values in constructor order, runs the members
 * injector over it and returns it.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditInspectionPlanPresenter_Factory implements Factory<EditInspectionPlanPresenter> {
  /**
   * Applied after construction to fill any injected fields or methods that the presenter declares.
   */
  private final MembersInjector<EditInspectionPlanPresenter> editInspectionPlanPresenterMembersInjector;
  private final Provider<EditInspectionPlanBean> beanProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<UserDataStore> userDataStoreProvider;
  private final Provider<InspectionRepository> inspectionRepositoryProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;

  /**
   * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise a
   * null provider fails later, when get() calls it.
   */
  public EditInspectionPlanPresenter_Factory(
      MembersInjector<EditInspectionPlanPresenter> editInspectionPlanPresenterMembersInjector,
      Provider<EditInspectionPlanBean> beanProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    assert editInspectionPlanPresenterMembersInjector != null;
    this.editInspectionPlanPresenterMembersInjector = editInspectionPlanPresenterMembersInjector;
    assert beanProvider != null;
    this.beanProvider = beanProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public EditInspectionPlanPresenter get() {
    // Builds a new presenter on every call. Whether two presenters share a bean or repositories
    // depends only on whether the providers return the same instances.
    return MembersInjectors.injectMembers(
        editInspectionPlanPresenterMembersInjector,
        new EditInspectionPlanPresenter(
            beanProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            userDataStoreProvider.get(),
            inspectionRepositoryProvider.get(),
            dataDictRepositoryProvider.get(),
            permissionsControllerProvider.get()));
  }

  /**
   * Static creator that is equivalent to the constructor; it adds no caching, so every get() on
   * the result still builds a new presenter.
   */
  public static Factory<EditInspectionPlanPresenter> create(
      MembersInjector<EditInspectionPlanPresenter> editInspectionPlanPresenterMembersInjector,
      Provider<EditInspectionPlanBean> beanProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider) {
    return new EditInspectionPlanPresenter_Factory(
        editInspectionPlanPresenterMembersInjector,
        beanProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        userDataStoreProvider,
        inspectionRepositoryProvider,
        dataDictRepositoryProvider,
        permissionsControllerProvider);
  }
}
