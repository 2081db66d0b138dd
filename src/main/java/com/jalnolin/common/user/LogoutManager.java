/*
 * Holds the Application and the SysUser passed in through Dagger constructor injection.
 */
package com.jalnolin.common.user;

import android.app.Application;

import com.jalnolin.common.model.SysUser;

import javax.inject.Inject;

public class LogoutManager {

    Application application;

    SysUser user;

    @Inject
    public LogoutManager(Application application, SysUser user) {
        this.application = application;
        this.user = user;
    }

    public void startLogoutProcess() {

    }
}
