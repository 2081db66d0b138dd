/*
 * Carries the fixed inputs of one add-maintenance screen into the Dagger graph, and each provider
 * method returns its constructor value unchanged. Qualifiers keep same-typed values apart: typeId
 * and dev_type are both int, and devId and stationId are both long.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.IdOf;
import com.jalnolin.common.dagger.qualifiers.StationId;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceMaintenanceAddModule {
    private String typeName = "";
    private final int typeId;
    private final int dev_type;
    private final long devId;
    private final long stationId;

    public DeviceMaintenanceAddModule(int typeId, String typeName, long devId, int dev_type, long stationId) {
        this.typeId = typeId;
        // The empty default is always overwritten here, so a null typeName is stored and fails
        // only when its factory's null check runs.
        this.typeName = typeName;
        this.devId = devId;
        this.dev_type = dev_type;
        this.stationId = stationId;
    }
    @Provides
    @IdOf("typeId")
    int providesTypeId() {
        return typeId;
    }

    @Provides
    @IdOf("typeName")
    String providesTypeName() {
        return typeName;
    }

    @Provides @DeviceId
    long providesDevID() { return devId; }

    @Provides @DeviceType
    int providesDevType() { return dev_type; }

    @Provides @StationId
    long providesStationId() { return stationId; }
}
