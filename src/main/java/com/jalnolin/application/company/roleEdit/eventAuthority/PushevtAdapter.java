/*
 * Shows one checkbox per data-dictionary item and tracks which item codes are checked. setList
 * loads the items and pre-checks those whose codeValue matches an id in the role's existing
 * EventType list. Each click toggles a code in checkedList, rebuilds a comma-separated string of
 * the checked codes, and posts it on the RxBus as a RolePushevtEvent. mRxBus is injected after
 * construction, so injection must run before the first click.
 */
package com.jalnolin.application.company.roleEdit.eventAuthority;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalnolin.application.R;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.event.RolePushevtEvent;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.EventType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

/**
 * 产生事件推送权限列表
 */

public class PushevtAdapter extends RecyclerView.Adapter<PushevtAdapter.AuthorityViewHolder> implements View.OnClickListener {
    /**
     * checkedList holds codeValue integers in the order they were checked, without duplicates, and
     * it alone decides checkbox state during binding.
     */
    List<DataDictItem> list = new ArrayList<>();
    List<Integer> checkedList = new ArrayList<>();
    Context mContext;
    private List<EmEventGroup> allPushEvt;
    private List<EventType> hasPushEvt; //角色已有权限
    @Inject RxBus mRxBus;

    public PushevtAdapter(Context context) {
        this.mContext = context;
    }



    /**
     * The nested loop compares every owned EventType id with every item codeValue, costing owned ×
     * items comparisons. The contains check keeps a code from being added twice when two owned
     * entries share an id.
     */
    public void setList(List<DataDictItem> list, List<EventType> hasPushEvt) {
        this.list = list;
        if(hasPushEvt==null)
            this.hasPushEvt = new ArrayList<>();
        else
            this.hasPushEvt = hasPushEvt;


        for (int i = 0; i <this.hasPushEvt.size() ; i++) {
            for (int j = 0; j <list.size() ; j++) {
                DataDictItem item = list.get(j);
                if(item.codeValue==this.hasPushEvt.get(i).id){
                    if(!checkedList.contains(item.codeValue))
                    checkedList.add(item.codeValue);
                }
            }
        }



        notifyDataSetChanged();
    }

    /**
     * Joins checkedList with commas and no trailing separator; for example, [3, 7, 12] gives
     * "3,7,12" and an empty list gives an empty string.
     */
    public String getCheckedList() {

        StringBuilder sBuilder=new StringBuilder();
        for (int i = 0; i < checkedList.size(); i++) {
            sBuilder.append(String.valueOf(checkedList.get(i)));
            if(i!=checkedList.size()-1)
            sBuilder.append(",");
        }
        return sBuilder.toString();
    }



    @Override
    public AuthorityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_role_list_check, parent, false);
        return new AuthorityViewHolder(view);
    }



    @Override
    public void onBindViewHolder(AuthorityViewHolder holder, int position) {
        // setIsRecyclable(false) stops RecyclerView from reusing this holder for other positions,
        // and the checked state is still set explicitly from checkedList below.
        holder.setIsRecyclable(false);
        DataDictItem item = list.get(position);
        holder.mCheckBox.setVisibility(View.VISIBLE);
        // The tag carries the item's code, so onClick can read it back without knowing the
        // position.
        holder.mCheckBox.setTag(item.codeValue);
        holder.mCheckBox.setOnClickListener(this);
        if(checkedList.contains(item.codeValue)){
                holder.mCheckBox.setChecked(true);
        }else{
            holder.mCheckBox.setChecked(false);

        }


        String s=item.dispValue;

        holder.mCheckBox.setText(s);
    }

    @Override
    public int getItemCount() {

        return list == null ? 0 : list.size();

    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int and boxed again for remove. Casting to Integer selects
        // remove(Object); remove(int) would treat the code as an index, so code 5 would drop the
        // sixth entry.
        int checkedId = (int) v.getTag();
        if(checkedList.contains(checkedId)){
            checkedList.remove((Integer)checkedId);

        }else{
            checkedList.add(checkedId);

        }
        // Every click posts the whole current selection, not just the toggled code, so a listener
        // can treat the latest event as the complete push-event string.
        String pushevt = getCheckedList();
        mRxBus.post(new RolePushevtEvent(pushevt));

    }

    public class AuthorityViewHolder extends RecyclerView.ViewHolder {
        public  CheckBox mCheckBox;
        public AuthorityViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.roles_checkbox);
        }
    }


}
