/*
 * Creates the holder for a tree row from the adapter's inflater and parent view.
 */
package com.jalnolin.common.widget.TreeRecyleView

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

interface TreeItemView {
    fun onCreateViewHolder(inflater: LayoutInflater, view: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
