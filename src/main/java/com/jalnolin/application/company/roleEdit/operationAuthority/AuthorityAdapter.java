/*
 * Shows every permission as a checkbox row in a RecyclerView and tracks which rows are ticked.
 * setList takes all permissions and those the role already holds, marks matching ids as checked
 * and redraws. Each click toggles that row's Auth in checkedList and posts the checked ids, joined
 * by commas, on the injected RxBus as a RoleAuthEvent. mRxBus must be injected before the first
 * click.
 */
package com.jalnolin.application.company.roleEdit.operationAuthority;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalnolin.application.R;
import com.jalnolin.common.event.RoleAuthEvent;
import com.jalnolin.common.model.Auth;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

public class AuthorityAdapter extends RecyclerView.Adapter<AuthorityAdapter.AuthorityViewHolder>
implements View.OnClickListener{
    public class AuthorityViewHolder extends RecyclerView.ViewHolder {
        public CheckBox mCheckBox;

        public AuthorityViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.roles_checkbox);
        }
    }

    /**
     * list holds the rows shown, checkedList the ticked entries (compared with contains and
     * remove), and hasList the role's current permissions as passed to setList.
     */
    List<Auth> list =new ArrayList<>();
    List<Auth> checkedList = new ArrayList<>();
    List<Auth> hasList = new ArrayList<>();
    Context mContext;
    public AuthorityAdapter(Context context) {
        mContext = context;
    }
    public void setList(List<Auth> all, List<Auth> has){
        list = all;

        // A null list of held permissions is treated as empty, so nothing is pre-checked.
        if(has == null){
            this.hasList = new ArrayList<>();
        }else {
            hasList = has;
        }
        // Matching is by id, but the stored entry is the one from all, so later contains checks in
        // binding and clicks find it. checkedList is not cleared here, so entries from an earlier
        // call stay checked.
        for(int i = 0;i<hasList.size();i++){
            for(int j=0;j<all.size();j++){
                Auth bean = all.get(j);
                if(bean.id==hasList.get(i).id){
                    if(!checkedList.contains(bean)) {
                        checkedList.add(bean);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Example: checked ids 3, 7 and 12 give "3,7,12"; the separator is skipped after the last
     * element, so there is no trailing comma.
     */
    public String getCheckedList(){
        StringBuilder s = new StringBuilder();
        for(int i = 0; i < checkedList.size();i++){
            s.append(String.valueOf(checkedList.get(i).id));
            if(i != checkedList.size()-1){
                s.append(",");
            }
        }
        return s.toString();
    }
    @Override
    public AuthorityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_role_list_check, parent, false);
        return new AuthorityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AuthorityViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        Auth bean = list.get(position);
        holder.mCheckBox.setVisibility(View.VISIBLE);
        // The tag carries the row's Auth to onClick, which reads it back instead of using the
        // position.
        holder.mCheckBox.setTag(bean);
        holder.mCheckBox.setOnClickListener(this);
        if(checkedList.contains(bean)){
            holder.mCheckBox.setChecked(true);
        }else {
            holder.mCheckBox.setChecked(false);
        }
        // The name is drawn at 15dp and the newline plus description at 13dp in gray. The split
        // falls at the name's length, so a five-character name splits at index 5.
        String s = bean.name+"\n"+bean.descr;
        SpannableString sp = new SpannableString(s);
        sp.setSpan(new AbsoluteSizeSpan(15,true),0,bean.name.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(13,true),bean.name.length(),s.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.GRAY),bean.name.length(),s.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mCheckBox.setText(sp);
    }

    @Inject
    RxBus mRxBus;
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        // Toggles membership, so a second click on the same row removes it again. The whole
        // checked list is then re-sent, not just the change.
        Auth bean = (Auth) v.getTag();
        if(checkedList.contains(bean)){
            checkedList.remove(bean);
        }else {
            checkedList.add(bean);
        }
        String checked = this.getCheckedList();
        mRxBus.post(new RoleAuthEvent(checked));
    }
}
