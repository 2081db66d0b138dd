/*
 * Creates a new ElecTestBuilderOrderPresenter on each get call. It keeps one provider per
 * constructor argument plus a members injector. get pulls a value from every provider in
 * constructor order, builds the presenter, and passes it to the members injector before returning
 * it. The static create method is the entry point and only wraps the constructor.
 */
package com.jalnolin.application.workorder.workorderbuilder.electest;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ElecTestBuilderOrderPresenter_Factory implements Factory<ElecTestBuilderOrderPresenter> {
  /**
   * Applied after construction, so any injected fields or methods of the presenter are filled on
   * the finished instance.
   */
  private final MembersInjector<ElecTestBuilderOrderPresenter> elecTestBuilderOrderPresenterMembersInjector;

  private final Provider<ElecTestBuilderContainer> mContainerProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<SysUser> sysUserProvider;

  /**
   * Each assert rejects a null argument only when assertions are enabled at run time. Otherwise a
   * null is stored and causes a NullPointerException when get calls it.
   */
  public ElecTestBuilderOrderPresenter_Factory(
      MembersInjector<ElecTestBuilderOrderPresenter> elecTestBuilderOrderPresenterMembersInjector,
      Provider<ElecTestBuilderContainer> mContainerProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider) {
    assert elecTestBuilderOrderPresenterMembersInjector != null;
    this.elecTestBuilderOrderPresenterMembersInjector = elecTestBuilderOrderPresenterMembersInjector;
    assert mContainerProvider != null;
    this.mContainerProvider = mContainerProvider;
    assert workOrderRepositoryProvider != null;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert vehicleRepositoryProvider != null;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sysUserProvider != null;
    this.sysUserProvider = sysUserProvider;
  }

  /**
   * Each provider is called again on every call, so whether dependencies are shared depends on
   * their own scope. The presenter itself is never cached here.
   */
  @Override
  public ElecTestBuilderOrderPresenter get() {
    return MembersInjectors.injectMembers(
        elecTestBuilderOrderPresenterMembersInjector,
        new ElecTestBuilderOrderPresenter(
            mContainerProvider.get(),
            workOrderRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            dataDictRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            vehicleRepositoryProvider.get(),
            contextProvider.get(),
            sysUserProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and returns the factory typed as Factory, so
   * callers depend only on that interface.
   */
  public static Factory<ElecTestBuilderOrderPresenter> create(
      MembersInjector<ElecTestBuilderOrderPresenter> elecTestBuilderOrderPresenterMembersInjector,
      Provider<ElecTestBuilderContainer> mContainerProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider) {
    return new ElecTestBuilderOrderPresenter_Factory(
        elecTestBuilderOrderPresenterMembersInjector,
        mContainerProvider,
        workOrderRepositoryProvider,
        qiniuServiceProvider,
        dataDictRepositoryProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        vehicleRepositoryProvider,
        contextProvider,
        sysUserProvider);
  }
}
