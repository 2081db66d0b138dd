/*
 * Creates WorkOrderScreenListPresenter for Dagger from four providers and a members injector. Each
 * get() asks every provider for its current value and calls the presenter's constructor with them
 * in this order: data dictionary, work order repository, company manager, user id. It then runs
 * the members injector on the new instance and returns it.
 */
package com.jalnolin.application.workorder.orderlist.orderlistscreen;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WorkOrderScreenListPresenter_Factory implements Factory<WorkOrderScreenListPresenter> {
  private final MembersInjector<WorkOrderScreenListPresenter> workOrderScreenListPresenterMembersInjector;
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;
  private final Provider<Long> userIdProvider;

  public WorkOrderScreenListPresenter_Factory(
      MembersInjector<WorkOrderScreenListPresenter> workOrderScreenListPresenterMembersInjector,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider) {
    // Each null check is an assert, so it only runs when assertions are enabled.
    assert workOrderScreenListPresenterMembersInjector != null;
    this.workOrderScreenListPresenterMembersInjector = workOrderScreenListPresenterMembersInjector;
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert workOrderRepositoryProvider != null;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public WorkOrderScreenListPresenter get() {
    // No caching here: every call builds a new presenter from the providers' current values.
    return MembersInjectors.injectMembers(
        workOrderScreenListPresenterMembersInjector,
        new WorkOrderScreenListPresenter(
            dataDictRepositoryProvider.get(),
            workOrderRepositoryProvider.get(),
            userCompanyManagerProvider.get(),
            userIdProvider.get()));
  }

  /**
   * Static shortcut that takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<WorkOrderScreenListPresenter> create(
      MembersInjector<WorkOrderScreenListPresenter> workOrderScreenListPresenterMembersInjector,
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider,
      Provider<Long> userIdProvider) {
    return new WorkOrderScreenListPresenter_Factory(
        workOrderScreenListPresenterMembersInjector,
        dataDictRepositoryProvider,
        workOrderRepositoryProvider,
        userCompanyManagerProvider,
        userIdProvider);
  }
}
