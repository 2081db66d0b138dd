/*
 * Pages feedback entries from FeedbackRepository into an accumulated list and drives a
 * load-content-error view with it. loadFirst resets the offset and replaces the list, while
 * loadMore appends the next page at the current offset. Each request runs on the io scheduler and
 * delivers on the Android main thread. There, results reach the view only if it is still attached.
 */
package com.jalnolin.application.feedback.list;

import com.jalnolin.common.data.feedback.FeedbackRepository;
import com.jalnolin.common.model.FeedBackExtend;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackListPresenter extends MvpBasePresenter<FeedBackListView> implements MvpPresenter<FeedBackListView> {

    @Inject
    public FeedBackListPresenter(FeedbackRepository feedbackRepository) {
        this.mFeedbackRepository = feedbackRepository;
    }

    private final Logger mLogger = Logger.getLogger(FeedBackListPresenter.class);
    /**
     * Offset of the next page to request. It advances by 100 after each non-empty page and returns
     * to 0 only in loadFirst.
     */
    public int IDX = 0;//加载更多
    /**
     * Shared between refresh and load-more. Refresh clears it before adding, so the view is handed
     * the whole accumulated list on every non-empty page.
     */
    private List<FeedBackExtend> list = new ArrayList<>();
    private final FeedbackRepository mFeedbackRepository;

    public List<FeedBackExtend> getList() {
        return list;
    }

    /**
     * 刷新
     */
    public void loadFirst() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        IDX = 0;
        loadData(false);

    }

    /**
     * 加载更多
     */
    public void loadMore() {
        loadData(true);
    }

    /**
     * Requests the page at offset IDX with size 100.
     */
    private void loadData(final boolean loadMore) {
        mFeedbackRepository.feedbackList(IDX, 100).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<FeedBackExtend>>(mLogger) {
            @Override
            public void onNext(List<FeedBackExtend> feedBacks) {
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                if (feedBacks != null && !feedBacks.isEmpty()) {
                    if (!loadMore) {
                        list.clear();
                    }
                    list.addAll(feedBacks);
                    getView().setData(list);
                    getView().showContent();
                    IDX += 100;
                    // A short page marks the end. For example, a first page of 100 items followed
                    // by a 37-item page gives 137 items, an IDX of 200 and a call to noMoreData.
                    if (feedBacks.size() < 100) {
                        getView().noMoreData();
                    }
                } else {
                    if (loadMore) {
                        getView().noMoreData();
                    } else {
                        getView().showError(new Exception("无数据"), false);
                    }
                }
            }
        });
    }

}
