/*
 * Hosts the event pages under a toolbar. It relays toolbar menu clicks to the pages over RxBus,
 * and a ShowMenuEvent from the bus opens the toolbar's overflow menu. The presenter starts at view
 * creation. The view callbacks loadAdapter and notifyChild install the pager adapter once and make
 * each EventsFragment page reload. mNeedFresh is set from outside through setNeedFresh, and it
 * triggers a reload the next time the tab becomes visible, or resumes while visible.
 */
package com.jalnolin.application.main.v2.events;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.main.v2.events.evt.EventsFragment;
import com.jalnolin.common.event.MenuItemEvent;
import com.jalnolin.common.event.ShowMenuEvent;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Events tab: recent events, notices and all events, as pages. It owns the component the event
 * pages are injected from; the presenter loads the stored events and groups into the shared
 * container, and the pages are told to show them again after a reload.
 */
public class EventManagerFragment extends MvpFragment<EventManagerView, EventManagerPresenter>
        implements EventManagerView {

    private final Logger mLogger = Logger.getLogger(getClass());
    private EventManagerComponent mComponent;
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private Subscription mShowMenuSubscription;
    /**
     * Set when a page changed stored events; the events are read again when the tab shows next.
     */
    private boolean mNeedFresh = false;

    @NonNull
    @Override
    public EventManagerPresenter createPresenter() {
        // Requires the host to be MainActivity; getComponent returns null until the presenter has
        // been created.
        mComponent = ((MainActivity) getActivity()).getComponent().eventManagerComponent(new EventManagerModule());
        return mComponent.presenter();
    }

    public EventManagerComponent getComponent() {
        return mComponent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.event_manager_title);
        mToolbar.inflateMenu(R.menu.fragment_event_manager);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The event pages act on the menu through the bus.
                RxBus.getDefault().post(new MenuItemEvent(item.getItemId()));
                // Returning true marks the click as handled; the pages do the actual work.
                return true;
            }
        });
        mViewPager = (ViewPager) view.findViewById(R.id.event_pager);
        // The subscription lives as long as the view and is ended in onDestroyView.
        mShowMenuSubscription = RxBus.getDefault().toObservable(ShowMenuEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShowMenuEvent>() {
                    @Override
                    public void call(ShowMenuEvent showMenuEvent) {
                        if (mToolbar != null) {
                            mToolbar.showOverflowMenu();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the RxJava subscription, so later ShowMenuEvents are not
                        // received after this has logged.
                        mLogger.error("", throwable);
                    }
                });
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the view is torn down, so bus events stop calling into this
        // fragment's toolbar.
        if (mShowMenuSubscription != null && !mShowMenuSubscription.isUnsubscribed()) {
            mShowMenuSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter check covers calls that come before the presenter exists, since the pager
        // can set the hint before the fragment is created.
        if (isVisibleToUser && mNeedFresh && presenter != null) {
            freshLoad(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers coming back to the app while this tab is already visible, which gets no
        // setUserVisibleHint call.
        if (mNeedFresh && getUserVisibleHint()) {
            freshLoad(true);
        }
    }

    @Override
    public void loadAdapter() {
        // Only the first call with a view installs the adapter; later calls return at once, so the
        // presenter may call this on every load.
        if (mViewPager == null || mViewPager.getAdapter() != null) {
            return;
        }
        final String[] titles = getResources().getStringArray(R.array.event_manager_tabs);
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions are matched against the page constants, so their values set the page
                // order. Any other position gets the notice page.
                switch (position) {
                    case EventsFragment.PAGE_NEAR_EVENT:
                        return EventsFragment.newInstance(EventsFragment.PAGE_NEAR_EVENT);
                    case EventsFragment.PAGE_HIS_EVENT:
                        return EventsFragment.newInstance(EventsFragment.PAGE_HIS_EVENT);
                    default:
                        return EventsSubFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) getView().findViewById(R.id.event_tabs)).setupWithViewPager(mViewPager);
    }

    @Override
    public void notifyChild(boolean freshWarn) {
        if (!isAdded()) {
            return;
        }
        // Only EventsFragment pages reload. The notice page and any null entries in the list fail
        // the instanceof check and are skipped.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof EventsFragment) {
                ((EventsFragment) fragment).reloadData(freshWarn);
            }
        }
    }

    public void setNeedFresh(boolean needFresh) {
        mNeedFresh = needFresh;
    }

    /**
     * Reads the stored events again and shows them on the event pages.
     */
    public void freshLoad(boolean fresh) {
        // The flag is cleared before loading, so a setNeedFresh(true) that arrives during the load
        // is kept for the next time the tab shows.
        mNeedFresh = false;
        presenter.loadNewData(fresh);
    }
}
