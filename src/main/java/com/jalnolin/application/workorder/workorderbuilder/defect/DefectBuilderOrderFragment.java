/*
 * Screen for building or editing a defect work order. When the view is created, it picks one of
 * three DefectBuildStatus strategies from the edit flag and the intent's create_mode and calls
 * that strategy's initView; loadData later delegates to the same strategy, which starts the
 * matching presenter call. The defects attached to the order live in mContainer.beanList, which
 * backs the list adapter. Picks from the defect selector and removals from a row both change that
 * list and then notify the adapter. Submit and save are enabled mostly according to whether that
 * list holds any defect.
 */
package com.jalnolin.application.workorder.workorderbuilder.defect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.defectdetails.DefectDetatilsActivity;
import com.jalnolin.application.workorder.defectselect.DefectSelectActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuildStatus;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.ViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class DefectBuilderOrderFragment extends WorkOrderBuilderFragment<DefectBuilderContainer,
        DefectBuilderOrderView, DefectBuilderOrderPresenter> implements DefectBuilderOrderView {
    /**
     * The adapter is created in initViewDefect over mContainer.beanList, so setChildData and the
     * other notify calls need initView to have run first.
     */
    private CommonAdapter<DefectBean> recordAdapter;

    @Override
    protected void onViewCreatedOrder(View view, Bundle savedInstanceState) {
        final Intent createdIntent = getActivity().getIntent();
        if (mEdit) {
            // In edit mode the strategy follows the stored order type, and only the DEFECT type is
            // handled here.
            switch (mContainer.workOrder.task_type) {
                case WorkOrder.TaskType.DEFECT:
                    viewControl = new EditDefectBuild();
                    break;
            }
        } else {
            // create_mode 1 builds from a passed defect, 2 starts blank or with defects already
            // picked; a missing extra (-1) leaves viewControl null.
            switch (createdIntent.getIntExtra("create_mode", -1)) {
                case WorkOrderBuilderFragment.MODE_DEFECT_WITH_DATA:
                    viewControl = new AddDefectBuildWithData();
                    break;
                case WorkOrderBuilderFragment.MODE_DEFECT_NO_DATA:
                    viewControl = new AddDefectBuildNoData();
                    break;
            }
        }
        viewControl.initView();
    }

    @Override
    public DefectBuilderOrderPresenter createPresenter() {
        return WorkOrderBuilderActivity.getActivity(getActivity())
                .getComponent().defectBuildOrderPresenter();
    }

    @Override
    protected void setChildData() {
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        viewControl.loadData();
    }

    @Override
    protected void onClickDisposeIdea() {
        disposeIdeaCommon();
    }

    /**
     * Submit and save stay disabled while no defect is attached.
     */
    @Override
    protected void clickTeamWithEnable() {
        if (mContainer.beanList.isEmpty()) {
            tvSubmit.setEnabled(false);
            tvSave.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
            tvSave.setEnabled(true);
        }
    }

    /**
     * Returns true after showing a toast when no defect is attached, and false otherwise.
     */
    @Override
    protected boolean onClickSaveView() {
        if (mContainer.beanList.isEmpty()) {
            Toast.makeText(getContext(), R.string.work_order_task_record_is_empty,
                    Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void addNewRecord() {
        // Passes the defect picker the first attached defect's station, or -1 and a fixed label
        // when nothing is attached, along with the ids that are already attached.
        Intent intent = new Intent(getActivity(), DefectSelectActivity.class);
        intent.putExtra("station", mContainer.beanList != null && !mContainer.beanList.isEmpty()
                ? mContainer.beanList.get(0).station : -1L);
        intent.putExtra("station_name", mContainer.beanList != null && !mContainer.beanList.isEmpty()
                ? mContainer.beanList.get(0).station_name : "全部");
        ArrayList<Integer> defectBeen = new ArrayList<>();
        for (int i = 0; i < mContainer.beanList.size(); i++) {
            // Defect ids are narrowed to int to fit the integer-list extra.
            defectBeen.add((int) mContainer.beanList.get(i).id);
        }
        intent.putIntegerArrayListExtra("defect_id", defectBeen);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_DEFECT_SELECT);
    }

    /**
     * 初始化控件
     */
    private void initViewDefect() {
        tvDefectRecord.setText(getString(R.string.workorder_builder_defect_record));
        tvAddDefect.setVisibility(View.VISIBLE);
        listDefectRecord.setEmptyView(tvEmptyView);
        listDefectRecord.setAdapter(recordAdapter = new CommonAdapter<DefectBean>(getActivity(),
                R.layout.workorder_builder_item, mContainer.beanList) {
            @Override
            protected void convert(ViewHolder holder, final DefectBean defect, int position) {
                // The row's remove control is hidden in edit mode, so defects can be removed
                // through it only while creating an order.
                if (mEdit) {
                    holder.setVisible(R.id.event_detail, View.GONE);
                } else {
                    holder.setVisible(R.id.event_detail, View.VISIBLE);
                }
                // Levels 2, 1 and 0 each pick their own badge. Any other level sets no background,
                // so the badge keeps whatever the row view already had.
                if (defect.level == 2) {
                    holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_light_26dp);
                } else if (defect.level == 1) {
                    holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_orange_26dp);
                } else if (defect.level == 0) {
                    holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_cyan_26dp);
                }
                holder.setText(R.id.defect_level, defect.levelDisplay);

                // find_date is in seconds, so it is scaled to milliseconds before formatting.
                holder.setText(R.id.text2_time, TimeUtils.timeFormat(defect.find_date * 1000L,
                        "yyyy.MM.dd HH:mm:ss"));
                String obj_info;
                // For obj_type 1 the text leaves out obj_name; other types put obj_name in front.
                if (defect.obj_type == 1) {
                    /**设备*/
                    obj_info = (defect.partDisplay + " "
                            + defect.infoDisplay + " "
                            + defect.more_info);
                } else {
                    /**部件*/
                    obj_info = (defect.obj_name + " "
                            + defect.partDisplay + " "
                            + defect.infoDisplay + " "
                            + defect.more_info);
                }

                holder.setText(R.id.text3, String.format(Locale.US, "【%s】%s", defect.station_name,
                        obj_info));
                // Tapping a row opens the defect's details; throttleFirst passes only the first
                // tap in each two-second window.
                RxView.clicks(holder.getConvertView())
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                Intent intent = new Intent(getContext(),
                                        DefectDetatilsActivity.class);
                                intent.putExtra("defect_id", defect.id);
                                startActivity(intent);
                            }
                        });
                holder.setOnClickListener(R.id.event_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the last remaining defect also disables submit and save,
                        // matching clickTeamWithEnable.
                        if (mContainer.beanList.size() == 1) {
                            mContainer.beanList.remove(defect);
                            notifyDataSetChanged();
                            tvSubmit.setEnabled(false);
                            tvSave.setEnabled(false);
                        } else if (mContainer.beanList.size() > 1) {
                            mContainer.beanList.remove(defect);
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
        if (resultCode == Activity.RESULT_OK
                && requestCode == RequestCodes.REQUEST_CODE_DEFECT_SELECT) {
            ArrayList<DefectBean> bean = (ArrayList<DefectBean>) data.getSerializableExtra("data");
            // Sorts newest first by find_date. For lhs 100 and rhs 200 the comparator returns 100,
            // which places the 200 defect first. The picks are appended after any existing
            // entries, so only the new batch follows this order.
            Collections.sort(bean, new Comparator<DefectBean>() {
                @Override
                public int compare(DefectBean lhs, DefectBean rhs) {
                    return (int) (rhs.find_date - lhs.find_date);
                }
            });
            mContainer.beanList.addAll(bean);
            recordAdapter.notifyDataSetChanged();
            // Enables submit and save only once a defect, an executor (proc_user) and a team are
            // all set; otherwise the buttons keep their current state.
            if (!mContainer.beanList.isEmpty()
                    && !TextUtils.isEmpty(mContainer.workOrder.proc_user)
                    && (mContainer.workOrder.proc_team > 0)) {
                tvSubmit.setEnabled(true);
                tvSave.setEnabled(true);
            }
        }
    }

    /**
     * Strategy for one build mode: initView sets up the screen, and loadData starts loading.
     */
    interface DefectBuildStatus extends WorkOrderBuildStatus {

    }

    /**
     * Chosen in onViewCreatedOrder and used by loadData.
     */
    DefectBuildStatus viewControl;

    /**
     * Editing mode adds the order's existing defect records from the intent and loads the
     * processing options for the DEFECT type.
     */
    private class EditDefectBuild implements DefectBuildStatus {
        @Override
        public void initView() {
            ArrayList<DefectBean> beanList = (ArrayList<DefectBean>) getActivity().getIntent()
                    .getSerializableExtra("work_order_records");
            if (beanList != null) {
                mContainer.beanList.addAll(beanList);
            }
            tvDefectRecord.setText(getString(R.string.workorder_builder_defect_record));
            tvAddDefect.setVisibility(View.VISIBLE);
            listDefectRecord.setEmptyView(tvEmptyView);
            initViewDefect();
        }

        @Override
        public void loadData() {
            presenter.procOptions(WorkOrder.TaskType.DEFECT);
        }
    }

    /**
     * 无数据模式创建工单
     */
    private class AddDefectBuildNoData implements DefectBuildStatus {

        @Override
        public void initView() {
            // Defects already picked come through the intent; a missing extra leaves the list
            // empty.
            ArrayList<DefectBean> beanList = (ArrayList<DefectBean>) getActivity().getIntent()
                    .getSerializableExtra("work_order_records");
            if (beanList != null) {
                mContainer.beanList.addAll(beanList);
            }
            // A new order has nothing to delete, so the delete control is hidden. Submit starts
            // disabled even when defects came through the intent.
            tv_delete.setVisibility(View.GONE);
            tvSubmit.setEnabled(false);
            initViewDefect();
        }

        @Override
        public void loadData() {
            presenter.loadDataNoData();
        }
    }

    /**
     * 通过缺陷来添加工单
     */
    private class AddDefectBuildWithData implements DefectBuildStatus {

        @Override
        public void initView() {
            tv_delete.setVisibility(View.GONE);
            initViewDefect();
        }

        @Override
        public void loadData() {
            // The defect to build from arrives as the "order_data" extra and is handed to the
            // presenter's loadDataWithData.
            DefectBean defectBean = (DefectBean) getActivity().getIntent()
                    .getSerializableExtra("order_data");
            presenter.loadDataWithData(defectBean);
        }
    }

}
