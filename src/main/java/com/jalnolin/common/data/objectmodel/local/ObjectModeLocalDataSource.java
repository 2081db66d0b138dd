/*
 * Local implementation of ObjectModelDataSource that holds no state and that Dagger builds through
 * its empty @Inject constructor.
 */
package com.jalnolin.common.data.objectmodel.local;

import com.jalnolin.common.data.objectmodel.ObjectModelDataSource;
import com.jalnolin.common.model.DialogItem;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ObjectModeLocalDataSource implements ObjectModelDataSource {

    @Inject
    public ObjectModeLocalDataSource() {

    }

    @Override
    public Observable<List<DialogItem>> getSysModeList(int biz) {
        return null;
    }
}
