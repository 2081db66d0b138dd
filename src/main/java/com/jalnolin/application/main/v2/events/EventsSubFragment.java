/*
 * Hosts a NoticeFragment in a child frame and sets the new-notice badge count to zero each time
 * the page is seen, both when it becomes visible and when its view is made while visible. The
 * update goes through the injected BadgeNumberManager on an io thread, and a NofityBadgeDot is
 * posted on RxBus afterwards. Injection happens in onCreateView, so the manager is null before
 * that.
 */
package com.jalnolin.application.main.v2.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.main.v2.events.notice.NoticeFragment;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.event.NofityBadgeDot;
import com.jalnolin.common.model.BadgeNumber;
import com.jalnolin.common.utils.SimpleSubscriber;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.schedulers.Schedulers;

/**
 * Notice page of the events tab: holds the notice list and, while the user sees it, clears the
 * count of new notices that pushed messages raised.
 */
public class EventsSubFragment extends Fragment {

    private final Logger mLogger = Logger.getLogger(getClass());

    /**
     * Filled in onCreateView; it is null for any visibility call made before then.
     */
    @Inject
    BadgeNumberManager badgeNumberManager;

    public static EventsSubFragment newInstance() {
        return new EventsSubFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MainActivity) getActivity()).getComponent().inject(this);
        return inflater.inflate(R.layout.fragment_events_sub, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored child is kept, so the notice list is not added twice after recreation.
        if (getChildFragmentManager().findFragmentById(R.id.notice_frame) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.notice_frame, NoticeFragment.newInstance())
                    .commit();
        }
        // Covers a page that is already visible when its view is made. An earlier
        // setUserVisibleHint(true) may have been skipped because the manager was not yet injected.
        if (getUserVisibleHint()) {
            clearNoticeBadge();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips visibility calls made before injection; onViewCreated covers them
        // later.
        if (isVisibleToUser && badgeNumberManager != null) {
            clearNoticeBadge();
        }
    }

    private void clearNoticeBadge() {
        // Sets the notice badge type to count 0, displayed as a number on its parent.
        BadgeNumber badgeNumber = new BadgeNumber().setType(BadgeNumber.TYPE_NEWS_MINE)
                .setDisplayMode(BadgeNumber.DISPLAY_MODE_ON_PARENT_NUMBER).setCount(0);
        // With only subscribeOn(io), onNext also runs on the io thread, so the bus event is posted
        // from there.
        badgeNumberManager.updateBadgeNumber(badgeNumber)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    // Posts for any emitted value, whether true or false.
                    @Override
                    public void onNext(Boolean success) {
                        // The events tab badge is counted again.
                        RxBus.getDefault().post(new NofityBadgeDot(true));
                    }
                });
    }
}
