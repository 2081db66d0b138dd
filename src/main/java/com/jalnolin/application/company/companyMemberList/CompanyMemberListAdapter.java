/*
 * Shows a company's members as a checkable list and keeps a separate list of the members the user
 * has ticked. setCompanyData replaces the rows. setHasList drops rows whose id appears in a given
 * id list and clears the selection. Each row's click handler toggles its check mark and adds or
 * removes that row's SysUser in mSelectList, which getSelectList hands back to the caller. Binding
 * reads mSelectList, so a member that is already selected comes up checked.
 */
package com.jalnolin.application.company.companyMemberList;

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

class CompanyMemberListAdapter extends RecyclerView.Adapter<CompanyMemberListAdapter.CompanyViewHolder> {

    private final Context mContext;

    private List<SysUser> mList = new ArrayList<>();
    /**
     * Members the user has ticked. The row click handler adds and removes entries, setHasList
     * empties it, and getSelectList returns this same list object.
     */
    private ArrayList<SysUser> mSelectList = new ArrayList<>();

    CompanyMemberListAdapter(Context context){
        mContext = context;
    }

    List<Integer> hasList = new ArrayList<>();

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_company_manager_item, parent, false);

        return new CompanyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, int position) {

        // Each holder stays tied to one row, so a check mark set on one member's view cannot
        // appear on a view reused for another member.
        holder.setIsRecyclable(false);//不要回收

        SysUser companyMenber = mList.get(position);

        holder.mName.setText(companyMenber.name);

        // The SysUser is stored as the view's tag so the shared click listener can tell which
        // member was tapped.
        holder.mName.setTag(mList.get(position));
        if (isSelect(companyMenber)) {
            holder.mName.setChecked(true);
        }

    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    void setCompanyData(List<SysUser> list) {
        mList = list;

        notifyDataSetChanged();
    }

    void setHasList(List<Integer> hasList) {
        mSelectList.clear();
        this.hasList = hasList;
        for (int i = 0; i < hasList.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                // The Integer is unboxed so ids are compared by value rather than by object
                // identity.
                if (hasList.get(i).intValue() == mList.get(j).id) {
                    mList.remove(j);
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

        CompanyViewHolder(View itemView) {
            super(itemView);
            mName = (CheckedTextView) itemView.findViewById(R.id.name);
            mName.setOnClickListener(mClickListener);
        }

        private View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SysUser member = (SysUser) v.getTag();
                CheckedTextView checkedTextView = (CheckedTextView) v;

                // The check mark is flipped first. The selection list is then updated to match,
                // and membership before the change decides between remove and add.
                checkedTextView.toggle();

                if (isSelect(member)) {
                    mSelectList.remove(member);
                } else {
                    mSelectList.add(member);
                }
            }
        };
    }

    private boolean isSelect(SysUser member) {
        // Lookup is a linear scan of the selection that relies on SysUser.equals.
        return mSelectList.contains(member);
    }
}
