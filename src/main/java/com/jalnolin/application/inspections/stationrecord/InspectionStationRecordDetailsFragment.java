/*
 * Shows one station inspection record and lets the user start, edit, save, finish, delete, sort or
 * share it. The layout has three modes: not started, in progress, and finished. The presenter
 * delivers data through setData, which picks an InspectionStatus strategy; its influteView fills,
 * shows and enables the widgets for that mode. User actions copy widget values into the shared
 * mData (through setSaveData or isChanged) before calling presenter observables, whose results are
 * observed on the main thread. Widget tags hold the last saved values, so isChanged can tell when
 * edits are unsaved. The call order is onViewCreated, then initView, then loadData, then setData;
 * initView must run first because influteView uses the customer adapter that initView creates.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.defect.add.DefectAddActivity;
import com.jalnolin.application.defect.defectlist.DefectListActivity;
import com.jalnolin.application.tourchekin.v2.add.CheckInUtil;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.app.imageselector.ImageConfig;
import com.jalnolin.common.app.imageselector.ImageSelector;
import com.jalnolin.common.app.imageselector.PicassoLoader;
import com.jalnolin.common.app.imageselector.utils.FileUtils;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.InspectionStationRecordDetails;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.model.UserPhoneDialog;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.NetWorkUtils;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.ScreenShot;
import com.jalnolin.common.utils.ShareUtil;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.DefectListView;
import com.jalnolin.common.widget.IGridView;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.LoadingDialogView;
import com.jalnolin.common.widget.ScrollViewListener;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem;
import com.jalnolin.common.widget.docview.Doc;
import com.jalnolin.common.widget.docview.DocView;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.videogo.util.ConnectionDetector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view, as the activity's back-press callback (onBackPressed returns true
 * when it handled the key), and as the listener that is told when the search panel is shown or
 * hidden.
 */
public class InspectionStationRecordDetailsFragment extends MvpLceFragment<LinearLayout, InspectionStationRecordDetails,
        InspectionStationRecordDetailsView, InspectionStationRecordDetailsPresenter> implements InspectionStationRecordDetailsView, BaseActivity.BackPressedCallback
        , RecordSearchView.VisibleChange {
    /**
     * Log target passed to many SimpleSubscriber instances so that errors from presenter calls are
     * logged under this class.
     */
    Logger mLogger = Logger.getLogger(getClass());
    /**
     * STATUS and RECORD_ID are the result extras that onBackIntent writes. IS_EDIT and START are
     * read from the launching intent in initView. CHECK_ID is the extra sent to the check-in
     * detail screen.
     */
    public static final String STATUS = "status";
    public static final String RECORD_ID = "record_id";
    public static final String INSPECTIONRECORDDETAILS = "inspectionrecorddetails";
    public static final String IS_EDIT = "is_edit";
    public static final String START = "start";
    public static final String CHECK_ID = "check_id";
    public static final String STATION_ID = "station_id";
    /**
     * Row index in the finished-record disposal list whose text becomes a tappable phone entry. It
     * applies only when that list has more than this many rows.
     */
    public static final int PHONETAG = 3;
    @BindView(R.id.work_info_edit)
    EditText workInfoEdit;
    @BindView(R.id.work_photo)
    IGridView work_photo;
    /**
     * Ordered storage keys of the work photos. OrderPhotosAdapter reads this list, and it is
     * joined with commas into mData.photos before saving. The picker and the adapter together cap
     * it at 28 entries.
     */
    ArrayList<String> photos = new ArrayList<String>();
    @BindView(R.id.line_grid_phone)
    LinearLayout lineGridPhone;
    @BindView(R.id.img_station)
    ImageView imgStation;
    @BindView(R.id.tc_start_time)
    TextClock tcStartTime;
    @BindView(R.id.work_time_start)
    TextView workTimeStart;
    @BindView(R.id.tc_end_time)
    TextClock tcEndTime;
    @BindView(R.id.work_time_end)
    TextView workTimeEnd;
    @BindView(R.id.tv_execute_user)
    TextItemViewLeft tvExecuteUser;
    @BindView(R.id.list_defect)
    DefectListView listDefect;
    @BindView(R.id.list_customer)
    FullListView listCustomer;
    @BindView(R.id.item_check)
    CheckInDetailsItem itemCheck;
    @BindView(R.id.footer_layout)
    LinearLayout footer_layout;
    @BindView(R.id.tv_checkin)
    TextItemViewLeft tvCheckin;
    @BindView(R.id.tv_execute_team)
    TextItemViewLeft tvExecuteTeam;
    @BindView(R.id.work_info_text)
    TextView workInfoText;
    @BindView(R.id.work_photo_grid)
    IGridView workPhotoGrid;
    @BindView(R.id.work_photo_text)
    TextView workPhotoText;
    @BindView(R.id.work_time_text)
    TextView workTimeText;
    @BindView(R.id.work_time_text2)
    TextView workTimeText2;
    @BindView(R.id.linear_layout_end)
    LinearLayout linearLayoutEnd;
    @BindView(R.id.tv_defect_record)
    TextItemViewLeft tvDefectRecord;
    @BindView(R.id.doc_view)
    DocView docView;
    @BindView(R.id.order_delete)
    TextView order_delete;
    @BindView(R.id.order_save)
    TextView order_save;
    @BindView(R.id.order_start_btn)
    TextView order_start_btn;
    @BindView(R.id.order_end_btn)
    TextView order_end_btn;
    @BindView(R.id.floating_bar)
    ImageView floating_bar;
    @BindView(R.id.scroll_view)
    ScrollViewListener scroll_view;
    @BindView(R.id.list_order_dispose)
    FullListView list_order_dispose;
    @BindView(R.id.linear_finish)
    LinearLayout linear_finish;
    @BindView(R.id.liner_edit)
    LinearLayout liner_edit;
    @BindView(R.id.linear_proc_user)
    LinearLayout linear_proc_user;
    @BindView(R.id.tv_defect_record_title)
    TextView tv_defect_record_title;
    @BindView(R.id.tv_check_record_title)
    TextView tv_check_record_title;
    @BindView(R.id.doc_layout_finish)
    LinearLayout doc_layout_finish;
    @BindView(R.id.ll_doc_layout_finish)
    LinearLayout ll_doc_layout_finish;
    @BindView(R.id.ll_grid)
    LinearLayout ll_grid;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    /**
     * Built on the first addSearchView call and attached to the activity's root layout. After that
     * it is only shown or hidden, and its contents are refiltered.
     */
    private RecordSearchView mSearchView;
    @BindView(R.id.device_breaker)
    Button deviceBreaker;
    @BindView(R.id.device_other)
    Button deviceOther;
    @BindView(R.id.device_voltage)
    Button deviceVoltage;
    @BindView(R.id.iv_fold)
    ImageView ivFold;
    @BindView(R.id.expandleView)
    InspectionStationRecordExpandleView expandleView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Kept so that the global layout listener added in setData can measure the visible window
     * frame.
     */
    private View mRootView;
    Unbinder unbinder;
    // 是否为编辑状态默认是
    private boolean isEdit = true;
    /**
     * Set by the presenter through setCanEdit. Together with isEdit and !isStart, it decides
     * whether any edit control, footer or menu action is offered.
     */
    private boolean canEdit = false;
    /**
     * Read from the START intent extra. When it is true, the footer and edit controls stay hidden
     * or disabled even if the other flags allow editing.
     */
    private boolean isStart = false;
    /**
     * True while the device sort overlay is shown. onCreateOptionsMenu uses it to swap the add and
     * sort items for the save item.
     */
    private boolean isSort = false;
    /**
     * Set by visibleFloatBar to the current time plus 6000 ms each time the floating button
     * changes direction.
     */
    private volatile long hideTime = 0;
    /**
     * The record on screen. It is replaced on each setData, and edits are written straight into it
     * before each presenter save, finish or delete call.
     */
    private InspectionStationRecordDetails mData;
    /**
     * Current mode strategy. setData chooses it, and it is reassigned when editing a finished
     * record or after a successful start.
     */
    private InspectionStatus mView;
    /**
     * Device reordering overlay. It is created lazily inside frame_layout on the first sort action
     * and then only shown or hidden.
     */
    private LinearDeviceSort sortView;

    public static Fragment newInstance() {
        return new InspectionStationRecordDetailsFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspection_station_record_details,
                container, false);
        // Binds every @BindView field and @OnClick handler to the inflated layout. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setHasOptionsMenu must be set so that onCreateOptionsMenu runs. initView must come
        // before loadData, because setData ends in influteView, which calls notifyDataSetChanged
        // on the adapter created in initView.
        mRootView = view;
        setHasOptionsMenu(true);
        initView();
        loadData(false);
    }

    private void initView() {
        // Both extras default to false here, which overrides the field's initial true. setData
        // later forces isEdit back to true for not-started and started records.
        isEdit = getActivity().getIntent().getBooleanExtra(IS_EDIT, false);
        isStart = getActivity().getIntent().getBooleanExtra(START, false);
        // The customer list is bound once to the presenter's info list. influteView refreshes it
        // after each load instead of creating a new adapter.
        listCustomer.setAdapter(mCustomerAdaper = new CustomerInfoAdapter(getContext(),
                R.layout.fragment_inspection_station_record_customer, presenter.getInfoList()));
        // The scroll direction sets the floating button's target. Scrolling up gives a button that
        // jumps to the top, and scrolling down gives one that jumps to the bottom.
        scroll_view.setScrollChangeListener(new ScrollChangeListener() {
            @Override
            public void upScrolling(View view) {
                visibleFloatBar(true, R.drawable.ic_up_big);
            }

            @Override
            public void downScrolling(View view) {
                visibleFloatBar(false, R.drawable.ic_down);
            }
        });
    }


    /**
     * Replaces the click listener on every call, so the button always scrolls toward the direction
     * passed in most recently. The image bitmap is cleared so that only the background drawable
     * shows.
     */
    private void visibleFloatBar(final boolean up, int res) {
        hideTime = Calendar.getInstance().getTimeInMillis() + 6000;
        floating_bar.setImageBitmap(null);
        floating_bar.setBackgroundResource(res);
        floating_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (up) {
                    scroll_view.fullScroll(ScrollView.FOCUS_UP);
                } else {
                    scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });
    }


    @OnClick(R.id.order_start_btn)
    void clickStart(View view) {
        // start_date is stored in seconds, and any value below 1 counts as unset. For example, a
        // current time of 12,345,678 ms is stored as 12,345.
        if (mData.start_date < 1) {//开始时间是无效时间以当前系统时间
            mData.start_date = Calendar.getInstance().getTimeInMillis() / 1000;
        }
        // Checks run in this order: team id first, then user ids. The first missing one shows a
        // toast, scrolls by that row's height and highlights its hint, and nothing is sent.
        if (mData.proc_team < 1) {
            Toast.makeText(getContext(), "执行团队不能为空", Toast.LENGTH_SHORT)
                    .show();
            scroll_view.scrollTo(0, tvExecuteTeam.getHeight());
            tvExecuteTeam.setSummerTextHintColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            return;
        }
        if (TextUtils.isEmpty(mData.proc_user)) {
            Toast.makeText(getContext(), "执行人员不能为空", Toast.LENGTH_SHORT)
                    .show();
            scroll_view.scrollTo(0, tvExecuteUser.getHeight());
            tvExecuteUser.setSummerTextHintColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            return;
        }
        //开始签到
        order_start_btn.setEnabled(false);
        // The start button is disabled before the asynchronous call. It is enabled again only on
        // the failure paths of the CHECK_IN result handled in onActivityResult. The returned
        // intent launches the check-in screen, marked to save the current check-in.
        presenter.intoCheckInSms(getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Intent>(mLogger) {
                    @Override
                    public void onNext(Intent o) {
                        o.putExtra("check_in_current_save", true);
                        startActivityForResult(o, RequestCodes.CHECK_IN);
                    }

                });
    }


    @OnClick(R.id.rl_search)
    void clickSearchView(View view) {
        addSearchView(-1);
    }

    /**
     * A negative argument means no device filter, so the search text is empty. Any other value is
     * turned into search text by getDisplayValue. The first call creates the panel with the
     * record's devices and an editable flag that requires !isStart, isEdit, canEdit and a status
     * other than not started. Later calls reuse that panel, change only the search text and run
     * the filtering again.
     */
    private void addSearchView(int filtStr) {
        if (mSearchView == null) {
            RelativeLayout.LayoutParams layoutParams = new
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mSearchView = new RecordSearchView(getContext());
            mSearchView.setLayoutParams(layoutParams);
            mSearchView.initToolBar(getActivity());
            mSearchView.setMSearchText(filtStr < 0 ? "" : mSearchView.getDisplayValue(filtStr));
            mSearchView.setData(mData.device_info, !isStart && isEdit && canEdit && mData.status != 0, mData.workspace);
            ((InspectionStationRecordDetailsActivity) getActivity()).getRootLayout().addView(mSearchView);
            mSearchView.setOnVisibleChange(this);
        } else {
            mSearchView.setMSearchText(filtStr < 0 ? "" : mSearchView.getDisplayValue(filtStr));
            mSearchView.performFiltering();
        }
        mSearchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVisibleChange(int visible, int position) {
        if (visible == View.VISIBLE) {
            //重置mSearchView参数变化状态
            mSearchView.setHasChanged(false);
        } else {
            if (mSearchView.getHasChanged()) {
                expandleView.setHasChanged(true);
                expandleView.enableView(canEdit && isEdit);
            }
        }
    }

    @OnClick(R.id.tv_defect_record)
    void clickDefectView(View view) {
        // Passes the record's comma-joined defect id string, so the list screen can show just
        // those defects.
        Intent intent = new Intent(getContext(), DefectListActivity.class);
        intent.putExtra("title", getString(R.string.defect_home_defect_list));
        intent.putExtra("stationName", mData.station_name);
        intent.putExtra("defect_ids", mData.defects);
        startActivity(intent);
    }

    @OnClick(R.id.tv_checkin)
    void clickCheckIn(View view) {
        // Does nothing until the first setData has supplied mData.
        if (mData != null) {
            Intent intent = new Intent(getContext(), CheckInDetailActivity.class);
            intent.putExtra(CHECK_ID, mData.check_id);
            startActivity(intent);
        }
    }

    /**
     * Copies the editor into mData, then validates work content, team name and user name in that
     * order, stopping at the first empty one. On success it marks the record finished in memory
     * and fills in end_date with the current time in seconds if it is unset. An empty photo list
     * leaves mData.photos as it was.
     */
    public boolean saveBefore() {
        boolean canSave = false;
        setSaveData();
        if (photos.size() > 0) {
            mData.photos = TextUtils.join(",", photos);
        }
        if (TextUtils.isEmpty(mData.work_content)) {
            Toast.makeText(getContext(), "工作情况不能为空", Toast.LENGTH_SHORT)
                    .show();
            scroll_view.scrollTo(0, workInfoEdit.getTop());
        } else if (TextUtils.isEmpty(mData.proc_teamname)) {
            Toast.makeText(getContext(), "执行团队不能为空", Toast.LENGTH_SHORT)
                    .show();
            scroll_view.scrollTo(0, tvExecuteTeam.getHeight());
            tvExecuteTeam.setSummerTextHintColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else if (TextUtils.isEmpty(mData.proc_username)) {
            Toast.makeText(getContext(), "执行人员不能为空", Toast.LENGTH_SHORT)
                    .show();
            scroll_view.scrollTo(0, tvExecuteUser.getHeight());
            tvExecuteUser.setSummerTextHintColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            mData.status = InspectionStatus.FINISHED;
            if (mData.end_date < 1) {
                mData.end_date = Calendar.getInstance().getTimeInMillis() / 1000;
            }
            canSave = true;
        }
        return canSave;
    }

    @OnClick(R.id.order_end_btn)
    void clickFinishView(View view) {
        // After validation, the save goes ahead at once if every document in docView is complete.
        // Otherwise the user must confirm in a dialog first, and declining leaves the record
        // unsaved.
        if (saveBefore()) {
            if (docView.isAllComplete()) {
                finish();
            } else {
                Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.doc_file_confirm), getString(R.string.cancel), getString(R.string.sure))
                        .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    finish();
                                }
                            }
                        });
            }
        }
    }

    /**
     * DocView.getDocString returns document names under key 2 and URLs under key 1. A missing key
     * gives null here, whereas isChanged asks for "" as the default.
     */
    private void setSaveData() {
        mData.work_content = workInfoEdit.getText().toString();
        SparseArray<String> docString = DocView.getDocString(docView);
        mData.doc_name = docString.get(2);
        mData.doc_url = docString.get(1);
    }

    public void finish() {
        // Guards against double submission. The button is re-enabled on a false result or an
        // error.
        order_end_btn.setEnabled(false);
        // The loading dialog is closed with either the success or the failure message in every
        // callback, so it never stays open after a result or an error.
        LoadingDialogView loadView = new LoadingDialogView.Builder(getContext())
                .builderLoadingView(R.string.save_work);
        presenter.finishInspection()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Clearing the expandable view's change flag first means a later isChanged
                        // does not report the work that was just saved. The success path then
                        // returns the final status to the caller through onBackIntent.
                        if (aBoolean) {
                            expandleView.setHasChanged(false);
                        }
                        loadView.dismissMsg(aBoolean ? R.string.save_success : R.string.save_fail);
                        if (aBoolean) {
                            Toast.makeText(getContext(), R.string.save_success, Toast.LENGTH_SHORT)
                                    .show();
                            onBackIntent(mData.status);
                        } else {
                            Toast.makeText(getContext(), R.string.save_fail, Toast.LENGTH_SHORT)
                                    .show();
                            order_end_btn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        order_end_btn.setEnabled(true);
                        loadView.dismissMsg(R.string.save_fail);
                    }

                });

    }

    /**
     * Reuses the activity's own launch intent as the result, adding the status and the record id.
     * The id falls back to 1 when no data was loaded, and delete passes a status of -1.
     */
    public void onBackIntent(int status) {
        Intent intent = getActivity().getIntent();
        intent.putExtra(STATUS, status);
        intent.putExtra(RECORD_ID, mData == null ? 1L : mData.id);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick(R.id.order_save)
    void saveOrderView(View view) {
        // Saves without changing the status. On success, initTagView takes a new snapshot, so
        // isChanged compares against what was just saved, and any pending sort edits are marked
        // clean. A separate toast follows whenever the device reports no network.
        order_save.setEnabled(false);
        final LoadingDialogView loadView = new LoadingDialogView.Builder(getContext())
                .builderLoadingView(R.string.save_work);
        setSaveData();
        presenter.saveData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            expandleView.setHasChanged(false);
                            initTagView();
                            if (sortView != null) {
                                sortView.resetMode();
                            }
                        }
                        order_save.setEnabled(true);
                        Toast.makeText(getContext(), aBoolean == null || !aBoolean ? R.string.save_fail : R.string.save_success, Toast.LENGTH_SHORT)
                                .show();
                        loadView.dismissMsg(aBoolean ? R.string.save_success : R.string.save_fail);
                        if (!ConnectionDetector.isNetworkAvailable(getContext())) {
                            //当前网络断开
                            Toast.makeText(getContext(), getContext().getString(R.string.net_is_abnormal), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        order_save.setEnabled(true);
                        loadView.dismissMsg(R.string.save_fail);
                    }
                });
    }

    @OnClick(R.id.order_delete)
    void clickDeleteView(View view) {
        // Asks for confirmation first. Only a positive answer reaches delete().
        Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.confirm_delete))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            delete();
                        }
                    }

                });
    }

    void delete() {
        // The delete button stays disabled after success, because onBackIntent closes the screen.
        // A false result enables it again so the user can retry.
        order_delete.setEnabled(false);
        presenter.deleteInspectionRecord()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean o) {
                        if (o) {
                            Toast.makeText(getContext(), R.string.delete_success, Toast.LENGTH_SHORT)
                                    .show();
                            onBackIntent(-1);
                        } else {
                            order_delete.setEnabled(true);
                            Toast.makeText(getContext(), R.string.delete_failed, Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_inspection_station_record, menu);
        MenuItem actionSearch = menu.findItem(R.id.action_search);
        MenuItem addDefect = menu.findItem(R.id.action_add);
        MenuItem edit = menu.findItem(R.id.action_menu_edit);
        MenuItem action_sort = menu.findItem(R.id.action_sort);
        MenuItem action_save = menu.findItem(R.id.action_save);
        MenuItem action_share = menu.findItem(R.id.action_share);
        if (mData == null || mData.status == InspectionStatus.FINISHED || !canEdit) {
            addDefect.setVisible(false);
            action_sort.setVisible(false);
            action_save.setVisible(false);
        } else {
            addDefect.setVisible(!isSort);
            if (mData.device_info == null || mData.device_info.size() <= 0) {
                action_sort.setVisible(false);
                action_save.setVisible(false);
            } else {
                action_sort.setVisible(!isSort);
                action_save.setVisible(isSort);
            }
        }
        if (mData == null || isStart || mData.status != InspectionStatus.FINISHED || isEdit || !canEdit) {
            edit.setVisible(false);
            action_share.setVisible(false);
        } else {
            edit.setVisible(true);
            action_share.setVisible(sharePermission);
        }
        if (mData == null || mData.device_info == null || mData.device_info.size() <= 0) {
            actionSearch.setVisible(false);
        } else {
            actionSearch.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Opens defect creation for this station. The result returns under
            // REQUEST_CODE_ADD_DEFECT_WITH_STATION and is merged into mData.defects in
            // onActivityResult.
            case R.id.action_add: {
                if (mData != null) {
                    DefectAddActivity.addDefectWithStation(this, RequestCodes.REQUEST_CODE_ADD_DEFECT_WITH_STATION, mData.station_name, mData.station);
                    return true;
                }
                break;
            }
            case R.id.action_menu_edit: {
                // Switches a finished record into edit mode in place, with no reload. Rebuilding
                // the menu hides edit and share, because isEdit is now true.
                isEdit = true;
                mView = new FinishInspectionEdit();
                mView.influteView(mData);
                item.setVisible(false);
                getActivity().invalidateOptionsMenu();
                return true;
            }
            case R.id.action_save: {
                // This item only confirms a device sort. It sends the overlay's order; on success
                // it closes the overlay, leaves sort mode, restores the title and reloads the
                // record so the new order is shown.
                if (sortView != null) {
                    final LoadingDialogView loadViewDialog = new LoadingDialogView.Builder(getContext())
                            .builderLoadingView(R.string.save_work);
                    presenter.updateDeviceOrder(getContext(), sortView.getData())
                            .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    loadViewDialog.dismissMsg(aBoolean ? R.string.save_success : R.string.save_fail);
                                    if (aBoolean) {
                                        sortView.setVisibility(View.GONE);
                                        isSort = false;
                                        sortView.resetMode();
                                        getActivity().invalidateOptionsMenu();
                                        ((InspectionStationRecordDetailsActivity) getActivity()).getSupportActionBar().setTitle(R.string.inspection_station_record);
                                        loadData(false);
                                    }
                                    order_save.setEnabled(true);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    order_save.setEnabled(true);
                                    loadViewDialog.dismissMsg(R.string.save_fail);
                                }
                            });
                    return true;
                }
                break;
            }
            case R.id.action_search:
                addSearchView(-1);
                return true;
            case R.id.action_share: {
                final LoadingDialogView loadView = new LoadingDialogView.Builder(getContext()).builderLoadingView(R.string.share_create_img);
                // Observable.just takes the bitmap of the whole scroll view right away on the
                // calling thread. Compressing and writing the file happen on the io scheduler, and
                // sharing happens back on the main thread. A file that does not exist is reported
                // as a failure and is not shared.
                Observable.just(ScreenShot.getBitmapByView(scroll_view))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(new Func1<Bitmap, File>() {
                            @Override
                            public File call(Bitmap bitmap) {
                                return ScreenShot.savePic(getContext(), ScreenShot.compressImage(bitmap));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<File>(mLogger) {
                            @Override
                            public void onNext(File o) {
                                if (!o.exists()) {
                                    loadView.dismissMsg(R.string.share_create_fail);
                                } else {
                                    loadView.dismissMsg(R.string.share_create_done);
                                    ShareUtil.sharePicture(o, getContext());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                loadView.dismissMsg(R.string.share_create_fail);
                            }
                        });
                return true;
            }
            case R.id.action_sort: {
                // Unsaved edits or a modified sort are saved first by clicking the save button
                // programmatically. Sorting then needs a network connection; without one the
                // method returns and sort mode does not start.
                if (isChanged() || sortView != null && sortView.isModed()) {
                    Toast.makeText(getContext(), getString(R.string.msg_change_save), Toast.LENGTH_LONG).show();
                    order_save.performClick();
                }
                if (!NetWorkUtils.IsNetWorkEnable(getContext())) {
                    //当前网络断开
                    Toast.makeText(getContext(), getContext().getString(R.string.net_is_abnormal), Toast.LENGTH_SHORT).show();
                    return true;
                }
                isSort = true;
                try {
                    // The overlay is added to frame_layout once and reused. Each entry refreshes
                    // its device list from mData.
                    if (sortView == null) {
                        final FrameLayout.LayoutParams layout_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        sortView = new LinearDeviceSort(getContext());
                        sortView.setOrientation(LinearLayout.VERTICAL);
                        sortView.setLayoutParams(layout_params);
                        frame_layout.addView(sortView);
                    }
                    sortView.setData(mData.device_info);
                    sortView.setVisibility(View.VISIBLE);
                    ((InspectionStationRecordDetailsActivity) getActivity()).getSupportActionBar().setTitle(R.string.inspection_record_sort);
                    // Starts 200 px above its final place and slides down into place over 500 ms.
                    sortView.setTranslationY(-200);
                    sortView.animate().translationY(0).setDuration(500).start();
                    getActivity().invalidateOptionsMenu();
                } catch (Exception e) {
                    mLogger.debug(e.getMessage());
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only when add or save had nothing to act on, because mData or sortView was null.
        // The item is then reported as not handled.
        return false;
    }


    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The LCE error view shows the throwable's localized message as it is.
        return e.getLocalizedMessage();

    }

    @Override
    public InspectionStationRecordDetailsPresenter createPresenter() {

        // The presenter comes from the hosting activity's dependency component, so this fragment
        // must be hosted by InspectionStationRecordDetailsActivity.
        return ((InspectionStationRecordDetailsActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void setData(InspectionStationRecordDetails data) {
        // Chooses the mode from data.status. Not-started and started records always become
        // editable. A finished record keeps the current isEdit, so the edit item or the IS_EDIT
        // extra decides between the editable and the read-only finished views.
        mData = data;
        switch (data.status) {
            case InspectionStatus.NOT_START:
                mView = new NotStartInspection();
                isEdit = true;
                break;
            case InspectionStatus.STARTED:
                mView = new Inspectting();
                isEdit = true;
                break;
            case InspectionStatus.FINISHED:
                mView = isEdit ? new FinishInspectionEdit() : new FinishInspection();
                break;
        }
        mView.influteView(data);
        influteView();

        // Watches layout changes to hide the footer while the window is covered from below and to
        // bring it back afterwards.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Layout callbacks can arrive after the fragment has left its activity; they are
                // ignored then.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                // The hidden height is the root view's height minus the bottom of the visible
                // frame. For example, a height of 1920 with r.bottom 1920 gives 0, so the footer
                // is shown again 100 ms later if isEdit is set. With r.bottom 1100 the hidden
                // height is 820, above 140, so the footer is hidden.
                int rootInvisibleHeight = mRootView.getRootView().getHeight() - r.bottom;
                mLogger.debug("rootInvisibleHeight《==》" + rootInvisibleHeight);
                if (rootInvisibleHeight <= 140) {
                    if (footer_layout != null) {
                        footer_layout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (footer_layout != null && isEdit) {
                                    footer_layout.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 100);
                    }
                } else {
                    if (footer_layout != null) {
                        footer_layout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }


    private void influteView() {
        // The station image is loaded only when a URL is present. The customer rows and phone info
        // are refreshed from the presenter. The defect row is enabled only when the defect id
        // string has non-blank content.
        if (!TextUtils.isEmpty(mData.imgurl)) {
            presenter.qiniuService().loadImage(mData.imgurl, imgStation);
        }
        mCustomerAdaper.notifyDataSetChanged();
        mCustomerAdaper.setHasPhone(presenter.getHasPhone(), presenter.getPhoneLength());
        setDefectView(mData.defects != null && mData.defects.trim().length() > 0);
    }

    private void setChceckIn(boolean check) {
        // The address falls back in this order: the record's own address, then the check-in
        // address, then the check-in station name, then an empty string. The flag decides whether
        // the row shows an arrow and accepts taps.
        TourCheckInDetails check_info = mData.check_info;
        String addr = "";
        if (!TextUtils.isEmpty(mData.addr)) {
            addr = mData.addr;
        } else if (check_info != null && !TextUtils.isEmpty(check_info.address)) {
            addr = check_info.address;
        } else if (check_info != null && !TextUtils.isEmpty(check_info.station_name)) {
            addr = check_info.station_name;
        }
        tvCheckin.setText(addr);
        tvCheckin.setShowArrow(check);
        tvCheckin.setEnabled(check);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Passes the launch intent and the current edit flag, so a reload after sorting keeps the
        // mode the user is in.
        presenter.loadData(pullToRefresh, getActivity().getIntent(), isEdit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    private CustomerInfoAdapter mCustomerAdaper;

    @Override
    public void notifyCustomer(List<InfoList> customerList) {

    }

    @Override
    public void addImageKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            photos.add(key);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSnackbar(int toast_cannot_retrieve_cropped_image) {
        Toast.makeText(getContext(),
                toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT)
                .show();
    }


    /**
     * Builds the end time from the chosen day plus the chosen hour and minute, with seconds set to
     * zero, in epoch seconds. An end earlier than start_date is rejected with a toast and mData is
     * left unchanged. For example, a start of 1000 and a chosen 900 is refused, while 1000 itself
     * is accepted.
     */
    class EndDatePicker implements SublimePickerFragment.Callback {

        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay,
                                            int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            Calendar startDate = selectedDate.getStartDate();
            startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 0);
            long endTime = startDate.getTimeInMillis() / 1000;
            if (endTime < mData.start_date) {
                Toast.makeText(getContext(), R.string.start_date_under_real_start_date, Toast.LENGTH_SHORT).show();
            } else {
                mData.end_date = endTime;
                tcEndTime.setVisibility(View.GONE);
                workTimeEnd.setVisibility(View.VISIBLE);
                workTimeEnd.setText(TimeUtils.timeFormat(endTime * 1000, "yyyy.MM.dd HH:mm:ss"));
            }
        }
    }

    /**
     * The pickers and their options are created on first use in the click handlers and reused
     * after that.
     */
    private StartDatePicker startDatePicker;
    private EndDatePicker endDatePicker;
    private SublimeOptions endOptions;
    private SublimeOptions startOptions;

    /**
     * Stores any chosen start time without checking it against end_date. Only the end picker
     * enforces the order between the two times.
     */
    class StartDatePicker implements SublimePickerFragment.Callback {

        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay,
                                            int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            Calendar startDate = selectedDate.getStartDate();
            startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            startDate.set(Calendar.MINUTE, minute);
            startDate.set(Calendar.SECOND, 0);
            long startTime = startDate.getTimeInMillis() / 1000;
            mData.start_date = startTime;
            tcStartTime.setVisibility(View.GONE);
            workTimeStart.setVisibility(View.VISIBLE);
            workTimeStart.setText(TimeUtils.timeFormat(startTime * 1000, "yyyy.MM.dd HH:mm:ss"));
        }
    }

    @Override
    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    public void showDeleteDialogDialog() {
        Rx.DeleteDialog(getActivity(), getString(R.string.record_lose));
    }

    /**
     * Controls the share menu item. setShare rebuilds the menu so a change shows at once.
     */
    private Boolean sharePermission = false;

    @Override
    public void setShare(Boolean sharePermission) {
        this.sharePermission = sharePermission;
        getActivity().invalidateOptionsMenu();
    }

    @OnClick({R.id.tc_start_time, R.id.work_time_start})
    void clickStartTimeView(View view) {
        if (startOptions == null) {
            startOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(3);
        }
        if (startDatePicker == null) {
            startDatePicker = new StartDatePicker();
        }
        Calendar calendar = Calendar.getInstance();
        if (mData.start_date > 0) {
            calendar.setTimeInMillis(mData.start_date * 1000);
        }
        startOptions.setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
                .setDateParams(calendar);
        SublimePickerFragment.show(getFragmentManager(), startOptions, startDatePicker);
    }

    @OnClick({R.id.tc_end_time, R.id.work_time_end})
    void clickEndTimeView(View view) {
        if (endOptions == null) {
            endOptions = new SublimeOptions()
                    .setIs24HourView(true)
                    .setCanPickDateRange(false)
                    .setDisplayOptions(3);
        }
        if (endDatePicker == null) {
            endDatePicker = new EndDatePicker();
        }
        Calendar calendar = Calendar.getInstance();
        if (mData.end_date > 0) {
            calendar.setTimeInMillis(mData.end_date * 1000);
        }
        endOptions.setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
                .setDateParams(calendar);
        SublimePickerFragment.show(getFragmentManager(), endOptions, endDatePicker);
    }

    /**
     * With defects present, the row shows the content of the first loaded defect, or a generic
     * "registered" label when no defect details were loaded. Without defects it shows the "none
     * registered" label and ignores taps.
     */
    public void setDefectView(boolean defectView) {
        tvDefectRecord.setShowArrow(defectView);
        tvDefectRecord.setEnabled(defectView);
        tvDefectRecord.setText(defectView ? ((mData.defect_info == null || mData.defect_info.isEmpty()) ? getString(R.string.alreay_register_defect) : mData.defect_info.get(0).getContent()) : getString(R.string.no_register_defect));
    }


    @Override
    public boolean onBackPressed() {
        try {
            if (mSearchView != null && mSearchView.getVisibility() == View.VISIBLE) {
                mSearchView.setVisibility(View.GONE);
                return true;
            }
            if (isSort && sortView != null) {
                if (sortView.isModed()) {
                    Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.dialog_had_change), getString(R.string.common_cancle), getString(R.string.sure))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        sortView.setVisibility(View.GONE);
                                        ((InspectionStationRecordDetailsActivity) getActivity()).getSupportActionBar().setTitle(R.string.inspection_station_record);
                                        isSort = false;
                                        sortView.resetMode();
                                        getActivity().invalidateOptionsMenu();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                }
                            });
                } else {
                    sortView.setVisibility(View.GONE);
                    ((InspectionStationRecordDetailsActivity) getActivity()).getSupportActionBar()
                            .setTitle(R.string.inspection_station_record);
                    isSort = false;
                    sortView.resetMode();
                    getActivity().invalidateOptionsMenu();
                }
                return true;
            } else if (!ConnectionDetector.isNetworkAvailable(getContext()) ||
                    isChanged()) {
                Rx.confirmationDialog(getChildFragmentManager(), getString(R.string.confirmation_it_edit))
                        .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    getActivity().finish();
                                }
                            }
                        });
                return true;
            }
            // A missing record is reported with status 0.
            onBackIntent(mData == null ? 0 : mData.status);
            return true;
        } catch (Exception e) {
            mLogger.debug(e);
        }
        return false;
    }

    /**
     * Takes a snapshot of the saved values into view tags. isChanged compares the current values
     * against these tags, so this must run after each successful save.
     */
    void initTagView() {
        workInfoEdit.setTag(mData.work_content == null ? "" : mData.work_content);
        lineGridPhone.setTag(mData.photos);
        tvExecuteUser.setTag(mData.proc_username);
        tvExecuteTeam.setTag(mData.proc_teamname);
        tvCheckin.setTag(mData.check_id);
        tvDefectRecord.setTag(mData.defects);
    }

    /**
     * The int constants match the values of mData.status. Each implementation fills (influteView),
     * shows or hides (visisbleView) and enables (enableView) the widgets for one mode.
     */
    interface InspectionStatus {
        int NOT_START = 0;
        int STARTED = 1;
        int FINISHED = 2;

        void influteView(InspectionStationRecordDetails data);

        void enableView();

        void visisbleView();
    }

    private OrderPhotosAdapter photoAdapter;

    /**
     * Creates a new adapter on each call; the add flag decides whether a trailing plus tile is
     * offered. Taps act only when the record is started or finished and editable with isStart off.
     * The plus tile opens the picker, and any photo opens the browser, whose result replaces the
     * list.
     */
    public void initGridImg(boolean add, IGridView iGridView) {
        photoAdapter = new OrderPhotosAdapter(add);
        iGridView.setAdapter(photoAdapter);
        iGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (mData.status != InspectionStatus.NOT_START && isEdit && canEdit && !isStart) {
                    // OrderPhotosAdapter tags the plus tile with "camera" and each photo tile with
                    // its key.
                    if ("camera".equals(view.getTag().toString())) {
                        startChooseCoverImage();
                    } else {
                        Intent intent = new Intent(getContext(), ImageDetailsActivity.class);
                        intent.putExtra("IMAGE_CURR_PAGE", position);
                        intent.putExtra("IMAGE_SHOW_DELETE", isEdit && canEdit && !isStart);
                        intent.putStringArrayListExtra("IMAGE_KEYS_LIST", photos);
                        startActivityForResult(intent, RequestCodes.IMAGE_BROWSING);
                    }
                }
            }
        });
    }

    public void initEditView() {
        // The grid starts without a plus tile; callers then call initGridImg again with add true,
        // which replaces this adapter.
        initGridImg(false, workPhotoGrid);
        if (!TextUtils.isEmpty(mData.work_content)) {
            workInfoEdit.setText(mData.work_content);
        }
        workInfoEdit.setTag(mData.work_content == null ? "" : mData.work_content);
        // photos is replaced only when the record has photo keys. An empty record leaves any keys
        // already in memory.
        if (!TextUtils.isEmpty(mData.photos)) {
            photos.clear();
            photos.addAll(Arrays.asList(mData.photos.split(",")));
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
        }
        lineGridPhone.setTag(mData.photos);
        // A stored start shows as formatted text. Without one, the live clock is shown instead.
        if (mData.start_date > 0) {
            tcStartTime.setVisibility(View.GONE);
            workTimeStart.setVisibility(View.VISIBLE);
            workTimeStart.setText(TimeUtils.timeFormat(mData.start_date * 1000, "yyyy.MM.dd HH:mm:ss"));
        } else {
            tcStartTime.setVisibility(View.VISIBLE);
            workTimeStart.setVisibility(View.GONE);
        }
        if (mData.end_date > 0) {
            workTimeEnd.setText(TimeUtils.timeFormat(mData.end_date * 1000, "yyyy.MM.dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mData.proc_username)) {
            tvExecuteUser.setText(mData.proc_username);
        }
        tvExecuteUser.setTag(mData.proc_username);

        if (!TextUtils.isEmpty(mData.proc_teamname)) {
            tvExecuteTeam.setText(mData.proc_teamname);
        }
        tvExecuteTeam.setTag(mData.proc_teamname);
        // Sets up document editing. The upload button opens a file chooser, whose CHOOSE_FILE
        // result goes back into DocView.onResultData.
        docView.initAdapter(this, presenter.qiniuService())
                .setTitle(getString(R.string.inspection_report))
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.dark));
        docView.setOnClickUpLoadListener(new DocView.ClickUploadListener() {
            @Override
            public void clikUploadView() {
                DocView.skipToChooseFile(InspectionStationRecordDetailsFragment.this);
            }
        });
        // The stored document names and URLs are turned into a list of Doc entries asynchronously,
        // and the result is shown when it arrives.
        DocView.dissuDoc(presenter.qiniuService(), mData.doc_url, mData.doc_name)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Doc>>(getClass()) {
            @Override
            public void onNext(List<Doc> data) {
                docView.setData(data);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
        // A null document name is stored as "", matching the "" default that isChanged uses for
        // the comparison.
        docView.setTag(mData.doc_name == null ? "" : mData.doc_name);
        tvCheckin.setTag(mData.check_id);
        tvDefectRecord.setTag(mData.defects);
    }


    public boolean isChanged() {
        if (mData == null) {
            return false;
        }
        //完成且不是编辑部状态先退出
        if (!isEdit && mData.status == InspectionStatus.FINISHED) {
            // A finished record viewed read-only cannot have edits.
            return false;
        }

        // Writes the current editor values into mData as a side effect before comparing, so mData
        // afterwards reflects the screen even when nothing is saved.
        mData.work_content = workInfoEdit.getText().toString();
        SparseArray<String> docString = DocView.getDocString(docView);
        mData.doc_name = docString.get(2, "");
        mData.doc_url = docString.get(1, "");
        mData.photos = TextUtils.join(",", photos);
        // Returns true when any field differs from its tag snapshot, or when the device list
        // reports a change. The check-in tag holds an int, so it is parsed back for the
        // comparison. Example: with a saved work_content of "abc" and the user's text "abcd", the
        // result is true.
        return !mData.doc_name.equals(docView.getTag()) ||
                mData.proc_teamname != null && !mData.proc_teamname.equals(tvExecuteTeam.getTag()) ||
                mData.proc_username != null && !mData.proc_username.equals(tvExecuteUser.getTag()) ||
                mData.photos != null && !mData.photos.equals(lineGridPhone.getTag()) ||
                mData.work_content != null && !mData.work_content.equals(workInfoEdit.getTag()) ||
                mData.check_id != Integer.parseInt(tvCheckin.getTag().toString()) ||
                mData.defects != null && !String.valueOf(mData.defects).equals(tvDefectRecord.getTag()) || expandleView.getHasChanged();
    }

    @OnClick(R.id.tv_execute_user)
    void clickExeUser(View view) {
        // Users can only be picked within a team, so a team must be chosen first.
        if (mData.proc_team <= 0 || TextUtils.isEmpty(mData.proc_teamname)) {
            Toast.makeText(getContext(), "请先选择执行团队", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), UserPickerActivity.class);
        intent.putExtra("USER_PICKER_MODEL", UserPickerActivity.USER_MULTIPLE_PICKER);
        intent.putExtra("HAS_LIST", presenter.getProcUsers());
        intent.putExtra("team", mData.proc_team);
        // 10036 is the request code that onActivityResult matches for the user-picker result. The
        // current user ids are passed so they arrive preselected.
        startActivityForResult(intent, 10036);
    }

    @OnClick(R.id.tv_execute_team)
    void changeTeam(View view) {
        // The team list comes from the presenter; the dialog is not offered when that list is
        // empty.
        if (presenter.teamListBean == null || presenter.teamListBean.size() == 0) {
            Toast.makeText(getContext(), "没有团队！", Toast.LENGTH_SHORT).show();
            return;
        }
        Rx.listDialog(getContext(), "团队列表", presenter.teamListBean)
                .subscribe(new SimpleSubscriber<DialogItem>(getClass()) {
                    @Override
                    public void onNext(DialogItem baseDialogItem) {
                        if (baseDialogItem != null) {
                            // Choosing a different team clears the selected users, because users
                            // are picked per team. Choosing the same team changes nothing.
                            if (baseDialogItem.id != mData.proc_team) {
                                mData.proc_team = (int) baseDialogItem.id;
                                tvExecuteTeam.setText(mData.proc_teamname = baseDialogItem.name);
                                mData.proc_user = "";
                                tvExecuteUser.setText(mData.proc_username = "");
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled pickers, check-ins and browsers leave the
        // state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.CHECK_IN) {
                //开始巡检
                final TourChecKInAdd checKInAdd = data.getParcelableExtra("check_in_add_data");
                // The check-in result carries the check-in data and an optional phone number. The
                // number decides whether an SMS-server call comes before the confirmation dialog.
                final String phone = data.getStringExtra("check_in_phone");

                presenter.startInspection(getActivity(), checKInAdd)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Integer>(getClass()) {
                            @Override
                            public void onNext(final Integer num) {
                                // The count is handled in three ways. Null shows the retry toast.
                                // A value above 1 counts as a successful start. Anything else
                                // shows the failure toast. Both failure paths enable the start
                                // button again. Example: 2 starts the inspection, and 1 fails.
                                if (num == null) {
                                    Toast.makeText(getContext(), "开始失败,请重试", Toast.LENGTH_SHORT)
                                            .show();
                                    order_start_btn.setEnabled(true);
                                } else if (num > 1) {
                                    // When the presenter has a station, the address is prefixed
                                    // with the station name in brackets.
                                    final String addrStr;
                                    if (presenter.station == null) {
                                        addrStr = presenter.addrStr;
                                    } else {
                                        addrStr = "【" + mData.station_name + "】" + presenter.addrStr;
                                    }
                                    if (phone.isEmpty()) {
                                        CheckInUtil.showCheckInDialog(getActivity(), addrStr, false,
                                                Calendar.getInstance().getTimeInMillis(), true, 0, false);
                                        // Either way, after the dialog the screen switches to the
                                        // in-progress strategy and refills from mData.
                                        order_start_btn.setText(R.string.start_inspection_station);
                                        mView = new Inspectting();
                                        mView.influteView(mData);
                                    } else {
                                        // The SMS-server call runs on the io scheduler. Its
                                        // boolean result is passed into the check-in dialog, and
                                        // the mode switch waits until it arrives.
                                        presenter.getSimsServer(phone, addrStr)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                    @Override
                                                    public void onNext(Boolean stateMsg) {
                                                        CheckInUtil.showCheckInDialog(getActivity(), addrStr, stateMsg,
                                                                Calendar.getInstance().getTimeInMillis(), true, 0, !phone.isEmpty());
                                                        order_start_btn.setText(R.string.start_inspection_station);
                                                        mView = new Inspectting();
                                                        mView.influteView(mData);
                                                    }
                                                });
                                    }
                                } else {
                                    Toast.makeText(getContext(), R.string.start_inspection_station_record_failed, Toast.LENGTH_SHORT).show();
                                    order_start_btn.setEnabled(true);
                                }
                                // Any non-null result, including a failed count, scrolls back to
                                // the top.
                                if (num != null) {
                                    scroll_view.fullScroll(ScrollView.FOCUS_UP);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                order_start_btn.setEnabled(true);
                            }
                        });
            } else if (requestCode == 10036) {
                //人员选择
                List<SysUser> sysUser = data.getParcelableArrayListExtra("member_list_bean");
                // An empty selection keeps the previous users.
                if (sysUser == null || sysUser.size() == 0) {
                    return;
                }
                // Joins the ids and names with commas and no trailing comma. For example, users
                // (7, A) and (9, B) give "7,9" and "A,B".
                String users = "";
                String usernames = "";
                for (int i = 0; i < sysUser.size(); i++) {
                    if (i == (sysUser.size() - 1)) {
                        users = users + sysUser.get(i).id;
                        usernames = usernames + sysUser.get(i).name;
                    } else {
                        users = users + sysUser.get(i).id + ",";
                        usernames = usernames + sysUser.get(i).name + ",";
                    }
                }
                mData.proc_user = users;
                tvExecuteUser.setText(mData.proc_username = usernames);
            } else if (requestCode == RequestCodes.IMAGE_REQUEST_CODE) {
                //裁剪完成
                if (data != null) {
                    // The cropped image is compressed into a file before the presenter processes
                    // it. Errors from processing are logged and then ignored.
                    FileUtils.compressFile(data, getActivity()).subscribe(new SimpleSubscriber<File>(getClass()) {
                        @Override
                        public void onNext(File file) {
                            try {
                                presenter.handleCropResult(getChildFragmentManager(), file);
                            } catch (Exception e) {
                                mLogger.debug(e);
                            }
                        }
                    });
                }
            } else if (requestCode == RequestCodes.REQUEST_CODE_ADD_DEFECT_WITH_STATION) {
                // A missing defect_id extra becomes -1.
                long id = data.getLongExtra("defect_id", -1);
                if (mData != null) {
                    // A null defects string becomes empty, so the id is stored on its own.
                    // trim() before split keeps surrounding spaces out of the duplicate check.
                    mData.defects = mData.defects == null ? "" : mData.defects;
                    if (TextUtils.isEmpty(mData.defects)) {
                        mData.defects = String.valueOf(id);
                    } else {
                        // Adds the id only if it is not already in the list. For example, "3,5"
                        // with id 5 stays "3,5", while id 8 gives "3,5,8".
                        List<String> defectIds = Arrays.asList(mData.defects.trim().split(","));
                        if (!defectIds.contains(String.valueOf(id))) {
                            mData.defects = mData.defects + "," + id;
                        }
                    }
                    // Saves right away so the new defect link is stored. The defect row switches
                    // to "registered" whether or not the save succeeds.
                    setSaveData();
                    presenter.saveData()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        initTagView();
                                        expandleView.setHasChanged(false);
                                        if (sortView != null) {
                                            sortView.resetMode();
                                        }
                                    }
                                    Toast.makeText(getContext(), aBoolean == null || !aBoolean ? R.string.save_fail : R.string.save_success, Toast.LENGTH_SHORT)
                                            .show();
                                    tvDefectRecord.setShowArrow(true);
                                    tvDefectRecord.setEnabled(true);
                                    tvDefectRecord.setText(R.string.alreay_register_defect);
                                }
                            });
                }
            } else if (requestCode == RequestCodes.CHOOSE_FILE) {
                // Delegates the chosen file to DocView, which handles upload and display.
                DocView.onResultData(requestCode, data, presenter.qiniuService(), this, docView);
            } else if (requestCode == RequestCodes.IMAGE_BROWSING && resultCode == Activity.RESULT_OK) {
                // The browser returns the final list of keys after any deletions. It replaces
                // photos entirely.
                final List<String> keys = data.getStringArrayListExtra("IMAGE_FINAL_KEYS_LIST");
                if (photos != null) {
                    photos.clear();
                    photos.addAll(keys);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    private void startChooseCoverImage() {
        // Needs both the storage permission and an app that can take photos. Otherwise it shows a
        // no-camera toast or does nothing if the permission is refused.
        RxPermissions.getInstance(getContext())
                .request("android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Ensure that there's a camera activity to handle the intent
                            if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                // The multi-select limit is what remains of 28. For example, with
                                // 25 photos the user can pick 3 more.
                                ImageConfig imageConfig = new ImageConfig.Builder(new PicassoLoader())
                                        // 标题的背景颜色
                                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                        // 提交按钮字体的颜色
                                        .titleSubmitTextColor(getResources().getColor(R.color.colorPrimary))
                                        // 标题颜色
                                        .titleTextColor(getResources().getColor(R.color.white))
                                        // 开启多选
                                        .mutiSelect()
                                        .mutiSelectMaxSize(28 - photos.size())
                                        .showCamera()
                                        .build();
                                ImageSelector.open(InspectionStationRecordDetailsFragment.this, imageConfig);   // 开启图片选择器
                            } else {
                                Toast.makeText(getContext(), R.string.msg_no_camera,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the photo keys plus an optional trailing plus tile. Once 28 photos exist, the plus
     * tile is dropped.
     */
    class OrderPhotosAdapter extends BaseAdapter {
        public static final int INT_MAX = 28;
        private LayoutInflater mLayoutInflater;
        private boolean add = false;

        public OrderPhotosAdapter(boolean add) {
            this.add = add;
            this.mLayoutInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            // Example: 5 photos with add true gives 6 cells, the last being the plus tile. With
            // add false it gives 5. With 28 photos it gives 28 either way.
            return photos.size() != INT_MAX ? (add ? photos.size() + 1 : photos.size()) : INT_MAX;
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
            // Inflates a new cell on every call, without reusing convertView.
            View inflate = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false);
            ViewHolder holder = new ViewHolder(inflate);
            // The position just past the last photo is the plus tile. Its "camera" tag is what the
            // grid click listener checks.
            if (position == photos.size()) {  //加号
                holder.photo_image.setTag("camera");
                holder.photo_image.setBackgroundResource(R.drawable.add_pic);
                if (position == INT_MAX) {
                    holder.photo_image.setVisibility(View.GONE);
                } else {
                    holder.photo_image.setVisibility(add ? View.VISIBLE : View.GONE);
                }
            } else {
                holder.photo_image.setTag(photos.get(position));
                final String fileKey = photos.get(position);
                if (!TextUtils.isEmpty(fileKey)) {
                    final ViewHolder finalHolder = holder;
                    // Loads a 200×200 thumbnail from the key, with gray shown while loading and on
                    // failure.
                    presenter.qiniuService().loadImage(fileKey, finalHolder.photo_image, 200, 200, R.color.gray, R.color.gray);
                }
            }
            return inflate;
        }


        class ViewHolder {

            ImageView photo_image;

            ViewHolder(View itemView) {
                photo_image = (ImageView) itemView.findViewById(R.id.photo_image);
                itemView.setTag(this);
            }
        }
    }


    /**
     * Each device button opens the search panel prefiltered by a device-type value.
     * RecordSearchView.getDisplayValue turns that value into search text.
     */
    @OnClick(R.id.device_breaker)
    void clickBreaker(View view) {
        addSearchView(RecordSearchView.DeviceType.BREAKER.getValue());
    }

    @OnClick(R.id.device_voltage)
    void clickVoltage(View view) {
        addSearchView(RecordSearchView.DeviceType.VOLTAGE.getValue());
    }

    @OnClick(R.id.device_ana)
    void clickDeviceANA(View view) {
        addSearchView(500);
    }

    @OnClick(R.id.device_acc)
    void clickDeviceACC(View view) {
        addSearchView(502);
    }

    @OnClick(R.id.device_dig)
    void clickDeviceDIG(View view) {
        addSearchView(501);
    }

    @OnClick(R.id.device_other)
    void clickOther(View view) {
        addSearchView(RecordSearchView.DeviceType.OTHER.getValue());
    }

    @OnClick(R.id.iv_fold)
    void clickIvFold(View view) {
        ivFold.setSelected(!ivFold.isSelected());
        if (ivFold.isSelected()) {
            expandleView.groupAll();
        } else {
            expandleView.expandleAll();
        }
    }

    /**
     * The in-progress mode. Visibility is set first, then initEditView fills the fields, then
     * enabling is applied, so the stored start time and the photo grid with its plus tile are what
     * end up shown.
     */
    class Inspectting implements InspectionStatus {
        @Override
        public void influteView(InspectionStationRecordDetails data) {
            visisbleView();
            initEditView();
            enableView();
            initMeasIdView(canEdit);
            initGridImg(true, workPhotoGrid);
            setChceckIn(mData.check_id > 0);
        }

        @Override
        public void enableView() {
            // Once started, the start button and the start time are locked. The remaining fields
            // follow isEdit, canEdit and !isStart.
            order_start_btn.setEnabled(false);
            workTimeStart.setEnabled(false);
            linear_proc_user.setVisibility(View.VISIBLE);
            canEditView(isEdit && canEdit && !isStart);
        }

        @Override
        public void visisbleView() {
            // The menu is rebuilt because its items depend on the status just applied.
            getActivity().invalidateOptionsMenu();
            if (isEdit && canEdit && !isStart) {
                footer_layout.setVisibility(View.VISIBLE);
                order_delete.setVisibility(View.GONE);
                order_start_btn.setVisibility(View.GONE);
            } else {
                order_delete.setVisibility(View.GONE);
                order_start_btn.setVisibility(View.VISIBLE);
                order_start_btn.setText(R.string.start_inspection_station);
                footer_layout.setVisibility(View.GONE);
            }
            linear_finish.setVisibility(View.GONE);
            order_end_btn.setVisibility(View.VISIBLE);
            order_save.setVisibility(View.VISIBLE);
            tcStartTime.setVisibility(View.GONE);
            workTimeStart.setVisibility(View.VISIBLE);
            tcEndTime.setVisibility(View.VISIBLE);
            workTimeEnd.setVisibility(View.GONE);
            tvDefectRecord.setVisibility(View.VISIBLE);
        }

        private void canEditView(boolean canEdit) {
            order_end_btn.setEnabled(canEdit);
            tcEndTime.setEnabled(canEdit);
            workTimeEnd.setEnabled(canEdit);
            workInfoEdit.setEnabled(canEdit);
            order_save.setEnabled(canEdit);

            tvExecuteTeam.setEnabled(canEdit);
            tvExecuteTeam.setShowArrow(canEdit);
            tvExecuteUser.setEnabled(canEdit);
            tvExecuteUser.setShowArrow(canEdit);
            docView.setEdit(canEdit);
        }
    }


    /**
     * The not-started mode. Only the start controls, team and user can change, and only when
     * editable and the CAN_CHANGE extra, which defaults to true, allows it.
     */
    class NotStartInspection implements InspectionStatus {

        @Override
        public void enableView() {
            if (isEdit && canEdit && !isStart && getActivity().getIntent().getBooleanExtra("CAN_CHANGE"
                    , true)) {
                order_start_btn.setEnabled(true);
                tcStartTime.setEnabled(true);
                setExeTeanUserEnable(true);
            } else {
                order_start_btn.setEnabled(false);
                tcStartTime.setEnabled(false);
                setExeTeanUserEnable(false);
            }
            tcEndTime.setEnabled(false);
            workTimeEnd.setEnabled(false);
            workTimeStart.setEnabled(true);
            // Work content and end time stay locked until the inspection starts. The device list
            // is also shown read-only.
            workInfoEdit.setEnabled(false);
        }

        @Override
        public void influteView(InspectionStationRecordDetails data) {
            visisbleView();
            initEditView();
            enableView();
            initMeasIdView(false);
            initGridImg(true, workPhotoGrid);
            setChceckIn(mData.check_id > 0);
        }

        private void setExeTeanUserEnable(boolean enable) {
            tvExecuteTeam.setEnabled(enable);
            tvExecuteTeam.setShowArrow(enable);
            tvExecuteUser.setEnabled(enable);
            tvExecuteUser.setShowArrow(enable);
        }

        @Override
        public void visisbleView() {
            getActivity().invalidateOptionsMenu();
            if (isEdit && canEdit && !isStart) {
                footer_layout.setVisibility(View.VISIBLE);
            } else {
                footer_layout.setVisibility(View.GONE);
            }
            linear_proc_user.setVisibility(View.VISIBLE);
            linear_finish.setVisibility(View.GONE);
            order_delete.setVisibility(View.GONE);
            order_start_btn.setVisibility(View.VISIBLE);
            order_save.setVisibility(View.GONE);
            order_end_btn.setVisibility(View.VISIBLE);
            tcStartTime.setVisibility(View.VISIBLE);
            workTimeStart.setVisibility(View.GONE);
            tcEndTime.setVisibility(View.INVISIBLE);
            workTimeEnd.setVisibility(View.GONE);
            workTimeStart.setVisibility(View.GONE);
        }
    }

    /**
     * Edit mode for a finished record. Save and delete are offered, the finish button is hidden,
     * and both times are locked.
     */
    class FinishInspectionEdit implements InspectionStatus {

        @Override
        public void enableView() {
            linear_proc_user.setVisibility(View.VISIBLE);
            order_delete.setEnabled(true);
            order_save.setEnabled(true);
            workTimeEnd.setEnabled(false);
            workTimeStart.setEnabled(false);
            canEditView(isEdit && canEdit && !isStart);
        }

        @Override
        public void influteView(InspectionStationRecordDetails data) {
            visisbleView();
            initEditView();
            enableView();
            initMeasIdView(canEdit);
            initGridImg(true, workPhotoGrid);
            setChceckIn(mData.check_id > 0);
        }

        @Override
        public void visisbleView() {
            getActivity().invalidateOptionsMenu();
            if (isEdit && canEdit && !isStart) {
                footer_layout.setVisibility(View.VISIBLE);
                order_delete.setVisibility(View.VISIBLE);
                order_start_btn.setVisibility(View.GONE);
            } else {
                order_delete.setVisibility(View.GONE);
                order_start_btn.setVisibility(View.VISIBLE);
                order_start_btn.setText(R.string.start_inspection_station);
                footer_layout.setVisibility(View.GONE);
            }
            linear_finish.setVisibility(View.GONE);
            liner_edit.setVisibility(View.VISIBLE);
            order_end_btn.setVisibility(View.GONE);
            order_save.setVisibility(View.VISIBLE);
            tcStartTime.setVisibility(View.GONE);
            workTimeStart.setVisibility(View.VISIBLE);
            tcEndTime.setVisibility(View.GONE);
            workTimeEnd.setVisibility(View.VISIBLE);
            tv_defect_record_title.setVisibility(View.GONE);
            listDefect.setVisibility(View.GONE);
            tv_check_record_title.setVisibility(View.GONE);
            itemCheck.setVisibility(View.GONE);

            tvCheckin.setVisibility(View.VISIBLE);
            tvDefectRecord.setVisibility(View.VISIBLE);


        }

        /**
         * Locks or unlocks only the text, team, user and document fields. Save and delete are
         * always enabled by enableView.
         */
        public void canEditView(boolean canEdit) {
            workInfoEdit.setEnabled(canEdit);
            tvExecuteTeam.setEnabled(canEdit);
            tvExecuteTeam.setShowArrow(canEdit);
            tvExecuteUser.setEnabled(canEdit);
            tvExecuteUser.setShowArrow(canEdit);
            docView.setEdit(canEdit);
        }
    }

    /**
     * The read-only finished view. It builds the disposal list, the documents, the photos, the
     * check-in and the defects for display, and enables nothing.
     */
    class FinishInspection implements InspectionStatus {

        @Override
        public void enableView() {

        }

        @Override
        public void influteView(InspectionStationRecordDetails data) {
            visisbleView();
            initMeasIdView(false);
            list_order_dispose.setAdapter(finishAdapter = new CommonAdapter<InfoList>(getActivity(), R.layout.fragment_inspection_station_record_customer, presenter.disposeInfo) {
                @Override
                protected void convert(ViewHolder viewHolder, final InfoList item, int position) {
                    viewHolder.setLinkPhoneText(R.id.text, item.desc);
                    viewHolder.setText(R.id.tv_property_name, item.title);
                    // Only the row at PHONETAG, and only when there are more rows than that, can
                    // turn blue and tappable. Tapping it goes through a user list, then a
                    // confirmation, then the CALL_PHONE permission, and only then places the call.
                    if (presenter.disposeInfo.size() > PHONETAG && position == PHONETAG) {
                        if (presenter.procUserInfo.size() > 0) {
                            viewHolder.setTextColor(R.id.text, ContextCompat.getColor(getContext(), R.color.colorPrimary));
                            viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Rx.listDialog(getContext(), "拨打电话列表", presenter.procUserInfo)
                                            .subscribe(new SimpleSubscriber<DialogItem>(FinishInspection.this.getClass()) {
                                                @Override
                                                public void onNext(final DialogItem baseDialogItem) {
                                                    final UserPhoneDialog procUser = (UserPhoneDialog) baseDialogItem;
                                                    Rx.confirmationDialog(getChildFragmentManager(), String.format(Locale.US, "%s : %s", procUser.name, procUser.phone), "取消", "直接拨打？")
                                                            .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                                @Override
                                                                public void onNext(Boolean aBoolean) {
                                                                    if (aBoolean) {
                                                                        // The number is put straight into a tel: URI for
                                                                        // ACTION_CALL, which dials without a further dialer
                                                                        // step once the permission is granted.
                                                                        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + procUser.phone));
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
            // The photo grid has no plus tile here. The photo and document sections are hidden
            // when the record has no photo keys or no document URL.
            DocView.setDoc(getActivity(), presenter.qiniuService(), mData.doc_name, mData.doc_url, doc_layout_finish);
            initGridImg(false, work_photo);
            if (!TextUtils.isEmpty(mData.photos)) {
                ll_grid.setVisibility(View.VISIBLE);
                photos.clear();
                photos.addAll(Arrays.asList(mData.photos.split(",")));
                photoAdapter.notifyDataSetChanged();
            } else {
                ll_grid.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(mData.doc_url)) {
                ll_doc_layout_finish.setVisibility(View.GONE);
            } else {
                ll_doc_layout_finish.setVisibility(View.VISIBLE);
            }
            setChceckIn(mData.check_id > 0);
        }

        @Override
        public void visisbleView() {
            getActivity().invalidateOptionsMenu();
            linear_proc_user.setVisibility(View.GONE);
            footer_layout.setVisibility(View.GONE);
            linear_finish.setVisibility(View.VISIBLE);
            liner_edit.setVisibility(View.GONE);
            tvCheckin.setVisibility(View.GONE);
            tvDefectRecord.setVisibility(View.GONE);

            if (mData != null) {
                // The user component must be injected into the check-in item and the defect list
                // before they receive data.
                InspectionStationRecordDetailsActivity activity = (InspectionStationRecordDetailsActivity) getActivity();
                UserComponent userComponent = activity.getUserComponent();
                itemCheck.injectView(userComponent);
                listDefect.injectView(userComponent);
                itemCheck.setData(getActivity(), mData.check_info);
                tv_check_record_title.setVisibility(View.VISIBLE);
                itemCheck.setVisibility(View.VISIBLE);
                listDefect.setData(mData.defect_info);
                // The defect section appears only when at least one defect record came with the
                // data.
                if (mData.defect_info.size() > 0) {
                    tv_defect_record_title.setVisibility(View.VISIBLE);
                    listDefect.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private CommonAdapter<InfoList> finishAdapter;

    /**
     * The device list is editable only when isEdit and the caller's flag are both true. The search
     * bar is hidden when the record has no devices.
     */
    private void initMeasIdView(boolean canEdit) {
        expandleView.setData(mData.workspace, mData.device_info, isEdit && canEdit, mData.status == InspectionStatus.FINISHED);
        if (mData.device_info == null || mData.device_info.size() <= 0) {
            linearSearch.setVisibility(View.GONE);
        } else {
            linearSearch.setVisibility(View.VISIBLE);
        }
    }
}
