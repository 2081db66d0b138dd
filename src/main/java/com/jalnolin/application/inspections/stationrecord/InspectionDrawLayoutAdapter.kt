/*
 * Lists the groupName of each InspectionRecordMeasureView as a tappable title. Tapping a title
 * hands its index to the owning fragment's scrollToPosition. Each holder replaces its layout
 * params with full-width, wrap-height params built by getPara, and the holder is inner so it can
 * call that method.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jalnolin.application.R
import com.jalnolin.common.model.InspectionRecordMeasureView
import com.jalnolin.common.utils.Utils

class InspectionDrawLayoutAdapter(val mContext: InspectionRecordDetailsFragmentKt) : RecyclerView.Adapter<InspectionDrawLayoutAdapter.VH>() {
    // Assigning replaces the contents of the existing list instead of the list itself
    var mData: MutableList<InspectionRecordMeasureView> = mutableListOf()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    /**
     * Converts mheight from dp to pixels with Utils and the fragment's context, then uses that one
     * value for all four margins. The default is 1 dp, but the holder passes 0, so its margins are
     * 0 px.
     */
    private fun getPara(mheight: Float = 1f): ViewGroup.LayoutParams {
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = Utils.convertDpToPixel(mheight, mContext.context).toInt()
        params.marginEnd = Utils.convertDpToPixel(mheight, mContext.context).toInt()
        params.topMargin = Utils.convertDpToPixel(mheight, mContext.context).toInt()
        params.bottomMargin = Utils.convertDpToPixel(mheight, mContext.context).toInt()
        return params
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VH {
        val item = View.inflate(mContext.context, R.layout.inspection_draw_layout_item, null)
        return VH(item)
    }

    override fun onBindViewHolder(holder: VH?, position: Int) {
        holder?.tvTitle?.text = mData[position].groupName
        holder?.tvTitle?.setOnClickListener {
            // The listener is replaced on every bind, so a recycled holder sends the position it
            // was most recently bound to.
            mContext.scrollToPosition(position)
        }
    }

    inner class VH(val view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView

        init {
            // View.inflate with a null root leaves the view without layout params, so they are set
            // here before RecyclerView measures the row.
            view.layoutParams = getPara(0f)
        }
    }
}
