/*
 * Shows a schedule as a vertical pager of TimeContentFragment pages under a header with team
 * title, year and month, and acts as the MVP view of ScheduleTimePresenter. onCreateView fetches
 * the host ScheduleReActivity and its subcomponent, which createPresenter then reads. The
 * presenter reports back through setData, setTitle, setHeadDate and the other view methods, while
 * click handlers and lifecycle steps call into the presenter, always passing the activity. The
 * loaded model is kept on the activity, and the page count lives in the field pagerSize, which the
 * inner adapter shares.
 */
package com.jalnolin.schedule.temporary.time;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.time.content.TimeContentFragment;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.List;

public class ScheduleTimeFragment extends MvpLceFragment<ViewPager, ScheduleTimeMode, ScheduleTimeView, ScheduleTimePresenter> implements ScheduleTimeView {

    @BindView(R.id.workday_tag1)
    RelativeLayout workdaytag;
    @BindView(R.id.contentView)
    VerticalViewPager contentView;
    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.title_team)
    TextView titleTeam;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.workday_up)
    ImageView workdayUp;
    @BindView(R.id.workday_tv_year)
    TextView workdayTvYear;
    @BindView(R.id.workday_tv_mouth)
    TextView workdayTvMouth;
    @BindView(R.id.workday_next)
    ImageView workdayNext;

    /**
     * Host activity; it holds the current ScheduleTimeMode and is the argument of every presenter
     * call.
     */
    private ScheduleReActivity context;
    private ScheduleTimeComponent component;
    /**
     * Read by MyTeamAdapter.getCount; it is 0 until setData runs, so the pager starts with no
     * pages.
     */
    private int pagerSize = 0;
    private MyTeamAdapter adapter;
    /**
     * Set by reFresh or reFreshDuty and consumed in setUserVisibleHint, so the next time the page
     * becomes visible it reloads once.
     */
    private Boolean isNotify = false;

    public static ScheduleTimeFragment instance() {
        return new ScheduleTimeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be ScheduleReActivity; any other activity throws
        // ClassCastException here.
        context = (ScheduleReActivity) getActivity();
        component = context.getScheduleReComponent().scheduleTimeComponent();
        return inflater.inflate(R.layout.fragment_schedule_team, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 标记为需要刷新，下次可见时重新加载数据
     */
    public void reFresh() {
        isNotify = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a switch to visible while flagged triggers a reload; a flag set while already
        // visible waits for the next time the page becomes visible.
        if (isVisibleToUser && isNotify) {
            presenter.loadDataBySave(context);
            isNotify = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because the presenter calls below may call back into setTitle or
        // setHeadDate, which use bound fields.
        ButterKnife.bind(this, view);
        presenter.getDefaultTeam(context);
        // The adapter must exist before setData runs, since setData sets its page count and gives
        // it to the pager.
        adapter = new MyTeamAdapter(getChildFragmentManager());
        errorView.setVisibility(View.GONE);
        presenter.initHeadData(context);
        contentView.setAdapter(adapter);
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.pagemargin);
        contentView.setPageMargin(pageMargin);

        loadingView.setVisibility(View.GONE);

        // A load starts here only when the activity has no time list yet; otherwise this method
        // starts no load.
        if (context.getTimeMode().timeList.isEmpty()) {
            loadData(false);
        }
        contentView.setPageMarginDrawable(new ColorDrawable(Color.parseColor("#E77919")));
        // Pages within one step of the current page shrink and fade as they move away; pages
        // further off are hidden.
        contentView.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int pageWidth = page.getWidth();
                int pageHeight = page.getHeight();

                // A page more than one full step away on either side becomes fully transparent.
                if (position < -1) {
                    page.setAlpha(0f);
                } else if (position <= 1){
                    // Scale is floored at 0.75. For example, position 0.1 gives scale 0.9,
                    // vertMargin = height * 0.05 and horzMargin = width * 0.05, and because the
                    // position is not negative the page moves by -height * 0.05 + width * 0.025.
                    float scaleFactor = Math.max(0.75f, 1 - Math.abs(position));
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;

                    if (position < 0) {
                        page.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        page.setTranslationY(-vertMargin + horzMargin / 2);
                    }

                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    // This works out to alpha equal to scaleFactor, so alpha ranges from 0.75 to
                    // 1; at scale 0.9 the alpha is 0.75 + 0.15 / 0.25 * 0.25 = 0.9.
                    page.setAlpha(0.75f + (scaleFactor - 0.75f)/0.25f * 0.25f);
                }else {
                    page.setAlpha(0f);
                }
            }
        });
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public ScheduleTimePresenter createPresenter() {
        // Reads component, which onCreateView sets, so the presenter can be created only after
        // that method has run.
        return component.presenter();
    }

    @Override
    public void setData(ScheduleTimeMode data) {
        // The activity keeps the shared copy of the model; onViewCreated checks its timeList to
        // decide whether to load.
        context.setTimeMode(data);
        adapter.setPagerSize(data.pageSize);
        // Setting the adapter again makes the pager read getCount once more and rebuild its pages
        // with the new count.
        contentView.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is not used; every load goes through loadDataMain.
        presenter.loadDataMain(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        //退出界面保存记录得此id
        presenter.saveDefault(context);
    }

    /**
     * Creates one TimeContentFragment for each position, and takes its count from the outer
     * pagerSize.
     */
    class MyTeamAdapter extends FragmentPagerAdapter {
        public static final int NOTIFY_SAVE = 0;

        /**
         * Kept so upData can reach the fragments already added to the child fragment manager.
         */
        private final FragmentManager fm;

        public MyTeamAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * NOTIFY_SAVE makes every fragment in the manager reload without pull to refresh; any
         * other tag does nothing, and a null fragment list is skipped. Every fragment in that
         * manager is cast to TimeContentFragment.
         */
        public void upData(int tag) {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                switch (tag) {
                    case NOTIFY_SAVE:
                        for (int i = 0; i < fragments.size(); i++) {
                             TimeContentFragment frag = (TimeContentFragment) fragments.get(i);
                            frag.loadData(false);
                        }
                        break;
                }
            }
        }


        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter reuses the fragment it already added for a position, so this
            // runs only when none exists yet for that position.
            return TimeContentFragment.instance(position);
        }

        @Override
        public int getCount() {
            return pagerSize;
        }

        public void setPagerSize(int PagerSize) {
            // Writes the outer fragment's field; the pager sees the new count only after setData
            // sets the adapter again.
            pagerSize = PagerSize;
        }
    }

    @Override
    public void setDays(int days) {
        ((ScheduleReActivity) getActivity()).setDays(days);
    }

    @Override
    public void setTitle(String teamname) {
        //设置头部信息
        titleTeam.setText(teamname);
    }

    @Override
    public void setShowVisibility(boolean visible) {
        // Only shows the tag; passing false leaves its current visibility as it is.
        if (visible){
            workdaytag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHeadDate(Integer endYear, int endMonth) {
        //设置时间
        workdayTvYear.setText(String.format("%d年", endYear));
        // The month is padded to two digits, so endMonth 3 shows as 03月.
        workdayTvMouth.setText(String.format("%02d月", endMonth));
    }

    @Override
    public void notifyChilde() {
        // Makes every child page reload its data.
        adapter.upData(MyTeamAdapter.NOTIFY_SAVE);
    }

    @Override
    public void reFreshDuty() {
        // Uses the same deferred reload as reFresh, which runs the next time the page becomes
        // visible.
        isNotify = true;
    }

    @OnClick({R.id.home, R.id.workday_up, R.id.workday_next, R.id.title_team})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                //退出界面保存记录得此id
                presenter.saveDefault(context);
                // The save runs before leaving; onPause will also call saveDefault as the fragment
                // goes away.
                getActivity().onBackPressed();
                break;
            case R.id.workday_up://往前翻
                presenter.loadDataLast(context);
                break;
            case R.id.workday_next://往后翻
                presenter.loadDataNext(context);
                break;
            case R.id.title_team:
                presenter.clickTitle1(context);
                break;
        }
    }
}
