/*
 * Shows electrical test records in a RecyclerView list. setData copies the records into the
 * adapter's own list and refreshes it. Each bound row shows the record's date range, its documents
 * through DocView, and its work order code. Tapping the code opens the work order details, and
 * tapping the row opens EditElecTestActivity in check mode. Both launches go through the owning
 * fragment. The row launch reads the station from the Container shared with that fragment, so a
 * station picked later is used without rebinding.
 */
package com.jalnolin.application.electricaltest.testrecord;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestActivity;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.ElecTest;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.widget.docview.DocView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {
    private final TestRecordFragment activity;
    private final FragmentActivity mContent;
    /**
     * Owned by the adapter and replaced only through setData; it never aliases the caller's list.
     */
    private List<ElecTest> data = new ArrayList<>();
    /**
     * The start and end dates are filled into this pattern, and a missing side leaves an empty
     * string: a record with only a start date shows "<start> 至 ".
     */
    private static String dateFormat = "%s 至 %s";
    private QiniuService mQiniuService;
    /**
     * Same object the fragment holds; it is read when a row is tapped, not when the row is bound.
     */
    private Container mContainer;

    public RecordAdapter(TestRecordFragment activity, QiniuService qiniuService, Container container) {
        this.activity = activity;
        mContent = activity.getActivity();
        mQiniuService = qiniuService;
        mContainer = container;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the holder supplies the layout params itself.
        @SuppressLint("InflateParams") View view = View.inflate(mContent, R.layout.item_electest_record, null);
        return new RecordHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(final RecordHolder holder, int position) {
        final ElecTest elecTest = data.get(position);

        String start_date = "", end_date = "";
        // Dates are stored in seconds, and zero or below counts as unset. The 1000L multiplier
        // makes the millisecond value a long, so large second counts cannot overflow int.
        if (elecTest.start_date > 0) {
            start_date = TimeUtils.timeFormat(elecTest.start_date * 1000L, "yyyy.MM.dd");
        }
        if (elecTest.end_date > 0) {
            end_date = TimeUtils.timeFormat(elecTest.end_date * 1000L, "yyyy.MM.dd");
        }
        holder.tv_date.setText(String.format(Locale.US, dateFormat, start_date, end_date));
        DocView.setDoc(mContent, mQiniuService, elecTest.doc_name, elecTest.doc_url, holder.linear_layout_doc);
        holder.work_order_code.setText(elecTest.work_order_code);
        if (!elecTest.work_order_code.isEmpty()) {
            holder.work_order_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContent, WorkOrderDetatilsActivity.class);
                    // The cast stores the id as a long extra, so the receiver must read it as a
                    // long.
                    intent.putExtra("id", (long) elecTest.work_order);
                    intent.putExtra("task_type", WorkOrder.TaskType.ELECTEST);
                    activity.startActivity(intent);
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContent, EditElecTestActivity.class);
                intent.putExtra("view_mode", EditElecTestActivity.ViewMode.CHECK.getValue());
                if (mContainer.station != null) {
                    intent.putExtra("station", mContainer.station);
                }
                intent.putExtra("electest", elecTest);
                // Started from the fragment, so the result, including has_changed, arrives in
                // TestRecordFragment.onActivityResult.
                activity.startActivityForResult(intent, RequestCodes.REQUEST_CODE_EDIT_ELECTEST_REPROT);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class RecordHolder extends RecyclerView.ViewHolder {
        private final TextView tv_date;
        private final TextView work_order_code;
        private final LinearLayout linear_layout_doc;
        private final LinearLayout linear_layout;

        public RecordHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            linear_layout_doc = (LinearLayout) itemView.findViewById(R.id.linear_layout_doc);
            linear_layout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            work_order_code = (TextView) itemView.findViewById(R.id.work_order_code);

            // Sets full-width, wrap-height RecyclerView params on linear_layout, because inflating
            // with a null parent does not apply the layout file's root params.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            linear_layout.setLayoutParams(layoutParams);
        }

    }

    /**
     * Clears before copying, so the new list fully replaces the old one; a null argument throws
     * from addAll.
     */
    public void setData(List<ElecTest> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
