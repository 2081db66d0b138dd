/*
 * Shared screen logic for creating or editing a work order, with subclasses supplying the
 * type-specific parts. getInstance picks the subclass from the launching intent; onViewCreated
 * takes the presenter's container, applies edit mode, runs subclass setup and calls loadData,
 * while setData fills the common fields and then hands off to setChildData. User choices such as
 * team, executors, disposal option, plan times and creation time are written into
 * mContainer.workOrder, with times kept in seconds. Save and submit copy the remaining text into
 * that order and pass it to the presenter; back and cancel compare texts with tags stored by
 * setData before finishing.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderOrderFragment;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderFragment;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderOrderFragment;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderOrderFragment;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderOrderFragment;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderOrderFragment;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.Vehicle;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.TextInputView2;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.docview.Doc;
import com.jalnolin.common.widget.docview.DocView;
import com.jalnolin.common.widget.listView.FullListView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 工单创建/编辑
 */
public abstract class WorkOrderBuilderFragment<M extends WorkOrderBuilderContainer, V extends WorkOrderBuilderView<M>,
        P extends WorkOrderBuilderPresenter<V, M>>
        extends MvpLceFragment<ScrollView, M, V, P> implements BaseActivity.BackPressedCallback {

    /**
     * Values for the CREATE_MODE extra. getInstance maps each to a subclass, and each
     * WITH_DATA/NO_DATA pair lands on the same subclass, so any difference between the two modes
     * of a pair is not decided in getInstance.
     */
    public static final int MODE_DEFECT_WITH_DATA = 1;
    public static final int MODE_DEFECT_NO_DATA = 2;
    public static final int MODE_EVENT_WITH_DATA = 3;
    public static final int MODE_EVENT_NO_DATA = 4;
    public static final int MODE_FOLLOW = 5;
    public static final int MODE_TROUBLE_WITH_DATA = 6;
    public static final int MODE_TROUBLE_NO_DATA = 7;
    public static final int MODE_ELECTRICAL_TEST_WITH_DATA = 8;
    public static final int MODE_ELECTRICAL_TEST_NO_DATA = 9;
    public static final int MODE_ADD_INSPECTION = 10;
    public static final int MODE_ADD_INSPECTION_NO_DATA = 11;
    public static final int MODE_FOLLOW_BY_EVENT = 15;

    /**
     * Intent extra keys; in this class EDIT, WORK_ORDER and CREATE_MODE are read from the
     * launching intent and HAS_CHANGE is written into the result.
     */
    public static final String DEFECT_ID = "defect_id";
    public static final String WORK_ORDER_RECORDS = "work_order_records";
    public static final String WORK_ORDER = "work_order";
    public static final String STATIONID = "stationid";
    public static final String HAS_CHANGE = "change";
    public static final String EDIT = "edit";
    public static final String CREATE_MODE = "create_mode";
    public static final String INSPECTION_STATION_RECORD = "inspection_station_record";
    public static final String ORDER_DATA = "order_data";

    /**
     * Passed to every SimpleSubscriber in this class so their default handling logs under this
     * class.
     */
    private static final Logger mLogger = Logger.getLogger(WorkOrderBuilderFragment.class);
    /**
     * These view fields are assigned by the view binder in onCreateView and set to null when it
     * unbinds, so they must stay non-private.
     */
    @BindView(R.id.tv_order_type)
    public TextItemViewLeft tv_order_type;

    @BindView(R.id.tv_order_number)
    public TextItemViewLeft tv_order_number;

    @BindView(R.id.tv_check_user)
    public TextItemViewLeft tv_check_user;

    /**
     * Its tag, set in setData, is the baseline for isChange; while the tag is null isChange
     * reports no change at all.
     */
    @BindView(R.id.tv_dispose_idea)
    public TextItemViewLeft tv_dispose_idea;

    /**
     * Holds the free-text supplement; its text is copied into more_option only when save or submit
     * runs.
     */
    @BindView(R.id.tv_dispose_supplement_idea)
    public EditText tv_dispose_supplement_idea;

    @BindView(R.id.tv_plan_solve_start)
    public TextView tv_plan_solve_start;

    @BindView(R.id.tv_plan_solve_end)
    public TextView tv_plan_solve_end;
    /**
     * Shows the comma-joined executor names returned from the user picker; its tag from setData
     * lets isChange detect a new selection.
     */
    @BindView(R.id.tv_execute_user)
    public TextItemViewLeft tv_execute_user;

    /**
     * The record list; addNewRecord in the subclass decides how records are added to it.
     */
    @BindView(R.id.list_defect_record)
    public FullListView listDefectRecord;

    /**
     * Visible on create and hidden by initEdit, where tv_delete takes its place.
     */
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;

    /**
     * Hidden in edit mode by setData; its state is also toggled with tvSave in onActivityResult.
     */
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    @BindView(R.id.linear_layout_foot)
    public LinearLayout linearLayoutFoot;

    @BindView(R.id.tv_add_defect)
    public TextView tvAddDefect;

    @BindView(R.id.tv_defect_record)
    public TextView tvDefectRecord;

    @BindView(R.id.tv_order_change)
    public TextView tvOrderChange;

    @BindView(R.id.tv_empty_view)
    public TextView tvEmptyView;

    /**
     * Tapping it opens the team list through changeTeam; setData puts the loaded team name here
     * and captures it in the tag.
     */
    @BindView(R.id.tv_execute_team)
    public TextItemViewLeft tv_execute_team;
    @BindView(R.id.linear_foot)
    public LinearLayout linear_foot;
    @BindView(R.id.linear_layout_record)
    public LinearLayout linear_layout_record;
    @BindView(R.id.linear_layout_list)
    public LinearLayout linear_layout_list;
    @BindView(R.id.linear_layout_dipose_supplement)
    public LinearLayout linear_layout_dipose_supplement;
    /**
     * Its tag is optional: isChange compares it only when a tag is set, and setData here does not
     * set one.
     */
    @BindView(R.id.input_follow_task)
    public TextInputView2 input_follow_task;
    //故障工单中的组件
    @BindView(R.id.linear_layout_trouble)
    public LinearLayout linear_layout_trouble;
    @BindView(R.id.tv_car)
    public TextItemViewLeft tv_car;
    @BindView(R.id.tv_things)
    public TextItemViewLeft tv_things;
    @BindView(R.id.linear_layout_trouble_dispose)
    public LinearLayout linear_layout_trouble_dispose;
    @BindView(R.id.linear_layout_dispose_common)
    public LinearLayout linear_layout_dispose_common;
    @BindView(R.id.tv_plan_solve_start_ymd)
    public TextView tv_plan_solve_start_ymd;
    @BindView(R.id.tv_plan_solve_start_hms)
    public TextView tv_plan_solve_start_hms;
    @BindView(R.id.tv_plan_solve_end_ymd)
    public TextView tv_plan_solve_end_ymd;
    @BindView(R.id.tv_plan_solve_end_hms)
    public TextView tv_plan_solve_end_hms;
    /**
     * Shown until a creation time is known; setData and the creation-time picker hide it and show
     * tv_create_time instead.
     */
    @BindView(R.id.tc_create_time)
    public TextClock tc_create_time;
    @BindView(R.id.tv_create_time)
    public TextView tv_create_time;
    /**
     * Shown only in edit mode; it shares the save path with tvSubmit and differs only in the flag
     * given to the presenter.
     */
    @BindView(R.id.tv_save)
    public TextView tvSave;
    /**
     * Holds the order's attachments; save reads their names and URLs from it and checks whether
     * all uploads are finished.
     */
    @BindView(R.id.doc_view)
    public DocView docView;
    @BindView(R.id.tv_electtest_task)
    public TextItemViewLeft tv_electtest_task;
    /**
     * Shown only in edit mode by initEdit; its click goes through a confirmation dialog before
     * delete runs.
     */
    @BindView(R.id.tv_delete)
    public TextView tv_delete;


    //关联日历控件
    @BindView(R.id.frame_date_calendar)
    public FrameLayout frame_date_calendar;
    @BindView(R.id.frame_station_list)
    public FrameLayout frame_station_list;

    /**
     * Becomes true only after insertData succeeds; it goes back to the caller as HAS_CHANGE in the
     * activity result.
     */
    private boolean change = false;
    /**
     * Read from the EDIT extra in onViewCreated; selects the dialog wording and result extras in
     * onBackPressed.
     */
    public boolean mEdit;
    /**
     * The presenter's container and the screen's shared state: every handler writes the user's
     * choices into its workOrder.
     */
    public M mContainer;
    //回退数据是否有改变
    private boolean isChange() {
        // Compares the current texts with the tags captured in setData: disposal option,
        // supplement, executor, and follow task when it has a tag. Example: executor loaded as "A"
        // and now showing "A,B" gives true. Before setData runs, the first tag is null and the
        // result is false.
        return tv_dispose_idea.getTag() != null && (
                !tv_dispose_idea.getText().toString().equals(tv_dispose_idea.getTag().toString())
                        || !tv_dispose_supplement_idea.getText().toString().equals(tv_dispose_supplement_idea.getTag().toString())
                        || !tv_execute_user.getText().toString().equals(tv_execute_user.getTag().toString())
                        || (input_follow_task.getTag() != null && !input_follow_task.getText().toString().equals(input_follow_task.getTag().toString()))

        );
    }

    /**
     * The value onBackPressed returns: true only when a confirmation dialog was shown for unsaved
     * changes.
     */
    private boolean tag = false;

    /**
     * In edit mode the subclass follows the order's task_type; otherwise it follows CREATE_MODE,
     * which defaults to -1. A type or mode with no case, such as that default, yields null, so the
     * caller receives no fragment.
     */
    public static Fragment getInstance(Intent intent) {

        boolean isEdit = intent.getBooleanExtra(EDIT, false);
        if (isEdit) {
            WorkOrder order = intent.getParcelableExtra(WORK_ORDER);
            switch (order.task_type) {

                case WorkOrder.TaskType.DEFECT:
                    return new DefectBuilderOrderFragment();

                case WorkOrder.TaskType.EVENT:
                    return new EventBuilderOrderFragment();

                case WorkOrder.TaskType.FOLLOW:
                    return new FollowBuilderOrderFragment();

                case WorkOrder.TaskType.ELECTEST:
                    return new ElecTestBuilderOrderFragment();

                case WorkOrder.TaskType.REPAIR:
                    return new TroubleBuilderOrderFragment();
                case WorkOrder.TaskType.INSPECTION:
                    return new InspectionBuilderOrderFragment();
            }
        } else {
            int modeFlag = intent.getIntExtra(CREATE_MODE, -1);
            switch (modeFlag) {

                case MODE_DEFECT_WITH_DATA:
                    return new DefectBuilderOrderFragment();
                case MODE_DEFECT_NO_DATA:
                    return new DefectBuilderOrderFragment();
                case MODE_ADD_INSPECTION:
                    return new InspectionBuilderOrderFragment();
                case MODE_ADD_INSPECTION_NO_DATA:
                    return new InspectionBuilderOrderFragment();
                case MODE_EVENT_WITH_DATA:
                    return new EventBuilderOrderFragment();
                case MODE_EVENT_NO_DATA:
                    return new EventBuilderOrderFragment();
                case MODE_ELECTRICAL_TEST_WITH_DATA:
                    return new ElecTestBuilderOrderFragment();
                case MODE_ELECTRICAL_TEST_NO_DATA:
                    return new ElecTestBuilderOrderFragment();
                case MODE_FOLLOW:
                    return new FollowBuilderOrderFragment();
                case MODE_FOLLOW_BY_EVENT:
                    return new FollowBuilderOrderFragment();

                case MODE_TROUBLE_NO_DATA:
                    return new TroubleBuilderOrderFragment();
                case MODE_TROUBLE_WITH_DATA:
                    return new TroubleBuilderOrderFragment();

            }
        }
        return null;

    }

    //新增一条缺陷记录
    @OnClick(R.id.tv_add_defect)
    void addNewDefect(View view) {
        // What a new record means is up to the subclass's addNewRecord.
        addNewRecord();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here, before onViewCreated, makes the bound views available to initEdit and to
        // the subclass setup.
        View v = inflater.inflate(R.layout.workorder_builder_fragment, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContainer must be set first, because initEdit writes mContainer.workOrder and the
        // subclass setup and loadData read the container.
        mContainer = presenter.getContainer();
        Intent intent = getActivity().getIntent();
        mEdit = intent.getBooleanExtra(EDIT, false);
        if (mEdit) {
            initEdit(intent);
        }
        // Subclass setup runs after edit mode is applied, so it sees the order from the intent;
        // loadData(false) comes last, once the container and setup are ready.
        onViewCreatedOrder(view, savedInstanceState);
        loadData(false);
    }

    public void initEdit(Intent intent) {
        // The order from the intent replaces the container's order; edit mode then shows delete
        // instead of cancel and makes the creation time tappable with the accent colour.
        mContainer.workOrder = intent.getParcelableExtra(WORK_ORDER);
        tv_delete.setVisibility(View.VISIBLE);
        tvCancle.setVisibility(View.GONE);
        tv_create_time.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        tv_create_time.setEnabled(true);
    }


    /**
     * Called when the add-record view is tapped; the subclass defines the record type.
     */
    public abstract void addNewRecord();

    @Override
    public abstract P createPresenter();

    @Override
    public boolean onBackPressed() {
        // With changes, a confirmation dialog is shown and the activity finishes only on a yes,
        // and the method returns true. Without changes the result is set and the activity finishes
        // at once, and false is returned. On a yes in edit mode the result carries only
        // workorder_builder=false; outside edit mode only HAS_CHANGE; the no-change path carries
        // both.
        tag=false;
            if (isChange()) {
                tag=true;
                if (mEdit) {
                    Rx.confirmationDialog(getChildFragmentManager(), "内容有修改，确认放弃创建工单？")
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                @Override
                                public void onNext(Boolean b) {
                                    if (b) {
                                        Intent intent = getActivity().getIntent();
                                        intent.putExtra("workorder_builder", false);
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();
                                    }
                                }

                            });
                } else {
                    Rx.confirmationDialog(getChildFragmentManager(), "内容有修改，确认放弃修改工单？")
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                @Override
                                public void onNext(Boolean b) {
                                    if (b) {
                                        Intent intent = getActivity().getIntent();
                                        intent.putExtra(HAS_CHANGE, change);
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();
                                    }
                                }

                            });
                }
            } else {
                Intent intent = getActivity().getIntent();
                intent.putExtra(HAS_CHANGE, change);
                intent.putExtra("workorder_builder", false);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        return tag;
    }

    /**
     * Implemented by subclasses; called from onViewCreated with false.
     */
    public abstract void loadData(boolean finder);

    @Override
    protected String getErrorMessage(Throwable e, boolean p) {
        // The error's localized message is shown as-is; the boolean argument is not read.
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(M data) {

        // Order times are stored in seconds and multiplied by 1000 for formatting, e.g.
        // create_date 1,500,000,000 becomes 1,500,000,000,000 ms.
        tc_create_time.setVisibility(View.GONE);
        tv_create_time.setText(TimeUtils.timeFormat(data.workOrder.create_date * 1000L, "yyyy.MM.dd HH:mm:ss"));
        tv_create_time.setVisibility(View.VISIBLE);
        //统一显示的信息、
        linear_foot.setVisibility(View.VISIBLE);
        // docView gets its adapter before the upload listener and the loaded attachment list are
        // applied to it.
        docView.initAdapter(this, presenter.qiniuService()).setEdit(true);
        docView.setOnClickUpLoadListener(new DocView.ClickUploadListener() {
            @Override
            public void clikUploadView() {
                DocView.skipToChooseFile(WorkOrderBuilderFragment.this);
            }
        });
        tv_order_type.setText(presenter.getDataDictRepository().displayValue("biz_work_order_task", data.workOrder.task_type));
        tv_check_user.setText(data.workOrder.create_username);
        tv_order_number.setText(data.workOrder.code);
        tv_dispose_supplement_idea.setText(data.workOrder.more_option);
        // Each tag is taken from the text after it is set, so it matches what is shown, including
        // the layout's default text when the order has no value; isChange compares against these
        // tags.
        tv_dispose_supplement_idea.setTag(tv_dispose_supplement_idea.getText().toString());
        if (!TextUtils.isEmpty(data.workOrder.proc_teamname)) {
            tv_execute_team.setText(data.workOrder.proc_teamname);
        }
        tv_execute_team.setTag(tv_execute_team.getText().toString());
        if (!TextUtils.isEmpty(data.workOrder.proc_username)) {
            tv_execute_user.setText(data.workOrder.proc_username);
        }
        tv_execute_user.setTag(tv_execute_user.getText().toString());
        // Without an executor both save and submit start disabled; for some task types
        // onActivityResult enables them after executors are picked.
        if (TextUtils.isEmpty(mContainer.workOrder.proc_user)) {
            tvSubmit.setEnabled(false);
            tvSave.setEnabled(false);
        }
        //加载工单附件
        DocView.dissuDoc(presenter.qiniuService(), data.workOrder.doc_url, data.workOrder.doc_name).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Doc>>(mLogger) {
            @Override
            public void onNext(List<Doc> result) {
                docView.setData(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
        // This shared step always shows the trouble-dispose block and hides the common one;
        // setChildData runs afterwards and can change this.
        linear_layout_trouble_dispose.setVisibility(View.VISIBLE);
        linear_layout_dispose_common.setVisibility(View.GONE);
        // disposeIdeaSparry maps a proc_option id to its entry. A missing map or unknown id leaves
        // the label's earlier text, and that text then becomes its tag.
        if (mContainer.disposeIdeaSparry != null) {
            WorkOrderProc map = mContainer.disposeIdeaSparry.get(data.workOrder.proc_option);
            if (map != null) {
                tv_dispose_idea.setText(map.name);
            }
        }
        tv_dispose_idea.setTag(tv_dispose_idea.getText().toString());
        tv_plan_solve_start_ymd.setText(TimeUtils.timeFormat(data.workOrder.proc_start_date * 1000L, "yyyy.MM.dd"));
        tv_plan_solve_start_hms.setText(TimeUtils.timeFormat(data.workOrder.proc_start_date * 1000L, "HH:mm:ss"));

        tv_plan_solve_end_ymd.setText(TimeUtils.timeFormat(data.workOrder.proc_end_date * 1000L, "yyyy.MM.dd"));
        tv_plan_solve_end_hms.setText(TimeUtils.timeFormat(data.workOrder.proc_end_date * 1000L, "HH:mm:ss"));
        // Only repair orders relabel team and user as rescue fields and show vehicle and resource
        // names.
        if (mContainer.workOrder.task_type == WorkOrder.TaskType.REPAIR) {
            tv_execute_team.setTitle(getString(R.string.rescue_team));
            tv_execute_user.setTitle(getString(R.string.rescue_user));
            tv_car.setText(data.workOrder.vehicle_name);
            tv_things.setText(data.workOrder.resource_name);
        } else {
            //所以除了故障类型的都叫执行团队
            tv_execute_team.setTitle(getString(R.string.inspections_edit_inspection_plan_exe_team));
            tv_execute_user.setTitle(getString(R.string.inspections_edit_inspection_plan_exe_user));
        }
        // Edit mode swaps submit for save and hides the add-record action.
        if (getActivity().getIntent().getBooleanExtra(EDIT, false)) {
            tvSubmit.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            tvAddDefect.setVisibility(View.GONE);
        }

        //各自的代码
        setChildData();

    }

    /**
     * Subclass part of setData, called after all the shared fields are filled.
     */
    protected abstract void setChildData();

    /**
     * Called when the disposal option is tapped; the subclass picks how the option is chosen.
     */
    protected abstract void onClickDisposeIdea();


    /**
     * Picking a team clears the executor: proc_user becomes "" and the name becomes "". A null
     * team leaves everything unchanged. The defect argument is not read here.
     */
    public void setBaseUserTeam(Team team, Task defect) {
        long reg_user = 0;

        String reg_userName = "";

        if (team != null) {
            // team.id is narrowed to int to fit proc_team.
            mContainer.workOrder.proc_team = (int) team.id;
            mContainer.workOrder.proc_teamname = team.name;
            // An empty proc_user makes the TextUtils.isEmpty checks in save and setData block
            // saving until an executor is chosen.
            mContainer.workOrder.proc_user = "";
            mContainer.workOrder.proc_username = reg_userName;
            tv_execute_team.setText(team.name);
            tv_execute_user.setText(mContainer.workOrder.proc_username);


        }

    }


    //改变执行团队
    @OnClick(R.id.tv_execute_team)
    void changeTeam(View view) {
        // The dialog opens only for a non-empty team list. Choosing the current team again does
        // nothing; a different team updates id and name and lets the subclass recompute button
        // state through clickTeamWithEnable. Unlike setBaseUserTeam, the chosen executors are
        // kept.
        if (mContainer.teamListBean != null && mContainer.teamListBean.size() != 0) {
            Rx.listDialog(getContext(), "团队列表", mContainer.teamListBean).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                @Override
                public void onNext(DialogItem listDialogCommBean) {
                    if (listDialogCommBean != null && listDialogCommBean.id != mContainer.workOrder.proc_team) {
                        mContainer.workOrder.proc_team = (int) listDialogCommBean.id;
                        tv_execute_team.setText(mContainer.workOrder.proc_teamname = listDialogCommBean.name);
                        clickTeamWithEnable();
                    }
                }


            });
        } else {
            Toast.makeText(getContext(), "没有团队！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called after a new team is chosen in changeTeam so the subclass can update which actions are
     * enabled.
     */
    protected abstract void clickTeamWithEnable();

    //处理意见
    @OnClick(R.id.tv_dispose_idea)
    void tvDisposeIdea(View view) {
        onClickDisposeIdea();
    }

    public void disposeIdeaTrouble() {
        // Stores the picked item's id as proc_option and shows its name; plan times are left as
        // they are.
        Rx.listDialog(getContext(), "处理意见", mContainer.disposeIdeaMAp).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
            @Override
            public void onNext(DialogItem dialogItem) {
                mContainer.workOrder.proc_option = (int) dialogItem.id;
                tv_dispose_idea.setText(dialogItem.name);
            }
        });
    }

    public void disposeIdeaCommon() {
        // Each item is cast to DefectCommBean and its subtype is added to the plan start, both in
        // seconds: start 1,000,000 and subtype 7,200 give end 1,007,200. A sum of 0 skips the
        // whole update, so neither the option nor the end changes.
        Rx.listDialog(getContext(), "处理意见", mContainer.disposeIdeaMAp).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
            @Override
            public void onNext(DialogItem item) {
                DefectCommBean type = (DefectCommBean) item;
                long proc_end_date = mContainer.workOrder.proc_start_date + type.subtype;

                if (proc_end_date != 0) {
                    mContainer.workOrder.proc_end_date = (int) proc_end_date;
                    mContainer.workOrder.proc_option = (int) type.id;
                    //开始处理时间和结束处理时间是联动的
                    switch (mContainer.workOrder.task_type) {
                        case WorkOrder.TaskType.DEFECT:
                        case WorkOrder.TaskType.EVENT:
                        case WorkOrder.TaskType.REPAIR:
                            WorkOrderProc map = mContainer.disposeIdeaSparry.get((int) type.id);
                            if (map != null) {
                                tv_dispose_idea.setText(map.name);
                            }
                            break;
                    }


                    // The end labels are refreshed from the computed end in seconds times 1000.
                    tv_plan_solve_end_ymd.setText(TimeUtils.timeFormat(proc_end_date * 1000L, "yyyy.MM.dd"));
                    tv_plan_solve_end_hms.setText(TimeUtils.timeFormat(proc_end_date * 1000L, "HH:mm:ss"));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error also goes to the LCE error display, with false for the pull-to-refresh
                // flag.
                showError(e, false);
            }
        });
    }

    //点击执行人
    @OnClick(R.id.tv_execute_user)
    void clickExeUser(View view) {
        // The user picker works inside a team, so a positive proc_team and a non-empty team name
        // are both required. The presenter's current executor list goes in as HAS_LIST, and
        // request code 10036 routes the result to the executor branch of onActivityResult.
        if (mContainer.workOrder.proc_team > 0 && !TextUtils.isEmpty(mContainer.workOrder.proc_teamname)) {
            Intent intent = new Intent(getContext(), UserPickerActivity.class);
            intent.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_MULTIPLE_PICKER);
            intent.putExtra("HAS_LIST", presenter.getProcUsers());
            intent.putExtra("team", mContainer.workOrder.proc_team);
            startActivityForResult(intent, 10036);
        } else {
            Toast.makeText(getContext(), "请先选择执行团队", Toast.LENGTH_SHORT).show();

        }

    }

    //取消、保存、提交、删除
    @OnClick({R.id.tv_cancle, R.id.tv_save, R.id.tv_submit, R.id.tv_delete})
    void saveOrCancle(final View view) {
        // Cancel behaves like the back key. Save and submit share one path and differ only in the
        // flag insertData passes to the presenter. Delete asks for confirmation first.
        switch (view.getId()) {
            case R.id.tv_cancle:
                onBackPressed();
                break;
            case R.id.tv_save:
            case R.id.tv_submit:
                // The button is disabled at once to stop double submission. It is re-enabled by
                // insertData on failure or error, or when the upload confirmation is declined. The
                // empty-executor branch and the path where onClickSaveView returns true both leave
                // it disabled.
                view.setEnabled(false);
                if (TextUtils.isEmpty(mContainer.workOrder.proc_user)) {
                    Toast.makeText(getContext(), getString(R.string.work_order_task_executer_is_empty), Toast.LENGTH_SHORT).show();
                } else if (!onClickSaveView()) {
                    // The supplement text and attachments are copied into the order only now, just
                    // before saving.
                    mContainer.workOrder.more_option = tv_dispose_supplement_idea.getText().toString();
                    // In the returned SparseArray, key 1 fills doc_url and key 2 fills doc_name.
                    SparseArray<String> docStrings = DocView.getDocString(docView);
                    mContainer.workOrder.doc_name = docStrings.get(2);
                    mContainer.workOrder.doc_url = docStrings.get(1);

                    // When uploads are still pending, the user must confirm before saving with
                    // what has been uploaded so far. A "no" enables the button again.
                    if (docView.isAllComplete()) {
                        insertData(view);
                    } else {
                        Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.doc_file_confirm), getString(R.string.cancel), getString(R.string.sure)).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    insertData(view);
                                } else {
                                    view.setEnabled(true);
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.tv_delete:
                Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.confirm_delete)).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            delete();
                        }
                    }
                });
                break;
        }

    }

    /**
     * The delete button is disabled while the request runs and re-enabled only on a false result;
     * on success the app goes to the manager screen instead of finishing with a result.
     */
    private void delete() {
        tv_delete.setEnabled(false);
        presenter.delete().subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Toast.makeText(getContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
                    WorkorderManagerActivity.switchToManager(getActivity());
                } else {
                    tv_delete.setEnabled(true);
                    Toast.makeText(getContext(), R.string.delete_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void insertData(final View view) {
        // The first argument is true for the save button and false for submit. On success change
        // becomes true and the result carries workorder_builder=true and HAS_CHANGE=true;
        // getActivity is checked because the fragment may be detached by the time the response
        // arrives.
        presenter.insertSave(R.id.tv_save == view.getId(), mContainer.workOrder.task_type).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    change = true;
                    Toast.makeText(getContext(), getString(R.string.dialog_save_success), Toast.LENGTH_SHORT).show();
                    if (getActivity() != null) {
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("workorder_builder", true);
                        intent.putExtra(HAS_CHANGE, change);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else {
                    view.setEnabled(true);
                    Toast.makeText(getContext(), R.string.dialog_save_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError(e, false);
                view.setEnabled(true);
            }
        });
    }

    /**
     * Subclass hook run before the shared save; returning false lets the shared save continue.
     */
    protected abstract boolean onClickSaveView();

    /**
     * Subclass setup, called from onViewCreated after edit mode is applied and before loadData.
     */
    protected abstract void onViewCreatedOrder(View view, @Nullable Bundle savedInstanceState);

    //点击创建时间
    private WorkOrderBuilderFragment<M, V, P>.ProCreateSublimePicker proCreatePicker;
    private SublimeOptions proCreateOptions;

    @OnClick({R.id.tc_create_time, R.id.tv_create_time})
    void clickCreateData(View view) {
        // The options are built once and reused; each tap refreshes time, date and first page from
        // the order, so an old selection never lingers.
        if (proCreateOptions == null) {
            proCreateOptions = new SublimeOptions()
                        .setIs24HourView(true)
                        .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER
                            | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar cal = Calendar.getInstance();
        // A create_date of 0 or less falls back to the current time for the picker's start
        // position.
        if (mContainer.workOrder.create_date>0){
            cal.setTimeInMillis(mContainer.workOrder.create_date * 1000L);
        }
        proCreateOptions.setTimeParams(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
                .setDateParams(cal)
                .setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        if (proCreatePicker == null) {
            proCreatePicker = new ProCreateSublimePicker();
        }
        SublimePickerFragment.show(getFragmentManager(), proCreateOptions, proCreatePicker);
    }

    //创建时间选择器回调
    class ProCreateSublimePicker implements SublimePickerFragment.Callback {
        /**
         * Cancelling leaves the order and the labels as they were.
         */
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            Calendar cal = selectedDate.getStartDate();
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            // Seconds are zeroed so the stored value is a whole minute; milliseconds are divided
            // by 1000, e.g. 1,500,000,060,000 ms becomes create_date 1,500,000,060.
            cal.set(Calendar.SECOND, 0);

            tc_create_time.setVisibility(View.GONE);
            tv_create_time.setVisibility(View.VISIBLE);
            mContainer.workOrder.create_date = cal.getTimeInMillis()/1000L;
            tv_create_time.setText(TimeUtils.timeFormat(mContainer.workOrder.create_date*1000L,"yyyy.MM.dd HH:mm:ss"));

        }
    }

    //点击开始日期
    private WorkOrderBuilderFragment<M, V, P>.ProStartSublimePicker proStartPicker;
    private SublimeOptions proStartOptions;

    @OnClick({R.id.tv_plan_solve_start_ymd})
    void set_defect_find_date() {
        // Shares proStartOptions and proStartPicker with set_defect_find_time; this one opens on
        // the date page, and each call reloads the params from proc_start_date.
        if (proStartOptions == null) {
            proStartOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER
                            | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mContainer.workOrder.proc_start_date * 1000L);
        proStartOptions.setTimeParams(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
                .setDateParams(cal)
                .setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        if (proStartPicker == null) {
            proStartPicker = new ProStartSublimePicker();
        }
        SublimePickerFragment.show(getFragmentManager(), proStartOptions, proStartPicker);
    }

    //计划开始处理时间
    // 日期选择器相关
    class ProStartSublimePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            // The picked day is combined with the picked hour and minute, with seconds set to 0,
            // and stored in seconds.
            Calendar cal = selectedDate.getStartDate();
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, 0);
            mContainer.workOrder.proc_start_date = cal.getTimeInMillis() / 1000;
            tv_plan_solve_start_ymd.setText(TimeUtils.timeFormat(cal.getTimeInMillis(), "yyyy.MM.dd"));
            tv_plan_solve_start_hms.setText(TimeUtils.timeFormat(cal.getTimeInMillis(), "HH:mm:ss"));
            //开始时间不早于结束时间时，结束时间设为开始时间后三个小时
            if (mContainer.workOrder.proc_start_date >= mContainer.workOrder.proc_end_date) {
                mContainer.workOrder.proc_end_date = cal.getTimeInMillis() / 1000 + 10800;
                tv_plan_solve_end_ymd.setText(TimeUtils.timeFormat(mContainer.workOrder.proc_end_date * 1000L, "yyyy.MM.dd"));
                tv_plan_solve_end_hms.setText(TimeUtils.timeFormat(mContainer.workOrder.proc_end_date * 1000L, "HH:mm:ss"));
            }
        }
    }

    //点击结束时间
    private SublimeOptions proEndOptions;
    private WorkOrderBuilderFragment<M, V, P>.ProEndSublimePicker proEndRegPicker;

    @OnClick({R.id.tv_plan_solve_end_ymd})
    void set_reg_date() {
        // Shares proEndOptions and proEndRegPicker with set_reg_time; this one opens on the date
        // page and reloads the params from proc_end_date.
        if (proEndOptions == null) {
            proEndOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER
                            | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mContainer.workOrder.proc_end_date * 1000L);
        proEndOptions.setTimeParams(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
                .setDateParams(cal)
                .setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        if (proEndRegPicker == null) {
            proEndRegPicker = new ProEndSublimePicker();
        }
        SublimePickerFragment.show(getFragmentManager(), proEndOptions, proEndRegPicker);
    }

    //计划结束时间
    // 日期选择器相关
    class ProEndSublimePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            Calendar cal = selectedDate.getStartDate();
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, 0);
            // Stored in seconds like the start, so the comparison below is between values of the
            // same unit.
            mContainer.workOrder.proc_end_date = cal.getTimeInMillis() / 1000;
            tv_plan_solve_end_ymd.setText(TimeUtils.timeFormat(cal.getTimeInMillis(), "yyyy.MM.dd"));
            tv_plan_solve_end_hms.setText(TimeUtils.timeFormat(cal.getTimeInMillis(), "HH:mm:ss"));
            //结束时间不晚于开始时间时，开始时间设为结束时间前三个小时
            if (mContainer.workOrder.proc_start_date >= mContainer.workOrder.proc_end_date) {
                mContainer.workOrder.proc_start_date = cal.getTimeInMillis() / 1000 - 10800;
                tv_plan_solve_start_ymd.setText(TimeUtils.timeFormat(mContainer.workOrder.proc_start_date * 1000L, "yyyy.MM.dd"));
                tv_plan_solve_start_hms.setText(TimeUtils.timeFormat(mContainer.workOrder.proc_start_date * 1000L, "HH:mm:ss"));
            }

        }
    }

    //点击计划开始时间
    @OnClick({R.id.tv_plan_solve_start_hms})
    void set_defect_find_time() {
        // Same as set_defect_find_date but opens on the time page; both write through
        // ProStartSublimePicker, so the start/end adjustment applies either way.
        if (proStartOptions == null) {
            proStartOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER
                            | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mContainer.workOrder.proc_start_date * 1000L);
        proStartOptions.setTimeParams(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
                .setPickerToShow(SublimeOptions.Picker.TIME_PICKER)
                .setDateParams(cal);
        if (proStartPicker == null) {
            proStartPicker = new ProStartSublimePicker();
        }
        SublimePickerFragment.show(getFragmentManager(), proStartOptions, proStartPicker);
    }

    //点击计划结束时间
    @OnClick({R.id.tv_plan_solve_end_hms})
    void set_reg_time() {
        // Same as set_reg_date but opens on the time page, writing through ProEndSublimePicker.
        if (proEndOptions == null) {
            proEndOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER
                            | SublimeOptions.ACTIVATE_TIME_PICKER);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mContainer.workOrder.proc_end_date * 1000L);
        proEndOptions.setTimeParams(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true)
                .setDateParams(cal)
                .setPickerToShow(SublimeOptions.Picker.TIME_PICKER);
        if (proEndRegPicker == null) {
            proEndRegPicker = new ProEndSublimePicker();
        }
        SublimePickerFragment.show(getFragmentManager(), proEndOptions, proEndRegPicker);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; the request code chooses between vehicles, executors and
        // attachments.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.REQUEST_CODE_WORKORDER_TROUBLE_VEHICLE) {
                List<Vehicle> vehicleListBean = (List<Vehicle>) data.getSerializableExtra("vehicle_list_bean");
                String cars = "";
                String carsName = "";
                // An empty or absent list leaves the order unchanged. Otherwise ids and licence
                // numbers are joined with commas and no trailing comma, e.g. vehicles 5 and 9 give
                // vehicle "5,9".
                if (vehicleListBean == null || vehicleListBean.isEmpty()) return;
                for (int i = 0; i < vehicleListBean.size(); i++) {
                    if (i == vehicleListBean.size() - 1) {
                        cars += vehicleListBean.get(i).vehicle_id;
                        carsName += vehicleListBean.get(i).licensenumber;
                    } else {
                        cars += vehicleListBean.get(i).vehicle_id + ",";
                        carsName += vehicleListBean.get(i).licensenumber + ",";
                    }
                }
                mContainer.workOrder.vehicle = cars;

                mContainer.workOrder.vehicle_name = carsName;
                tv_car.setText(carsName);
            } else if (requestCode == 10036) {
                //执行人
                List<SysUser> sysUser = data.getParcelableArrayListExtra("member_list_bean");

                // An empty or absent list changes nothing. Ids and names are joined the same way,
                // e.g. users 3 and 7 named A and B give proc_user "3,7" and proc_username "A,B".
                if (sysUser != null && sysUser.size() != 0) {
                    String users = "";
                    String usernames = "";
                    for (int i = 0; i < sysUser.size(); i++) {
                        if (i == sysUser.size() - 1) {
                            users += sysUser.get(i).id;
                            usernames += sysUser.get(i).name;
                        } else {
                            users += sysUser.get(i).id + ",";
                            usernames += sysUser.get(i).name + ",";
                        }
                    }
                    mContainer.workOrder.proc_user = users;
                    mContainer.workOrder.proc_username = usernames;
                    tv_execute_user.setText(usernames);
                    // Button state is recomputed only for electrical test, follow and inspection
                    // orders; for other types it stays as it was. The inspection check looks only
                    // at task_content.
                    if (mContainer.workOrder.task_type == WorkOrder.TaskType.ELECTEST) {
                        if (!TextUtils.isEmpty(mContainer.workOrder.proc_user) && mContainer.workOrder.proc_team > 0 && !tv_electtest_task.getText().toString().isEmpty()) {
                            tvSubmit.setEnabled(true);
                            tvSave.setEnabled(true);
                        } else {
                            tvSubmit.setEnabled(false);
                            tvSave.setEnabled(false);
                        }
                    } else if (mContainer.workOrder.task_type == WorkOrder.TaskType.FOLLOW) {
                        //4跟进工单
                        if (!TextUtils.isEmpty(mContainer.workOrder.proc_user) && mContainer.workOrder.proc_team > 0 && !TextUtils.isEmpty(input_follow_task.getText())) {
                            tvSubmit.setEnabled(true);
                            tvSave.setEnabled(true);
                        } else {
                            tvSubmit.setEnabled(false);
                            tvSave.setEnabled(false);
                        }
                    } else if (mContainer.workOrder.task_type == WorkOrder.TaskType.INSPECTION) {
                        if (!(TextUtils.isEmpty(mContainer.workOrder.task_content))) {
                            tvSubmit.setEnabled(true);
                            tvSave.setEnabled(true);
                        } else {
                            tvSubmit.setEnabled(false);
                            tvSave.setEnabled(false);
                        }
                    }
                }
            } else if (requestCode == RequestCodes.CHOOSE_FILE) {
                // Attachment results are handed to DocView together with the same presenter
                // service docView was set up with.
                DocView.onResultData(requestCode, data, presenter.qiniuService(), this, docView);
            }
        }

    }

}
