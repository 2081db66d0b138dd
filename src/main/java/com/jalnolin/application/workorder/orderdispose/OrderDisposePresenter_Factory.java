/*
 * Builds OrderDisposePresenter instances for dependency injection. It holds one Provider per
 * constructor argument plus a members injector. Each get() pulls values from every provider,
 * constructs a new presenter, then runs member injection on it, so nothing is cached between
 * calls. create is a static shortcut to the constructor.
 */
package com.jalnolin.application.workorder.orderdispose;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDisposePresenter_Factory implements Factory<OrderDisposePresenter> {
  private final MembersInjector<OrderDisposePresenter> orderDisposePresenterMembersInjector;
  private final Provider<WorkOrderRepository> mWorkOrderRepositoryProvider;
  private final Provider<DataDictRepository> mDataDictRepositoryProvider;
  private final Provider<SysManRepository> sysManRepositoryProvider;
  private final Provider<QiniuService> qiniuServiceProvider;
  private final Provider<Long> mUserIdProvider;
  private final Provider<UserCompanyManager> userCompanyManagerProvider;

  public OrderDisposePresenter_Factory(
      MembersInjector<OrderDisposePresenter> orderDisposePresenterMembersInjector,
      Provider<WorkOrderRepository> mWorkOrderRepositoryProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<Long> mUserIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get().
    assert orderDisposePresenterMembersInjector != null;
    this.orderDisposePresenterMembersInjector = orderDisposePresenterMembersInjector;
    assert mWorkOrderRepositoryProvider != null;
    this.mWorkOrderRepositoryProvider = mWorkOrderRepositoryProvider;
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
    assert sysManRepositoryProvider != null;
    this.sysManRepositoryProvider = sysManRepositoryProvider;
    assert qiniuServiceProvider != null;
    this.qiniuServiceProvider = qiniuServiceProvider;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
    assert userCompanyManagerProvider != null;
    this.userCompanyManagerProvider = userCompanyManagerProvider;
  }

  /**
   * Arguments are pulled in constructor order. The Long from mUserIdProvider is unboxed to long,
   * so a null value throws NullPointerException here. Member injection runs after construction, so
   * injected fields are not yet set while the constructor runs.
   */
  @Override
  public OrderDisposePresenter get() {
    return MembersInjectors.injectMembers(
        orderDisposePresenterMembersInjector,
        new OrderDisposePresenter(
            mWorkOrderRepositoryProvider.get(),
            mDataDictRepositoryProvider.get(),
            sysManRepositoryProvider.get(),
            qiniuServiceProvider.get(),
            mUserIdProvider.get(),
            userCompanyManagerProvider.get()));
  }

  /**
   * Equivalent to the constructor, but typed as the Factory interface so callers need not depend
   * on this class.
   */
  public static Factory<OrderDisposePresenter> create(
      MembersInjector<OrderDisposePresenter> orderDisposePresenterMembersInjector,
      Provider<WorkOrderRepository> mWorkOrderRepositoryProvider,
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<SysManRepository> sysManRepositoryProvider,
      Provider<QiniuService> qiniuServiceProvider,
      Provider<Long> mUserIdProvider,
      Provider<UserCompanyManager> userCompanyManagerProvider) {
    return new OrderDisposePresenter_Factory(
        orderDisposePresenterMembersInjector,
        mWorkOrderRepositoryProvider,
        mDataDictRepositoryProvider,
        sysManRepositoryProvider,
        qiniuServiceProvider,
        mUserIdProvider,
        userCompanyManagerProvider);
  }
}
