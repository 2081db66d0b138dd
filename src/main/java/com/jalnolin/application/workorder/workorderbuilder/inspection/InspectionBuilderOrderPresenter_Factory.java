/*
 * Builds InspectionBuilderOrderPresenter for Dagger. The factory holds one Provider per
 * constructor argument plus a MembersInjector. Each get() call asks every provider for a value,
 * constructs a new presenter with those values in constructor order, and then runs the members
 * injector on it. The static create method only wraps the constructor. Whether the providers
 * return shared or new instances is decided by the providers, not here.
 */
package com.jalnolin.application.workorder.workorderbuilder.inspection;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InspectionBuilderOrderPresenter_Factory implements Factory<InspectionBuilderOrderPresenter> {
  private final MembersInjector<InspectionBuilderOrderPresenter>
      inspectionBuilderOrderPresenterMembersInjector;
  /**
   * Providers are stored rather than values, so each get() reads every provider again.
   */
  private final Provider<InspectionBuilderContainer> beanProvider;
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<Application> contextProvider;
  private final Provider<SysUser> sysUserProvider;
  private final Provider<InspectionRepository> inspectionRepositoryProvider;

  public InspectionBuilderOrderPresenter_Factory(
      MembersInjector<InspectionBuilderOrderPresenter>
          inspectionBuilderOrderPresenterMembersInjector,
      Provider<InspectionBuilderContainer> beanProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled,
    // for example with -ea. Otherwise a null provider shows up later as a NullPointerException in
    // get().
    assert inspectionBuilderOrderPresenterMembersInjector != null;
    this.inspectionBuilderOrderPresenterMembersInjector =
        inspectionBuilderOrderPresenterMembersInjector;
    assert beanProvider != null;
    this.beanProvider = beanProvider;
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
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sysUserProvider != null;
    this.sysUserProvider = sysUserProvider;
    assert inspectionRepositoryProvider != null;
    this.inspectionRepositoryProvider = inspectionRepositoryProvider;
  }

  @Override
  public InspectionBuilderOrderPresenter get() {
    // Every argument has a distinct type, so if the presenter constructor's parameter order
    // changes, this call fails to compile instead of passing wrong values. injectMembers returns
    // the same presenter once it has been injected.
    return MembersInjectors.injectMembers(
        inspectionBuilderOrderPresenterMembersInjector,
        new InspectionBuilderOrderPresenter(
            beanProvider.get(),
            workOrderRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            dataDictRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            contextProvider.get(),
            sysUserProvider.get(),
            inspectionRepositoryProvider.get()));
  }

  /**
   * Static entry point that returns a new factory. It goes through the constructor, so the same
   * assertions apply.
   */
  public static Factory<InspectionBuilderOrderPresenter> create(
      MembersInjector<InspectionBuilderOrderPresenter>
          inspectionBuilderOrderPresenterMembersInjector,
      Provider<InspectionBuilderContainer> beanProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider,
      Provider<InspectionRepository> inspectionRepositoryProvider) {
    return new InspectionBuilderOrderPresenter_Factory(
        inspectionBuilderOrderPresenterMembersInjector,
        beanProvider,
        workOrderRepositoryProvider,
        qiniuServiceProvider,
        dataDictRepositoryProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        contextProvider,
        sysUserProvider,
        inspectionRepositoryProvider);
  }
}
