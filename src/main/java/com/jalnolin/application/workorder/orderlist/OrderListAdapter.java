/*
 * Shows work orders in a RecyclerView, grouped under status headers, and opens a detail screen
 * when a row is tapped. setData supplies the current user id, the orders, a data-dictionary
 * repository and a map of process entries, then redraws the list. onBindViewHolder reads all of
 * these to fill each row, so setData must run before any row is bound. Rows are inflated with the
 * activity given to the constructor, and taps start the detail activity through the fragment.
 */
package com.jalnolin.application.workorder.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.workorder.WorkOrderUtils;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private Fragment fragment;
    /**
     * Maps a work order's proc_option to its process entry. It is read only for task types other
     * than FOLLOW, ELECTEST and INSPECTION.
     */
    private SparseArray<WorkOrderProc> sparseArray;

    long currTime = System.currentTimeMillis() / 1000;

    List<WorkOrder> mList = new ArrayList<>();

    private long userId;

    public OrderListAdapter(Activity ctx, Fragment fragment) {
        this.context = ctx;
        this.fragment = fragment;
    }

    public OrderListAdapter(Fragment fragment) {
    }

    DataDictRepository mDataDictRepository;

    /**
     * Keeps the given list reference instead of copying it, then rebinds every row. Every bind
     * dereferences the repository, so it must be set by the time rows are bound.
     */
    public void setData(long userId, List<WorkOrder> datas, DataDictRepository dataDictRepository, SparseArray<WorkOrderProc> procSparseArray) {
        this.userId = userId;
        this.sparseArray = procSparseArray;
        mList = datas;
        mDataDictRepository = dataDictRepository;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHolder) {
            final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
            final WorkOrder workOrder = mList.get(position);

            // Starts hidden on every bind because a recycled holder keeps the visibility from its
            // previous row.
            viewHolder.iv_exe.setVisibility(View.GONE);

            // proc_user holds comma-separated user ids, and the marker shows when any entry equals
            // userId exactly. For example, "12,7" with userId 7 matches, but "12, 7" would not,
            // because of the space.
            String[] cou = workOrder.proc_user.split(",");

            for (int i = 0; i < cou.length; i++) {
                if (cou[i].equals(String.valueOf(userId))) {
                    viewHolder.iv_exe.setVisibility(View.VISIBLE);
                }
            }

            // A header appears on the first row and wherever the status differs from the row
            // above, so one header per group needs the list sorted by status. For example,
            // statuses 1,1,2 give headers on rows 0 and 2. Tags 1, 2 and 3 mark a first-row
            // header, a group-start header and no header.
            if (position == 0) {
                viewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
                viewHolder.tvStickyHeader.setText(mDataDictRepository.displayValue("biz_work_order_status", workOrder.status));
                viewHolder.itemView.setTag(1);
            } else {
                if (workOrder.status != mList.get(position - 1).status) {
                    viewHolder.tvStickyHeader.setVisibility(View.VISIBLE);
                    viewHolder.tvStickyHeader.setText(mDataDictRepository.displayValue("biz_work_order_status", workOrder.status));
                    viewHolder.itemView.setTag(2);
                } else {
                    viewHolder.tvStickyHeader.setVisibility(View.GONE);
                    viewHolder.itemView.setTag(3);
                }
            }

            // For follow, electest and inspection tasks, more_option is appended to the content
            // and the option line is hidden. Other types show the process name found by
            // proc_option in a separate line, or an empty name if there is no entry, followed by
            // more_option.
            switch (workOrder.task_type) {
                case WorkOrder.TaskType.FOLLOW:
                case WorkOrder.TaskType.ELECTEST:
                case WorkOrder.TaskType.INSPECTION:
                    viewHolder.order_option.setVisibility(View.GONE);
                    String task_content = workOrder.task_content + " " + workOrder.more_option;
                    viewHolder.order_content.setText(task_content);
                    break;
                default:
                    viewHolder.order_content.setText(workOrder.task_content);
                    viewHolder.order_option.setVisibility(View.VISIBLE);
                    WorkOrderProc workOrderProc = sparseArray.get(workOrder.proc_option);
                    String procName = "";
                    if (workOrderProc != null)
                        procName = workOrderProc.name;
                    viewHolder.order_option.setText(procName + " " + workOrder.more_option);
            }

            // Dates are stored in seconds and multiplied by 1000 to get milliseconds. The 1000L
            // literal keeps the product in long arithmetic.
            viewHolder.order_start_time.setText(TimeUtils.timeFormat(workOrder.proc_start_date * 1000L, "yyyy.MM.dd"));
            viewHolder.order_end_time.setText(TimeUtils.timeFormat(workOrder.proc_end_date * 1000L, "yyyy.MM.dd"));

            viewHolder.order_type.setText(mDataDictRepository.displayValue("biz_work_order_task", workOrder.task_type));
            //屏蔽图标显示
            viewHolder.order_type_icon.setVisibility(View.GONE);

            int taskNum = workOrder.task_count;

            // The count appears only for two or more tasks, so 0, 1 and negative values hide it.
            // For example, 3 shows "(3个任务)".
            if (taskNum == 0 || taskNum < 2) {
                viewHolder.order_task_num.setVisibility(View.GONE);
            } else {
                viewHolder.order_task_num.setText(String.format("(%s个任务)", taskNum));
                viewHolder.order_task_num.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setContentDescription(mDataDictRepository.displayValue("biz_work_order_status", workOrder.status));

            viewHolder.order_overdue.setVisibility(WorkOrderUtils.isOverdue(workOrder) ? View.VISIBLE : View.GONE);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderListAdapter.this.context, WorkOrderDetatilsActivity.class);
                    intent.putExtra("id", workOrder.id);
                    intent.putExtra("task_type", workOrder.task_type);
                    // Started from the fragment so that the fragment, not the activity, receives
                    // the result for request code 10035.
                    fragment.startActivityForResult(intent, 10035);
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches each inflated row's child views, so findViewById runs once per row rather than on
     * every bind.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvStickyHeader;
        ImageView order_type_icon;
        TextView order_type;
        TextView order_start_time;
        TextView order_end_time;
        TextView order_content;
        TextView order_option;
        ImageView order_overdue;
        TextView order_task_num;
        ImageView iv_exe;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            tvStickyHeader = (TextView) itemView.findViewById(R.id.tv_sticky_header_view);
            order_type_icon = (ImageView) itemView.findViewById(R.id.order_type_icon);
            order_type = (TextView) itemView.findViewById(R.id.order_type);
            order_start_time = (TextView) itemView.findViewById(R.id.order_start_time);
            order_end_time = (TextView) itemView.findViewById(R.id.order_end_time);
            order_content = (TextView) itemView.findViewById(R.id.order_content);
            order_option = (TextView) itemView.findViewById(R.id.order_option);
            order_overdue = (ImageView) itemView.findViewById(R.id.order_overdue);
            order_task_num = (TextView) itemView.findViewById(R.id.order_task_num);
            iv_exe = (ImageView) itemView.findViewById(R.id.iv_exe);
        }
    }
}
