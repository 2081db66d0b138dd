/*
 * Lists a team's members in a RecyclerView, one row per CompanyStructure.AdapterBean. setData
 * swaps in the list and owner id and redraws every row. Binding then labels the owner's row, turns
 * the bean's comma-separated role ids into names through the role dictionary given at
 * construction, and makes a tap on the row open EditEmployeeActivity for that member.
 */
package com.jalnolin.application.company.ownerTeam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.company.editemployee.EditEmployeeActivity;
import com.jalnolin.common.model.CompanyStructure;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OwnerTeamAdapter extends RecyclerView.Adapter<OwnerTeamAdapter.OwnerTeamViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before setData is called; setData stores the caller's list
     * itself, not a copy.
     */
    List<CompanyStructure.AdapterBean> mList = new ArrayList<>();
    Context mContext;
    private final SparseArray<String> mRolesDict;
    /**
     * The owner's id, 0 until setData runs; rows whose bean id equals it show the owner label, and
     * it is passed on to the edit screen.
     */
    long owner;

    public OwnerTeamAdapter(Context context, SparseArray<String> rolesDict) {
        mRolesDict = rolesDict;
        mContext = context;
    }

    @Override
    public OwnerTeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_structure_item, parent, false);
        return new OwnerTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OwnerTeamViewHolder holder, int position) {

        final CompanyStructure.AdapterBean bean = mList.get(position);
        holder.mName.setText(bean.getName());

        if (bean.getId() == owner) {
            holder.isAdmin.setText("创建者");
            holder.isAdmin.setVisibility(View.VISIBLE);
        } else {
            holder.isAdmin.setVisibility(View.GONE);
        }
        // These views are set INVISIBLE rather than GONE, so they still take their space in each
        // row.
        holder.mArrow.setVisibility(View.INVISIBLE);
        holder.mDelete.setVisibility(View.INVISIBLE);
        holder.mIcon.setVisibility(View.INVISIBLE);

        final String rolesKey = bean.getRoles();
        // Example: roles "2,5" with both ids in the dictionary shows "name2,name5". An id missing
        // from the dictionary adds nothing, and a part that is not a plain integer makes
        // Integer.parseInt throw NumberFormatException.
        if (rolesKey != null && !"".equals(rolesKey)) {
            String[] rolesArray = rolesKey.split(",");
            StringBuilder s = new StringBuilder();
            String roles;
            for (int i = 0; i < rolesArray.length; i++) {
                // Only the last id is appended with no comma after it; each earlier id found in
                // the dictionary adds its name followed by a comma.
                if (i == rolesArray.length - 1) {
                    roles = mRolesDict.get(Integer.parseInt(rolesArray[i]));
                    if (roles != null) {
                        s = s.append(roles);
                    }
                } else {
                    roles = mRolesDict.get(Integer.parseInt(rolesArray[i]));
                    if (roles != null) {
                        s = s.append(roles).append(",");
                    }
                }
            }
            if (!TextUtils.isEmpty(s) && !"?".equals(s)) {
                holder.roles.setVisibility(View.VISIBLE);
                holder.roles.setText(s);
            } else {
                // When no id resolved to a name, the roles text is hidden but keeps its space.
                holder.roles.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.roles.setVisibility(View.INVISIBLE);
        }

        // The listener captures this bean and rolesKey, so the edit screen receives the member id,
        // the owner id, the raw role-id string and a manager flag of false.
        RxView.clicks(holder.rootLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(mContext, EditEmployeeActivity.class);
                intent.putExtra("userId", bean.getId());
                intent.putExtra("owner", owner);
                intent.putExtra("roles", rolesKey);
                intent.putExtra("manager", false);
                mContext.startActivity(intent);
            }
        });
    }

    public void setData(List<CompanyStructure.AdapterBean> data, long mOwner) {
        mList = data;
        owner = mOwner;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once, when the layout is inflated, so binding reuses them instead
     * of searching again.
     */
    public class OwnerTeamViewHolder extends RecyclerView.ViewHolder {

        public TextView mName;
        public TextView isAdmin;
        public ImageView mArrow;
        public TextView mDelete;
        public TextView roles;
        public ImageView mIcon;
        public LinearLayout rootLayout;


        public OwnerTeamViewHolder(View itemView) {
            super(itemView);
            isAdmin = (TextView) itemView.findViewById(R.id.admin);
            mName = (TextView) itemView.findViewById(R.id.structure_name);
            mDelete = (TextView) itemView.findViewById(R.id.structure_del_user);
            mArrow = (ImageView) itemView.findViewById(R.id.structure_arrow);
            rootLayout = (LinearLayout) itemView.findViewById(com.jalnolin.application.huayun.R.id.root_layout);
            roles = (TextView) itemView.findViewById(R.id.roles);
            mIcon = (ImageView) itemView.findViewById(R.id.type_icon);
        }
    }

}
