/*
 * Dagger subcomponent with the PerActivity scope that combines StationBasicModule, StationModuleV2
 * and MainModule bindings. It field-injects the basic, video, assets and graph fragments and
 * exposes StationBasicPresenter. Scoped bindings are shared among everything one instance of this
 * subcomponent serves.
 */
package com.jalnolin.application.station.v2.basic;

import com.jalnolin.application.main.v2.MainModule;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.assets.StationAssetsFragment;
import com.jalnolin.application.station.v2.graph.StationGraphFragment;
import com.jalnolin.application.station.v2.video.StationVideoFragment;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {StationBasicModule.class, StationModuleV2.class, MainModule.class})
public interface StationBasicComponent {
    void inject(StationBasicFragment stationBasicFragment);

    void inject(StationVideoFragment videoFragment);

    void inject(StationAssetsFragment stationAssetsFragment);

    void inject(StationGraphFragment stationGraphFragment);

    StationBasicPresenter presenter();
}
