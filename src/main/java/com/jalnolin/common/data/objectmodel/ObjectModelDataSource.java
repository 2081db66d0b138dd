/*
 * Contract implemented by ObjectModelRepository and ObjectModeLocalDataSource, giving a list of
 * DialogItem for each biz value.
 */
package com.jalnolin.common.data.objectmodel;

import com.jalnolin.common.model.DialogItem;

import java.util.List;

import rx.Observable;

public interface ObjectModelDataSource {


    Observable<List<DialogItem>> getSysModeList(int biz);
}
