/*
 * Builds OrderListPresenter instances for dependency injection, holding one Provider per
 * constructor argument plus a members injector. Each get call pulls a value from every provider,
 * constructs a new presenter and passes it through the members injector before returning it.
 * create is a static shortcut to the constructor with the same arguments.
 */
package com.jalnolin.application.workorder.orderlist;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final MembersInjector<OrderListPresenter> orderListPresenterMembersInjector;

  private final Provider<WorkOrderRepository> mWorkOrderRepositoryProvider;

  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  /**
   * Supplies the user id; the presenter constructor takes a primitive long, so the boxed value is
   * unboxed inside get.
   */
  private final Provider<Long> mUserIdProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  public OrderListPresenter_Factory(
      MembersInjector<OrderListPresenter> orderListPresenterMembersInjector,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<SysManRepository> sysManRepositoryProvider) {
    // These asserts only fire when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails later, when get calls it.
    assert orderListPresenterMembersInjector != null;
    this.orderListPresenterMembersInjector = orderListPresenterMembersInjector;
    assert workOrderRepositoryProvider != null;
    this.mWorkOrderRepositoryProvider = workOrderRepositoryProvider;
    assert dataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = dataDictRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.mUserIdProvider = userIdProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
  }

  @Override
  public OrderListPresenter get() {
    // Creates a new presenter on every call, since nothing in this class caches it. The members
    // injector runs after the constructor, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        orderListPresenterMembersInjector,
        new OrderListPresenter(
            mWorkOrderRepositoryProvider.get(),
            mDataDictRepositoryProvider.get(),
            mUserCompanyManagerProvider.get(),
            mUserIdProvider.get(),
            permissionsControllerProvider.get(),
            sysManRepositoryProvider.get()));
  }

  public static Factory<OrderListPresenter> create(
      MembersInjector<OrderListPresenter> orderListPresenterMembersInjector,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<SysManRepository> sysManRepositoryProvider) {
    return new OrderListPresenter_Factory(
        orderListPresenterMembersInjector,
        workOrderRepositoryProvider,
        dataDictRepositoryProvider,
        userCompanyManagerProvider,
        userIdProvider,
        permissionsControllerProvider,
        sysManRepositoryProvider);
  }
}
