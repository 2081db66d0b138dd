/*
 * Dagger factory that produces a TroubleBuilderOrderPresenter from eight dependency providers plus
 * a members injector. Each get call builds a new presenter, pulling one value from every provider
 * in constructor order, then passes it through the members injector before returning it. The
 * static create method is the entry point that supplies the providers.
 */
package com.jalnolin.application.workorder.workorderbuilder.trouble;

import android.app.Application;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TroubleBuilderOrderPresenter_Factory implements Factory<TroubleBuilderOrderPresenter> {
  /**
   * Applied after construction to fill any injected members of the new presenter.
   */
  private final MembersInjector<TroubleBuilderOrderPresenter> troubleBuilderOrderPresenterMembersInjector;

  /**
   * Supplies the container the presenter reads and writes; whether each call returns the same
   * instance depends on how this provider is bound.
   */
  private final Provider<TroubleBuilderContainer> beanProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  private final Provider<Application> contextProvider;

  private final Provider<SysUser> sysUserProvider;

  public TroubleBuilderOrderPresenter_Factory(
      MembersInjector<TroubleBuilderOrderPresenter> troubleBuilderOrderPresenterMembersInjector,
      Provider<TroubleBuilderContainer> beanProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider) {
    // These asserts run only when the JVM has assertions enabled; without that, the providers are
    // stored without any null check.
    assert troubleBuilderOrderPresenterMembersInjector != null;
    this.troubleBuilderOrderPresenterMembersInjector =
        troubleBuilderOrderPresenterMembersInjector;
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
  }

  @Override
  public TroubleBuilderOrderPresenter get() {
    // A new presenter is built on every call, and injectMembers returns that same presenter after
    // the injector has run on it.
    return MembersInjectors.injectMembers(
        troubleBuilderOrderPresenterMembersInjector,
        new TroubleBuilderOrderPresenter(
            beanProvider.get(),
            workOrderRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            dataDictRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            sysManRepositoryProvider.get(),
            contextProvider.get(),
            sysUserProvider.get()));
  }

  /**
   * Forwards to the constructor with the arguments in the same order.
   */
  public static Factory<TroubleBuilderOrderPresenter> create(
      MembersInjector<TroubleBuilderOrderPresenter> troubleBuilderOrderPresenterMembersInjector,
      Provider<TroubleBuilderContainer> beanProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider) {
    return new TroubleBuilderOrderPresenter_Factory(
        troubleBuilderOrderPresenterMembersInjector,
        beanProvider,
        workOrderRepositoryProvider,
        qiniuServiceProvider,
        dataDictRepositoryProvider,
        userCompanyManagerProvider,
        sysManRepositoryProvider,
        contextProvider,
        sysUserProvider);
  }
}
