/*
 * Shows one event's details: property rows, a process list of disposal records, a station
 * subtitle, and buttons to confirm or resolve the event or to create a work order or trouble from
 * it. The event arrives as the "hisEvent" parcelable in the host activity's intent, and that
 * intent's "come_from" value decides how data loads, whether the create button shows and what a
 * tap on a work order does. Both list adapters are built in initView over lists of the presenter's
 * bean, so setData only notifies them and the presenter must refill those same list objects. A
 * successful confirm or resolve sets a bit in the event's procstatus, returns the event as the
 * activity result and closes the activity.
 */
package com.jalnolin.application.main.v2.events.detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.graph.StationGraphActivity;
import com.jalnolin.application.trouble.add.AddTroubleActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsActivity;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.EventRecord;
import com.jalnolin.common.model.TroubleDetails;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.ProcessListView;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;

public class EventDetailsFragment extends MvpLceFragment<FrameLayout, EventDetailsBean, EventDetailsView, EventDetailsPresenter>
        implements EventDetailsView {

    private static final Logger mLogger = Logger.getLogger(EventDetailsFragment.class);

    @BindView(R.id.tv_subtitile_left)
    TextView tvSubtitileLeft;
    @BindView(R.id.tv_subtitile_right)
    TextView tvSubtitileRight;

    @BindView(R.id.list_event_details)
    FullListView listEventDetails;
    /**
     * Colors the phone-number tail of rows past index 3. It is built in onViewCreated because it
     * needs a context, and one instance is applied to every such row.
     */
    private ForegroundColorSpan redSpan;

    public static final String SHOW_CREATOR_BUTTON = "show_creator_button";

    @BindView(R.id.event_operation_confirm)
    TextView event_operation_confirm;
    @BindView(R.id.event_operation_free)
    TextView event_operation_free;

    @BindView(R.id.tv_create_work_order)
    TextView tv_create_work_order;

    @BindView(R.id.linear_layout_foot1)
    LinearLayout linearLayoutFoot1;

    @BindView(R.id.lv_event_history)
    ProcessListView listEventDispose;

    /**
     * Assigned in initView and notified in setData; it wraps presenter.getBean().listDetails
     * directly, so new rows must be added to that same list.
     */
    private CommonAdapter<TempBean> detailsAdapter;

    /**
     * The event on screen, read from the activity intent in onCreateView. initOperations and the
     * confirm and free handlers use it without a null check, while onActivityResult checks it.
     */
    private EventDisplay hisEvent;

    public static Fragment newInstance() {
        return new EventDetailsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_details, container, false);
        // Binding must come before onViewCreated, whose initView call sets adapters on the bound
        // list views.
        ButterKnife.bind(this, view);
        // Taken from the host activity's intent, so the activity must be started with this extra.
        hisEvent = getActivity().getIntent().getParcelableExtra("hisEvent");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initView so that it exists before any detail row binds.
        redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        initView();
        // The first load is not a pull-to-refresh.
        loadData(false);
    }

    private void initView() {
        // Row layout depends on position: rows 0, 1 and 3 are plain dark text, and rows 4 and up
        // show content whose tail may be a phone number held in remark.
        listEventDetails.setAdapter(detailsAdapter = new CommonAdapter<TempBean>(getActivity(), R.layout.event_details_list_top_item, presenter.getBean().listDetails) {
            @Override
            protected void convert(ViewHolder viewHolder, final TempBean item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.name);
                // Row index 2 is the station row: it is drawn in the primary color and opens the
                // station screen; a tap does nothing while bean.station is null.
                if (position == 2) {
                    viewHolder.setTextColor(R.id.text, ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    viewHolder.setText(R.id.text, item.content);
                    viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (presenter.getBean().station != null) {
                                StationActivityV2.startStationActivity(getContext(), presenter.getBean().station.id, presenter.getBean().station.name);
                            }
                        }
                    });
                } else if (position > 3) {
                    if (item.content.length() > 0) {
                        SpannableStringBuilder sp = new SpannableStringBuilder(item.content);
                        if (!TextUtils.isEmpty(item.remark)) {
                            // the phone number (remark) sits at the end of the content
                            final int phoneLength = item.remark.length();
                            // The spans cover the last remark.length() characters of content. For
                            // example, content of 17 characters with an 11-character remark gets
                            // spans from index 6 to 17. Content must be at least as long as
                            // remark, since a negative start makes setSpan throw.
                            sp.setSpan(redSpan, item.content.length() - phoneLength, item.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Size 15 with dip set to true, so the phone tail scales with screen
                            // density.
                            sp.setSpan(new AbsoluteSizeSpan(15, true), item.content.length() - phoneLength, item.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            viewHolder.setTextSpannable(R.id.text, sp);
                            viewHolder.setOnClickListener(R.id.text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The ids 0, 1 and 2 of these entries are the cases of the
                                    // switch below: call, copy and share.
                                    List<DefectCommBean> dialogList = new ArrayList<>();
                                    // The call label repeats the tail of content, the same
                                    // characters that the spans color.
                                    dialogList.add(new DefectCommBean(0, "拨打电话  " + item.content.substring(item.content.length() - phoneLength)));
                                    dialogList.add(new DefectCommBean(1, "复制到粘贴板"));
                                    dialogList.add(new DefectCommBean(2, "分享联系人"));
                                    Rx.listDialog(getContext(), "操作列表", dialogList).observeOn(AndroidSchedulers.mainThread()).
                                            subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                                                @Override
                                                public void onNext(DialogItem defectCommBean) {
                                                    // The chosen item's id is cast to int to pick the
                                                    // action; any other id does nothing.
                                                    switch ((int) defectCommBean.id) {
                                                        case 0:
                                                            //直接调用拨打电话功能
                                                            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.remark));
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
                                                            //复制到粘贴板
                                                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                                            // The clip holds the full content, but the toast
                                                            // shows the content without spaces, minus its last
                                                            // phoneLength characters, followed by the trimmed
                                                            // remark. For example, content "A B 123" with remark
                                                            // "123" gives "AB123" and shows "AB" then "123".
                                                            ClipData clipData = ClipData.newPlainText("手机号", item.content);
                                                            cm.setPrimaryClip(clipData);
                                                            String replace = item.content.replace(" ", "");
                                                            Toast.makeText(getContext(), "已复制" + "  " + replace.substring(0, replace.length() - phoneLength) + "  " + item.remark.trim() + "  到粘贴板", Toast.LENGTH_SHORT).show();
                                                            break;
                                                        case 2:
                                                            //调用系统分享
                                                            Intent share = new Intent(Intent.ACTION_SEND);
                                                            share.setType("text/plain");
                                                            share.putExtra(Intent.EXTRA_SUBJECT, "Share");
                                                            share.putExtra(Intent.EXTRA_TEXT, item.content);
                                                            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(Intent.createChooser(share, "分享联系人"));
                                                            break;
                                                    }
                                                }
                                            });
                                }
                            });
                        } else {
                            viewHolder.setTextSpannable(R.id.text, sp);
                        }
                    }
                } else {
                    viewHolder.setTextColor(R.id.text, ContextCompat.getColor(getContext(), R.color.dark));
                    SpannableStringBuilder sp = new SpannableStringBuilder(item.content);
                    viewHolder.setTextSpannable(R.id.text, sp);
                }
            }
        });

        // Built once over the bean's listDispose list, so, like the details adapter, it only sees
        // records added to that same list.
        new ProcessListView.Builder<EventRecord>(this)
                .setShowArrowOrder(true)
                .setData(presenter.getBean().listDispose)
                .setOnClickWorkOrderListener(new ProcessListView.OnClickWorkOrderListener<EventRecord>() {
                    @Override
                    public void onClickWorkOrder(EventRecord item) {
                        // come_from 5 ignores work-order taps. come_from 4 with an intent "id"
                        // equal to the record's work_order finishes this activity; for example, id
                        // 42 with work_order 42 closes the screen. Every other case opens the work
                        // order details for a result.
                        int come_from = getActivity().getIntent().getIntExtra("come_from", -1);
                        if (5 != come_from) {
                            if (come_from == 4 && getActivity().getIntent().getLongExtra("id", -1) == item.work_order) {
                                getActivity().finish();
                            } else {
                                Intent intent = new Intent(getActivity(), WorkOrderDetatilsActivity.class);
                                // Cast to long so that the value is stored as a long extra under
                                // "id".
                                intent.putExtra("id", (long) item.work_order);
                                intent.putExtra("task_type", WorkOrder.TaskType.EVENT);
                                // The result returns in onActivityResult, which reloads the
                                // records only when the data carries need_load as true.
                                startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_DETAILS);
                            }
                        }
                    }
                }).build(listEventDispose);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The LCE error view shows the throwable's localized message as it is, whatever
        // pullToRefresh is.
        return e.getLocalizedMessage();
    }

    @Override
    public EventDetailsPresenter createPresenter() {
        // Works only inside EventsDetailActivity, since the cast fails in any other host; the
        // presenter comes from that activity's component.
        return ((EventsDetailActivity) getActivity()).component.presenterDetails();
    }

    @Override
    public void setData(EventDetailsBean data) {
        // The adapters already hold the bean's lists, so a refresh only notifies them; the process
        // list hides when there are no disposal records.
        detailsAdapter.notifyDataSetChanged();
        if (presenter.getBean().listDispose.isEmpty()) {
            listEventDispose.setVisibility(View.GONE);
        } else {
            listEventDispose.notifyDataSetChanged();
            listEventDispose.setVisibility(View.VISIBLE);
        }
        // A null station shows "未知". Row 2's click handler and option 1 and option 2 of the create
        // dialog skip the station name while station is null.
        tvSubtitileLeft.setText(data.station == null ? "未知" : data.station.name);
        initOperations();
        showContent();
        // throttleFirst passes the first click and drops further clicks for 2 seconds, so a burst
        // of taps asks the presenter for the graph of hisEvent once.
        RxView.clicks(tvSubtitileRight)
                //设置防抖间隔为2秒
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new SimpleSubscriber<Void>(mLogger) {
                    @Override
                    public void onNext(Void aVoid) {
                        presenter.getGraph(getActivity(), hisEvent);
                    }
                });
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // come_from 1 or 2 passes false as the first loaddata argument. Every other value,
        // including -1 when the extra is missing, passes true.
        int come_from = getActivity().getIntent().getIntExtra("come_from", -1);
        switch (come_from) {
            case 1:
            case 2:
                presenter.loaddata(false, hisEvent, pullToRefresh);
                break;
            default:
                presenter.loaddata(true, hisEvent, pullToRefresh);
                break;
        }
    }

    private void initOperations() {
        // Three cases: an already confirmed event shows a selected, disabled label; an event
        // needing confirmation shows an enabled action only when canConfirmEvent is set; any other
        // event hides the button.
        if (hisEvent.isProcConfirm()) {
            event_operation_confirm.setVisibility(View.VISIBLE);
            event_operation_confirm.setText(R.string.confirmed);
            event_operation_confirm.setSelected(true);
            event_operation_confirm.setEnabled(false);
        } else if (hisEvent.isNeedConfirm()) {
            event_operation_confirm.setVisibility(View.VISIBLE);
            if (presenter.getBean().canConfirmEvent) {
                event_operation_confirm.setText(R.string.confirm_event);
                event_operation_confirm.setEnabled(true);
            } else {
                event_operation_confirm.setText(R.string.unconfirmed);
                event_operation_confirm.setEnabled(false);
            }
        } else {
            event_operation_confirm.setText(R.string.confirm_event);
            event_operation_confirm.setVisibility(View.GONE);
        }

        // Both conditions must hold; for example, come_from 2 hides the button even when
        // canCreateWorkOrder is true.
        if (presenter.getBean().canCreateWorkOrder
                && getActivity().getIntent().getIntExtra("come_from", -1) == 1) {
            tv_create_work_order.setVisibility(View.VISIBLE);
        } else {
            tv_create_work_order.setVisibility(View.GONE);
        }

        // Same three cases as the confirm button, and the enabled action here is also gated by
        // canConfirmEvent, not by a flag of its own.
        if (hisEvent.isProcFree()) {
            event_operation_free.setText(R.string.resolved);
            event_operation_free.setSelected(true);
            event_operation_free.setEnabled(false);
            event_operation_free.setVisibility(View.VISIBLE);
        } else if (hisEvent.isNeedFree()) {
            event_operation_free.setVisibility(View.VISIBLE);
            if (presenter.getBean().canConfirmEvent) {
                event_operation_free.setText(R.string.resolve_event);
                event_operation_free.setEnabled(true);
            } else {
                event_operation_free.setText(R.string.unresolved);
                event_operation_free.setEnabled(false);
            }
        } else {
            event_operation_free.setVisibility(View.GONE);
        }

        // Each tap disables its button before calling the presenter, so it cannot be sent twice;
        // confirmEvent or freeEvent turns it back on when the result is false.
        event_operation_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event_operation_confirm.setEnabled(false);
                presenter.confirmEvent(getActivity(), hisEvent);
            }
        });

        event_operation_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event_operation_free.setEnabled(false);
                presenter.freeEvent(getActivity(), hisEvent);
            }
        });

        RxView.clicks(tv_create_work_order)
                //设置防抖间隔为1秒
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new SimpleSubscriber<Void>(mLogger) {
                    @Override
                    public void onNext(Void aVoid) {
                        // The selected index picks the action: 0 opens the work order builder in
                        // MODE_EVENT_WITH_DATA, 1 opens the trouble form and 2 opens the builder
                        // in MODE_FOLLOW_BY_EVENT. The option labels come from the array resource.
                        Rx.listDialog(getContext(), getString(R.string.event_details_check_event), getResources().getStringArray(R.array.event_creater_work_order))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                                    @Override
                                    public void onNext(Integer integer) {
                                        // Before any option runs, the update user of records with
                                        // update_code 1 is copied onto hisEvent. When several
                                        // records match, the last one in list order wins; when
                                        // none match, the event keeps its own values.
                                        if (!presenter.getBean().listDispose.isEmpty()) {
                                            for (EventRecord record : presenter.getBean().listDispose) {
                                                if (record.update_code == 1) {
                                                    hisEvent.event_proc_confim_user = record.update_user;
                                                    hisEvent.event_proc_confim_username = record.update_username;
                                                }
                                            }
                                        }


                                        if (integer == 0) {
                                            Intent intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
                                            intent.putExtra("order_data", hisEvent);
                                            intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_EVENT_WITH_DATA);
                                            startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_EVENT_BUILDER);
                                        } else if (integer == 1) {
                                            //创建故障
                                            Intent intent = new Intent(getActivity(), AddTroubleActivity.class);
                                            // The trouble form is prefilled from the event: its
                                            // text as more info, its object type and id, and its
                                            // substation. The station name is added only when the
                                            // bean has a station.
                                            TroubleDetails troubleDetails = new TroubleDetails();
                                            troubleDetails.more_info = hisEvent.event_text;
                                            troubleDetails.obj_type = hisEvent.objtype;
                                            troubleDetails.station = hisEvent.substation;
                                            troubleDetails.obj_id = hisEvent.objid;
                                            if (presenter.getBean().station != null) {
                                                troubleDetails.station_name = presenter.getBean().station.name;
                                            }
                                            intent.putExtra("trouble_details", troubleDetails);
                                            intent.putExtra("create_mode", 15);
                                            startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_EVENT_BUILDER);
                                        }else if(integer == 2){
                                            //创建消缺工单
                                            if (presenter.getBean().station != null) {
                                                hisEvent.event_station_name = presenter.getBean().station.name;
                                            }
                                            Intent intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
                                            intent.putExtra("order_data", hisEvent);
                                            intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_FOLLOW_BY_EVENT);
                                            // Request code 10073 is matched in onActivityResult,
                                            // which switches to the work order manager when the
                                            // result is OK.
                                            startActivityForResult(intent, 10073);
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    public void confirmEvent(Boolean success) {
        // On success the button stays disabled; on failure it is enabled again so the user can
        // retry.
        event_operation_confirm.setEnabled(!success);
        if (success) {
            // ORs in bit 0x100 and keeps the other bits; for example, 0x200 becomes 0x300. The
            // changed event is then put back into the activity's own intent and returned as its
            // result.
            hisEvent.procstatus |= 0x100;

            Intent intent = getActivity().getIntent();
            intent.putExtra("hisEvent", hisEvent);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void freeEvent(Boolean success) {
        event_operation_free.setEnabled(!success);
        if (success) {
            // Same flow as confirmEvent with bit 0x200; for example, 0x100 becomes 0x300.
            hisEvent.procstatus |= 0x200;
            Intent intent = getActivity().getIntent();
            intent.putExtra("hisEvent", hisEvent);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void toStationActivityV2(Integer stationId, String substation_name, int workspace,
                                    int graph_picture_id, int graph_element_id) {
        StationGraphActivity.
                skipToStationGraphActivity(getActivity(), stationId, substation_name, workspace, graph_picture_id, graph_element_id);
    }

    @Override
    public void showLoadingView() {
        // bringToFront keeps the loading view above the content while it shows.
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK acts. 10073 switches to the work order manager; the event builder result
        // reloads records unless it carries workorder_builder as false; the details result reloads
        // only with need_load set to true.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10073) {
                WorkorderManagerActivity.switchToManager(getActivity(), 1);
            } else if (requestCode == RequestCodes.REQUEST_CODE_WORKORDER_EVENT_BUILDER) {
                if (data.getBooleanExtra("workorder_builder", true)
                        && hisEvent != null) {
                    presenter.loadRecord(hisEvent);
                }
            } else if (RequestCodes.REQUEST_CODE_WORKORDER_DETAILS == requestCode
                    && data.getBooleanExtra("need_load", false)
                    && hisEvent != null) {
                presenter.loadRecord(hisEvent);
            }
        }
    }
}
