/*
 * Shows a tree as a flat RecyclerView list held in mData, where each expanded node is followed by
 * its children. treeItemView creates the row holders and treeBindHolder fills them. The binder
 * gets this adapter as UpdataView, so a row handler can call insertData to expand or removeData to
 * collapse the node at that position.
 */
package com.jalnolin.common.widget.TreeRecyleView

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class TreeRecyleAdapter<T>(val context: Context, private var treeItemView: TreeItemView, private var treeBindHolder: TreeBindHolder<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), UpdataView<T>{

    var mData: MutableList<TreeNode<T>> = mutableListOf()
        set(value) {
            field.apply {
                clear()
                addAll(value)
                notifyDataSetChanged()
            }
        }

    override fun insertData(item: TreeNode<T>, position: Int) {
        //postion是点击条目的位置
        if (item.isExistChild()) {
            // For example, expanding the node at position 3 with two children inserts them at 4
            // and 5 in order, then reports two rows inserted starting at 4.
            for (i in (position + 1)..(position + item.childList.size)) {
                //i是子节点插入到mData中的位置
                mData.add(i, item.childList[i - (position + 1)])
            }
            //展开
            item.isExpandable = true
            notifyItemRangeInserted(position + 1, item.childList.size)
            // Rebinds rows after the insertion point so their holders get their new positions.
            // With 10 rows and position 3, the count is 10 - 4 - 1 = 5.
            notifyItemRangeChanged(position + 1, mData.size - (position +1) - 1)
        }
    }

    override fun removeData(item: TreeNode<T>, position: Int) {
        if (item.isExistChild() || !item.isExpandable) {
            var i = 0
            for (value in item.childList) {
                // Children that are themselves expanded are collapsed first, so their descendants
                // leave mData before the child does.
                if (value.isExistChild() && value.isExpandable) {
                    removeData(value, position + i + 1)
                }
                // Removes by element, not by index.
                mData.remove(value)
                i++
            }
            item.isExpandable = false
            notifyItemRangeRemoved(position + 1, item.childList.size)
            notifyItemRangeChanged(position + 1, mData.size - (position + 1) - 1)
        }
    }

    open class VH(var view: View) :RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
        return treeItemView.onCreateViewHolder(inflate, parent, viewType)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row is looked up by the position being bound.
        val item = mData[position]
        treeBindHolder.onBindViewHolder(this, holder, item, position)
    }

    override fun updateParent(position: Int) {
        notifyDataSetChanged()
    }


}
