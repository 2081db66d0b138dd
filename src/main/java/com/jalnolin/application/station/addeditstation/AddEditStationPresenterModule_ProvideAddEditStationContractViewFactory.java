package com.jalnolin.application.station.addeditstation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies the screen's view by calling the module's provide method. It turns
 * a null from that method into an exception instead of passing it on.
 */
public final class AddEditStationPresenterModule_ProvideAddEditStationContractViewFactory implements Factory<AddEditStationContract.View>{
  private final AddEditStationPresenterModule module;

  public AddEditStationPresenterModule_ProvideAddEditStationContractViewFactory(AddEditStationPresenterModule module) {  
    // This assert runs only when JVM assertions are enabled; otherwise a null module is accepted
    // here and fails later in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public AddEditStationContract.View get() {  
    // checkNotNull throws with this message when the module returns null, so consumers never
    // receive a null view.
    return Preconditions.checkNotNull(
        module.provideAddEditStationContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the same factory behind the Factory
   * interface.
   */
  public static Factory<AddEditStationContract.View> create(AddEditStationPresenterModule module) {  
    return new AddEditStationPresenterModule_ProvideAddEditStationContractViewFactory(module);
  }
}
