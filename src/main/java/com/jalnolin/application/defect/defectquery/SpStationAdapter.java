/*
 * Spinner adapter that shows a fixed "all" row at position 0, followed by one row for each item.
 * Row positions are offset by one from list indexes, and each row's text comes from getSpName. Row
 * views are inflated from the given layout resource and reused through a ViewHolder kept in the
 * view's tag.
 */
package com.jalnolin.application.defect.defectquery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.baidu.mapapi.BMapManager;
import com.jalnolin.common.model.Sp_String;

import java.util.List;

public class SpStationAdapter<T extends Sp_String> extends BaseAdapter {

    private int mResource;
    private List<T> stations;
    private Context mContext;

    class ViewHolder {

        private CheckedTextView textView;

        public ViewHolder(View view) {
            // The layout must contain a CheckedTextView with id android.R.id.text1, or the cast
            // fails or the holder gets null.
            textView = (CheckedTextView) view.findViewById(android.R.id.text1);
        }
    }

    public SpStationAdapter(Context context, int resource, List<T> objects) {
        mResource = resource;
        stations = objects;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The extra leading row exists only when the list is non-empty. For example, 3 stations
        // give a count of 4, and an empty list gives 0.
        return stations.size() > 0 ? stations.size() + 1 : 0;
    }

    @Override
    public T getItem(int position) {
        // Position 0 is the "all" row and returns null. Position 2 returns stations.get(1).
        return (position) > 0 ? stations.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The view is inflated from the context that BMapManager.getContext() returns.
            convertView = LayoutInflater.from(BMapManager.getContext()).inflate(mResource, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Position 0 never calls getItem, which would return null there.
        if (position == 0) {
            viewHolder.textView.setText("全部");
        } else {
            T station = getItem(position);
            viewHolder.textView.setText(station.getSpName());
        }

        return convertView;

    }
}
