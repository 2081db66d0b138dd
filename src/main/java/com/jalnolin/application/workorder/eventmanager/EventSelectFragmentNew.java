/*
 * Shows a filterable, paged list of events that the user can browse or, in check mode, pick from
 * and return to the calling activity. On start it reads mode flags, a station id and
 * already-checked events from the activity intent, sets up both list views, then loads event types
 * before the first page. The filter drop-down, the station picker and the load-more listener all
 * lead to loadData, which chooses one of three presenter queries from the station state. Results
 * come back through setData, and the STATION_SORT and GROUPEVENT flags on the presenter's shared
 * bean decide which adapter and view show them.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.main.v2.EventPopFilterBean;
import com.jalnolin.application.main.v2.events.EventBean;
import com.jalnolin.application.main.v2.events.evt.EventRecyleAdapter;
import com.jalnolin.application.main.v2.events.evt.EventsGroupAdapter;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.jalnolin.common.widget.recyclerview.CommonAdapter;
import com.jalnolin.common.widget.screenview.eventscreen.EventDropDownLayout;
import com.jalnolin.common.widget.screenview.eventscreen.EventScrent;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.swipemenuexpandablelist.SwipeMenu;
import com.swipemenuexpandablelist.SwipeMenuExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;

public class EventSelectFragmentNew
    extends MvpLceFragment<FrameLayout, EventSelectBean, EventSelectView,
    EventSelectPresenter> implements EventSelectView, BaseActivity.BackPressedCallback {

  private static final Logger mLogger = Logger.getLogger(EventSelectFragmentNew.class);

  @BindView(R.id.xry_event) XRecyclerView xryEvent;
  @BindView(R.id.tv_empty_view) TextView tv_empty_view;
  @BindView(R.id.event_dropdown) EventDropDownLayout event_dropdown;
  @BindView(R.id.event_exlist)
  SwipeMenuExpandableListView expandableListView;
  /**
   * -1 means no station is chosen; load treats any negative value as the all-stations case.
   */
  private long stationId = -1;
  private String stationName = "";
  private CommonAdapter<Event> eventAdapter;
  private SublimeOptions options;
  private EventsGroupAdapter adapter;
  private EventRecyleAdapter eventsListAdapter;
  /**
   * Set by setStationName or by the picker result; when non-null, load uses it ahead of the bare
   * stationId.
   */
  private Station station;

  public static EventSelectFragmentNew newInstance() {
    return new EventSelectFragmentNew();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.event_select_fragment, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setHasOptionsMenu(true);
    //初始化默认的控制Bean
    presenter.getBean().canFilterStation =
        getActivity().getIntent().getBooleanExtra(CAN_FILTER_STATION, false);
    presenter.getBean().canCheck = getActivity().getIntent().getBooleanExtra(CAN_CHECK, false);
    // Flags and station id must be set before initView, which fetches the station when the id is
    // positive, and before loadData picks its query branch.
    stationId = getActivity().getIntent().getLongExtra(STATION, -1);
    checkList = getActivity().getIntent().getParcelableArrayListExtra(EVENT_LIST);
    if (checkList == null) {
      checkList = new ArrayList<>();
    }
    // initView must run first: it sets the time range the drop-down reads and creates the adapter
    // that setData fills.
    initView();
    loadData(false);
  }

  /**
   * Reads the bean's eventTypes, startTime and endTime, so it is only called after event types
   * have loaded.
   */
  private void initDropDown() {
    event_dropdown.setEventGroups(presenter.getBean().eventTypes);
    EventPopFilterBean eventPopFilterBean = new EventPopFilterBean();
    eventPopFilterBean.showGroupByStation = false;
    eventPopFilterBean.setShowTime(true, getFragmentManager(), presenter.getBean().startTime,
        presenter.getBean().endTime);
    eventPopFilterBean.NEED_RESET_DATA = true;
    // The station filter and its picker are offered only when the caller allowed station
    // filtering.
    if (presenter.getBean().canFilterStation) {
      eventPopFilterBean.setShowStation(true, station);
      event_dropdown.setOnStationPickerListener(new EventDropDownLayout.OnStationPickerListener() {
        @Override public void onStationClick(Station station) {
          toStationPicker();
        }
      });
    }
    event_dropdown.setEventPopFilterBean(eventPopFilterBean);
    event_dropdown.setCallbackListener(new EventDropDownLayout.OnCallbackListener() {
      @Override public void onClick(EventScrent bean) {
        // Applying a filter restarts paging: the list and START_LOAD are reset, and
        // setNoMore(false) undoes an earlier notifyEmpty so load-more fires again.
        EventSelectBean beanNative = presenter.getBean();
        beanNative.startTime = bean.startTime;
        beanNative.endTime = bean.endTime;
        beanNative.screen = bean;
        presenter.getBean().list.clear();
        //数据模型初始化
        presenter.getBean().START_LOAD = 0;
        xryEvent.setNoMore(false);
        // A station reset puts stationId back to -1, so load takes the no-station branch.
        if (bean.reSetStation) {
          stationId = -1;
          stationName = "全部";
          event_dropdown.setStationName(stationName);
        }
        loadData(false);
      }
    });
    event_dropdown.initView();
    event_dropdown.invalidate();
    // Keeps the bean's screen in step with the drop-down's initial filter before the first load.
    presenter.getBean().screen = event_dropdown.getEventScrent_p();
  }

  @Override public void showError(Throwable e, boolean pullToRefresh) {
    super.showError(e, pullToRefresh);
    // Also ends any pending load-more spinner and hides the content, so only the error text shows.
    xryEvent.loadMoreComplete();
    errorView.setText(e.getLocalizedMessage());
    errorView.bringToFront();
    errorView.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.GONE);
  }

  /**
   * Events already chosen by the caller, passed to each presenter query; onViewCreated replaces a
   * missing extra with an empty list.
   */
  private ArrayList<EventDisplay> checkList;
  private void initView() {
    if (stationId > 0) {
      presenter.getStation(stationId);
    }
    // The default range runs from the first day of the current month at 00:00:00 until now; on the
    // 17th at 14:05 it covers the 1st at 00:00:00 to the 17th at 14:05.
    Calendar calendar = Calendar.getInstance();
    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    presenter.getBean().startTime = calendar.getTimeInMillis();
    presenter.getBean().endTime = Calendar.getInstance().getTimeInMillis();

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    xryEvent.setLayoutManager(layoutManager);
    xryEvent.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(),
        LinearLayoutManager.VERTICAL, Color.parseColor("#D8D8D8"), 1));
    xryEvent.setLoadingMoreEnabled(true);
    // Pull-to-refresh is off, so only onLoadMore reaches loadData; it passes true, which load
    // forwards to the presenter as pullToRefresh.
    xryEvent.setPullRefreshEnabled(false);
    xryEvent.setLoadingMoreProgressStyle(20);
    xryEvent.setEmptyView(tv_empty_view);
    xryEvent.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override public void onRefresh() {
      }

      @Override public void onLoadMore() {
        loadData(true);
      }
    });

    // Creates the adapter for the current sort mode; the other adapter is created only when the
    // mode is toggled.
    checkListView();

    expandableListView.setmMenuStickTo(0);
    expandableListView.setOnSwipeListener(new SwipeMenuExpandableListView.OnSwipeListener() {

      @Override
      public void onSwipeStart(int position) {
      }

      @Override
      public void onSwipeEnd(int position) {
      }

    });

    expandableListView.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {

      @Override public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu,
          int index) {
        return false;
      }
    });
    // Returning true consumes child clicks, so tapping a row in the grouped list does nothing
    // more.
    expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
          int childPosition, long id) {
        return true;
      }
    });
  }

  @Override protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
    return e.getLocalizedMessage();
  }

  @Override public EventSelectPresenter createPresenter() {
    // Casts the host to EventHistoryActivity, so the fragment only works inside that activity;
    // each call builds a new EventSelectModule and with it a new bean.
    return ((EventHistoryActivity) getActivity()).getEventHistoryComponent()
        .getEventSelectComponent(new EventSelectModule())
        .presenter();
  }

  @Override public void setData(EventSelectBean data) {
    showContent();
    xryEvent.loadMoreComplete();
    // An empty result goes to the presenter's error path instead of an adapter.
    if (data.list.isEmpty()) {
      presenter.showError();
    } else {
      // The adapter for the active mode already exists, because checkListView runs during setup
      // and on each toggle.
      if (presenter.getBean().STATION_SORT) {
        adapter.setData(data.eventSubBeen);
      } else {
        eventsListAdapter.setData(data.eventBeen);
      }
    }
  }

  @Override public void loadData(final boolean pullToRefresh) {
    // Event types are fetched only while the bean has none; once they are set, later calls go
    // straight to load.
    if (presenter.getBean().eventTypes == null || presenter.getBean().eventTypes.isEmpty()) {
      List<EmEventGroup> eventType =
          (ArrayList<EmEventGroup>) getActivity().getIntent().getSerializableExtra(EVENT_TYPE);
      // Results are handled on the main thread because the callback touches views.
      presenter.getDefaultData(eventType)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SimpleSubscriber<Object>(mLogger) {

            @Override
            public void onNext(Object o) {
              // Success is judged by the bean's eventTypes, not by the emitted object.
              if (presenter.getBean().eventTypes == null
                  || presenter.getBean().eventTypes.isEmpty()) {
                showError(new Exception("无数据"), false);
              } else {
                initDropDown();
                load(pullToRefresh);
              }
            }

            @Override
            public void onError(Throwable e) {
              super.onError(e);
              showError(e, false);
            }
          });

      // Returning here means load runs only from onNext, after initDropDown.
      return;
    }
    load(pullToRefresh);
  }

  private void load(boolean pullToRefresh) {
    // Branch order matters: any negative id means all stations, a known Station object comes next,
    // and otherwise the bare id is sent; an id of 0 reaches that last branch.
    if (stationId < 0) {
      stationName = "全部";
      presenter.loaddataNoStation(
      		-1,
              checkList,
              pullToRefresh);
      return;
    }
    if (station != null) {
      presenter.loaddataChangeStation(pullToRefresh, station,
      		-1,
      		checkList);
      return;
    }
    presenter.loaddata(
    		-1,
            stationId,
            checkList,
            pullToRefresh);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.fragment_event_select, menu);
    MenuItem itemDone = menu.findItem(R.id.action_done);
    MenuItem itemAggregation = menu.findItem(R.id.action_aggregation);
    MenuItem action_sort = menu.findItem(R.id.action_sort);
    // Done shows only in check mode; aggregation and sort show only outside it.
    itemDone.setVisible(presenter.getBean().canCheck);
    itemAggregation.setVisible(!presenter.getBean().canCheck);
    action_sort.setVisible(!presenter.getBean().canCheck);
  }

  private void toStationPicker() {
    Intent intent = new Intent(getActivity(), StationPickActivity2.class);
    intent.putExtra("All_STATION_ENABLE", true);
    intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_COMPANY);
    // The result arrives in onActivityResult under REQUEST_CODE_PICKER_STATION.
    startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results and other request codes are ignored.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
        station = data.getParcelableExtra("SELECTED_STATION");
        // The station field is already null here and stationId keeps its old value, so the next
        // load uses the id branch.
        if (station == null) {
          Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
          return;
        }
        stationId = station.id;
        stationName = station.name;
        // No reload happens here; the new station takes effect on the next load, such as the next
        // filter apply.
        event_dropdown.setStationName(stationName);
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_done) {
      Intent intent = getActivity().getIntent();
      // The checked events are written into the activity's own launching intent, which becomes the
      // result.
      intent.putExtra(EventSelectFragmentNew.EVENT_LIST, eventsListAdapter.getListChecked());
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
    } else if (item.getItemId() == R.id.action_aggregation) {
      // Toggling regroups the current data through the presenter instead of reloading; both
      // toggles pass the grouping flag.
      presenter.getBean().GROUPEVENT = !presenter.getBean().GROUPEVENT;

      if (presenter.getBean().GROUPEVENT) {
        item.setTitle(R.string.action_group_event_cancel);
      } else {
        item.setTitle(R.string.action_group_event_active);
      }
      checkListView();
      presenter.changeDataByStation(presenter.getBean().GROUPEVENT);
    } else if (item.getItemId() == R.id.action_sort) {
      // Switching sort also switches the visible view and lazily creates its adapter through
      // checkListView.
      presenter.getBean().STATION_SORT = !presenter.getBean().STATION_SORT;

      if (presenter.getBean().STATION_SORT) {
        item.setTitle(R.string.station_sort_close);
      } else {
        item.setTitle(R.string.station_sort_open);
      }
      checkListView();
      presenter.changeDataByStation(presenter.getBean().GROUPEVENT);
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void setDefectDegree(List<EventBean> temBeen) {

  }

  /**
   * 判断是显示常规列表还是分组列表
   */
  private void checkListView() {
    // Each adapter is built once and kept; after that a toggle only swaps visibility.
    if (presenter.getBean().STATION_SORT) {
      //显示分组列表
      showSubView();
      if (adapter == null) {
        adapter = new EventsGroupAdapter(getActivity(), presenter.getBean().mDict, null);
        expandableListView.setAdapter(adapter);
      }
    } else {
      //显示常规列表
      showListView();
      if (eventsListAdapter == null) {
        eventsListAdapter =
            new EventRecyleAdapter(getActivity(), presenter.getBean().mDict, presenter.getBean().canCheck,
                presenter.getBean().listChecked);
        xryEvent.setAdapter(eventsListAdapter);
      }
    }
  }

  private void showListView() {
    expandableListView.setVisibility(View.GONE);
    xryEvent.setVisibility(View.VISIBLE);
  }

  private void showSubView() {
    expandableListView.setVisibility(View.VISIBLE);
    xryEvent.setVisibility(View.GONE);
  }

  @Override public void showLoadView() {
    loadingView.bringToFront();
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override public void setStationName(Station station) {
    this.station = station;
    this.stationName = station.name;
  }

  @Override
  public void notifyEmpty() {
    // Marks the end of paging; this stays in effect until a filter apply calls setNoMore(false).
    xryEvent.loadMoreComplete();
    xryEvent.setNoMore(true);
  }

  /**
   * Keys for extras read from the activity intent; EVENT_LIST is also written into the result.
   */
  public static final String EVENT_TYPE = "event_type";
  public static final String STATION = "station";
  public static final String CAN_CHECK = "can_check";
  public static final String CAN_FILTER_STATION = "filter_station";
  public static final String EVENT_LIST = "event_list";
  public static final String STATION_NAME = "station_name";

  public void backHome() {
    // With nothing checked, the activity finishes at once with RESULT_OK and the empty list.
    if (presenter.getBean().listChecked.isEmpty()) {
      Intent intent = getActivity().getIntent();
      intent.putExtra(EVENT_LIST, presenter.getBean().listChecked);
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
    } else {
      // Otherwise the user is asked first; on confirm the selection is cleared so the result again
      // carries an empty list, and on decline the screen stays open.
      Rx.confirmationDialog(getFragmentManager(), "是否放弃已选事项？")
          .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override public void onNext(Boolean aBoolean) {
              if (aBoolean) {
                presenter.getBean().listChecked.clear();
                Intent intent = getActivity().getIntent();
                intent.putExtra(EVENT_LIST, presenter.getBean().listChecked);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
              }
            }
          });
    }
  }

  @Override public boolean onBackPressed() {
    // Back always goes through backHome, which either finishes the activity or shows the dialog.
    backHome();
    return false;
  }
}
