/*
 * Builds a WorkOrderStatisticsPresenter for Dagger each time get() is called. It takes one value
 * from each of six providers and passes them to the presenter's constructor in a fixed order. It
 * then runs the members injector on the new object before returning it. The injector and providers
 * are fixed at construction, and create is only a static route to the constructor. Nothing is
 * cached here, so each get() builds a new presenter, while whether the dependencies are shared
 * depends on what the providers return.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WorkOrderStatisticsPresenter_Factory
    implements Factory<WorkOrderStatisticsPresenter> {
  /**
   * Fills the presenter's injectable fields and methods after the constructor has run, so
   * constructor arguments are always in place before member injection starts.
   */
  private final MembersInjector<WorkOrderStatisticsPresenter> workOrderStatisticsPresenterMembersInjector;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  private final Provider<PermissionsController> mPermissionsControllerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<WorkOrderStatisticsBean> beanProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  public WorkOrderStatisticsPresenter_Factory(
      MembersInjector<WorkOrderStatisticsPresenter>
          workOrderStatisticsPresenterMembersInjector,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<WorkOrderStatisticsBean> beanProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails later, when get() dereferences it.
    assert workOrderStatisticsPresenterMembersInjector != null;
    this.workOrderStatisticsPresenterMembersInjector = workOrderStatisticsPresenterMembersInjector;
    assert workOrderRepositoryProvider != null;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    assert mPermissionsControllerProvider != null;
    this.mPermissionsControllerProvider = mPermissionsControllerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert beanProvider != null;
    this.beanProvider = beanProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
  }

  @Override
  public WorkOrderStatisticsPresenter get() {
    // Each provider is asked once per call, and the arguments must stay in the constructor's
    // parameter order; every parameter has a different type, so a swap would not compile.
    return MembersInjectors.injectMembers(
        workOrderStatisticsPresenterMembersInjector,
        new WorkOrderStatisticsPresenter(
            workOrderRepositoryProvider.get(),
            mPermissionsControllerProvider.get(),
            sysManRepositoryProvider.get(),
            beanProvider.get(),
            userCompanyManagerProvider.get(),
            dataDictRepositoryProvider.get()));
  }

  /**
   * Returns the instance typed as Factory, so callers depend only on get() and not on the concrete
   * class.
   */
  public static Factory<WorkOrderStatisticsPresenter> create(
      MembersInjector<WorkOrderStatisticsPresenter>
          workOrderStatisticsPresenterMembersInjector,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<WorkOrderStatisticsBean> beanProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider) {
    return new WorkOrderStatisticsPresenter_Factory(
        workOrderStatisticsPresenterMembersInjector,
        workOrderRepositoryProvider,
        mPermissionsControllerProvider,
        sysManRepositoryProvider,
        beanProvider,
        userCompanyManagerProvider,
        dataDictRepositoryProvider);
  }
}
