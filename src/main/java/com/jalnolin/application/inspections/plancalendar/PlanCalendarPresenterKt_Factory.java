/*
 * Builds PlanCalendarPresenterKt objects. The presenter has a no-argument constructor, so every
 * dependency it receives comes from the members injector that runs right after construction.
 */
package com.jalnolin.application.inspections.plancalendar;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PlanCalendarPresenterKt_Factory
    implements Factory<PlanCalendarPresenterKt> {
  private final MembersInjector<PlanCalendarPresenterKt> planCalendarPresenterKtMembersInjector;

  public PlanCalendarPresenterKt_Factory(
      MembersInjector<PlanCalendarPresenterKt> planCalendarPresenterKtMembersInjector) {
    assert planCalendarPresenterKtMembersInjector != null;
    this.planCalendarPresenterKtMembersInjector = planCalendarPresenterKtMembersInjector;
  }

  @Override
  public PlanCalendarPresenterKt get() {
    // The presenter is created empty and handed to the injector, which fills its injected members
    // in place. The same instance is then returned, so callers always get a fully injected object.
    return MembersInjectors.injectMembers(
        planCalendarPresenterKtMembersInjector, new PlanCalendarPresenterKt());
  }

  public static Factory<PlanCalendarPresenterKt> create(
      MembersInjector<PlanCalendarPresenterKt> planCalendarPresenterKtMembersInjector) {
    return new PlanCalendarPresenterKt_Factory(planCalendarPresenterKtMembersInjector);
  }
}
