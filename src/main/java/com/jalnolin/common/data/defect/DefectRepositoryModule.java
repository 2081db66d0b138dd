/*
 * Binds DefectDataSource twice: as @Local to DefectLocalDataSource and as @Remote to
 * DefectRemoteDataSource. It also provides a PublishSubject for lists of defect notifications. All
 * three bindings are @PerApp, so within that scope every injection point gets the same instance.
 * That makes the subject a shared channel between the code that pushes notification lists onto it
 * and the code that subscribes to it.
 */
package com.jalnolin.common.data.defect;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.defect.local.DefectLocalDataSource;
import com.jalnolin.common.data.defect.remote.DefectRemoteDataSource;
import com.jalnolin.common.model.DefectNotification;

import dagger.Provides;

import java.util.List;

import rx.subjects.PublishSubject;

@dagger.Module
public class DefectRepositoryModule {
    @PerApp
    @Local
    @Provides
    DefectDataSource defectrepositoryLocalDataSource(DefectLocalDataSource authLocalDataSource) {
        return authLocalDataSource;
    }

    @PerApp
    @Remote
    @Provides
    DefectDataSource defectrepositoryRemoteDataSource(DefectRemoteDataSource authRemoteDataSource) {
        return authRemoteDataSource;
    }

    @PerApp
    @Provides
    PublishSubject<List<DefectNotification>> provideDefectPublishSubject(){
        return PublishSubject.create();
    }
}
