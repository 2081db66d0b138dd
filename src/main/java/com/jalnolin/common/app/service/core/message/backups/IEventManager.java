/*
 * Contract for a service-lifecycle component that takes in batches of historical events and tracks
 * an event number.
 */
package com.jalnolin.common.app.service.core.message.backups;

import com.jalnolin.common.model.HisEvent;
import com.jalnolin.common.utils.IServiceLifecycle;

import java.util.List;

public interface IEventManager extends IServiceLifecycle{

    void setEventNo(long eventNo);
    long getEventNo();
    void onAccountRemoved();
    void onHisEventArrived(List<HisEvent> events);

}
