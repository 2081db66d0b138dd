/*
 * Shows each role of a list as a checkbox and keeps a separate list of the roles that are ticked.
 * setList preselects every listed role whose id matches a role already held, binding draws each
 * box from that selection, and clicks toggle membership, so getCheckedList returns the current
 * choice.
 */
package com.jalnolin.application.company.role;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalnolin.application.R;
import com.jalnolin.common.model.RoleBean;

import java.util.ArrayList;
import java.util.List;

public class RoleCheckAdapter extends RecyclerView.Adapter<RoleCheckAdapter.RoleViewHolder> implements View.OnClickListener {

    public class RoleViewHolder extends RecyclerView.ViewHolder {

        public CheckBox mCheckBox;

        public RoleViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox)itemView.findViewById(R.id.roles_checkbox);
        }
    }

    List<RoleBean> list = new ArrayList<>();
    /**
     * Selection shared by setList, binding, clicks and getCheckedList; setList never clears it, so
     * earlier picks carry over into a later call.
     */
    List<RoleBean> checkedList = new ArrayList<>();
    List<RoleBean> hasList = new ArrayList<>();
    Context mContext;

    public RoleCheckAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Matches held roles to listed ones by id and adds the listed instance, so the equals-based
     * contains checks in binding and clicks find it; the contains guard keeps a role from being
     * added twice. Example: listed ids 1, 2, 3 and held ids 3, 1 leave roles 3 then 1 ticked.
     */
    public void setList(List<RoleBean> list,List<RoleBean> hasList) {
        this.list = list;
        // A null held list is treated as empty, so nothing is preselected.
        if(hasList == null){
            this.hasList = new ArrayList<>();
        }else{
            this.hasList = hasList;
        }
        for(int i=0; i<this.hasList.size(); i++){
            for(int j=0; j<list.size(); j++){
                RoleBean role = list.get(j);
                if(role.id == this.hasList.get(i).id && !checkedList.contains(role)){
                    checkedList.add(role);
                }
            }
        }
        notifyDataSetChanged();
    }

    public  List<RoleBean> getCheckedList(){

        return checkedList;
    }


    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_role_list_check, parent, false);
        return new RoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoleViewHolder holder, int position) {
        // Holders are kept out of the recycle pool, so a ticked box is never reused for another
        // row.
        holder.setIsRecyclable(false);
        RoleBean item = list.get(position);
        holder.mCheckBox.setVisibility(View.VISIBLE);
        // The role travels on the checkbox tag so onClick can tell which item was tapped.
        holder.mCheckBox.setTag(item);
        holder.mCheckBox.setOnClickListener(this);
        if(checkedList.contains(item)){
            holder.mCheckBox.setChecked(true);
        }else{
            holder.mCheckBox.setChecked(false);
        }
        holder.mCheckBox.setText(item.name);
        // System roles, flagged by sys equal to 1, are drawn in opaque red; all others in opaque
        // black.
        if(item.sys == 1){
            holder.mCheckBox.setTextColor(0xffff0000);
        }else{
            holder.mCheckBox.setTextColor(0xff000000);
        }
    }



    @Override
    public int getItemCount() {
        // A null list, which setList can store, counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        RoleBean role = (RoleBean) v.getTag();

        // Toggles the role in the selection; the checkbox flips its own state on click, so it
        // stays in step without a rebind.
        if(checkedList.contains(role)){
            checkedList.remove(role);
        }else{
            checkedList.add(role);
        }
    }

}
