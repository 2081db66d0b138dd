/*
 * Dagger module that creates one WorkOrderStatisticsBean along with itself and returns that same
 * instance from every providesBean call.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkOrderStatisticsModule {
    WorkOrderStatisticsBean bean = new WorkOrderStatisticsBean();

    @Provides
    WorkOrderStatisticsBean providesBean() {
        return bean;
    }
}
