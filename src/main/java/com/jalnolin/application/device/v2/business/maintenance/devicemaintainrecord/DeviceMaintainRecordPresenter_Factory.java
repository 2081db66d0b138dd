/*
 * Builds a new DeviceMaintainRecordPresenter on every get call. It pulls the device id, station
 * id, both repositories and the Qiniu service from their providers in constructor order. It then
 * passes the instance through the members injector before returning it. This factory does no
 * caching of its own, so any sharing of one instance must come from outside it.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeviceMaintainRecordPresenter_Factory implements Factory<DeviceMaintainRecordPresenter> {
    /**
     * Applies field and method injection to each presenter after its constructor runs.
     */
    private final MembersInjector<DeviceMaintainRecordPresenter> deviceMaintainRecordPresenterMembersInjector;
    private final Provider<Long> mDevIDProvider;
    private final Provider<Long> stationIDProvider;
    private final Provider<DevicesRepository> devicesRepositoryProvider;
    private final Provider<DataDictRepository> dataDictRepositoryProvider;
    private final Provider<QiniuService> qiniuServiceProvider;

    /**
     * Each argument is checked for null only by assert statements, which take effect only when
     * Java assertions are enabled.
     */
    public DeviceMaintainRecordPresenter_Factory(MembersInjector<DeviceMaintainRecordPresenter> deviceMaintainRecordPresenterMembersInjector, Provider<Long> mDevIDProvider, Provider<Long> stationIDProvider, Provider<DevicesRepository> devicesRepositoryProvider, Provider<DataDictRepository> dataDictRepositoryProvider, Provider<QiniuService> qiniuServiceProvider) {
        assert deviceMaintainRecordPresenterMembersInjector != null;
        this.deviceMaintainRecordPresenterMembersInjector = deviceMaintainRecordPresenterMembersInjector;
        assert mDevIDProvider != null;
        this.mDevIDProvider = mDevIDProvider;
        assert stationIDProvider != null;
        this.stationIDProvider = stationIDProvider;
        assert devicesRepositoryProvider != null;
        this.devicesRepositoryProvider = devicesRepositoryProvider;
        assert dataDictRepositoryProvider != null;
        this.dataDictRepositoryProvider = dataDictRepositoryProvider;
        assert qiniuServiceProvider != null;
        this.qiniuServiceProvider = qiniuServiceProvider;
    }

    @Override
    public DeviceMaintainRecordPresenter get() {
        // Both id providers have the type Long, so only their positions tell them apart.
        // mDevIDProvider must supply the @DeviceId value and stationIDProvider the @StationId
        // value, or the presenter receives swapped ids.
        return MembersInjectors.injectMembers(deviceMaintainRecordPresenterMembersInjector, new DeviceMaintainRecordPresenter(mDevIDProvider.get(), stationIDProvider.get(), devicesRepositoryProvider.get(), dataDictRepositoryProvider.get(), qiniuServiceProvider.get()));
    }

    /**
     * Static creator that forwards its arguments unchanged to the constructor.
     */
    public static Factory<DeviceMaintainRecordPresenter> create(MembersInjector<DeviceMaintainRecordPresenter> deviceMaintainRecordPresenterMembersInjector, Provider<Long> mDevIDProvider, Provider<Long> stationIDProvider, Provider<DevicesRepository> devicesRepositoryProvider, Provider<DataDictRepository> dataDictRepositoryProvider, Provider<QiniuService> qiniuServiceProvider) {
        return new DeviceMaintainRecordPresenter_Factory(deviceMaintainRecordPresenterMembersInjector, mDevIDProvider, stationIDProvider, devicesRepositoryProvider, dataDictRepositoryProvider, qiniuServiceProvider);
    }
}
