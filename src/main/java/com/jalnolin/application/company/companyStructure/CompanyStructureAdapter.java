/*
 * Renders one level of the company structure as a list in which each AdapterBean row is drawn
 * according to its type. Types 1 and 2 are navigable rows with an arrow and the company or team
 * icon. Any other type is a member row with an optional owner badge and role names. setData
 * supplies the rows together with a dictionary from role id to role name. Tapping any row whose
 * type is not 3 posts it to CompanyStructureActivity's static handler. A type 3 row tap or a
 * delete-button tap goes to the edit or delete listener the host registered.
 */
package com.jalnolin.application.company.companyStructure;

import android.content.Context;
import android.os.Message;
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
import com.jalnolin.common.model.CompanyStructure;
import com.jalnolin.common.model.StructureBean;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class CompanyStructureAdapter extends RecyclerView.Adapter<CompanyStructureAdapter.CompanyStructureViewHolder> {

    private Context mContext;
    /**
     * Maps role id to display name. setData replaces it as a whole, and member rows look names up
     * in it while binding.
     */
    private SparseArray<String> mRolesDict = new SparseArray<>();

    private List<CompanyStructure.AdapterBean> mList = new ArrayList<>();

    CompanyStructureAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CompanyStructureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_structure_item, parent, false);

        return new CompanyStructureViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CompanyStructureViewHolder holder, int position) {
        final CompanyStructure.AdapterBean bean = mList.get(position);

        // Both navigable branches set every optional widget, because a reused holder may still
        // carry a member row's settings.
        if (bean.getType() == 1) {

            holder.mArrow.setVisibility(View.VISIBLE);
            holder.mDelete.setVisibility(View.GONE);
            holder.isAdmin.setVisibility(View.INVISIBLE);
            holder.mIcon.setVisibility(View.VISIBLE);
            holder.roles.setVisibility(View.INVISIBLE);
            holder.mIcon.setImageResource(R.drawable.ic_company);

        } else if (bean.getType() == 2) {
            holder.mArrow.setVisibility(View.VISIBLE);
            holder.mDelete.setVisibility(View.GONE);
            holder.isAdmin.setVisibility(View.INVISIBLE);
            holder.mIcon.setVisibility(View.VISIBLE);
            holder.roles.setVisibility(View.INVISIBLE);
            holder.mIcon.setImageResource(R.drawable.ic_team);
        } else {
            // Member rows hide the type icon. The owner badge is shown only when isowner is true.
            holder.mIcon.setVisibility(View.INVISIBLE);
            holder.isAdmin.setVisibility(View.GONE);

            if (bean.isowner()) {
                holder.isAdmin.setText("创建者");
                holder.isAdmin.setVisibility(View.VISIBLE);
            } else {
                holder.isAdmin.setVisibility(View.GONE);
            }

            // roles is a comma-separated list of numeric ids. For example, "3,7" with a dictionary
            // of 3 to A and 7 to B gives "A,B". Ids missing from the dictionary add nothing, and a
            // non-numeric id makes Integer.parseInt throw.
            String rolesKey = bean.getRoles();

            if (rolesKey != null && !"".equals(rolesKey)) {
                String[] rolesArray = rolesKey.split(",");
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < rolesArray.length; i++) {
                    // Only the last id is appended without a following comma.
                    if (i == rolesArray.length - 1) {
                        String roles = mRolesDict.get(Integer.parseInt(rolesArray[i]));
                        if (roles != null)
                            s = s.append(roles);

                    } else {
                        String roles = mRolesDict.get(Integer.parseInt(rolesArray[i]));
                        if (roles != null)
                            s = s.append(roles).append(",");
                    }
                }

                // When no id maps to a name, the builder stays empty and the roles field is hidden
                // rather than shown blank.
                if (TextUtils.isEmpty(s) || "?".equals(s)) {
                    holder.roles.setVisibility(View.INVISIBLE);
                } else {
                    holder.roles.setVisibility(View.VISIBLE);
                    holder.roles.setText(s);
                }

            } else {
                holder.roles.setVisibility(View.INVISIBLE);
            }

            // Member rows never show the navigation arrow.
            holder.mArrow.setVisibility(View.INVISIBLE);

        }

        holder.mName.setText(bean.getName());

        // The bean is captured as final so both click handlers act on the row bound here.
        RxView.clicks(holder.rootLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // Every type except 3 is copied into a StructureBean and sent to the activity's
                // static handler with what set to 1002. Type 3 rows go to the edit listener with
                // their id, owner flag and raw role ids.
                if (bean.getType() != 3) {
                    StructureBean structureBean = new StructureBean();
                    structureBean.id = bean.getId();
                    structureBean.title = bean.getName();
                    structureBean.type = bean.getType();
                    structureBean.owner = bean.getOwner();
                    structureBean.roles = bean.getRoles();
                    Message message = new Message();
                    message.what = 1002;
                    message.obj = structureBean;
                    CompanyStructureActivity.mHandler.sendMessage(message);
                } else {
                    doOnEditClickListener(bean.getId(), bean.isowner(), bean.getRoles());
                }
            }
        });

        // The delete button passes only the row's id to the delete listener.
        RxView.clicks(holder.mDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doOnDeleteClickListener(bean.getId());
            }
        });
    }

    class CompanyStructureViewHolder extends RecyclerView.ViewHolder {
        public TextView mName;
        TextView mDelete, isAdmin;
        public ImageView mArrow;
        ImageView mIcon;

        TextView roles;

        LinearLayout rootLayout;

        CompanyStructureViewHolder(View itemView) {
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

    /**
     * Implemented by the host to edit a member row; stationID carries the row bean's id.
     */
    interface OnEditClickListener {

        void onEdit(int stationID, boolean isowner, String roles);

    }

    interface OnDeleteClickListener {

        void onDelete(int stationID);

    }

    private OnEditClickListener onEditClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    /**
     * Listeners may be set or replaced at any time. While one is unset, the matching clicks are
     * ignored.
     */
    void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    private void doOnEditClickListener(int stationID, boolean isowner, String roles) {
        if (onEditClickListener != null)
            onEditClickListener.onEdit(stationID, isowner, roles);
    }

    void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    private void doOnDeleteClickListener(int stationID) {
        if (onDeleteClickListener != null)
            onDeleteClickListener.onDelete(stationID);
    }

    @Override
    public int getItemCount() {
        // A null list from setData yields an empty list rather than a crash here.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Rows and dictionary are kept by reference, not copied, so changes the caller later makes to
     * either appear on the next bind.
     */
    public void setData(List<CompanyStructure.AdapterBean> list, SparseArray<String> rolesDict) {
        mList = list;
        mRolesDict = rolesDict;

        notifyDataSetChanged();
    }
}
