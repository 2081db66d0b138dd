/*
 * RecyclerView adapter that shows FileBean entries as a name and a formatted modification time,
 * and reports taps as the entry's path. The adapter itself is the click listener for every row.
 * Binding stores the path as the row's tag, and onClick reads it back and forwards it to the
 * optional OnItemClickListener.
 */
package com.jalnolin.application.filemanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.FileBean;

import java.util.ArrayList;
import java.util.List;

public class FileManagerAdapter extends RecyclerView.Adapter<FileManagerAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Replaced wholesale by setData, which keeps a reference to the caller's list instead of its
     * own copy.
     */
    List<FileBean> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;


    public FileManagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FileBean temp = mData.get(position);
        holder.item_doc_name.setText(temp.name);
        // The stored time goes through TimeUtils with a year-month-day hour:minute:second pattern.
        holder.item_doc_time.setText(TimeUtils.timeFormat(temp.time, "yyyy年MM月dd日 HH:mm:ss"));
        holder.root_layout.setTag(temp.path);
        holder.root_layout.setOnClickListener(this);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position itself, so it changes when entries move.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list from setData shows as zero rows instead of failing here.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_doc_name, item_doc_time;
        LinearLayout root_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            item_doc_name = (TextView) itemView.findViewById(R.id.item_doc_name);
            item_doc_time = (TextView) itemView.findViewById(R.id.item_doc_time);
            root_layout = (LinearLayout) itemView.findViewById(com.jalnolin.application.huayun.R.id.root_layout);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set while binding is the entry's path, so this cast holds for rows bound by this
        // adapter.
        String path = (String) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(path);
        }
    }

    public void setData(List<FileBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(String path);
    }
}
