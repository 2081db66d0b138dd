/*
 * Builds MyCheckInPresenter instances for the dependency graph. It keeps one Provider per
 * constructor argument, plus a MembersInjector. Each get() call pulls a fresh value from every
 * provider, constructs a new presenter and runs the members injector on it before returning it.
 * create is a static shorthand for the constructor.
 */
package com.jalnolin.application.tourchekin.v2.mine;

import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCheckInPresenter_Factory implements Factory<MyCheckInPresenter> {
    private final MembersInjector<MyCheckInPresenter> myCheckInPresenterMembersInjector;

    /**
     * Its Long is unboxed into the presenter's long parameter, so a provider that returns null
     * makes get() throw NullPointerException.
     */
    private final Provider<Long> mUserIdProvider;

    private final Provider<UserCompanyManager> userCompanyManagerProvider;

    private final Provider<TourCheckInRepository> mTourCheckInRepositoryProvider;

    private final Provider<SysManRepository> mSysManRepositoryProvider;

    private final Provider<QiniuService> mQiniuServiceProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    public MyCheckInPresenter_Factory(
            MembersInjector<MyCheckInPresenter> myCheckInPresenterMembersInjector,
            Provider<Long> mUserIdProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
            Provider<SysManRepository> mSysManRepositoryProvider,
            Provider<QiniuService> mQiniuServiceProvider,
            Provider<LocationRepository> locationRepositoryProvider) {
        // These asserts reject null arguments only when the JVM runs with assertions enabled;
        // otherwise a null is stored and fails later, when get() calls it.
        assert myCheckInPresenterMembersInjector != null;
        this.myCheckInPresenterMembersInjector = myCheckInPresenterMembersInjector;
        assert mUserIdProvider != null;
        this.mUserIdProvider = mUserIdProvider;
        assert userCompanyManagerProvider != null;
        this.userCompanyManagerProvider = userCompanyManagerProvider;
        assert mTourCheckInRepositoryProvider != null;
        this.mTourCheckInRepositoryProvider = mTourCheckInRepositoryProvider;
        assert mSysManRepositoryProvider != null;
        this.mSysManRepositoryProvider = mSysManRepositoryProvider;
        assert mQiniuServiceProvider != null;
        this.mQiniuServiceProvider = mQiniuServiceProvider;
        assert locationRepositoryProvider != null;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    @Override
    public MyCheckInPresenter get() {
        // Arguments must follow the order of MyCheckInPresenter's constructor: user id, company
        // manager, check-in repository, sysman repository, Qiniu service, location repository. The
        // constructor runs before member injection, so anything the injector sets is not yet
        // available inside the constructor.
        return MembersInjectors.injectMembers(
                myCheckInPresenterMembersInjector,
                new MyCheckInPresenter(
                        mUserIdProvider.get(),
                        userCompanyManagerProvider.get(),
                        mTourCheckInRepositoryProvider.get(),
                        mSysManRepositoryProvider.get(),
                        mQiniuServiceProvider.get(),
                        locationRepositoryProvider.get()));
    }

    /**
     * Gives the same result as calling the constructor, with no checks beyond its asserts.
     */
    public static Factory<MyCheckInPresenter> create(
            MembersInjector<MyCheckInPresenter> myCheckInPresenterMembersInjector,
            Provider<Long> mUserIdProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<TourCheckInRepository> mTourCheckInRepositoryProvider,
            Provider<SysManRepository> mSysManRepositoryProvider,
            Provider<QiniuService> mQiniuServiceProvider,
            Provider<LocationRepository> locationRepositoryProvider) {
        return new MyCheckInPresenter_Factory(
                myCheckInPresenterMembersInjector,
                mUserIdProvider,
                userCompanyManagerProvider,
                mTourCheckInRepositoryProvider,
                mSysManRepositoryProvider,
                mQiniuServiceProvider,
                locationRepositoryProvider);
    }
}
