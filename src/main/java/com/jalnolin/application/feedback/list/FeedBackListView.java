/*
 * Load-content-error view for the feedback list, plus a signal that paging has reached its end.
 */
package com.jalnolin.application.feedback.list;

import com.jalnolin.common.model.FeedBackExtend;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface FeedBackListView extends MvpLceView<List<FeedBackExtend>> {
    void noMoreData();
}
