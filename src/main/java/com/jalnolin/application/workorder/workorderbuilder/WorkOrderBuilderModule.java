/*
 * Holds one container of each of six kinds, created with the module, and binds each in activity
 * scope by returning the same field every time. The builder activity passes a new module each time
 * it builds its component, so every builder activity gets fresh containers. Everything injected
 * from one component shares those objects.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderContainer;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkOrderBuilderModule {

    /**
     * Created eagerly, so each container exists before any binding is requested. Reassigning a
     * field changes only injections that have not already cached the scoped value.
     */
    DefectBuilderContainer defectBuildContainer = new DefectBuilderContainer();
    ElecTestBuilderContainer elecTestBuilderContainer = new ElecTestBuilderContainer();
    EventBuilderContainer eventBuilderContainer = new EventBuilderContainer();
    FollowBuilderContainer followBuilderContainer = new FollowBuilderContainer();
    TroubleBuilderContainer troubleBuilderContainer = new TroubleBuilderContainer();
    InspectionBuilderContainer inspectionBuilderContainer = new InspectionBuilderContainer();

    @PerActivity
    @Provides
    DefectBuilderContainer providesDefectBuildContainer() {
        return defectBuildContainer;
    }

    @PerActivity
    @Provides
    ElecTestBuilderContainer providesElecTestBuilderContainer() {
        return elecTestBuilderContainer;
    }

    @PerActivity
    @Provides
    EventBuilderContainer providesEventBuilderContainer() {
        return eventBuilderContainer;
    }

    @PerActivity
    @Provides
    FollowBuilderContainer providesFollowBuilderContainer() {
        return followBuilderContainer;
    }

    @PerActivity
    @Provides
    TroubleBuilderContainer providesTroubleBuilderContainer() {
        return troubleBuilderContainer;
    }

    @PerActivity
    @Provides
    InspectionBuilderContainer providesInspectionBuilderContainer() {
        return inspectionBuilderContainer;
    }
}
