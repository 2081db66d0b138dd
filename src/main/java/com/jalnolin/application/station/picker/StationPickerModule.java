/*
 * Holds the company id and the checked-station array given by the activity and provides them for
 * injection. The array reference is handed on as it is.
 */
package com.jalnolin.application.station.picker;

import dagger.Module;
import dagger.Provides;

@Module
public class StationPickerModule {
    private final long mCompanyId;
    private final long[] mCheckedStations;

    StationPickerModule(long companyId, long[] checkedStations) {
        mCompanyId = companyId;
        mCheckedStations = checkedStations;
    }

    @Provides
    long provideCompanyId() {
        return mCompanyId;
    }

    @Provides
    long[] provideCheckedStations() {
        return mCheckedStations;
    }
}
