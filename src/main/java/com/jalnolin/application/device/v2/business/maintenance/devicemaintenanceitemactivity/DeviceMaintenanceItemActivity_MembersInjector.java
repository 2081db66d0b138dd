/*
 * Fills the activity's injected fields from two providers. The UserManager declared on
 * BaseUserActivity is handed to that class's injector, and the QiniuService is set directly on
 * mQiniuService. create and the constructor only store the providers; get is called on each
 * injection, so the instance received depends on each provider's scoping.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity;

import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceMaintenanceItemActivity_MembersInjector implements MembersInjector<DeviceMaintenanceItemActivity> {

  private final Provider<UserManager> userManagerProvider;
  private final Provider<QiniuService> mQiniuServiceProvider;

  public DeviceMaintenanceItemActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<QiniuService> mQiniuServiceProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later at injection.
        assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
        assert mQiniuServiceProvider != null;
    this.mQiniuServiceProvider = mQiniuServiceProvider;
  }

  public static MembersInjector<DeviceMaintenanceItemActivity> create(Provider<UserManager> userManagerProvider, Provider<QiniuService> mQiniuServiceProvider) {
    return new DeviceMaintenanceItemActivity_MembersInjector(userManagerProvider, mQiniuServiceProvider);
  }

  @Override
  public void injectMembers(DeviceMaintenanceItemActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.mQiniuService = mQiniuServiceProvider.get();
  }

  /**
   * Sets only mQiniuService and leaves the user manager untouched.
   */
  public static void injectMQiniuService(DeviceMaintenanceItemActivity instance, Provider<QiniuService> mQiniuServiceProvider) {
    instance.mQiniuService = mQiniuServiceProvider.get();
  }
}
