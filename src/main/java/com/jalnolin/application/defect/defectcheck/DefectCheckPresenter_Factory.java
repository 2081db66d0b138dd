/*
 * Creates a DefectCheckPresenter on each get() call: it takes one value from each of ten
 * providers, passes them to the presenter constructor in the order the fields are declared, and
 * then hands the new object to the members injector so any field or method injection runs
 * afterward. The factory holds only these providers and keeps no cached presenter, so every call
 * builds a fresh instance. The static create method and the constructor take the same arguments
 * and produce an equivalent factory.
 */
package com.jalnolin.application.defect.defectcheck;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefectCheckPresenter_Factory implements Factory<DefectCheckPresenter> {
  /**
   * Applied to each presenter only after its constructor returns, so any members it injects are
   * not yet set while the constructor runs.
   */
  private final MembersInjector<DefectCheckPresenter> defectCheckPresenterMembersInjector;

  /**
   * There is one provider per constructor parameter, and get() must pass their values in the same
   * order as DefectCheckPresenter's constructor signature, which is why the fields, constructor
   * and create all keep this order.
   */
  private final Provider<DefectBean> defectJsProvider;

  private final Provider<DefectCheckBean> beanProvider;

  private final Provider<DataDictRepository> dataDictDataSourceProvider;

  private final Provider<QiniuService> mQiniuServiceProvider;

  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<DefectRepository> defectRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  public DefectCheckPresenter_Factory(
      MembersInjector<DefectCheckPresenter> defectCheckPresenterMembersInjector,
      Provider<DefectBean> defectJsProvider,
      Provider<DefectCheckBean> beanProvider,
      Provider<DataDictRepository> dataDictDataSourceProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is and fails later with a NullPointerException when get() uses it.
    assert defectCheckPresenterMembersInjector != null;
    this.defectCheckPresenterMembersInjector = defectCheckPresenterMembersInjector;
    assert defectJsProvider != null;
    this.defectJsProvider = defectJsProvider;
    assert beanProvider != null;
    this.beanProvider = beanProvider;
    assert dataDictDataSourceProvider != null;
    this.dataDictDataSourceProvider = dataDictDataSourceProvider;
    assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
    assert defectRepositoryProvider != null;
    this.defectRepositoryProvider = defectRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert workOrderRepositoryProvider != null;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
  }

  @Override
  public DefectCheckPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order
    // before construction; if any provider throws, no presenter is created and the members
    // injector is never called.
    return MembersInjectors.injectMembers(
        defectCheckPresenterMembersInjector,
        new DefectCheckPresenter(
            defectJsProvider.get(),
            beanProvider.get(),
            dataDictDataSourceProvider.get(),
            mQiniuServiceProvider.get(),
            userDataStoreProvider.get(),
            defectRepositoryProvider.get(),
            permissionsControllerProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            workOrderRepositoryProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the new factory typed as Factory
   * so callers depend only on its get() method.
   */
  public static Factory<DefectCheckPresenter> create(
      MembersInjector<DefectCheckPresenter> defectCheckPresenterMembersInjector,
      Provider<DefectBean> defectJsProvider,
      Provider<DefectCheckBean> beanProvider,
      Provider<DataDictRepository> dataDictDataSourceProvider,
      Provider<QiniuService> mQiniuServiceProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<DefectRepository> defectRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider) {
    return new DefectCheckPresenter_Factory(
        defectCheckPresenterMembersInjector,
        defectJsProvider,
        beanProvider,
        dataDictDataSourceProvider,
        mQiniuServiceProvider,
        userDataStoreProvider,
        defectRepositoryProvider,
        permissionsControllerProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        workOrderRepositoryProvider);
  }
}
