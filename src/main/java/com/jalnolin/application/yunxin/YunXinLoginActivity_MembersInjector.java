/*
 * Fills YunXinLoginActivity's injected fields from providers. The UserManager of the base class
 * goes first, through BaseUserActivity_MembersInjector, followed by the remote data source and the
 * signed-in SysUser. create is the factory, and the two static helpers inject a single field each.
 */
package com.jalnolin.application.yunxin;

import com.jalnolin.common.data.yunxin.remote.YunXinRemoteDataSource;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YunXinLoginActivity_MembersInjector implements MembersInjector<YunXinLoginActivity> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<YunXinRemoteDataSource> yunXinResponseProvider;
    private final Provider<SysUser> mSysUserProvider;

    public YunXinLoginActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<YunXinRemoteDataSource> yunXinResponseProvider, Provider<SysUser> mSysUserProvider) {
        // These asserts only run when JVM assertions are enabled. Otherwise a null provider is
        // accepted here and fails later, at get().
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert yunXinResponseProvider != null;
        this.yunXinResponseProvider = yunXinResponseProvider;
        assert mSysUserProvider != null;
        this.mSysUserProvider = mSysUserProvider;
    }

    public static MembersInjector<YunXinLoginActivity> create(Provider<UserManager> userManagerProvider, Provider<YunXinRemoteDataSource> yunXinResponseProvider, Provider<SysUser> mSysUserProvider) {
        return new YunXinLoginActivity_MembersInjector(userManagerProvider, yunXinResponseProvider, mSysUserProvider);
    }

    @Override
    public void injectMembers(YunXinLoginActivity instance) {
        // A null target is rejected at once instead of failing partway through the field
        // assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass fields are injected before this class's own fields.
            BaseUserActivity_MembersInjector.injectUserManager(instance, this.userManagerProvider);
            // get() is called on every injection, so whether the activity receives a shared or a
            // fresh object depends on the provider's scope.
            instance.yunXinResponse = yunXinResponseProvider.get();
            instance.mSysUser = mSysUserProvider.get();
        }
    }

    /**
     * These single-field helpers skip the null-instance check that injectMembers performs.
     */
    public static void injectYunXinResponse(YunXinLoginActivity instance, Provider<YunXinRemoteDataSource> yunXinResponseProvider) {
        instance.yunXinResponse = yunXinResponseProvider.get();
    }

    public static void injectMSysUser(YunXinLoginActivity instance, Provider<SysUser> mSysUserProvider) {
        instance.mSysUser = mSysUserProvider.get();
    }
}
