/*
 * Binds inspection plans into a RecyclerView for an Activity, with month headers and a line of
 * execution dates per plan. setData replaces planList and rebinds everything. onBindViewHolder
 * reads the plan at each position and the one before it to decide whether to show the month
 * header, and tags the row view with the outcome. A tap either returns the plan to the calling
 * activity as a result (single-choice mode) or opens the plan's detail screen.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsActivity;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.model.InspectionPlanDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.VH> {

    /**
     * Row tags: FIRST_STICKY_VIEW for position 0, HAS_STICKY_VIEW for a later row that starts a
     * new month, and NONE_STICKY_VIEW for a row in the same month as the one above. The values 1,
     * 2 and 3 stay distinct for anyone reading the tag.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = FIRST_STICKY_VIEW + 1;
    public static final int NONE_STICKY_VIEW = HAS_STICKY_VIEW + 1;
    public static final int KEY_NO_WORKORDER = -1;
    private DataDictRepository mDataDictRepository;
    private Activity mContext;
    private boolean isSingleChoice = false;
    private ForegroundColorSpan blueSpan, yellowSpan, graySpan, finishSpan;
    private final SparseArray<ForegroundColorSpan> statusSpan;
    /**
     * Filled only through setData. It is public, so editing it directly bypasses
     * notifyDataSetChanged.
     */
    public List<InspectionPlanDetails> planList;

    public PlanListAdapter(Activity context, DataDictRepository dataDictRepository, boolean singleChoice) {
        planList = new ArrayList<>();
        mDataDictRepository = dataDictRepository;
        this.mContext = context;
        this.isSingleChoice = singleChoice;
        blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary));
        yellowSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.chart_yellow));
        graySpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.light_grey2));
        finishSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.green_complete));
        statusSpan = new SparseArray<>();
        statusSpan.put(0, yellowSpan);
        statusSpan.put(1, blueSpan);
        statusSpan.put(3, finishSpan);
        statusSpan.put(-1, graySpan);
    }

    @Override
    public VH onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new VH(View.inflate(mContext, R.layout.inspections_plan_recyle_item, null));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {

        final InspectionPlanDetails item = planList.get(position);

        // Stays 0 when the plan has no proc_date entries; otherwise it is the first entry, in
        // seconds, which the click handler sends as the date extra.
        Integer nowDate = 0;
        String ym = item.procMonth(mContext);
        if (item.proc_date.size() > 0) {
            nowDate = item.proc_date.get(0);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(nowDate * 1000L);
        }
        holder.itemView.setContentDescription(ym);
        // Show the month header only on the first item of each month
        if (position == 0) {
            holder.tv_sticky_header_view.setVisibility(View.VISIBLE);
            holder.tv_sticky_header_view.setText(ym);
            holder.itemView.setTag(FIRST_STICKY_VIEW);
        } else {
            // Compares month strings with the previous row. For months A, A, B at positions 0 to
            // 2, the tags become FIRST, NONE and HAS, and only rows 0 and 2 show the header.
            InspectionPlanDetails planDetails = planList.get(position - 1);
            String ymOld = planDetails.procMonth(mContext);
            if (!ym.equals(ymOld)) {
                holder.tv_sticky_header_view.setVisibility(View.VISIBLE);
                holder.tv_sticky_header_view.setText(ym);
                holder.itemView.setTag(HAS_STICKY_VIEW);
            } else {
                // GONE is set explicitly because a recycled holder may still show a header from an
                // earlier binding.
                holder.tv_sticky_header_view.setVisibility(View.GONE);
                holder.itemView.setTag(NONE_STICKY_VIEW);
            }
        }
        holder.tv_path_name.setText(item.route_name);
        holder.tv_path_area.setText(mDataDictRepository.areaName(item.area));


        holder.rl_foot.setVisibility(View.VISIBLE);
        holder.tv_exe_name.setText(item.proc_username);
        // Plans with a work order get a second drawable after the executor name; the else branch
        // clears it on recycled rows.
        if (item.hasWorkOrder) {
            holder.tv_exe_name.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_people), null, ContextCompat.getDrawable(mContext, R.drawable.ic_doc_small), null);
        } else {
            holder.tv_exe_name.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_people), null, null, null);
        }

        StringBuffer sb = new StringBuffer();
        // Two spaces follow every date entry, including the last one.
        String tag = "  ";
        int tagLen = tag.length();
        String format = "yyyy.MM.dd";
        int formatLen = format.length();

        String finish = mContext.getString(R.string.inspection_already_finish);
        String start = mContext.getString(R.string.inspection_already_start);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // proc_date and workorder_status are read at the same index, so workorder_status needs at
        // least as many entries as proc_date. Status 1 appends the started text after the date, 3
        // appends the finished text, and anything else appends the date alone. For example,
        // statuses [3, 0] give "<date1><finished>  <date2>  ".
        for (int i = 0; i < item.proc_date.size(); i++) {
            // proc_date holds seconds. Multiplying by 1000L produces milliseconds as a long, so
            // the product cannot overflow int.
            String ymd = TimeUtils.timeFormat(item.proc_date.get(i) * 1000L, format);
            switch (item.workorder_status.get(i)) {
                case 1:
                    stringBuilder.append(ymd).append(start).append(tag);
                    break;
                case 3:
                    stringBuilder.append(ymd).append(finish).append(tag);
                    break;
                default:
                    stringBuilder.append(ymd).append(tag);
                    break;


            }
        }
        // The builder is empty only when proc_date is empty, and then the unknown-date text is
        // shown.
        if(stringBuilder.length()>0) {
            holder.tv_exe_date.setText(stringBuilder);
        }else {
            holder.tv_exe_date.setText(mContext.getString(R.string.unknown_date));
        }
        final int finalNowDate = nowDate;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingleChoice) {
                    // Reuses the activity's own launching intent as the result, so any extras
                    // already on it go back too. Finishing hands RESULT_OK with plan_id, route_id,
                    // date and route_name to the caller.
                    Intent intent = mContext.getIntent();
                    intent.putExtra("plan_id", item.id);
                    intent.putExtra("route_id", item.route);
                    intent.putExtra("date", finalNowDate);
                    intent.putExtra("route_name", item.route_name);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                } else {
                    Intent intent = new Intent(mContext, InspectionPlanDetailsActivity.class);
                    intent.putExtra("plan_id", item.id);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return planList.size();
    }

    /**
     * Clears first and then copies, so passing planList itself would leave the list empty. The
     * full notify rebinds every row, which also recomputes the month headers.
     */
    public void setData(List<InspectionPlanDetails> data) {
        planList.clear();
        planList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Builds a new span on every call: 0 gives yellow, 1 the primary colour, 3 green_tour, and
     * anything else light grey.
     */
    public ForegroundColorSpan getColorSpan(int status) {
        ForegroundColorSpan span;
        switch (status) {
            case 0:
                span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.chart_yellow));
                break;
            case 1:
                span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary));
                break;
            case 3:
                span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.green_tour));
                break;
            default:
                span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.light_grey2));
                break;
        }
        return span;
    }

    public class VH extends RecyclerView.ViewHolder {

        TextView tv_sticky_header_view, tv_path_name, tv_path_area, tv_path_content, tv_exe_name, tv_exe_date;
        LinearLayout rl_foot;

        VH(View itemView) {
            super(itemView);
            tv_sticky_header_view = (TextView) itemView.findViewById(R.id.tv_sticky_header_view);
            tv_path_name = (TextView) itemView.findViewById(R.id.tv_path_name);
            tv_path_area = (TextView) itemView.findViewById(R.id.tv_path_area);
            tv_path_content = (TextView) itemView.findViewById(R.id.tv_path_content);
            tv_exe_name = (TextView) itemView.findViewById(R.id.tv_exe_name);
            tv_exe_date = (TextView) itemView.findViewById(R.id.tv_exe_date);
            rl_foot = (LinearLayout) itemView.findViewById(R.id.rl_foot);

        }
    }
}
