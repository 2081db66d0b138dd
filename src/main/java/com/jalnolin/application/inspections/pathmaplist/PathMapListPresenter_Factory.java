/*
 * Builds PathMapListPresenter objects for Dagger. Each get() call pulls one value from each of the
 * five providers, constructs the presenter, then runs the members injector on it and returns it.
 * The static create() builds the factory from the same providers. No presenter is cached, so each
 * get() call returns a new presenter. Presenters share a Container only when the container
 * provider returns one, as PathMapListModule does.
 */
package com.jalnolin.application.inspections.pathmaplist;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PathMapListPresenter_Factory implements Factory<PathMapListPresenter> {
  private final MembersInjector<PathMapListPresenter> pathMapListPresenterMembersInjector;

  /**
   * Source of the Container passed first to the presenter constructor.
   */
  private final Provider<Container> containerProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<InspectionRepository> inspectionRepositoryProvider;

  public PathMapListPresenter_Factory(
      MembersInjector<PathMapListPresenter> pathMapListPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider surfaces as
    // a NullPointerException inside get().
    assert pathMapListPresenterMembersInjector != null;
    this.pathMapListPresenterMembersInjector = pathMapListPresenterMembersInjector;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  @Override
  public PathMapListPresenter get() {
    // The argument order must match the PathMapListPresenter constructor: container, data
    // dictionary, permissions, user-company manager, inspection repository. Member injection runs
    // after construction.
    return MembersInjectors.injectMembers(
        pathMapListPresenterMembersInjector,
        new PathMapListPresenter(
            containerProvider.get(),
            dataDictRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            userCompanyManagerProvider.get(),
            inspectionRepositoryProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, taking the same six arguments in the same
   * order.
   */
  public static Factory<PathMapListPresenter> create(
      MembersInjector<PathMapListPresenter> pathMapListPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider) {
    return new PathMapListPresenter_Factory(
        pathMapListPresenterMembersInjector,
        containerProvider,
        dataDictRepositoryProvider,
        permissionsControllerProvider,
        userCompanyManagerProvider,
        inspectionRepositoryProvider);
  }
}
