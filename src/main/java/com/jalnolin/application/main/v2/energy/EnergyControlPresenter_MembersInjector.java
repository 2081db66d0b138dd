/*
 * Completes injection of an EnergyControlPresenter after construction by invoking its @Inject
 * method. A null target is rejected with an explicit NullPointerException.
 */
package com.jalnolin.application.main.v2.energy;

import dagger.MembersInjector;

public final class EnergyControlPresenter_MembersInjector implements MembersInjector<EnergyControlPresenter> {

  public EnergyControlPresenter_MembersInjector() {  
  }

  public static MembersInjector<EnergyControlPresenter> create() {  
    return new EnergyControlPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(EnergyControlPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupChangeCompangyListener();
  }

  /**
   * Static variant that makes the same call without the null check.
   */
  public static void injectSetupChangeCompangyListener(EnergyControlPresenter instance) {  
    instance.setupChangeCompangyListener();
  }
}
