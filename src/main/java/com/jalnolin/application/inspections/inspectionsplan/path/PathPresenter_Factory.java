/*
 * Builds a new PathPresenter on every get. It takes one value from each provider in the
 * constructor's parameter order, constructs the presenter and then runs the members injector over
 * it before returning it. The static create method is a shortcut for the constructor.
 */
package com.jalnolin.application.inspections.inspectionsplan.path;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a PathPresenter from its providers, in the constructor's order.
 */
public final class PathPresenter_Factory implements Factory<PathPresenter> {
  /**
   * Applied after construction, for any injected fields or methods of PathPresenter and its
   * superclasses.
   */
  private final MembersInjector<PathPresenter> membersInjector;
  private final Provider<PathBean> beanProvider;
  private final Provider<InspectionRepository> inspectionRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  public PathPresenter_Factory(MembersInjector<PathPresenter> membersInjector,
      Provider<PathBean> beanProvider, Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.beanProvider = beanProvider;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    this.permissionsControllerProvider = permissionsControllerProvider;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
  }

  @Override
  public PathPresenter get() {
    // Every provider is queried on every call, so their scoping (such as the PathBean's
    // per-fragment scope) decides whether presenters share an instance; nothing is cached here.
    return MembersInjectors.injectMembers(membersInjector, new PathPresenter(beanProvider.get(),
        inspectionRepositoryProvider.get(), userCompanyManagerProvider.get(),
        permissionsControllerProvider.get(), dataDictRepositoryProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor.
   */
  public static Factory<PathPresenter> create(MembersInjector<PathPresenter> membersInjector,
      Provider<PathBean> beanProvider, Provider<InspectionRepository> inspectionRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    return new PathPresenter_Factory(membersInjector, beanProvider, inspectionRepositoryProvider,
        userCompanyManagerProvider, permissionsControllerProvider, dataDictRepositoryProvider);
  }
}
