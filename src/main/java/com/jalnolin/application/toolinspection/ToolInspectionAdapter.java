/*
 * Shows ToolInspectionTempBean items in a RecyclerView. setData swaps the backing list and redraws
 * it, and onBindViewHolder colours and labels each row by its maturityTime. Tapping a row opens
 * ToolsInspectionDetailActivity with that row's bean. The bean travels from bind to click through
 * the row's root layout tag, so a click always uses the item most recently bound to that holder.
 */
package com.jalnolin.application.toolinspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.toolinspection.detail.ToolsInspectionDetailActivity;
import com.jalnolin.common.model.ToolInspectionTempBean;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ToolInspectionAdapter extends RecyclerView.Adapter<ToolInspectionAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setData is called. setData then replaces this
     * reference with the caller's list.
     */
    List<ToolInspectionTempBean> list = new ArrayList<>();
    /**
     * Used both to inflate rows and to start the detail activity when a row is clicked.
     */
    Context mContext;

    public ToolInspectionAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_toolinspection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ToolInspectionTempBean bean = list.get(position);
        // maturityTime decides the status: below 0 is expired, 0 to 9 is due soon, and 10 and
        // above counts as normal. For example, -3 is red, 7 is blue and 30 is grey.
        if (bean.maturityTime < 0) {
            holder.mTime.setTextColor(Color.parseColor("#FFCE3D3A"));
            holder.mStatus.setTextColor(Color.parseColor("#FFCE3D3A"));
            holder.mStatus.setText("已过期");
        } else if (bean.maturityTime >= 0 && bean.maturityTime < 10) {
            holder.mTime.setTextColor(Color.parseColor("#FF477AAC"));
            holder.mStatus.setTextColor(Color.parseColor("#FF477AAC"));
            holder.mStatus.setText("即将到期");
        } else {
            holder.mTime.setTextColor(Color.parseColor("#FFB2B2B2"));
            holder.mStatus.setTextColor(Color.parseColor("#FFB2B2B2"));
            holder.mStatus.setText("正常使用中");

        }
        // Joining with "" turns the int into text; passing the int straight to setText would make
        // it look up a string resource id instead.
        holder.mTime.setText("" + bean.maturityTime);
        holder.mName.setText(bean.name);
        String sNoFormat = mContext.getResources().getString(R.string.toolno);
        // The label is the toolno resource text followed directly by tNo, with no separator added
        // here.
        String sNo = sNoFormat + bean.tNo;
        holder.mNo.setText(sNo);
        // The click handler in ViewHolder is created once per holder, so it reads this tag to get
        // the item bound now, not the one present when the holder was built.
        holder.rootLayout.setTag(bean);
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list appear only after
     * another notify call.
     */
    public void setData(List<ToolInspectionTempBean> mlist) {
        list = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName, mStatus, mNo, mTime;
        LinearLayout rootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tool_name);
            mStatus = (TextView) itemView.findViewById(R.id.tool_status);
            mNo = (TextView) itemView.findViewById(R.id.tool_no);
            mTime = (TextView) itemView.findViewById(R.id.tool_time);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.item_root_layout);
            // Subscribing in the constructor sets up one click handler per holder, so rebinding a
            // recycled holder adds no extra handlers.
            RxView.clicks(rootLayout)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            ToolInspectionTempBean tempBean = (ToolInspectionTempBean) rootLayout.getTag();
                            Intent intent = new Intent(mContext, ToolsInspectionDetailActivity.class);
                            // The bean is sent under the key "data", and the receiving screen has
                            // to use that same key to read it back.
                            intent.putExtra("data", tempBean);
                            mContext.startActivity(intent);
                        }
                    });

        }
    }

}
