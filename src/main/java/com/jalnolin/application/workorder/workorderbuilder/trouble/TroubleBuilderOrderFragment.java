/*
 * Fragment for building a repair work order from troubles. It picks one of three controllers
 * (edit, create with a given trouble, create empty) and lets that controller set up the list and
 * load data. The troubles live in mContainer.troubleList and are shown through troubleAdapter.
 * Rows can open trouble details or be removed, and new troubles come back from
 * TroubleSelectActivity through onActivityResult. Vehicles picked in VehiclePickerActivity are
 * stored on the work order as comma-joined id and plate strings. Submit and save are switched off
 * when the list empties and back on when troubles are present.
 */
package com.jalnolin.application.workorder.workorderbuilder.trouble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.trouble.details.TroubleDetailsActivity;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectActivity;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuildStatus;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.model.Vehicle;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class TroubleBuilderOrderFragment extends WorkOrderBuilderFragment<TroubleBuilderContainer, TroubleBuilderOrderView, TroubleBuilderOrderPresenter> implements TroubleBuilderOrderView {
    /**
     * Chosen in onViewCreatedOrder; loadData calls through it, so it has to be set before the
     * first load.
     */
    private FollowBuildStatus viewControl;
    /**
     * Created in initviewTrouble over mContainer.troubleList; setChildData and onActivityResult
     * refresh it after the list changes.
     */
    private CommonAdapter<TroubleDisplay> troubleAdapter;

    @Override
    protected void onViewCreatedOrder(View view, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // Edit mode chooses the controller by the order's task_type, and only REPAIR maps to one.
        if (mEdit) {
            switch (mContainer.workOrder.task_type) {
                case WorkOrder.TaskType.REPAIR:
                    viewControl = new EditView();
                    break;
                default:
                    break;
            }
        } else {
            // Create mode chooses by the create_mode intent extra, and -1 is the fallback when the
            // extra is absent.
            switch (intent.getIntExtra("create_mode", -1)) {
                case WorkOrderBuilderFragment.MODE_TROUBLE_WITH_DATA:
                    viewControl = new AddWithData();
                    break;
                case WorkOrderBuilderFragment.MODE_TROUBLE_NO_DATA:
                    viewControl = new AddNoData();
                    break;
                default:
                    break;
            }
        }

        // initView builds the list and its adapter; data arrives later through loadData.
        viewControl.initView();
    }

    @Override
    public TroubleBuilderOrderPresenter createPresenter() {
        // The presenter is taken from the component of the hosting WorkOrderBuilderActivity
        // instead of being built here.
        return WorkOrderBuilderActivity.getActivity(getActivity()).getComponent().troubleBuilderOrderPresenter();
    }

    @Override
    protected void setChildData() {
        troubleAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        viewControl.loadData();
    }

    @Override
    protected void onClickDisposeIdea() {
        disposeIdeaTrouble();
    }

    @Override
    protected void clickTeamWithEnable() {
        // Both actions track whether the list is empty: with no troubles, neither submit nor save
        // can be tapped.
        if (mContainer.troubleList.isEmpty()) {
            tvSubmit.setEnabled(false);
            tvSave.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
            tvSave.setEnabled(true);
        }

    }

    @Override
    protected boolean onClickSaveView() {
        // With an empty list this shows the empty-record toast and returns true; the presenter's
        // addData reads troubleList.get(0), so it needs the list to be non-empty.
        if (mContainer.troubleList.isEmpty()) {
            Toast.makeText(getContext(), R.string.work_order_task_record_is_empty, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void addNewRecord() {
        Intent intent2 = new Intent(getActivity(), TroubleSelectActivity.class);
        // The station and its name come from the first listed trouble; when the list is empty, -1
        // and a fixed label are sent instead.
        intent2.putExtra("station", mContainer.troubleList != null && !mContainer.troubleList.isEmpty() ? mContainer.troubleList.get(0).station : -1L);
        intent2.putExtra("station_name", mContainer.troubleList != null && !mContainer.troubleList.isEmpty() ? mContainer.troubleList.get(0).station_name : "全部");
        // The ids of the troubles already on the order are narrowed to int so they fit the Integer
        // list extra.
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mContainer.troubleList.size(); i++) {
            ids.add((int) mContainer.troubleList.get(i).id);
        }
        intent2.putIntegerArrayListExtra("trouble_id_list", ids);
        startActivityForResult(intent2, RequestCodes.REQUEST_CODE_WORKORDER_TROUBLE_SELECT);
    }

    @OnClick(R.id.tv_car)
    void clickCarView(View view) {
        Intent intent = new Intent(getContext(), VehiclePickerActivity.class);
        // Sends the vehicle ids already on the work order, parsed by the presenter from its
        // comma-joined vehicle string.
        intent.putExtra("HAS_LIST", presenter.getVehicleIdList());
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_TROUBLE_VEHICLE);
    }

    /**
     * Used by all three controllers: it shows the trouble section and binds the list view to
     * mContainer.troubleList through a new adapter.
     */
    private void initviewTrouble() {

        linear_layout_trouble.setVisibility(View.VISIBLE);
        tvDefectRecord.setText(getString(R.string.workorder_builder_event_trouble));
        tvAddDefect.setVisibility(View.VISIBLE);
        // tvEmptyView is shown whenever the list has no rows.
        listDefectRecord.setEmptyView(tvEmptyView);
        listDefectRecord.setAdapter(troubleAdapter = new CommonAdapter<TroubleDisplay>(getActivity(), R.layout.workorder_builder_item, mContainer.troubleList) {
            @Override
            protected void convert(ViewHolder holder, final TroubleDisplay item, int position) {

                // The remove control is hidden while editing, so rows can only be dropped while
                // creating an order.
                if (mEdit) {
                    holder.setVisible(R.id.event_detail, View.GONE);
                } else {
                    holder.setVisible(R.id.event_detail, View.VISIBLE);
                }
                holder.setVisible(R.id.defect_level, View.GONE);
                // find_date is treated as seconds and multiplied by 1000 to get milliseconds; for
                // example, 1500000000 becomes 1500000000000 before it is formatted.
                holder.setText(R.id.text2_time, TimeUtils.timeFormat(item.find_date * 1000L, "yyyy.MM.dd HH:mm:ss"));
                holder.setText(R.id.text3, item.contentText);

                // throttleFirst keeps the first tap and drops any others for two seconds, so a
                // double tap opens the details screen only once.
                RxView.clicks(holder.getConvertView())
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                Intent intent = new Intent(TroubleBuilderOrderFragment.this.getContext(), TroubleDetailsActivity.class);
                                intent.putExtra("trouble_id", item.id);
                                startActivity(intent);
                            }
                        });
                holder.setOnClickListener(R.id.event_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the last trouble also disables submit and save; with more than
                        // one trouble only the rows refresh, and an empty list does nothing.
                        if (mContainer.troubleList.size() == 1) {
                            mContainer.troubleList.remove(item);
                            notifyDataSetChanged();
                            tvSubmit.setEnabled(false);
                            tvSave.setEnabled(false);
                        } else if (mContainer.troubleList.size() > 1) {
                            mContainer.troubleList.remove(item);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_CODE_WORKORDER_TROUBLE_VEHICLE:
                    // Builds comma-joined ids and plate numbers with no trailing comma: vehicles
                    // 12 and 7 with plates A and B give "12,7" and "A,B", which is the form
                    // getVehicleIdList later splits.
                    List<Vehicle> vehicleList = (List<Vehicle>) data.getSerializableExtra("vehicle_list_bean");
                    // A missing or empty selection leaves the order's vehicles unchanged.
                    if (vehicleList != null && !vehicleList.isEmpty()) {
                        String cars = "";
                        String carsName = "";
                        for (int i = 0; i < vehicleList.size(); i++) {
                            if (i == (vehicleList.size() - 1)) {
                                cars += vehicleList.get(i).vehicle_id;
                                carsName += vehicleList.get(i).licensenumber;
                            } else {
                                cars += vehicleList.get(i).vehicle_id + ",";
                                carsName += vehicleList.get(i).licensenumber + ",";
                            }
                        }
                        mContainer.workOrder.vehicle = cars;
                        mContainer.workOrder.vehicle_name = carsName;
                        tv_car.setText(carsName);
                    }

                    break;
                case RequestCodes.REQUEST_CODE_WORKORDER_TROUBLE_SELECT:
                    ArrayList<TroubleDisplay> bean = (ArrayList<TroubleDisplay>) data.getSerializableExtra("data");
                    // Returning rhs minus lhs puts troubles with a later find_date ahead of
                    // earlier ones.
                    Collections.sort(bean, new Comparator<TroubleDisplay>() {
                        @Override
                        public int compare(TroubleDisplay lhs, TroubleDisplay rhs) {
                            long lhsDate = lhs.find_date;
                            long rhsDate = rhs.find_date;
                            return (int) (rhsDate - lhsDate);
                        }
                    });
                    // New picks are appended after the troubles already listed; they are not
                    // merged into one sorted list.
                    mContainer.troubleList.addAll(bean);
                    troubleAdapter.notifyDataSetChanged();
                    // The buttons are enabled here only when a processing user and a team
                    // (proc_team above 0) are also set; otherwise their state stays as it was.
                    if (!mContainer.troubleList.isEmpty() && !TextUtils.isEmpty(mContainer.workOrder.proc_user) && mContainer.workOrder.proc_team > 0) {
                        tvSubmit.setEnabled(true);
                        tvSave.setEnabled(true);
                    }
                    break;
            }
        }
    }

    /**
     * Marker type for the three controllers below; it adds no methods beyond WorkOrderBuildStatus.
     */
    interface FollowBuildStatus extends WorkOrderBuildStatus {

    }

    /**
     * Create mode with a starting trouble: the presenter loads with the order_data trouble from
     * the intent, which becomes the only list entry.
     */
    private class AddWithData implements FollowBuildStatus {//跟单单条记录
        @Override
        public void initView() {
            tv_delete.setVisibility(View.GONE);
            initviewTrouble();
        }

        @Override
        public void loadData() {
            presenter.loadData((TroubleDisplay) getActivity().getIntent().getSerializableExtra("order_data"));
        }
    }

    /**
     * Create mode with no starting trouble: submit starts disabled, and the presenter loads with
     * null, which leaves the list empty.
     */
    private class AddNoData implements FollowBuildStatus {//跟单无数据
        @Override
        public void initView() {
            tvSubmit.setEnabled(false);
            tv_delete.setVisibility(View.GONE);
            initviewTrouble();
        }

        @Override
        public void loadData() {
            presenter.loadData(null);
        }
    }

    /**
     * Edit mode: the saved records come in through the work_order_records extra and are added
     * before the adapter is created.
     */
    private class EditView implements FollowBuildStatus {//编辑
        @Override
        public void initView() {
            ArrayList<TroubleDisplay> troubleList = (ArrayList<TroubleDisplay>) getActivity().getIntent().getSerializableExtra("work_order_records");
            if (troubleList != null) {
                mContainer.troubleList.addAll(troubleList);
            }
            initviewTrouble();
        }

        @Override
        public void loadData() {
            // Loads only the process options, because presenter.loadData would clear troubleList
            // and drop the records added in initView.
            presenter.procOptions(WorkOrder.TaskType.REPAIR);
        }
    }
}
