/*
 * Lists users by name. Tapping one returns that single user to the calling activity and closes it.
 */
package com.jalnolin.application.defect.SysUserPicker;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.model.SysUser;

import java.util.ArrayList;
import java.util.List;

public class UserSingleAdapter extends RecyclerView.Adapter<UserSingleAdapter.UserSingleHolder> {
    /**
     * Intent extra key for the result. The value is a parcelable list holding exactly one user.
     */
    public static final String MEMBER_LIST_BEAN = "member_list_bean";
    private List<SysUser> mList;
    private final Activity mContext;

    public UserSingleAdapter(Activity activity) {
        this.mContext = activity;
    }

    @Override
    public UserSingleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.adapter_user_picker_single, parent, false);

        return new UserSingleHolder(view);
    }

    @Override
    public void onBindViewHolder(UserSingleHolder holder, int position) {

        // Binding runs only when getItemCount is positive, which needs setUsers to have been
        // called with a non-empty list.
        SysUser companyMenber = mList.get(position);
        holder.mName.setText(companyMenber.name);
        holder.mName.setTag(mList.get(position));

    }

    void setUsers(List<SysUser> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    class UserSingleHolder extends RecyclerView.ViewHolder {
        public TextView mName;

        UserSingleHolder(final View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name);
            mName.setOnClickListener(mClickListener);
        }

        private final View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user comes from the tag set in onBindViewHolder. It is wrapped in a
                // one-element list so the result has the same shape as a multiple pick.
                SysUser member = (SysUser) v.getTag();
                ArrayList<SysUser> mSelectList = new ArrayList<>();
                mSelectList.add(member);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(MEMBER_LIST_BEAN, mSelectList);
                // RESULT_OK plus the list reaches the starting activity's onActivityResult after
                // finish.
                mContext.setResult(Activity.RESULT_OK, intent);
                mContext.finish();
            }
        };
    }


}
