/*
 * Binds a permission tree node into its row holder by indenting the expand toggle by depth,
 * filling the title and an optional description, and showing either a leaf's own checked flag or a
 * parent's state derived from its descendants. A parent's derived state is shown as a plain check
 * box or, when the state is mixed, a partial-check image. Click handlers first write the checked
 * flag down through the node's subtree with setChecked and then ask the UpdataView to refresh
 * ancestor rows from the holder's adapter position. The expand toggle flips the node's expansion
 * and inserts or removes its child rows. getCheckStatus recomputes a parent's state recursively on
 * every bind.
 */
package com.jalnolin.application.company.role

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.jalnolin.common.model.AuthPermissionEx
import com.jalnolin.common.utils.Utils
import com.jalnolin.common.widget.TreeRecyleView.TreeBindHolder
import com.jalnolin.common.widget.TreeRecyleView.TreeNode
import com.jalnolin.common.widget.TreeRecyleView.UpdataView

class RoleTreeBindView(val mCheckedList: MutableList<AuthPermissionEx>) : TreeBindHolder<AuthPermissionEx> {


    val paddindStart: Int

    init {
        // Pixels of indent per tree level; it is added directly to a pixel value, so it is not
        // scaled by density.
        paddindStart = 60
    }

    override fun onBindViewHolder(updataView: UpdataView<AuthPermissionEx>, holder: RecyclerView.ViewHolder,
                                  item: TreeNode<AuthPermissionEx>, position: Int) {
        // Holders of any other type are left untouched.
        if (holder is RoleTreeItemView.RoleTreeVH) {

            val vh = holder
            var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            // Example: a level 2 node at a density of 2 gets 2 * 60 + 30 = 150 px of start margin.
            params.marginStart = item.level * paddindStart + Utils.convertDpToPixel(15f, vh.mIvMore.context).toInt()
            vh.mIvMore.layoutParams = params

            vh.mTvTitle.setText(if (item.data.name != null) item.data.name else "")
            var desc = if (item.data.descr != null) item.data.descr else ""
            if (desc!!.length == 0) {
                vh.mTvDesc.setVisibility(View.GONE)
            } else {
                vh.mTvDesc.setText(desc)
                vh.mTvDesc.setVisibility(View.VISIBLE)
            }
            // INVISIBLE rather than GONE keeps the toggle's space, so leaf titles line up with
            // their expandable siblings.
            vh.mIvMore.setVisibility(if (item.isExistChild()) View.VISIBLE else View.INVISIBLE)
            vh.mIvMore.setChecked(item.isExpandable)
            // Only a leaf shows its stored flag; a parent's own isChecked is ignored for display
            // and recomputed from its descendants.
            if (item.childList.isEmpty()) {
                vh.mCheckBox.setVisibility(View.VISIBLE)
                vh.ivCheckMid.setVisibility(View.GONE)
                vh.mCheckBox.setChecked(item.data.isChecked)
            } else {
                val checkStatus = getCheckStatus(item)
                when (checkStatus) {
                    TreeNode.CheckStatus.NOT_CHECKED -> {
                        vh.mCheckBox.setVisibility(View.VISIBLE)
                        vh.ivCheckMid.setVisibility(View.GONE)
                        vh.mCheckBox.setChecked(false)
                    }

                    TreeNode.CheckStatus.SOME_CHECKED -> {
                        // The box stays in the layout while it is hidden, so the partial-check
                        // image takes its place without shifting the row.
                        vh.mCheckBox.setVisibility(View.INVISIBLE)
                        vh.ivCheckMid.setVisibility(View.VISIBLE)
                        vh.mCheckBox.setChecked(false)
                    }

                    TreeNode.CheckStatus.ALL_CHECKED -> {
                        vh.mCheckBox.setVisibility(View.VISIBLE)
                        vh.ivCheckMid.setVisibility(View.GONE)
                        vh.mCheckBox.setChecked(true)
                    }

                    TreeNode.CheckStatus.DEFAULT -> {

                    }
                }
            }

            // Tapping the partial indicator resolves the mixed state by checking the whole
            // subtree.
            vh.ivCheckMid.setOnClickListener {
                vh.ivCheckMid.setVisibility(View.GONE)
                vh.mCheckBox.setVisibility(View.VISIBLE)
                vh.mCheckBox.setChecked(true)
                setChecked(item, true)
                // The ancestor rows' derived states depend on this subtree, so they are refreshed
                // after the flags change.
                updataView.updateParent(vh.adapterPosition)
            }

            vh.mRlCheck.setOnClickListener {
                val isChecked = vh.mCheckBox.isChecked
                vh.mCheckBox.setChecked(!isChecked)
                // The new box state is read back after toggling, so the subtree gets the value the
                // user now sees.
                setChecked(item, vh.mCheckBox.isChecked())
                updataView.updateParent(vh.adapterPosition)
            }

            vh.mIvMore.setOnClickListener {
                val isChecked = vh.mIvMore.isChecked
                vh.mIvMore.setChecked(isChecked)
                item.isExpandable = !item.isExpandable
                // The flag is flipped before branching, so true here means the node has just been
                // expanded and its children must be inserted below this position.
                if (item.isExpandable) {
                    updataView.insertData(item, vh.adapterPosition)
                } else {
                    updataView.removeData(item, vh.adapterPosition)
                }
            }


            vh.mRlRoot.setOnClickListener {
                // A tap anywhere on the row behaves like a tap on the expand toggle.
                vh.mIvMore.performClick()
            }
        }
    }

    /**
     * Sets the item's flag and each direct child's flag and status, then recurses into every
     * grandchild, so all descendants end up holding the given value.
     */
    private fun setChecked(item: TreeNode<AuthPermissionEx>, isChecked: Boolean) {
        item.data.isChecked = isChecked
        for (child in item.childList) {
            child.checkStatus = TreeNode.CheckStatus.ALL_CHECKED
            child.data.isChecked = isChecked
            if (child.isExistChild()) {
                for (it in child.childList) {
                    setChecked(it, isChecked)
                }
            }
        }
    }

    companion object {

        // Derives a node's check state from the states of its children
        fun getCheckStatus(item: TreeNode<AuthPermissionEx>): TreeNode.CheckStatus {
            // These flags record whether any leaf child seen so far was checked or unchecked, and
            // nested children contribute through status instead.
            var isChecked = false
            var isNotChecked = false
            var status = TreeNode.CheckStatus.DEFAULT
            var checkStatus: TreeNode.CheckStatus? = null
            if (item.isExistChild()) {
                for (child in item.childList) {
                    if (child!!.childList!!.isNotEmpty()) {
                        checkStatus = getCheckStatus(child)
                        when (checkStatus) {
                            // Once any nested child is mixed, status stays SOME_CHECKED, because
                            // every later case maps a non-DEFAULT, non-matching status to
                            // SOME_CHECKED.
                            TreeNode.CheckStatus.SOME_CHECKED -> {
                                status = TreeNode.CheckStatus.SOME_CHECKED
                            }

                            TreeNode.CheckStatus.ALL_CHECKED -> {
                                // A nested child's state is merged into status: the first result
                                // is taken as is, agreement keeps it, and disagreement yields
                                // SOME_CHECKED.
                                if (status == TreeNode.CheckStatus.DEFAULT) {
                                    status = TreeNode.CheckStatus.ALL_CHECKED
                                } else if (status == TreeNode.CheckStatus.ALL_CHECKED) {
                                    status = TreeNode.CheckStatus.ALL_CHECKED
                                } else {
                                    status = TreeNode.CheckStatus.SOME_CHECKED
                                }
                            }

                            TreeNode.CheckStatus.NOT_CHECKED -> {
                                if (status == TreeNode.CheckStatus.DEFAULT) {
                                    status = TreeNode.CheckStatus.NOT_CHECKED
                                } else if (status == TreeNode.CheckStatus.NOT_CHECKED) {
                                    status = TreeNode.CheckStatus.NOT_CHECKED
                                } else {
                                    status = TreeNode.CheckStatus.SOME_CHECKED
                                }
                            }
                            TreeNode.CheckStatus.DEFAULT -> {
                                if (status == TreeNode.CheckStatus.NOT_CHECKED) {
                                    status
                                }
                            }

                        }
                    } else {
                        if (child!!.data.isChecked) {
                            isChecked = true
                            // Example: with a checked leaf followed by an unchecked leaf, the
                            // second leaf finds both flags set, so the result is SOME_CHECKED and
                            // the scan stops early.
                            if (isNotChecked) {
                                status = TreeNode.CheckStatus.SOME_CHECKED
                                break
                            }
                        } else {
                            isNotChecked = true
                            if (isChecked) {
                                status = TreeNode.CheckStatus.SOME_CHECKED
                                break
                            }
                        }
                    }
                }
                // The leaf flags alone decide the status when no nested child set it, and are
                // otherwise combined with it. With no checked leaves the result is NOT_CHECKED.
                if (status == TreeNode.CheckStatus.DEFAULT) {
                    if (isChecked && isNotChecked) {
                        status = TreeNode.CheckStatus.SOME_CHECKED
                    } else if (isChecked && !isNotChecked) {
                        status = TreeNode.CheckStatus.ALL_CHECKED
                    } else {
                        status = TreeNode.CheckStatus.NOT_CHECKED
                    }
                } else if ((status == TreeNode.CheckStatus.ALL_CHECKED && isNotChecked) ||
                        (status == TreeNode.CheckStatus.NOT_CHECKED && isChecked)) {
                    status = TreeNode.CheckStatus.SOME_CHECKED
                }
            } else {
                // A node with no children simply maps its own flag to ALL_CHECKED or NOT_CHECKED.
                status = if (item.data.isChecked) TreeNode.CheckStatus.ALL_CHECKED else TreeNode.CheckStatus.NOT_CHECKED
            }
            return status
        }
    }
}
