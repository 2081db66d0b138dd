/*
 * Shows the plan pages under tabs. A ViewPager is backed by a FragmentPagerAdapter on the child
 * fragment manager, and the tab titles and the page count both come from the inspection_plan_tabs
 * string array. The TabLayout is bound to the pager last, after the adapter is set, so it can read
 * the titles from it.
 */
package com.jalnolin.application.inspections.inspectionsplan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.inspectionsplan.path.PathFragment;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanFragment;
import com.jalnolin.application.inspections.planbymonth.InspectionByMonthFragmentKt;

/**
 * The manager's plan page: the plan of the month, the plans and the routes, as tabs.
 */
public class InspectionPlanTabsFragment extends Fragment {

    public static InspectionPlanTabsFragment newInstance() {
        return new InspectionPlanTabsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspection_plan_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String[] titles = getResources().getStringArray(R.array.inspection_plan_tabs);
        ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
        // Keeps every page besides the visible one alive, e.g. three titles give a limit of 2, so
        // switching tabs does not rebuild the pages.
        pager.setOffscreenPageLimit(titles.length - 1);
        // Uses the child fragment manager because the pages live inside this fragment; the adapter
        // calls getItem only for pages not already in it.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new InspectionByMonthFragmentKt();
                    case 1:
                        return PlanFragment.newInstance();
                    default:
                        // Any position from 2 up gives the route list, so a longer title array
                        // would repeat it.
                        return PathFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                // The count follows the string array, so the array's order must match the
                // positions in getItem.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
