/*
 * Shows each InspectionDevice's deviceName as a row and lets a touch helper reorder the rows
 * through the IRecyleItemTouchHelper callbacks. A drag calls onItemMove, which changes the order
 * of mData, records that a change happened in hasChanged and tells RecyclerView to animate the
 * move.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.common.model.InspectionDevice
import com.jalnolin.common.widget.recylehelper.IRecyleItemTouchHelper

class DragRecyleAdapter(val mContext: Context?) : RecyclerView.Adapter<DragRecyleAdapter.VH>(), IRecyleItemTouchHelper {
    override fun onItemDissmiss(position: Int) {

    }

    /**
     * Set on every move, and nothing in this adapter resets it, so it stays true after any drag.
     */
    var hasChanged = false
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        hasChanged = true
        // Removing first and then inserting at toPosition keeps the list the same size. Example:
        // [A,B,C] moved 0→2 becomes [B,C] and then [B,C,A].
        val table = mData.removeAt(fromPosition)
        mData.add(toPosition, table)
        notifyItemMoved(fromPosition, toPosition)
    }

    // Assigning replaces the contents of the existing list instead of the list itself
    var mData: MutableList<InspectionDevice> = mutableListOf()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }


    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VH {
        // Inflated with no parent, so RecyclerView attaches the row when it lays it out.
        val item = View.inflate(mContext, R.layout.inspection_record_device_sort, null)
        return VH(item)
    }

    override fun onBindViewHolder(holder: VH?, position: Int) {
        holder?.tvStation?.text = mData[position].deviceName
    }

    class VH : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {
            tvStation = itemView.findViewById<View>(R.id.tv_station) as TextView
        }

        var tvStation: TextView? = null
    }
}
