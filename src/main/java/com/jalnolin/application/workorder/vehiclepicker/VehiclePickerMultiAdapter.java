/*
 * RecyclerView adapter that shows vehicles as checkable rows labelled by license number and keeps
 * a list of the selected vehicles, which tapping a row toggles. setCompanyData must run before
 * setHasList, because preselection matches the given ids against the current vehicle list.
 * getSelectList returns the live selection field itself, so later taps change what a caller
 * already holds.
 */
package com.jalnolin.application.workorder.vehiclepicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class VehiclePickerMultiAdapter extends RecyclerView.Adapter<VehiclePickerMultiAdapter.CompanyViewHolder> {

    private List<Vehicle> mList = new ArrayList<>();

    private ArrayList<Vehicle> mSelectList = new ArrayList<>();

    private final Context mContext;

    List<Integer> hasList = new ArrayList<>();

    VehiclePickerMultiAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.fragment_company_manager_item, parent, false);
        CompanyViewHolder holder = new CompanyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CompanyViewHolder holder, int position) {
        // With recycling off, each row keeps its own holder, so the checked flag set below is
        // never carried over to another vehicle's row.
        holder.setIsRecyclable(false);
        Vehicle company_member = mList.get(position);

        holder.mName.setText(company_member.licensenumber);
        // The tag lets the one click listener per holder find the row's vehicle without knowing
        // its position.
        holder.mName.setTag(mList.get(position));

        if (isSelect(company_member)) {
            holder.mName.setChecked(true);
        }

    }

    @Override
    public int getItemCount() {
        // A null list passed to setCompanyData counts as zero rows.
        return mList == null ? 0 : mList.size();
    }


    void setCompanyData(List<Vehicle> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the selection from ids by comparing each id with every vehicle_id. For example, ids
     * [3, 7] against vehicles with ids 7, 5, 3 select vehicle 3 and then vehicle 7, following the
     * order of the id list. An empty list clears the selection.
     */
    void setHasList(List<Integer> list) {
        mSelectList.clear();
        hasList = list;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (list.get(i) == mList.get(j).vehicle_id) {
                    mSelectList.add(mList.get(j));
                }
            }
        }
        notifyDataSetChanged();
    }

    ArrayList<Vehicle> getSelectList() {
        return mSelectList;
    }

    class CompanyViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView mName;

        CompanyViewHolder(View itemView) {
            super(itemView);
            mName = (CheckedTextView) itemView.findViewById(R.id.name);
            mName.setOnClickListener(mClickListener);
        }

        private View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vehicle member = (Vehicle) v.getTag();
                CheckedTextView check = (CheckedTextView) v;
                // The view is toggled first and the list then follows the membership test, so a
                // vehicle tapped while unselected is added and one tapped while selected is
                // removed.
                check.toggle();
                if (isSelect(member)) {
                    mSelectList.remove(member);
                } else {
                    mSelectList.add(member);
                }
            }
        };

    }

    private boolean isSelect(Vehicle member) {
        return mSelectList.contains(member);
    }
}
