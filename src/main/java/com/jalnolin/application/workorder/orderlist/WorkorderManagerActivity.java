/*
 * Shows the work-order manager with a statistics page at index 0 and a list page at index 1. With
 * a started session onCreateImpl builds the component, sets up the pager and tabs, injects
 * badgeNumberManager, jumps to the page named by EXTRA_PAGE and resets the tile's badge count. The
 * switchToManager methods bring an existing instance to the front with CLEAR_TOP and SINGLE_TOP.
 * onNewIntent then stores the new intent, moves to its page and makes each MvpLceFragment page
 * that has a view reload.
 */
package com.jalnolin.application.workorder.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsFragment;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.event.WorkOrderBadgeDot;
import com.jalnolin.common.model.BadgeNumber;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.SimpleSubscriber;
import javax.inject.Inject;
import me.yokeyword.rxbus.RxBus;
import org.apache.log4j.Logger;
import rx.schedulers.Schedulers;

/**
 * Work-order manager (Operation tile): the statistics (page 0) and the list (page 1) of work orders.
 */
public class WorkorderManagerActivity extends BaseUserActivity {
    public WorkorderManagerComponent mWorkorderManagerComponent;
    /**
     * Int extra holding the page index. When it is absent, showPage reads -1 and leaves the
     * current page as it is.
     */
    public static final String EXTRA_PAGE = "page";
    private final Logger mLogger = Logger.getLogger(getClass());
    @Inject
    BadgeNumberManager badgeNumberManager;
    private UserComponent mUserComponent;
    /**
     * Null when the session is not started. showPage checks for this because onNewIntent can still
     * arrive.
     */
    protected ViewPager mViewPager;

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mUserComponent = userComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.workorder_manager_title));
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (!isUserSessionStarted()) {
            return;
        }
            mWorkorderManagerComponent = mUserComponent.workorderManagerComponent(new WorkorderManagerModule());
        setContentView(R.layout.activity_workorder_manager);
        final String[] titles = getResources().getStringArray(R.array.workorder_manager_tabs);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // All pages stay alive, so notifyChild can reach the statistics page and the list page.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Index 0 is the statistics page. Any other index is the list, which matches the
                // values EXTRA_PAGE documents.
                switch (position) {
                    case 0:
                        return WorkOrderStatisticsFragment.newInstance();
                    default:
                        return OrderListFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
        // Must run before clearBadge, which uses badgeNumberManager.
        mUserComponent.inject(this);
        // Runs after the adapter is set, because showPage checks the index against the adapter's
        // count.
        showPage(getIntent());
        clearBadge();
    }

    public WorkorderManagerComponent getComponent() {
        return mWorkorderManagerComponent;
    }

    /**
     * Back to the work-order manager below the caller (its pages are read again), or a new one.
     */
    public static void switchToManager(Activity activity) {
        Intent intent = new Intent(activity, WorkorderManagerActivity.class);
        // Same flags as backManager in the trouble manager: an existing instance is brought
        // forward and handed the intent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * As switchToManager(Activity), showing the page given (0 statistics, 1 list).
     */
    public static void switchToManager(Activity activity, int page) {
        Intent intent = new Intent(activity, WorkorderManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Unlike the one-argument form, the caller is not finished here. With CLEAR_TOP it is
        // still removed if it sits above an existing manager.
        intent.putExtra(EXTRA_PAGE, page);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so later reads see the page from this intent rather
        // than the first one.
        setIntent(intent);
        showPage(intent);
        notifyChild();
    }

    private void showPage(Intent intent) {
        // For example, page 1 with two titles moves to the list without animation. A missing extra
        // (-1), or 2 and above, leaves the pager where it is.
        int page = intent.getIntExtra(EXTRA_PAGE, -1);
        if (page >= 0 && mViewPager != null && page < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(page, false);
        }
    }

    /**
     * Reads the statistics and the list again after a work order changed.
     */
    public void notifyChild() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only MvpLceFragment pages whose view exists reload, and they reload with
            // pullToRefresh true.
            if (fragment instanceof MvpLceFragment && fragment.getView() != null) {
                ((MvpLceFragment) fragment).loadData(true);
            }
        }
    }

    /**
     * The user has seen the new items of this tile: its badge count goes back to 0.
     */
    private void clearBadge() {
        // A count of 0 for the work-order operation type, shown in the parent-number display mode.
        BadgeNumber badgeNumber = new BadgeNumber().setType(BadgeNumber.TYPE_OPERATION_WORK_ORDER)
                .setDisplayMode(BadgeNumber.DISPLAY_MODE_ON_PARENT_NUMBER).setCount(0);
        // The update is subscribed on the io scheduler. With no observeOn, onNext runs on whatever
        // thread the update emits on.
        badgeNumberManager.updateBadgeNumber(badgeNumber)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        // The dot event is posted for any emitted value, true or false; success
                        // itself is not checked.
                        RxBus.getDefault().post(new WorkOrderBadgeDot(true));
                    }
                });
    }
}
