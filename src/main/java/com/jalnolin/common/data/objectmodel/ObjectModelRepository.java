/*
 * Object-model repository that receives the local and remote sources by qualifier. For
 * getSysModeList it forwards the call straight to the remote source.
 */
package com.jalnolin.common.data.objectmodel;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.model.DialogItem;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ObjectModelRepository implements ObjectModelDataSource {

    private final ObjectModeLocalDataSource mLocalDataSource;

    private final ObjectModeRemoteDataSource mRemoteDataSource;


    /**
     * The Local and Remote qualifiers select the module's qualified bindings rather than the plain
     * unqualified types.
     */
    @Inject
    public ObjectModelRepository(@Local ObjectModeLocalDataSource localDataSource,
                                 @Remote ObjectModeRemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }


    @Override
    public Observable<List<DialogItem>> getSysModeList(int biz) {
        return mRemoteDataSource.getSysModeList(biz);
    }
}
