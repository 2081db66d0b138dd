/*
 * Supplies the station id and one DefectListBean per module instance, so every injection within
 * the component receives that same bean.
 */
package com.jalnolin.application.defect.defectlist;

import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DefectListModule {

    DefectListBean bean = new DefectListBean();

    private final long station;

    public DefectListModule(long station) {
        this.station = station;
    }

    @StationId
    @PerActivity
    @Provides
    long provideStaion()
    {
        return station;
    }

    @PerActivity
    @Provides
    DefectListBean provideBean()
    {
        return bean;
    }
}
