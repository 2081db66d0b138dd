/*
 * RecyclerView adapter that lists permissions as checkboxes and tracks which ones are ticked.
 * setList takes all permissions plus those the role already has and pre-ticks the matching entries
 * by id. Each click then toggles the tapped permission in checkedList, which getCheckedList
 * returns as the same live list. In any mode other than MODE_EDIT the checkboxes are shown but
 * disabled.
 */
package com.jalnolin.application.company.authority;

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
import com.jalnolin.common.model.Auth;

import java.util.ArrayList;
import java.util.List;

public class AuthorityAdapter extends RecyclerView.Adapter<AuthorityAdapter.AuthorityViewHolder>
        implements View.OnClickListener {
    List<Auth> list = new ArrayList<>();
    /**
     * Holds objects taken from list, never from hasList, so the contains checks during binding
     * look for the same objects that are shown.
     */
    List<Auth> checkedList = new ArrayList<>();// 选中的权限列表
    List<Auth> hasList = new ArrayList<>();// 该角色也有的权限
    Context mContext;
    int mode;

    public AuthorityAdapter(Context mContext, int mode) {
        this.mContext = mContext;
        this.mode = mode;
    }

    /**
     * A null hasList is treated as empty. Ids are compared pairwise; for example, list ids 1, 2, 3
     * and hasList ids 2, 3 tick the list entries with ids 2 and 3. checkedList is not cleared
     * first, so ticks from earlier calls remain.
     */
    public void setList(List<Auth> list, List<Auth> hasList) {
        this.list = list;
        if (hasList == null) {
            this.hasList = new ArrayList<>();
        } else {
            this.hasList = hasList;
        }
        for (int i = 0; i < this.hasList.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                Auth bean = list.get(j);
                if (bean.id == this.hasList.get(i).id && !checkedList.contains(bean)) {
                    checkedList.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<Auth> getCheckedList(){
        return checkedList;
    }

    @Override
    public AuthorityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_role_list_check, parent, false);
        return new AuthorityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AuthorityViewHolder holder, int position) {
        // Holders are not recycled, so a checkbox's listener and checked state are not carried
        // over to another row.
        holder.setIsRecyclable(false);
        Auth bean = list.get(position);
        holder.mCheckBox.setVisibility(View.VISIBLE);
        holder.mCheckBox.setTag(bean);
        holder.mCheckBox.setOnClickListener(this);
        if (checkedList.contains(bean)) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        // Name and description go on two lines. For example, name Read (4 chars) and description
        // View give a 9-character text: the name covers 0 to 4 at 40 px, and the rest covers 4 to
        // 9 at 32 px in gray.
        String text = bean.name + "\n" + bean.descr;
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new AbsoluteSizeSpan(40), 0, bean.name.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(32), bean.name.length(), text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.GRAY),
                bean.name.length(), text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mCheckBox.setText(sp);
        if(mode == AuthorityActivity.MODE_EDIT){
            holder.mCheckBox.setEnabled(true);
        }else {
            holder.mCheckBox.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return (list == null || list.size() <= 0) ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        Auth bean = (Auth) v.getTag();
        if (checkedList.contains(bean)) {
            checkedList.remove(bean);
        } else {
            checkedList.add(bean);
        }
    }

    public class AuthorityViewHolder extends RecyclerView.ViewHolder {
        public CheckBox mCheckBox;

        public AuthorityViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.roles_checkbox);
        }

    }
}
