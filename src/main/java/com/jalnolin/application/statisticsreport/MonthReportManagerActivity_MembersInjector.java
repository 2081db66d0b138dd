/*
 * Dagger members injector for MonthReportManagerActivity. It holds one provider per injected
 * dependency. injectMembers first lets the base-class injector set the user manager, then pulls a
 * value from each provider into the activity's fields. The static inject methods each set a single
 * field from a given provider, for callers that inject one member at a time.
 */
package com.jalnolin.application.statisticsreport;

import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthReportManagerActivity_MembersInjector implements MembersInjector<MonthReportManagerActivity> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<UserCompanyManager> mUserCompanyManagerProvider;
    private final Provider<MonthReportRepository> mMonthReportRepositoryProvider;

    private final Provider<Long> mUserIdProvider;

    private final Provider<Integer> mAppTypeProvider;

    public MonthReportManagerActivity_MembersInjector(Provider<UserManager> userManagerProvider,
                                                      Provider<UserCompanyManager> mUserCompanyManagerProvider,
                                                      Provider<MonthReportRepository> mMonthReportRepositoryProvider,
                                                      Provider<Long> mUserIdProvider,
                                                      Provider<Integer> mAppTypeProvider) {
        // The asserts reject null providers only when assertions are enabled; otherwise a null
        // provider fails later inside injectMembers.
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert mUserCompanyManagerProvider != null;
        this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
        assert mMonthReportRepositoryProvider != null;
        this.mMonthReportRepositoryProvider = mMonthReportRepositoryProvider;
        assert mUserIdProvider != null;
        this.mUserIdProvider = mUserIdProvider;
        assert mAppTypeProvider != null;
        this.mAppTypeProvider = mAppTypeProvider;
    }

    /**
     * Factory used in place of the constructor; it passes the five providers through unchanged and
     * in the same order.
     */
    public static MembersInjector<MonthReportManagerActivity> create(Provider<UserManager> userManagerProvider,
                                                                     Provider<UserCompanyManager> mUserCompanyManagerProvider,
                                                                     Provider<MonthReportRepository> mMonthReportRepositoryProvider,
                                                                     Provider<Long> mUserIdProvider,
                                                                     Provider<Integer> mAppTypeProvider) {
        return new MonthReportManagerActivity_MembersInjector(userManagerProvider,
            mUserCompanyManagerProvider,
            mMonthReportRepositoryProvider,
            mUserIdProvider,
            mAppTypeProvider);
    }

    @Override
    public void injectMembers(MonthReportManagerActivity instance) {
        // A null activity fails fast here with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class injection runs first, using the userManager provider, before the subclass
        // fields are assigned.
        BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
        // Each get call asks the provider for a value at injection time, and its scoping decides
        // whether that value is a shared instance.
        instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
        instance.mMonthReportRepository = mMonthReportRepositoryProvider.get();
        // The provider returns a boxed Long that is unboxed into the long field, so a null value
        // would throw NullPointerException here. The Integer app type below is unboxed the same
        // way.
        instance.mUserId = mUserIdProvider.get();
        instance.mAppType = mAppTypeProvider.get();
    }

    /**
     * Sets only this field and leaves the others as they are.
     */
    public static void injectMUserCompanyManager(MonthReportManagerActivity instance, Provider<UserCompanyManager> mUserCompanyManagerProvider) {
        instance.mUserCompanyManager = mUserCompanyManagerProvider.get();
    }

    public static void injectMMonthReportRepository(MonthReportManagerActivity instance, Provider<MonthReportRepository> mMonthReportRepositoryProvider) {
        instance.mMonthReportRepository = mMonthReportRepositoryProvider.get();
    }

    public static void injectMUserId(MonthReportManagerActivity instance, Provider<Long> mUserIdProvider) {
        instance.mUserId = mUserIdProvider.get();
    }

    public static void injectMAppType(MonthReportManagerActivity instance, Provider<Integer> mAppTypeProvider) {
        instance.mAppType = mAppTypeProvider.get();
    }
}
