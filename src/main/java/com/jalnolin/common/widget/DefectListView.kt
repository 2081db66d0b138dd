/*
 * Shows defects in a FullListView, binding each DefectInfo to a defect_list_item_detatils row
 * through the inner ListAdapter. The constructor builds the adapter over the private data list, so
 * setData refills that same list in place and notifies the adapter. injectView must run before
 * rows are bound, because convert reads mDataDictRepository for every row. Tapping a row opens the
 * defect's details, and rows linked to a work order also show a button that opens that order.
 */
package com.jalnolin.common.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import com.jalnolin.application.R
import com.jalnolin.application.defect.defectdetails.DefectDetatilsActivity
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsActivity
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.data.datadictionary.DataDictRepository
import com.jalnolin.common.model.DefectInfo
import com.jalnolin.common.model.WorkOrder
import com.jalnolin.common.user.UserComponent
import com.jalnolin.common.widget.listView.CommonAdapter
import com.jalnolin.common.widget.listView.FullListView
import com.jalnolin.common.widget.listView.ViewHolder
import com.jakewharton.rxbinding.view.RxView

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DefectListView : FullListView {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context?, attr: AttributeSet?, themeRes: Int) : super(context, attr, themeRes) {
        mAdapter = ListAdapter(context, R.layout.defect_list_item_detatils, data)
        adapter = mAdapter as android.widget.ListAdapter

    }

    /**
     * This is lateinit, so reading it before injectView throws
     * UninitializedPropertyAccessException, which convert would do on the first bound row.
     */
    @Inject
    lateinit var mDataDictRepository: DataDictRepository

    fun injectView(component: UserComponent) {
        component.inject(this)
    }

    private val data: MutableList<DefectInfo> = mutableListOf()

    var mAdapter: ListAdapter? = null

    fun getData(): List<DefectInfo> {
        return data
    }

    /**
     * Copies the caller's items into the adapter's backing list instead of swapping references, so
     * later changes to the caller's list don't show. An empty list clears the view.
     */
    fun setData(list: List<DefectInfo>) {
        data.clear()
        data.addAll(list)
        mAdapter?.notifyDataSetChanged()
    }

    inner class ListAdapter(context: Context?, layoutId: Int, datas: List<DefectInfo>) : CommonAdapter<DefectInfo>(context, layoutId, datas) {
        override fun convert(holder: ViewHolder, defect: DefectInfo, position: Int) {
            holder.setVisible(R.id.order_overdue, if (defect.isOverdue) View.VISIBLE else View.GONE)
            // Levels 2, 1 and 0 pick light, orange and cyan circles, and the label text then comes
            // from the tb_defect_degree dictionary for the same level.
            if (defect.level == 2L)
                holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_light_26dp)
            else if (defect.level == 1L)
                holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_orange_26dp)
            else if (defect.level == 0L)
                holder.setBackgroundRes(R.id.defect_level, R.drawable.circle_cyan_26dp)

            holder.setText(R.id.defect_level, mDataDictRepository.displayValue("tb_defect_degree", defect.level))

            // find_date is multiplied by 1000 before formatting, so 1500000000 becomes
            // 1500000000000.
            holder.setText(R.id.text2_time, TimeUtils.timeFormat(defect.find_date * 1000, "yyyy.MM.dd HH:mm:ss"))
            // Object type 1 leaves out the object name. For example, part A, desc B and more C
            // give "A B C", which is then prefixed with the station as "【S】A B C".
            var textContent = if (defect.obj_type == 1L) {
                defect.part_name + " " + defect.desc_name + " " + defect.more_info
            } else {
                defect.obj_name + " " + defect.part_name + " " + defect.desc_name + " " + defect.more_info
            }
            textContent = String.format(Locale.US, "【%s】%s", defect.station_name, textContent)
            holder.setText(R.id.text3, textContent)
            holder.setText(com.netease.nim.uikit.R.id.text1, defect.obj_type_name)
            val grayColor = "#FFC9C8C8"
            // Status 1 shows a red relieve label and a gray affirm label, status 3 grays both, and
            // any other value shows red relieve and yellow affirm. Each branch sets the text,
            // color and background of both views, so recycled rows carry nothing over.
            when {
                defect.status == 1 -> {
                    holder.setText(R.id.relieve, "未消除")
                    holder.setText(R.id.affirm, "已审核")
                    holder.setTextColor(R.id.relieve, Color.parseColor("#FFF53465"))
                    holder.setTextColor(R.id.affirm, Color.parseColor(grayColor))
                    holder.setBackgroundRes(R.id.relieve, R.drawable.bg_buttom_border_red)
                    holder.setBackgroundRes(R.id.affirm, R.drawable.bg_buttom_border_gray)

                }
                defect.status == 3 -> {

                    holder.setText(R.id.relieve, "已消除")
                    holder.setText(R.id.affirm, "已审核")
                    holder.setTextColor(R.id.relieve, Color.parseColor(grayColor))
                    holder.setTextColor(R.id.affirm, Color.parseColor(grayColor))
                    holder.setBackgroundRes(R.id.relieve, R.drawable.bg_buttom_border_gray)
                    holder.setBackgroundRes(R.id.affirm, R.drawable.bg_buttom_border_gray)

                }
                else -> {
                    holder.setText(R.id.relieve, "未消除")
                    holder.setText(R.id.affirm, "未审核")
                    holder.setTextColor(R.id.relieve, Color.parseColor("#FFF53465"))
                    holder.setTextColor(R.id.affirm, Color.parseColor("#FFF5A623"))
                    holder.setBackgroundRes(R.id.relieve, R.drawable.bg_buttom_border_red)
                    holder.setBackgroundRes(R.id.affirm, R.drawable.bg_buttom_border_yellow)
                }
            }

            // throttleFirst keeps only the first tap in each two-second window, so a quick double
            // tap opens the detail screen once, with the defect id passed as defect_id.
            RxView.clicks(holder.convertView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                context.startActivity(Intent(context, DefectDetatilsActivity::class.java).putExtra("defect_id", defect.id))
            }

            // A positive work_order hides event_detail and shows event_document, whose tap opens
            // that work order as a DEFECT task. Zero or a negative value shows event_detail
            // instead.
            if (defect.work_order > 0) {
                holder.setVisible(R.id.event_detail, View.GONE)
                holder.setVisible(R.id.event_document, View.VISIBLE)

                holder.setOnClickListener(R.id.event_document) {
                    context.startActivity(Intent(context, WorkOrderDetatilsActivity::class.java).putExtra("id", defect.work_order.toLong()).putExtra("task_type", WorkOrder.TaskType.DEFECT))
                }

            } else {

                holder.setVisible(R.id.event_detail, View.VISIBLE)
                holder.setVisible(R.id.event_document, View.GONE)
            }

        }
    }
}
