/*
 * Drives the follow-up work order form by picking one of three view-state strategies, from the
 * edit flag or the intent's create_mode, each of which sets up the widgets and decides what
 * loadData asks of the presenter. The adapter is bound directly to the container's station list,
 * so picker results, event prefill and row deletion all change the same list the presenter later
 * submits. Submit and save are enabled through isSaveEnable, which is rechecked after task text
 * edits, picker results and removal of the last station. onClickSaveView validates the task text
 * and copies it into the work order.
 */
package com.jalnolin.application.workorder.workorderbuilder.follow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuildStatus;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.ViewHolder;

import java.util.ArrayList;

public class FollowBuilderOrderFragment extends WorkOrderBuilderFragment<FollowBuilderContainer, FollowBuilderOrderView, FollowBuilderOrderPresenter> implements FollowBuilderOrderView {

    private CommonAdapter<Station> mAdapter;
    private FollowBuildStatus viewControl;

    @Override
    protected void onViewCreatedOrder(View v, Bundle savedInstanceState) {
        // Read once here because the create_mode extra decides the strategy when not editing.
        Intent intent = getActivity().getIntent();
        // When editing, only a FOLLOW task type gets a strategy. When creating, the strategy
        // depends on how the builder was launched.
        if (mEdit) {
            switch (mContainer.workOrder.task_type) {
                case WorkOrder.TaskType.FOLLOW:
                    viewControl = new EditView();
                    break;
                default:
                    break;
            }
        } else {
            // getIntExtra returns -1 when the extra is absent, which matches no case and leaves
            // viewControl unset.
            switch (intent.getIntExtra("create_mode", -1)) {
                case WorkOrderBuilderFragment.MODE_FOLLOW:
                    viewControl = new AddView();
                    break;
                case WorkOrderBuilderFragment.MODE_FOLLOW_BY_EVENT:
                    viewControl = new AddEventView();
                    break;
                default:
                    break;
            }
        }
        // initView builds the adapter (through initviewFollowTest), which the strategies and
        // onActivityResult rely on before touching the station list.
        viewControl.initView();
    }

    /**
     * The adapter wraps mContainer.stationList itself rather than a copy, so any change to that
     * list shows up after notifyDataSetChanged.
     */
    private void initFollowView() {
        tvDefectRecord.setText(getString(R.string.workorder_builder_contact_station));
        linear_layout_record.setVisibility(View.VISIBLE);
        linear_layout_list.setVisibility(View.VISIBLE);
        tvAddDefect.setVisibility(View.VISIBLE);
        listDefectRecord.setEmptyView(tvEmptyView);
        listDefectRecord.setAdapter(mAdapter = new CommonAdapter<Station>(getActivity(),
                R.layout.item_work_order_build_follow, mContainer.stationList) {
            @Override
            protected void convert(ViewHolder viewHolder, final Station item, int position) {
                // Rows can be deleted only while creating; in edit mode the delete button is
                // hidden.
                viewHolder.setVisible(R.id.tv_delete, mEdit ? View.GONE : View.VISIBLE);
                viewHolder.setText(R.id.tv_content, item.name);
                viewHolder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buttons are rechecked only when the last station is removed. With 3
                        // stations, deleting one leaves 2 and the button state is left as it was.
                        if (mContainer.stationList.size() == 1) {
                            mContainer.stationList.remove(item);
                            notifyDataSetChanged();
                            if (isSaveEnable()) {
                                tvSubmit.setEnabled(true);
                                tvSave.setEnabled(true);
                            } else {
                                tvSubmit.setEnabled(false);
                                tvSave.setEnabled(false);
                            }
                        } else if (mContainer.stationList.size() > 1) {
                            mContainer.stationList.remove(item);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public FollowBuilderOrderPresenter createPresenter() {
        // The presenter comes from the hosting builder activity's component, so it shares that
        // activity's container.
        return WorkOrderBuilderActivity.getActivity(getActivity()).getComponent().followBuilderOrderPresenter();
    }

    @Override
    protected void setChildData() {
        // In edit mode the stored task content is shown and also kept as the field's tag, and the
        // station sections are hidden when the order has no stations.
        if (mEdit){
            input_follow_task.setText(mContainer.workOrder.task_content);
            input_follow_task.setTag(mContainer.workOrder.task_content);
            if (mContainer.stationList.isEmpty()){
                linear_layout_record.setVisibility(View.GONE);
                linear_layout_list.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Delegates to the current strategy: editing fetches only process options, while creating
        // runs the presenter's full default-filling load.
        viewControl.loadData();
    }

    @Override
    protected void onClickDisposeIdea() {
        // The chosen item's id becomes proc_option, and its label is looked up in
        // disposeIdeaSparry under the same id. If that id has no entry, the field text stays as it
        // was.
        Rx.listDialog(getContext(), getString(R.string.work_order_follow_type), mContainer.disposeIdeaMAp).subscribe(new SimpleSubscriber<DialogItem>(getClass()) {
            @Override
            public void onNext(DialogItem item) {
                DefectCommBean defectCommBean = (DefectCommBean) item;
                mContainer.workOrder.proc_option = (int) defectCommBean.id;
                WorkOrderProc workOrderProc = mContainer.disposeIdeaSparry.get((int) defectCommBean.id);
                if (workOrderProc != null) {
                    tv_dispose_idea.setText(workOrderProc.name);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                FollowBuilderOrderFragment.this.showError(e, false);
            }
        });
    }

    @Override
    protected void clickTeamWithEnable() {

    }

    @Override
    protected boolean onClickSaveView() {
        // Returns true on error, the reverse of success. An empty task shows a toast and leaves
        // task_content unchanged.
        boolean hasError = false;
        if (TextUtils.isEmpty(input_follow_task.getText())) {
            Toast.makeText(getContext(), R.string.work_order_follow_task_is_empty, Toast.LENGTH_SHORT).show();
            hasError = true;
        } else {
            mContainer.workOrder.task_content = input_follow_task.getText().toString();
        }
        return hasError;
    }

    @Override
    public void addNewRecord() {
        // Opens the station picker in multi-select mode for the user's company with the current
        // list preselected. The answer arrives in onActivityResult under
        // REQUEST_CODE_PICKER_STATION.
        Intent intent = new Intent(getActivity(), StationPickActivity2.class);
        intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_USER_COMPANY);
        intent.putExtra("All_STATION_ENABLE", false);
        intent.putExtra("STATION_MULTIPLE", true);
        intent.putExtra("STATION_FIELDS", "id, name");
        intent.putParcelableArrayListExtra("MULTIPLE_STATION_STATIONS", mContainer.stationList);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
    }

    /**
     * Shows the follow-specific fields, binds the station list and installs a watcher that
     * rechecks the buttons after every task text edit.
     */
    private void initviewFollowTest() {
        tv_dispose_idea.setTitle(getString(R.string.work_order_follow_type));
        tv_dispose_idea.setVisibility(View.VISIBLE);
        tv_dispose_supplement_idea.setVisibility(View.VISIBLE);
        linear_layout_dipose_supplement.setVisibility(View.VISIBLE);
        input_follow_task.setVisibility(View.VISIBLE);
        initFollowView();
        input_follow_task.getEtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isSaveEnable()) {
                    tvSubmit.setEnabled(true);
                    tvSave.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                    tvSave.setEnabled(false);
                }
            }
        });
    }

    /**
     * All three must hold: a processing user, a team id above zero and non-empty task text. For
     * example, proc_team 0 gives false even when the task text is filled in. The station list is
     * not checked.
     */
    public boolean isSaveEnable() {
        return !TextUtils.isEmpty(mContainer.workOrder.proc_user) && mContainer.workOrder.proc_team > 0 && !TextUtils.isEmpty(input_follow_task.getText());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; cancelled or other requests fall through to
        // the superclass call above.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
            ArrayList<Station> stations = data.getParcelableArrayListExtra("SELECTED_STATION");
            if (stations == null) {
                Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
            } else {
                // Cleared and refilled in place rather than replaced, because the adapter holds
                // this exact list reference.
                mContainer.stationList.clear();
                mContainer.stationList.addAll(stations);
                mAdapter.notifyDataSetChanged();
                if (isSaveEnable()) {
                    tvSubmit.setEnabled(true);
                    tvSave.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                    tvSave.setEnabled(false);
                }
            }

        }
    }

    /**
     * Narrows WorkOrderBuildStatus for this screen; each implementation supplies initView and
     * loadData.
     */
    interface FollowBuildStatus extends WorkOrderBuildStatus {
    }

    /**
     * Editing strategy. loadData fetches only the FOLLOW process options and skips
     * presenter.loadData, which would overwrite the order's code, dates and creator with new
     * defaults.
     */
    private class EditView implements FollowBuildStatus {
        @Override
        public void initView() {
            initviewFollowTest();
        }

        @Override
        public void loadData() {
            presenter.procOptions(WorkOrder.TaskType.FOLLOW);
        }
    }

    /**
     * Plain create strategy. Submit starts disabled until isSaveEnable passes, and the delete
     * control is hidden.
     */
    private class AddView implements FollowBuildStatus {

        @Override
        public void initView() {
            tvSubmit.setEnabled(false);
            tv_delete.setVisibility(View.GONE);
            initviewFollowTest();
        }

        @Override
        public void loadData() {
            presenter.loadData();
        }
    }

    /**
     * Create-from-event strategy: prefills a single station and the task text from the
     * "order_data" event passed in the intent.
     */
    private class AddEventView implements FollowBuildStatus {
        @Override
        public void initView() {
            tvSubmit.setEnabled(false);
            tv_delete.setVisibility(View.GONE);
            // Must run before the list is touched, since it creates mAdapter, which is used below.
            initviewFollowTest();
            EventDisplay eventDisplay = getActivity().getIntent().getParcelableExtra("order_data");
            mContainer.stationList.clear();
            // The event is reduced to one station whose id is the event's substation and whose
            // name is the event's station name.
            Station station = new Station();
            station.id = eventDisplay.substation;
            station.name = eventDisplay.event_station_name;
            mContainer.stationList.add(station);
            mAdapter.notifyDataSetChanged();
            input_follow_task.setText(eventDisplay.event_text);
        }

        @Override
        public void loadData() {
            presenter.loadData();
        }
    }
}
