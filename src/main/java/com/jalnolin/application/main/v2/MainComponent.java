/*
 * Declares the activity-scoped Dagger subcomponent that MainActivity builds from the user
 * component, using the activity and main modules. It exposes the presenter and creates the child
 * components for the tab and station screens; some of these take their own module. It also injects
 * MainFragment and EventsSubFragment.
 */
package com.jalnolin.application.main.v2;

import com.jalnolin.application.main.v2.energy.EnergyControlComponent;
import com.jalnolin.application.main.v2.energy.EnergyControlModule;
import com.jalnolin.application.main.v2.events.EventManagerComponent;
import com.jalnolin.application.main.v2.events.EventManagerModule;
import com.jalnolin.application.main.v2.events.EventsSubFragment;
import com.jalnolin.application.main.v2.events.notice.NoticeComponent;
import com.jalnolin.application.main.v2.events.notice.NoticeModule;
import com.jalnolin.application.main.v2.mine.MineComponent;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlComponent;
import com.jalnolin.application.main.v2.operation.OperationComponent;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.assets.StationAssetsComponent;
import com.jalnolin.application.station.v2.basic.StationBasicComponent;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * Because of this scope, presenter() yields one MainPresenter per component instance, and the
 * single MainContainer is shared by every binding resolved here.
 */
@PerActivity
@Subcomponent(
        modules = {
                ActivityModule.class,
                MainModule.class,
        }
)
public interface MainComponent {
    MainPresenter presenter();

    OperationComponent operationComponent();

    MineComponent mineComponent();

    EnergyControlComponent energyControlComponent(EnergyControlModule module);

    MonitorControlComponent monitorControlComponent();

    EventManagerComponent eventManagerComponent(EventManagerModule eventManagerModule);

    NoticeComponent noticeComponent(NoticeModule module);
    
    // Members injection only: the fragment has to call this itself for its fields to be filled.
    void inject(MainFragment mainFragment);

    void inject(EventsSubFragment fragment);

    StationAssetsComponent stationAssetsComponent(StationModuleV2 stationModuleV2);

    StationBasicComponent stationBasicComponent(StationModuleV2 stationModuleV2);
}
