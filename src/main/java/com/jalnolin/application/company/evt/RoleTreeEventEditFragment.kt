/*
 * Fragment inside RoleEditActivity for picking event ids that the presenter keeps in mRoleList. A
 * four-column grid shows presenter.groupBean as group tabs. Tapping a tab refills the shared
 * mDataList from presenter.eventTypeGroups, and the vertical list redraws from it. Each row's
 * checkbox adds or removes its id in mRoleList, and getNewPermission reads the selection back as
 * text. The views must be bound and both adapters set before presenter.start() runs.
 */
package com.jalnolin.application.company.evt

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.jalnolin.application.R
import com.jalnolin.application.company.roleEdit.RoleEditActivity
import com.jalnolin.application.company.roleEdit.UpdatePermission
import com.jalnolin.application.main.v2.events.EventBean
import com.jalnolin.common.data.datadictionary.DataDictItem
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration
import com.jalnolin.common.widget.recyclerview.CommonAdapter
import com.jalnolin.common.widget.recyclerview.ViewHolder
import com.hannesdorfmann.mosby.mvp.MvpFragment

import java.util.ArrayList

class RoleTreeEventEditFragment : MvpFragment<RoleTreeEventEditView, RoleTreeEventEditPresenter>(), RoleTreeEventEditView, UpdatePermission {
    @BindView(R.id.recycler_view)
    lateinit var mRecyleView: RecyclerView
    @BindView(R.id.recyle_grid)
    lateinit var recyleGrid: RecyclerView
    var gridPosition: Int = 0
    var defaultPosition = 0
    val mDataList: MutableList<Int> = ArrayList()
    var commonAdapter: SimpleAdapter? = null
    var gridAdapter: SimpleGridAdapter? = null

    /**
     * Joins the selected ids in list order, e.g. [3, 7] gives "3,7"; an empty list gives an empty
     * string.
     */
    override fun getNewPermission(): String
        = TextUtils.join(",", presenter.mRoleList)

    override fun createPresenter(): RoleTreeEventEditPresenter {
        (activity as? RoleEditActivity)?: throw  Exception("presenter error");
        return (activity as RoleEditActivity).component.roleTreeEventEditPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.edit_role_evt_fragment, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view != null) {
            // This fills the lateinit fields; if view were null, the with blocks below would throw
            // on first access.
            ButterKnife.bind(this, view)
        }
        with(mRecyleView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SimpleLinearLayoutItemDecoration.getSimpleItemDecoration(context))
            itemAnimator = DefaultItemAnimator()
            // The adapter is given mDataList itself, so clearing and refilling that list plus a
            // notify is enough to change the rows.
            commonAdapter = SimpleAdapter(context, R.layout.adapter_role_list_check, mDataList)
            adapter = commonAdapter
        }
        with(recyleGrid) {
            val gridManager = GridLayoutManager(context, 4)
            gridManager.orientation = GridLayoutManager.VERTICAL
            layoutManager = gridManager
            // The grid shows presenter.groupBean as it stands at this point; setData only asks it
            // to redraw.
            gridAdapter = SimpleGridAdapter(context, R.layout.grid_item_check_box, presenter.groupBean)
            adapter = gridAdapter
        }
        // Called last, after both adapters exist.
        presenter.start()
    }

    /**
     * The parameters are not read; the rows come from the presenter's fields.
     */
    override fun setData(groupBean: List<EventBean>, mDictList: List<DataDictItem>?,
                         mRoleList: List<Int>, mMapDict: Map<Int, DataDictItem>) {
        gridAdapter?.notifyDataSetChanged()
        mDataList.clear()
        // Only the first event group is shown initially
        for ((key, value) in presenter.eventTypeGroups){
            // While defaultPosition is 0, the loop never breaks here. The first entry of
            // eventTypeGroups is then copied in and the method returns. Any other value leaves the
            // list cleared and empty.
            if (defaultPosition != 0) break
            if (defaultPosition == key) {

            }
            mDataList.addAll(value)
            commonAdapter?.notifyDataSetChanged()
            return
        }
    }


    inner class SimpleAdapter(context: Context, layoutId: Int, mDataList: List<Int>) :
            CommonAdapter<Int>(context, layoutId, mDataList) {

        /**
         * Items with no entry in presenter.mMapDict show blank and unchecked, and a tap does nothing.
         */
        override fun convert(holder: ViewHolder, item: Int) {
            //装载数据
            val dict = presenter.mMapDict[item]
            if (dict != null) {
                holder.setText(R.id.roles_checkbox, dict.dispValue)
                // Converting to a string and back yields the same Int, so the box is checked
                // exactly when mRoleList holds the id.
                val isChecked = presenter.mRoleList.contains(item.toString().toInt())
                holder.setChecked(R.id.roles_checkbox, isChecked)
                holder.setOnClickListener(com.jalnolin.application.huayun.R.id.root_layout) {
                    val check = holder.getChecked(R.id.roles_checkbox)
                    // The box's current state decides the action: unchecked adds the id, checked
                    // removes it.
                    if (!check) {
                        presenter.mRoleList.add(item)
                    } else {
                        presenter.mRoleList.remove(item)
                    }
                    holder.setChecked(R.id.roles_checkbox, !check)
                }
            } else {
                holder.setText(R.id.roles_checkbox, "")
                holder.setChecked(R.id.roles_checkbox, false)
                // An empty listener replaces any listener left on a recycled holder, so taps do
                // nothing.
                holder.setOnClickListener(com.jalnolin.application.huayun.R.id.root_layout) {}
            }
        }
    }

    inner class SimpleGridAdapter(context: Context, layoutId: Int, groupBean: List<EventBean>) : CommonAdapter<EventBean>(context, layoutId, groupBean){

        override fun convert(holder: ViewHolder, item: EventBean) {
            with(holder){
                setText(R.id.root_view,item.name)
                setBackgroundRes(R.id.root_view ,R.drawable.selector_bu_orange_station_picker)
                // Only the tile at gridPosition is selected; it starts at 0, so the first group is
                // highlighted.
                setSelected(R.id.root_view  , adapterPosition == gridPosition)
                setOnClickListener(R.id.root_view ,{
                    // A tap on the selected tile does nothing. Otherwise the grid redraws with the
                    // new selection and the list reloads the group keyed by item.id. A missing key
                    // gives an empty list.
                    if (gridPosition != adapterPosition) {
                        gridPosition = adapterPosition
                        notifyDataSetChanged()
                        mDataList.clear()
                       val list = presenter.eventTypeGroups.get(item.id)
                        mDataList.addAll(list ?: ArrayList())
                        commonAdapter?.notifyDataSetChanged()
                    }
                })
            }
        }

    }
}
