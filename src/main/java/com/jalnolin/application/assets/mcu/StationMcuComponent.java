package com.jalnolin.application.assets.mcu;

import dagger.Subcomponent;

@Subcomponent
public interface StationMcuComponent {
    // Expose the presenter, so that the objects of this graph can inject it. This is similar to
    // a "provision method".
   StationMcuPresenter presenter();

    /**
     * Called before the fragment's presenter is created, so the injected event bus is ready by the
     * time the view is set up.
     */
    void inject(StationMcuFragment stationMcuFragment);
}
