/*
 * Builds EditElecTestPresenter instances for Dagger from seven collaborators held as providers.
 * The constructor stores one members injector and six providers. get pulls a fresh value from each
 * provider in a fixed order and passes them to the presenter's constructor. It then hands the new
 * presenter to the members injector, so any field or method injection runs after construction. The
 * static create method takes the same seven arguments and builds the factory from them.
 */
package com.jalnolin.application.electricaltest.editelectest;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditElecTestPresenter_Factory implements Factory<EditElecTestPresenter> {
  /**
   * Runs after construction, so anything it injects is not yet set while the presenter's
   * constructor runs.
   */
  private final MembersInjector<EditElecTestPresenter> editElecTestPresenterMembersInjector;

  private final Provider<Container> containerProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<StationsRepository> stationsRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  public EditElecTestPresenter_Factory(
      MembersInjector<EditElecTestPresenter> editElecTestPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider shows up later as a NullPointerException in get.
    assert editElecTestPresenterMembersInjector != null;
    this.editElecTestPresenterMembersInjector = editElecTestPresenterMembersInjector;
    assert containerProvider != null;
    this.containerProvider = containerProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert stationsRepositoryProvider != null;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert workOrderRepositoryProvider != null;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
  }

  @Override
  public EditElecTestPresenter get() {
    // Each call creates a new presenter and nothing is cached here, so any sharing depends on how
    // the caller scopes this factory.
    return MembersInjectors.injectMembers(
        editElecTestPresenterMembersInjector,
        new EditElecTestPresenter(
            containerProvider.get(),
            qiniuServiceProvider.get(),
            stationsRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            permissionsControllerProvider.get(),
            workOrderRepositoryProvider.get()));
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<EditElecTestPresenter> create(
      MembersInjector<EditElecTestPresenter> editElecTestPresenterMembersInjector,
      Provider<Container> containerProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<StationsRepository> stationsRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    return new EditElecTestPresenter_Factory(
        editElecTestPresenterMembersInjector,
        containerProvider,
        qiniuServiceProvider,
        stationsRepositoryProvider,
        userCompanyManagerProvider,
        permissionsControllerProvider,
        workOrderRepositoryProvider);
  }
}
