/*
 * Shows the routes in a ViewPager below a child InspectionMapFragment, both fed from the
 * presenter's Container. The current page and the map stay in step through showRoute, which runs
 * when a page is selected and after each setData. The hosting activity decides where the
 * component, and so the presenter, comes from.
 */
package com.jalnolin.application.inspections.pathmaplist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.pathdetails.PathDetailsActivity;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationFragment;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.common.utils.ActivityUtils;

/**
 * The inspection routes, one page each (its stations, plans and actions), with the shown route on
 * the map above. Tapping a page's head folds the map away or back.
 */
public class PathMapListFragment extends MvpLceFragment<ViewPager, Container, PathMapListView, PathMapListPresenter>
        implements PathMapListView, PathStationFragment.TabSelectLinsenter, PathStationFragment.CollapsedState {

    private PathMapListComponent mComponent;
    private PathListPagerAdapter mAdapter;
    private InspectionMapFragment mMapFragment;
    private View mMapContainer;

    public static PathMapListFragment newInstance() {
        return new PathMapListFragment();
    }

    public PathMapListComponent getComponent() {
        // Built once and cached; the host must be either a PathDetailsActivity or an
        // InspectionsPlanManager, otherwise the cast fails.
        if (mComponent == null) {
            if (getActivity() instanceof PathDetailsActivity) {
                mComponent = ((PathDetailsActivity) getActivity()).getPathMapListComponent();
            } else {
                mComponent = ((InspectionsPlanManager) getActivity()).getComponent().pathMapListComponent();
            }
        }
        return mComponent;
    }

    @NonNull
    @Override
    public PathMapListPresenter createPresenter() {
        return getComponent().presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_path_map_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapContainer = view.findViewById(R.id.fragment_map);
        mMapFragment = (InspectionMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
        // After a recreation the child fragment manager already holds the map, so a new one is
        // added only when none is found; with can_skip, stations without a position are left off
        // the map instead of stopping the drawing.
        if (mMapFragment == null) {
            mMapFragment = new InspectionMapFragment();
            Bundle args = new Bundle();
            args.putBoolean("can_skip", true);
            mMapFragment.setArguments(args);
            ActivityUtils.addFragmentToActivity(getChildFragmentManager(), mMapFragment, R.id.fragment_map);
        }
        // When state is restored, the position is not read from the intent again, so the container
        // keeps its current value.
        if (savedInstanceState == null) {
            // the browser opens at the route tapped in the list
            presenter.getmContainer().position = getActivity().getIntent().getIntExtra(PathStationFragment.ROUTE_POSITION, 0);
        }
        // The adapter shares the container's routeList object.
        mAdapter = new PathListPagerAdapter(presenter.getmContainer().routeList, getChildFragmentManager());
        contentView.setAdapter(mAdapter);
        contentView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showRoute(position);
            }
        });
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routes may have been added or edited on the screens this one opens.
        if (presenter.getmContainer().itemData != null) {
            presenter.loaddata(true, false);
        }
    }

    private void showRoute(int position) {
        Container container = presenter.getmContainer();
        // If itemData is still null after the update, the map keeps the route it already shows.
        container.setPositionAndItemData(position);
        if (container.itemData != null) {
            mMapFragment.refreshData(container.itemData.stations);
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(Container data) {
        mAdapter.setData(data.routeList);
        mAdapter.notifyDataSetChanged();
        // Clamps the stored position into the new list: position 5 with 3 routes becomes 2, and
        // any position with an empty list becomes 0.
        int position = Math.min(data.position, Math.max(data.routeList.size() - 1, 0));
        contentView.setCurrentItem(position, false);
        // Called directly, because setCurrentItem does not report onPageSelected when the page is
        // already current.
        showRoute(position);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loaddata(false, pullToRefresh);
    }

    @Override
    public void tabSelectListener(int position) {
        // Unlike setData, this change may animate, and showRoute runs through the page listener.
        contentView.setCurrentItem(position);
    }

    @Override
    public void setCollapsedState() {
        // Each call flips the map between shown and gone; an INVISIBLE map counts as hidden and
        // becomes visible.
        mMapContainer.setVisibility(mMapContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
