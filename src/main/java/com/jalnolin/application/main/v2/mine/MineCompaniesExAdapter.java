/*
 * Feeds an expandable list with companies as groups and their structure entries as children, all
 * taken from a list of StructureExBean. Group rows show a name, an expand arrow and a manage
 * button. The button is visible for owners or for beans with manage rights, and a click sends that
 * group's bean to the listener. Child rows show a name plus an icon and arrow chosen by the
 * entry's type. Both row kinds reuse recycled views through holders stored in the view tag, so
 * each bind has to set every property it touches.
 */
package com.jalnolin.application.main.v2.mine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.StructureExBean;
import com.jalnolin.common.permission.PermissionsController;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class MineCompaniesExAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    /**
     * Starts as an empty list, and setData ignores null, so this field is never null.
     */
    private List<StructureExBean> subList = new ArrayList<>();
    private final OnManageBtnClickListener mOnManageBtnClickListener;
    private final PermissionsController mPermissionsController;

    MineCompaniesExAdapter(Context context, OnManageBtnClickListener onManageBtnClickListener, PermissionsController permissionsController) {
        mPermissionsController = permissionsController;
        mContext = context;
        mOnManageBtnClickListener = onManageBtnClickListener;
    }

    /**
     * Keeps the caller's list by reference and invalidates the whole list view. A null argument
     * leaves the current data in place.
     */
    public void setData(List<StructureExBean> data) {
        if (data != null) {
            subList = data;
            notifyDataSetInvalidated();
        }
    }

    public List<StructureExBean> getData() {
        return subList;
    }

    @Override
    public int getGroupCount() {
        return subList == null ? 0 : subList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children instead of failing.
        return subList.get(groupPosition).child == null ? 0 : subList.get(groupPosition).child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return subList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return subList.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id only holds until the
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Caches a group row's views so recycled rows skip findViewById.
     */
    private class SubHolder {
        TextView mSubName;
        View mManager;
        public ImageView mArrow;
        public ImageView img_company;
    }

    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final StructureExBean bean = subList.get(groupPosition);
        SubHolder subHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.structure_list_item_sub, parent, false);
            subHolder = new SubHolder();
            subHolder.mSubName = (TextView) convertView.findViewById(R.id.sub_name);
            subHolder.mManager = convertView.findViewById(R.id.sub_manager);
            subHolder.mArrow = (ImageView) convertView.findViewById(R.id.ic_arrow);
            subHolder.img_company = (ImageView) convertView.findViewById(R.id.img_company);
            convertView.setTag(subHolder);
        } else {
            subHolder = (SubHolder) convertView.getTag();
        }
        // Owners always see the manage button; others see it only when canManager is true. Both
        // branches set the visibility, so a recycled row never keeps the previous group's state.
        if (bean.isowner != 0) {
            subHolder.mManager.setVisibility(View.VISIBLE);
        }else {
            subHolder.mManager.setVisibility(bean.canManager?View.VISIBLE:View.GONE);
        }

        try {
            if (bean.child.size() == 0) {
                subHolder. mArrow.setVisibility(View.GONE);
            }else {
                subHolder. mArrow.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

        // The arrow image follows the expanded state: pointing down when open, pointing right when
        // closed.
        if (isExpanded) {
            subHolder.mArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_down1));
        } else {
            subHolder.mArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_device_right));
        }

        subHolder.mSubName.setText(bean.name);
        if (mOnManageBtnClickListener != null) {
            // Each bind subscribes with the bean of the group now shown, so a click reports that
            // group.
            RxView.clicks(subHolder.mManager).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    mOnManageBtnClickListener.onManageBtnClick(bean);
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.structure_list_item_child, parent, false);
            childHolder = new ChildHolder();
            childHolder.mArrow = (ImageView) convertView.findViewById(R.id.structure_arrow);
            childHolder.mChildName = (TextView) convertView.findViewById(R.id.structure_name);
            childHolder.mRootLayout = (LinearLayout) convertView.findViewById(com.jalnolin.application.huayun.R.id.root_layout);
            childHolder.flagIcon = (ImageView) convertView.findViewById(R.id.flag_icon);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The holder is already set up by this point, so a missing list or group still returns a
        // usable, though unfilled, row.
        if (subList == null)
            return convertView;
        StructureExBean groupBean = subList.get(groupPosition);
        if (groupBean == null || groupBean.child == null)
            return convertView;
        final CompanyStructure.AdapterBean bean = groupBean.child.get(childPosition);
        childHolder.mChildName.setText(bean.getName());
        childHolder.flagIcon.setVisibility(View.VISIBLE);
        // Type 1 gets the company icon and type 2 the team icon, both with a visible arrow. Any
        // other type, for example 3, hides both the icon and the arrow.
        if (bean.getType() == 1) {
            childHolder.flagIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_company));
            childHolder.mArrow.setVisibility(View.VISIBLE);

        } else if (bean.getType() == 2) {
            childHolder.flagIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_team));
            childHolder.mArrow.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE, so the row keeps the space the arrow takes up.
            childHolder.mArrow.setVisibility(View.INVISIBLE);
            // The icon is made visible again at the next bind before the type check.
            childHolder.flagIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so the list delivers clicks on child rows.
        return true;
    }

    /**
     * Caches a child row's views for reuse, as SubHolder does for groups.
     */
    private class ChildHolder {
        ImageView flagIcon;
        TextView mChildName;
        LinearLayout mRootLayout;
        public ImageView mArrow;
    }

    /**
     * Receives the bean of the group whose manage button was clicked.
     */
    interface OnManageBtnClickListener {
        void onManageBtnClick(StructureExBean bean);
    }
}
