/*
 * Shows one inspection plan in a Mosby loading/content/error fragment: route creator rows,
 * execution rows with callable contacts, a change-log timeline, a station map child fragment and a
 * date-plan child fragment. When its view is created it reads the plan id, error flag and mode
 * from the host activity's intent. It then builds adapters over lists held in the presenter's bean
 * and asks the presenter to load, after which setData refreshes the adapters and child fragments.
 * Work-order bus events and the bean's edit flag choose the menu items. Edits and reload() trigger
 * a fresh load and set hasChange, which onBackPressed reports to InspectionsPlanManager.
 */
package com.jalnolin.application.inspections.plandetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.application.inspections.dateplan.DatePlan;
import com.jalnolin.application.inspections.dateplan.DatePlanFragment;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanActivity;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.event.InspectionCreateWorkOrder;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.InspectionPlanRecord;
import com.jalnolin.common.model.UserPhoneDialog;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Locale;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InspectionPlanDetailsFragment extends MvpLceFragment<ScrollView, InspectionPlanDetailsBean, InspectionPlanDetailsView, InspectionPlanDetailsPresenter> implements InspectionPlanDetailsView, BaseActivity.BackPressedCallback, DatePlan<InspectionPlanDetailsComponent> {

    /**
     * Boolean result extra from the plan editor; when true, onActivityResult reloads the plan.
     */
    public static final String NEED_FRESH = "need_fresh";

    /**
     * Intent extra passed to the presenter on every load; when true, it also stops the back press
     * from reporting changes.
     */
    public static final String ERROR_DELETE = "error_delete";

    /**
     * Intent extra whose value is compared with MODE_CREATE in onViewCreated.
     */
    public static final String MODE = "MODE";

    /**
     * In this mode hasChange starts as true, so leaving the screen reports a change even without
     * an edit.
     */
    public static final String MODE_CREATE = "MODE_CREATE";

    /**
     * Intent extra key read here and also forwarded under the same key to the date-plan fragment
     * and the plan editor.
     */
    public static final String PLAN_ID = "plan_id";

    /**
     * Extra key under which the editor receives the date taken from the last setData.
     */
    public static final String DATE = "date";

    public static final String ROUTE_NAME = "route_name";

    /**
     * Only used to copy the route id from this activity's intent into the editor intent.
     */
    public static final String ROUTE_ID = "route_id";

    private final Logger mLogger = Logger.getLogger(InspectionPlanDetailsFragment.class);

    /**
     * No arguments are set; all input comes from the host activity's intent.
     */
    public static InspectionPlanDetailsFragment newInstance() {
        return new InspectionPlanDetailsFragment();
    }

    @BindView(R.id.frame_path_station_list)
    FrameLayout framePathStationList;

    @BindView(R.id.list_plan_execute_info)
    FullListView listPlanExecuteInfo;

    @BindView(R.id.list_plan_log)
    FullListView listPlanLog;

    @BindView(R.id.list_path_creater_info)
    FullListView listPathCreaterInfo;

    /**
     * Bound to the same container that hosts the map child fragment.
     */
    @BindView(R.id.fragment_map)
    FrameLayout framePathStationMap;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Reused from the child fragment manager when it is already there, so views are not added
     * twice after recreation.
     */
    private InspectionMapFragment mapFragment;

    CommonAdapter<TempBean> mPlanExeAdapter;

    private CommonAdapter<InspectionPlanRecord> mPlanLogAdapter;

    /**
     * Receives the plan date and route on each setData.
     */
    private DatePlanFragment datePlanFragment;

    private CommonAdapter<TempBean> mRouteAdapter;

    /**
     * Set by create mode and by every loaddatefresh call; read only in onBackPressed.
     */
    private boolean hasChange = false;

    private boolean error_delete = false;

    private InspectionPlanDetailsComponent component;

    /**
     * -1 when the intent has no plan id.
     */
    private int planId;

    /**
     * First proc_date entry from the last setData, and 0 before any data arrives; it is sent to
     * the editor.
     */
    private int date;

    /**
     * Last value seen on the work-order bus; it decides whether the menu shows edit or delete.
     */
    private boolean hasWorkOrder = false;

    /**
     * Kept so onDestroyView can stop bus events once the views are gone.
     */
    private Subscription mWorkOrderSubscription;

    /**
     * Binding here makes the annotated fields usable by the time onViewCreated calls initView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_inspection_plan_details, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base call runs first because initView uses presenter, errorView and loadingView,
        // which the Mosby base sets up.
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        planId = getActivity().getIntent().getIntExtra(InspectionPlanDetailsFragment.PLAN_ID, -1);
        error_delete = getActivity().getIntent().getBooleanExtra(ERROR_DELETE, false);
        final String mode = getActivity().getIntent().getStringExtra(MODE);
        // The null check comes first because the mode extra is optional.
        if (mode != null && mode.equals(MODE_CREATE)) {
            hasChange = true;
        }
        initView();
        // initView hides the loading view, so it is shown again here before the first load starts.
        showLoading(false);
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super stops bus events from reaching this fragment after its views
        // are released.
        if (mWorkOrderSubscription != null) {
            mWorkOrderSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Runs once per view creation: it subscribes to work-order events, sets up the toolbar and
     * fragment state, attaches the three adapters to lists owned by the presenter's bean, and adds
     * the map and date-plan child fragments if they are not already present.
     */
    private void initView() {
        // This subscription lives until onDestroyView, so events can arrive while the fragment is
        // detached; the getActivity() check guards that case.
        mWorkOrderSubscription = RxBus.getDefault()
                .toObservable(InspectionCreateWorkOrder.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<InspectionCreateWorkOrder>(mLogger) {
                    @Override
                    public void onNext(InspectionCreateWorkOrder inspectionCreateWorkOrder) {
                        // Invalidating the menu makes onCreateOptionsMenu run again with the new
                        // flag.
                        hasWorkOrder = inspectionCreateWorkOrder.hasWorkOrder;
                        if (getActivity() != null) {
                            getActivity().invalidateOptionsMenu();
                        }
                    }
                });
        toolbar.setTitle(getString(R.string.inspection_plan));
        // The cast requires the host to be an InspectionPlanDetailsActivity; any other host throws
        // ClassCastException here.
        InspectionPlanDetailsActivity activity = (InspectionPlanDetailsActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        framePathStationMap.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        // Each route row shows a TempBean's property label and text.
        listPathCreaterInfo.setAdapter(mRouteAdapter = new CommonAdapter<TempBean>(
                getContext(),
                R.layout.inspection_fulllist_item,
                presenter.getBean().routeList) {

            @Override
            protected void convert(ViewHolder viewHolder, TempBean item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.property);
                viewHolder.setText(R.id.text, item.text);
            }
        });

        mapFragment = (InspectionMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
        if (mapFragment == null) {
            mapFragment = new InspectionMapFragment();
        }
        Bundle stationBundle = new Bundle();
        // planDetails can be null before the first load. The map then starts without stations and
        // gets them later through refreshData in setData.
        if (presenter.getBean().planDetails != null) {
            stationBundle.putParcelableArrayList("STATION_ROUTE", presenter.getBean().planDetails.getStations());
        }

        stationBundle.putBoolean("can_skip", true);
        // Arguments are only set on a fragment that has not been added yet, so a restored map
        // fragment keeps its original arguments.
        if (!mapFragment.isAdded()) {
            mapFragment.setArguments(stationBundle);
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), mapFragment, R.id.fragment_map);
        }

        // An existing date-plan fragment is reused, so the bundle built below only reaches a newly
        // created one.
        datePlanFragment = (DatePlanFragment) getChildFragmentManager().findFragmentById(R.id.fragment_date_plan);

        Bundle datePlanBundle = new Bundle();
        // Reads the plan id straight from the intent again, with the same -1 default as planId.
        datePlanBundle.putInt(PLAN_ID, getActivity().getIntent().getIntExtra(PLAN_ID, -1));
        datePlanBundle.putLong("id", getActivity().getIntent().getLongExtra("id", -1L));
        datePlanBundle.putInt(DatePlanFragment.ADD_MODE, 3);
        if (datePlanFragment == null) {
            datePlanFragment = (DatePlanFragment) DatePlanFragment.newInstance(datePlanBundle);
        }
        if (!datePlanFragment.isAdded()) {
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), datePlanFragment, R.id.fragment_date_plan);
        }

        // Execution rows use the same layout as route rows. The second row can also open a call
        // flow.
        listPlanExecuteInfo.setAdapter(mPlanExeAdapter = new CommonAdapter<TempBean>(
                getContext(),
                R.layout.inspection_fulllist_item,
                presenter.getBean().planExeList) {

            @Override
            protected void convert(ViewHolder viewHolder, TempBean item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.property);
                viewHolder.setText(R.id.text, item.text);
                // The contact row is position 1 in a list of at least two rows, and it is
                // highlighted and clickable only when the bean has phone entries. Example: three
                // rows and two phone entries give position 1 primary color and a click handler,
                // while positions 0 and 2 go to the black branch.
                if (presenter.getBean().planExeList.size() >= 2 && position == 1) {
                    if (presenter.getBean().userPhoneDialogList.size() > 0) {
                        viewHolder.setTextColor(R.id.text, ContextCompat.getColor(getContext(), R.color.colorPrimary));
                        viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each step of the call flow runs only when the previous one
                                // succeeds: pick a contact, confirm, get CALL_PHONE permission,
                                // then start ACTION_CALL.
                                Rx.listDialog(getContext(), "拨打电话列表", presenter.getBean().userPhoneDialogList)
                                        .subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                                            @Override
                                            public void onNext(DialogItem baseDialogItem) {
                                                // The cast requires every item in
                                                // userPhoneDialogList to be a UserPhoneDialog.
                                                final UserPhoneDialog procUser = (UserPhoneDialog) baseDialogItem;
                                                Rx.confirmationDialog(getChildFragmentManager(),String.format(Locale.US,"%s : %s",procUser.name,procUser.phone), "取消", "直接拨打？")
                                                        .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                            @Override
                                                            public void onNext(Boolean aBoolean) {
                                                                if (aBoolean) {
                                                                    final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + procUser.phone));
                                                                    // ACTION_CALL needs CALL_PHONE at runtime, so the
                                                                    // intent is only started after permission is
                                                                    // granted.
                                                                    RxPermissions.getInstance(getContext()).request("android.permission.CALL_PHONE").subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                                        @Override
                                                                        public void onNext(Boolean granted) {
                                                                            if (granted) {
                                                                                startActivity(intent);
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                            }
                        });
                    }
                } else {
                    viewHolder.setTextColor(R.id.text, ContextCompat.getColor(getContext(), R.color.black));
                }
            }
        });

        // Each log record is drawn as a timeline node whose top and bottom connectors depend on
        // its position.
        listPlanLog.setAdapter(mPlanLogAdapter = new CommonAdapter<InspectionPlanRecord>(
                getActivity(),
                R.layout.defect_history_item,
                presenter.getBean().recordList) {

            @Override
            protected void convert(ViewHolder viewHolder, final InspectionPlanRecord item, final int position) {
                // With three records: position 0 hides the top connector and uses temp_circle2,
                // position 1 shows both with temp_circle2, and position 2 hides the bottom
                // connector and uses temp_circle. A single record takes only this branch:
                // temp_circle with the bottom connector left visible.
                if (position == 0) {
                    if (presenter.getBean().recordList.size() == 1) {
                        viewHolder.setImageResource(R.id.status_iv, R.drawable.temp_circle);
                    }else {
                        viewHolder.setImageResource(R.id.status_iv, R.drawable.temp_circle2);
                    }
                    viewHolder.setVisible(R.id.status_top, View.INVISIBLE);
                    viewHolder.setVisible(R.id.status_bottom, View.VISIBLE);
                } else if (position == presenter.getBean().recordList.size() - 1) {
                    viewHolder.setVisible(R.id.status_top, View.VISIBLE);
                    viewHolder.setVisible(R.id.status_bottom, View.INVISIBLE);
                    viewHolder.setImageResource(R.id.status_iv, R.drawable.temp_circle);
                } else {
                    viewHolder.setVisible(R.id.status_top, View.VISIBLE);
                    viewHolder.setImageResource(R.id.status_iv, R.drawable.temp_circle2);
                    viewHolder.setVisible(R.id.status_bottom, View.VISIBLE);
                }
                // update_date is parsed as a count of seconds and multiplied into milliseconds, so
                // "1500000000" becomes 1500000000000L. A non-numeric value throws
                // NumberFormatException.
                viewHolder.setText(R.id.time, TimeUtils.formatPhotoDate(Long.valueOf(item.update_date) * 1000L));
                viewHolder.setText(R.id.hms, TimeUtils.formatDateToHms(Long.valueOf(item.update_date) * 1000L));
                viewHolder.setText(R.id.input_username, item.update_username);
                // A username is callable only when its phone has more than two characters, and it
                // is then drawn in a highlight color with the same confirm, permission and call
                // flow.
                if (item.phone!= null && item.phone.length()>2) {
                    viewHolder.setTextColor(R.id.input_username, Color.parseColor("#303f9f"));
                    viewHolder.setOnClickListener(R.id.input_username, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Rx.confirmationDialog(getChildFragmentManager(), String.format(Locale.US, "%s : %s", item.update_username, item.phone), "取消", "直接拨打？")
                                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.phone));
                                                RxPermissions.getInstance(getContext()).request("android.permission.CALL_PHONE").subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                    @Override
                                                    public void onNext(Boolean granted) {
                                                        if (granted) {
                                                            startActivity(intent);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                        }
                    });
                }else {
                    viewHolder.setTextColor(R.id.input_username, Color.parseColor("#091508"));
                }
                // The remark field of the shared history layout is never shown here.
                viewHolder.setVisible(R.id.remark, View.GONE);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.inspection_path_details_fragment, menu);
        MenuItem edit = menu.findItem(R.id.action_edit);
        MenuItem delete = menu.findItem(R.id.action_delete);
        // Edit appears only when editing is allowed and there is no work order, and delete only
        // when both are true. So at most one of the two shows, and neither shows without edit
        // rights.
        edit.setVisible(presenter.getBean().editInspection && !hasWorkOrder);
        delete.setVisible(hasWorkOrder && presenter.getBean().editInspection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The editor gets the loaded plan, the date from setData, and the route and plan ids
        // copied from this intent. Its result comes back in onActivityResult.
        if (item.getItemId() == R.id.action_edit) {
            Intent intent = new Intent(getActivity(), EditInspectionPlanActivity.class);
            intent.putExtra("plan_details", presenter.getBean().planDetails);
            intent.putExtra("come_from", "come_from_inspectionplandetailsactivity");
            intent.putExtra(DATE, date);
            intent.putExtra(InspectionPlanDetailsFragment.ROUTE_ID, getActivity().getIntent().getIntExtra(InspectionPlanDetailsFragment.ROUTE_ID, -1));
            intent.putExtra(InspectionPlanDetailsFragment.PLAN_ID, getActivity().getIntent().getIntExtra(InspectionPlanDetailsFragment.PLAN_ID, -1));
            intent.putExtra(DatePlanFragment.ADD_MODE, 1);
            startActivityForResult(intent, RequestCodes.INSPECTION_PLAN_DETAILS_EDIT_PATH);
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            // Deletion only starts after the user confirms.
            Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.confirm_delete))
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                deletePlan();
                            }
                        }
                    });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The presenter's delete observable runs on the io scheduler and reports back on the main
     * thread. Success shows a toast and finishes the activity, while failure only shows a toast.
     */
    private void deletePlan() {
        presenter.getDeleteInspection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean deleteSuccess) {
                        if (deleteSuccess) {
                            Toast.makeText(getContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(), R.string.delete_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and data is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.INSPECTION_PLAN_DETAILS_EDIT_PATH) {
                if (data.getBooleanExtra(NEED_FRESH, false)) {
                    loaddatefresh();
                }
            } else if (requestCode == 10067) {
                if (data.getBooleanExtra("change", false)) {
                    loaddatefresh();
                }
            }
        }
    }

    /**
     * Marks a change for onBackPressed and lays the loading view over the content before reloading
     * without pull-to-refresh.
     */
    private void loaddatefresh() {
        hasChange = true;
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
        loadData(false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The throwable's localized message is used as the error text as it is.
        return e.getLocalizedMessage();
    }

    @Override
    public InspectionPlanDetailsPresenter createPresenter() {
        // The component is kept so getComponent can return it, and the presenter comes from the
        // activity's component.
        component = ((InspectionPlanDetailsActivity) getActivity()).getComponent();
        return component.presenter();
    }

    @Override
    public void setData(InspectionPlanDetailsBean data) {
        // proc_date must have at least one entry; an empty list throws IndexOutOfBoundsException
        // here.
        date = data.planDetails.proc_date.get(0);

        // The adapters were built over the bean's lists, so they are only notified here, not given
        // new lists.
        mRouteAdapter.notifyDataSetChanged();
        mPlanExeAdapter.notifyDataSetChanged();
        mPlanLogAdapter.notifyDataSetChanged();
        mapFragment.refreshData(data.planDetails.getStations());

        datePlanFragment.freshData(date, data.planDetails.route);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Each load sends the error flag, the plan id from the intent and the refresh flag to the
        // presenter.
        presenter.loaddata(error_delete, planId, pullToRefresh);
    }

    @Override
    public boolean onBackPressed() {
        // A change is reported only when something changed and the screen was not opened with the
        // error flag. The method always returns false.
        if (hasChange && !error_delete) {
            InspectionsPlanManager.backManager(getActivity());
        }
        return false;
    }

    @Override
    public void setPermission(boolean edit) {
        // The argument is ignored; rebuilding the menu reads editInspection from the bean instead.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showErrorView() {
        // Emitting through just("") on the main thread lets this method be called from any thread
        // before the dialog is shown.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger) {
                    @Override
                    public void onNext(String s) {
                        // Only screens opened from the notice fragment get the expired-route
                        // dialog; no base error view is shown.
                        if (getActivity().getIntent().getStringExtra("come_from").equals("from_noticefragment")) {
                            Rx.confirmationDialog(getChildFragmentManager(), "路线已失效")
                                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                getActivity().finish();
                                            }
                                            getActivity().finish();
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public InspectionPlanDetailsComponent getComponent() {
        return component;
    }

    /**
     * Public entry point for reloading from outside; it behaves like a reload after an edit and
     * sets hasChange.
     */
    public void reload() {
        loaddatefresh();
    }
}
