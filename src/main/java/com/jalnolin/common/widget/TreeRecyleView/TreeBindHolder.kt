/*
 * Fills a row holder from a tree node and receives the adapter as UpdataView.
 */
package com.jalnolin.common.widget.TreeRecyleView

import android.support.v7.widget.RecyclerView

interface TreeBindHolder<T> {
    fun onBindViewHolder(updataView: UpdataView<T>, holder: RecyclerView.ViewHolder, item: TreeNode<T>, position: Int)
}
