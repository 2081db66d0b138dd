/*
 * Dagger factory for EventBuilderOrderPresenter. It holds one provider per constructor argument
 * plus a members injector. Each get() call asks every provider for a value, builds a new presenter
 * from them, and then runs member injection on it. The static create method is the entry point
 * that wires in these dependencies.
 */
package com.jalnolin.application.workorder.workorderbuilder.event;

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

public final class EventBuilderOrderPresenter_Factory implements Factory<EventBuilderOrderPresenter> {
  /**
   * Runs after construction to fill any injected fields or methods of the presenter.
   */
  private final MembersInjector<EventBuilderOrderPresenter> eventBuilderOrderPresenterMembersInjector;

  /**
   * Provides the shared container that the presenter receives as its first constructor argument.
   */
  private final Provider<EventBuilderContainer> beanProvider;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  private final Provider<QiniuService> qiniuServiceProvider;

  private final Provider<DataDictRepository> dataDictRepositoryProvider;

  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  private final Provider<SysManRepository> sysManRepositoryProvider;

  /**
   * Supplies the Application passed to the presenter as its context argument.
   */
  private final Provider<Application> contextProvider;

  /**
   * Supplies the qualified current SysUser given to the presenter.
   */
  private final Provider<SysUser> sysUserProvider;

  public EventBuilderOrderPresenter_Factory(
      MembersInjector<EventBuilderOrderPresenter> eventBuilderOrderPresenterMembersInjector,
      Provider<EventBuilderContainer> beanProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise nulls are stored as given.
    assert eventBuilderOrderPresenterMembersInjector != null;
    this.eventBuilderOrderPresenterMembersInjector = eventBuilderOrderPresenterMembersInjector;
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
  public EventBuilderOrderPresenter get() {
    // Each call builds a new presenter from fresh provider values and injects its members before
    // returning it; whether instances are shared depends on the providers.
    return MembersInjectors.injectMembers(
        eventBuilderOrderPresenterMembersInjector,
        new EventBuilderOrderPresenter(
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
   * Static entry point that only forwards its arguments to the constructor in the same order.
   */
  public static Factory<EventBuilderOrderPresenter> create(
      MembersInjector<EventBuilderOrderPresenter> eventBuilderOrderPresenterMembersInjector,
      Provider<EventBuilderContainer> beanProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<Application> contextProvider,
      Provider<SysUser> sysUserProvider) {
    return new EventBuilderOrderPresenter_Factory(
        eventBuilderOrderPresenterMembersInjector,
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
