/*
 * Builds DefectBuilderOrderPresenter instances from one Provider per constructor argument plus a
 * MembersInjector. The static create method and the constructor only store these. Each get call
 * pulls a value from every provider, constructs a new presenter, then runs member injection on it
 * before returning it. The providers must be passed in the same order as the presenter
 * constructor's parameters, since get forwards them positionally.
 */
package com.jalnolin.application.workorder.workorderbuilder.defect;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefectBuilderOrderPresenter_Factory implements Factory<DefectBuilderOrderPresenter> {
  /**
   * Applied after construction, so members it injects are set only once the presenter constructor
   * has finished.
   */
  private final MembersInjector<DefectBuilderOrderPresenter> defectBuilderOrderPresenterMembersInjector;

  /**
   * Supplies the presenter's first constructor argument, the shared defect builder container.
   */
  private final Provider<DefectBuilderContainer> beanProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<DefectRepository> defectRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<SysUser> sysUserProvider;

  public DefectBuilderOrderPresenter_Factory(
      MembersInjector<DefectBuilderOrderPresenter> defectBuilderOrderPresenterMembersInjector,
      Provider<DefectBuilderContainer> beanProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider) {
    // These checks reject null providers only when the JVM runs with assertions enabled. Otherwise
    // a null surfaces later as a NullPointerException inside get.
    assert defectBuilderOrderPresenterMembersInjector != null;
    this.defectBuilderOrderPresenterMembersInjector = defectBuilderOrderPresenterMembersInjector;
    assert beanProvider != null;
    this.beanProvider = beanProvider;
    assert workOrderRepositoryProvider != null;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert defectRepositoryProvider != null;
    this.defectRepositoryProvider = defectRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sysUserProvider != null;
    this.sysUserProvider = sysUserProvider;
  }

  @Override
  public DefectBuilderOrderPresenter get() {
    // Calls every provider on each invocation, in the constructor's parameter order, and returns
    // the presenter that injectMembers passes back.
    return MembersInjectors.injectMembers(
        defectBuilderOrderPresenterMembersInjector,
        new DefectBuilderOrderPresenter(
            beanProvider.get(),
            workOrderRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            dataDictRepositoryProvider.get(),
            defectRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            contextProvider.get(),
            sysUserProvider.get()));
  }

  /**
   * Static entry point taking the same arguments as the constructor, returned under the Factory
   * interface type.
   */
  public static Factory<DefectBuilderOrderPresenter> create(
      MembersInjector<DefectBuilderOrderPresenter> defectBuilderOrderPresenterMembersInjector,
      Provider<DefectBuilderContainer> beanProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider) {
    return new DefectBuilderOrderPresenter_Factory(
        defectBuilderOrderPresenterMembersInjector,
        beanProvider,
        workOrderRepositoryProvider,
        qiniuServiceProvider,
        dataDictRepositoryProvider,
        defectRepositoryProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        contextProvider,
        sysUserProvider);
  }
}
