/*
 * Shows one inspection route inside the path map list: its name, its area name, a creator and
 * creation-time list, its stations in a child RouteStationListFragment, and a row of tabs with one
 * tab per route and the current route's tab marked. The arguments set by newInstance seed route,
 * position and count. onViewCreated binds the views, fills them and calls presenter.start, and the
 * permission result comes back through showCreater to show or hide the edit and add-plan buttons.
 * The parent fragment must be a PathMapListFragment that also implements TabSelectLinsenter and
 * CollapsedState, because creating the presenter, tapping a tab and tapping the header each cast
 * getParentFragment to one of these. nofityData loads another route into the existing views.
 */
package com.jalnolin.application.inspections.pathmaplist.pathstation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.application.inspections.addpath.AddPathActivity;
import com.jalnolin.application.inspections.dateplan.DatePlanFragment;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanActivity;
import com.jalnolin.application.inspections.pathmaplist.PathListPagerAdapter;
import com.jalnolin.application.inspections.pathmaplist.PathMapListFragment;
import com.jalnolin.application.inspections.routestationlist.RouteStationListFragment;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.FullListView;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

public class PathStationFragment extends MvpFragment<PathStationView, PathStationPresenter> implements PathStationView, PathListPagerAdapter.NotifyFragment {

    private InspectionRoute route = new InspectionRoute();
    private CommonAdapter<TempBean> mCreateInfoAdapter;
    @BindView(R.id.tv_path_name)
    TextView tvPathName;
    @BindView(R.id.tv_path_area)
    TextView tvPathArea;
    public static final String ROUTE_DETAILS = "route_details";
    public static final String ROUTE_POSITION = "route_position";
    public static final String ROUTE_COUNT = "route_count";
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_path_details)
    FrameLayout fragmentPathDetails;
    /**
     * Index of this fragment's route among routeCount routes; resetTablayout marks the tab at this
     * index.
     */
    private int routePosition = 0;
    private int routeCount = 0;
    private RouteStationListFragment stationListFragment;
    @BindView(R.id.list_path_creater_info)
    FullListView listPathCreaterInfo;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    private CollapsedState collapsedState;
    @BindView(R.id.linear_layout_foot)
    LinearLayout linear_layout_foot;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_edit_inspection_plan)
    TextView tvEditInspectionPlan;

    /**
     * Puts the route, its index and the total into the arguments, so they are available again when
     * the system recreates the fragment.
     */
    public static Fragment newInstance(InspectionRoute route, int position, int count) {
        PathStationFragment fragment = new PathStationFragment();
        Bundle b = new Bundle();
        b.putParcelable(ROUTE_DETAILS, route);
        b.putInt(ROUTE_POSITION, position);
        b.putInt(ROUTE_COUNT, count);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspection_path_station, container, false);
    }

    @Override
    public PathStationPresenter createPresenter() {
        // Each call builds a new subcomponent with a fresh module from the parent's component; the
        // cast fails unless the parent is a PathMapListFragment.
        return ((PathMapListFragment) getParentFragment()).getComponent().pathStationComponent(new PathStationModule()).presenter();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        tabLayout.setEnabled(false);
        // If the route argument is missing, a toast is shown and the method returns before any
        // view is filled, the station list is added or the presenter is started.
        route = getArguments().getParcelable(ROUTE_DETAILS);
        routePosition = getArguments().getInt(ROUTE_POSITION);
        routeCount = getArguments().getInt(ROUTE_COUNT);
        if (route == null) {
            Toast.makeText(getContext(), R.string.data_transfe_exception, Toast.LENGTH_SHORT).show();
            return;
        }
        tvPathName.setText(route.name);
        tvPathArea.setText(presenter.getDataDictRepository().areaName(route.area));

        // The presenter fills its routeInfoList in place, and the adapter below is given that same
        // list, so a later trimCreateList followed by notifyDataSetChanged refreshes the rows
        // without building a new adapter.
        presenter.trimCreateList(route);
        listPathCreaterInfo.setAdapter(mCreateInfoAdapter = new CommonAdapter<TempBean>(getContext(), R.layout.inspection_route_details_create_info_item, presenter.routeInfoList) {
            @Override
            protected void convert(ViewHolder viewHolder, TempBean item, int position) {
                viewHolder.setText(R.id.tv_property_name, item.property);
                viewHolder.setText(R.id.text, item.text);
            }
        });

        // Looking the child up first avoids adding a second station list when the view is
        // recreated while the child fragment manager still holds the earlier one.
        stationListFragment = (RouteStationListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_path_details);
        if (stationListFragment == null) {
            stationListFragment = new RouteStationListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("STATION_ROUTE", route.stations);
            stationListFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getChildFragmentManager(), stationListFragment, R.id.fragment_path_details);
        }

        // Each tab gets its own custom view inflated from one layout; resetTablayout drives the
        // selected state of that view.
        for (int i = 0; i < routeCount; i++) {
            View customView = View.inflate(getContext(), R.layout.item_inspection_path_station_tab, null);
            tabLayout.addTab(tabLayout.newTab().setCustomView(customView));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // routePosition is not changed here, so resetTablayout moves the mark back to the
                // current route's tab; only a tap on a different tab is passed to the parent, as
                // the index to show.
                int p = tab.getPosition();
                resetTablayout();
                if (routePosition != p) {
                    ((TabSelectLinsenter) getParentFragment()).tabSelectListener(p);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection can report a tab other than routePosition, because the mark is only
                // a view state and not the TabLayout's own selection.
                int p = tab.getPosition();
                if (routePosition != p) {
                    ((TabSelectLinsenter) getParentFragment()).tabSelectListener(p);
                    resetTablayout();
                }
            }
        });
        resetTablayout();
        presenter.start();

    }

    /**
     * For example, with routePosition 2 and four tabs, tab 2 is set selected and tabs 0, 1 and 3
     * are cleared; every tab must have a custom view.
     */
    public void resetTablayout() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (routePosition == i) {
                tabLayout.getTabAt(i).getCustomView().setSelected(true);
            } else
                tabLayout.getTabAt(i).getCustomView().setSelected(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_edit)
    void clickEditPlan(View view) {
        //编辑路线
        Intent intent = new Intent(getActivity(), AddPathActivity.class);
        // AddPathActivity receives the current route and the edit mode under these keys; its
        // result arrives in onActivityResult, which only passes it to the superclass.
        intent.putExtra("rout_details", route);
        intent.putExtra("mode", "mode_edit");
        startActivityForResult(intent, RequestCodes.INSPECTION_EDIT_PATH);
    }

    @OnClick(R.id.tv_edit_inspection_plan)
    void clickAddPlan(View view) {
        //新增计划
        InspectionPlanDetails plan = new InspectionPlanDetails();
        plan.route = route.id;
        plan.route_info = route;
        Intent intent = new Intent(getActivity(), EditInspectionPlanActivity.class);
        intent.putExtra("plan_details", plan);
        intent.putExtra("come_from", "come_from_pathdetailsfragment");
        intent.putExtra(DatePlanFragment.ADD_MODE, 2);
        startActivity(intent);
    }


    /**
     * A header tap hands collapsing to the parent fragment, which must implement CollapsedState.
     */
    @OnClick(R.id.ll_head)
    void clickHead(View view) {
        ((CollapsedState) getParentFragment()).setCollapsedState();
    }


    public interface CollapsedState {
        void setCollapsedState();
    }

    public interface TabSelectLinsenter {
        void tabSelectListener(int position);
    }

    @Override
    public void showCreater(boolean addInspection, Boolean editInspection) {
        // The footer is visible when either flag is set. For example, add true and edit false
        // shows the footer and the add-plan button but hides the edit button. editInspection is
        // unboxed, so it must not be null.
        linear_layout_foot.setVisibility(editInspection | addInspection ? View.VISIBLE : View.GONE);
        tvEdit.setVisibility(editInspection ? View.VISIBLE : View.GONE);
        tvEditInspectionPlan.setVisibility(addInspection ? View.VISIBLE : View.GONE);
    }

    @Override
    public void nofityData(InspectionRoute data, int position, int count) {
        // Reuses the views and the adapter built in onViewCreated, so this must run only after
        // onViewCreated has set them up.
        route = data;
        routePosition = position;
        routeCount = count;
        presenter.trimCreateList(route);
        mCreateInfoAdapter.notifyDataSetChanged();
        tvPathName.setText(route.name);
        tvPathArea.setText(presenter.getDataDictRepository().areaName(route.area));
        stationListFragment.refresh(route.stations);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
