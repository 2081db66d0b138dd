/*
 * Builds AddTroublePresenter instances for Dagger. It holds one Provider for each presenter
 * constructor argument, plus a members injector. Each get() takes a value from every provider,
 * calls the constructor, then runs the injector on the new presenter. Every call creates a new
 * presenter; whether arguments are shared depends on the providers. When the container provider is
 * backed by AddTroubleModule's factory, all presenters receive the same Container. create is a
 * static shortcut to the constructor.
 */
package com.jalnolin.application.trouble.add;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddTroublePresenter_Factory implements Factory<AddTroublePresenter> {
    /**
     * Applied after construction to fill any injectable members of the presenter.
     */
    private final MembersInjector<AddTroublePresenter> addTroublePresenterMembersInjector;
    /**
     * Whatever this returns becomes the presenter's shared state holder. AddTroubleModule returns
     * one instance per module.
     */
    private final Provider<Container> containerProvider;
    private final Provider<StationsRepository> stationsRepositoryProvider;
    private final Provider<DataDictRepository> dataDictRepositoryProvider;
    private final Provider<DevicesRepository> devicesRepositoryProvider;
    private final Provider<UserCompanyManager> userCompanyManagerProvider;
    private final Provider<QiniuService> qiniuServiceProvider;
    private final Provider<SysManRepository> sysManRepositoryProvider;
    /**
     * The presenter reads the user from this store only once, in its constructor.
     */
    private final Provider<UserDataStore> userDataStoreProvider;
    private final Provider<MeasRepository> mMeasRepositoryProvider;
    private final Provider<TroubleRepository> troubleRepositoryProvider;
    private final Provider<ObjectModelRepository> objectModelRepositoryProvider;
    private final Provider<SmsService> smsServiceProvider;

    /**
     * Stores each provider without calling it. Dependencies are resolved only when get runs, so
     * building the factory never creates the repositories or services.
     */
    public AddTroublePresenter_Factory(
            MembersInjector<AddTroublePresenter> addTroublePresenterMembersInjector,
            Provider<Container> containerProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<DataDictRepository> dataDictRepositoryProvider,
            Provider<DevicesRepository> devicesRepositoryProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<QiniuService> qiniuServiceProvider,
            Provider<SysManRepository> sysManRepositoryProvider,
            Provider<UserDataStore> userDataStoreProvider,
            Provider<MeasRepository> mMeasRepositoryProvider,
            Provider<TroubleRepository> troubleRepositoryProvider,
            Provider<ObjectModelRepository> objectModelRepositoryProvider,
            Provider<SmsService> smsServiceProvider) {
        // These non-null checks run only when Java assertions are enabled. Otherwise a null
        // provider is accepted here and fails with a NullPointerException when get calls it.
        assert addTroublePresenterMembersInjector != null;
        this.addTroublePresenterMembersInjector = addTroublePresenterMembersInjector;
        assert containerProvider != null;
        this.containerProvider = containerProvider;
        assert stationsRepositoryProvider != null;
        this.stationsRepositoryProvider = stationsRepositoryProvider;
        assert dataDictRepositoryProvider != null;
        this.dataDictRepositoryProvider = dataDictRepositoryProvider;
        assert devicesRepositoryProvider != null;
        this.devicesRepositoryProvider = devicesRepositoryProvider;
        assert userCompanyManagerProvider != null;
        this.userCompanyManagerProvider = userCompanyManagerProvider;
        assert qiniuServiceProvider != null;
        this.qiniuServiceProvider = qiniuServiceProvider;
        assert sysManRepositoryProvider != null;
        this.sysManRepositoryProvider = sysManRepositoryProvider;
        assert userDataStoreProvider != null;
        this.userDataStoreProvider = userDataStoreProvider;
        assert mMeasRepositoryProvider != null;
        this.mMeasRepositoryProvider = mMeasRepositoryProvider;
        assert troubleRepositoryProvider != null;
        this.troubleRepositoryProvider = troubleRepositoryProvider;
        assert objectModelRepositoryProvider != null;
        this.objectModelRepositoryProvider = objectModelRepositoryProvider;
        assert smsServiceProvider != null;
        this.smsServiceProvider = smsServiceProvider;
    }

    /**
     * Calls the providers in the presenter constructor's parameter order. A provider that throws
     * stops construction, and the members injector does not run. Calling get twice builds two
     * separate presenters.
     */
    @Override
    public AddTroublePresenter get() {
        // Returns the same presenter instance it was given, after its members are injected.
        return MembersInjectors.injectMembers(
                addTroublePresenterMembersInjector,
                new AddTroublePresenter(
                        containerProvider.get(),
                        stationsRepositoryProvider.get(),
                        dataDictRepositoryProvider.get(),
                        devicesRepositoryProvider.get(),
                        userCompanyManagerProvider.get(),
                        qiniuServiceProvider.get(),
                        sysManRepositoryProvider.get(),
                        userDataStoreProvider.get(),
                        mMeasRepositoryProvider.get(),
                        troubleRepositoryProvider.get(),
                        objectModelRepositoryProvider.get(),
                        smsServiceProvider.get()));
    }

    /**
     * A static equivalent of the constructor, taking the same arguments in the same order.
     */
    public static Factory<AddTroublePresenter> create(
            MembersInjector<AddTroublePresenter> addTroublePresenterMembersInjector,
            Provider<Container> containerProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<DataDictRepository> dataDictRepositoryProvider,
            Provider<DevicesRepository> devicesRepositoryProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<QiniuService> qiniuServiceProvider,
            Provider<SysManRepository> sysManRepositoryProvider,
            Provider<UserDataStore> userDataStoreProvider,
            Provider<MeasRepository> mMeasRepositoryProvider,
            Provider<TroubleRepository> troubleRepositoryProvider,
            Provider<ObjectModelRepository> objectModelRepositoryProvider,
            Provider<SmsService> smsServiceProvider) {
        return new AddTroublePresenter_Factory(
                addTroublePresenterMembersInjector,
                containerProvider,
                stationsRepositoryProvider,
                dataDictRepositoryProvider,
                devicesRepositoryProvider,
                userCompanyManagerProvider,
                qiniuServiceProvider,
                sysManRepositoryProvider,
                userDataStoreProvider,
                mMeasRepositoryProvider,
                troubleRepositoryProvider,
                objectModelRepositoryProvider,
                smsServiceProvider);
    }
}
