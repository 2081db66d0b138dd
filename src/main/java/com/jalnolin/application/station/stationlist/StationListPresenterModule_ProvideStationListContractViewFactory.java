/*
 * Supplies the contract view by asking the module on each get call. The binding is not marked
 * nullable, so a null from the module throws a NullPointerException carrying this message.
 */
package com.jalnolin.application.station.stationlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationListPresenterModule_ProvideStationListContractViewFactory implements Factory<StationListContract.View> {
  private final StationListPresenterModule module;

  public StationListPresenterModule_ProvideStationListContractViewFactory(StationListPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public StationListContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideStationListContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<StationListContract.View> create(StationListPresenterModule module) {  
    return new StationListPresenterModule_ProvideStationListContractViewFactory(module);
  }
}
