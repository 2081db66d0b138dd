/*
 * Lists roles by name with a per-row action label and opens RoleEditActivity for the tapped role.
 * The label depends on whether the role's company is 0, system roles are drawn in red, and the
 * role object rides on the action view's tag to the click handler, which copies its fields into
 * the launch intent.
 */
package com.jalnolin.application.company.role;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.company.roleEdit.RoleEditActivity;
import com.jalnolin.common.model.RoleBean;

import java.util.ArrayList;
import java.util.List;

public class RoleEditAdapter extends RecyclerView.Adapter<RoleEditAdapter.RoleViewHolder> implements View.OnClickListener {

    public class RoleViewHolder extends RecyclerView.ViewHolder {

        public TextView mName;
        public TextView mEdit;

        public RoleViewHolder(View itemView) {
            super(itemView);
            mName = (TextView)itemView.findViewById(R.id.roles_name);
            mEdit = (TextView)itemView.findViewById(R.id.roles_edit);
        }
    }

    List<RoleBean> list = new ArrayList<>();
    Context mContext;

    public RoleEditAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list outright and redraws every row; a null list shows nothing.
     */
    public void setList(List<RoleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_role_list_eidt, parent, false);
        return new RoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoleViewHolder holder, int position) {
        // Rows are kept out of the recycle pool, so each position binds into its own holder.
        holder.setIsRecyclable(false);
        RoleBean item = list.get(position);

        // A company value of 0 selects the view-only label; any other value selects the edit
        // label.
        if(item.company == 0){
            holder.mEdit.setText("查看");
        }else {
            holder.mEdit.setText("编辑");
        }
        holder.mName.setText(item.name);

            // sys equal to 1 gives opaque red text, anything else opaque black.
            if(item.sys == 1){
            holder.mName.setTextColor(0xffff0000);
        }else{
            holder.mName.setTextColor(0xff000000);
        }
        // Only the action text is clickable, and its tag carries the role to onClick.
        holder.mEdit.setTag(item);
        holder.mEdit.setOnClickListener(this);
    }



    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        RoleBean role = (RoleBean) v.getTag();
        long cpi = role.company;

        // Id, name, system flag, permission and push fields go under fixed keys, which the
        // receiving screen has to read by the same names and types.
        Intent intent = new Intent(mContext, RoleEditActivity.class);
        intent.putExtra("ROLE_ID", role.id);
        intent.putExtra("ROLE_NAME", role.name);
        intent.putExtra("IS_SYS", role.sys);
        intent.putExtra("PERMISSION", role.permission);
        intent.putExtra("PUSHEVT", role.pushevt);

        mContext.startActivity(intent);
    }
}
