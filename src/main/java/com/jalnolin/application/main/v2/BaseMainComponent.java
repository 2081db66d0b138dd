/*
 * Declares what the main screen's dependency graph exposes: child components for the energy,
 * monitor, notice, operation and mine sections, field injection into EventsSubFragment, and the
 * MainPresenter.
 */
package com.jalnolin.application.main.v2;

import com.jalnolin.application.main.v2.energy.EnergyControlComponent;
import com.jalnolin.application.main.v2.energy.EnergyControlModule;
import com.jalnolin.application.main.v2.events.EventsSubFragment;
import com.jalnolin.application.main.v2.events.notice.NoticeComponent;
import com.jalnolin.application.main.v2.events.notice.NoticeModule;
import com.jalnolin.application.main.v2.mine.MineComponent;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlComponent;
import com.jalnolin.application.main.v2.operation.OperationComponent;

public interface BaseMainComponent {

    /**
     * Needs an EnergyControlModule built by the caller; noticeComponent likewise needs a
     * NoticeModule, while the other child components take no arguments.
     */
    EnergyControlComponent energyControlComponent(EnergyControlModule module);

    MonitorControlComponent monitorControlComponent();

    NoticeComponent noticeComponent(NoticeModule noticeModule);

    void inject(EventsSubFragment fragment);

    OperationComponent operationComponent();

    MineComponent mineComponent();

    MainPresenter presenter();

}
