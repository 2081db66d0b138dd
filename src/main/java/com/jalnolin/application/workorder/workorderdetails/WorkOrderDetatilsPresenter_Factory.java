/*
 * Builds details presenters for Dagger. Each get pulls one value from each of eight providers and
 * passes them to the presenter constructor in a fixed order. It then hands the new object to the
 * members injector, so field and method injection run after construction. Scope and reuse are
 * decided by the providers passed in, not here, so repeated get calls create new presenters that
 * may share dependencies. The static create method is only a shortcut to the constructor.
 */
package com.jalnolin.application.workorder.workorderdetails;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WorkOrderDetatilsPresenter_Factory implements Factory<WorkOrderDetatilsPresenter> {
    /**
     * Runs injection on the presenter's annotated fields and methods once the constructor has
     * returned.
     */
    private final MembersInjector<WorkOrderDetatilsPresenter>
    workOrderDetatilsPresenterMembersInjector;
    private final Provider<UserDataStore> userDataStoreProvider;
    private final Provider<DetatilsBean> beanProvider;
    private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
    private final Provider<DataDictRepository> dataDictRepositoryProvider;
    private final Provider<QiniuService> mQiniuServiceProvider;
    private final Provider<EventsRepository> mEventsRepositoryProvider;
    private final Provider<PermissionsController> permissionsControllerProvider;
    private final Provider<UserCompanyManager> userCompanyManagerProvider;

    /**
     * Stores each provider without calling it, so no dependency is created until get.
     */
    public WorkOrderDetatilsPresenter_Factory(
            MembersInjector<WorkOrderDetatilsPresenter> workOrderDetatilsPresenterMembersInjector,
            Provider<UserDataStore> userDataStoreProvider,
            Provider<DetatilsBean> beanProvider,
            Provider<WorkOrderRepository> workOrderRepositoryProvider,
            Provider<DataDictRepository> dataDictRepositoryProvider,
            Provider<QiniuService> mQiniuServiceProvider,
            Provider<EventsRepository> mEventsRepositoryProvider,
            Provider<PermissionsController> permissionsControllerProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider
        // surfaces later as a NullPointerException inside get.
        assert workOrderDetatilsPresenterMembersInjector != null;
        this.workOrderDetatilsPresenterMembersInjector = workOrderDetatilsPresenterMembersInjector;
        assert userDataStoreProvider != null;
        this.userDataStoreProvider = userDataStoreProvider;
        assert beanProvider != null;
        this.beanProvider = beanProvider;
        assert workOrderRepositoryProvider != null;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        assert dataDictRepositoryProvider != null;
        this.dataDictRepositoryProvider = dataDictRepositoryProvider;
        assert mQiniuServiceProvider != null;
        this.mQiniuServiceProvider = mQiniuServiceProvider;
        assert mEventsRepositoryProvider != null;
        this.mEventsRepositoryProvider = mEventsRepositoryProvider;
        assert permissionsControllerProvider != null;
        this.permissionsControllerProvider = permissionsControllerProvider;
        assert userCompanyManagerProvider != null;
        this.userCompanyManagerProvider = userCompanyManagerProvider;
    }

    @Override
    public WorkOrderDetatilsPresenter get() {
        // Argument order must match the presenter constructor's parameter list: user store, bean,
        // work order repository, data dictionary, Qiniu service, events repository, permissions,
        // company manager. All eight types differ, so a mismatch fails to compile. Each provider's
        // get is called once per presenter, left to right.
        return MembersInjectors.injectMembers(
                workOrderDetatilsPresenterMembersInjector,
                new WorkOrderDetatilsPresenter(
                        userDataStoreProvider.get(),
                        beanProvider.get(),
                        workOrderRepositoryProvider.get(),
                        dataDictRepositoryProvider.get(),
                        mQiniuServiceProvider.get(),
                        mEventsRepositoryProvider.get(),
                        permissionsControllerProvider.get(), userCompanyManagerProvider.get()));
    }

    /**
     * Takes the same nine arguments as the constructor, in the same order.
     */
    public static Factory<WorkOrderDetatilsPresenter> create(
            MembersInjector<WorkOrderDetatilsPresenter> workOrderDetatilsPresenterMembersInjector,
            Provider<UserDataStore> userDataStoreProvider,
            Provider<DetatilsBean> beanProvider,
            Provider<WorkOrderRepository> workOrderRepositoryProvider,
            Provider<DataDictRepository> dataDictRepositoryProvider,
            Provider<QiniuService> mQiniuServiceProvider,
            Provider<EventsRepository> mEventsRepositoryProvider,
            Provider<PermissionsController> permissionsControllerProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider) {
        return new WorkOrderDetatilsPresenter_Factory(workOrderDetatilsPresenterMembersInjector, userDataStoreProvider, beanProvider, workOrderRepositoryProvider,
                dataDictRepositoryProvider, mQiniuServiceProvider,
                mEventsRepositoryProvider,
                permissionsControllerProvider,
                userCompanyManagerProvider);
    }
}
