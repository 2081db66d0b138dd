/*
 * Runs the screen that creates or edits an inspection plan, with its behaviour chosen by the
 * intent extra "come_from": creating from the plan manager, creating from route details, or
 * editing from plan details. It is the view half of a Mosby load-content-error setup whose
 * presenter comes from the host EditInspectionPlanActivity's component and owns an
 * EditInspectionPlanBean; the click handlers edit that bean's planDetails in place. onViewCreated
 * reads come_from, builds the views and the station-list, map and date-plan child fragments in
 * initView, then asks the presenter to load; setData and setChangeRouteData push results back.
 * Save and create-work-order both go through saveWorkOrder, which checks the plan and then calls
 * the presenter's add or edit. Back navigation asks for confirmation when change reports unsaved
 * edits.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.application.inspections.dateplan.DatePlan;
import com.jalnolin.application.inspections.dateplan.DatePlanFragment;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsActivity;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.application.inspections.routestationlist.RouteStationListFragment;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.event.InspectionCreateWorkOrder;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.InspectionStationExtend;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * getComponent from DatePlan returns the same component that createPresenter uses. onBackPressed
 * from BackPressedCallback returns true when this fragment has handled back itself.
 */
public class EditInspectionPlanFragment extends MvpLceFragment<NestedScrollView,
        EditInspectionPlanBean, EditInspectionPlanView,
        EditInspectionPlanPresenter> implements EditInspectionPlanView, BaseActivity.BackPressedCallback,DatePlan<EditInspectionPlanComponent> {
    private final Logger mLogger = Logger.getLogger(EditInspectionPlanFragment.class);
    public static final String INSPECTION_DETAILS = "inspection_details";
    public static final String PLAN_DETAILS = "plan_details";
    /**
     * onViewCreated replaces this default with the intent extra. The switches in initView,
     * setData, saveWorkOrder and change compare it against three fixed values, and any other value
     * matches none of their cases.
     */
    private String come_from = " ";// 跳转来源页面
    private boolean isButtom = false;
    /**
     * These fields are filled by the generated binder during ButterKnife.bind in onCreateView, so
     * they exist only from that point on.
     */
    @BindView(R.id.tv_path_name)
    TextItemViewLeft tvPathName;
    @BindView(R.id.tv_path_area)
    TextItemViewLeft tvPathArea;
    @BindView(R.id.linear_path_creater_eidt)
    LinearLayout linearPathCreaterEidt;
    @BindView(R.id.fragment_path_details)
    FrameLayout fragmentPathDetails;
    @BindView(R.id.fragment_map)
    FrameLayout fragmentMap;
    @BindView(R.id.tv_exe_team)
    TextItemViewLeft tvExeTeam;
    @BindView(R.id.tv_exe_user)
    TextItemViewLeft tvExeUser;
    @BindView(R.id.tv_create_user)
    TextItemViewLeft tvCreateUser;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R.id.tv_create_work_order)
    TextView tvCreateWorkOrder;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.linear_layout_foot)
    LinearLayout linearLayoutFoot;
    @BindView(R.id.errorView)
    TextView errorView;
    @BindView(R.id.loadingView)
    ProgressBar loadingView;
    @BindView(R.id.list_path_creater_info)
    FullListView listPathCreaterInfo;
    @BindView(R.id.tc_create_time)
    TextClock tcCreateTime;
    @BindView(R.id.tv_path_station)
    TextItemViewLeft tvPathStation;
    @BindView(R.id.fragment_date_plan)
    FrameLayout fragmentDatePlan;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created on the first create-date click and then reused as the picker's callback.
     */
    private SublimePicker datePicker;
    private InspectionMapFragment mapFragment;
    private RouteStationListFragment stationListFragment;
    private CommonAdapter<TempBean> routeAdapter;
    private DatePlanFragment datePlanFragment;
    private InspectionPlanDetails planDetails;
    private boolean isShowMap = false;
    /**
     * Set when the work-order builder reports a change; onBackPressed then returns a refresh
     * result without asking for confirmation.
     */
    private boolean hasChanged = false;
    /**
     * Built once on the first create-date click; each later click only updates its date and time.
     */
    private SublimeOptions options;
    private SublimeOptions optionsPlan;
    /**
     * Subscribed in initView and released in onDestroyView, so bus events do not reach this
     * fragment once its views are gone.
     */
    private Subscription workOrderSubscription;

    public static Fragment newInstance() {
        return new EditInspectionPlanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_inspection_edit_inspection_plan,
                container, false);
        // Binding happens before the view is returned, so onViewCreated and initView see every
        // bound field.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Mosby's super.onViewCreated creates and attaches the presenter, and initView and
        // loadData both need that presenter.
        super.onViewCreated(view, savedInstanceState);
        // Read before initView because initView, loadData and the later switches all branch on it.
        come_from = getActivity().getIntent().getStringExtra("come_from");
        initView();
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        if (workOrderSubscription != null) {
            workOrderSubscription.unsubscribe();
            workOrderSubscription = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        // When an event says a work order exists and the bean allows creating one, the
        // create-work-order button is hidden. Otherwise it is shown, except on the two create
        // screens, where it keeps the visibility set below.
        workOrderSubscription = RxBus.getDefault()
                .toObservable(InspectionCreateWorkOrder.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<InspectionCreateWorkOrder>(mLogger) {
                    @Override
                    public void onNext(InspectionCreateWorkOrder inspectionCreateWorkOrder) {
                        if (inspectionCreateWorkOrder.hasWorkOrder
                                && presenter.getBean().canCreateWorkOrder) {//已建工单
                            tvCreateWorkOrder.setVisibility(View.GONE);
                        } else if (!"come_from_inspectionsplanmanager".equals(come_from)
                                && !"come_from_pathdetailsfragment".equals(come_from)) {//未创建工单
                            tvCreateWorkOrder.setVisibility(View.VISIBLE);
                        }

                    }
                });
        // A second copy of the extra with null replaced by " ", so the equals calls below can run
        // when the extra is absent. Both create screens get the "make plan" title and the
        // path-details screen also shows the map; every other value gets the edit title.
        String mCome_from = getActivity().getIntent().getStringExtra("come_from");
        if (mCome_from == null) {
            mCome_from = " ";
        }
        if (mCome_from.equals("come_from_pathdetailsfragment")) {
            toolbar.setTitle(getString(R.string.inspections_make_inspection_plan));
            fragmentMap.setVisibility(View.VISIBLE);
        } else if (mCome_from.equals("come_from_inspectionsplanmanager")) {
            toolbar.setTitle(getString(R.string.inspections_make_inspection_plan));
        } else {
            toolbar.setTitle(getString(R.string.inspections_edit_inspection_plan));
        }
        // The host must be an EditInspectionPlanActivity; createPresenter relies on the same cast.
        EditInspectionPlanActivity editInspectionPlanActivity = (EditInspectionPlanActivity) getActivity();
        editInspectionPlanActivity.setSupportActionBar(toolbar);
        ActionBar bar = editInspectionPlanActivity.getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        // Manager case: shows the creator edit row and hides the area, date plan and map until a
        // route is picked. Path details: takes the plan from the intent and shows the date plan.
        // Plan-details edit: takes the plan from the intent, shows delete and the area, date plan
        // and map.
        switch (come_from) {
            case "come_from_inspectionsplanmanager":
                listPathCreaterInfo.setVisibility(View.GONE);
                linearPathCreaterEidt.setVisibility(View.VISIBLE);
                createPlanDefault(View.GONE);
                tvCreateWorkOrder.setVisibility(View.GONE);
                break;
            case "come_from_pathdetailsfragment":
                linearPathCreaterEidt.setVisibility(View.GONE);
                listPathCreaterInfo.setVisibility(View.VISIBLE);
                fragmentDatePlan.setVisibility(View.VISIBLE);
                tvCreateWorkOrder.setVisibility(View.GONE);
                presenter.getBean().planDetails = getActivity().getIntent().getParcelableExtra(PLAN_DETAILS);
                break;
            case "come_from_inspectionplandetailsactivity":
                linearPathCreaterEidt.setVisibility(View.GONE);
                listPathCreaterInfo.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                createPlanDefault(View.VISIBLE);
                presenter.getBean().planDetails = getActivity().getIntent().
                        getParcelableExtra(PLAN_DETAILS);
        }
        // The presenter is asked for the creator info list only when a plan arrived with the
        // intent.
        if (presenter.getBean().planDetails != null) {
            presenter.getCreateInfoList();
        }
        // Each row of the creator info list shows one TempBean from the bean's routeList, with its
        // property as the label and its text as the value.
        routeAdapter =
                new CommonAdapter<TempBean>(getContext(), R.layout.inspection_fulllist_item,
                        presenter.getBean().routeList) {
                    @Override
                    protected void convert(ViewHolder holder, TempBean beanTemp,
                                           int position) {
                        holder.setText(R.id.tv_property_name, beanTemp.property);
                        holder.setText(R.id.text, beanTemp.text);
                    }
                };
        listPathCreaterInfo.setAdapter(routeAdapter);

        // A child fragment already in the container is reused instead of adding a second one; its
        // arguments are then rebuilt from the current plan.
        stationListFragment =
                (RouteStationListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_path_details);
        if (stationListFragment == null) {

            // Create the fragment
            stationListFragment = new RouteStationListFragment();
        }
        Bundle mbundle = new Bundle();
        if (presenter.getBean().planDetails != null) {
            // STATION_ROUTE carries the plan's stations; with no plan the station list gets an
            // empty bundle.
            mbundle.putParcelableArrayList("STATION_ROUTE", presenter.getBean().planDetails.getStations());
        }
        stationListFragment.setArguments(mbundle);
        ActivityUtils.addFragmentToActivity(
                getChildFragmentManager(), stationListFragment, R.id.fragment_path_details);
        mapFragment =
                (InspectionMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
        if (mapFragment == null) {

            // Create the fragment
            mapFragment = new InspectionMapFragment();
        }
        Bundle mbundleMap = new Bundle();
        if (presenter.getBean().planDetails != null) {
            mbundleMap.putParcelableArrayList("STATION_ROUTE", presenter.getBean().planDetails.getStations());
        }
        // Only the map receives can_skip, and it is always true here.
        mbundleMap.putBoolean("can_skip", true);
        mapFragment.setArguments(mbundleMap);
        ActivityUtils.addFragmentToActivity(
                getChildFragmentManager(), mapFragment, R.id.fragment_map);
        // Missing date, route and plan ids default to -1 and ADD_MODE defaults to 2. This bundle
        // is only used when no DatePlanFragment exists yet, because an existing one keeps its own
        // arguments.
        datePlanFragment = (DatePlanFragment) getChildFragmentManager().findFragmentById(R.id.fragment_date_plan);
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("date", getActivity().getIntent().getIntExtra("date", -1));
        dataBundle.putInt("route_id", getActivity().getIntent().getIntExtra("route_id", -1));
        dataBundle.putInt("plan_id", getActivity().getIntent().getIntExtra("plan_id", -1));
        dataBundle.putInt(DatePlanFragment.ADD_MODE, getActivity().getIntent().getIntExtra(DatePlanFragment.ADD_MODE, 2));
        if (datePlanFragment == null) {
            datePlanFragment = (DatePlanFragment) DatePlanFragment.newInstance(dataBundle);
        }
        ActivityUtils.addFragmentToActivity(
                getChildFragmentManager(), datePlanFragment, R.id.fragment_date_plan);
    }

    /**
     * Shows or hides the area row, date plan and map as one group. The manager screen starts with
     * them GONE, and setChangeRouteData passes VISIBLE once a route has been picked.
     */
    private void createPlanDefault(int VISIBLE) {
        tvPathArea.setVisibility(VISIBLE);
        fragmentDatePlan.setVisibility(VISIBLE);
        fragmentMap.setVisibility(VISIBLE);
    }

    @Override
    protected String getErrorMessage(Throwable throwable, boolean b) {
        // The error text shown is the throwable's localized message; the pull-to-refresh flag is
        // ignored.
        return throwable.getLocalizedMessage();
    }

    private EditInspectionPlanComponent component;

    @Override
    public EditInspectionPlanPresenter createPresenter() {
        // The component is kept so getComponent can return it, which means getComponent returns
        // null until Mosby has called this method.
        component = ((EditInspectionPlanActivity) getActivity()).getComponent();
        return component.presenter();
    }


    @Override
    public EditInspectionPlanComponent getComponent() {
        return component;
    }

    @OnClick(R.id.tv_exe_team)
    void selectTeam(View view) {
        // Picking a different team stores its id and name and clears proc_user, so users from the
        // old team are not kept. The user row goes back to its prompt, and saveWorkOrder refuses
        // to save until users are chosen again. Picking the current team changes nothing.
        Rx.listDialog(getContext(), "团队列表", presenter.getBean().teamDialog).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
            @Override
            public void onNext(DialogItem defectCommBean) {
                if (defectCommBean.id != presenter.getBean().planDetails.proc_team) {
                    presenter.getBean().planDetails.proc_team = (int) defectCommBean.id;
                    presenter.getBean().planDetails.proc_teamname = defectCommBean.name;
                    tvExeTeam.setText(defectCommBean.name);
                    presenter.getBean().planDetails.proc_user = "";
                    tvExeUser.setText("请选择执行人员");
                }
            }
        });
    }

    @OnClick(R.id.tv_create_work_order)
    void clickCreateWorkOrder(View view) {
        // The button stays disabled while saving, to block repeat taps; resetButtom re-enables it
        // when a check fails or the add/edit result arrives.
        tvCreateWorkOrder.setEnabled(false);
        saveWorkOrder(true);
    }

    @OnClick(R.id.tv_exe_user)
    void selectProUser(View view) {
        // A proc_team below 1 means no team has been chosen yet. The multi-user picker is given
        // the current users under HAS_LIST and the team id, and its result comes back under
        // request code 10036.
        if (presenter.getBean().planDetails.proc_team < 1) {
            Toast.makeText(getContext(), "请先选择团队", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getContext(), UserPickerActivity.class);
            intent.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_MULTIPLE_PICKER);
            intent.putExtra("HAS_LIST",
                    presenter.getDefectProcUsers());
            intent.putExtra("team",
                    presenter.getBean().planDetails.proc_team);
            startActivityForResult(intent, 10036);
        }
    }

    @OnClick(R.id.tv_create_user)
    void clickCreater(View view) {
        // Single-user picker for the creator; its result comes back under request code 10035 in
        // onActivityResult.
        Intent intent = new Intent(getContext(), UserPickerActivity.class);
        intent.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_SINGLE_PICKER);
        startActivityForResult(intent, 10035);
    }

    @OnClick(R.id.tv_save)
    void saveButton(View view) {
        tvSave.setEnabled(false);
        saveWorkOrder(false);
    }

    /**
     * mWorkOrder selects which button resetButtom re-enables and whether success opens the
     * work-order builder. Checks run in order: schedule dates from the date plan, then team, then
     * users. The first failure shows a toast and stops.
     */
    private void saveWorkOrder(boolean mWorkOrder) {
        InspectionPlanDetails mPlanDetails = presenter.getBean().planDetails;
        mPlanDetails.proc_date = datePlanFragment.getScheduleDate();
        if (mPlanDetails.proc_date.size() < 1) {
            Toast.makeText(getContext(), "排班情况不能为空", Toast.LENGTH_SHORT).show();
            resetButtom(mWorkOrder);
            return;
        }
        if (mPlanDetails.proc_team < 1) {
            Toast.makeText(getContext(), "执行团队不能为空", Toast.LENGTH_SHORT).show();
            resetButtom(mWorkOrder);
            return;
        } else if (TextUtils.isEmpty(mPlanDetails.proc_user)) {
            Toast.makeText(getContext(), "执行人员不能为空", Toast.LENGTH_SHORT).show();
            resetButtom(mWorkOrder);
            return;
        }
        // Empty date text means no date was picked, so create_date becomes now in seconds: for
        // example 1,234,567,000 ms gives 1,234,567. On the edit screen setData always fills this
        // text, so the stored date is kept.
        if (TextUtils.isEmpty(tvCreateDate.getText())) {
            presenter.getBean().planDetails.create_date = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        }
        // The edit screen updates the existing plan and both create screens add a new one; any
        // other come_from value sends no request.
        switch (come_from) {
            case "come_from_inspectionplandetailsactivity":
                editPlan(mWorkOrder);
                break;
            case "come_from_pathdetailsfragment":
            case "come_from_inspectionsplanmanager":
                addPlan(mWorkOrder);
                break;
        }
    }

    private void editPlan(boolean mWorkOrder) {
        // The request runs on the io scheduler and its result is handled on the main thread. On
        // success, the work-order path opens the builder with the existing plan id. A plain save
        // instead returns RESULT_OK with need_fresh, so the caller reloads, and then closes the
        // activity.
        presenter.editPlan().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        resetButtom(mWorkOrder);
                        if (aBoolean) {
                            if (mWorkOrder) {
                                skipWorkOrderBuilderActivity(presenter.getBean().planDetails.id);
                            } else {
                                Toast.makeText(getContext(), R.string.save_success, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), InspectionPlanDetailsActivity.class);
                                intent.putExtra("need_fresh", true);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }

                        } else {
                            Toast.makeText(getContext(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void addPlan(boolean mWorkOrder) {
        // -1 signals failure and any other value is the new plan's id. That id either opens the
        // work-order builder or opens the details screen in MODE_CREATE before this activity
        // finishes.
        presenter.addPlan().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer aInteger) {
                        resetButtom(mWorkOrder);
                        if (-1 == aInteger) {
                            Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                        } else {
                            if (mWorkOrder) {
                                skipWorkOrderBuilderActivity(aInteger);
                            } else {
                                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), InspectionPlanDetailsActivity.class);
                                intent.putExtra("plan_id", aInteger);
                                intent.putExtra("MODE", "MODE_CREATE");
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * Re-enables only the button that started the current save, chosen by the same flag passed to
     * saveWorkOrder.
     */
    private void resetButtom(boolean mWorkOrder) {
        if (mWorkOrder) {
            tvCreateWorkOrder.setEnabled(true);
        } else {
            tvSave.setEnabled(true);
        }
    }

    /**
     * The builder receives the plan id under INSPECTION_DETAILS, the add-inspection mode and the
     * date plan's data. A change it reports comes back through onActivityResult.
     */
    private void skipWorkOrderBuilderActivity(Integer integer) {
        Intent intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
        intent.putExtra(INSPECTION_DETAILS, integer);
        intent.putExtra("create_mode",
                WorkOrderBuilderFragment.MODE_ADD_INSPECTION);
        intent.putExtra("date",
                datePlanFragment.getData());
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_ADD_INSPECTION_WORK_ORDER);
    }

    @OnClick(R.id.tv_delete)
    void clickDelete(View view) {
        // Deleting takes two steps: the presenter deletes only after the user confirms, and
        // declining does nothing. On success a toast is shown and
        // InspectionsPlanManager.backManager leaves the screen; on failure another toast is shown.
        Rx.confirmationDialog(getChildFragmentManager(), "确认删除？")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            presenter.deletePlan()
                                    .subscribeOn(Schedulers.io()).
                                    observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_SHORT).show();
                                                InspectionsPlanManager.backManager(getActivity());
                                            } else {
                                                Toast.makeText(getContext(), "删除失败！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    }
                });

    }

    /**
     * Callback for the create-date picker; cancelling leaves the plan and the shown date
     * unchanged.
     */
    class SublimePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            // Takes the picked day, sets the picked hour and minute and zeroes the seconds; the
            // leftover milliseconds are dropped by the division by 1000. The live clock is then
            // swapped for fixed text, and because that text is now non-empty, saveWorkOrder keeps
            // this date.
            Calendar calendar = selectedDate.getStartDate();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            tcCreateTime.setVisibility(View.GONE);
            tvCreateDate.setVisibility(View.VISIBLE);
            presenter.getBean().planDetails.create_date = (int) (calendar.getTimeInMillis() / 1000);
            tvCreateDate.setText(TimeUtils.timeFormat((presenter.getBean().planDetails.create_date) * 1000L,
                    "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @OnClick({R.id.tv_create_date, R.id.tc_create_time})
    void clickCreateDate(View view) {
        // A 24-hour picker for one date (no range) with both the date and time pickers enabled.
        if (options == null) {
            options = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar calendar = Calendar.getInstance();
        // A create_date of 0 or below counts as unset, so the picker opens at the current time.
        // The 1000L makes the multiply a long: 1,700,000,000 s times 1000 would overflow an int,
        // whose maximum is 2,147,483,647.
        if (presenter.getBean().planDetails.create_date >= 1) {
            calendar.setTimeInMillis(presenter.getBean().planDetails.create_date * 1000L);
        }

        options.setTimeParams(calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true).setDateParams(calendar)
                .setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        if (datePicker == null) {
            datePicker = new SublimePicker();
        }
        // Shown through the parent's fragment manager, and the result arrives in
        // SublimePicker.onDateTimeRecurrenceSet.
        SublimePickerFragment.show(getFragmentManager(), options, datePicker);
    }

    @OnClick(R.id.tv_path_name)
    void changePath(View view) {
        // Only a route different from the current one updates the stored route id and the shown
        // name and asks the presenter to change route; picking the same route only sets isShowMap.
        Rx.listDialog(getActivity(), "路线列表", presenter.getBean().routeDialog)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                    @Override
                    public void onNext(DialogItem defectCommBean) {
                        isShowMap = true;
                        EditInspectionPlanBean mBean =
                                presenter.getBean();
                        if (defectCommBean.id != mBean.planDetails.route) {

                            mBean.planDetails.route = (int) defectCommBean.id;
                            tvPathName.setText(defectCommBean.name);
                            presenter.changeRoute((int) defectCommBean.id);
                        }
                    }
                });
    }

    @Override
    public void setData(EditInspectionPlanBean data) {
        // On both create screens the bean's sysUser becomes the creator. On the edit screen each
        // text is also copied into the view's tag; change() compares the shown text against these
        // tags to detect edits. The date plan is refreshed for the plan's route whenever a plan
        // exists.
        switch (come_from) {
            case "come_from_inspectionsplanmanager":
                setCreatePlanView(data);
                break;
            case "come_from_pathdetailsfragment":
                setCreatePlanView(data);
                break;
            case "come_from_inspectionplandetailsactivity":
                tvExeTeam.setText(data.planDetails.proc_teamname);
                tvExeTeam.setTag(data.planDetails.proc_teamname);
                tvExeUser.setText(data.planDetails.proc_username);
                tvExeUser.setTag(data.planDetails.proc_username);
                tvCreateUser.setText(data.planDetails.create_username);
                tvCreateUser.setTag(data.planDetails.create_username);
                tcCreateTime.setVisibility(View.GONE);
                tvCreateDate.setVisibility(View.VISIBLE);
                tvCreateDate.setText(TimeUtils.timeFormat((data.planDetails.create_date) * 1000L,
                        "yyyy-MM-dd HH:mm:ss"));
                tvCreateDate.setTag(TimeUtils.timeFormat((data.planDetails.create_date) * 1000L,
                        "yyyy-MM-dd HH:mm:ss"));
                break;
        }
        if (data.planDetails != null) {
            datePlanFragment.freshData(data.planDetails.route);
        }
    }

    private void setCreatePlanView(EditInspectionPlanBean data) {
        // Writes the creator into planDetails as well as the label, so the creator is saved
        // without a trip through the picker.
        data.planDetails.create_user = (int) data.sysUser.id;
        data.planDetails.create_username = data.sysUser.name;
        tvCreateUser.setText(data.sysUser.name);
    }

    private void refreshChangeRouteView(EditInspectionPlanBean data) {
        // The area name comes from the presenter. The same station list goes to both the station
        // list and the map, so the two show the same route.
        tvPathArea.setText(presenter.getAreaNameObserver(data.planDetails.route_info.area));
        ArrayList<InspectionStationExtend> stations = data.planDetails.getStations();
        stationListFragment.refresh(stations);
        mapFragment.refreshData(stations);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Passes come_from so the presenter loads the data that matches the screen type.
        presenter.loaddata(come_from, pullToRefresh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled pickers and builders leave everything as
        // it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10036) {
                List<SysUser> sysUser = data.getParcelableArrayListExtra("member_list_bean");
                if (sysUser == null || sysUser.size() == 0) {
                    return;
                }
                String proc_user = "";
                String user_name = "";
                // Ids and names are joined with commas and no trailing comma: users 5 "A" and 8
                // "B" give proc_user "5,8" and names "A,B". Save is then enabled only when the
                // joined names are non-empty.
                for (int i = 0; i < sysUser.size(); i++) {
                    if (i == sysUser.size() - 1) {
                        proc_user = proc_user + sysUser.get(i).id;
                        user_name = user_name + sysUser.get(i).name;
                    } else {
                        proc_user = proc_user + sysUser.get(i).id + ",";
                        user_name = user_name + sysUser.get(i).name + ",";
                    }
                }
                presenter.getBean().planDetails.proc_user = proc_user;
                presenter.getBean().planDetails.proc_username = user_name;
                tvExeUser.setText(user_name);
                if (user_name.isEmpty()) {
                    tvSave.setEnabled(false);
                } else {
                    tvSave.setEnabled(true);
                }
            } else if (requestCode == 10035) {
                // The creator picker is single-select, so only the first returned user is used.
                List<SysUser> sysUser = data.getParcelableArrayListExtra("member_list_bean");
                if (sysUser == null || sysUser.size() == 0) {
                    return;
                }
                tvCreateUser.setText(sysUser.get(0).name);
                presenter.getBean().planDetails.create_user = (int) sysUser.get(0).id;
                presenter.getBean().planDetails.create_username = sysUser.get(0).name;
            } else if (requestCode == RequestCodes.REQUEST_CODE_ADD_INSPECTION_WORK_ORDER) {
                // When the builder reports a change, this activity returns its own intent with
                // need_fresh and RESULT_OK and then closes.
                boolean changeWorkOrder = data.getBooleanExtra("change", false);
                if (changeWorkOrder) {
                    hasChanged = true;
                    Intent newIntent = getActivity().getIntent();
                    newIntent.putExtra("need_fresh", true);
                    getActivity().setResult(Activity.RESULT_OK, newIntent);
                    getActivity().finish();
                }
            }
        }
    }


    @Override
    public void showLoadingView() {
        // bringToFront draws the progress bar above its siblings in the same parent.
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setChangeRouteData(EditInspectionPlanBean mBean) {
        // Reveals the area, date plan and map that the manager screen starts with hidden, then
        // fills them for the new route.
        createPlanDefault(View.VISIBLE);
        refreshChangeRouteView(mBean);
        datePlanFragment.freshData(mBean.planDetails.route);
    }


    @Override
    public void showContent() {
        // Beyond Mosby's own content switch, the error and loading views are hidden explicitly.
        super.showContent();
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the activity that back was handled here. After a work-order change
        // the activity closes with a refresh result. Unsaved edits bring up a confirmation that
        // closes only on yes. Otherwise false lets the activity handle back normally.
        if (hasChanged) {
            Intent newIntent = getActivity().getIntent();
            newIntent.putExtra("need_fresh", true);
            getActivity().setResult(Activity.RESULT_OK, newIntent);
            getActivity().finish();
            return true;
        } else if (change()) {
            Rx.confirmationDialog(getChildFragmentManager(), "内容有修改，确认返回？")
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                getActivity().finish();
                            }
                        }
                    });
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reports whether there are unsaved edits. On create screens, any of route, team or
     * create_date above 1 counts as an edit, so an id of exactly 1 is not detected. On the edit
     * screen, the shown text is compared with the tags set in setData, and before setData has run
     * no change is reported.
     */
    private boolean change() {
        InspectionPlanDetails mPlanDetail =
                presenter.getBean().planDetails;
        if (mPlanDetail == null) {
            return false;
        }
        switch (come_from) {
            case "come_from_inspectionsplanmanager":
                if (mPlanDetail.route > 1 || mPlanDetail.proc_team > 1 || mPlanDetail.create_date > 1) {
                    return true;
                }
                break;
            case "come_from_pathdetailsfragment":
                if (mPlanDetail.proc_team > 1 || mPlanDetail.create_date > 1) {
                    return true;
                }
                break;
            case "come_from_inspectionplandetailsactivity":
                if (tvCreateDate.getTag() == null) {
                    break;
                }
                // Texts are compared as strings with the tags set in setData, so any differing
                // character in team, users, creator or date counts as an edit.
                if (!(tvExeTeam.getTag().toString().equals(tvExeTeam.getText().toString()))
                        || !tvExeUser.getTag().toString().equals(tvExeUser.getText().toString())
                        || !tvCreateUser.getTag().toString().equals(tvCreateUser.getText().toString())
                        || !tvCreateDate.getTag().toString().equals(tvCreateDate.getText().toString())) {
                    return true;
                }
                break;
        }
        return false;
    }

}
