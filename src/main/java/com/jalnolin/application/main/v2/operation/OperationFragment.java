package com.jalnolin.application.main.v2.operation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.fangxu.allangleexpandablebutton.ButtonData;
import com.fangxu.allangleexpandablebutton.ButtonEventListener;
import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplicationDelegate;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.assets.AssetsManagerActivity;
import com.jalnolin.application.defect.DefectManagerActivity;
import com.jalnolin.application.defect.add.DefectAddActivity;
import com.jalnolin.application.device.v2.DeviceInfoActivity;
import com.jalnolin.application.electricaltest.ElectricalTestManagerActivity;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.settings.about.WebViewActivity;
import com.jalnolin.application.station.stationlist.StationListActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsActivity;
import com.jalnolin.application.toolinspection.ToolsInspectionActivity;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity;
import com.jalnolin.application.trouble.TroubleManagerActivity;
import com.jalnolin.application.vehicle.VehicleSchedulingActivity;
import com.jalnolin.application.workorder.eventmanager.EventHistoryActivity;
import com.jalnolin.application.workorder.eventmanager.EventSelectActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.yunxin.YunXinLoginActivity;
import com.jalnolin.common.event.DefectBadgeDot;
import com.jalnolin.common.event.InspectionBadgeDot;
import com.jalnolin.common.event.OperationBadge;
import com.jalnolin.common.event.WorkOrderBadgeDot;
import com.jalnolin.common.event.YunXinUnRead;
import com.jalnolin.common.event.msg.NotifyMessage;
import com.jalnolin.common.model.BannerInfo;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.LocalInspectionRecord;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.NetWorkUtils;
import com.jalnolin.common.utils.ResourceHelper;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.CommToolbar;
import com.jalnolin.common.widget.decorator.SimpleGridLayoutItemDecoration;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;
import com.zxing.activity.ScannerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OperationFragment extends MvpLceFragment<RecyclerView, Class[], OperationView, OperationPresenter> implements OperationView, Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener {
    private static final int HOME_GRID_SPAN_COUNT = 3;
    private final Logger mLogger = Logger.getLogger(getClass());
    @BindView(R.id.root_coordinator)
    CoordinatorLayout rootView;
    @BindView(R.id.comm_toolbar)
    CommToolbar mToolbar;
    @BindView(R.id.colapse_toobar)
    CollapsingToolbarLayout colapse_toobar;
    @BindView(R.id.tv_inspection)
    AllAngleExpandableButton tv_inspection;
    @BindView(R.id.rl_viewpager)
    RelativeLayout rl_viewpager;
    @BindView(R.id.viewpager)
    XBanner viewpager;
    @BindView(R.id.btn_local_inspection)
    AllAngleExpandableButton btnLocalInspection;
    private OperationComponent component;
    private EntriesAdapter adapter;
    private Subscription subscribe;
    private Subscription mOperationFreshsubscribe, mOperationDefectFreshsubscribe, mOperationInspectionFreshsubscribe;
    private Subscription workOrdersubscribe;
    private List<BannerInfo> bannerInfos;
    int mNode;
    long stationId;
    String stationName;
    public static int SCAN_MODEL_VALUE = 1003; //扫描类型判断
    public static final int MODEL_DEFECT_LOG = 1001; //扫描类型 缺陷日志
    public static final int MODEL_BINDING = 1002; //扫描类型 绑定二维码模块

    private boolean canSwipe = true;

    private LocalInspectionListView localInspectionListView;

    public static final int POSITION_WORK_ORDER_MANAGER = 4; // 工单管理位置

    public static final int POSITION_DEFECT_MANAGER = 3; //缺陷管理位置

    public static final int POSITION_INSPECTION_MANAGER = 5; //巡检管理位置

    public static final int POSITION_YUNXIN_MANAGER = 10; // 云信未读消息

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        component = ((MainActivity) getActivity()).getComponent().operationComponent();
        return inflater.inflate(R.layout.fragment_operation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        contentView.setLayoutManager(new GridLayoutManager(getActivity(), HOME_GRID_SPAN_COUNT));
        contentView.addItemDecoration(new SimpleGridLayoutItemDecoration(getActivity()));
        contentView.setAdapter(adapter = new EntriesAdapter());
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        setupActionBar();
        loadData(false);
        floatActionBar();
        component.inject(mToolbar);
        viewpager.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Picasso.with(getContext()).load(String.valueOf(model)).resize(500, 200).into(((ImageView) view));
            }
        });

        viewpager.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                BannerInfo bannerItem = bannerInfos.get(position);
                switch (bannerItem.type) {
                    case 0: //无操作
                        break;
                    case 1://打开h5
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", bannerItem.intent);
                        intent.putExtra("name", bannerItem.title);
                        startActivity(intent);
                        break;
                    case 2://打开第三方应用
                        Intent appintent = new Intent();
                        appintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appintent.setAction(android.content.Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(bannerItem.intent);
                        appintent.setData(content_url);
                        startActivity(appintent);
                        break;
                }
            }
        });

        mOperationFreshsubscribe = RxBus.getDefault()
                .toObservable(WorkOrderBadgeDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<WorkOrderBadgeDot>(mLogger) {
                    @Override
                    public void onNext(WorkOrderBadgeDot nofityBadgeDot) {
                        adapter.notifyItemChanged(POSITION_WORK_ORDER_MANAGER);// 工单位置
                    }
                });

        mOperationDefectFreshsubscribe = RxBus.getDefault()
                .toObservable(DefectBadgeDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DefectBadgeDot>(mLogger) {
                    @Override
                    public void onNext(DefectBadgeDot nofityBadgeDot) {
                        adapter.notifyItemChanged(POSITION_DEFECT_MANAGER);// 缺陷位置
                    }
                });

        mOperationInspectionFreshsubscribe = RxBus.getDefault()
                .toObservable(InspectionBadgeDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<InspectionBadgeDot>(mLogger) {
                    @Override
                    public void onNext(InspectionBadgeDot nofityBadgeDot) {
                        adapter.notifyItemChanged(POSITION_INSPECTION_MANAGER);// 巡检位置
                    }
                });

        workOrdersubscribe = RxBus.getDefault()
                .toObservable(NotifyMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NotifyMessage>(mLogger) {
                               @Override
                               public void onNext(NotifyMessage notifyMessage) {
                                   if (notifyMessage.getNotifiesToAdd() == null || notifyMessage.getNotifiesToAdd().size() > 0) {
                                       adapter.notifyItemChanged(POSITION_WORK_ORDER_MANAGER);// 工单位置
                                       adapter.notifyItemChanged(POSITION_DEFECT_MANAGER);// 缺陷位置
                                       adapter.notifyItemChanged(POSITION_INSPECTION_MANAGER);// 巡检位置
                                   }
                               }
                           }

                );
        RxBus.getDefault()
                .toObservable(YunXinUnRead.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<YunXinUnRead>(mLogger) {
                               @Override
                               public void onNext(final YunXinUnRead yunXinUnRead) {
                                   presenter.updateYunXinUnRead(yunXinUnRead)// 云信未读消息位
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                               @Override
                                               public void onNext(Boolean aBoolean) {
                                                   if (aBoolean) {
                                                       adapter.notifyItemChanged(POSITION_YUNXIN_MANAGER);
                                                       RxBus.getDefault().post(new OperationBadge(true));
                                                   }
                                               }
                                           });
                               }
                           }

                );

        Observable.interval(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long aLong) {
                        try {
                            if (MainApplicationDelegate.getLoginInfo() != null && NetWorkUtils.IsNetWorkEnable(getContext())) {
                                RxBus.getDefault().post(new YunXinUnRead(NIMClient.getService(MsgService.class).getTotalUnreadCount()));
                            }
                        } catch (Exception e) {
                            mLogger.debug(e);
                        }
                    }
                });
    }

    private void floatActionBar() {
        List<ButtonData> buttonDatas = new ArrayList<>();
        int[] drawable = {R.drawable.ic_inspection_station_basic};
        int[] colors = {R.color.trans_colorPrimary};
        for (int i = 0; i < drawable.length; i++) {
            ButtonData buttonData = ButtonData.buildIconButton(getContext(), drawable[i], 12);
            if (i == 0) {
                buttonData.setIsMainButton(true);
            } else {
                buttonData.setIsMainButton(false);
            }
            buttonData.setBackgroundColorId(getContext(), colors[i]);
            buttonDatas.add(buttonData);
        }

        tv_inspection.setButtonDatas(buttonDatas);

        tv_inspection.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                switch (index) {
                }

            }

            @Override
            public void onExpand() {
                // 展开时立即收起，改为执行巡检签到
                Class<? extends AllAngleExpandableButton> tvClass = tv_inspection.getClass();
                try {
                    Method collapse = tvClass.getDeclaredMethod("collapse");
                    collapse.setAccessible(true);
                    collapse.invoke(tv_inspection);
                    checkInSpection();
                } catch (Exception e) {
                    mLogger.debug(e.getMessage());
                }

            }

            @Override
            public void onCollapse() {

            }
        });
    }

    public void checkInSpection() {
        presenter.checkIn(getActivity())
                .throttleFirst(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Station>(mLogger) {
                    @Override
                    public void onNext(Station station) {
                        if (station == null) {
                            Toast.makeText(getContext(), "附近没有电站", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getActivity(), InspectionStationRecordDetailsActivity.class);
                            intent.putExtra("station_id", station.id);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        viewpager.startAutoPlay();
        presenter.getLocalInspectionRecords();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewpager.stopAutoPlay();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_inspection:
                checkInSpection();
                break;
            case R.id.action_scan:
                IntentIntegrator.forSupportFragment(this)
                        .setOrientationLocked(true)
                        .setCaptureActivity(ScannerActivity.class)
                        .addExtra("SCAN_MODEL", 1003)
                        .initiateScan();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    private void setupActionBar() {
        mToolbar.inflateMenu(R.menu.fragment_operation);
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    @NonNull
    public OperationPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    public void setData(Class[] data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData();
    }

    @Override
    public void setCover(String coverimgurl) {
    }

    @Override
    public void setCover(Uri croppedFileUri) {
        Picasso.with(getActivity()).invalidate(croppedFileUri);
    }


    @Override
    public void setTitle(String name) {
        mToolbar.setTitle(name);
    }

    @Override
    public void resetScheduleMemory() {
        saveString("schedule_default_edit_statoin");
        saveString("schedule_default_edit_team");
        saveString("schedule_default_team");
        saveString("schedule_default_person_team");
        saveString("schedule_default_person_people");
        saveString("schedule_default_one_statoin");
        saveString("schedule_default_one_team");
        saveString("schedule_default_time_team");
    }


    @Override
    public void canMangerStatistics(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), StatisticsActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckAsset(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), AssetsManagerActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckPoc(Boolean aBoolean) {
        if (aBoolean) {
            try {
                Intent LaunchIntent = getActivity().getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.zello");
                startActivity(LaunchIntent);
            } catch (Exception e) {
                Toast.makeText(getContext(), "未安装应用", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void camCheckStatistics(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), MonthReportManagerActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckVehicle(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), VehicleSchedulingActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckToolsInspection(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), ToolsInspectionActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckElectricalTest(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), ElectricalTestManagerActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckDefectManager(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), DefectManagerActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckWorkOrderManager(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), WorkorderManagerActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckScheduleManager(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), ScheduleReActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckTourCheckInManager(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), TourCheckInActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveString(String constant) {
        SharePreferenceUtil.saveString(getContext(), constant, "-1");
    }

    private class EntriesAdapter extends RecyclerView.Adapter<VHolder> {

        static final int row = 3;
        private Class[] ACTIVITIES;

        @Override
        public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.entry_item_view, parent, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();

            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int itemSize = parent.getWidth() / row;
            int i = ACTIVITIES.length % row == 0 ? ACTIVITIES.length / row : ACTIVITIES.length / row + 1;
            int itemSizeheight = parent.getHeight() / i;
            lp.width = itemSize;
            lp.height = lp.width;
            view.setLayoutParams(lp);
            return new VHolder(view);
        }

        @Override
        public void onBindViewHolder(VHolder holder, int position) {
            try {
                Class clazz = ACTIVITIES[position];
                String name = clazz.getSimpleName().toLowerCase();
                CharSequence title = ResourceHelper.getText(getContext(), name);
                if (!TextUtils.isEmpty(title)) {
                    holder.mTitle.setText(title);
                }

                Drawable drawable = ResourceHelper.getDrawable(getContext(), "ic_" + name);
                if (drawable != null) {
                    holder.mIcon.setImageDrawable(drawable);
                }
                switch (position) {
                    case 0:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_bule));
                        break;
                    case 1:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_orange));
                        break;
                    case 2:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_red));
                        break;
                    case 3:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_purple));
                        break;
                    case 4:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_green));
                        break;
                    case 5:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_bule));
                        break;
                    case 6:
                    case 14:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_orange));
                        break;
                    case 7:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_red));
                        break;
                    case 8:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_purple));
                        break;
                    case 9:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_green));
                        break;
                    case 10:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_bule));
                        break;
                    case 11:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_green));
                        break;
                    case 12:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_red));
                        break;
                    case 13:
                        holder.mIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_operation_purple));
                        break;
                }

                if (YunXinLoginActivity.class.getName().equals(clazz.getName())) {
                    showBadgeNumber(131076, holder);
                } else if (InspectionsPlanManager.class.getName().equals(clazz.getName())) {
                    showBadgeNumber(131075, holder);
                } else if (DefectManagerActivity.class.getName().equals(clazz.getName())) {
                    showBadgeNumber(131074, holder);
                } else if (WorkorderManagerActivity.class.getName().equals(clazz.getName())) {
                    showBadgeNumber(131073, holder);
                } else {
                    holder.mTvBadgeDot.setVisibility(View.GONE);
                }

                RxView.clicks(holder.itemView).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                if (position == ACTIVITIES.length - 1) {
                                    Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
                                } else if (YunXinLoginActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canYunXinLogin();
                                } else if (Poc.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckPoc();
                                } else if (ToolsInspectionActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckToolsInspection();
                                } else if (VehicleSchedulingActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckVehicle();
                                } else if (EventSelectActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckHistoryEvent();
                                } else if (MonthReportManagerActivity.class.getName().equals(clazz.getName())) {
                                    presenter.camCheckStatistics();
                                } else if (ElectricalTestManagerActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckElectricalTest();
                                } else if (TroubleManagerActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckTrouble();
                                } else if (InspectionsPlanManager.class.getName().equals(clazz.getName())) {
                                    // 巡检
                                    presenter.canCheckInspection();
                                    // 工单
                                } else if (WorkorderManagerActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckWorkOrderManager();
                                    // 缺陷
                                } else if (DefectManagerActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckDefectManager();
                                } else if (AssetsManagerActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckAsset();
                                } else if (TourCheckInActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckTourCheckInManager();
                                } else if (ScheduleReActivity.class.getName().equals(clazz.getName())) {
                                    presenter.canCheckScheduleManager();
                                } else {
                                    Intent intent = new Intent(getContext(), clazz);
                                    startActivity(intent);
                                }
                            }
                        });

                holder.itemView.setId(-1);
            } catch (Exception e) {
                mLogger.error("", e);
            }
        }

        @Override
        public int getItemCount() {
            return ACTIVITIES == null ? 0 : ACTIVITIES.length;
        }

        private void showBadgeNumber(int type, final VHolder holder) {
            presenter.getWorkOrderBadgeNumber(type).subscribe(new SimpleSubscriber<Integer>(mLogger) {
                @Override
                public void onNext(Integer integer) {
                    holder.mTvBadgeDot.setText(String.valueOf(integer));
                    if (integer == 0) {
                        holder.mTvBadgeDot.setVisibility(View.GONE);
                    } else {
                        holder.mTvBadgeDot.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        public void setData(Class[] data) {
            ACTIVITIES = data;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 49374: // 扫码结果
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    String qr_code = data.getStringExtra("qr_code");
                    if (result != null && qr_code == null) {
                        if (result.getContents() != null) {
                            String[] mData = result.getContents().split(",");
                            if (SCAN_MODEL_VALUE == MODEL_BINDING) {
                                if (mData.length == 4 && "FR".equals(mData[0]) && "1".equals(mData[1]) && "1000".equals(mData[2])) {
                                    presenter.query_node(Integer.parseInt(mData[3]));
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show();
                                }
                            } else if (SCAN_MODEL_VALUE == MODEL_DEFECT_LOG) {
                                if ("1000".equals(mData[2])) {//限定扫描对象只能是设备
                                    Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show();
                                } else {
                                    Intent intent = new Intent(getContext(), DefectAddActivity.class);
                                    intent.putExtra("obj_type", mData[2]);
                                    intent.putExtra("obj_id", mData[3]);
                                    startActivity(intent);
                                }
                            } else if (SCAN_MODEL_VALUE == 1003) {
                                if (mData.length == 4 && "FR".equals(mData[0]) && "1".equals(mData[1])) {
                                    presenter.startDevInfo(mData[2], mData[3])
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SimpleSubscriber<DeviceInfo>(mLogger) {
                                                @Override
                                                public void onNext(DeviceInfo devInfo) {
                                                    if (devInfo != null) {
                                                        Intent intent = new Intent(getContext(), DeviceInfoActivity.class);
                                                        intent.putExtra("dev_type", devInfo.device_type_def_id);
                                                        intent.putExtra("dev_id", devInfo.device_info_id);
                                                        intent.putExtra("dev_name", devInfo.devicename);
                                                        getActivity().startActivity(intent);
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    } else if (qr_code != null) {
                        String[] mData = qr_code.split(",");
                        if (mData.length == 4 && "FR".equals(mData[0]) && "1".equals(mData[1]) && "1000".equals(mData[2])) {
                            try {
                                int code = Integer.parseInt(mData[3]);
                                presenter.query_node(code);
                            } catch (Exception e1) {
                                Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_7), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_4), Toast.LENGTH_LONG).show();
                    }
                    break;
                case RequestCodes.GET_STATION_ID:
                    stationName = data.getStringExtra("name");
                    stationId = data.getLongExtra("substation_info_id", 0);
                    String sBindingFormat = getResources().getString(R.string.dialog_qr_binding_1);
                    String sBindingMessage = String.format(sBindingFormat, mNode, stationName);
                    Rx.confirmationDialog(getActivity().getSupportFragmentManager(), sBindingMessage)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        presenter.rel_node_station(mNode, stationId);
                                    }
                                }
                            });
                    break;
            }
        }
    }

    @Override
    public void skipStation(final long substation, final String station_name) {
        String sBindingFormat = getResources().getString(R.string.dialog_qr_binding_3);
        String sBindingMessage = String.format(sBindingFormat, station_name);
        Toast.makeText(getContext(), sBindingMessage, Toast.LENGTH_SHORT).show();
        mToolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIntentStationInfo(substation, station_name);
            }
        }, 2000);
    }

    @Override
    public void bindingStationNode(int node) {
        mNode = node;
        Rx.confirmationDialog(getActivity().getSupportFragmentManager(), getString(R.string.dialog_qr_binding_2))
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            setIntentStationList();
                        }
                    }
                });
    }

    private void setIntentStationInfo(long substation, String station_name) {
        // Runs two seconds after the toast: the user may have left the screen by then.
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent(getContext(), StationActivityV2.class);
        intent.putExtra("name", station_name);
        intent.putExtra("substation_info_id", substation);
        startActivity(intent);
    }

    private void setIntentStationList() {
        Intent intent = new Intent(getContext(), StationListActivity.class);
        startActivityForResult(intent, RequestCodes.GET_STATION_ID);
    }

    @Override
    public void bindingSuccess(boolean success) {
        if (success) {
            Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_5), Toast.LENGTH_SHORT).show();
            mToolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setIntentStationInfo(stationId, stationName);
                }
            }, 2000);
        } else {
            Toast.makeText(getContext(), getString(R.string.dialog_qr_binding_6), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckInspectionManager(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), InspectionsPlanManager.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckTroubleManager(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), TroubleManagerActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void canCheckHistoryManager(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getContext(), EventHistoryActivity.class);
            intent.putExtra("filter_station", true);
            intent.putExtra("can_check", false);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "未分配访问权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void goneViewPager() {
        rl_viewpager.setVisibility(View.GONE);
    }

    @Override
    public void setViewPagerData(List<BannerInfo> bannerInfos) {
        if (bannerInfos == null || bannerInfos.isEmpty()) {
            rl_viewpager.setVisibility(View.GONE);
        } else {
            rl_viewpager.setVisibility(View.VISIBLE);
            this.bannerInfos = bannerInfos;
            List<String> urlStr = new LinkedList<>();
            List<String> titleStr = new LinkedList<>();
            for (int i = 0; i < bannerInfos.size(); i++) {
                BannerInfo info = bannerInfos.get(i);
                titleStr.add(info.title);
                urlStr.add(info.image);
            }
            viewpager.setData(urlStr,titleStr);
            if(bannerInfos.size()==1){
                viewpager.setPointsIsVisible(false);
            }else{
                viewpager.setPointsIsVisible(true);
            }
        }
    }

    @Override
    public void canYunXinLogin(Boolean aBoolean) {
        Intent intent = new Intent(getContext(), YunXinLoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void setInspectionRecords(List<LocalInspectionRecord> localInspectionRecords) {
        if (localInspectionRecords != null && !localInspectionRecords.isEmpty()) {
            btnLocalInspection.setVisibility(View.VISIBLE);
            btnLocalInspection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (localInspectionListView == null) {
                        localInspectionListView = new LocalInspectionListView(getContext());
                        localInspectionListView.injectComponent(component);
                        localInspectionListView.setMData(localInspectionRecords);
                        rootView.addView(localInspectionListView);
                    }
                    localInspectionListView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            btnLocalInspection.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if (workOrdersubscribe != null && !workOrdersubscribe.isUnsubscribed()) {
            workOrdersubscribe.unsubscribe();
        }
        if (mOperationFreshsubscribe != null && !mOperationFreshsubscribe.isUnsubscribed()) {
            mOperationFreshsubscribe.unsubscribe();
        }
        if (mOperationDefectFreshsubscribe != null && !mOperationDefectFreshsubscribe.isUnsubscribed()) {
            mOperationDefectFreshsubscribe.unsubscribe();
        }
        if (mOperationInspectionFreshsubscribe != null && !mOperationInspectionFreshsubscribe.isUnsubscribed()) {
            mOperationInspectionFreshsubscribe.unsubscribe();
        }
    }

    class VHolder extends RecyclerView.ViewHolder {

        @BindView(android.R.id.icon)
        ImageView mIcon;
        @BindView(android.R.id.title)
        TextView mTitle;
        @BindView(R.id.tv_badge_dot)
        TextView mTvBadgeDot;

        public VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static OperationFragment newInstance() {
        return new OperationFragment();
    }


}
