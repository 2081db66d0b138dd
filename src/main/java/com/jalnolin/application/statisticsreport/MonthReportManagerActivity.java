/*
 * Shows a two-tab pager holding MonthReportsFragment and InspectionRecordFragment, both filtered
 * by one chosen station. After injection and a started user session, initData reads the current
 * company id and restores the last station stored under keys built from company and user. It then
 * either builds the pager or tells the attached fragments about the station. Picking another
 * station goes through onClickCustomer and onActivityResult, which update the shared mStation and
 * notify fragments through NotifyStation. onDestroy writes mStation's id and name back to
 * preferences.
 */
package com.jalnolin.application.statisticsreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordFragment;
import com.jalnolin.application.statisticsreport.monthreports.MonthReportsFragment;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MonthReportManagerActivity extends BaseUserActivity {
    static final Integer[] PAGER_IDS = new Integer[]{R.id.month_report, R.id.operation_statistics};
    /**
     * Its length sets the adapter's page count, and each entry serves as both page title and
     * custom tab label, so its order must match getItem's positions 0 and 1.
     */
    static final Integer[] PAGER_TITLE = new Integer[]{R.string.operation_month_report, R.string.inspection_station_record};

    private MonthReportManagerComponent component;

    @BindView(R.id.contentView)
    ViewPager contentView;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @Inject UserCompanyManager mUserCompanyManager;

    @Inject @UserId long mUserId;
    @AppType @Inject  int mAppType;
    private String spDateStr = "";
    @Inject MonthReportRepository mMonthReportRepository;

    /**
     * Preference keys for the saved station, built in initData. They stay null until the company
     * id arrives, which makes onDestroy skip saving.
     */
    private String spIdStr;
    private String spNameStr;
    /**
     * Shared station state: getItem reads its id for new fragments and onDestroy saves it, so it
     * is updated in place rather than replaced.
     */
    private Station mStation = new Station();
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onSetupActionBar() {
        mToolbar.setTitle(getString(R.string.monthreportmanageractivity));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_left_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // Without a started session nothing is inflated or loaded, so the bound views and the
        // pager stay unset.
        if (isUserSessionStarted()){
            setContentView(R.layout.activity_month_report_manager);
            initData();
        }
    }

    /**
     * 配置tablayout和viewpager，tablayout单独维护布局样式
     */
    private void initView() {
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        contentView.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(contentView);
        // 配置每个tab的布局
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(mPagerAdapter.getTablayoutItem(i));
        }
    }

    private void initData() {
        // The company id is fetched on the io scheduler and handled on the main thread because
        // onNext touches views.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long company) {
                        // Keys are scoped per company and user; for company 7 and user 42 they are
                        // rpt7#42id and rpt7#42name.
                        spIdStr = "rpt" + company+"#"+mUserId+"id";
                        spNameStr = "rpt" + company+"#"+mUserId+"name";

                        // Without a saved entry the id defaults to the string -1 and the name to
                        // the all string resource, and the id is then parsed to a long.
                        String id = SharePreferenceUtil.getString(MonthReportManagerActivity.this, spIdStr, "-1");
                        String name = SharePreferenceUtil.getString(MonthReportManagerActivity.this, spNameStr, getString(R.string.all));
                        mStation.id = Long.parseLong(id);
                        mStation.name = name;
                        setCustomerName(mStation);
                        // The first emission builds the pager, and later ones only notify existing
                        // fragments.
                        notifyPager();
                    }
                });
    }

    private void notifyPager() {
        // mPagerAdapter doubles as the flag telling whether initView has run.
        if(mPagerAdapter == null){
            initView();
        }else{
            mPagerAdapter.notifyStation(mStation);
        }
    }

    public void setCustomerName(Station station) {
        mTvCustomer.setText(station.name);
    }

    /**
     * 保存用户此时选择的电站，下次使用时即显示
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing is saved when initData never received a company id, because both keys are still
        // null.
        if (mStation != null) {
            if (spIdStr != null) {
                SharePreferenceUtil.saveString(MonthReportManagerActivity.this, spIdStr, String.valueOf(mStation.id));
            }
            if (spNameStr != null) {
                SharePreferenceUtil.saveString(MonthReportManagerActivity.this, spNameStr,  mStation.name);
            }
        }
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        // Builds the per-activity subcomponent kept for getComponent, then fills this activity's
        // @Inject fields from the user component.
        component = userComponent.monthReportManagerComponent(new MonthReportManagerModule());
        userComponent.inject(this);
    }

    public MonthReportManagerComponent getComponent() {
        return component;
    }

    @OnClick(R.id.linear_customer)
    void onClickCustomer(View view) {
        // Opens the station picker in customer mode with the all-stations choice enabled. The
        // chosen station comes back to onActivityResult under REQUEST_CODE_PICKER_STATION.
        Intent intent = new Intent(this, StationPickActivity2.class);
        intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_CUSTOMER);
        intent.putExtra("PICK_ALL_STATION_TYPE", 1);
        intent.putExtra("All_STATION_ENABLE", true);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
    }

    /**
     * FragmentPagerAdapter calls getItem only for pages not already in the fragment manager. Later
     * station changes therefore reach the fragments through notifyStation rather than through new
     * arguments.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private final FragmentManager fm;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Both pages receive the current mStation id under the key station at creation time,
            // and positions beyond the two pages return null.
            Bundle bundle = new Bundle();
            MvpLceFragment fragment = null;
            switch (position){
                case 0:
                    fragment = new MonthReportsFragment();
                    bundle.putLong("station", mStation.id);
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new InspectionRecordFragment();
                    bundle.putLong("station", mStation.id);
                    fragment.setArguments(bundle);
                    break;
                default:
            }
            return fragment;
        }
        /**
         * 通知已添加的fragment电站已切换
         */
        public void notifyStation(Station station) {
            if (fm == null) {
                return;
            }
            List<Fragment> fragments = fm.getFragments();
            if(fragments == null || fragments.size() == 0){
                return;
            }
            for (Fragment fragment : fragments) {
                if (fragment instanceof  NotifyStation) {
                    ((NotifyStation) fragment).notifyStation(station);
                }
            }
        }

        @Override
        public int getCount() {
            return PAGER_TITLE.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(PAGER_TITLE[position]);
        }

        public View getTablayoutItem(int index) {
            // Inflates a fresh tab layout on each call, with no parent, and labels it from
            // PAGER_TITLE at the same index.
            View view = View.inflate(MonthReportManagerActivity.this, R.layout.statistic_report_tablayout_item, null);
            TextView tvTab = (TextView) view.findViewById(R.id.tv_tab);
            tvTab.setText(getString(PAGER_TITLE[index]));
            return view;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current station unchanged.
        if (resultCode != RESULT_OK) {
            return ;
        }
        switch (requestCode) {
            case RequestCodes.REQUEST_CODE_PICKER_STATION:
                // A missing station extra shows a short toast and keeps the previous selection.
                Station station = data.getParcelableExtra("SELECTED_STATION");
                if (station == null) {
                    Toast.makeText(this, "无效的电站", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fields are copied into mStation instead of replacing it, so getItem and
                // onDestroy see the new station. The name is assigned and displayed in one step.
                mStation.start_time = station.start_time;
                mStation.end_time = station.end_time;
                mStation.id = station.id;
                mTvCustomer.setText(mStation.name = station.name);
                setTvDate(mStation);
                // Fragments receive the picked station object itself, while mStation holds a copy
                // of its times, id and name.
                mPagerAdapter.notifyStation(station);
                break;
            default:
                break;
        }
    }

    /**
     * 显示时间区间：2017.08.06 - 2017.08.10
     */
    public void setTvDate(Station station) {
        // Both times must be positive for the range to show. They are multiplied by 1000 and
        // formatted as yyyy.MM.dd, so a start of 0 shows the unknown-date text.
        if(station.start_time > 0 && station.end_time > 0){
            mTvDate.setText(getString(R.string.statistic_report_date, TimeUtils.timeFormat(station.start_time*1000L, "yyyy.MM.dd"), TimeUtils.timeFormat(station.end_time*1000L, "yyyy.MM.dd")));
        }else {
            mTvDate.setText(getString(R.string.statistic_report_date_unknow));
        }
    }
}
