/*
 * Inflates the role_tree_item row layout and wraps it in a RoleTreeVH, which looks up every child
 * view once at construction so that binding can reuse the references on each recycle.
 */
package com.jalnolin.application.company.role

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.common.widget.TreeRecyleView.TreeItemView

class RoleTreeItemView : TreeItemView {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.role_tree_item, parent,
                false)
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return RoleTreeVH(view)
    }

    /**
     * Each lookup casts to a non-null type, so an id that is missing from the layout or holds
     * another view type makes construction throw.
     */
    class RoleTreeVH(var mView: View) : RecyclerView.ViewHolder(mView) {

        val mRlRoot: LinearLayout
        val mIvMore: CheckBox
        val mTvTitle: TextView
        val mTvDesc: TextView
        val tvContent: LinearLayout
        val mCheckBox: CheckBox
        val mRlCheck: RelativeLayout
        val ivCheckMid: ImageView

        init {
            mRlRoot = mView.findViewById(R.id.root) as LinearLayout
            mIvMore = mView.findViewById(R.id.iv_more) as CheckBox
            mTvTitle = mView.findViewById(R.id.tv_title) as TextView
            mTvDesc = mView.findViewById(R.id.tv_desc) as TextView
            tvContent = mView.findViewById(R.id.tv_content) as LinearLayout
            mCheckBox = mView.findViewById(R.id.checkbox) as CheckBox
            mRlCheck = mView.findViewById(R.id.rl_check) as RelativeLayout
            ivCheckMid = mView.findViewById(R.id.iv_check_mid) as ImageView
        }


    }
}
