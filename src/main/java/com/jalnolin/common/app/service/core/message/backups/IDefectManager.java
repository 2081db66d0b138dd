/*
 * Contract for a service-lifecycle component that takes in batches of defect notifications and
 * tracks a defect number.
 */
package com.jalnolin.common.app.service.core.message.backups;

import com.jalnolin.common.model.DefectNotification;
import com.jalnolin.common.utils.IServiceLifecycle;

import java.util.List;

public interface IDefectManager extends IServiceLifecycle{
    void onDefectArrived(List<DefectNotification> events);
    void setDefectNo(long eventNo);
    long getDefectNo();
    void onAccountRemoved();
}
