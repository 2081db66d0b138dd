/*
 * Runs the electrical-test work-order form on top of the shared builder fragment.
 * onViewCreatedOrder picks one of three strategies from the edit flag or the intent's create_mode,
 * and each strategy adjusts the shared widgets and decides what loadData asks the presenter for.
 * Picking a test opens a selection activity whose result is stored in the container and handed to
 * the presenter. The fragment then refreshes dates, task text and button state. Saving is refused
 * while the container's test list is empty.
 */
package com.jalnolin.application.workorder.workorderbuilder.electest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.workorder.electestselect.ElecTestSelectActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuildStatus;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.model.WorkOrder;

import java.util.ArrayList;

public class ElecTestBuilderOrderFragment extends WorkOrderBuilderFragment<ElecTestBuilderContainer, ElecTestBuilderOrderView, ElecTestBuilderOrderPresenter> implements ElecTestBuilderOrderView {

    /**
     * Each implementation supplies initView, run once when the view is created, and loadData, run
     * on every loadData call.
     */
    interface ElectBuildStatus extends WorkOrderBuildStatus {
    }

    /**
     * Assigned only in onViewCreatedOrder, so loadData depends on that method having run first.
     */
    private ElectBuildStatus viewControl;
    /**
     * Written only by AddWithData from the stationid extra and read when saving a new order.
     */
    private long electricalTestStationId;

    @Override
    protected void onViewCreatedOrder(View view, Bundle savedInstanceState) {
        final Intent intent = getActivity().getIntent();
        if (mEdit) {
            // In edit mode the strategy follows the stored order's task type, and only ELECTEST
            // maps to EditView.
            switch (mContainer.workOrder.task_type) {
                case WorkOrder.TaskType.ELECTEST:
                    viewControl = new EditView();
                    break;
            }
        } else {
            // For new orders the create_mode extra, defaulting to -1, chooses between adding with
            // preselected data and adding from scratch.
            final int mode = intent.getIntExtra("create_mode", -1);
            switch (mode) {
                case WorkOrderBuilderFragment.MODE_ELECTRICAL_TEST_WITH_DATA:
                    viewControl = new AddWithData();
                    break;
                case WorkOrderBuilderFragment.MODE_ELECTRICAL_TEST_NO_DATA:
                    viewControl = new AddNoData();
                    break;
            }
        }
        viewControl.initView();
    }


    @OnClick(R.id.tv_electtest_task)
    void chooseElecTest(View v) {
        final Intent intent = new Intent(getActivity(), ElecTestSelectActivity.class);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_ELECTTEST_SELECT);
    }

    @Override
    public ElecTestBuilderOrderPresenter createPresenter() {
        // The presenter comes from the component of the hosting builder activity.
        return WorkOrderBuilderActivity.getActivity(getActivity()).getComponent().electTestBuilderOrderPresenter();
    }

    @Override
    protected void setChildData() {
        // Keeps the label's current text unless the order has non-empty content.
        if (mContainer.workOrder.task_content != null && !mContainer.workOrder.task_content.isEmpty()) {
            tv_electtest_task.setText(mContainer.workOrder.task_content);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        viewControl.loadData();
    }

    @Override
    protected void onClickDisposeIdea() {

    }

    @Override
    protected void clickTeamWithEnable() {

    }

    @Override
    protected boolean onClickSaveView() {
        // Returning true stops the save. When adding, the order id is set to the station id from
        // the intent, which is -1 when that extra was missing.
        if (mContainer.electricalTest.isEmpty()) {
            Toast.makeText(getContext(), R.string.work_order_electest_task_is_empty, Toast.LENGTH_SHORT).show();
            return true;
        } else if (!mEdit) {
            mContainer.workOrder.id = electricalTestStationId;
        }
        return false;
    }

    @Override
    public void addNewRecord() {

    }

    /**
     * Hides the defect list and record widgets, shows the supplement idea section and the test
     * task label, and retitles the record header.
     */
    private void initviewElectricalTest() {
        tv_dispose_idea.setVisibility(View.GONE);
        tv_dispose_supplement_idea.setVisibility(View.VISIBLE);
        linear_layout_dipose_supplement.setVisibility(View.VISIBLE);
        tvDefectRecord.setText(getString(R.string.work_order_task_electrical_test));
        linear_layout_list.setVisibility(View.GONE);
        linear_layout_record.setVisibility(View.GONE);
        listDefectRecord.setVisibility(View.GONE);
        tvAddDefect.setVisibility(View.GONE);
        input_follow_task.setVisibility(View.GONE);
        tv_electtest_task.setVisibility(View.VISIBLE);
        input_follow_task.getEtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit and save are enabled only when a processing user is set, the team id is
                // above 0 and the follow-up input has text.
                if (!TextUtils.isEmpty(mContainer.workOrder.proc_user) && mContainer.workOrder.proc_team > 0 &&
                        !TextUtils.isEmpty(input_follow_task.getText())) {
                    tvSubmit.setEnabled(true);
                    tvSave.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                    tvSave.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful test selection is handled here; other results are just passed to the
        // superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_WORKORDER_ELECTTEST_SELECT) {
            mContainer.mStationElectricalTest = data.getParcelableExtra("electricaltest_data");
            // The lines below read dates and task content from the container's order after this
            // presenter call.
            presenter.initElectricalTestList();
            // Dates are stored in seconds and multiplied by 1000 for formatting; 86400 becomes
            // 86,400,000 ms.
            tv_plan_solve_start.setText(TimeUtils.timeFormat(mContainer.workOrder.proc_start_date * 1000, "yyyy.MM.dd"));
            tv_plan_solve_end.setText(TimeUtils.timeFormat(mContainer.workOrder.proc_end_date * 1000, "yyyy.MM.dd"));
            if (!mContainer.workOrder.task_content.isEmpty()) {
                tv_electtest_task.setText(mContainer.workOrder.task_content);
            }
            // Same enabling rule as the text watcher, except it checks the task label's text
            // instead of the follow-up input.
            if (!TextUtils.isEmpty(mContainer.workOrder.proc_user) && mContainer.workOrder.proc_team > 0 &&
                    !tv_electtest_task.getText().toString().isEmpty()) {
                tvSubmit.setEnabled(true);
                tvSave.setEnabled(true);
            } else {
                tvSubmit.setEnabled(false);
                tvSave.setEnabled(false);
            }
        }
    }

    private class EditView implements ElectBuildStatus {

        @Override
        public void initView() {
            // Earlier records arrive through the work_order_records extra and are appended to the
            // container list. A missing extra leaves the list unchanged.
            final ArrayList<StationElectricalTest> data = (ArrayList<StationElectricalTest>) getActivity().getIntent()
                    .getSerializableExtra("work_order_records");
            if (data != null) {
                mContainer.electricalTest.addAll(data);
            }
            initviewElectricalTest();
        }

        @Override
        public void loadData() {
            // When editing, only the processing options for the electrical-test type are fetched.
            presenter.procOptions(WorkOrder.TaskType.ELECTEST);
        }
    }

    private class AddNoData implements ElectBuildStatus {
        @Override
        public void initView() {
            // The task label is enabled with an arrow so the user can pick a test. Submit starts
            // disabled until a selection or input satisfies the enabling rule.
            tv_delete.setVisibility(View.GONE);
            tv_electtest_task.setEnabled(true);
            tv_electtest_task.setShowArrow(true);
            tvSubmit.setEnabled(false);
            initviewElectricalTest();
        }

        @Override
        public void loadData() {
            presenter.loadData();
        }
    }

    private class AddWithData implements ElectBuildStatus {

        @Override
        public void initView() {
            tv_delete.setVisibility(View.GONE);
            // Station id and preselected test come from the intent, and the label is disabled so
            // that selection cannot be changed.
            electricalTestStationId = getActivity().getIntent().getLongExtra("stationid", -1);
            mContainer.mStationElectricalTest = getActivity().getIntent().getParcelableExtra("electricaltest_data");
            tv_electtest_task.setEnabled(false);
            tvSubmit.setEnabled(false);
            initviewElectricalTest();
        }

        @Override
        public void loadData() {
            presenter.loadData();
        }
    }
}
