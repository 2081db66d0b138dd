/*
 * Shows a team's schedule as vertically paged TeamContentFragment pages inside ScheduleReActivity,
 * using the loading and error handling of Mosby's LCE fragment. The activity's Dagger component
 * supplies the presenter. The fragment forwards user actions (month arrows, title tap, home) to
 * the presenter, and the presenter pushes results back through the ScheduleTeamView callbacks.
 * Loaded data is stored on the activity. Its pagerSize, kept in a field shared with the inner
 * adapter, sets how many pages exist. Refresh requests only set flags, and the refresh runs the
 * next time the fragment becomes visible.
 */
package com.jalnolin.schedule.temporary.team;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.team.content.TeamContentFragment;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jakewharton.rxbinding.view.RxView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.List;

import rx.Subscriber;

public class ScheduleTeamFragment extends MvpLceFragment<VerticalViewPager, ScheduleTeamMode, ScheduleTeamView, ScheduleTeamPresenter>
        implements ScheduleTeamView {

    public static final org.apache.log4j.Logger mLogger = org.apache.log4j.Logger.getLogger(ScheduleTeamFragment.class);
    @BindView(R.id.workday_tv_year)
    TextView workdayTvYear;

    @BindView(R.id.workday_tv_mouth)
    TextView workdayTvMouth;

    @BindView(R.id.contentView)
    VerticalViewPager contentView;


    @BindView(fangxu.com.library.R.id.home)
    ImageView home;
    @BindView(R.id.title_team)
    TextView titleTeam;
    private ActionBar actionBar;
    private TextView action_tv;

    /**
     * Set by reFresh; tells setUserVisibleHint to reload schedule data the next time the fragment
     * is shown.
     */
    private boolean isNotify = false;
    /**
     * Set by reFreshDuty; consumed the same way to refresh duty data.
     */
    private boolean dutyFresh = false;
    private MyTeamAdapter adapter;

    public static ScheduleTeamFragment instances() {
        return new ScheduleTeamFragment();
    }

    private ScheduleTeamComponent component;

    private ScheduleReActivity context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the host is ScheduleReActivity. The component must be set here because
        // createPresenter reads it when the presenter is created after this method.
        context = (ScheduleReActivity) getActivity();
        component = context.getScheduleReComponent().scheduleTeamComponent();
        return inflater.inflate(R.layout.fragment_schedule_team, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only flags the reload; the presenter call waits for setUserVisibleHint.
     */
    public void reFresh(){
        isNotify = true;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each flag is cleared as it is consumed, so one request triggers one reload however often
        // visibility toggles.
        if (isVisibleToUser){
            if (isNotify){
                presenter.loadDataByScheduleChanged(context);
                isNotify = false;
            }
            if (dutyFresh){
                dutyFresh = false;
                presenter.refreshDuty(context);
            }
        }
    }

    @Override
    public void showError(final Throwable e, final boolean pullToRefresh) {
        // Posting to errorView queues the base error display and the hiding of the loading view on
        // the UI thread, and also dismisses the activity's own loading indicator.
        errorView.post(new Runnable() {
            @Override
            public void run() {
                ScheduleTeamFragment.super.showError(e, pullToRefresh);
                loadingView.setVisibility(View.GONE);
                ((ScheduleReActivity)getActivity()).disMissLoading();
            }
        });
    }

    /**
     * Page count read by MyTeamAdapter.getCount; zero until setData supplies one.
     */
    private int pagerSize;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super must come first because Mosby's base creates and attaches the presenter there, and
        // the lines below call it.
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initActionbar and initView touch them.
        ButterKnife.bind(this, view);
        presenter.getDefaultTeam(getActivity());
        adapter = new MyTeamAdapter(getChildFragmentManager());
        // The base class's error and loading views start hidden; showError reveals the error view
        // later.
        errorView.setText("正在加载...");
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        initActionbar();
        initHeader();
        initView();
        // A load starts here only when the mode stored on the activity has no name grid rows yet.
        if (context.getTeamMode().nameGridlist.isEmpty()){
            loadData(false);
        }

    }



    private void initView() {
        contentView.setAdapter(adapter);
        contentView.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pagemargin));
        contentView.setPageMarginDrawable(new ColorDrawable(Color.parseColor("#E77919")));
        contentView.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int pageWidth = page.getWidth();
                int pageHeight = page.getHeight();
                //可见只有当前页和相邻的页
                if (position < -1) {
                    page.setAlpha(0);
                } else if (position <= 1) {
                    // Pages within one position of the current page shrink to no less than 75%,
                    // and alpha works out equal to scaleFactor. At position 0.5: scaleFactor =
                    // max(0.75, 0.5) = 0.75, vertMargin = height*0.125, horzMargin = width*0.125,
                    // translationY = -0.125*height + 0.0625*width, alpha = 0.75. At position 0.1,
                    // scale and alpha are both 0.9.
                    float scaleFactor = Math.max(0.75f, 1 - Math.abs(position));
                    float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                    float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                    // Pages on either side of the current page are shifted in opposite directions.
                    if (position < 0) {
                        page.setTranslationY(vertMargin - horzMargin / 2);
                    } else {
                        page.setTranslationY(-vertMargin + horzMargin / 2);
                    }
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    page.setAlpha(0.75f + (scaleFactor - 0.75f) / 0.25f * 0.25f);
                } else {
                    page.setAlpha(0);
                }
            }
        });
    }

    private void initHeader(){

        presenter.initHeadData(context);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Saves the default team each time the fragment leaves the foreground.
        presenter.saveDefaultTeam(context);

    }

    private void initActionbar() {
        RxView.clicks(home)
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLogger.debug("schedule_team home click<====>"+e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Saves the default team before handing the press to the activity's back
                        // handling.
                        presenter.saveDefaultTeam(getActivity());
                        context.onBackPressed();
                    }
                });

        RxView.clicks(titleTeam).subscribe(new SimpleSubscriber<Void>(mLogger) {
            @Override
            public void onNext(Void aVoid) {
                // Tapping the title asks the presenter to load station data.
                presenter.loadByStationData(context);
            }
        });

    }

    @Override
    public ScheduleTeamPresenter createPresenter() {
        // Relies on component having been set in onCreateView.
        return component.presenter();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @OnClick(R.id.workday_up)
    public void loadLastMonth() {
        presenter.loadLastMonth(context);
    }

    @OnClick(R.id.workday_next)
    public void loadNextMonth() {
        presenter.loadNextMonth(context);
    }

    @Override
    public void setData(final ScheduleTeamMode data) {
        // The mode is stored on the activity, where onViewCreated checks it. Setting the adapter
        // again makes the pager re-read getCount and rebuild its pages with the new pagerSize.
        context.setTeamMode(data);
        adapter.setPagerSize(data.pagerSize);
        contentView.setAdapter(adapter);
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; the presenter always gets false.
        presenter.loadDataMain(context, false);
    }

    @Override
    public void setActionBarTitle(String teamName) {
        this.titleTeam.setText(teamName);
    }

    @Override
    public void setYMDText(int endYear, int endMouth) {
        // For endMouth 3 the month text is "03月"; the year is printed without padding.
        workdayTvYear.setText(String.format("%d年", endYear));
        workdayTvMouth.setText(String.format("%02d月", endMouth));
    }

    @Override
    public void setDays(int days) {
        ((ScheduleReActivity) getActivity()).setDays(days);
    }

    @Override
    public void nofyChildDataBySave() {
        // Saving and month changes (notifyBYMonth) both make every existing child page reload.
        adapter.upData(MyTeamAdapter.NOTIFY_SAVE);
    }

    @Override
    public void notifyBYMonth() {
        adapter.upData(MyTeamAdapter.NOTIFY_SAVE);
    }

    @Override
    public void reFreshDuty() {
        // Only flags; the duty refresh runs in setUserVisibleHint.
        dutyFresh = true;
    }


    /**
     * Pager adapter that creates one TeamContentFragment per position and can tell existing pages
     * to reload.
     */
    class MyTeamAdapter extends FragmentPagerAdapter {
        private final FragmentManager fm;
        public static final int NOTIFY_SAVE = 0;

        public MyTeamAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }


        public void upData(int tag) {
            // Casts every fragment in the child manager to TeamContentFragment, so the child
            // manager must hold only those pages. A null list means no pages exist yet, and tags
            // other than NOTIFY_SAVE do nothing.
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                switch (tag) {
                    case NOTIFY_SAVE:
                        for (int i = 0; i < fragments.size(); i++) {
                            ((TeamContentFragment) fragments.get(i)).loadData(false);
                        }
                        break;

                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already in
            // the manager. Existing pages are reused and refreshed through upData instead.
            return TeamContentFragment.instance(position);
        }

        @Override
        public int getCount() {
            // Reads the outer fragment's field, so setPagerSize and getCount share one value.
            return pagerSize;
        }

        public void setPagerSize(int pagerSize) {
            ScheduleTeamFragment.this.pagerSize = pagerSize;

        }
    }


}
