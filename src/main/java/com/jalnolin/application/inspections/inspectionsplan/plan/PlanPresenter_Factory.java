/*
 * Creates PlanPresenter instances for Dagger from one provider per constructor argument plus a
 * members injector. create only stores the providers. Each get call asks every provider for a
 * value, passes the values in constructor order, and runs the members injector on the new
 * presenter before returning it.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlanPresenter_Factory implements Factory<PlanPresenter> {
  private final MembersInjector<PlanPresenter> planPresenterMembersInjector;
  private final Provider<Application> applicationProvider;
  private final Provider<PlanBean> beanProvider;
  private final Provider<InspectionRepository> inspectionRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  public PlanPresenter_Factory(MembersInjector<PlanPresenter> planPresenterMembersInjector, 
      Provider<Application> applicationProvider, 
      Provider<PlanBean> beanProvider, 
      Provider<InspectionRepository> inspectionRepositoryProvider, 
      Provider<UserCompanyManager> userCompanyManagerProvider, 
      Provider<PermissionsController> permissionsControllerProvider, 
      Provider<DataDictRepository> dataDictRepositoryProvider) {  
    // The null checks are asserts, so they run only when the JVM has assertions enabled. With
    // assertions off, a null provider fails later, in get.
    assert planPresenterMembersInjector != null;
    this.planPresenterMembersInjector = planPresenterMembersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert beanProvider != null;
    this.beanProvider = beanProvider;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
  }

  @Override
  public PlanPresenter get() {
    // Builds a new PlanPresenter on each call. Any sharing, such as the single PlanBean, comes
    // from the providers and not from this factory.
    return MembersInjectors.injectMembers(
        planPresenterMembersInjector, 
        new PlanPresenter(
            applicationProvider.get(), 
            beanProvider.get(), 
            inspectionRepositoryProvider.get(), 
            userCompanyManagerProvider.get(), 
            permissionsControllerProvider.get(), 
            dataDictRepositoryProvider.get()));
  }

  /**
   * No dependency is fetched here; the providers are first asked for values in get.
   */
  public static Factory<PlanPresenter> create(MembersInjector<PlanPresenter> planPresenterMembersInjector, 
      Provider<Application> applicationProvider, 
      Provider<PlanBean> beanProvider, 
      Provider<InspectionRepository> inspectionRepositoryProvider, 
      Provider<UserCompanyManager> userCompanyManagerProvider, 
      Provider<PermissionsController> permissionsControllerProvider, 
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    return new PlanPresenter_Factory(
        planPresenterMembersInjector, 
        applicationProvider, 
        beanProvider, 
        inspectionRepositoryProvider, 
        userCompanyManagerProvider, 
        permissionsControllerProvider, 
        dataDictRepositoryProvider);
  }
}
