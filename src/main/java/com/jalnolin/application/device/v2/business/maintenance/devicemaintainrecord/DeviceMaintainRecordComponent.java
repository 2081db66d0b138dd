/*
 * Dagger subcomponent scoped to one activity that installs DeviceMaintainRecordModule and hands
 * out the presenter with its ids bound.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {DeviceMaintainRecordModule.class})
public interface DeviceMaintainRecordComponent {

    DeviceMaintainRecordPresenter preseter();

}
