/*
 * Binds each inspection station record to a list row. Depending on flags set through the chained
 * setters, a row also shows a status label and can open a record details screen. The setters only
 * store values and convert reads them when a row is bound, so set them before the list is drawn or
 * refresh afterwards. The status text is looked up in the data dictionary under
 * BIZ_WORK_ORDER_STATUS. The details screen is started through the fragment, so its result arrives
 * in that fragment's onActivityResult with REQUEST_CODE_INSPECTION_STATION_RECORD.
 */
package com.jalnolin.application.workorder.workorderdetails;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.InspectionStationRecordEx;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.widget.listView.CommonAdapter;
import com.jalnolin.common.widget.listView.ViewHolder;

import java.util.List;

/**
 * 巡检站点状态的adapter
 */
public class InspectionStationAdapter extends CommonAdapter<InspectionStationRecordEx> {

    public static final String BIZ_WORK_ORDER_STATUS = "biz_inspection_station_status";
    private boolean finishStatus = false;
    private boolean clickable = false;
    private boolean hasChange = false;
    private final Fragment fragment;
    private DataDictRepository mDataDictRepository;
    private WorkOrder workOrder;
    private boolean edit;
    private List<DialogItem> statusList;
    private boolean start = false;

    /**
     * The fragment must be attached here because its context is passed to the base adapter; the
     * fragment itself is kept so a row click can start an activity for result.
     */
    public InspectionStationAdapter(Fragment context, int layoutId, List<InspectionStationRecordEx> datas) {
        super(context.getContext(), layoutId, datas);
        this.fragment = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final InspectionStationRecordEx item, int position) {
        // Row numbers are 1-based: position 0 shows 1.
        viewHolder.setText(R.id.tv_number, String.valueOf(position + 1));
        viewHolder.setText(R.id.tv_station, item.station_name);

        // With finishStatus true, mDataDictRepository must already be set, since the status lookup
        // calls it.
        if (finishStatus) {
            viewHolder.setVisible(R.id.tv_status, View.VISIBLE);
            viewHolder.setText(R.id.tv_status, mDataDictRepository.displayValue(BIZ_WORK_ORDER_STATUS, item.status));
            if (clickable) {
                viewHolder.setVisible(R.id.iv_arrow_right, View.VISIBLE);
                viewHolder.setOnClickListener(R.id.line_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, InspectionStationRecordDetailsActivity.class);
                        intent.putExtra("record_id", item.record_id);
                        // Without a work order only the record id and the edit and start flags are
                        // passed.
                        if (workOrder != null) {
                            intent.putExtra("proc_team", workOrder.proc_team);
                            intent.putExtra("proc_teamname", workOrder.proc_teamname);
                            intent.putExtra("proc_user", workOrder.proc_user);
                            intent.putExtra("proc_username", workOrder.proc_username);
                        }
                        intent.putExtra("is_edit", edit);
                        intent.putExtra("start", start);
                        fragment.startActivityForResult(intent, RequestCodes.REQUEST_CODE_INSPECTION_STATION_RECORD);
                    }
                });
            } else {
                viewHolder.setVisible(R.id.iv_arrow_right, View.INVISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's layout the same width in both modes.
            viewHolder.setVisible(R.id.tv_status, View.INVISIBLE);
            viewHolder.setVisible(R.id.iv_arrow_right, View.INVISIBLE);
        }
    }

    public InspectionStationAdapter setFinishStatus(boolean finishStatus) {
        this.finishStatus = finishStatus;
        return this;
    }

    /**
     * Not chained, unlike the other setters, so it is called on its own line.
     */
    public void setDataDictRepository(DataDictRepository mDataDictRepository) {
        this.mDataDictRepository = mDataDictRepository;
    }

    public InspectionStationAdapter setClickStatusable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isHasChange() {
        return hasChange;
    }

    public InspectionStationAdapter setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
        return this;
    }

    public InspectionStationAdapter setEdit(boolean edit) {
        this.edit = edit;
        return this;
    }

    public InspectionStationAdapter setStart(boolean start) {
        this.start = start;
        return this;
    }
}
