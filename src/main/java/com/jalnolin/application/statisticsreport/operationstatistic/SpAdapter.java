/*
 * Feeds a spinner from a list of company structure beans, showing each bean's name in the
 * platform's text1 view for both the closed row and the drop-down rows. setData swaps in the list
 * it is given and refreshes the spinner. getData hands back that same list, so changes made to it
 * show after the next notify.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnolin.common.model.CompanyStructure;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner rows of the teams to choose between (the first being "all" with id -1), by name.
 */
public class SpAdapter extends BaseAdapter {

    private final Context mContext;
    private List<CompanyStructure.Bean> mData = new ArrayList<>();

    public SpAdapter(Context context) {
        mContext = context;
    }

    public List<CompanyStructure.Bean> getData() {
        return mData;
    }

    public void setData(List<CompanyStructure.Bean> data) {
        // Null is replaced by an empty list, so getCount and bind never see null; a non-null list
        // is kept as given, not copied.
        mData = data == null ? new ArrayList<CompanyStructure.Bean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CompanyStructure.Bean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The spinner's item id is the bean's own id, so a selection can be matched back to its
        // bean by id.
        return mData.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // Inflates only when no view is offered for reuse; attachToRoot is false because the
        // spinner adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mData.get(position).getName());
        return convertView;
    }
}
