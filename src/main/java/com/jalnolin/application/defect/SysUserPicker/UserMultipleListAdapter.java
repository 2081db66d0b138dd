/*
 * Shows company users as a checkable list and tracks which ones are chosen. setCompanyData
 * replaces the rows. setHasList then preselects users whose ids appear in a given id list. Taps
 * toggle a row's check mark and add the user to or remove it from mSelectList, which getSelectList
 * hands out as the live list. Selection tests use List.contains, so they rely on SysUser equality.
 */
package com.jalnolin.application.defect.SysUserPicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.SysUser;

import java.util.ArrayList;
import java.util.List;

class UserMultipleListAdapter extends RecyclerView.Adapter<UserMultipleListAdapter.CompanyViewHolder> {

    private List<SysUser> mList = new ArrayList<>();
    /**
     * The currently chosen users. It is cleared only by setHasList and is otherwise changed only
     * by row taps.
     */
    private ArrayList<SysUser> mSelectList = new ArrayList<>();
    private final Context mContext;

    List<Integer> hasList = new ArrayList<>();

    UserMultipleListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_company_manager_item, parent, false);
        return new CompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CompanyViewHolder holder, int position) {
        // Binding only ever checks a row and never unchecks it, so a recycled view could show a
        // stale check mark; turning recycling off gives each row a fresh view.
        holder.setIsRecyclable(false);
        SysUser companyMenber = mList.get(position);
        holder.mName.setText(companyMenber.name);
        // The click listener reads the row's user back from this tag, so the tag must be set on
        // every bind.
        holder.mName.setTag(mList.get(position));
        if (isSelect(companyMenber)) {
            holder.mName.setChecked(true);
        }
    }


    @Override
    public int getItemCount() {
        // A null list from setCompanyData gives an empty list view rather than a crash.
        return mList == null ? 0 : mList.size();
    }

    void setCompanyData(List<SysUser> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    /**
     * Call this after setCompanyData, because matching scans the current rows; before that,
     * nothing is selected. Example: ids [3, 7] with rows of ids 7 and 5 selects only the user with
     * id 7. A repeated id adds that user twice.
     */
    void setHasList(List<Integer> list) {
        mSelectList.clear();
        this.hasList = list;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (list.get(i).intValue() == mList.get(j).id) {
                    mSelectList.add(mList.get(j));
                }
            }
        }
        notifyDataSetChanged();
    }

    ArrayList<SysUser> getSelectList() {
        return mSelectList;
    }

    class CompanyViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView mName;
        CompanyViewHolder(final View itemView) {
            super(itemView);
            mName = (CheckedTextView) itemView.findViewById(R.id.name);
            mName.setOnClickListener(mClickListener);
        }

        private final View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SysUser member = (SysUser) v.getTag();
                CheckedTextView checkedTextView = (CheckedTextView) v;
                // Toggling first keeps the check mark in step with the membership change that
                // follows.
                checkedTextView.toggle();
                if (isSelect(member)) {
                    mSelectList.remove(member);
                }
                else {
                    mSelectList.add(member);
                }
            }
        };
    }

    private boolean isSelect(SysUser member) {
        return mSelectList.contains(member);
    }
}
