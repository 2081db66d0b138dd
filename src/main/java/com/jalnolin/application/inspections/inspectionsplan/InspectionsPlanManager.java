/*
 * Hosts InspectionManagerFragmentKt in the content area, offers a page adapter for the bottom bar,
 * and resets the inspection tile's badge each time it is created with a session. Its component is
 * built and injected in onUserComponentSetup and exposed so child pages take their presenters from
 * it. backManager brings an existing instance back through onNewIntent. refreshChild then reloads
 * every added page that implements RefreshChildFragment, at any depth of child fragments.
 */
package com.jalnolin.application.inspections.inspectionsplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.ActionBar;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.manager.InspectionManagerFragmentKt;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayFragment;
import com.jalnolin.application.inspections.statistic.InspectionStatisticFragmentKt;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordFragment;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.event.InspectionBadgeDot;
import com.jalnolin.common.model.BadgeNumber;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;
import rx.schedulers.Schedulers;

/**
 * The inspection manager (Operation tile): my inspections of today, the overview, the plans and
 * routes, and the records, as the bottom-bar pages of InspectionManagerFragmentKt; "my
 * inspections" only for users who may inspect.
 */
public class InspectionsPlanManager extends BaseUserActivity {

    @Inject
    BadgeNumberManager mBadgeNumberManager;
    @Inject
    PermissionsController mPermissionsController;
    @Inject
    UserCompanyManager mUserCompanyManager;

    /**
     * Built once per activity; fragments reach their presenters through getComponent, so it must
     * be set before they create them.
     */
    private InspectionsPlanManagerComponent mComponent;

    /**
     * Back to the manager from a screen it opened, which reloads its pages.
     */
    public static void backManager(Activity activity) {
        Intent intent = new Intent(activity, InspectionsPlanManager.class);
        // If the manager is already in the task, the screens above it close and the existing
        // instance gets onNewIntent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {
        mComponent = userComponent.inspectionsPlanManagerComponent(new InspectionsPlanManagerModule());
        // Fills the @Inject fields, which clearBadge needs later in onCreateImpl.
        mComponent.inject(this);
    }

    public InspectionsPlanManagerComponent getComponent() {
        return mComponent;
    }

    @Override
    protected void onSetupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.inspections_manager_title);
        }
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (isUserSessionStarted()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // On recreation the fragment manager restores the manager fragment, so it is added
            // only when the content area is empty.
            if (fragment == null) {
                fragment = new InspectionManagerFragmentKt();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
            }
            // Runs on each creation with a session, recreation included.
            clearBadge();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when backManager brings back the existing instance.
        refreshChild();
    }

    /**
     * The user has seen the new inspections: the tile's badge goes back to 0.
     */
    private void clearBadge() {
        BadgeNumber badgeNumber = new BadgeNumber().setType(BadgeNumber.TYPE_OPERATION_INSPECTION_MANAGER)
                .setDisplayMode(BadgeNumber.DISPLAY_MODE_ON_PARENT_NUMBER).setCount(0);
        // The update runs on the io scheduler with no observeOn, so onNext and the bus post also
        // run off the main thread.
        mBadgeNumberManager.updateBadgeNumber(badgeNumber)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean success) {
                        // Posts for any emitted value, true or false.
                        RxBus.getDefault().post(new InspectionBadgeDot(true));
                    }
                });
    }

    /**
     * The pages of the bottom bar, in its menu's order: with "my inspections" when the user may
     * inspect, else without it.
     */
    public PagerAdapter pagerAdapter(FragmentManager fragmentManager, final boolean canExeInspection) {
        return new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Without inspection rights each position shifts by one, skipping the day plan:
                // position 0 gives statistics, 1 the plan tabs and 2 the records.
                int page = canExeInspection ? position : position + 1;
                switch (page) {
                    case 0:
                        return new InspectionPlanByDayFragment();
                    case 1:
                        return new InspectionStatisticFragmentKt();
                    case 2:
                        return InspectionPlanTabsFragment.newInstance();
                    default:
                        return new InspectionRecordFragment();
                }
            }

            @Override
            public int getCount() {
                // Four pages with the day plan, three without it, matching the shift in getItem.
                return canExeInspection ? 4 : 3;
            }
        };
    }

    /**
     * Something changed: every page that shows inspection data reloads.
     */
    public void refreshChild() {
        refresh(getSupportFragmentManager().getFragments());
    }

    private static void refresh(List<Fragment> fragments) {
        // The support library may return null for a manager with nothing added; there is nothing
        // to refresh then.
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            // The list can hold null slots left by removed fragments.
            if (fragment == null) {
                continue;
            }
            // Only added pages reload, so a detached page is not asked to refresh.
            if (fragment instanceof RefreshChildFragment && fragment.isAdded()) {
                ((RefreshChildFragment) fragment).refrshFragment();
            }
            // Descends into the children of every non-null fragment, since pages sit in child
            // managers; e.g. PathFragment lives in the child manager of
            // InspectionPlanTabsFragment.
            refresh(fragment.getChildFragmentManager().getFragments());
        }
    }
}
