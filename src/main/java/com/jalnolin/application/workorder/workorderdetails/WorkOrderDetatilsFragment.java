/*
 * Shows one work order for a given task type and lets the user act on it: redeploy, refuse,
 * dispose, edit or change it, open linked records, call involved users, and add photos. The
 * presenter owns the data bean and the process record list. initView builds every adapter once
 * over the bean's lists, and each load only refreshes them through setData. onViewCreated reads
 * the arguments, builds the adapters, then loads. setData calls notifyEdit, which sets visibility
 * by work-order status and invalidates the options menu so the menu re-reads the bean. Results
 * from the screens it launches set HAS_CHANGE and reload, and onBack then puts NEED_LOAD into the
 * host activity's result.
 */
package com.jalnolin.application.workorder.workorderdetails;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.application.defect.defectdetails.DefectDetatilsActivity;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsActivity;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsActivity;
import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.trouble.details.TroubleDetailsActivity;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeActivity;
import com.jalnolin.application.workorder.redeploy.RedeployActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.model.UserPhoneDialog;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.ScreenUtils;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.docview.DocView;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.renbetro.android.client.common.DateTimePackageUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * MVP fragment with loading, content and error states; the content is a ScrollView and the model
 * is a DetatilsBean. It also receives back presses from the host activity.
 */
public class WorkOrderDetatilsFragment extends MvpLceFragment<ScrollView, DetatilsBean, WorkOrderDetatilsView, WorkOrderDetatilsPresenter> implements WorkOrderDetatilsView, BaseActivity.BackPressedCallback{

    private static final Logger mLogger = Logger.getLogger(WorkOrderDetatilsFragment.class);

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView, so every id must exist
     * in workorder_detatils_fragment.
     */
    @BindView(R.id.work_photo_grid)
    GridView workPhotoGrid;
    @BindView(R.id.work_photo_text)
    TextView workPhotoText;
    @BindView(R.id.list_order_datails)
    FullListView listOrderDatails;
    @BindView(R.id.tv_defect_record)
    TextView tvDefectRecord;
    @BindView(R.id.tv_add_defect)
    TextView tvAddDefect;
    @BindView(R.id.list_defect_record)
    FullListView listDefectRecord;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_order_subtitle)
    TextView tvOrderSubtitle;
    @BindView(R.id.tv_dispose_subtitle)
    TextView tvDisposeSubTitle;
    @BindView(R.id.list_order_dispose)
    FullListView listOrderDispose;
    @BindView(R.id.ll_grid)
    LinearLayout llGrid;
    @BindView(R.id.ll_dispose)
    LinearLayout linearLayoutFoot;
    @BindView(R.id.doc_layout)
    LinearLayout doc_layout;
    @BindView(R.id.linear_layout_record)
    LinearLayout linear_layout_record;
    @BindView(R.id.linear_layout_list)
    LinearLayout linear_layout_list;
    @BindView(R.id.tv_not_finish)
    TextView tvNotFinish;
    @BindView(R.id.linear_layout_not_finish)
    LinearLayout linearLayoutNotFinish;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.list_finish_record)
    FullListView listFinishRecord;
    @BindView(R.id.linear_layout_finish)
    LinearLayout linearLayoutFinish;
    @BindView(R.id.doc_layout_finish)
    LinearLayout doc_layout_finish;
    @BindView(R.id.ll_doc_layout_finish)
    LinearLayout ll_doc_layout_finish;
    @BindView(R.id.linear_layout_top)
    LinearLayout linear_layout_top;
    @BindView(R.id.lv_history)
    ProcessListView lv_history;
    @BindView(R.id.tv_redeploy)
    TextView tv_redeploy;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.list_inspection_station_status)
    FullListView list_inspection_station_status;
    @BindView(R.id.linear_layout_inspection_station)
    LinearLayout linear_layout_inspection_station;
    @BindView(R.id.list_inspection_station)
    FullListView list_inspection_station;

    /**
     * Grid of uploaded photo keys plus an add-photo tile; built in initView and refreshed when
     * keys are added or the order is finished.
     */
    private OrderPhotosAdapter photosAdapter;
    /**
     * Rows of the bean's disposeInfo, shown only when the order is finished.
     */
    private CommonAdapter<TempBean> orderDisposeAdapter;
    /**
     * Created only by initAdapter, which runs for the defect, event and repair types; it stays
     * null for the other types, so setData checks for null.
     */
    private CommonAdapter<Task> defectAdapter;
    /**
     * Set by initAdapter, or by initElectTestAdapter for the follow type; null for the
     * electrical-test and inspection types.
     */
    private CommonAdapter<Task> finishAdapter;
    private CommonAdapter<TempBean> detailsAdapter;
    /**
     * Event-type dictionary filled asynchronously for the event type only and returned by getDict;
     * it is null until that load emits.
     */
    private SparseArray<String> mDict;

    /**
     * Read from the arguments in onViewCreated. Must be set before loadData, which picks the
     * presenter call based on it.
     */
    private int task_type;
    private long work_order_id;

    /**
     * One span instance in colorPrimary, reused for every styled row in the details list.
     */
    private ForegroundColorSpan redSpan;
    public static final String DEFECT_ID = "defect_id";
    public static final String END_CHANGE = "end_change";
    /**
     * Extra key that onBack puts into the activity's result intent so the caller knows to reload.
     */
    public static final String NEED_LOAD = "need_load";
    /**
     * Reused by AcceptDatePickerDialog for each date change.
     */
    Calendar calendarAccept = Calendar.getInstance();
    /**
     * Chooses the title of the change menu item in onCreateOptionsMenu: save when true, change
     * otherwise.
     */
    Boolean changeEdit = false;

    /**
     * Argument keys "id" and "task_type" must match the ones onViewCreated reads back.
     */
    public static Fragment newInstance(int task_type, long workOrderId) {
        WorkOrderDetatilsFragment fragment = new WorkOrderDetatilsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", workOrderId);
        bundle.putInt("task_type", task_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workorder_detatils_fragment, container, false);
        // Must run before any code in this fragment touches a bound view field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Built here, once a context exists, before initView creates the adapters that apply it.
        redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        task_type = getArguments().getInt("task_type");
        // -1 when the id argument is absent; the value is passed as-is to the presenter and into
        // intents.
        work_order_id = getArguments().getLong("id", -1);
        // The record list and adapters must exist before loadData, because setData only refreshes
        // them.
        initRecordView();
        initView();
        loadData(false);
    }

    /**
     * Attaches the process list to the presenter's recordlist; setData later only shows it or
     * notifies it.
     */
    private void initRecordView() {
        new ProcessListView.Builder(this)
                .setShowArrowOrder(false)
                .setData(presenter.recordlist).build(lv_history);
    }

    /**
     * Sets the labels and the special row indexes for the task type, then builds the adapters. The
     * indexes must be set first because the adapters' convert methods read them each time a row is
     * drawn.
     */
    private void initView(){
        tvAddDefect.setVisibility(View.GONE);
        switch (getArguments().getInt("task_type")){
            // For defect, event and repair, row 9 of the details holds the dispatcher (who can be
            // called) and row 4 of the dispose info holds the actual handler.
            case WorkOrder.TaskType.DEFECT: // 一般缺陷
                tvDefectRecord.setText(getString(R.string.workorder_builder_defect_content));
                tvFinish.setText(getString(R.string.workorder_builder_defect_record_finish));
                tvNotFinish.setText(getString(R.string.workorder_builder_defect_record_not_finish));
                PHONETAG = 9;
                FINISH_PHONETAG = 4;
                initAdapter();
                break;
            case WorkOrder.TaskType.EVENT: // 事件
                tvDefectRecord.setText(getString(R.string.workorder_builder_event_content));
                tvFinish.setText(getString(R.string.workorder_builder_event_record_finish));
                tvNotFinish.setText(getString(R.string.workorder_builder_event_record_not_finish));
                PHONETAG = 9;
                FINISH_PHONETAG = 4;
                // Loads the event-type dictionary in the background for getDict. A failure shows
                // the error view but still lets the adapters be built.
                presenter.dictEventType().subscribe(new SimpleSubscriber<SparseArray<String>>(mLogger) {
                    @Override
                    public void onNext(SparseArray<String> stringSparseArray) {
                        mDict = stringSparseArray;
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(e, false);
                    }
                });
                initAdapter();
                break;

            case WorkOrder.TaskType.REPAIR: //故障
                tvDefectRecord.setText(getString(R.string.workorder_builder_repair_content));
                tvFinish.setText(getString(R.string.workorder_builder_repair_record_finish));
                tvNotFinish.setText(getString(R.string.workorder_builder_repair_record_not_finish));
                PHONETAG = 9;
                FINISH_PHONETAG = 4;
                initAdapter();
                break;

            // Follow orders hide the record section and list stations in the finished list, so
            // defectAdapter stays null.
            case WorkOrder.TaskType.FOLLOW:
                linear_layout_record.setVisibility(View.GONE);
                linear_layout_list.setVisibility(View.VISIBLE);
                tvFinish.setText(R.string.workorder_with_station);
                PHONETAG = 10;
                FINISH_PHONETAG = 3;
                initElectTestAdapter();
                break;

            // Row 4 of the details holds a station name in brackets that links to the electrical
            // test. No record adapters are built for this type.
            case WorkOrder.TaskType.ELECTEST:
                tvFinish.setText(getString(R.string.workorder_builder_elect_test_record_finish));
                tvNotFinish.setText(getString(R.string.workorder_builder_elect_test_record_not_finish));
                linear_layout_record.setVisibility(View.GONE);
                linear_layout_list.setVisibility(View.GONE);
                PHONETAG = 9;
                ELECTTEST_STATTION = 4;
                FINISH_PHONETAG = 3;
                break;

            // Row 5 of the details is a link to the inspection plan. Stations are listed through
            // the inspection adapter instead of the record lists.
            case WorkOrder.TaskType.INSPECTION:
                linear_layout_record.setVisibility(View.GONE);
                linear_layout_list.setVisibility(View.GONE);
                INSPECTION_PLAN = 5;
                PHONETAG = 10;
                FINISH_PHONETAG = 0;
                initInspectionAdapter();
                break;
        }

        listOrderDispose.setAdapter(orderDisposeAdapter = new CommonAdapter<TempBean>(getActivity(), R.layout.work_order_details_list_item, presenter.getBean().disposeInfo) {

            @Override
            protected void convert(ViewHolder viewHolder, TempBean item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.property);
                // Only the FINISH_PHONETAG row, and only when the list is long enough to contain
                // it, becomes a colored link to the actual handlers. It is clickable only if
                // realProcUserInfo has at least one entry. For example, with the defect type and a
                // 6-row disposeInfo, row 4 is the link.
                if (presenter.getBean().disposeInfo.size() > FINISH_PHONETAG && position == FINISH_PHONETAG){  //实际处理人
                    if (presenter.getBean().realProcUserInfo.size() > 0 ) {
                        viewHolder.setTextColor(R.id.text, ContextCompat.getColor(getContext(),
                                R.color.colorPrimary));
                        viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialogCallPhone(presenter.getBean().realProcUserInfo);
                            }
                        });
                    }
                }else
                    viewHolder.setTextColor(R.id.text,ContextCompat.getColor(getContext(),R.color.black));
                viewHolder.setLinkPhoneText(R.id.text, item.text);
            }
        });
        // The details list has three row kinds: the inspection-plan link, the electrical-test
        // station link, and plain rows. One of the plain rows may be a phone link.
        listOrderDatails.setAdapter(detailsAdapter = new CommonAdapter<TempBean>(getActivity(),R.layout.work_order_details_list_item, presenter.getBean().strinfo) {

            @Override
            protected void convert(ViewHolder viewHolder, TempBean item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.property);
                // INSPECTION_PLAN is non-negative only for the inspection type. The whole text is
                // colored and set to 15sp, and a tap opens the plan.
                if (INSPECTION_PLAN >= 0 && position == INSPECTION_PLAN){
                    SpannableStringBuilder sp = new SpannableStringBuilder(item.text);
                    sp.setSpan(redSpan, 0, item.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new AbsoluteSizeSpan(15, true), 0, item.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.setTextSpannable(R.id.text, sp);
                    viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If this screen was opened from the dispose screen for the same work
                            // order, finishing returns there instead of opening another plan
                            // screen on top.
                            Intent intent_dispose = getActivity().getIntent();
                            if (intent_dispose != null && COME_FROM_WORKORDER_DISPOSE.equals(intent_dispose.getStringExtra("come_from"))
                                    && (presenter.getBean().details.id == intent_dispose.getLongExtra("id", -1))){
                                getActivity().finish();
                            }else {
                                Intent intent = new Intent(mContext, InspectionPlanDetailsActivity.class);
                                intent.putExtra("plan_id", presenter.getBean().inspectionPlanId);
                                intent.putExtra("id", presenter.getBean().details.id);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }else if (ELECTTEST_STATTION >= 0 && position == ELECTTEST_STATTION){  // 电气试验
                    // Only the bracketed part is styled. For example, with text "ab【cd】e", start
                    // is 2 and end is 4+1=5, so characters 2 to 4 are styled. When there is no
                    // opening bracket, start is -1 and the row falls back to plain text.
                    int stationStart = item.text.indexOf("【");
                    int stationEnd = item.text.indexOf("】") + 1;
                    if (stationStart >=0 && stationEnd >= 0) {
                        SpannableStringBuilder sp = new SpannableStringBuilder(item.text);
                        sp.setSpan(redSpan, stationStart, stationEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new AbsoluteSizeSpan(15, true), stationStart, stationEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.setTextSpannable(R.id.text, sp);
                        viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent_dispose = getActivity().getIntent();
                                // Same rule as the plan link: if the dispose screen for this order
                                // opened this screen, finish and go back to it.
                                if (intent_dispose != null && COME_FROM_WORKORDER_DISPOSE.equals(intent_dispose.getStringExtra("come_from"))
                                        && (presenter.getBean().details.id == intent_dispose.getLongExtra("id", -1))){
                                    getActivity().finish();
                                }else {
                                    Intent intent = new Intent(getActivity(), ElectricalTestDetailsActivity.class);
                                    intent.putExtra("electricaltest_data", presenter.getBean().stationElectTest);
                                    intent.putExtra("come_from",COME_FROM_WORKORDER_DISPOSE);
                                    intent.putExtra("id", presenter.getBean().details.id);
                                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_ELECTRICAL_DETAILS);
                                }
                            }
                        });
                    }else
                        viewHolder.setText(R.id.text, item.text);
                }
                else {
                    // The first three rows are plain text; from row 3 on, phone numbers in the
                    // text are turned into links.
                    if (position > 2)
                        viewHolder.setLinkPhoneText(R.id.text, item.text);
                    else
                        viewHolder.setText(R.id.text, item.text);

                    // The PHONETAG row becomes a colored link that opens the call dialog for the
                    // dispatchers, but only if the list reaches that index and procUserInfo is not
                    // empty.
                    if (presenter.getBean().strinfo.size() > PHONETAG && position == PHONETAG) { //缺陷 -> 派工人
                        if (presenter.getBean().procUserInfo.size() > 0) {
                            viewHolder.setTextColor(R.id.text, ContextCompat.getColor(getContext(), R.color.colorPrimary));
                            viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialogCallPhone(presenter.getBean().procUserInfo);
                                }
                            });
                        }
                    } else
                        viewHolder.setTextColor(R.id.text, ContextCompat.getColor(getContext(), R.color.black));
                }
            }
        });
        // Tapping a photo opens the full-screen viewer at that index and passes all image keys.
        workPhotoGrid.setAdapter(photosAdapter = new OrderPhotosAdapter());
        workPhotoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("camera".equals(view.getTag().toString())) {
                    startChooseCoverImage();
                } else {
                    Intent it = new Intent(getContext(), ImageDetailsActivity.class);
                    it.putExtra("IMAGE_CURR_PAGE", position);
                    // The cast requires imageKeys to be an ArrayList.
                    it.putStringArrayListExtra("IMAGE_KEYS_LIST", (ArrayList<String>) presenter.getBean().imageKeys);
                    startActivityForResult(it, RequestCodes.IMAGE_BROWSING);
                }
            }
        });
    }

    /**
     * One adapter backs both station lists. setData shows only one of them, chosen by status, and
     * sets the adapter's mode to match.
     */
    private void initInspectionAdapter() {
        inspectionStationAdapter = new InspectionStationAdapter(this, R.layout.item_work_order_details_inspection_station, presenter.getBean().stationRecordList);
        list_inspection_station.setAdapter(inspectionStationAdapter);
        list_inspection_station_status.setAdapter(inspectionStationAdapter);
    }

    /**
     * Chain of steps: pick a user from the list, confirm the number, request the call permission,
     * then dial. Declining at any step does nothing.
     */
    private void showDialogCallPhone(List<UserPhoneDialog> procUserInfo) {
        Rx.listDialog(getContext(), "拨打电话列表", procUserInfo).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
            @Override
            public void onNext(DialogItem dialogItem) {
                final UserPhoneDialog procUser = (UserPhoneDialog) dialogItem;
                Rx.confirmationDialog(getChildFragmentManager(), String.format(Locale.US, "%s : %s", procUser.name, procUser.phone),
                        "取消", "直接拨打？").subscribe(new SimpleSubscriber<Boolean>(mLogger){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean){
                            // ACTION_CALL dials without further confirmation, which is why the
                            // CALL_PHONE permission is requested first.
                            final Intent intent2Dial = new Intent(Intent.ACTION_CALL ,Uri.parse("tel:" + procUser.phone));
                            RxPermissions.getInstance(getContext())
                                    .request("android.permission.CALL_PHONE")
                                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                        @Override
                                        public void onNext(Boolean granted) {
                                            if (granted) {
                                                startActivity(intent2Dial);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        });
    }

    /**
     * Used for follow orders. Each item is cast to Station, so listFinish must hold Station
     * instances for this type.
     */
    private void initElectTestAdapter() {
        listFinishRecord.setAdapter(finishAdapter = new CommonAdapter<Task>(getActivity(), R.layout.item_work_order_details_follow_station, presenter.getBean().listFinish) {

            @Override
            protected void convert(ViewHolder viewHolder, Task item1, int position) {
                final Station item = (Station) item1;
                viewHolder.setText(R.id.tv_station, item.name);
                viewHolder.setOnClickListener(R.id.linear_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StationActivityV2.startStationActivity(getActivity(), item.id, item.name);
                    }
                });
            }
        });
    }

    private InspectionStationAdapter inspectionStationAdapter;
    public static final String COME_FROM_WORKORDER_DISPOSE = "come_from_workorder_dispose";

    /**
     * Row indexes read by the adapters; initView overwrites them for each task type. A value of -1
     * turns off the electrical-test branch and the inspection-plan branch.
     */
    private int PHONETAG = 9;
    private int FINISH_PHONETAG = 4;
    private int ELECTTEST_STATTION = -1;
    private int INSPECTION_PLAN = -1;
    /**
     * Both lists use the same row layout. Each row is drawn according to the loaded order's own
     * task_type, not the argument. Items are cast to the class for that type, so each list must
     * hold objects of that class.
     */
    private void initAdapter() {
        listDefectRecord.setAdapter(defectAdapter = new CommonAdapter<Task>(getActivity(),
                R.layout.workorder_builder_item, presenter.getBean().listNotFinish) {

            @Override
            protected void convert(ViewHolder holder, Task defect, int position) {
                switch (presenter.getBean().details.task_type){
                    case WorkOrder.TaskType.DEFECT:
                        setDefectItem(position, holder, (DefectBean)defect);
                        break;
                    case WorkOrder.TaskType.EVENT:
                        setEventItem(holder,(EventDisplay)defect);
                        break;
                    case WorkOrder.TaskType.REPAIR:
                        setTroubleItem(position, holder,(TroubleDisplay)defect);
                        break;
                }
            }
        });

        listFinishRecord.setAdapter(finishAdapter = new CommonAdapter<Task>(getActivity(),
                R.layout.workorder_builder_item, presenter.getBean().listFinish) {

            @Override
            protected void convert(ViewHolder holder, Task defect, int position) {
                switch (presenter.getBean().details.task_type){
                    case WorkOrder.TaskType.DEFECT:
                        setDefectItem(position, holder, (DefectBean)defect);
                        break;
                    case WorkOrder.TaskType.EVENT:
                        setEventItem(holder,(EventDisplay)defect);
                        break;
                    case WorkOrder.TaskType.REPAIR:
                        setTroubleItem(position, holder,(TroubleDisplay)defect);
                        break;
                }
            }
        });
    }

    /**
     * Repair rows have no level badge.
     */
    private void setTroubleItem(int position, ViewHolder holder, final TroubleDisplay trouble) {
        holder.setVisible(R.id.defect_level, View.GONE);
        holder.setText(R.id.text2_time, trouble.findDateDisplay);
        holder.setText(R.id.text3, trouble.contentText);
        // throttleFirst passes the first click and drops any others within 2 seconds, so a double
        // tap opens the detail screen only once.
        RxView.clicks(holder.getConvertView())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(getContext(),
                                TroubleDetailsActivity.class);
                        intent.putExtra("come_from", "come_from_workorderbuilder");
                        intent.putExtra("work_order", work_order_id);
                        intent.putExtra("trouble_id",trouble.id);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Sets the level badge and also writes the label back onto the event, so the label travels
     * with the event in the click intent.
     */
    private void setEventItem(ViewHolder holder, final EventDisplay event) {
        event.setupEventLevel();
        // Levels up to 10 are low, 11 to 20 middle, and above 20 high. For example, level 15 shows
        // the orange middle badge.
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
        RxView.clicks(holder.getConvertView())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        Intent intent = new Intent(getActivity(),
                                EventsDetailActivity.class);
                        intent.putExtra("hisEvent", event);
                        intent.putExtra("come_from",4);
                        intent.putExtra("id", work_order_id);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Level 2, 1 and 0 each get their own badge color. Any other level keeps whatever background
     * the reused row had. The label text comes from levelDisplay.
     */
    public void setDefectItem(int position, ViewHolder holder, final DefectBean defect) {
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
        RxView.clicks(holder.getConvertView())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(getContext(),
                                DefectDetatilsActivity.class);
                        intent.putExtra("come_from", "come_from_workorderbuilder");
                        intent.putExtra("work_order", work_order_id);
                        intent.putExtra(DEFECT_ID,defect.id);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Called again after each invalidateOptionsMenu from notifyEdit. Until details, sysUser and
     * proc_user are loaded, it returns early and both items keep their default visibility.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.workorder_change, menu);
        MenuItem changeItem = menu.findItem(R.id.action_change);
        MenuItem edit = menu.findItem(R.id.action_edit);
        if (changeEdit) {
            changeItem.setTitle(getString(R.string.workorder_save));
        } else {
            changeItem.setTitle(getString(R.string.workorder_change));
        }
        WorkOrder workOrder = presenter.getBean().details;
        SysUser sysUser = presenter.getBean().sysUser;
        if (workOrder == null || sysUser == null || workOrder.proc_user == null) {
            return;
        }
        // Both items are hidden unless the user is involved in the order or the bean allows
        // editing. Otherwise, change is shown only for status 3 and edit only for status 0.
        if (!canVisible() && !presenter.getBean().canEditWorkOrder){
            changeItem.setVisible(false);
            edit.setVisible(false);
        }
        else {
            if (workOrder.status == 3) {
                changeItem.setVisible(true);
            } else {
                changeItem.setVisible(false);
            }
            if (workOrder.status == 0)
                edit.setVisible(true);
            else
                edit.setVisible(false);
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public WorkOrderDetatilsPresenter createPresenter() {
        // Requires the host to be WorkOrderDetatilsActivity; any other host causes a
        // ClassCastException.
        return ((WorkOrderDetatilsActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void setData(DetatilsBean data) {
        // Once a finished status (3) is seen, this flag stays true and keeps onBack from setting
        // the result through its first condition.
        if (data.details.status == 3)
            SOLVE_CODE_START = true;
        notifyEdit(data);

        DocView.setDoc(getActivity(), presenter.qiniuService(),data.details.doc_name, data.details.doc_url, doc_layout);
        // The history list is hidden when there are no records.
        if (presenter.recordlist.isEmpty()){
            lv_history.setVisibility(View.GONE);
        }else {
            lv_history.setVisibility(View.VISIBLE);
            lv_history.notifyDataSetChanged();
        }
        detailsAdapter.notifyDataSetChanged();
        // A section is shown only when its list has items and its adapter was built for this task
        // type.
        if (!data.listNotFinish.isEmpty() && defectAdapter != null) {
            linearLayoutNotFinish.setVisibility(View.VISIBLE);
            defectAdapter.notifyDataSetChanged();
        } else {
            linearLayoutNotFinish.setVisibility(View.GONE);
        }

        if (!data.listFinish.isEmpty() && finishAdapter != null) {
            linearLayoutFinish.setVisibility(View.VISIBLE);
            finishAdapter.notifyDataSetChanged();
        } else {
            linearLayoutFinish.setVisibility(View.GONE);
        }

        // Unfinished orders show the station list inside linear_layout_inspection_station with the
        // adapter in start mode. Finished orders show the status list with start mode off.
        if (!data.stationRecordList.isEmpty()){
            if (data.details.status != 3){
                linear_layout_inspection_station.setVisibility(View.VISIBLE);
                list_inspection_station_status.setVisibility(View.GONE);
                inspectionStationAdapter.setFinishStatus(true).setClickStatusable(true).setEdit(false).setStart(true).setWorkOrder(presenter.getBean().details);
                inspectionStationAdapter.setDataDictRepository(presenter.getDataDict());
                linear_layout_list.setVisibility(View.VISIBLE);
            }else {
                linear_layout_inspection_station.setVisibility(View.GONE);
                list_inspection_station_status.setVisibility(View.VISIBLE);
                inspectionStationAdapter.setFinishStatus(true).setClickStatusable(true).setEdit(false).setStart(false).setWorkOrder(presenter.getBean().details);
                inspectionStationAdapter.setDataDictRepository(presenter.getDataDict());
                linear_layout_list.setVisibility(View.GONE);
            }
            inspectionStationAdapter.notifyDataSetChanged();
        }

        imgStatus.setVisibility(View.VISIBLE);
        showContent();
    }

    @Override
    public void showContent() {
        // Also hides the loading and error views directly, because showError brought the error
        // view to the front.
        super.showContent();
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private boolean SOLVE_COLD_CHANGE = false;
    /**
     * Set true in setData once the order is seen as finished; read only by onBack.
     */
    private boolean SOLVE_CODE_START = false;
    /**
     * Sets which sections are visible, and the status icon, from the order status. Statuses other
     * than 0, 1 and 3 leave the views as they were.
     */
    private void notifyEdit(DetatilsBean data) {
        // Rebuilds the options menu so that its items reflect the newly loaded bean.
        getActivity().invalidateOptionsMenu();

        final WorkOrder details = data.details;
        switch (details.status){
            // Unstarted (0) and started (1) differ only in the icon. Dispose details and photos
            // are hidden, and showFooter decides the action bar.
            case 0:
                imgStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.order_unstart));
                linear_layout_top.setVisibility(View.GONE);
                listOrderDispose.setVisibility(View.GONE);
                llGrid.setVisibility(View.GONE);
                showFooter();
                tvDisposeSubTitle.setVisibility(View.GONE);
                break;
            case 1:
                imgStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.order_started));
                linear_layout_top.setVisibility(View.GONE);
                listOrderDispose.setVisibility(View.GONE);
                llGrid.setVisibility(View.GONE);
                showFooter();
                tvDisposeSubTitle.setVisibility(View.GONE);
                break;
            // Finished: the dispose details are shown and the photo row appears only if there are
            // image keys. The action footer is hidden.
            case 3:
                linear_layout_top.setVisibility(View.VISIBLE);
                imgStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.order_finish));
                listOrderDispose.setVisibility(View.VISIBLE);
                tvDisposeSubTitle.setVisibility(View.VISIBLE);
                orderDisposeAdapter.notifyDataSetChanged();
                if (presenter.getBean().imageKeys != null && !presenter.getBean().imageKeys.isEmpty()) {
                    llGrid.setVisibility(View.VISIBLE);
                } else {
                    llGrid.setVisibility(View.GONE);
                }
                photosAdapter.notifyDataSetChanged();
                // Electrical-test orders also show the result document.
                switch (data.details.task_type){
                    case WorkOrder.TaskType.ELECTEST:
                        ll_doc_layout_finish.setVisibility(View.VISIBLE);
                        DocView.setDoc(getActivity(), presenter.qiniuService(), details.et_doc_name, details.et_doc_url, doc_layout_finish);
                        break;
                }

                linearLayoutFoot.setVisibility(View.GONE);
                break;
        }

    }

    @OnClick(R.id.tv_redeploy)
    void redeployView(View view){
        Intent it = new Intent(getActivity(), RedeployActivity.class);
        it.putExtra("workorder", presenter.getBean().details);
        startActivityForResult(it,REQUEST_REDEPLOY);
    }

    @OnClick(R.id.tv_refuse)
    void refuseView(View view) {
        Rx.inputDialog(getChildFragmentManager(),getString(R.string.refuse_content),"","").subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(String s) {
                // An empty or null reason does nothing. A successful refusal marks HAS_CHANGE and
                // reloads.
                if (s != null && s.length()>0){
                    presenter.refuseWorkOrder(s).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // Hides the soft keyboard left open by the input dialog.
                            ScreenUtils.hideSoft(getActivity());
                            if (aBoolean){
                                Toast.makeText(getContext(),R.string.msg_already_send,Toast.LENGTH_SHORT).show();
                                HAS_CHANGE = true;
                                loadData(false);
                            }else {
                                Toast.makeText(getContext(),R.string.msg_send_failed,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * For involved users, both buttons are always visible but enabled only when the bean allows
     * the action and the status is 0. For example, with canRedeploy true and status 1, redeploy is
     * shown but disabled. Users who are not involved do not see the footer.
     */
    private void showFooter() {
        int status = presenter.getBean().details.status;
        if (canVisible()) {
            if (presenter.getBean().canRedeploy && status == 0){
                tv_redeploy.setVisibility(View.VISIBLE);
                tv_redeploy.setEnabled(true);
            }
            else {
                tv_redeploy.setVisibility(View.VISIBLE);
                tv_redeploy.setEnabled(false);
            }
            if (presenter.getBean().canRefuse && status == 0){
                tv_refuse.setVisibility(View.VISIBLE);
                tv_refuse.setEnabled(true);
            }
            else {
                tv_refuse.setVisibility(View.VISIBLE);
                tv_refuse.setEnabled(false);
            }
            linearLayoutFoot.setVisibility(View.VISIBLE);
        }
        else
            linearLayoutFoot.setVisibility(View.GONE);

    }

    /**
     * Checks whether the current user is a processor, the creator, or a linked user. Requires
     * details to be non-null, and returns false if proc_user, link_user or sysUser is null. Ids
     * are matched as exact strings after splitting on commas. For example, proc_user "12,34" with
     * user 34 gives true, but "12, 34" would not match.
     */
    public boolean canVisible() {
        DetatilsBean bean = presenter.getBean();
        boolean canVisible = false;
        if (bean.details.proc_user != null && bean.details.link_user != null && bean.sysUser != null) {
            long user_id = bean.sysUser.id;
            List<String> procUser = Arrays.asList(bean.details.proc_user.split(","));
            canVisible = procUser.contains(String.valueOf(user_id))
                    || bean.details.create_user == user_id
                    || Arrays.asList(bean.details.link_user.split(",")).contains(String.valueOf(user_id));
        }
        return canVisible;
    }

    /**
     * pullToRefresh is ignored. Inspection orders load their station records; all other types use
     * the general load.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        if (task_type == WorkOrder.TaskType.INSPECTION)
            presenter.loadInspectionStation(task_type,work_order_id);
        else
            presenter.loadData(task_type, work_order_id, false);
    }

    @OnClick({R.id.tv_dispose})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_dispose:
                // The dispose screen gets the order plus the lists for its type: station records
                // for inspection, nothing more for electrical test, and both record lists
                // otherwise.
                intent = new Intent(getActivity(), OrderDisposeActivity.class);
                intent.putExtra("workorder_data", presenter.getBean().details);
                switch (presenter.getBean().details.task_type){
                    case WorkOrder.TaskType.INSPECTION:
                        intent.putParcelableArrayListExtra("workorder_list_inspection", presenter.getBean().stationRecordList);
                        break;
                    case WorkOrder.TaskType.ELECTEST:
                        break;
                    default:
                        intent.putExtra("workorder_list_not_finish", presenter.getBean().listNotFinish);
                        intent.putExtra("workorder_list_finish", presenter.getBean().listFinish);
                        break;
                }

                startActivityForResult(intent, REQUEST_DISPOSE);
                break;
            case R.id.work_accept_date:
                Calendar selectedCalendar = Calendar.getInstance();
                // accept_date is in seconds and Calendar takes milliseconds. For example, 1,000
                // seconds becomes 1,000,000 ms.
                selectedCalendar.setTimeInMillis(presenter.getBean().details.accept_date * 1000);
                DateTimePackageUtil.show(getContext(), selectedCalendar, new AcceptDatePickerDialog());

                break;
            default:
                break;
        }
    }

    private boolean hasChangeData(){
        return false;
    }

    /**
     * Empty keys are ignored. A new key is appended and the grid is redrawn with one more photo
     * tile.
     */
    @Override
    public void addImageKey(final String imageKey) {
        if (!TextUtils.isEmpty(imageKey)) {
            presenter.getBean().imageKeys.add(imageKey);
            photosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * May return null before the event dictionary has loaded, or for any type other than event.
     */
    @Override
    public SparseArray<String> getDict() { return mDict; }

    @Override
    public int getTaskType() { return task_type; }

    @Override
    public void showErrorView(@StringRes int strId) {
        // Hides the content and reports the message in a dialog instead of the error view.
        contentView.setVisibility(View.GONE);
        Rx.DeleteDialog(getActivity(), getString(strId));
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // Brings the error view in front of the content; showContent hides it again.
        super.showError(e, pullToRefresh);
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    /**
     * Request codes must stay distinct, because onActivityResult tells the results apart by code
     * alone.
     */
    public static final int REQUEST_DISPOSE = 10041;
    public static final int REQUEST_REDEPLOY = 10066;

    /**
     * Returns true for both handled items; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isChange = false;
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.action_edit:
                intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
                intent.putExtra("work_order", presenter.getBean().details);
                intent.putExtra("edit", true);
                // The builder gets the unfinished records copied into a list of the type's own
                // class. Each cast fails if an item is of another class. Inspection orders send
                // their station records instead.
                switch (presenter.getBean().details.task_type) {
                    case WorkOrder.TaskType.DEFECT:
                        final ArrayList<DefectBean> dataDefect = new ArrayList<>();
                        for (Task item1 : presenter.getBean().listNotFinish)
                            dataDefect.add((DefectBean) item1);
                        intent.putExtra("work_order_records", dataDefect);
                        break;
                    case WorkOrder.TaskType.EVENT:
                        final ArrayList<EventDisplay> dataEvent = new ArrayList<>();
                        for (Task item1 : presenter.getBean().listNotFinish)
                            dataEvent.add((EventDisplay) item1);
                        intent.putParcelableArrayListExtra("work_order_records", dataEvent);
                        break;
                    case WorkOrder.TaskType.REPAIR:
                        final ArrayList<TroubleDisplay> dataTrouble = new ArrayList<>();
                        for (Task item1 : presenter.getBean().listNotFinish)
                            dataTrouble.add((TroubleDisplay) item1);
                        intent.putExtra("work_order_records", dataTrouble);
                        break;
                    case WorkOrder.TaskType.ELECTEST:
                        final ArrayList<StationElectricalTest> dataElectTest = new ArrayList<>();
                        for (Task item1 : presenter.getBean().listNotFinish)
                            dataElectTest.add((StationElectricalTest) item1);
                        intent.putExtra("work_order_records", dataElectTest);
                        break;
                    case WorkOrder.TaskType.INSPECTION:
                        intent.putParcelableArrayListExtra("inspection_station_record", presenter.getBean().stationRecordList);
                        break;
                }
                intent.putExtra("workorder_list_not_finish", presenter.getBean().listNotFinish);
                intent.putExtra("workorder_list_finish", presenter.getBean().listFinish);
                startActivityForResult(intent, EDIT_ORDER);
                isChange = true;
                break;
            case R.id.action_change:
                intent = new Intent(getActivity(), OrderDisposeActivity.class);
                // END_CHANGE opens the dispose screen in change mode. Its result is handled like a
                // normal dispose.
                intent.putExtra(END_CHANGE, true);
                intent.putExtra("workorder_data", presenter.getBean().details);
                intent.putExtra("workorder_list_not_finish", presenter.getBean().listNotFinish);
                intent.putExtra("workorder_list_finish", presenter.getBean().listFinish);
                if (task_type == WorkOrder.TaskType.INSPECTION)
                    intent.putParcelableArrayListExtra("workorder_list_inspection",presenter.getBean().stationRecordList);
                startActivityForResult(intent, REQUEST_DISPOSE);
                isChange = true;
                break;
            default:
                isChange = super.onOptionsItemSelected(item);
                break;
        }
        return isChange;
    }

    public static final int EDIT_ORDER = 10062;

    /**
     * Puts NEED_LOAD into the host activity's result intent when something changed, without
     * finishing the activity.
     */
    public void onBack()
    {
        if (hasChangeData())
        {
            Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.dialog_had_change)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger){
                        @Override
                        public void onNext(Boolean aBoolean)
                        {
                            if(aBoolean){
                                if (SOLVE_COLD_CHANGE && !SOLVE_CODE_START) {
                                    Intent i = getActivity().getIntent();
                                    i.putExtra(NEED_LOAD, true);
                                    getActivity().setResult(Activity.RESULT_OK, i);
                                    getActivity().finish();
                                }
                            }
                        }
                    });
        }
        else if ((SOLVE_COLD_CHANGE && !SOLVE_CODE_START) || HAS_CHANGE) {
            Intent i = getActivity().getIntent();
            i.putExtra(NEED_LOAD, true);
            getActivity().setResult(Activity.RESULT_OK, i);
        }
    }

    /**
     * Requires storage permission and a camera app. Opens a single-select picker that includes a
     * camera option; onActivityResult reads the picked path from select_result.
     */
    private void startChooseCoverImage() {
        RxPermissions.getInstance(getContext())
                .request("android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent camerIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            if (camerIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                ImageConfig imageConfig
                                        = new ImageConfig.Builder(new PicassoLoader())
                                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                        .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                                        .titleTextColor(getResources().getColor(R.color.white))
                                        .singleSelect()
                                        .showCamera()
                                        .build();
                                ImageSelector.open(WorkOrderDetatilsFragment.this, imageConfig);
                            } else {
                                Toast.makeText(getContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    public static final int ACTION_BEFORE = 10060;
    public static final int IMAGE_SELECTED = 10070;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ScreenUtils.hideSoft(getActivity());
        if (requestCode == UCrop.REQUEST_CROP){
            if (resultCode == Activity.RESULT_OK) {
                try {
                    presenter.handleCropResult(getActivity(), getChildFragmentManager(), data);
                } catch (IOException e) {
                    // A failed crop-result read is only logged.
                    mLogger.error("",e);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable cropError = UCrop.getError(data);
                mLogger.error("",cropError);
                Toast.makeText(getContext(), "不支持的文件类型", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first selected path is used. If pathToUri returns null, a plain file Uri is
            // built from the path.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            Uri mUri = Utils.pathToUri(getActivity(), pathList.get(0));
            if (mUri == null) {
                mUri = Uri.fromFile(new File(pathList.get(0)));
            }
            startCropActivity(mUri);
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DISPOSE){
            // Reads data, so the dispose screen must return an intent with RESULT_OK.
            if (data.getBooleanExtra("has_changed",false)) {
                HAS_CHANGE = true;
                loadData(false);
            }
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == EDIT_ORDER){
            if (data.getBooleanExtra("change", false)) {
                HAS_CHANGE = true;
                loadData(false);
            }
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REDEPLOY){
            if (data.getBooleanExtra("send_success", false)) {
                HAS_CHANGE = true;
                loadData(false);
            }
        }
        else if (requestCode == RequestCodes.REQUEST_CODE_INSPECTION_STATION_RECORD && resultCode == Activity.RESULT_OK){
            // Station record results reload without setting HAS_CHANGE.
            loadData(false);
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        // The crop output goes to the cache directory, and its size is capped at 600x800.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getContext().getCacheDir(), ".png")));
        uCrop = uCrop.withMaxResultSize(600, 800);
        uCrop.start(getContext(), this);
    }

    /**
     * Set after any change that went through (refuse, dispose, edit, redeploy); onBack turns it
     * into the NEED_LOAD result.
     */
    private boolean HAS_CHANGE = false;

    @Override
    public boolean onBackPressed() {
        onBack();
        return false;
    }

    /**
     * Shows the image keys followed by an add tile, up to four tiles in total.
     */
    class OrderPhotosAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());

        @Override
        public int getCount() {
            // With 2 keys there are 3 tiles, the last being the add tile. With exactly 4 keys
            // there are only the 4 photos.
            return presenter.getBean().imageKeys.size() == 4 ? 4 : presenter.getBean().imageKeys.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated for every position; convertView is not reused.
            View v = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
            ViewHolder holder = new ViewHolder(v);
            // The position just past the last key is the add tile, tagged "camera".
            if (position == presenter.getBean().imageKeys.size()) {
                holder.photo_image.setTag("camera");
                holder.photo_image.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.add_pic));
                holder.photo_image.setVisibility(View.GONE);
            } else {
                holder.photo_image.setTag(presenter.getBean().imageKeys.get(position));
                final String fileKey = presenter.getBean().imageKeys.get(position);
                if (!TextUtils.isEmpty(fileKey)) {
                    final ViewHolder finalHolder = holder;
                    // Loads a 65dp square thumbnail, using gray while it loads and gray if it
                    // fails.
                    presenter.qiniuService().loadImage(fileKey, finalHolder.photo_image, (int) Utils.convertDpToPixel(65f, getContext()), (int) Utils.convertDpToPixel(65f, getContext()), R.color.gray, R.color.gray);
                }
            }
            return v;
        }

        class ViewHolder {
            ImageView photo_image;

            /**
             * The holder stores itself as the row's tag.
             */
            ViewHolder(View itemView) {
                photo_image = (ImageView) itemView.findViewById(R.id.photo_image);
                itemView.setTag(this);
            }
        }
    }

    /**
     * Replaces only the date part of accept_date and keeps the time of day; the value is stored
     * back in seconds.
     */
    class AcceptDatePickerDialog implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendarAccept.setTimeInMillis(presenter.getBean().details.accept_date * 1000);
            // monthOfYear is zero-based, as Calendar expects. For example, picking March passes 2.
            calendarAccept.set(year, monthOfYear, dayOfMonth);
            // Converts back to seconds, dropping any leftover milliseconds.
            presenter.getBean().details.accept_date= calendarAccept.getTimeInMillis() / 1000;
        }
    }
}
