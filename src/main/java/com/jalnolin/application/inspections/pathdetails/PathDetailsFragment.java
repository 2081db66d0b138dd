/*
 * Shows one inspection route: a key/value list of route facts, a child station list and a child
 * map. All of them are fed from the route passed in the activity intent and stored in the
 * presenter's shared bean. After the view is created, the presenter loads add/edit permissions,
 * and setData then shows the footer and rebuilds the menu so the edit item reflects them. Choosing
 * edit opens AddPathActivity for a result. A returned route with need_refresh refreshes all three
 * views and sets hasChange, and on back press that flag makes the fragment call
 * InspectionsPlanManager.backManager.
 */
package com.jalnolin.application.inspections.pathdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.application.inspections.addpath.AddPathActivity;
import com.jalnolin.application.inspections.dateplan.DatePlan;
import com.jalnolin.application.inspections.dateplan.DatePlanFragment;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanActivity;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.application.inspections.routestationlist.RouteStationListFragment;
import com.jalnolin.common.app.BaseActivity;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.InspectionStationExtend;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;

public class PathDetailsFragment extends MvpLceFragment<NestedScrollView, PathDetaisBean, PathDetailsView, PathDetailsPresenter>
        implements PathDetailsView, BaseActivity.BackPressedCallback ,DatePlan<PathDetailsComponent> {

    @BindView(R.id.list_path_creater_info)
    FullListView listPathCreaterInfo;

    @BindView(R.id.fragment_path_details)
    FrameLayout fragmentPathDetails;

    @BindView(R.id.fragment_map)
    FrameLayout fragmentMap;


    @BindView(R.id.tv_edit_inspection_plan)
    TextView tvEditInspectionPlan;

    @BindView(R.id.linear_layout_foot)
    LinearLayout linearLayoutFoot;

    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Backed directly by the bean's routeInfoList. trimCreateList refills that same list, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private CommonAdapter<TempBean> mCreateInfoAdapter;
    public static final String STATION_LIST = "station_list";
    /**
     * Intent extra keys. INSPECTION_ROUTE carries the route parcelable, and ADD marks a route that
     * was just added, so leaving the screen still triggers backManager.
     */
    public static final String INSPECTION_ROUTE = "inspection_route";
    public static final String ADD = "add";
    /**
     * True when the route was just added (the ADD extra) or was edited from this screen. It
     * decides whether onBackPressed calls backManager.
     */
    private boolean hasChange = false;
    private RouteStationListFragment stationListFragment;
    private InspectionMapFragment mapFragment;
    private PathDetailsComponent component;

    public static Fragment newInstance() {
        return new PathDetailsFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.inspection_path_details_fragment, container, false);
        // Binding must happen here, before onViewCreated, because initView uses toolbar, the
        // containers and the list right away.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The route must be set before initView, which reads route.stations to build both child
        // fragments. A missing extra leaves route null.
        presenter.getBean().route = (InspectionRoute) getActivity().getIntent().getParcelableExtra(INSPECTION_ROUTE);
        hasChange = getActivity().getIntent().getBooleanExtra(ADD, false);
        initView();
        // This is the first load, not a pull-to-refresh. The presenter fills the permission flags
        // and then calls setData.
        loadData(false);
    }

    private void initView() {
        toolbar.setTitle(R.string.inspections_details_title);
        PathDetailsActivity activity = (PathDetailsActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // The map container is shown and the LCE error and loading views are hidden, so the route
        // facts appear at once while the permissions load in the background.
        fragmentMap.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // Fills routeInfoList before the adapter is built on it, so the first layout already has
        // the four rows.
        if (presenter.getBean().route != null) {
            presenter.trimCreateList();
        }
        // Each row shows one TempBean: its property label and its text.
        listPathCreaterInfo.setAdapter(mCreateInfoAdapter = new CommonAdapter<TempBean>(getContext(), R.layout.inspection_route_details_create_info_item, presenter.getBean().routeInfoList) {
            @Override
            protected void convert(ViewHolder holder, TempBean station, int position) {
                holder.setText(R.id.tv_property_name, station.property);
                holder.setText(R.id.text, station.text);
            }
        });

        // Reuses a child fragment restored by the manager, which keeps its arguments; a new one is
        // given the current stations and added.
        stationListFragment = (RouteStationListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_path_details);
        if (stationListFragment == null) {
            stationListFragment = new RouteStationListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("STATION_ROUTE", presenter.getBean().route.stations);
            stationListFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getChildFragmentManager(), stationListFragment, R.id.fragment_path_details);
        }

        // Same reuse rule as the station list. A new map also gets can_skip set to true.
        mapFragment = (InspectionMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
        if (mapFragment == null) {
            mapFragment = new InspectionMapFragment();

            Bundle bundle2 = new Bundle();
            bundle2.putParcelableArrayList("STATION_ROUTE", presenter.getBean().route.stations);
            bundle2.putBoolean("can_skip", true);
            mapFragment.setArguments(bundle2);
            ActivityUtils.addFragmentToActivity(getChildFragmentManager(), mapFragment, R.id.fragment_map);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.inspection_path_details_fragment, menu);
        MenuItem item = menu.findItem(R.id.action_edit);
        // Visibility follows the bean's editInspection flag. setData calls invalidateOptionsMenu
        // after the permissions load, so this method runs again with the loaded value.
        item.setVisible(presenter.getBean().editInspection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result comes back to onActivityResult under INSPECTION_EDIT_PATH. The super result
        // is returned, so the item is not marked as consumed here.
        if (item.getItemId() == R.id.action_edit) {
            Intent addIntent = new Intent(getActivity(), AddPathActivity.class);
            addIntent.putExtra("rout_details", presenter.getBean().route);
            addIntent.putExtra("mode", "mode_edit");
            this.startActivityForResult(addIntent, RequestCodes.INSPECTION_EDIT_PATH);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the edit request that also sets need_refresh changes anything.
        // Other results leave the screen as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.INSPECTION_EDIT_PATH) {
            if (data.getBooleanExtra("need_refresh", false)) {
                hasChange = true;
                // The returned route replaces the bean's route. The rows, station list and map are
                // refreshed only when that route is non-null.
                presenter.getBean().route = (InspectionRoute) data.getParcelableExtra("inspection_route");
                if (presenter.getBean().route != null) {
                    presenter.trimCreateList();
                    // routeInfoList was cleared and refilled in place, so the existing adapter
                    // just needs to be told that its data changed.
                    mCreateInfoAdapter.notifyDataSetChanged();
                    ArrayList<InspectionStationExtend> stations = presenter.getBean().route.stations;
                    stationListFragment.refresh(stations);
                    mapFragment.refreshData(stations);
                }
            }
        }
    }

    @Override
    public PathDetailsPresenter createPresenter() {
        // Takes the component that the host activity builds with its user component.
        component = ((PathDetailsActivity) getActivity()).getComponent();
        // Because the presenter comes from the activity's per-activity component, it receives the
        // same PathDetaisBean that the module provides for that activity. The component is also
        // kept for getComponent.
        return component.presenter();
    }

    @Override
    public void setData(PathDetaisBean data) {
        // The footer is only ever shown here, never hidden again. A later setData without add
        // permission leaves it visible.
        if (data.addInspection) {
            linearLayoutFoot.setVisibility(View.VISIBLE);
        }
        // Rebuilds the options menu so onCreateOptionsMenu reads the newly loaded editInspection
        // flag.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter returns without loading if the view is no longer attached.
        presenter.loaddata(pullToRefresh);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The error view shows the exception's own localized message.
        return e.getLocalizedMessage();
    }

    @OnClick(R.id.tv_edit_inspection_plan)
    void ToEditPlanDetails(View view) {
        // The plan details are built from the current route, both its id and the whole route. The
        // plan screen is started without waiting for a result.
        InspectionPlanDetails planDetails = new InspectionPlanDetails();
        planDetails.route = presenter.getBean().route.id;
        planDetails.route_info = presenter.getBean().route;
        Intent intentPlan = new Intent(getActivity(), EditInspectionPlanActivity.class);
        intentPlan.putExtra("plan_details", planDetails);
        intentPlan.putExtra("come_from", "come_from_pathdetailsfragment");
        intentPlan.putExtra(DatePlanFragment.ADD_MODE, 2);
        startActivity(intentPlan);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the activity continue its normal back handling. backManager is
        // called first only when the route was added or edited.
        if (hasChange) {
            InspectionsPlanManager.backManager(getActivity());
        }
        return false;
    }

    @Override
    public PathDetailsComponent getComponent() {
        return component;
    }
}
