/*
 * Shows a list of work orders in a RecyclerView on Mosby's LCE fragment. The mode index from the
 * arguments, the station id from the host activity's intent and a task type go to the presenter,
 * which answers through setData, setScreenData, setDropViewData and freshMenu. setDropViewData
 * fills the filter dropdown. Applying a filter stores it in mScreen, and picking a station or
 * executors in launched activities updates station_id and proc_user, which later filtered queries
 * read. A successful work-order creation refreshes either the host WorkorderManagerActivity
 * through notifyChild or this list through freshData.
 */
package com.jalnolin.application.workorder.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.defect.defectquery.TemBeans;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.common.data.workorder.WorkOrderResponse;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.StickyHeaderView;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.jalnolin.common.widget.screenview.defectscreen.DefectDropdownLayout;
import com.jalnolin.common.widget.screenview.workorderscreen.WorkOrderDropdownLayout;
import com.jalnolin.common.widget.screenview.workorderscreen.WorkOrderScreen;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 工单列表碎片 根据不同的模块显示不同的界面
 */
public class OrderListFragment extends MvpLceFragment<LinearLayout, WorkOrderResponse, OrderListView,
        OrderListPresenter> implements OrderListView {
    /**
     * Mode indexes read from the INDEX argument and sent to the presenter as the list mode;
     * newInstance always uses ID_INSPECTION.
     */
    public static final int ID_DEFECT = 0;
    public static final int ID_WARN = 1;
    public static final int ID_FOLLOW = 2;
    public static final int ID_TROUBLE = 3;
    public static final int ID_ELECTEST = 4;
    public static final int ID_INSPECTION = 5;
    private static final Logger mLogger = Logger.getLogger(OrderListFragment.class);
    /**
     * Bundle key under which onCreateView reads the mode index.
     */
    public static final String INDEX = "MODE";
    /**
     * Intent extra keys on the host activity; setDropViewData reads the station name through the
     * same key written as a literal.
     */
    public static final String STATION_ID = "station_id";
    public static final String STATION_NAME = "station_name";
    /**
     * Stays 0 (ID_DEFECT) when the fragment has no arguments.
     */
    private int index = 0;
    /**
     * Passed unchanged to every getOrderList call; nothing in this class assigns it.
     */
    private int taskType = -1;
    @BindView(R.id.order_recycler_view)
    RecyclerView order_recycler_view;
    @BindView(R.id.tv_sticky_header_view)
    TextView tv_sticky_header_view;

    /**
     * Created in onViewCreated before the first load, so presenter callbacks into setData and
     * setScreenData find it set.
     */
    OrderListAdapter mAdapter;
    @BindView(R.id.dropdown)
    WorkOrderDropdownLayout dropdownLayout;
    /**
     * Null until the user applies a dropdown filter; freshData uses this to choose between the
     * plain list query and the filtered one.
     */
    private WorkOrderScreen mScreen;
    /**
     * Set by freshMenu and read each time the options menu is built.
     */
    private boolean canAddWorkOrder = false;
    /**
     * -1 means no station; set from the host intent, then replaced by the station picker result.
     */
    private long station_id = -1;
    private String stationName = "全国";
    private String proc_username = "全部";
    /**
     * Comma-separated executor ids from the user picker; empty means no executor filter.
     */
    private String proc_user = "";
    private double teamId;

    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        bundle.putInt(INDEX, ID_INSPECTION);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The index must be read here, before onViewCreated calls loadData with it.
        Bundle arguments = getArguments();
        if (arguments != null)
            index = arguments.getInt(INDEX);
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before any of the bound view fields below are touched.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // Falls back to -1 when the host intent carries no station id.
        station_id = getActivity().getIntent().getLongExtra(STATION_ID, -1);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        order_recycler_view.setLayoutManager(manager);
        order_recycler_view.addItemDecoration(new SimpleLinearLayoutItemDecoration(getContext(),
                1, Color.parseColor("#D8D8D8"), 1));
        order_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-evaluates the sticky header text on every scroll step.
                StickyHeaderView.onScrolled(tv_sticky_header_view, recyclerView);
            }
        });
        mAdapter = new OrderListAdapter(getActivity(), this);
        // The adapter is attached before loadData, so results arriving from the presenter land in
        // a visible list.
        order_recycler_view.setAdapter(mAdapter);

        //get data
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The LCE error view shows the throwable's localized message as is, which can be null.
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public OrderListPresenter createPresenter() {
        // The presenter comes from the host activity's component, and which component is used
        // depends on the activity's type.
        FragmentActivity activity = getActivity();
        if (activity instanceof WorkorderManagerActivity) {
            return ((WorkorderManagerActivity) activity).mWorkorderManagerComponent.orderListComponent()
                    .providesOrderListPresenter();
        } else if (activity instanceof OrderListActivity) {
            return ((OrderListActivity) activity).getComponent()
                    .providesOrderListPresenter();
        }
        return null;
    }

    @Override
    public void setData(WorkOrderResponse workOrderResponse) {
        // Replaces the adapter content with the response's data list, together with the
        // presenter's user id, data dictionary and sparse array.
        mAdapter.setData(presenter.getUserId(), workOrderResponse.data, presenter.getDataDictRepository(), presenter.getSparseArray());
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is not used; each load sends the current station_id, the mode index and
        // taskType.
        presenter.getOrderList(station_id, index, taskType);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items already in the menu from staying next to this fragment's
        // items.
        menu.clear();
        inflater.inflate(R.menu.orderlist_fragment, menu);
        MenuItem add = menu.findItem(R.id.ment_add);
        // The add item's visibility follows canAddWorkOrder each time the menu is rebuilt.
        add.setVisible(canAddWorkOrder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ment_add) {
            // The dialog ids 0 to 4 are the values that the switch in onNext maps to builder
            // create modes.
            List<DefectCommBean> menuDialog = new ArrayList<>();
            menuDialog.add(new DefectCommBean(0,"消缺工单"));
            menuDialog.add(new DefectCommBean(1,"告警工单"));
            menuDialog.add(new DefectCommBean(2,"随工工单"));
            menuDialog.add(new DefectCommBean(3,"抢修工单"));
            menuDialog.add(new DefectCommBean(4,"电试工单"));
            Rx.listDialog(getContext(), "新建工单", menuDialog)
                    .map(new Func1<DialogItem, DialogItem>() {
                        @Override
                        public DialogItem call(DialogItem dialogItem) {
                            return dialogItem;
                        }
                    })
                    .subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                        @Override
                        public void onNext(DialogItem item) {
                            Intent intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
                            // The chosen id picks the create mode; for example id 2 puts
                            // MODE_FOLLOW. Any id outside 0 to 5 leaves create_mode unset, and the
                            // builder still starts.
                            switch ((int) item.id) {
                                case 0:
                                    intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_DEFECT_NO_DATA);
                                    break;
                                case 1:
                                    intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_EVENT_NO_DATA);
                                    break;
                                case 2:
                                    intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_FOLLOW);
                                    break;
                                case 3:
                                    intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_TROUBLE_NO_DATA);
                                    break;
                                case 4:
                                    intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_ELECTRICAL_TEST_NO_DATA);
                                    break;
                                case 5:
                                    intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_ADD_INSPECTION_NO_DATA);
                                    break;
                                default:
                                    break;
                            }
                            // The builder's answer comes back in onActivityResult under
                            // REQUEST_CODE_WORKORDER_BUILDER.
                            startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_BUILDER);
                        }
                    });
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled activity changes nothing here.
        if (resultCode == Activity.RESULT_OK) {
            // Code 10035 refreshes the manager's pages, or this list alone under OrderListActivity.
            if (requestCode == 10035) {
                if (getActivity() instanceof WorkorderManagerActivity)
                    ((WorkorderManagerActivity) getActivity()).notifyChild();
                else
                    freshData();
            } else if (requestCode == RequestCodes.REQUEST_CODE_DEFECT_SELECT) {
                // Any exception in this branch, including a missing data intent, is only logged,
                // and no builder is started.
                try {
                    ArrayList<DefectBean> list = (ArrayList<DefectBean>) data.getSerializableExtra("data");
                    if (list != null && !list.isEmpty()) {
                        Intent intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
                        // Selected defects are forwarded to the builder in defect mode as
                        // work_order_records; an empty selection starts nothing.
                        intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_DEFECT_NO_DATA);
                        intent.putExtra("work_order_records", list);
                        startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_BUILDER);
                    }
                } catch (Exception e) {
                    mLogger.error(e.getMessage());
                }
            } else if (requestCode == RequestCodes.REQUEST_CODE_WORKORDER_BUILDER) {
                // The list refreshes only when the builder reports success through the
                // workorder_builder extra.
                boolean builderSuccess = data.getBooleanExtra("workorder_builder", false);
                if (builderSuccess) {
                    if (getActivity() instanceof WorkorderManagerActivity)
                        ((WorkorderManagerActivity) getActivity()).notifyChild();
                    else
                        freshData();
                }
            } else if (requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
                Station station = data.getParcelableExtra("SELECTED_STATION");
                // A missing station keeps the previous station and name and shows a toast.
                if (station == null) {
                    Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The new station only takes effect in the next filtered query; the list is not
                // reloaded here.
                station_id = station.id;
                stationName = station.name;
                dropdownLayout.setStationName(stationName);
            } else if (requestCode == 10036) {
                List<SysUser> sysUser = data.getParcelableArrayListExtra("member_list_bean");
                String userId = "";
                String userName = "";
                // A null result keeps the previous executor selection; an empty list clears it to
                // empty strings.
                if (sysUser != null) {
                    if (sysUser.size() > 0) {
                        // Ids and names are joined with commas and no trailing comma: users with
                        // ids 12 and 7 give "12,7".
                        for (int i = 0; i < sysUser.size(); i++) {
                            if (i == sysUser.size() - 1) {
                                userId = userId + sysUser.get(i).id;
                                userName = userName + sysUser.get(i).name;
                            } else {
                                userId = userId + sysUser.get(i).id + ",";
                                userName = userName + sysUser.get(i).name + ",";
                            }
                        }
                    }
                    proc_user = userId;
                    proc_username = userName;
                    dropdownLayout.setProcUserName(userName);
                }
            }
        }
    }

    @Override
    public void freshMenu(boolean isCanAdd) {
        // Invalidating the options menu makes onCreateOptionsMenu run again with the new flag.
        this.canAddWorkOrder = isCanAdd;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void setScreenData(List<WorkOrder> returnList) {
        mAdapter.setData(presenter.getUserId(), returnList, presenter.getDataDictRepository(), presenter.getSparseArray());
        // The sticky header starts with the dictionary label of the first order's status; an empty
        // result leaves the header text as it was.
        if (!returnList.isEmpty())
            tv_sticky_header_view.setText(presenter.getDataDictRepository()
                    .displayValue("biz_work_order_status",
                            returnList.get(0).status));
    }

    void freshData() {
        // With no applied filter this is the plain mode query. Otherwise the saved filter is sent
        // again with the current station and executors, after the loading view is shown.
        if (mScreen == null) {
            loadData(false);
        } else {
            showLoading(false);
            presenter.getScreenData(station_id, proc_user, mScreen.getCreateUserList(), mScreen.teamId,
                    mScreen.start, mScreen.end, mScreen.getStatusList(), mScreen.getTypeList(), null,
                    mScreen.getOverdueList());
        }
    }

    @Override
    public void setDropViewData(List<DialogItem> teamDialog, long startTime, long endTime, List<TemBeans> tasktypeList,
                                List<TemBeans> statusList, List<TemBeans> overdueList, List<TemBeans> createUserList) {

        // Builds the dropdown's initial state from the presenter's option lists and time range,
        // with the default team label.
        WorkOrderScreen filter = new WorkOrderScreen();
        filter.start = startTime;
        filter.end = endTime;
        filter.typeListBean = tasktypeList;
        filter.statusListBean = statusList;
        filter.overdueListBean = overdueList;
        filter.createUserListBean = createUserList;
        filter.teamName = "全部";
        // The dropdown gets the child fragment manager so it can show its own dialogs inside this
        // fragment.
        filter.fragmentManager = getChildFragmentManager();
        filter.teamDialog = teamDialog;
        String station_name = getActivity().getIntent().getStringExtra("station_name");
        // The station is fixed from the host intent only when both a name and a positive id are
        // given, and then station picking is disabled. A missing extra (id -1) leaves the picker
        // enabled.
        if (!TextUtils.isEmpty(station_name)  && station_id > 0) {
            this.stationName = station_name;
            filter.stationName = station_name;
            dropdownLayout.setonClickStationEnable(false);
        }
        // Observing on the main thread makes the dropdown setup below run on the UI thread,
        // whatever thread calls setDropViewData.
        Observable.just(filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<WorkOrderScreen>(mLogger) {
                    @Override
                    public void onNext(WorkOrderScreen workOrderScreen) {
                        dropdownLayout.setVisibility(View.VISIBLE);
                        dropdownLayout.setData(workOrderScreen);
                        dropdownLayout.setClickListenerCallBack(new WorkOrderDropdownLayout.ClickListenerCallBack() {
                            @Override
                            public void callBack(WorkOrderScreen mscreen) {
                                showLoading(false);
                                // Keeping the applied filter lets freshData repeat the same query
                                // after a work order is created.
                                mScreen = mscreen;
                                presenter.getScreenData(station_id, proc_user, mscreen.getCreateUserList(),
                                        mscreen.teamId, mscreen.start, mscreen.end, mscreen.getStatusList(),
                                        mscreen.getTypeList(), null, mscreen.getOverdueList());
                            }
                        });
                        /**
                         * 选择执行人
                         */
                        dropdownLayout.setOnClickProcUserListener(new WorkOrderDropdownLayout.ClickProUserListener() {
                            @Override
                            public void onClickProUserView(TextView proUserView, long teamId) {
                                Intent intent = new Intent(getContext(), UserPickerActivity.class);
                                intent.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_MULTIPLE_PICKER);
                                // The current executor ids go to the picker as its preselected
                                // list.
                                intent.putExtra("HAS_LIST", getProUser());
                                // Team ids below 1 are sent as -1; for example 0 becomes -1.
                                intent.putExtra("team", teamId < 1 ? -1 : teamId);
                                startActivityForResult(intent, 10036);
                            }
                        });
                        dropdownLayout.setOnStationPickerListener(new DefectDropdownLayout.OnStationPickerListener() {
                            @Override
                            public void onStationClick() {
                                Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                                intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_COMPANY);
                                intent.putExtra("All_STATION_ENABLE", true);
                                // The picked station comes back under REQUEST_CODE_PICKER_STATION
                                // and updates station_id and the dropdown label.
                                startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
                            }
                        });
                    }
                });
    }

    /**
     * 获取执行人id列表
     */
    public ArrayList<Integer> getProUser() {
        // Splits proc_user back into ids, so "12,7" gives [12, 7] and an empty string gives an
        // empty list. Each part must parse as an int, or parseInt throws NumberFormatException.
        ArrayList<Integer> list = new ArrayList<>();
        if (!proc_user.isEmpty()) {
            String[] ids = proc_user.split(",");
            for (int i = 0; i < ids.length; i++) {
                list.add(Integer.parseInt(ids[i]));
            }
        }
        return list;
    }
}
