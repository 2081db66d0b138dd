/*
 * Builds a new inspection work order, or edits an existing one, by choosing one of three
 * InspectionBuildStatus strategies in onViewCreatedOrder. EditView handles an existing inspection
 * order. AddView handles a plan id passed in the intent. AddViewNoData handles the case where the
 * user must first pick an inspection record. The chosen strategy sets visibility, attaches the
 * date calendar and route station child fragments, and later serves loadData by calling the
 * matching presenter method. A record picked in the selector comes back through onActivityResult,
 * which stores plan, route and date and asks the presenter for route details. setRouteDetails then
 * refreshes both child fragments and shows them, while getPlanDate and getProData expose the date
 * fragment's data through DatePlan.
 */
package com.jalnolin.application.workorder.workorderbuilder.inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.inspections.dateplan.DatePlan;
import com.jalnolin.application.inspections.dateplan.DatePlanFragment;
import com.jalnolin.application.inspections.routestationlist.RouteStationListFragment;
import com.jalnolin.application.workorder.inspectionselect.InspectionSeleteActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuildStatus;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderComponent;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.application.workorder.workorderdetails.InspectionStationAdapter;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.InspectionPlanDate;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.InspectionStationRecordEx;
import com.jalnolin.common.model.ProDate;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.ActivityUtils;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.TextItemViewLeft;
import com.jalnolin.common.widget.listView.FullListView;

import java.util.ArrayList;
import java.util.List;

public class InspectionBuilderOrderFragment extends WorkOrderBuilderFragment<InspectionBuilderContainer, InspectionBuilderOrderView, InspectionBuilderOrderPresenter>
        implements InspectionBuilderOrderView, DatePlan {

    @BindView(R.id.tv_inspection_record)
    TextItemViewLeft tv_inspection_record;

    @BindView(R.id.linear_layout_inspection_station)
    LinearLayout linear_layout_inspection_station;
    @BindView(R.id.list_inspection_station)
    FullListView list_inspection_station;

    /**
     * Set in onViewCreatedOrder only for an inspection task when editing, or for create_mode
     * MODE_ADD_INSPECTION or MODE_ADD_INSPECTION_NO_DATA when adding. initView and loadData are
     * called on it without a null check.
     */
    private InspectionBuildStatus viewControl;
    private WorkOrderBuilderComponent component;
    /**
     * planId comes from the intent's inspection_details extra in AddView or from the selection
     * result. routeId and date come only from the selection result, and each is -1 when its extra
     * is absent.
     */
    private int planId;
    private int routeId;
    private int date;

    /**
     * Created or reused only by the two add strategies, and used by setChildData and
     * setRouteDetails.
     */
    private RouteStationListFragment stationListFragment;

    //日期Fragment
    private DatePlanFragment datePlanFragment;

    @Override
    protected void onViewCreatedOrder(View view, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // When editing, the strategy follows the existing order's task_type. Otherwise the
        // create_mode extra decides, and -1 (absent) matches neither case. For example,
        // create_mode equal to MODE_ADD_INSPECTION_NO_DATA selects AddViewNoData, which waits for
        // the user to pick a record.
        if (mEdit) {
            switch (mContainer.workOrder.task_type) {
                case WorkOrder.TaskType.INSPECTION:
                    viewControl = new EditView();
                    break;
            }
        } else {
            switch (intent.getIntExtra("create_mode", -1)) {
                case WorkOrderBuilderFragment.MODE_ADD_INSPECTION:
                    viewControl = new AddView();
                    break;
                case WorkOrderBuilderFragment.MODE_ADD_INSPECTION_NO_DATA:
                    viewControl = new AddViewNoData();
                    break;
            }

        }

        // Sets visibility, enabled states and child fragments before loadData asks the same
        // strategy for data.
        viewControl.initView();


    }

    @Override
    public InspectionBuilderOrderPresenter createPresenter() {
        // The activity's component is kept so getComponent returns the same instance the presenter
        // came from.
        component = WorkOrderBuilderActivity.getActivity(getActivity()).getComponent();
        return component.inspectionBuilderOrderPresenter();
    }

    @Override
    protected void setChildData() {
        if (mEdit) {
            linear_layout_trouble_dispose.setVisibility(View.VISIBLE);
        } else {
            linear_layout_trouble_dispose.setVisibility(View.GONE);
        }

        tv_inspection_record.setVisibility(View.VISIBLE);
        // The record item's text is replaced only by non-empty task_content, so null or "" leaves
        // its current text.
        if (this.mContainer.workOrder.task_content != null && !this.mContainer.workOrder.task_content.isEmpty()) {
            tv_inspection_record.setText(mContainer.workOrder.task_content);
        }
        // Stations are refreshed from plan details only when the container carries them.
        if (mContainer.planDetails != null) {
            stationListFragment.refresh(mContainer.planDetails.getStations());
        }
    }

    @OnClick(R.id.tv_inspection_record)
    void selectInspectionRecordView(View view) {
        // Selection is ignored in edit mode. In add mode it opens the selector, whose result
        // arrives in onActivityResult under the same request code.
        if (!mEdit) {
            Intent intent = new Intent(getActivity(), InspectionSeleteActivity.class);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_SELECT_INSPECTION_WORK_ORDER);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        viewControl.loadData();
    }


    /**
     * Edit strategy: locks the record item, shows stations from the intent's
     * inspection_station_record parcelable list, and hides the calendar, station frame and record
     * section. Loading fetches the inspection processing options.
     */
    private class EditView implements InspectionBuildStatus {

        @Override
        public void initView() {
            tv_inspection_record.setShowArrow(false);
            tv_inspection_record.setEnabled(false);
            tvSubmit.setEnabled(true);
            tv_dispose_idea.setVisibility(View.VISIBLE);
            ArrayList<InspectionStationRecordEx> mStationRecord = getActivity().getIntent().getParcelableArrayListExtra("inspection_station_record");
            InspectionStationAdapter inspectionStationAdapter = new InspectionStationAdapter(InspectionBuilderOrderFragment.this, R.layout.item_work_order_details_inspection_station, mStationRecord);
            inspectionStationAdapter.setFinishStatus(false);
            list_inspection_station.setAdapter(inspectionStationAdapter);
            linear_layout_inspection_station.setVisibility(View.VISIBLE);

            frame_date_calendar.setVisibility(View.GONE);
            frame_station_list.setVisibility(View.GONE);
            linear_layout_record.setVisibility(View.GONE);
        }

        @Override
        public void loadData() {
            presenter.procOptions(WorkOrder.TaskType.INSPECTION);

        }
    }


    /**
     * Add strategy with no preselected plan: submit stays disabled and both child frames stay
     * hidden until a record is picked and setRouteDetails reveals them.
     */
    private class AddViewNoData implements InspectionBuildStatus {

        @Override
        public void initView() {
            tv_delete.setVisibility(View.GONE);
            tvSubmit.setEnabled(false);
            tv_dispose_idea.setVisibility(View.VISIBLE);
            //绑定 日期Fragment
            datePlanFragment = (DatePlanFragment) getChildFragmentManager().findFragmentById(R.id.frame_date_calendar);
            Bundle datePlanBundle = new Bundle();
            datePlanBundle.putInt(DatePlanFragment.ADD_MODE, 4);
            if (datePlanFragment == null) {
                datePlanFragment = (DatePlanFragment) DatePlanFragment.newInstance(datePlanBundle);
            }
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), datePlanFragment, R.id.frame_date_calendar);

            //绑定 RouteStationListFragment
            stationListFragment = (RouteStationListFragment) getChildFragmentManager().findFragmentById(R.id.frame_station_list);
            if (stationListFragment == null) {
                stationListFragment = new RouteStationListFragment();
            }
            Bundle stationBundle = new Bundle();
            // The station fragment always gets a fresh empty argument bundle, whether new or
            // reused.
            stationListFragment.setArguments(stationBundle);
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), stationListFragment, R.id.frame_station_list);

            frame_date_calendar.setVisibility(View.GONE);
            frame_station_list.setVisibility(View.GONE);
            linear_layout_record.setVisibility(View.GONE);
            // Arrow shown and item enabled so tapping it starts the inspection record selection.
            tv_inspection_record.setShowArrow(true);
            tv_inspection_record.setEnabled(true);
        }

        @Override
        public void loadData() {
            //加载 日期 和 巡检路线
            presenter.loadWithNoData();
        }
    }

    @Override
    protected void clickTeamWithEnable() {

    }

    @Override
    protected boolean onClickSaveView() {

        return false;
    }

    @Override
    public void addNewRecord() {
    }

    /**
     * Add strategy for a plan id given in the intent's inspection_details extra. The date fragment
     * gets that plan id and the intent's date (each -1 when missing), submit is enabled, both
     * frames are shown at once, and the record item is locked because the plan is already chosen.
     */
    private class AddView implements InspectionBuildStatus {

        @Override
        public void initView() {
            tv_delete.setVisibility(View.GONE);
            tvSubmit.setEnabled(true);
            tv_dispose_idea.setVisibility(View.VISIBLE);
            //绑定 日期Fragment
            planId = getActivity().getIntent().getIntExtra("inspection_details", -1);


            datePlanFragment = (DatePlanFragment) getChildFragmentManager().findFragmentById(R.id.frame_date_calendar);
            Bundle datePlanBundle = new Bundle();
            // Like the no-data strategy, these arguments reach only a newly built date fragment,
            // not one found in the container.
            datePlanBundle.putInt("date", getActivity().getIntent().getIntExtra("date", -1));
            datePlanBundle.putInt("plan_id", planId);
            datePlanBundle.putInt(DatePlanFragment.ADD_MODE, 4);
            if (datePlanFragment == null) {
                datePlanFragment = (DatePlanFragment) DatePlanFragment.newInstance(datePlanBundle);
            }
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), datePlanFragment, R.id.frame_date_calendar);

            //绑定 RouteStationListFragment
            stationListFragment = (RouteStationListFragment) getChildFragmentManager().findFragmentById(R.id.frame_station_list);
            if (stationListFragment == null) {
                stationListFragment = new RouteStationListFragment();
            }
            Bundle stationBundle = new Bundle();
            stationListFragment.setArguments(stationBundle);
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), stationListFragment, R.id.frame_station_list);

            frame_date_calendar.setVisibility(View.VISIBLE);
            frame_station_list.setVisibility(View.VISIBLE);
            linear_layout_record.setVisibility(View.GONE);
            tv_inspection_record.setShowArrow(false);
            tv_inspection_record.setEnabled(false);
        }

        @Override
        public void loadData() {
            //加载 日期 和 巡检路线
            presenter.loaddata(planId);
        }
    }

    interface InspectionBuildStatus extends WorkOrderBuildStatus {

    }

    @Override
    protected void onClickDisposeIdea() {
        // Lists the container's dispose options. The picked item's id, cast to int, becomes
        // proc_option, its name becomes the label, and save is enabled.
        Rx.listDialog(getContext(), "处理意见", mContainer.disposeIdeaMAp).subscribe(new SimpleSubscriber<DialogItem>(getClass()) {
            @Override
            public void onNext(DialogItem dialogItem) {
                mContainer.workOrder.proc_option = (int) dialogItem.id;
                tv_dispose_idea.setText(dialogItem.name);
                tvSave.setEnabled(true);
            }
        });
    }


    /**
     * Both DatePlan methods forward to the date fragment, so they need one of the add strategies
     * to have attached it.
     */
    @Override
    public List<InspectionPlanDate> getPlanDate() {
        return datePlanFragment.getDatePlanList();
    }

    @Override
    public List<ProDate> getProData() {
        return datePlanFragment.getProData();
    }

    @Override
    public WorkOrderBuilderComponent getComponent() {
        return component;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the selection request code is handled. Any other combination reaches
        // the default case and does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode) {
                    case RequestCodes.REQUEST_CODE_SELECT_INSPECTION_WORK_ORDER: {
                        planId = data.getIntExtra("plan_id", -1);
                        routeId = data.getIntExtra("route_id", -1);
                        date = data.getIntExtra("date", -1);
                        // Task content is built from a string resource filled with the route_name
                        // extra and shown on the record item.
                        mContainer.workOrder.task_content = getString(R.string.inspection_work_order_content, data.getStringExtra("route_name"));
                        tv_inspection_record.setText(mContainer.workOrder.task_content);
                        //加载站点信息
                        presenter.loadRouteDatails(planId, routeId);
                        // Submit is enabled only if a processing user name is already set, so an
                        // empty name keeps it disabled. proc_username must not be null here.
                        if (mContainer.workOrder.proc_username.length() > 0) {
                            tvSubmit.setEnabled(true);
                        } else {
                            tvSubmit.setEnabled(false);
                        }
                    }
                    break;
                }
            }
            default:
                break;

        }
    }

    @Override
    public void setRouteDetails(final InspectionRoute inspectionRoute) {
        // Refreshes the calendar with the plan id and date from the selection, fills stations from
        // the route, then shows both frames that AddViewNoData had hidden.
        datePlanFragment.freshPlanDate(planId, date);
        stationListFragment.refresh(inspectionRoute.stations);
        frame_date_calendar.setVisibility(View.VISIBLE);
        frame_station_list.setVisibility(View.VISIBLE);
    }
}
