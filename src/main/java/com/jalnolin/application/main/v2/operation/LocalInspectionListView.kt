/*
 * A full-size vertical panel that stacks an inflated toolbar above a RecyclerView of local
 * inspection records. The list and its adapter share the single mData instance, and the setter
 * refills that instance instead of replacing it. Tapping a row opens
 * InspectionStationRecordDetailsActivity with that record's data, and the toolbar's back arrow
 * hides the panel instead of removing it.
 */
package com.jalnolin.application.main.v2.operation

import android.content.Context
import android.content.Intent
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.jalnolin.application.R
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.model.LocalInspectionRecord
import com.jalnolin.common.widget.recyclerview.CommonAdapter
import com.jalnolin.common.widget.recyclerview.ViewHolder

class LocalInspectionListView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    var toolBar: Toolbar? = null

    var localListAdapter: LocalListAdapter? = null

    /**
     * The backing list is never reassigned, because the setter copies into it and notifies the
     * adapter. The adapter created in init therefore keeps seeing current data.
     */
    var mData: MutableList<LocalInspectionRecord> = mutableListOf<LocalInspectionRecord>()
        set(value) {
            mData.clear()
            mData.addAll(value)
            localListAdapter?.notifyDataSetChanged()
        }

    var mRecyleView: RecyclerView? = null

    /**
     * Applied to this view in init so that it fills both dimensions.
     */
    val mParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT)

    // Not named mLayoutParams: with the full framework on the classpath that name reads View's own (null) field.
    val mListParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

    init {
        layoutParams = mParams
        orientation = LinearLayout.VERTICAL
        isClickable = true
        // The null root drops the XML root's layout params, so this vertical LinearLayout gives
        // the toolbar match_parent width and wrap_content height.
        addView(LayoutInflater.from(context).inflate(R.layout.toolbar_normal,null))
        // This must follow the addView above, because the toolbar is looked up among the children,
        // and before that the cast would fail on null.
        initToolBar()
        setBackgroundColor(ContextCompat.getColor(context, R.color.white_light))

        mRecyleView = RecyclerView(context)
        mRecyleView!!.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        mRecyleView!!.layoutParams = mListParams
        // mData is already initialized here, because property initializers run in declaration
        // order before this block.
        localListAdapter = LocalListAdapter(context,R.layout.inspection_local_recyle_item, mData)
        mRecyleView!!.adapter = localListAdapter
        this.addView(mRecyleView)
    }

    /**
     * Injection happens before loadData is called.
     */
    fun injectComponent(component: OperationComponent){
        component.inject(this)
        loadData()
    }

    private fun loadData() {
    }

    /**
     * This sets the title, icon and back action, caches the toolbar in toolBar and also returns
     * it.
     */
    fun initToolBar(): Toolbar {
        val bar = findViewById<View>(R.id.tool_bar) as Toolbar
        toolBar = bar
        bar.setTitle(R.string.inspection_records_local)
        bar.setNavigationIcon(R.drawable.ic_chevron_left_white_24dp)
        bar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The panel is only hidden; it stays attached with its data and can be shown again
                // by resetting visibility.
                visibility = View.GONE
            }

        })

        return bar


    }

    /**
     * This is declared inner so that it belongs to this panel's instance. CommonAdapter calls
     * convert once per bound row.
     */
    inner class LocalListAdapter(context: Context?, layoutId: Int, datas: MutableList<LocalInspectionRecord>) : CommonAdapter<LocalInspectionRecord>(context, layoutId, datas) {
        override fun convert(holder: ViewHolder, item: LocalInspectionRecord) {
            holder.setText(R.id.tv_station,item.station_name)
            // The add_date is rendered with a full date and seconds, for example 2020.01.05
            // 09:03:07.
            holder.setText(R.id.tv_date, TimeUtils.timeFormat(item.add_date, "yyyy.MM.dd HH:mm:ss"))
            holder.setOnClickListener(R.id.card_view,object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // mContext comes from CommonAdapter; if it is null, a tap does nothing.
                    if (mContext != null){
                        val intent = Intent(mContext,InspectionStationRecordDetailsActivity::class.java)
                        // The record's data travels as an extra under this exact key, so the
                        // detail screen has to read the same key.
                        intent.putExtra("inspectionrecorddetails", item.data)
                        mContext.startActivity(intent)
                    }
                }

            })
        }

    }

}
