/*
 * Shows the details of one station's electrical test: a property list, a history of test records
 * with their work orders, a status image, and a footer with create-work-order or dispose actions.
 * onViewCreated reads the station record and a no-dispose flag from the host activity's intent
 * into the presenter's Container, builds both lists over Container lists, and asks the presenter
 * to load. setData then refreshes the lists and chooses which footer buttons show. Editing the
 * test period, creating or disposing a work order, and opening a work order's details all go
 * through presenter calls or other screens, and their results reload the details. On back press
 * the changed record is returned only when Container.hasChange is set.
 */
package com.jalnolin.application.electricaltest.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.main.v2.events.detail.TempBean;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsActivity;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.ElecTestRecord;
import com.jalnolin.common.model.ElectricalTestRemindGroup;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;

public class ElectricalTestDetailsFragment extends MvpLceFragment<FrameLayout,
        Container, ElectricalTestDetailsView, ElectricalTestDetailsPresenter> implements
        ElectricalTestDetailsView, BaseActivity.BackPressedCallback{

    /**
     * Intent keys and values shared with the opening activity and the screens started here;
     * COME_FROM carries one of the COME_FROM_* values, and onClickWorkOrder checks it for
     * COME_FROM_WORKORDER_DETAILS.
     */
    public static final String WORK_ORDER = "work_order";
    public static final String COME_FROM = "come_from";
    public static final String COME_FROM_WORKORDERBUILDER = "come_from_workorderbuilder";
    public static final String ELECTRICALTEST_DATA = "electricaltest_data";
    public static final String CHANGE_ELECTRICALTEST_DATA = "_change_electricaltest_data";
    public static final String HAS_CHANGED= "has_changed";
    public static final String NOT_CAN_DISPOSE= "not_can_dispose";
    public static final String COME_FROM_WORKORDER_DETAILS= "come_from_workorder_dispose";
    /**
     * Passed to every SimpleSubscriber below, so errors from dialogs, permission requests and
     * uploads go to this logger.
     */
    private final Logger mLogger = Logger.getLogger(ElectricalTestDetailsFragment.class);
    @BindView(R.id.station_name)
    TextView stationName;
    @BindView(R.id.tv_detele)
    TextView tvDetele;
    @BindView(R.id.lv_info)
    FullListView lvInfo;
    @BindView(R.id.lv_defecthistory)
    ProcessListView lvHistory;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_create_work_order)
    TextView tvCreateWorkOrder;
    @BindView(R.id.tv_dispose)
    TextView tvDispose;
    @BindView(R.id.linear_layout_foot)
    LinearLayout linearLayoutFoot;
    @BindView(R.id.linear_foot)
    LinearLayout linearFoot;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Adapter over mContainer.strinfo, kept so that upLoadData and setData can redraw the property
     * rows after the Container's data changes.
     */
    private CommonAdapter<TempBean> commonAdapter;
    private ForegroundColorSpan redSpan;
    /**
     * The presenter's own Container; both lists wrap its collections by reference, so it must be
     * set before initView runs.
     */
    private Container mContainer;
    private List<DefectCommBean> dialogList;
    private boolean HAS_CHANGE = true;

    /**
     * Takes no arguments, because the fragment reads its data from the host activity's intent and
     * not from a Bundle.
     */
    public static Fragment newInstance() {
        return new ElectricalTestDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field and @OnClick handler from this view; each
        // of those ids must exist in the layout, or binding fails.
        View view = inflater.inflate(R.layout.fragment_electrical_test_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment at all.
        setHasOptionsMenu(true);
        // errorView comes from the LCE base class and starts hidden here.
        errorView.setVisibility(View.GONE);
        // The intent values are written into the presenter's Container, so both sides read the
        // same station record and flag; a missing NOT_CAN_DISPOSE extra counts as false.
        mContainer = presenter.getContainer();
        mContainer.mStationElectricalTest = getActivity().getIntent().getParcelableExtra(ELECTRICALTEST_DATA);
        mContainer.notCanDispose = getActivity().getIntent().getBooleanExtra(NOT_CAN_DISPOSE,false);
        // One shared primary-colour span, created once here and reused by the highlighted rows in
        // initView.
        redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        initView();
        // The first load passes pullToRefresh as true to the presenter.
        loadData(true);
    }

    /**
     * Builds the property adapter and the history list once; both read Container lists directly,
     * so later changes show only after notifyDataSetChanged is called.
     */
    private void initView() {
        lvInfo.setAdapter(commonAdapter = new CommonAdapter<TempBean>(getActivity(), R.layout.defect_up_list_items, mContainer.strinfo) {
            @Override
            protected void convert(ViewHolder viewHolder, final TempBean item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.name);
                SpannableStringBuilder sp = new SpannableStringBuilder(item.content);
                if (2 == position && mContainer.canEditTestPeriod) {
                    sp.setSpan(redSpan, 0, item.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The true flag makes the size 15 density-independent pixels instead of raw
                    // pixels.
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
                    sp.setSpan(sizeSpan, 0, item.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.setTextSpannable(R.id.text, sp);
                    viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPirod();
                        }
                    });
                } else if (3 == position) {
                    //有电话号码时可点击弹出操作列表
                    if (item.content.length() > 0) {
                        if (!TextUtils.isEmpty(item.remark)) {
                            sp.setSpan(redSpan, 0, item.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
                            sp.setSpan(sizeSpan, 0, item.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            viewHolder.setTextSpannable(R.id.text, sp);
                            viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The ids 0, 1 and 2 set here are the cases of the switch
                                    // below; the call entry dials item.remark, while copy and
                                    // share use item.content.
                                    List<DefectCommBean> dialogList = new ArrayList<>();
                                    dialogList.add(new DefectCommBean(0, "拨打电话  " + item.remark));
                                    dialogList.add(new DefectCommBean(1, "复制到粘贴板"));
                                    dialogList.add(new DefectCommBean(2, "分享联系人"));
                                    // Choices are handled on the main thread, where the toasts and
                                    // activity starts below run.
                                    Rx.listDialog(getContext(), "操作列表", dialogList).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                                        @Override
                                        public void onNext(DialogItem defectCommBean) {
                                            switch ((int) defectCommBean.id) {
                                                case 0:
                                                    // ACTION_CALL dials at once without the dialer
                                                    // screen, so the call-phone permission is asked for
                                                    // first.
                                                    final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.remark));
                                                    // If the permission is refused, nothing happens,
                                                    // because the call intent is started only on a true
                                                    // grant.
                                                    RxPermissions.getInstance(getContext()).request("android.permission.CALL_PHONE").subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                                        @Override
                                                        public void onNext(Boolean granted) {
                                                            if (granted) {
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    });
                                                    break;
                                                case 1:
                                                    // Only item.content goes to the clipboard, while the
                                                    // toast text also shows the trimmed remark.
                                                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                                    //创建ClipData对象
                                                    ClipData clipData = ClipData.newPlainText("手机号", item.content);
                                                    //添加ClipData对象到剪切板中
                                                    cm.setPrimaryClip(clipData);
                                                    Toast.makeText(getContext(), "已复制  " + item.content + "  " + item.remark.trim() + "  到粘贴板", Toast.LENGTH_SHORT).show();
                                                    break;
                                                case 2:
                                                    Intent share = new Intent(Intent.ACTION_SEND);
                                                    share.setType("text/plain");
                                                    share.putExtra(Intent.EXTRA_SUBJECT, "Share");
                                                    share.putExtra(Intent.EXTRA_TEXT, item.content);
                                                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    // createChooser shows the system app picker with the
                                                    // same label instead of sending straight to a
                                                    // default app.
                                                    startActivity(Intent.createChooser(share, "分享联系人"));
                                                    break;

                                            }
                                        }
                                    });
                                }
                            });
                        }
                        else{
                            viewHolder.setTextSpannable(R.id.text, sp);
                        }
                    }
                }
                else{
                    viewHolder.setTextSpannable(R.id.text, sp);
                }
            }
        });
        // The history list is built over Container.hisList with this fragment as owner; build
        // attaches it to lvHistory, and setData later only asks it to redraw.
        new ProcessListView.Builder<ElecTestRecord>(this)
                .setShowArrowOrder(true)
                .setData(presenter.getContainer().hisList)
                .setOnClickWorkOrderListener(new ProcessListView.OnClickWorkOrderListener<ElecTestRecord>() {
                    @Override
                    public void onClickWorkOrder(ElecTestRecord item) {

                        Intent intent = getActivity().getIntent();
                        if (intent != null && COME_FROM_WORKORDER_DETAILS.equals(intent.getStringExtra(COME_FROM)) && item.work_order == intent.getLongExtra("id",-1)){//如果工单详情调起此界面，再传回工单此界面直接finish回到工单界面
                            getActivity().finish();
                        }else {
                            // Otherwise a new details screen opens with the ELECTEST task type and
                            // COME_FROM_WORKORDER_DETAILS, and its result comes back under
                            // REQUEST_CODE_WORKORDER_DETAILS.
                            Intent intentDetails = new Intent(getActivity(), WorkOrderDetatilsActivity.class);
                            // Put as a long so it matches the getLongExtra("id", -1) read in the
                            // check above.
                            intentDetails.putExtra("id", (long)item.work_order);
                            intentDetails.putExtra("task_type", WorkOrder.TaskType.ELECTEST);//从电力界面来的，type=5
                            intentDetails.putExtra(COME_FROM,COME_FROM_WORKORDER_DETAILS);
                            startActivityForResult(intentDetails,RequestCodes.REQUEST_CODE_WORKORDER_DETAILS);
                        }

                    }
                })
                .build(lvHistory);
    }

    //设置电试周期
    private void dialogPirod() {
        // The dialog starts empty. Null or empty input is ignored without a message, and input
        // that Utils.isPositiveInteger rejects gets a toast. A valid entry such as "30" reaches
        // upLoadData as 30.
        Rx.inputDialog(getChildFragmentManager(), getString(R.string.electest_cycle), "", getString(R.string.please_input_number_integer)).subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(String s) {
                if (s != null && s.length() > 0) {
                    if (Utils.isPositiveInteger(s)) {
                        upLoadData(Integer.valueOf(s));
                    }
                    else {
                        Toast.makeText(getContext(),"请输入有效的电试周期",Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }

    /**
     * On a true result, the new period is written into the station record and computeItemDate
     * recalculates it. The status image and the create button colour are then reset, and
     * presenter.tissueBaseInfo runs before notifyDataSetChanged so the property rows redraw
     * afterwards. hasChange makes onBackPressed return the record. A false result only shows a
     * failure toast.
     */
    private void upLoadData(final int period){
        presenter.upLoadData(period).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    mContainer.hasChange = true;
                    mContainer.mStationElectricalTest.electtest_period = period;
                    mContainer.mStationElectricalTest.computeItemDate();
                    //设置左上角chard
                    ElectricalTestRemindGroup.GroupType groupType = ElectricalTestRemindGroup.getGroupType(mContainer.mStationElectricalTest);
                    imgStatus.setBackground(StationElectricalTest.getPictureStaus(groupType, getContext()));
                    tvCreateWorkOrder.setBackground(ElectricalTestRemindGroup.getGroupColorDrable(ElectricalTestRemindGroup.getGroupType(mContainer.mStationElectricalTest),getContext()));
                    presenter.tissueBaseInfo();
                    commonAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(),R.string.save_success,Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getActivity(),R.string.save_fail,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes items added by super or the activity, so this screen shows no
        // options items of its own.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_report shows a one-line no-permission dialog; tapping the line does nothing, and
        // the confirm button only dismisses the dialog.
        if (item.getItemId() == R.id.action_report) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setItems(new String[]{getString(R.string.common_no_permission)}, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The LCE error text is the throwable's localized message, which Throwable may return as
        // null.
        return e.getLocalizedMessage();
    }

    @Override
    public ElectricalTestDetailsPresenter createPresenter() {
        // The presenter comes from the host's component, so any host other than
        // ElectricalTestDetailsActivity fails this cast.
        return ((ElectricalTestDetailsActivity) getActivity()).getComponent().presenter();
    }

    @Override
    public void setData(Container data) {
        // The data argument is not read; all values come from mContainer, and the empty-history
        // text shows only when hisList is empty.
        if(mContainer.hisList.size()>0) {
            tv_empty.setVisibility(View.GONE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
        }
        stationName.setText(mContainer.mStationElectricalTest.name);
        commonAdapter.notifyDataSetChanged();
        lvHistory.notifyDataSetChanged();
        // The footer shows only when work orders may be created and NOT_CAN_DISPOSE was not set.
        // With no work order, or one whose status is 3, the create button shows. Otherwise the
        // dispose button shows if canVisible allows it, and the whole inner footer layout is
        // hidden if it does not.
        if(mContainer.canCreateWorkOrder && !mContainer.notCanDispose){
            linearFoot.setVisibility(View.VISIBLE);
            if (mContainer.elecTestInfo.work_order == null || mContainer.elecTestInfo.work_order.status == 3) {
                tvCreateWorkOrder.setVisibility(View.VISIBLE);
                tvDispose.setVisibility(View.GONE);
            }else if (!canVisible()){
                linearLayoutFoot.setVisibility(View.GONE);
            }else{
                tvDispose.setVisibility(View.VISIBLE);
                tvCreateWorkOrder.setVisibility(View.GONE);
            }
        }
        else{
            linearFoot.setVisibility(View.GONE);
        }
        //设置左上角chard
        ElectricalTestRemindGroup.GroupType groupType = ElectricalTestRemindGroup.getGroupType(mContainer.mStationElectricalTest);
        imgStatus.setBackground(StationElectricalTest.getPictureStaus(groupType, getContext()));
        tvCreateWorkOrder.setBackground(ElectricalTestRemindGroup.getGroupColorDrable(ElectricalTestRemindGroup.getGroupType(mContainer.mStationElectricalTest),getContext()));
    }

    /**
     * Expects a non-null work_order, which setData checks before calling. Returns false when
     * proc_user, link_user or the system user is missing. Otherwise it returns true when
     * canEditWorkOrder is set and the user id equals create_user or is an entry of the
     * comma-separated proc_user or link_user. Entries are compared whole and untrimmed: uid 12
     * matches "5,12" but not "5,120" or "5, 12".
     */
    public boolean canVisible(){
        boolean flag = false;
        WorkOrder workOrder = mContainer.elecTestInfo.work_order;
        if (workOrder.proc_user==null||workOrder.link_user==null||mContainer.sysUser==null){
            return flag;
        }
        long uid = mContainer.sysUser.id;
        if (mContainer.canEditWorkOrder&&
                (Arrays.asList(workOrder.proc_user.split(",")).contains(String.valueOf(uid))||workOrder.create_user==uid ||Arrays.asList(workOrder.link_user.split(",")).contains(String.valueOf(uid)))
                ){
            flag = true;
        }
        return flag;
    }

    @OnClick(R.id.tv_create_work_order)
    void createWorkOrder(View view) {
        // Opens the builder in electrical-test mode with the station id and the full record;
        // onActivityResult reloads only if the builder returns workorder_builder as true.
        Intent intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
        intent.putExtra("stationid", mContainer.mStationElectricalTest.id);
        intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_ELECTRICAL_TEST_WITH_DATA);
        intent.putExtra(ELECTRICALTEST_DATA,mContainer.mStationElectricalTest);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_ELECTRICAL_CREATEWORKORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each request code reloads through
        // presenter.getDetailsData only when its own flag is true: workorder_builder for creation,
        // HAS_CHANGED for disposal, and need_load for details.
        if (Activity.RESULT_OK == resultCode ){
            if (requestCode == RequestCodes.REQUEST_CODE_ELECTRICAL_CREATEWORKORDER){
                boolean isWorkOrderData = data.getBooleanExtra("workorder_builder",false);
                if (isWorkOrderData) {
                    HAS_CHANGE = true;//从创建工单再回来时工单有变化
                    presenter.getDetailsData();
                }
            }else if(requestCode == RequestCodes.REQUEST_CODE_WORKORDER_DISPOSE){
                if(data.getBooleanExtra(HAS_CHANGED,false)){
                    HAS_CHANGE = true;
                    presenter.getDetailsData();
                }
            }else if(requestCode == RequestCodes.REQUEST_CODE_WORKORDER_DETAILS){
                if (data.getBooleanExtra("need_load", false)) {
                    HAS_CHANGE = true;
                    presenter.getDetailsData();
                }
            }
        }
    }

    @OnClick(R.id.tv_dispose)
    void disposeView(View view){
        // Sends the current work order to the dispose screen along with two empty lists; a true
        // HAS_CHANGED result reloads the details.
        Intent intent = new Intent(getActivity(), OrderDisposeActivity.class);
        intent.putExtra("workorder_data", mContainer.elecTestInfo.work_order);
        intent.putExtra("workorder_list_not_finish", new ArrayList<WorkOrder>());
        intent.putExtra("workorder_list_finish", new ArrayList<WorkOrder>());
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_DISPOSE);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Forwards the flag unchanged to the presenter; onViewCreated calls this with true.
        presenter.loadData(pullToRefresh);
    }

    @Override
    public boolean onBackPressed() {
        // When hasChange is set, for example after a saved period, the activity's own launch
        // intent is reused as the result and carries HAS_CHANGED and the updated record under
        // CHANGE_ELECTRICALTEST_DATA. The activity finishes either way, and returning true marks
        // the back press as handled.
        if (mContainer.hasChange) {
            Intent intent = getActivity().getIntent();
            intent.putExtra(HAS_CHANGED, mContainer.hasChange);
            intent.putExtra(CHANGE_ELECTRICALTEST_DATA, mContainer.mStationElectricalTest);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            getActivity().finish();
        }
        return true;
    }
}
