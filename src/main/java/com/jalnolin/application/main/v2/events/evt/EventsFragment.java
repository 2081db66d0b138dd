/*
 * Shows one page of events inside a parent EventManagerFragment, either as a swipeable expandable
 * list of event groups or as a flat recycler list, chosen by the drop-down's sort type.
 * onCreateView takes a component from the parent and injects the fields. onViewCreated binds the
 * views, wires the listeners and calls initDropDownLayout, which restores the saved sort, picks
 * the visible list and asks the presenter to load. The presenter sends results back through
 * setData, setTotalSizeView and the notify methods, and swipe menus confirm events through
 * presenter.batchConfirmEvent. Bus subscriptions for menu actions, group expansion and, on page 0,
 * warning messages trigger work and are released in onDestroyView.
 */
package com.jalnolin.application.main.v2.events.evt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.EventPopFilterBean;
import com.jalnolin.application.main.v2.events.EventContainer;
import com.jalnolin.application.main.v2.events.EventManagerFragment;
import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.workorder.eventmanager.EventSelectActivity;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.event.EventPositionEvent;
import com.jalnolin.common.event.EventWarnMsg;
import com.jalnolin.common.event.MenuItemEvent;
import com.jalnolin.common.event.ResumeWarnEvent;
import com.jalnolin.common.event.ShowMenuEvent;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.EventObjBean;
import com.jalnolin.common.model.EventSubBean;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.utils.ResourceHelper;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.jalnolin.common.widget.screenview.eventscreen.EventDropDownLayout;
import com.jalnolin.common.widget.screenview.eventscreen.EventScrent;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nalan.swipeitem.recyclerview.SwipeItemLayout;
import com.swipemenuexpandablelist.SwipeMenu;
import com.swipemenuexpandablelist.SwipeMenuExpandableCreator;
import com.swipemenuexpandablelist.SwipeMenuExpandableListView;
import com.swipemenuexpandablelist.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The content type is a raw List that holds either EventSubBean groups or plain events; setData
 * tells them apart by the first element.
 */
public class EventsFragment extends MvpLceFragment<LinearLayout, List, EventsView, EventsPresenter>
        implements EventsView,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page numbers given to newInstance. Near events (0) get the minute timer and the
     * warning-driven reloads, and history (2) refreshes through the parent. onRefresh and
     * reloadData handle no other value.
     */
    public static final int PAGE_NEAR_EVENT = 0;
    public static final int PAGE_HIS_EVENT = 2;
    /**
     * Prefix for the per-page preference key that holds the last sort type; page 2 gives
     * "event_screen_sort-2".
     */
    public static final String EVENT_SCREEN_SORT = "event_screen_sort";
    public static final String PAGE_NUMBER = "page_number";

    /**
     * Adapter for the grouped view. checkListView creates it the first time sort type 0 is shown,
     * so it stays null until then.
     */
    private EventsGroupAdapter adapter;
    /**
     * Adapter for the flat view, created the first time a non-zero sort type is shown.
     */
    private EventRecyleAdapter listAdapter;
    /**
     * Built on the first remind-messages action and reused after that.
     */
    private AlertDialog eventVoice_alertDialog;
    private boolean warnValue;
    private EventContainer mContainer;
    Menu mMenu;

    /**
     * Last non-empty result for each view kind. setData replaces only the list whose type matches
     * the incoming data.
     */
    List mSubData = new ArrayList();
    List mListData = new ArrayList();

    /**
     * Minute timer started by subInterveralLoadData on the near page and cancelled through
     * unregisterFromEventBus.
     */
    private volatile Subscription nearEventSubscribption;

    /**
     * Subscription to EventWarnMsg, made only on page 0 and cancelled in onDestroyView.
     */
    private Subscription eventSubscribe;

    private final Logger mLogger = Logger.getLogger(getClass());


    /**
     * Puts the page number in the arguments so getPageNumber can read it for the lifetime of the
     * fragment.
     */
    public static Fragment newInstance(int pageNumber) {
        EventsFragment fragment = new EventsFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_NUMBER, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.event_exlist)
    SwipeMenuExpandableListView expandableListView;

    @BindView(R.id.event_refresh_layout)
    SwipeRefreshLayout eventRefreshLayout;
    @BindView(R.id.event_refresh_layout2)
    SwipeRefreshLayout eventRefreshLayout2;
    @BindView(R.id.event_list)
    XRecyclerView event_list;

    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_unconfirm)
    TextView tv_unconfirm;
    @BindView(R.id.tv_unfree)
    TextView tv_unfree;

    @BindView(R.id.event_dropdown)
    EventDropDownLayout dropDownLayout;

    SharedPreferences sharedPreferences;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Casts the parent to EventManagerFragment, so this fails under any other parent.
        // createPresenter reads eventsComponent, so injection has to happen here before the
        // presenter is requested.
        eventsComponent = ((EventManagerFragment) getParentFragment()).getComponent().eventsComponent(new EventsModule());
        eventsComponent.inject(this);
        return inflater.inflate(R.layout.fragment_events_v2, container, false);
    }

    EventsComponent eventsComponent;


    @NonNull
    @Override
    public EventsPresenter createPresenter() {
        // The presenter comes from the same component instance that injected this fragment.
        return eventsComponent.eventsPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the base class is set up, including the presenter used a few lines
        // below.
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields; every view access that follows depends on it.
        ButterKnife.bind(this, view);
        mContainer = presenter.getContainer();
        sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        eventRefreshLayout.setOnRefreshListener(this);
        eventRefreshLayout2.setOnRefreshListener(this);
        warnValue = sharedPreferences.getBoolean("notifications_new_message", true);
        ResourceHelper.applySwipeRefreshLayoutColorScheme(eventRefreshLayout);
        ResourceHelper.applySwipeRefreshLayoutColorScheme(eventRefreshLayout2);


        expandableListView.setmMenuStickTo(0);

        setSwipeView();

        // An unread child is marked read through the presenter, and otherwise only its row is
        // refreshed. The details screen opens in both cases, and an EventObjBean child also passes
        // its inner events as history data.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Event childData = adapter.getChild(groupPosition, childPosition);
                if (childData.read == 0) {
                    presenter.setEventAsRead(childData, groupPosition, childPosition);
                } else {
                    notifyDataSetChanged(groupPosition, childPosition);
                }

                ArrayList<Event> hisEventData = null;
                if (childData instanceof EventObjBean) {
                    EventObjBean group = (EventObjBean) childData;
                    hisEventData = group.events;
                }
                EventDisplay data = new EventDisplay(childData);
                EventsUtils.showEventDetails(getActivity(), data, hisEventData);
                // Returning true consumes the click so the list does no default handling.
                return true;
            }
        });

        event_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Row swiping in the flat list is turned on only when the container allows confirming.
        if (mContainer.canConfirm) {
            event_list.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        }
        event_list.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(), LinearLayoutManager.VERTICAL, Color.parseColor("#D8D8D8"), 1));
        // The recycler's own paging and pull-refresh are off; refreshing goes through
        // eventRefreshLayout2 around it.
        event_list.setLoadingMoreEnabled(false);
        event_list.setPullRefreshEnabled(false);

        // A new filter choice may change the sort type, so the visible list is chosen again before
        // reloading.
        dropDownLayout.setCallbackListener(new EventDropDownLayout.OnCallbackListener() {
            @Override
            public void onClick(EventScrent bean) {
                checkListView();
                loadData(true);
            }
        });
        registerToEventBus();
        // Shows the loading state until setData calls showContent.
        showLoading(false);
        initDropDownLayout();
        // Only the near-events page reloads on each warning message. The reload is delivered on
        // the main thread because it touches the views.
        if (getPageNumber() == 0) {
            eventSubscribe = RxBus.getDefault().toObservable(EventWarnMsg.class)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<EventWarnMsg>(mLogger) {
                        @Override
                        public void onNext(EventWarnMsg eventWarnMsg) {
                            loadData(false);
                        }
                    });
        }
    }

    /**
     * Gives the drop-down its groups and a filter bean, with the saved sort for this page
     * defaulting to 0 (grouped view), then initialises it. checkListView and loadData run last,
     * after the drop-down is fully set up, so the first load uses the restored filter.
     */
    private void initDropDownLayout() {
        dropDownLayout.setEventGroups(mContainer.eventGroup);
        EventPopFilterBean bean = new EventPopFilterBean();
        bean.showGroupByStation = true;
        bean.NEED_RESET_DATA = true;
        bean.SHOW_COMPANY = true;
        bean.userId = presenter.getUserId();
        bean.mMainRepository = presenter.getMainRepository();
        // The key depends on the page, for example "event_screen_sort-0", so each page keeps its
        // own sort.
        Integer sort = SharePreferenceUtil.getInteger(getContext(),getEventScreenKey(getPageNumber()),0);
        bean.sort = sort;
        dropDownLayout.setEventPopFilterBean(bean);
        dropDownLayout.initView();
        checkListView();
        loadData(false);
    }

    /**
     * Sets up swipe menus on the expandable list. Each group or child gets one item whose title
     * reflects its confirm state, and a click handler confirms through the presenter.
     */
    private void setSwipeView() {
        expandableListView.setOnSwipeListener(new SwipeMenuExpandableListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                // Pull-to-refresh is off during a swipe. At the end it is turned back on only when
                // mContainer.canConfirm is true, and otherwise it stays off.
                eventRefreshLayout.setEnabled(false);
            }

            @Override
            public void onSwipeEnd(int position) {
                eventRefreshLayout.setEnabled(mContainer.canConfirm);

            }
        });

        // create a MenuCreator
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {

            @Override
            public void createGroup(SwipeMenu menu, int groupPostion) {
                // Title rule for groups: unneed_confirm, then batch confirm when grouping is on
                // and unConfirmedCount is not 1, otherwise single confirm, then confirmed. The
                // title stays empty when no state matches. With grouping on, a count of 3 gives
                // batch_confirm_event and a count of 1 gives confirm_event.
                EventSubBean group = adapter.getGroup(groupPostion);
                String title = "";
                if (group.isUnNeedConfirm()) {
                    title = getString(R.string.unneed_confirm);
                } else if (group.isUnConfirm()) {
                    title = getString(presenter.getGroupEvents() && group.unConfirmedCount != 1 ? R.string.batch_confirm_event : R.string.confirm_event);
                } else if (group.isConfirm()) {
                    title = getString(R.string.confirmed);
                }
                // The single item is read back at index 0 by the click handler, and its title
                // decides whether a click does anything.
                SwipeMenuItem confirm = new SwipeMenuItem(getContext());
                confirm.setBackground(R.color.separation);
                confirm.setWidth((int) Utils.convertDpToPixel(120, getContext()));
                confirm.setTitleColor(Color.BLACK);
                confirm.setTitle(title);
                confirm.setTitleSize(15);
                menu.addMenuItem(confirm);
            }

            @Override
            public void createChild(SwipeMenu menu, int groupPosition, int childPostion) {
                Event event = adapter.getChild(groupPosition, childPostion);
                String title = "";
                // An aggregated child (EventObjBean) follows the group rule. A plain event shows
                // batch_confirm_event whenever grouping is on, with no count check, and shows
                // unneed_confirm both when it is already confirmed and when it needs no
                // confirming.
                if (event instanceof EventObjBean) {
                    EventObjBean group = (EventObjBean) event;
                    if (group.isUnNeedConfirm()) {
                        title = getString(R.string.unneed_confirm);
                    } else if (group.isUnConfirm()) {
                        title = getString(presenter.getGroupEvents() && group.unConfirmedCount != 1 ? R.string.batch_confirm_event : R.string.confirm_event);
                    } else if (group.isConfirm()) {
                        title = getString(R.string.confirmed);
                    }
                } else {
                    if (event.isConfirmed()) {
                        title = getString(R.string.unneed_confirm);
                    } else if (event.isNeedConfirm()) {
                        title = getString(presenter.getGroupEvents() ? R.string.batch_confirm_event : R.string.confirm_event);
                    } else {
                        title = getString(R.string.unneed_confirm);
                    }

                }
                SwipeMenuItem confirm = new SwipeMenuItem(getContext());
                confirm.setBackground(R.color.separation);
                confirm.setWidth((int) Utils.convertDpToPixel(120, getContext()));
                confirm.setTitleColor(Color.BLACK);
                confirm.setTitle(title);
                confirm.setTitleSize(15);
                menu.addMenuItem(confirm);
            }
        };
        expandableListView.setMenuCreator(creator);
        expandableListView.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
                // The title doubles as state. The confirming, confirmed and unneed_confirm titles
                // make the click do nothing, and any other title, including an empty one, goes on
                // to confirm.
                String confrimTitle = menu.getMenuItems().get(0).getTitle();
                if (!confrimTitle.equals(getString(R.string.confirming))&&!confrimTitle.equals(getString(R.string.confirmed))&&!confrimTitle.equals(getString(R.string.unneed_confirm))) {
                    // For a group row, the whole group is marked read and all its events are
                    // confirmed in one batch.
                    if (childPosition < 0) { //点的是组
                        EventSubBean group = adapter.getGroup(groupPosition);
                        presenter.setEventAsRead(group, groupPosition);
                        batchConfirm(menu, group.events);
                    } else {
                        Event child = adapter.getChild(groupPosition, childPosition);
                        presenter.setEventAsRead(child, groupPosition, childPosition);
                        if (child instanceof EventObjBean) {
                            EventObjBean group = (EventObjBean) child;
                            batchConfirm(menu, group.events);
                        } else {
                            // A single event is wrapped in a one-element list so that every path
                            // goes through batchConfirm.
                            List<Event> events = new ArrayList<>();
                            events.add(child);
                            batchConfirm(menu, events);
                        }
                    }
                }

                return true;

            }

            // On success the item's title becomes confirming, which blocks later clicks on that
            // menu. A false result or an error only shows the failure toast and leaves the title
            // as it was, so the same item can be tried again.
            private void batchConfirm(final SwipeMenu menu, List<Event> events) {
                presenter.batchConfirmEvent(events)
                        .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                            @Override
                            public void onNext(Boolean success) {
                                if (success) {
                                    menu.getMenuItem(0).setTitle(getString(R.string.confirming));
                                    Toast.makeText(getContext(), R.string.confirm_event_success, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), R.string.confirm_event_failed, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                Toast.makeText(getContext(), R.string.confirm_event_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    /**
     * Sort type 0 shows the grouped expandable list, and any other value shows the flat list. Each
     * adapter is created once on first use and kept when the view switches back, so both can exist
     * at the same time.
     */
    private void checkListView() {
        if (getSortType() == 0) {
            showSubView();
            if (adapter == null) {
                adapter = new EventsGroupAdapter(getActivity(), mContainer.mDict, presenter);
                // Group swiping is allowed only when the container allows confirming.
                adapter.setmCanSwipe(mContainer.canConfirm);
                expandableListView.setAdapter(adapter);
            }
        } else {
            showListView();
            if (listAdapter == null) {
                listAdapter = new EventRecyleAdapter(getActivity(), mContainer.mDict, presenter);
                event_list.setAdapter(listAdapter);
            }
        }
    }

    /**
     * Each view kind is shown together with its own refresh layout, and the other pair is hidden.
     */
    private void showListView() {
        eventRefreshLayout2.setVisibility(View.VISIBLE);
        event_list.setVisibility(View.VISIBLE);
        eventRefreshLayout.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
    }

    private void showSubView() {
        eventRefreshLayout.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.VISIBLE);
        eventRefreshLayout2.setVisibility(View.GONE);
        event_list.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves the current sort type under this page's key so initDropDownLayout can restore it, then
     * drops the bus, timer and warning subscriptions.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterFromEventBus();
        SharePreferenceUtil.saveInteger(getContext(),getEventScreenKey(getPageNumber()),getSortType());
        if (eventSubscribe != null && !eventSubscribe.isUnsubscribed()) {
            eventSubscribe.unsubscribe();
            eventSubscribe = null;
        }
    }

    /**
     * For example, page 0 gives "event_screen_sort-0".
     */
    public String getEventScreenKey(int page){
      return  EVENT_SCREEN_SORT+"-"+page;
    }

    @Inject
    EventsRepository mEventsRepository;
    @Inject
    GraphRepository mGraphRepository;
    @Inject
    UserDatabaseHelper mUserDatabaseHelper;
    @Inject
    StationsRepository mStationsRepository;

    @Inject
    DataDictRepository mDataDictRepository;

    @Inject
    RxBus mRxBus;


    private Subscription mPositionSubscription;
    private Subscription mMenuSubscription;

    /**
     * Two subscriptions on the injected bus: EventPositionEvent expands the first group, and
     * MenuItemEvent dispatches menu actions by item id. unregisterFromEventBus cancels both.
     */
    public void registerToEventBus() {
        mPositionSubscription = mRxBus.toObservable(EventPositionEvent.class).subscribe(new Action1<EventPositionEvent>() {
            @Override
            public void call(EventPositionEvent eventPositionEvent) {
                // Always expands group 0, whatever the event carries; a group must exist at that
                // position.
                expandableListView.expandGroup(0);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mLogger.error("", throwable);
            }
        });

        mMenuSubscription = mRxBus.toObservable(MenuItemEvent.class).subscribe(new Action1<MenuItemEvent>() {
            @Override
            public void call(MenuItemEvent menuItemEvent) {
                switch (menuItemEvent.getmId()) {
                    case R.id.action_group_event:
                        // Grouping is read back through presenter.getGroupEvents when swipe titles
                        // are built, so this also changes which confirm title appears.
                        presenter.toggleGroupEvents();
                        break;
                    case R.id.action_remind_messages:
                        // Built lazily and cached, so later selections show the same dialog.
                        if (eventVoice_alertDialog == null) {
                            eventVoice_alertDialog = new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.remind_messages)
                                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Close stores false in notifications_new_message and
                                            // Active stores true. Each writes only when the stored
                                            // value differs, and true is the default when nothing
                                            // is stored.
                                            if (sharedPreferences.getBoolean("notifications_new_message", true)) {
                                                sharedPreferences.edit().putBoolean("notifications_new_message", false).apply();
                                            }
                                            dialog.dismiss();
                                        }
                                    })

                                    .setNeutralButton(R.string.active, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            if (!sharedPreferences.getBoolean("notifications_new_message", true)) {
                                                sharedPreferences.edit().putBoolean("notifications_new_message", true).apply();
                                            }
                                            dialog.dismiss();
                                        }
                                    }).create();
                        }
                        eventVoice_alertDialog.show();
                        break;
                    case R.id.action_all_read:
                        presenter.setEventAllAsRead();
                        break;
                    case R.id.action_company_toggle:
                        // The company toggle applies only to the grouped adapter, and only after
                        // it has been created.
                        if (adapter != null) adapter.toggleCompany();
                        break;
                    case R.id.action_history_event:
                        // Opens the event selection screen with station filtering on and checking
                        // off.
                        Intent intent = new Intent(getActivity(), EventSelectActivity.class);
                        intent.putExtra("filter_station", true);
                        intent.putExtra("can_check", false);
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    public void unregisterFromEventBus() {
        if (mPositionSubscription != null && !mPositionSubscription.isUnsubscribed()) {
            mPositionSubscription.unsubscribe();
        }
        if (mMenuSubscription != null && !mMenuSubscription.isUnsubscribed()) {
            mMenuSubscription.unsubscribe();
        }
        // Also stops the minute timer, so periodic reloads end with the view.
        unSubNearEventSubscription();
    }

    /**
     * Empty data leaves both lists unchanged but still shows content and stops both spinners. A
     * first element of type EventSubBean sends the data to the grouped adapter, and anything else
     * goes to the flat adapter. That adapter must already exist, which checkListView ensures for
     * the current sort type.
     */
    @Override
    public void setData(List data) {
        showContent();
        if (data.size() > 0) {
            if (data.get(0) instanceof EventSubBean) {
                mSubData = data;
                adapter.setData(mSubData);
            } else {
                mListData = data;
                listAdapter.setData(mListData);
            }
        }
        eventRefreshLayout.setRefreshing(false);
        eventRefreshLayout2.setRefreshing(false);
    }

    /**
     * Near page only: loads once a minute, with the first tick one minute after the call, and
     * results arrive on the main thread. Each call replaces the stored subscription.
     */
    @Override
    public void subInterveralLoadData() {
        if (getPageNumber() == PAGE_NEAR_EVENT) {
            nearEventSubscribption = Observable.interval(1, 1, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new SimpleSubscriber<Long>(mLogger) {
                                @Override
                                public void onNext(Long aLong) {
                                    loadData(false);
                                }
                            });

        }
    }

    private void unSubNearEventSubscription() {
        if (nearEventSubscribption != null && !nearEventSubscribption.isUnsubscribed()) {
            nearEventSubscribption.unsubscribe();
        }
    }


    /**
     * Refreshes one child row in the grouped adapter; adapter must already exist.
     */
    @Override
    public void notifyDataSetChanged(int groupPosition, int childPostion) {
        adapter.notifyDataSetChangedByPosition(groupPosition, childPostion);
    }

    /**
     * Refreshes one row in the flat adapter; listAdapter must already exist.
     */
    @Override
    public void notifyDataSetChanged(int position) {
        listAdapter.notifyDataSetChangedByPosition(position);
    }

    @Override
    public void toEventDetails(EventDisplay hisEvent) {
        EventsDetailActivity.StartActivity(getActivity(), hisEvent, 1);
    }

    @Override
    public Context getContent() {
        return getActivity();
    }

    @Override
    public EventScrent getEventScrent() {
        return dropDownLayout.getEventScrent_p();
    }

    /**
     * Falls back to PAGE_NEAR_EVENT when no page was stored. It needs non-null arguments, which
     * newInstance supplies.
     */
    @Override
    public int getPageNumber() {
        return getArguments().getInt(PAGE_NUMBER, PAGE_NEAR_EVENT);
    }

    /**
     * Work is posted to the UI thread so this can be called from any thread. The near page uses
     * the event_total text and every other page uses event_total_all.
     */
    @Override
    public void setTotalSizeView(final int totolSize, final int unConfirm, final int unFree) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_total.setText(getPageNumber() == PAGE_NEAR_EVENT ? getString(R.string.event_total, totolSize) : getString(R.string.event_total_all, totolSize));
                tv_unconfirm.setText(String.valueOf(unConfirm));
                tv_unfree.setText(String.valueOf(unFree));
            }
        });
    }

    /**
     * Asks the parent to refresh later instead of reloading now.
     */
    @Override
    public void setNotify() {
        ((EventManagerFragment) getParentFragment()).setNeedFresh(true);
    }

    @Override
    public void notifyAllRead() {
        ((EventManagerFragment) getParentFragment()).freshLoad(true);
    }

    /**
     * Every item selection posts ShowMenuEvent and returns false, so the item is not consumed
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mRxBus.post(new ShowMenuEvent());
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_his_event, menu);
        mMenu = menu;
    }

    /**
     * The near page does not load directly: it posts ResumeWarnEvent and stops eventRefreshLayout
     * only. The history page asks the parent to reload and stops eventRefreshLayout2 only. On any
     * other page both spinners keep running until setData stops them.
     */
    @Override
    public void onRefresh() {
        if (getPageNumber() == PAGE_NEAR_EVENT) {
            RxBus.getDefault().post(new ResumeWarnEvent());
            eventRefreshLayout.setRefreshing(false);
        } else if (getPageNumber() == PAGE_HIS_EVENT) {
            ((EventManagerFragment) getParentFragment()).freshLoad(false);
            eventRefreshLayout2.setRefreshing(false);
        }
    }

    /**
     * pullToRefresh is not used; every caller gets the same presenter.loadData.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData();
    }

    public int getSortType() {
        return dropDownLayout.getSortType();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The LCE error view shows the throwable's localized message as it is.
        return e.getLocalizedMessage();
    }

    /**
     * Returns at once when the views are not bound yet. On the near page, freshWarn true loads
     * first and ResumeWarnEvent is posted either way. The history page always loads, and other
     * pages do nothing.
     */
    public void reloadData(boolean freshWarn) {
        if(eventRefreshLayout==null)return;
        if (getPageNumber() == PAGE_NEAR_EVENT) {
            if (freshWarn) loadData(true);
            RxBus.getDefault().post(new ResumeWarnEvent());
            eventRefreshLayout.setRefreshing(false);
        } else if (getPageNumber() == PAGE_HIS_EVENT) {
            loadData(true);
        }

    }
}
