/*
 * Hosts the schedule edit screen inside ScheduleReActivity: a vertical pager of
 * EditContentFragment pages under a header with team and station titles, month navigation and edit
 * controls. Clicks and activity results go to the presenter, which answers through the
 * ScheduleEditView callbacks to set texts and the page count and to refresh the child pages.
 * Screen state lives on the activity, not on this fragment: the edit flag, change access and the
 * ScheduleEditMode. The fragment therefore reads that state back from context each time it needs
 * it. Callbacks touch bound views and the adapter, so they rely on onViewCreated having run first.
 */
package com.jalnolin.schedule.temporary.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationDutyType;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleModeActivity;
import com.jalnolin.schedule.temporary.edit.content.EditContentFragment;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.List;

import org.apache.log4j.Logger;

public class ScheduleEditFragment extends MvpLceFragment<VerticalViewPager, ScheduleEditMode, ScheduleEditView, ScheduleEditPresenter> implements ScheduleEditView {

    public static final Logger mLogger = Logger.getLogger(ScheduleEditFragment.class);

    @BindView(fangxu.com.library.R.id.home)
    ImageView home;
    @BindView(R.id.contentView)
    VerticalViewPager contentView;
    @BindView(R.id.workday_up)
    ImageView workdayUp;
    @BindView(R.id.workday_tv_year)
    TextView workdayTvYear;
    @BindView(R.id.workday_tv_mouth)
    TextView workdayTvMouth;
    @BindView(R.id.workday_next)
    ImageView workdayNext;
    @BindView(R.id.workday_tag2)
    LinearLayout workdayTag2;
    @BindView(R.id.workday_tag1)
    RelativeLayout workdayTag1;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.add_mode)
    TextView tv_add_duty;
    @BindView(R.id.title_team)
    TextView titleTeam;
    @BindView(R.id.title_station)
    TextView titleStation;

    private myEditAdapter adapter;
    /**
     * Page count reported by the adapter. It stays 0 until a pageSize is supplied, so the pager
     * starts out empty.
     */
    private int pagerSize = 0;

    private ScheduleEditComponent component;
    private ScheduleReActivity context;

    public static ScheduleEditFragment instance() {
        return new ScheduleEditFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The host must be a ScheduleReActivity or the cast throws; component is taken here
        // because createPresenter reads it when the presenter is built during onViewCreated.
        context = (ScheduleReActivity) getActivity();
        component = context.getScheduleReComponent().scheduleEditComponent();
        return inflater.inflate(R.layout.fragment_schedule_edit, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Users with change access see the save and add buttons in their selected state.
        if (context.getChangeAccess()) {
            tvSave.setSelected(true);
            tv_add_duty.setSelected(true);
        }
        // Each newly created view starts in viewing mode, whatever flag the activity held before.
        context.setIsEdit(false);

        presenter.getDefaultStation(context);// 获取默认电站信息

        // The LCE error and loading views start hidden; showLoading and closeLoading toggle the
        // loading view later.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // The adapter uses the child fragment manager, and upData later walks the page fragments
        // through that same manager.
        adapter = new myEditAdapter(getChildFragmentManager());
        initHeader(context);
        contentView.setAdapter(adapter);

        contentView.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pagemargin));
        // Empty grid content on the activity's ScheduleEditMode means nothing has been loaded yet,
        // so a fresh load runs. Otherwise the cached pageSize is reused, for example when this
        // view is rebuilt after navigating back.
        if (context.getEditMode().gridContent.isEmpty()) {
            loadData(false);
        } else {
            adapter.setPagerSize(context.getEditMode().pageSize);
            adapter.notifyDataSetChanged();
        }

        // Keeps up to five pages on each side of the current one alive instead of rebuilding them
        // on every swipe.
        contentView.setOffscreenPageLimit(5);
        contentView.setPageMarginDrawable(new ColorDrawable(Color.parseColor("#E77919")));
        contentView.setPageTransformer(true, new ViewPager.PageTransformer() {

            @Override
            public void transformPage(View view, float position) {
                int pageWidth = view.getWidth();
                int pageHeight = view.getHeight();

                // position is the page's offset from the current page: 0 is centred, -1 is one
                // page above, and 1 is one page below.
                if (position < -1) { // [-Infinity,-1)
                    view.setAlpha(0);

                } else if (position <= 1) { // [-1,1]

                    // Modify the default slide transition to shrink the page as well

                    //近大远小缩放比例
                    float scaleFactor = Math.max(0.75f, 1 - Math.abs(position));

                    // Scale the page down (between 0.75 and 1)

                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;

                    // Example with width 600, height 1000 and position -0.2: scaleFactor is 0.8,
                    // vertMargin is 100 and horzMargin is 60. translationY is then 100 - 30 = 70,
                    // which moves the shrunken page back toward the centre.
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;

                    if (position < 0) {
                        view.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        view.setTranslationY(-vertMargin + horzMargin / 2);
                    }


                    // Scale and alpha both follow scaleFactor, because the alpha formula reduces
                    // to scaleFactor itself; a page at position 0.2 is drawn at 0.8 size and 0.8
                    // opacity.
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);

                    // alpha 最小为 0.75
                    view.setAlpha(0.75f + (scaleFactor - 0.75f) / 0.25f * 0.25f);

                } else { // (1,+Infinity]

                    // This page is way off-screen

                    view.setAlpha(0);

                }
            }

        });
    }

    private void initHeader(ScheduleReActivity context) {
        presenter.initHeadData(context);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Returns the exception's localized message, which can be null for exceptions built
        // without one.
        return e.getLocalizedMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch runs for any result code: returning from the add-mode screen reloads the
        // data and reports a duty save to the activity.
        if (requestCode == RequestCodes.REQUEST_CODE_SCHEDULE_EDIT) {
            //排班模式编辑返回后，重新加载页面数据
            presenter.reLoad(context);
            context.onSaveDutySuccess(true);
        } else if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
            // A picked station counts only with RESULT_OK; a missing SELECTED_STATION extra shows
            // a toast and returns without calling the presenter.
            final Station selectedStation = data.getParcelableExtra("SELECTED_STATION");
            if (selectedStation == null) {
                Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.showStationList(selectedStation, context);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the edit or view labels each time the fragment comes back to the front, so
        // they follow the activity's current edit flag.
        setCanEditData();
    }

    @Override
    public ScheduleEditPresenter createPresenter() {
        // Needs component, which onCreateView sets.
        return component.presenter();
    }


    @Override
    public void setData(ScheduleEditMode data) {
        // Stores the result on the activity, where onViewCreated checks for it, then sets the page
        // count; assigning the adapter again makes the pager rebuild its pages for the new count.
        context.setEditMode(data);
        adapter.setPagerSize(data.pageSize);
        contentView.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every load goes through the presenter's loadDataMaintain with
        // the activity.
        presenter.loadDataMaintain(context);
    }

    @OnClick({R.id.home, R.id.title_team, R.id.workday_up, R.id.workday_next, R.id.tv_save, R.id.title_station})
    public void onClick(View view) {
        switch (view.getId()) {
            // The home button's id comes from the library's R, not the application's.
            case fangxu.com.library.R.id.home:
                // The default station is saved before the activity handles back.
                presenter.saveDefaultStation(context);// 保存默认电站信息

                context.onBackPressed();
                break;
            case R.id.title_team:
                presenter.showTeamList(context);
                break;
            case R.id.workday_up:
                presenter.loadLastDay(context);
                break;
            case R.id.workday_next:
                presenter.loadNextDay(context);
                break;
            case R.id.title_station:
                // When no stations are linked to the team, a toast is shown and the picker does
                // not open.
                if (presenter.getStationMap().isEmpty()) {
                    Toast.makeText(getContext(), "团队未关联电站！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The extras limit the picker to the current team (TEAM_ID) and the scheduling
                // duty type, and switch off All_STATION_ENABLE. The choice comes back through
                // onActivityResult under REQUEST_CODE_PICKER_STATION.
                Intent intent = new Intent(getActivity(), StationPickActivity2.class);
                intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_TEAM);
                intent.putExtra("include_sub", true);
                intent.putExtra("station_of_team_type", StationDutyType.SCHEDULING.getValue());
                intent.putExtra("All_STATION_ENABLE", false);
                intent.putExtra("TEAM_ID", presenter.getTeamId());
                startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
                break;
            case R.id.tv_save:
                if (presenter.getStationMap().isEmpty()) {
                    Toast.makeText(getContext(), "团队未关联电站,不能进行编辑！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Toggles the activity's edit flag; setCanEditData then swaps the button label and
                // the add button's visibility.
                context.setIsEdit(!context.getIsEdit());
                setCanEditData();
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        // Saving before super.onPause runs on every pause, which also covers exits that do not go
        // through the home button.
        presenter.saveDefaultStation(context);// 保存默认电站信息
        super.onPause();
    }

    @Override
    public void setDays(int days, int endMouth, int year) {
        // Day count, end month and year are stored on the activity rather than on this fragment.
        context.setDays(days, endMouth, year);
    }

    /**
     * Without change access nothing is touched, so the save and add buttons keep whatever state
     * the layout gave them. In edit mode the button reads 查看 and the add button is shown;
     * otherwise it reads 编辑 and the add button is hidden.
     */
    public void setCanEditData() {
        if (context.getChangeAccess()) {
            if (context.getIsEdit()) {
                tvSave.setText("查看");
                tv_add_duty.setVisibility(View.VISIBLE);
            } else {
                tvSave.setText("编辑");
                tv_add_duty.setVisibility(View.GONE);
            }
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        titleTeam.setText(title);
    }

    @Override
    public void setDateText(Integer year, int mouth) {
        // The month is zero-padded to two digits, so 3 shows as 03月; a null year prints as null年.
        workdayTvYear.setText(String.format("%d年", year));
        workdayTvMouth.setText(String.format("%02d月", mouth));
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSaveSuccess() {
        context.onSaveSuccess(false);
    }

    @Override
    public void notifyChildDuty() {
        // notifyChildDuty makes every page redraw with notifyData, while noTifyChildData below
        // makes every page run loadData again.
        adapter.upData(myEditAdapter.DUTY);
    }

    @Override
    public void noTifyChildData() {
        adapter.upData(myEditAdapter.DATA);
    }

    @Override
    public void reFresh() {
        presenter.reFreshLoad(context);
    }

    @Override
    public void changeEdit(Boolean isEdit) {
        // The isEdit argument is unused; the labels follow the activity's flag instead.
        setCanEditData();
    }

    @Override
    public void setTitleStation(String title) {
        titleStation.setText(title);
    }

    private Fragment getFragmentByTag(int position) {

        return context.getSupportFragmentManager().findFragmentByTag(
                context.tagList.get(position));
    }


    @OnClick(R.id.add_mode)
    public void showAddMode() {
        // Without change access only a toast is shown. Otherwise the add-mode screen receives the
        // team id from the shared ScheduleEditMode, and its return triggers a reload in
        // onActivityResult.
        if (context.getChangeAccess()) {
            Intent intent = new Intent(getActivity(), AddEditScheduleModeActivity.class);
            intent.putExtra("add_duty_mode_team", context.getEditMode().teamId);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_SCHEDULE_EDIT);
        } else {
            Toast.makeText(context, "没有编辑权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pager adapter whose page count is the outer pagerSize. setPagerSize alone does not refresh
     * the pager, so callers follow it with notifyDataSetChanged or a fresh setAdapter.
     */
    class myEditAdapter extends FragmentPagerAdapter {
        private final FragmentManager fm;

        public static final int DUTY = 0;
        public static final int DATA = 1;

        public myEditAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public void notifyDataSetChanged() {

            super.notifyDataSetChanged();
        }

        public void upData(int tag) {
            // Acts on every fragment the child manager holds, each cast to EditContentFragment; a
            // null or empty list does nothing.
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null && fragments.size() != 0) {
                switch (tag) {
                    case DUTY:
                        for (int i = 0; i < fragments.size(); i++) {
                            ((EditContentFragment) fragments.get(i)).notifyData();
                        }
                        break;
                    case DATA:
                        for (int i = 0; i < fragments.size(); i++) {
                            ((EditContentFragment) fragments.get(i)).loadData(false);
                        }
                        break;
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions that have no existing fragment;
            // each new page receives its own index.
            return EditContentFragment.instance(position);
        }

        @Override
        public int getCount() {
            return pagerSize;
        }

        public void setPagerSize(int pagerSize) {
            ScheduleEditFragment.this.pagerSize = pagerSize;
        }
    }

}
