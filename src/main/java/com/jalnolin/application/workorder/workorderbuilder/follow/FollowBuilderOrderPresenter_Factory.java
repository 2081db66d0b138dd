/*
 * Builds FollowBuilderOrderPresenter instances for dependency injection with Dagger. It holds one
 * provider per constructor argument and a members injector. Each get call creates a new presenter
 * from the providers' current values, runs the members injector over it and returns it. The static
 * create method only wraps the constructor.
 */
package com.jalnolin.application.workorder.workorderbuilder.follow;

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

public final class FollowBuilderOrderPresenter_Factory implements Factory<FollowBuilderOrderPresenter> {
    /**
     * Runs after construction in get, so fields injected this way are set only once the
     * constructor has finished.
     */
    private final MembersInjector<FollowBuilderOrderPresenter> followBuilderOrderPresenterMembersInjector;
    /**
     * The providers match the presenter constructor's parameters one for one and in the same
     * order, which get relies on when passing their values.
     */
    private final Provider<FollowBuilderContainer> mContainerProvider;
    private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
    private final Provider<QiniuService> qiniuServiceProvider;
    private final Provider<DataDictRepository> dataDictRepositoryProvider;
    private final Provider<UserCompanyManager> userCompanyManagerProvider;
    private final Provider<SysManRepository> sysManRepositoryProvider;
    private final Provider<Application> contextProvider;
    private final Provider<SysUser> sysUserProvider;

    public FollowBuilderOrderPresenter_Factory(MembersInjector<FollowBuilderOrderPresenter> followBuilderOrderPresenterMembersInjector, Provider<FollowBuilderContainer> mContainerProvider, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<QiniuService> qiniuServiceProvider, Provider<DataDictRepository> dataDictRepositoryProvider, Provider<UserCompanyManager> userCompanyManagerProvider, Provider<SysManRepository> sysManRepositoryProvider, Provider<Application> contextProvider, Provider<SysUser> sysUserProvider) {
        // These asserts reject null arguments only when the JVM runs with assertions enabled;
        // otherwise nulls are stored as given and fail later, when get calls them.
        assert followBuilderOrderPresenterMembersInjector != null;
        this.followBuilderOrderPresenterMembersInjector = followBuilderOrderPresenterMembersInjector;
        assert mContainerProvider != null;
        this.mContainerProvider = mContainerProvider;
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
    public FollowBuilderOrderPresenter get() {
        // Each call asks every provider again, so the scope of each binding decides whether a
        // value, such as the container, is shared or new.
        return MembersInjectors.injectMembers(followBuilderOrderPresenterMembersInjector, new FollowBuilderOrderPresenter(mContainerProvider.get(), workOrderRepositoryProvider.get(), qiniuServiceProvider.get(), dataDictRepositoryProvider.get(), userCompanyManagerProvider.get(), sysManRepositoryProvider.get(), contextProvider.get(), sysUserProvider.get()));
    }

    /**
     * Same as calling the constructor, taking the same arguments in the same order.
     */
    public static Factory<FollowBuilderOrderPresenter> create(MembersInjector<FollowBuilderOrderPresenter> followBuilderOrderPresenterMembersInjector, Provider<FollowBuilderContainer> mContainerProvider, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<QiniuService> qiniuServiceProvider, Provider<DataDictRepository> dataDictRepositoryProvider, Provider<UserCompanyManager> userCompanyManagerProvider, Provider<SysManRepository> sysManRepositoryProvider, Provider<Application> contextProvider, Provider<SysUser> sysUserProvider) {
        return new FollowBuilderOrderPresenter_Factory(followBuilderOrderPresenterMembersInjector, mContainerProvider, workOrderRepositoryProvider, qiniuServiceProvider, dataDictRepositoryProvider, userCompanyManagerProvider, sysManRepositoryProvider, contextProvider, sysUserProvider);
    }
}
