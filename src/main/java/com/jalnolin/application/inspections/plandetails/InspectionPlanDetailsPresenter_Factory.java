/*
 * Builds InspectionPlanDetailsPresenter for Dagger. It keeps one Provider per constructor argument
 * plus a MembersInjector, and each get call pulls values from the providers, constructs the
 * presenter and then runs member injection on it. The static create method is a shorthand for the
 * constructor that returns the Factory interface type.
 */
package com.jalnolin.application.inspections.plandetails;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionPlanDetailsPresenter_Factory implements Factory<InspectionPlanDetailsPresenter> {
  /**
   * Applied after construction to fill any injected fields; constructor arguments come from the
   * providers below.
   */
  private final MembersInjector<InspectionPlanDetailsPresenter> inspectionPlanDetailsPresenterMembersInjector;
  private final Provider<InspectionPlanDetailsBean> beanProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<InspectionRepository> inspectionRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;

  public InspectionPlanDetailsPresenter_Factory(
      MembersInjector<InspectionPlanDetailsPresenter> inspectionPlanDetailsPresenterMembersInjector,
      Provider<InspectionPlanDetailsBean> beanProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {  
    // These checks run only when assertions are enabled; without them a null provider fails later,
    // inside get.
    assert inspectionPlanDetailsPresenterMembersInjector != null;
    this.inspectionPlanDetailsPresenterMembersInjector = inspectionPlanDetailsPresenterMembersInjector;
    assert beanProvider != null;
    this.beanProvider = beanProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
  }

  @Override
  public InspectionPlanDetailsPresenter get() {    
    // Every call asks each provider again, so whether presenters share instances depends on the
    // providers' scopes.
    return MembersInjectors.injectMembers(inspectionPlanDetailsPresenterMembersInjector, new InspectionPlanDetailsPresenter(
        beanProvider.get(), dataDictRepositoryProvider.get(), inspectionRepositoryProvider.get(), userCompanyManagerProvider.get(), permissionsControllerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<InspectionPlanDetailsPresenter> create(
      MembersInjector<InspectionPlanDetailsPresenter> inspectionPlanDetailsPresenterMembersInjector,
      Provider<InspectionPlanDetailsBean> beanProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider) {  
    return new InspectionPlanDetailsPresenter_Factory(inspectionPlanDetailsPresenterMembersInjector, beanProvider, dataDictRepositoryProvider, inspectionRepositoryProvider, userCompanyManagerProvider, permissionsControllerProvider);
  }
}
