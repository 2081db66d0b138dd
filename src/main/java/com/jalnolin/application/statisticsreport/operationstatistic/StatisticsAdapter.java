/*
 * Shows statistics records as a table in a RecyclerView. The first row is a header built from the
 * given column titles, followed by one row per record with its rank, name, check, event and defect
 * counts and a progress bar for its count. setData replaces the list and redraws every row.
 * Adapter positions are one more than list indices to make room for the header.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Statistics;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.HV> {

    private Context mContext;

    private List<Statistics> mData;

    private int baseWidth = 10;
    private int sort = 0;


    public StatisticsAdapter(Context mContext, String[] columnTitles) {
        this.mContext = mContext;
        this.columnTitles = columnTitles;
    }

    /**
     * The header row reads indices 0 to 5, so at least six titles are needed.
     */
    private String[] columnTitles;

    /**
     * Keeps the caller's list itself and redraws all rows; passing null empties the table, header
     * included.
     */
    public void setData(List<Statistics> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public HV onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_statistics_item,parent, false);
        return new HV(v);
    }

    @Override
    public void onBindViewHolder(HV holder, final int position) {

        // Alternating backgrounds: even positions, the header among them, get the light tint and
        // odd positions get white.
        if (position%2 == 0){
            holder.rootLayout.setBackgroundColor(Color.parseColor("#FAF9F7"));
        }else {
            holder.rootLayout.setBackgroundColor(Color.WHITE);
        }
        // Row 0 is the header row; data rows start at 1
        if (position == 0) {
            // The header sets a fixed width and visibility that data rows don't reset, so its
            // holder is kept out of the recycle pool.
            holder.setIsRecyclable(false);
            holder.itemText_6.setVisibility(View.VISIBLE);
            holder.progress_bar.setVisibility(View.GONE);
            holder.itemText_1.setText(columnTitles[0]);
            holder.itemText_2.setText(columnTitles[1]);
            holder.itemText_3.setText(columnTitles[2]);
            holder.itemText_4.setText(columnTitles[3]);
            holder.itemText_5.setText(columnTitles[4]);
            holder.itemText_6.setText(columnTitles[5]);
            holder.itemText_6.setTag(-1);
            holder.itemText_6.setBackground(null);
            holder.itemText_6.setWidth(250);
            holder.itemText_6.setText("活跃度");
        } else {
            // Shifted by one for the header: position 1 shows mData.get(0) and displays rank 1.
            Statistics bean = mData.get(position - 1);
            holder.itemText_1.setText(position + "");
            holder.itemText_2.setText(bean.name);
            // A count of zero is shown as a dash rather than 0, here and in the next two columns.
            holder.itemText_3.setText(bean.check_num == 0 ? "-" : (bean.check_num + ""));
            holder.itemText_4.setText(bean.event_num == 0 ? "-" : (bean.event_num + ""));
            holder.itemText_5.setText(bean.defect_num == 0 ? "-" : (bean.defect_num + ""));
            holder.itemText_6.setBackgroundColor(Color.parseColor("#FFE77919"));
            // Data rows hide the sixth text column and show the progress bar in its place.
            holder.itemText_6.setVisibility(View.GONE);
            holder.progress_bar.setVisibility(View.VISIBLE);
            // intValue drops any fractional part of the count before it is used as progress.
            holder.progress_bar.setProgress(bean.getCount().intValue());
        }


    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 3 records give 4 rows and an empty list gives the header
        // alone, while null data gives no rows at all.
        return mData == null ? 0 : mData.size() + 1;
    }

    /**
     * Holds the views of one table row, looked up once when the row is inflated.
     */
    class HV extends RecyclerView.ViewHolder {
        public TextView itemText_1;
        public TextView itemText_2;
        public TextView itemText_3;
        public TextView itemText_4;
        public TextView itemText_5;
        public TextView itemText_6;
        public ProgressBar progress_bar;
        public LinearLayout rootLayout;

        HV(View itemView) {
            super(itemView);

            itemText_1 = (TextView) itemView.findViewById(R.id.col_1);
            itemText_2 = (TextView) itemView.findViewById(R.id.col_2);
            itemText_3 = (TextView) itemView.findViewById(R.id.col_3);
            itemText_4 = (TextView) itemView.findViewById(R.id.col_4);
            itemText_5 = (TextView) itemView.findViewById(R.id.col_5);
            itemText_6 = (TextView) itemView.findViewById(R.id.col_6);
            progress_bar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            rootLayout = (LinearLayout) itemView.findViewById(com.jalnolin.application.huayun.R.id.root_layout);

        }
    }
}
