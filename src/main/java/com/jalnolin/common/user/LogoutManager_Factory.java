/*
 * Dagger factory for LogoutManager. Each get() pulls an Application and a SysUser from their
 * providers and builds a new LogoutManager, so the user is read when the manager is created, not
 * when the factory is made.
 */
package com.jalnolin.common.user;

import android.app.Application;

import com.jalnolin.common.model.SysUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutManager_Factory implements Factory<LogoutManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<SysUser> userProvider;

  public LogoutManager_Factory(Provider<Application> applicationProvider, Provider<SysUser> userProvider) {  
    // Null checks apply only when the JVM runs with assertions enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public LogoutManager get() {  
    return new LogoutManager(applicationProvider.get(), userProvider.get());
  }

  public static Factory<LogoutManager> create(Provider<Application> applicationProvider, Provider<SysUser> userProvider) {  
    return new LogoutManager_Factory(applicationProvider, userProvider);
  }
}
