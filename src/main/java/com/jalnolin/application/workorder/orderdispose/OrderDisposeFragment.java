/*
 * Drives the work-order handling screen. It reads a work order and its task lists from the host
 * activity's intent and lays out a form whose editable parts depend on the task type and the
 * order's status: 0 is not started, 1 is in progress (set by setOrderStart) and 3 is finished (set
 * by setOrderFinish). The user can then pick times, people, photos, documents and which tasks are
 * done. Layout waits for the presenter's progress data before initView runs. Start, finish and
 * save go through the presenter, whose answers put the order and both task lists into the activity
 * result.
 */
package com.jalnolin.application.workorder.orderdispose;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.codinguser.android.contactpicker.ContactBean;
import com.codinguser.android.contactpicker.ContactsPickerActivity;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.company.companyMemberList.AddMemberByHandActivity;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerActivity;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.workorderdetails.InspectionStationAdapter;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.app.imageselector.utils.FileUtils;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.InspectionStationRecordEx;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.service.impl.sysman.InviteMemberArgs;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.ScreenUtils;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.docview.Doc;
import com.jalnolin.common.widget.docview.DocView;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The model type is WorkOrder, but content is not loaded through the LCE flow; initView sets up
 * the form directly and calls showContent. Implementing BaseActivity.BackPressedCallback supplies
 * onBackPressed, which runs saveOrderInfo(true).
 */
public class OrderDisposeFragment extends MvpLceFragment<LinearLayout, WorkOrder, OrderDisposeView, OrderDisposePresenter>
        implements OrderDisposeView, BaseActivity.BackPressedCallback {

    /**
     * Shared logger passed to every SimpleSubscriber here; it is also used directly for crop
     * errors and compression failures.
     */
    public static final Logger mLogger = Logger.getLogger(OrderDisposeFragment.class);

    @BindView(R.id.linear_layout_root)
    LinearLayout linear_layout_root;
    @BindView(R.id.line_work_info)
    LinearLayout line_work_info;

    @BindView(R.id.work_time_start)
    TextView work_time_start;
    @BindView(R.id.work_time_end)
    TextView work_time_end;
    @BindView(R.id.work_accept_date)
    TextView work_accept_date;
    @BindView(R.id.work_accept_time)
    TextView work_accept_time;
    @BindView(R.id.tc_start_time)
    TextClock tc_start_time;
    @BindView(R.id.tc_end_time)
    TextClock tc_end_time;

    @BindView(R.id.tv_real_pro_user)
    TextItemViewLeft tv_real_pro_user;
    @BindView(R.id.list_view)
    FullListView list_view;

    @BindView(R.id.work_info_edit)
    EditText work_info_edit;

    @BindView(R.id.work_accept_edit)
    EditText work_accept_edit;
    @BindView(R.id.work_photo_grid)
    GridView work_photo_grid;

    @BindView(R.id.linear_layout_accept_time)
    LinearLayout linear_layout_accept_time;
    @BindView(R.id.work_accept_hint)
    TextView work_accept_hint;
    @BindView(R.id.work_accept_person)
    TextView work_accept_person;
    @BindView(R.id.work_accept_person_hint)
    TextView work_accept_person_hint;

    @BindView(R.id.linear_layout_inspection_station)
    LinearLayout linear_layout_inspection_station;
    @BindView(R.id.list_inspection_station)
    FullListView list_inspection_station;

    @BindView(R.id.order_start_btn)
    TextView order_start_btn;
    @BindView(R.id.order_end_btn)
    TextView order_end_btn;
    /**
     * Container for the end-time row; hidden while the order is unstarted (status 0) and shown
     * once it has started.
     */
    @BindView(R.id.linear_layout_end)
    LinearLayout linearLayout;

    @BindView(R.id.img_status)
    ImageView status_img;
    /**
     * Shows the chosen processing step. Clicking it opens the step list, and initView sets its
     * text from presenter.getDisposeProcessDialog or getSparry.
     */
    @BindView(R.id.tv_dispose_process)
    TextItemViewLeft tv_dispose_process;

    @BindView(R.id.order_delete)
    TextView order_delete;

    @BindView(R.id.order_cancle)
    TextView order_cancle;
    @BindView(R.id.tv_list_title)
    TextView tv_list_title;
    @BindView(R.id.linear_layout_checklist)
    LinearLayout linear_layout_checklist;
    @BindView(R.id.line_grid_phone)
    LinearLayout line_grid_phone;

    /**
     * Toggling this sets CHECK and redraws the list, so the next bind pass in convert rewrites
     * every check box.
     */
    @BindView(R.id.tv_check_all)
    CheckBox tvCheckAll;

    @BindView(R.id.doc_view)
    DocView docView;


    /**
     * Created only for inspection orders, so each use checks it against null.
     */
    private InspectionStationAdapter inspectionStationAdapter;
    private ArrayList<Parcelable> stationRecord;
    /**
     * Inspection station records from the intent extra workorder_list_inspection. onActivityResult
     * updates or removes entries here when a station record screen returns.
     */
    private ArrayList<InspectionStationRecordEx> mStationRecord;

    /**
     * Result extra telling the caller whether the order changed. It is true after a start, a
     * finish or a successful save; otherwise it carries hasChange.
     */
    public static final String HAS_CHANGED = "has_changed";
    public static final String HAS_START = "hasStart";

    /**
     * The order being handled, read from the workorder_data extra in onCreateView. Its status,
     * dates and user fields are changed in place, and this same object is returned in the activity
     * result.
     */
    WorkOrder workOrder;
    /**
     * Accept time in epoch seconds. The accept-time picker stages it here, and it is copied into
     * workOrder.accept_date only on save or finish; saveOrderInfo compares the two to detect an
     * edit.
     */
    long workAcceptDate = 0l;
    /**
     * Becomes true once setOrderStart succeeds; only then does the toolbar home button return the
     * order as changed instead of using the default handling.
     */
    private boolean hasStart = false;
    /**
     * Reported under HAS_CHANGED when leaving without saving. Set by a successful start and by a
     * returned inspection station record.
     */
    private boolean hasChange = false;
    /**
     * Set when the document view's upload tile is clicked, so leaving via back offers to save even
     * if nothing else changed.
     */
    private boolean addDoc = false;
    private int START_STATUS = 0;
    // 未完成记录
    ArrayList<StationElectricalTest> notFinishElecTestList = new ArrayList<>();
    // 完成记录
    ArrayList<StationElectricalTest> finishElecTestList = new ArrayList<>();


    /**
     * Adapter for the task check list built in initView's default branch; it stays null for
     * follow, electrical-test and inspection orders, hence the null check in setOrderStart.
     */
    private CommonAdapter<Task> mAdapter;

    /**
     * Accept-time picker callback and its options, built lazily and shared by datePick and
     * timePick so that both write workAcceptDate.
     */
    private SublimePicker datePicker;
    private SublimeOptions options;

    /**
     * Callbacks for the real start and end pickers, created on first click and reused afterwards.
     */
    private StartDatePicker startDatePicker;
    private EndDatePicker endDatePicker;

    private SublimeOptions startOptions;
    private SublimeOptions endOptions;


    /**
     * Task lists from the intent for order types other than electrical test and inspection.
     * setOrderFinish and setOrderEdit return the current selection under the same extra names.
     */
    private List<Task> workOrderNotFinishList;
    private List<Task> workOrderFinishList;
    /**
     * The not-finished tasks followed by the finished ones. It backs mAdapter, so positions in
     * convert index into this list.
     */
    private List<Task> workOrderList = new ArrayList<>();

    /**
     * Set whenever the user changes the processing step or any task check, so saveOrderInfo counts
     * those as edits.
     */
    boolean changeProcess = false;

    /**
     * Reads the order and task data before inflating, so the fields are ready when onViewCreated
     * and initView run. Electrical-test orders load no task list. Inspection orders start with
     * every station record in notSelectTask. Every other type starts with every task, finished or
     * not, in selectTask.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        workOrder = getActivity().getIntent().getParcelableExtra("workorder_data");
        // The caller must supply the extras that match the order's task type; a missing list would
        // be null here, and addAll would throw.
        switch (workOrder.task_type) {
            case WorkOrder.TaskType.ELECTEST:
                break;
            case WorkOrder.TaskType.INSPECTION:
                // Station records are kept both in mStationRecord for the adapter and in
                // notSelectTask, which is the list passed to the presenter on finish and save.
                mStationRecord = getActivity().getIntent().getParcelableArrayListExtra("workorder_list_inspection");
                notSelectTask.addAll(mStationRecord);
                break;
            default:
                workOrderNotFinishList = (List<Task>) getActivity().getIntent().getSerializableExtra("workorder_list_not_finish");
                workOrderFinishList = (List<Task>) getActivity().getIntent().getSerializableExtra("workorder_list_finish");
                workOrderList.addAll(workOrderNotFinishList);
                workOrderList.addAll(workOrderFinishList);
                // Every task starts selected; convert then adjusts both selection lists as rows
                // are drawn.
                selectTask.addAll(workOrderList);
                break;
        }
        START_STATUS = workOrder.status;
        return inflater.inflate(R.layout.fragment_order_dispose, container, false);

    }

    /**
     * Binds the views and hides the library's error and loading views, because the content view is
     * managed directly. It also enables the options menu so that onOptionsItemSelected receives
     * the home button.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // In end_change mode the start button is hidden and the end button, labelled save, makes
        // orderEnd call saveOrderInfo(false).
        if (getActivity().getIntent().getBooleanExtra("end_change", false)) {
            order_start_btn.setVisibility(View.GONE);
            order_end_btn.setText(R.string.save);
            long userId = presenter.getUserId();
            // The creator, the processing users and the linked users get the delete button; anyone
            // else gets a cancel button that acts like back. Ids are compared as decimal strings,
            // so userId 12 matches link_user "5,12".
            if (workOrder.create_user == userId || isProcUser(userId) || isLinkUser(userId)) {
                order_delete.setVisibility(View.VISIBLE);
            } else {
                order_delete.setVisibility(View.GONE);
                order_cancle.setVisibility(View.VISIBLE);
            }
        }

        // initView runs only after getProgressData emits, and on the main thread because it
        // touches views. initView reads the processing step list and the step lookup from the
        // presenter. Each further emission runs initView again.
        presenter.getProgressData().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>(mLogger) {
            @Override
            public void onNext(Object o) {
                initView();
            }
        });
    }

    /**
     * Cancel goes through the same path as the back key, so unsaved edits still bring up the save
     * prompt.
     */
    @OnClick(R.id.order_cancle)
    void onclickCancle(View view) {
        onBackPressed();
    }

    /**
     * True when userId appears as an exact entry of the comma-separated link_user string. Entries
     * are not trimmed, so "5, 12" does not match 12 because of the space. link_user must not be
     * null.
     */
    private boolean isLinkUser(long userId) {
        List<String> strings = Arrays.asList(workOrder.link_user.split(","));
        for (String item : strings) {
            if (item.equals(String.valueOf(userId))) return true;
        }
        return false;
    }

    /**
     * Same exact-entry test against the order's proc_user string.
     */
    private boolean isProcUser(long userId) {
        List<String> strings = Arrays.asList(workOrder.proc_user.split(","));
        for (String item : strings) {
            if (item.equals(String.valueOf(userId))) return true;
        }
        return false;
    }

    /**
     * Configures the form for the order's task type and status, then wires the photo grid and
     * starts the presenter. The switch builds the task check list for most types, a document view
     * for electrical tests and a station list for inspections. The later status blocks decide
     * which inputs are enabled and whether live clocks or fixed time texts are visible.
     */
    private void initView() {
        switch (workOrder.task_type) {

            // Follow orders show no task list.
            case WorkOrder.TaskType.FOLLOW:
                break;
            default:
                // Picks the list heading from the task type; the rest of this branch builds the
                // task check list.
                if (workOrder.task_type == WorkOrder.TaskType.DEFECT)
                    tv_list_title.setText(getString(R.string.has_dispose_task_defect));
                else if (workOrder.task_type == WorkOrder.TaskType.EVENT)
                    tv_list_title.setText(getString(R.string.has_dispose_task));
                else if (workOrder.task_type == WorkOrder.TaskType.REPAIR)
                    tv_list_title.setText(getString(R.string.has_dispose_task_trouble));
                else if (workOrder.task_type == WorkOrder.TaskType.ELECTEST)
                    tv_list_title.setText(getString(R.string.has_dispose_task_electric_test));
                tv_dispose_process.setVisibility(View.VISIBLE);
                linear_layout_checklist.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.VISIBLE);
                // Any toggle counts as a user change and puts the next bind pass into CHECK mode.
                // The label switches between the check-all and invert-selection strings.
                tvCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        CHECK = true;
                        changeProcess = true;
                        if (isChecked) {
                            tvCheckAll.setText(getString(R.string.check_all));
                        } else {
                            tvCheckAll.setText(getString(R.string.invert_selection));
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
                // convert recomputes each row's check state and also brings selectTask and
                // notSelectTask into line with what it draws, so those lists change only as rows
                // are bound or tapped.
                list_view.setAdapter(
                        mAdapter = new CommonAdapter<Task>(getContext(), R.layout.item_work_order_dispose, workOrderList) {
                            @Override
                            protected void convert(final com.jalnolin.common.widget.listView.ViewHolder viewHolder, final Task item, int position) {
                                // In CHECK mode every row becomes checked while the check-all box
                                // is unchecked. While the box is checked, each row is inverted
                                // against selectTask: with tasks A and B and only A selected, A
                                // becomes unchecked and B checked. CHECK is cleared when the last
                                // row binds.
                                if (CHECK) {
                                    if (!tvCheckAll.isChecked()) {
                                        viewHolder.setChecked(R.id.check_box, true);
                                    } else if (!selectTask.contains(item)) {
                                        viewHolder.setChecked(R.id.check_box, true);
                                    } else {
                                        viewHolder.setChecked(R.id.check_box, false);
                                    }
                                    if (position == workOrderList.size() - 1) {
                                        CHECK = false;
                                    }
                                } else {
                                    // Outside CHECK mode the check box mirrors membership in
                                    // selectTask.
                                    if (selectTask.contains(item)) {
                                        viewHolder.setChecked(R.id.check_box, true);
                                    } else {
                                        viewHolder.setChecked(R.id.check_box, false);
                                    }
                                }
                                // Finished orders show membership in the intent's finish list and
                                // leave the selection lists alone. For other statuses the drawn
                                // state is copied back, so after binding the task sits in exactly
                                // one of selectTask and notSelectTask.
                                if (workOrder.status == 3) {
                                    if (workOrderFinishList.contains(item))
                                        viewHolder.setChecked(R.id.check_box, true);
                                    else
                                        viewHolder.setChecked(R.id.check_box, false);
                                } else {
                                    if (viewHolder.getChecked(R.id.check_box)) {
                                        if (!selectTask.contains(item)) {
                                            selectTask.add(item);
                                        }
                                        if (notSelectTask.contains(item)) notSelectTask.remove(item);
                                    } else {
                                        if (selectTask.contains(item)) {
                                            selectTask.remove(item);
                                        }
                                        if (!notSelectTask.contains(item)) notSelectTask.add(item);
                                    }
                                }


                                // The cast must match the task type: defect orders carry
                                // DefectBean items, repair orders TroubleDisplay items and event
                                // orders EventDisplay items. Other types get no row detail.
                                switch (workOrder.task_type) {
                                    case WorkOrder.TaskType.DEFECT:
                                        setDefectItem(viewHolder, (DefectBean) item);
                                        break;
                                    case WorkOrder.TaskType.REPAIR:
                                        setTroubletItem(viewHolder, (TroubleDisplay) item);
                                        break;
                                    case WorkOrder.TaskType.EVENT:
                                        setEventItem(viewHolder, (EventDisplay) item);

                                }

                                // Check boxes are read-only before start (status 0) and after
                                // finish (status 3).
                                if (workOrder.status == 0 ||
                                        workOrder.status == 3) {
                                    viewHolder.setEnable(R.id.check_box, false);
                                } else {
                                    viewHolder.setEnable(R.id.check_box, true);
                                }
                                // Row taps toggle the box only while the order is in progress
                                // (status 1), updating both selection lists the same way convert
                                // does.
                                viewHolder.setOnClickListener(R.id.root_layout, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (workOrder.status == 1) {
                                            changeProcess = true;
                                            if (viewHolder.toggleCheck(R.id.check_box)) {
                                                if (!selectTask.contains(item)) {
                                                    selectTask.add(item);
                                                }
                                                if (notSelectTask.contains(item)) notSelectTask.remove(item);
                                            } else {
                                                if (selectTask.contains(item)) {
                                                    selectTask.remove(item);
                                                }
                                                if (!notSelectTask.contains(item)) notSelectTask.add(item);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                break;

            // Electrical-test orders show a document view that allows uploads. Clicking upload
            // sets addDoc and starts file choosing, whose result arrives in onActivityResult under
            // CHOOSE_FILE.
            case WorkOrder.TaskType.ELECTEST:
                docView.setVisibility(View.VISIBLE);
                docView.initAdapter(this , presenter.qiniuService()).setTitle(getString(R.string.electrical_test_report)).setTitleColor(ContextCompat.getColor(getContext(), R.color.dark));
                docView.setOnClickUpLoadListener(new DocView.ClickUploadListener() {
                    @Override
                    public void clikUploadView() {
                        addDoc = true;
                        DocView.skipToChooseFile(OrderDisposeFragment.this);
                    }
                });
                break;
            // Inspection orders hide the work info, processing step, check list, documents and
            // photo grid, and list the station records through InspectionStationAdapter instead.
            case WorkOrder.TaskType.INSPECTION:
                linear_layout_inspection_station.setVisibility(View.VISIBLE);
                line_work_info.setVisibility(View.GONE);
                tv_dispose_process.setVisibility(View.GONE);
                linear_layout_checklist.setVisibility(View.GONE);
                docView.setVisibility(View.GONE);
                line_grid_phone.setVisibility(View.GONE);
                inspectionStationAdapter = new InspectionStationAdapter(this, R.layout.item_work_order_details_inspection_station, mStationRecord);
                list_inspection_station.setAdapter(inspectionStationAdapter);
                break;
        }
        if (workOrder != null) {
            // The task list and the check-all box accept input only while the order is in
            // progress.
            if (workOrder.status != 1) {
                list_view.setEnabled(false);
                tvCheckAll.setClickable(false);
            } else {
                list_view.setEnabled(true);
                tvCheckAll.setClickable(true);
            }

            // Before finish, follow and electrical-test orders get processing step 0. Other types
            // default to the first entry of the presenter's step list and show its name. For a
            // status 1 order this replaces the stored work_process before the lookup below.
            if (workOrder.status == 0 || workOrder.status == 1) {
                switch (workOrder.task_type) {
                    case WorkOrder.TaskType.FOLLOW:
                    case WorkOrder.TaskType.ELECTEST:
                        workOrder.work_process = 0;
                        break;
                    default:
                        if (presenter.getDisposeProcessDialog() != null && presenter.getDisposeProcessDialog().size() > 0) {
                            workOrder.work_process = (int) presenter.getDisposeProcessDialog().get(0).id;
                            tv_dispose_process.setText(presenter.getDisposeProcessDialog().get(0).name);
                        }
                        break;
                }

            }

            // Unstarted layout: everything except the start button is disabled, the start time
            // shows a live clock, and the end-time and accept sections are hidden.
            if (workOrder.status == 0) {
                status_img.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.order_unstart));
                work_info_edit.setEnabled(false);
                work_accept_edit.setEnabled(false);
                order_start_btn.setEnabled(true);
                order_end_btn.setEnabled(false);
                tv_real_pro_user.setEnabled(false);
                tv_real_pro_user.setShowArrow(false);
                tc_start_time.setVisibility(View.VISIBLE);
                work_time_start.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                linear_layout_accept_time.setVisibility(View.GONE);
                work_accept_hint.setEnabled(false);
                work_accept_hint.setVisibility(View.VISIBLE);
                work_accept_person.setVisibility(View.GONE);
                work_accept_person_hint.setEnabled(false);
                work_accept_person_hint.setVisibility(View.VISIBLE);

                setRealTimeEnable(true, false);
                // The real processing users default to the assigned ones until they are changed
                // through clickRealProUser.
                workOrder.real_proc_user = workOrder.proc_user;
                workOrder.real_proc_username = workOrder.proc_username;

                tv_real_pro_user.setText(workOrder.real_proc_username);

                // The tag keeps the name shown at load; saveOrderInfo compares it with the current
                // text to detect a change of real processing users.
                tv_real_pro_user.setTag(workOrder.real_proc_username == null ? "" : workOrder.real_proc_username);

                tv_dispose_process.setEnabled(false);
                tv_dispose_process.setShowArrow(false);
                // Inspection rows are drawn as unfinished and not clickable while the order is
                // unstarted.
                setInspectionStationAdapter(false, false);
                docView.setEdit(false);
            } else {
                // For a started or finished order the step id is looked up in the presenter's
                // table. An unknown id returns null and leaves the text as it was.
                WorkOrderProc s = presenter.getSparry().get(workOrder.work_process);
                if (s != null) {
                    tv_dispose_process.setText(s.name);
                }
                // accept_date is in epoch seconds, so it is multiplied by 1000 for formatting. A
                // value of 0 means not yet set, and the tappable hint is shown instead.
                if (workOrder.accept_date > 0) {
                    linear_layout_accept_time.setVisibility(View.VISIBLE);
                    work_accept_hint.setVisibility(View.GONE);
                    work_accept_date.setText(TimeUtils.timeFormat(workOrder.accept_date*1000, "yyyy.MM.dd"));
                    work_accept_time.setText(TimeUtils.timeFormat(workOrder.accept_date*1000, "HH:mm:ss"));
                } else {
                    linear_layout_accept_time.setVisibility(View.GONE);
                    work_accept_hint.setVisibility(View.VISIBLE);
                    work_accept_hint.setEnabled(true);
                }
                // An empty accept user name shows the tappable hint; otherwise the stored name is
                // shown.
                if(TextUtils.isEmpty(workOrder.accept_username)) {
                    work_accept_person.setVisibility(View.GONE);
                    work_accept_person_hint.setEnabled(true);
                    work_accept_person_hint.setVisibility(View.VISIBLE);
                } else {
                    work_accept_person.setVisibility(View.VISIBLE);
                    work_accept_person.setText(workOrder.accept_username);
                    work_accept_person_hint.setVisibility(View.GONE);
                }
                linearLayout.setVisibility(View.VISIBLE);
                // Finished orders show fixed start and end texts. In-progress orders show the
                // fixed end text only once real_end_date is set, and a live clock until then.
                if (workOrder.status == 3) {
                    status_img.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.order_finish));
                    work_time_end.setText(TimeUtils.timeFormat(workOrder.real_end_date * 1000, "yyyy.MM.dd HH:mm:ss"));

                    tc_start_time.setVisibility(View.GONE);
                    work_time_start.setVisibility(View.VISIBLE);
                    tc_end_time.setVisibility(View.GONE);
                    work_time_end.setVisibility(View.VISIBLE);
                    setRealTimeEnable(true, true);
                    setInspectionStationAdapter(true, true);
                } else {
                    status_img.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.order_started));
                    tc_start_time.setVisibility(View.GONE);
                    work_time_start.setVisibility(View.VISIBLE);
                    tc_end_time.setVisibility(View.VISIBLE);
                    work_time_end.setVisibility(View.GONE);
                    setRealTimeEnable(true, true);
                    if (workOrder.real_end_date > 0) {
                        work_time_end.setText(TimeUtils.timeFormat(workOrder.real_end_date * 1000, "yyyy.MM.dd HH:mm:ss"));
                        work_time_end.setVisibility(View.VISIBLE);
                        tc_end_time.setVisibility(View.GONE);
                    } else {
                        work_time_end.setVisibility(View.GONE);
                        tc_end_time.setVisibility(View.VISIBLE);
                    }

                    setInspectionStationAdapter(true, true);
                }
                order_start_btn.setText(R.string.order_dealing);
                order_start_btn.setEnabled(false);
                order_end_btn.setEnabled(true);
                tv_real_pro_user.setEnabled(true);
                tv_real_pro_user.setShowArrow(true);
                tv_real_pro_user.setText(workOrder.real_proc_username);
                tv_real_pro_user.setTag(workOrder.real_proc_username == null ? "" : workOrder.real_proc_username);
                docView.setEdit(true);
                work_info_edit.setText(workOrder.work_content);
                work_accept_edit.setText(workOrder.accept_content);
                // Rebuilds the photo key list from the order's comma string and drops empty
                // entries: "k1,,k2" gives k1 and k2, and an empty string gives nothing. The photos
                // field must not be null.
                String[] photo = workOrder.photos.split(",");
                if (photo.length > 0) {
                    for (int i = 0; i < photo.length; i++) {
                        if (!TextUtils.isEmpty(photo[i])) {
                            photos.add(photo[i]);
                        }
                    }
                }
                if (workOrder.real_start_date > 0) {
                    work_time_start.setText(TimeUtils.timeFormat(workOrder.real_start_date * 1000, "yyyy.MM.dd HH:mm:ss"));
                }
                work_info_edit.setEnabled(true);
                work_accept_edit.setEnabled(true);
                // Loads the stored document names and URLs into the document view asynchronously
                // and sets the data on the main thread; errors go to SimpleSubscriber's onError.
                DocView.dissuDoc(presenter.qiniuService(),workOrder.et_doc_url,workOrder.et_doc_name)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<List<Doc>>(mLogger){
                            @Override
                            public void onNext(List<Doc> docs) {
                                docView.setData(docs);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
            }
            // The new adapter reads the shared photos list, so the keys added above appear at
            // once.
            adapter = new OrderPhotosAdapter();
            work_photo_grid.setAdapter(adapter);
            // Taps do nothing before start. The clicked view's tag decides the action: the string
            // camera opens the image chooser, and anything else opens the image browser with
            // delete enabled. The browser's result, under IMAGE_BROWSING, replaces the list.
            work_photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (workOrder.status != 0) {
                        if ("camera".equals(view.getTag().toString())) {
                            startChooseCoverImage();
                        } else {
                            Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                            intent.putExtra("IMAGE_CURR_PAGE", position);
                            intent.putExtra("IMAGE_SHOW_DELETE", true);
                            intent.putStringArrayListExtra("IMAGE_KEYS_LIST", (ArrayList<String>) photos);
                            startActivityForResult(intent, RequestCodes.IMAGE_BROWSING);
                        }
                    }
                }
            });
        }
        work_time_start.setTag(workOrder.real_start_date);
        work_time_end.setTag(workOrder.real_end_date);
        // Staging copy of the accept time; the pickers change it, and saveOrderInfo compares it
        // with the order's value.
        workAcceptDate = workOrder.accept_date;
        // The inspection adapter receives the order and edit mode after the status-specific setup.
        if (inspectionStationAdapter != null) {
            inspectionStationAdapter.setWorkOrder(workOrder).setEdit(true);
        }


        // Presenter work starts only after the form is set up; then the content view is shown.
        presenter.start();
        showContent();
    }

    /**
     * Passes the finish flag, the clickability and the presenter's data dictionary to the
     * inspection adapter and redraws it. For other order types this does nothing.
     */
    private void setInspectionStationAdapter(boolean flag, boolean status) {
        if (inspectionStationAdapter != null) {
            inspectionStationAdapter.setFinishStatus(flag);
            inspectionStationAdapter.setDataDictRepository(presenter.getDataDict());
            inspectionStationAdapter.setClickStatusable(status);
            inspectionStationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first flag enables the start-time clock and text, the second the end-time pair. They are
     * kept separate so the end time can be locked while the start time stays editable.
     */
    private void setRealTimeEnable(boolean value, Boolean value2) {

        tc_start_time.setEnabled(value);
        work_time_start.setEnabled(value);
        tc_end_time.setEnabled(value2);
        work_time_end.setEnabled(value2);

    }

    /**
     * Repair rows hide the level badge and show the found date and the content.
     */
    private void setTroubletItem(com.jalnolin.common.widget.listView.ViewHolder holder, TroubleDisplay item) {
        holder.setVisible(R.id.defect_level, View.GONE);
        holder.setText(R.id.text2_time, item.findDateDisplay);
        holder.setText(R.id.text3, item.contentText);
    }

    /**
     * Opens the multi-user picker with the current real processing user ids as the already chosen
     * list; the result comes back under request code 10036.
     */
    @OnClick(R.id.tv_real_pro_user)
    void clickRealProUser(View v) {
        Intent intent = new Intent(getActivity(), UserPickerActivity.class);
        intent.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_MULTIPLE_PICKER);
        intent.putExtra("HAS_LIST", getRealProcUsers());
        intent.putExtra("team", -1);
        startActivityForResult(intent, 10036);
    }

    /**
     * delete() runs only when the emitted Boolean is true.
     */
    @OnClick(R.id.order_delete)
    void deleteView(View view) {
        Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.confirm_delete)).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) delete();
            }
        });
    }

    /**
     * The button is disabled while the request is pending, which blocks a second request; it is
     * re-enabled only on failure. On success the screen switches to the order manager.
     */
    private void delete() {
        order_delete.setEnabled(false);
        presenter.delete(workOrder.id).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Toast.makeText(getContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
                    WorkorderManagerActivity.switchToManager(getActivity());
                } else {
                    order_delete.setEnabled(true);
                    Toast.makeText(getContext(), R.string.delete_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The emitted item's id becomes work_process, and changeProcess marks the edit for
     * saveOrderInfo.
     */
    @OnClick(R.id.tv_dispose_process)
    void changeDisposeProcess(View view) {
        Rx.listDialog(getContext(), "处理过程", presenter.getDisposeProcessDialog()).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
            @Override
            public void onNext(DialogItem dialogItem) {
                changeProcess = true;
                tv_dispose_process.setText(dialogItem.name);
                workOrder.work_process = (int) dialogItem.id;
            }
        });
    }

    /**
     * The start-time picker's options are built once and reused. The picker opens on its date page
     * at the stored real start (seconds converted to milliseconds), or at now when unset. The
     * chosen value arrives in StartDatePicker.
     */
    @OnClick({R.id.work_time_start, R.id.tc_start_time})
    void clickStartTimeView(View view) {
        if (startOptions == null)
            startOptions = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(false).setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        if (startDatePicker == null)
            startDatePicker = new StartDatePicker();
        Calendar calendar = Calendar.getInstance();
        if (workOrder.real_start_date > 0) {
            calendar.setTimeInMillis(workOrder.real_start_date * 1000);
        }
        startOptions.setPickerToShow(SublimeOptions.Picker.DATE_PICKER).setDateParams(calendar);
        SublimePickerFragment.show(getFragmentManager(), startOptions, startDatePicker);
    }

    /**
     * Same as clickStartTimeView, but for the real end time; EndDatePicker receives the result.
     */
    @OnClick({R.id.work_time_end, R.id.tc_end_time})
    void clickEndTimeView(View view) {
        if(endOptions == null)
        endOptions = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(false).setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        if (endDatePicker == null)
            endDatePicker = new EndDatePicker();
        Calendar calendar = Calendar.getInstance();
        if (workOrder.real_end_date > 0) {
            calendar.setTimeInMillis(workOrder.real_end_date * 1000);
        }
        endOptions.setPickerToShow(SublimeOptions.Picker.DATE_PICKER).setDateParams(calendar);
        SublimePickerFragment.show(getFragmentManager(), endOptions, endDatePicker);
    }

    /**
     * Colours the level badge: 2 is light, 1 is orange and 0 is cyan. Any other level leaves the
     * background unchanged. The badge text comes from levelDisplay.
     */
    public void setDefectItem(com.jalnolin.common.widget.listView.ViewHolder holder, DefectBean defect) {
        if (defect.level == 2) {
            holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_light_26dp);
        } else if (defect.level == 1) {
            holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_orange_26dp);
        } else if (defect.level == 0) {
            holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_cyan_26dp);
        }



        holder.setText(R.id.defect_level, defect.levelDisplay);
        holder.setText(R.id.text2_time, defect.findDateDisplay);

        holder.setText(R.id.text3, defect.contentText);
    }

    /**
     * Buckets event_level after setupEventLevel: up to 10 is low, above 10 up to 20 is middle, and
     * above 20 is high. For example, 15 gives the orange middle badge. The chosen label is also
     * written back into event_level_display.
     */
    private void setEventItem(com.jalnolin.common.widget.listView.ViewHolder holder, EventDisplay event) {
        event.setupEventLevel();
        if (event.event_level <= 10) {
            holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_cyan_26dp);
            holder.setText(R.id.defect_level, getString(R.string.low));
            event.event_level_display = getString(R.string.low);
        } else if (event.event_level > 10 && event.event_level <= 20) {
            holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_orange_26dp);
            holder.setText(R.id.defect_level, getString(R.string.middle));
            event.event_level_display = getString(R.string.middle);
        } else {
            holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_light_26dp);
            holder.setText(R.id.defect_level, getString(R.string.high));
            event.event_level_display = getString(R.string.high);
        }

        holder.setText(R.id.text2_time, event.time(getContext()));
        holder.setText(R.id.text3, event.event_text);
    }

    /**
     * The error text is the exception's localized message.
     */
    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    /**
     * The presenter comes from the host OrderDisposeActivity's component, so this fragment must be
     * hosted by that activity.
     */
    @NonNull
    @Override
    public OrderDisposePresenter createPresenter() {
        return ((OrderDisposeActivity) getActivity()).component.OrderDisposePresenter();
    }

    @Override
    public void setData(WorkOrder data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * Home returns a result only once the order has been started here: the original intent then
     * carries the updated order and HAS_CHANGED. Otherwise the press goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (hasStart) {
                Intent data = getActivity().getIntent();
                data.putExtra(HAS_CHANGED, true);
                data.putExtra("workorder_data", workOrder);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The presenter's answer to orderStart. On success the form switches in place to the
     * in-progress layout and the status becomes 1. On failure only a snackbar appears.
     */
    @Override
    public void setOrderStart(Boolean aBoolean) {
        if (aBoolean) {
            work_accept_hint.setEnabled(true);
            work_accept_person_hint.setEnabled(true);

            workOrder.status = 1;
            tc_start_time.setVisibility(View.GONE);
            work_time_start.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            tc_end_time.setVisibility(View.VISIBLE);
            work_time_end.setVisibility(View.GONE);
            work_time_start.setText(TimeUtils.timeFormat(workOrder.real_start_date * 1000, "yyyy.MM.dd HH:mm:ss"));

            status_img.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.order_started));
            order_start_btn.setText(R.string.order_dealing);
            order_start_btn.setEnabled(false);
            order_end_btn.setEnabled(true);
            tvCheckAll.setClickable(true);
            work_info_edit.setEnabled(true);
            work_accept_edit.setEnabled(true);
            list_view.setEnabled(true);
            tv_dispose_process.setEnabled(true);
            tv_dispose_process.setShowArrow(true);
            adapter = new OrderPhotosAdapter();
            work_photo_grid.setAdapter(adapter);
            tv_real_pro_user.setEnabled(true);
            tv_real_pro_user.setShowArrow(true);
            adapter.notifyDataSetChanged();

            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();

            // These flags make the home button and the no-edit back path report the order as
            // changed.
            hasStart = true;
            hasChange = true;
            workOrder.status = 1;
            docView.setEdit(true);
            setInspectionStationAdapter(true, true);
            setRealTimeEnable(true, true);
        } else {
            showSnackbar(R.string.order_start_fail);
        }
    }

    /**
     * The presenter's answer to orderEnd. On success the order, marked finished (status 3), is
     * returned with both task lists through the activity result and the activity finishes.
     */
    @Override
    public void setOrderFinish(Boolean aBoolean) {
        if (aBoolean) {
            workOrder.status = 3;
            Intent data = getActivity().getIntent();
            data.putExtra("workorder_data", workOrder);
            data.putExtra(HAS_CHANGED, true);
            data.putExtra("workorder_list_not_finish", notSelectTask);
            data.putExtra("workorder_list_finish", selectTask);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
            setRealTimeEnable(true, true);
        } else {
            showSnackbar(R.string.order_enf_fail);
        }
    }

    /**
     * Writes the form into the order and saves through presenter.editOrderInfo, which answers in
     * setOrderEdit. With onBackPressed false it saves at once. With true it first checks for
     * edits: inspection changes, the work or accept text, the photo string, the accept time, the
     * step or checks, an added document, or a real processing user name that differs from the tag
     * stored at load.
     */
    private void saveOrderInfo(boolean onBackPressed) {
        final String orderInfo = work_info_edit.getText().toString();
        final String acceptInfo = work_accept_edit.getText().toString();
        final String acceptPerson = work_accept_person.getText().toString();
        final String photos = getPhptosString();
        if (!onBackPressed) {
            workOrder.accept_content = acceptInfo;
            workOrder.work_content = orderInfo;
            workOrder.accept_date = workAcceptDate;
            // accept_user is set to 0; the acceptor is kept only as display text in
            // accept_username.
            workOrder.accept_user = 0;
            workOrder.accept_username = acceptPerson;
            workOrder.photos = photos;
            getDoc();
            // With incomplete documents the save runs only if a further prompt emits true; false
            // leaves the screen open with nothing saved.
            if (docView.isAllComplete()) {
                presenter.editOrderInfo(workOrder,selectTask,notSelectTask);
            } else {
                Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.doc_file_confirm),getString(R.string.cancel),getString(R.string.sure))
                        .subscribe(new SimpleSubscriber<Boolean>(mLogger){
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if(aBoolean)presenter.editOrderInfo(workOrder,selectTask,notSelectTask);
                            }
                        });
            }
        } else if ((inspectionStationAdapter != null && inspectionStationAdapter.isHasChange())|| !orderInfo.equals(workOrder.work_content) || !acceptInfo
                .equals(workOrder.accept_content) || !photos.equals(workOrder.photos)
                || workAcceptDate != workOrder.accept_date || changeProcess || addDoc ||
                !tv_real_pro_user.getText().toString().equals(tv_real_pro_user.getTag().toString())) {

            // Edits were found. A true answer repeats the save path above. A false answer leaves
            // with RESULT_CANCELED and the hasChange flag, and the order keeps its earlier values.
            Rx.confirmationDialog(getFragmentManager(), "保存已编辑的信息？").subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        workOrder.accept_content = acceptInfo;
                        workOrder.work_content = orderInfo;
                        workOrder.accept_date = workAcceptDate;
                        workOrder.accept_user = 0;
                        workOrder.accept_username = acceptPerson;
                        workOrder.photos = photos;
                        getDoc();
                        if (docView.isAllComplete()) {
                            presenter.editOrderInfo(workOrder,selectTask,notSelectTask);
                        } else  {
                            Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.doc_file_confirm),getString(R.string.cancel),getString(R.string.sure))
                                    .subscribe(new SimpleSubscriber<Boolean>(mLogger){
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if(aBoolean)presenter.editOrderInfo(workOrder,selectTask,notSelectTask);
                                        }
                                    });
                        }
                    } else {
                        Intent intent = new Intent();
                        getActivity().setResult(Activity.RESULT_CANCELED, intent);
                        intent.putExtra(HAS_CHANGED, hasChange);
                        getActivity().finish();
                    }
                }
            });

        } else {
            // Nothing was edited: the order goes back unchanged with RESULT_OK and the hasChange
            // flag.
            Intent intent = new Intent();
            intent.putExtra("workorder_data", workOrder);
            intent.putExtra(HAS_CHANGED, hasChange);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * The presenter's answer to editOrderInfo. Success returns the order and both task lists and
     * finishes the activity; failure shows a snackbar and stays.
     */
    @Override
    public void setOrderEdit(Boolean aBoolean) {
        if (aBoolean) {
            showSnackbar(R.string.auto_save_succ);
            Intent data = new Intent();
            data.putExtra("workorder_data", workOrder);
            data.putExtra("workorder_list_not_finish", notSelectTask);
            data.putExtra("workorder_list_finish", selectTask);
            data.putExtra(HAS_CHANGED, true);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else {
            showSnackbar(R.string.auto_save_fail);
        }
    }

    /**
     * Snackbars are anchored on the status image view.
     */
    @Override
    public void showSnackbar(int resid) {
        Snackbar.make(status_img, getString(resid), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Gives the presenter, through the view interface, this fragment's child fragment manager.
     */
    @Override
    public FragmentManager getFragmanger() {
        return getChildFragmentManager();
    }

    /**
     * Empty keys are ignored; any other key is appended to the shared photo list and the grid
     * redraws.
     */
    @Override
    public void addImageKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            photos.add(key);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getTaskType() {
        return workOrder.task_type;
    }

    /**
     * Fills in the acceptor only when none is shown yet, so an earlier choice is not overwritten;
     * the text is the name, a space, then the phone.
     */
    @Override
    public void setAcceptUser(SysUser user) {
        if(TextUtils.isEmpty(work_accept_person.getText())) {
            work_accept_person.setText(user.name + " " + user.phone);
            work_accept_person.setVisibility(View.VISIBLE);
            work_accept_person_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Accept-time callback. It combines the picked day with the picked hour and minute, sets
     * seconds to zero, and stages the result in workAcceptDate in epoch seconds; for example,
     * 90,500 ms stores 90. The order itself changes only on save or finish.
     */
    class SublimePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            linear_layout_accept_time.setVisibility(View.VISIBLE);
            work_accept_hint.setVisibility(View.GONE);
            Calendar startDate = selectedDate.getStartDate();
            startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 0);
            workAcceptDate = startDate.getTimeInMillis() / 1000;
            work_accept_date.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "yyyy.MM.dd"));
            work_accept_time.setText(TimeUtils.timeFormat(startDate.getTimeInMillis(), "HH:mm:ss"));
        }
    }

    /**
     * Real start callback. A time earlier than the order's create_date is rejected with a toast;
     * otherwise real_start_date is set and the fixed text replaces the live clock.
     */
    class StartDatePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            Calendar startDate = selectedDate.getStartDate();
            startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 0);
            long time = startDate.getTimeInMillis() / 1000;
            // Both sides are epoch seconds: with create_date 500, a pick of 499 is rejected and
            // 500 is accepted.
            if (time < workOrder.create_date) {
                Toast.makeText(getContext(), R.string.start_date_under_create_date, Toast.LENGTH_SHORT).show();
            } else {
                workOrder.real_start_date = time;
                tc_start_time.setVisibility(View.GONE);
                work_time_start.setVisibility(View.VISIBLE);
                work_time_start.setText(TimeUtils.timeFormat(time * 1000, "yyyy.MM.dd HH:mm:ss"));
            }
        }
    }

    /**
     * Real end callback. Times before real_start_date are rejected; with an unset start (0), any
     * non-negative time passes.
     */
    class EndDatePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            Calendar startDate = selectedDate.getStartDate();
            startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 0);
            long time = startDate.getTimeInMillis() / 1000;
            // With real_start_date 100, a pick that gives 99 is rejected and 100 is accepted.
            if (time < workOrder.real_start_date) {
                Toast.makeText(getContext(), R.string.start_date_under_real_start_date, Toast.LENGTH_SHORT).show();
            } else {
                workOrder.real_end_date = time;
                tc_end_time.setVisibility(View.GONE);
                work_time_end.setVisibility(View.VISIBLE);
                work_time_end.setText(TimeUtils.timeFormat(time * 1000, "yyyy.MM.dd HH:mm:ss"));
            }
        }
    }

    /**
     * The photo grid adapter and the keys it shows. initView fills the list from the order,
     * addImageKey extends it, the browser result replaces it, and getPhptosString turns it back
     * into the order's comma string.
     */
    OrderPhotosAdapter adapter;

    List<String> photos = new ArrayList<>();

    class OrderPhotosAdapter extends BaseAdapter {
        /**
         * Photo limit; the chooser's selection size is capped at INT_MAX minus the number of
         * photos held.
         */
        public static final int INT_MAX = 28;
        private LayoutInflater mLayoutInflater;

        public OrderPhotosAdapter() {
            mLayoutInflater = LayoutInflater.from(getContext());
        }

        /**
         * One tile per photo plus an add tile, except at exactly 28 photos, where the add tile is
         * left out. For example, 3 photos give 4 tiles, with the add tile at position 3.
         */
        @Override
        public int getCount() {
            return photos.size() != INT_MAX ? photos.size() + 1 : INT_MAX;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh item view on every call without reusing convertView. The position equal
         * to photos.size() is the add tile; every other position loads its key through the
         * presenter's service at 65dp square, with grey colour resources.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
            ViewHolder holder = new ViewHolder(inflate);
            if (position == photos.size()) {
                holder.photo_image.setTag("camera");
                holder.photo_image.setBackgroundResource(R.drawable.add_pic);
                // The add tile is hidden when its position equals INT_MAX.
                if (position == INT_MAX) {
                    holder.photo_image.setVisibility(View.GONE);
                } else {
                    holder.photo_image.setVisibility(View.VISIBLE);
                }
            } else {
                holder.photo_image.setTag(photos.get(position));
                String fileKey = photos.get(position);
                if (!TextUtils.isEmpty(fileKey)) {
                    final ViewHolder finalHolder = holder;
                    presenter.qiniuService().loadImage(fileKey, finalHolder.photo_image, (int) Utils.convertDpToPixel(65, getContext()), (int) Utils.convertDpToPixel(65, getContext()), R.color.gray, R.color.gray);

                }
            }
            return inflate;
        }

        /**
         * Holds the image view and sets itself as the item view's tag.
         */
        class ViewHolder {
            ImageView photo_image;

            ViewHolder(View itemView) {
                photo_image = (ImageView) itemView.findViewById(R.id.photo_image);
                itemView.setTag(this);
            }
        }

    }

    /**
     * Asks for storage read permission. If it is granted and an image capture activity exists, it
     * opens the multi-select image chooser with camera, capped so the total stays within INT_MAX;
     * 25 held photos allow 3 more. A denied permission does nothing, and no camera activity gives
     * a toast.
     */
    private void startChooseCoverImage() {
        RxPermissions.getInstance(getContext())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>(mLogger){

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                ImageConfig imageConfig
                                        = new ImageConfig.Builder(
                                        new PicassoLoader())
                                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                        .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                                        .titleTextColor(getResources().getColor(R.color.white))
                                        .mutiSelect()
                                        .mutiSelectMaxSize(OrderPhotosAdapter.INT_MAX - photos.size())
                                        .showCamera()
                                        .build();

                                ImageSelector.open(OrderDisposeFragment.this, imageConfig);   // 开启图片选择器
                            } else {
                                Toast.makeText(getContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Dispatches each returned activity by request code. The soft keyboard is hidden first, and
     * the whole body is wrapped so that an exception from a returned intent is printed instead of
     * propagating.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ScreenUtils.hideSoft(getActivity());

        try {
            // Crop errors are logged and reported with a toast; a successful crop needs no
            // handling here.
            if (requestCode == UCrop.REQUEST_CROP) {
                if (resultCode == UCrop.RESULT_ERROR) {
                    try {
                        final Throwable cropError = UCrop.getError(data);
                        mLogger.error("", cropError);
                        Toast.makeText(getContext(),"不支持的文件类型",Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // Selected images are compressed by FileUtils.compressFile, and each emitted file
                // goes to presenter.handleCropResult; IO errors are logged at debug level.
                if (data != null) {
                    FileUtils.compressFile(data, getActivity()).subscribe(new SimpleSubscriber<File>(mLogger) {
                                @Override
                                public void onNext(File file) {
                                    try {
                                        presenter.handleCropResult(file);
                                    } catch (IOException e) {
                                        mLogger.debug(e);
                                    }
                                }
                            }
                    );
                }
            } else if (requestCode == 10035 ) {
                // Single acceptor from a member list: the first user's name is shown. The result
                // code is not checked here, so the returned intent must be present.
                List<SysUser> result = data.getParcelableArrayListExtra("member_list_bean");

                if (result != null && result.size() != 0) {
                    work_accept_person.setText(result.get(0).name);
                    work_accept_person.setVisibility(View.VISIBLE);
                    work_accept_person_hint.setVisibility(View.GONE);
                }
            } else if (requestCode == RequestCodes.IMAGE_BROWSING && resultCode == Activity.RESULT_OK) {
                // The image browser returns the kept keys, which replace the list as a whole, so
                // deletions made there take effect here.
                List<String> keys = data.getStringArrayListExtra("IMAGE_FINAL_KEYS_LIST");
                if (keys != null) {
                    this.photos = keys;
                    adapter.notifyDataSetChanged();
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.CHOOSE_FILE) {
                // The document view handles the chosen file itself, using the presenter's service.
                DocView.onResultData(requestCode,data,presenter.qiniuService(),this,docView);
            } else if (resultCode == Activity.RESULT_OK && requestCode == 10036) {
                // Rebuilds real_proc_user and real_proc_username as comma lists in picker order:
                // ids 4 and 9 named A and B give "4,9" and "A,B". An empty result keeps the
                // previous users.
                List<SysUser> result = data.getParcelableArrayListExtra("member_list_bean");
                if (result != null && result.size() != 0) {
                    String users = "";
                    String usernames = "";
                    for (int i = 0; i < result.size(); i++) {
                        if (i == result.size() - 1) {
                            users += result.get(i).id;
                            usernames += result.get(i).name;
                        } else {
                            users += result.get(i).id + ",";
                            usernames += result.get(i).name + ",";
                        }
                    }
                    workOrder.real_proc_user = users;
                    workOrder.real_proc_username = usernames;
                    tv_real_pro_user.setText(usernames);
                }
            } else
                // 接收选择的联系人
                switch (requestCode) {
                    // Manually added members: each adds name, space, phone and a trailing space to
                    // the acceptor text.
                    case RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_1:
                        if (resultCode == Activity.RESULT_OK) {
                            InviteMemberArgs members = (InviteMemberArgs) data.getSerializableExtra("members");
                            if (members != null) {
                                List<InviteMemberArgs.UsersBean> listModels = members.getUsers();
                                if (listModels != null && !listModels.isEmpty()) {
                                    String names = "";
                                    for (InviteMemberArgs.UsersBean item : listModels) {
                                        names += item.getName() + " " + item.getPhone() + " ";
                                    }
                                    work_accept_person.setText(names);
                                    work_accept_person.setVisibility(View.VISIBLE);
                                    work_accept_person_hint.setVisibility(View.GONE);
                                }
                            }

                        }
                        break;
                    // Phone contacts: like the manual case, but each number is passed through
                    // Utils.parsePhoneNumber; the contact list must be present.
                    case RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_2:
                        if (resultCode == Activity.RESULT_OK) {
                            ContactBean list = (ContactBean) data.getSerializableExtra("contact_list");
                            List<ContactBean.Contacts> listModels = list.list;
                            String names = "";
                            for (int i = 0; i < listModels.size(); i++) {
                                ContactBean.Contacts contacts = listModels.get(i);
                                names += contacts.name + " " + Utils.parsePhoneNumber(contacts.number) + " ";
                            }
                            work_accept_person.setText(names);
                            work_accept_person.setVisibility(View.VISIBLE);
                            work_accept_person_hint.setVisibility(View.GONE);
                        }
                        break;
                    // Company members: one "name phone" entry per line, so two members give "A 1",
                    // a newline, then "B 2".
                    case RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_3:
                        if (resultCode == Activity.RESULT_OK) {
                            ArrayList<SysUser> mSelectList = data.getParcelableArrayListExtra("member_list_bean");
                            String names = "";
                            for (int i = 0; i < mSelectList.size(); i++) {
                                SysUser companyMember = mSelectList.get(i);
                                if (i > 0) {
                                    names += "\n";
                                }
                                names += companyMember.name + " " + companyMember.phone;
                            }
                            work_accept_person.setText(names);
                            work_accept_person.setVisibility(View.VISIBLE);
                            work_accept_person_hint.setVisibility(View.GONE);
                        }
                        break;
                    // A station record screen returns record_id and status. A negative status,
                    // including the default -1 when the extra is missing, removes that record and
                    // resets notSelectTask to the remaining records. Otherwise the record's status
                    // is updated. Either way hasChange is set and the list is redrawn.
                    case RequestCodes.REQUEST_CODE_INSPECTION_STATION_RECORD:
                        if (resultCode == Activity.RESULT_OK) {
                            long recordId = data.getLongExtra("record_id", -1);
                            int status = data.getIntExtra("status", -1);
                            hasChange = true;
                            InspectionStationRecordEx recordEx = null;
                            for (InspectionStationRecordEx item : mStationRecord) {
                                if (item.record_id == recordId) {
                                    if (status < 0) {
                                        recordEx = item;
                                    } else {
                                        item.status = status;
                                    }
                                }
                            }
                            if (status < 0 && null != recordEx) {
                                mStationRecord.remove(recordEx);
                                notSelectTask.clear();
                                notSelectTask.addAll(mStationRecord);
                            }
                            inspectionStationAdapter.notifyDataSetInvalidated();
                        }
                        break;
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the comma string of real processing user ids into integers for the picker. An empty
     * or null string gives an empty list, and a non-numeric entry throws NumberFormatException.
     */
    public ArrayList<Integer> getRealProcUsers() {
        ArrayList<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(workOrder.real_proc_user)) {
            String[] split = workOrder.real_proc_user.split(",");
            for (int iS = 0; iS < split.length; iS++) {
                list.add(Integer.parseInt(split[iS]));
            }
        }
        return list;
    }

    /**
     * Crops the image at uri into a cache file named .png, capped at 600 by 800 pixels; UCrop
     * returns to this fragment under UCrop.REQUEST_CROP.
     */
    private void startCropActivity(@NonNull Uri uri) {

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getContext().getCacheDir(), ".png")));
        uCrop.withMaxResultSize(600, 800);
        uCrop.start(getContext(), this);
    }


    /**
     * Sets real_start_date to the current epoch seconds if none was picked, then asks the
     * presenter to start; the answer arrives in setOrderStart.
     */
    @OnClick(R.id.order_start_btn)
    void orderStart() {
        if (workOrder.real_start_date <= 0) {
            workOrder.real_start_date = Calendar.getInstance().getTimeInMillis() / 1000;
        }
        presenter.orderStart(workOrder);
    }

    /**
     * Tasks marked done and not done. Both are sent with finish and save and returned in the
     * activity result as the finished and not-finished lists.
     */
    private ArrayList<Task> selectTask = new ArrayList<>();
    private ArrayList<Task> notSelectTask = new ArrayList<>();
    /**
     * True from a check-all toggle until the last list row has been rebound.
     */
    private boolean CHECK = false;

    /**
     * In end_change mode this button saves through saveOrderInfo(false). Otherwise it copies the
     * form into the order and validates, in order: accept content, work content (not required for
     * inspections), accept date and time texts, acceptor name. The first failure shows a toast and
     * stops.
     */
    @OnClick(R.id.order_end_btn)
    void orderEnd() {
        if (getActivity().getIntent().getBooleanExtra("end_change", false)) {
            saveOrderInfo(false);
        } else {
            workOrder.work_content = work_info_edit.getText().toString();
            workOrder.accept_user = 0;
            workOrder.accept_username = work_accept_person.getText().toString();
            workOrder.accept_content = work_accept_edit.getText().toString();

            if (workOrder.accept_content.isEmpty()) {
                Toast.makeText(getContext(), R.string.work_order_dispose_accept_content, Toast.LENGTH_SHORT).show();
            } else if (workOrder.task_type != WorkOrder.TaskType.INSPECTION &&
                    workOrder.work_content.isEmpty()) {
                Toast.makeText(getContext(), R.string.work_order_dispose_work_content, Toast.LENGTH_SHORT).show();
            } else if (work_accept_time.getText().toString().isEmpty() || work_accept_date.getText().toString().isEmpty()) {
                Toast.makeText(getContext(), "验收时间不能为空", Toast.LENGTH_SHORT).show();
            } else if (workOrder.accept_username.isEmpty()) {
                Toast.makeText(getContext(), "验收人不能为空", Toast.LENGTH_SHORT).show();
            } else {
                this.workOrder.photos = getPhptosString();
                workOrder.accept_date = workAcceptDate;
                // A missing accept time or end time defaults to now in epoch seconds; for example,
                // 90,500 ms becomes 90.
                if (workOrder.accept_date == 0) {
                    long time = System.currentTimeMillis();
                    workOrder.accept_date = time / 1000;
                }
                if (0 >= workOrder.real_end_date) {
                    workOrder.real_end_date = Calendar.getInstance().getTimeInMillis() / 1000;
                }
                // Electrical-test documents are copied into the order before the completeness
                // check; incomplete documents need a true answer before presenter.orderEnd runs.
                getDoc();
                if (docView.isAllComplete()) {
                    presenter.orderEnd(workOrder, selectTask, notSelectTask);
                } else {
                    Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.doc_file_confirm),getString(R.string.cancel),getString(R.string.sure))
                            .subscribe(new SimpleSubscriber<Boolean>(mLogger){
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if(aBoolean)presenter.orderEnd(workOrder, selectTask, notSelectTask);
                                }
                            });
                }
            }
        }
    }

    /**
     * Only electrical-test orders carry documents: entry 2 of the view's string array becomes
     * et_doc_name and entry 1 becomes et_doc_url.
     */
    private void getDoc() {
        switch (workOrder.task_type){
            case WorkOrder.TaskType.ELECTEST:
                SparseArray<String> docString = DocView.getDocString(docView);
                workOrder.et_doc_name = docString.get(2);
                workOrder.et_doc_url = docString.get(1);
                break;
            default:
                break;
        }
    }

    /**
     * Joins photo keys with commas and no trailing separator: k1 and k2 give "k1,k2", and an empty
     * list gives an empty string. saveOrderInfo compares the result with the stored string.
     */
    private String getPhptosString() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < photos.size(); i++) {
            if (i == photos.size() - 1) {
                buffer.append(photos.get(i));
                break;
            }
            buffer.append(photos.get(i));
            buffer.append(",");
        }
        return buffer.toString();
    }

    /**
     * Opens the accept-time picker on its date page, at the staged accept time or at now when none
     * is staged.
     */
    @OnClick({R.id.work_accept_date, R.id.work_accept_hint})
    void datePick() {
        if (options == null)
            options = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(false).setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        if (datePicker == null)
            datePicker = new SublimePicker();
        Calendar calendar = Calendar.getInstance();
        if (workAcceptDate > 0) {
            calendar.setTimeInMillis(workAcceptDate * 1000);
        }
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER).setDateParams(calendar);
        SublimePickerFragment.show(getFragmentManager(), options, datePicker);
    }

    @OnClick(R.id.work_accept_time)
    void timePick() {
        if (options == null)
            options = new SublimeOptions().setIs24HourView(true).setCanPickDateRange(false).setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        if (datePicker == null)
            datePicker = new SublimePicker();
        Calendar calendar = Calendar.getInstance();
        if (workAcceptDate > 0) {
            calendar.setTimeInMillis(workAcceptDate * 1000);
        }
        // Opens the shared picker on its time page with the staged hour and minute; the same
        // SublimePicker callback stores the result.
        options.setPickerToShow(SublimeOptions.Picker.TIME_PICKER).setDateParams(calendar).setTimeParams(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        SublimePickerFragment.show(getFragmentManager(), options, datePicker);
    }

    /**
     * The acceptor cannot be chosen before start; the emitted index, 0 to 2, selects the add
     * method in addMemToTeam.
     */
    @OnClick({R.id.work_accept_person, R.id.work_accept_person_hint})
    void setWorkAcceptPerson() {
        if (workOrder.status != 0) {

            Rx.listDialog(getContext(), "添加员工", new String[]{"手动输入添加", "从手机通讯录添加", "邀请同事加入本部门"})
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            addMemToTeam(integer);
                        }
                    });
        }

    }

    /**
     * Resolves the user's company id on an IO thread, then starts the chosen add method on the
     * main thread. Choice 0 is manual entry, 1 is phone contacts with the company's member phones
     * passed as company_haslist, and 2 is the member manager with an empty preselection. Each
     * returns through onActivityResult under its own team request code.
     */
    private void addMemToTeam(final int which) {
        presenter.getUserCompany()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long aLong) {
                        Intent intent;
                        switch (which) {
                            case 0:
                                intent = new Intent(getContext(), AddMemberByHandActivity.class);
                                startActivityForResult(intent, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_1);
                                break;
                            case 1:
                                presenter.getUserOfCompany(aLong)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SimpleSubscriber<List<SysUser>>(mLogger) {
                                            @Override
                                            public void onNext(List<SysUser> companyMembers) {
                                                Intent intent = new Intent(getContext(), ContactsPickerActivity.class);
                                                ArrayList<String> members = new ArrayList<>();
                                                for (SysUser user : companyMembers) {
                                                    members.add(user.phone);
                                                }
                                                intent.putStringArrayListExtra("company_haslist", members);
                                                startActivityForResult(intent, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_2);
                                            }
                                        });
                                break;
                            case 2:
                                ArrayList<Integer> user = new ArrayList<>();
                                intent = new Intent(getContext(), CompanyMemberManagerActivity.class);
                                intent.putIntegerArrayListExtra("hasList", user);
                                intent.putExtra("company", aLong);
                                startActivityForResult(intent, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_TEAM_3);
                                break;
                        }
                    }
                });
    }


    /**
     * Back always runs saveOrderInfo(true), which either finishes with a result or waits for the
     * save prompt; returning true reports the press as handled here.
     */
    @Override
    public boolean onBackPressed() {
        saveOrderInfo(true);
        return true;
    }
}
