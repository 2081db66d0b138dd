/*
 * A vertical panel that lets the user reorder inspection devices by long-press drag. It shows a
 * hint text above a RecyclerView backed by DragRecyleAdapter, which holds the list. setData loads
 * devices, isModed and resetMode read and clear the adapter's change flag, and getData returns the
 * list in its current order with each device's order field updated.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnolin.application.R
import com.jalnolin.common.model.InspectionDevice
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration
import com.jalnolin.common.widget.recylehelper.RecyleItemTouchHelper
import com.github.mikephil.charting.utils.Utils

class LinearDeviceSort : LinearLayout {

    // Not named mLayoutParams: with the full framework on the classpath that name reads View's own (null) field.
    val mListParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    /**
     * Kept as a field so setData, isModed, resetMode and getData all use the adapter attached to
     * the list.
     */
    private val dragRecyleAdapter: DragRecyleAdapter

    @JvmOverloads
    constructor(context: Context?, attr: AttributeSet? = null, def: Int = 0) : super(context, attr, def) {
        isClickable = true
        // Casting context to Context throws here if the view is built with a null context.
        setBackgroundColor(ContextCompat.getColor(context as Context, R.color.white))
        orientation = LinearLayout.VERTICAL;

        val tv = TextView(context);
        tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Horizontal and vertical hint padding of 15dp and 8dp, converted to pixels for the
        // current screen density.
        val paddingH = Utils.convertDpToPixel(15f).toInt()
        val paddingV = Utils.convertDpToPixel(8f).toInt()
        tv.setPadding(paddingH, paddingV, paddingH, paddingV)
        tv.text = context?.getText(R.string.long_press_sort);
        addView(tv);
        val rv = RecyclerView(context)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.layoutParams = mListParams
        rv.addItemDecoration(SimpleLinearLayoutItemDecoration.getSimpleItemDecoration(context))
        val dragRecyleAdapter = DragRecyleAdapter(context)
        // The touch helper must wrap the same adapter instance that is set on the RecyclerView, so
        // that drags change the list it shows.
        ItemTouchHelper(RecyleItemTouchHelper(dragRecyleAdapter, true, false)).attachToRecyclerView(rv)
        rv.adapter = dragRecyleAdapter
        addView(rv)
        this.dragRecyleAdapter = dragRecyleAdapter
    }

    public fun setData(device: List<InspectionDevice>?) {
        // A null list is ignored and the adapter keeps its current data.
        device?.apply {
            // The adapter gets a new mutable list, so drags do not reorder the caller's list. The
            // device objects themselves are shared.
            dragRecyleAdapter.mData = this.toMutableList()
        }
    }

    public fun isModed(): Boolean {
        return dragRecyleAdapter.hasChanged
    }

    public fun resetMode() {
        dragRecyleAdapter.hasChanged = false
    }


    public fun getData(): MutableList<InspectionDevice> {
        // This is the adapter's own list, not a copy, so changes made by the caller also change
        // what the adapter holds.
        val list = dragRecyleAdapter.mData
        // The order is taken from the current position: for example, a device dragged from index 2
        // to the top gets order 0.
        list.forEachIndexed { index, device ->
            device.order = index
        }
        return list
    }
}
