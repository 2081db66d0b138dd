/*
 * Shows one month's inspection record groups for a selected customer in a swipe-menu expandable
 * list, with pull-to-refresh and month arrows. The presenter comes from the Dagger component of
 * whichever supported activity hosts the fragment. onViewCreated must bind the views and set mYear
 * and mMonth before the first load. Every later trigger (arrows, refresh, picker result,
 * notifyStation, refrshFragment) reloads through loadDataByDate with the month now shown. Results
 * arrive in setData, which fills the adapter and treats an empty list as an error.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.jalnolin.application.R
import com.jalnolin.application.app.RequestCodes
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager
import com.jalnolin.application.inspections.inspectionsplan.RefreshChildFragment
import com.jalnolin.application.station.picker2.StationPickActivity2
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity
import com.jalnolin.application.statisticsreport.NotifyStation
import com.jalnolin.common.model.Station
import com.jalnolin.common.model.StatisticInspectionRecordGroup
import com.jalnolin.common.utils.ResourceHelper
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment
import com.swipemenuexpandablelist.SwipeMenuExpandableListView

import java.util.Calendar

class InspectionRecordFragment : MvpLceFragment<SwipeRefreshLayout, List<StatisticInspectionRecordGroup>, InspectionRecordView, InspectionRecordPresenter>(),
        InspectionRecordView, NotifyStation, SwipeRefreshLayout.OnRefreshListener, RefreshChildFragment {

    /**
     * Holds -1 after onViewCreated when no "station" argument exists. It is replaced by the picker
     * result or by notifyStation, and is exposed as cusmtoerId.
     */
    var customerId: Long = 0
    var mAdapter: SwipeExpandleAdapter? = null
    /**
     * mMonth is 1-based (January is 1), unlike Calendar.MONTH. Both fields change only through
     * setTvDate.
     */
    var mMonth: Int = 0
    var mYear: Int = 0

    @BindView(R.id.swipe_list)
    lateinit var mSwipeList: SwipeMenuExpandableListView
    @BindView(R.id.tv_date)
    lateinit var tvDate: TextView
    @BindView(R.id.tv_customer)
    lateinit var mTvCustomer: TextView
    @BindView(R.id.toobar)
    lateinit var mToolBar: Toolbar
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_error)
    lateinit var tvError: TextView


    /**
     * This override does not call super, so no error text is shown. It only hides the loading view
     * and stops the refresh spinner.
     */
    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
        loadingView.visibility = View.GONE
        contentView.isRefreshing = false
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.statistic_inspection_record_list, container, false)
    }


    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before any bound field is used, because the lateinit fields throw if
        // they are read before binding.
        view?.let { ButterKnife.bind(this, it) }
        val calendar = Calendar.getInstance()
        setTvDate(calendar)
        mToolBar.setNavigationOnClickListener { activity.finish() }
        tvTitle.setText(R.string.inspection_report)
        ResourceHelper.applySwipeRefreshLayoutColorScheme(contentView)
        contentView.setOnRefreshListener(this)
        mAdapter = SwipeExpandleAdapter(activity)
        mSwipeList.setAdapter(mAdapter)
        mTvCustomer.text = "全部"
        // A missing arguments bundle and a missing key both give -1.
        customerId = arguments?.getLong("station", -1) ?: -1
        // The first load goes through presenter.loadData, not loadDataByDate, so it does not pass
        // mYear and mMonth.
        loadData(false)
        // The list shows tvError in its place whenever the adapter has no items.
        mSwipeList.setEmptyView(tvError)
    }

    override fun showContent() {
        super.showContent()
        contentView.isRefreshing = false
    }

    /**
     * For example, Calendar.MONTH 0 (January) becomes mMonth 1, and the label is formatted with
     * the year first and the month second.
     */
    private fun setTvDate(receiver: Calendar) {
        mYear = receiver.get(Calendar.YEAR)
        mMonth = receiver.get(Calendar.MONTH) + 1
        tvDate.text = getString(R.string.year_and_month, mYear, mMonth)
    }

    @OnClick(R.id.linear_customer)
    internal fun onClickCustomer(view: View) {
        val intent = Intent(context, StationPickActivity2::class.java)
        // These extras ask the picker to choose by customer and to offer an all-stations option.
        intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_CUSTOMER)
        intent.putExtra("PICK_ALL_STATION_TYPE", 1)
        intent.putExtra("All_STATION_ENABLE", true)
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION)
    }

    @OnClick(R.id.iv_right)
    fun clickRightMonth() {
        val calendar = Calendar.getInstance()
        // The month is turned back into Calendar's 0-based value. The time is set to midnight on
        // the 1st, while milliseconds keep their current value.
        calendar.set(mYear, mMonth - 1, 1, 0, 0, 0)
        // 32 days after the 1st always falls in the next month
        calendar.timeInMillis = calendar.timeInMillis + DateUtils.DAY_IN_MILLIS * 32
        // For example, mMonth 12 gives December 1st plus 32 days, which falls in January, so
        // setTvDate also moves mYear forward by one.
        setTvDate(calendar)
        presenter.loadDataByDate(mYear, mMonth)
    }

    @OnClick(R.id.iv_left)
    fun clickLeftMonth() {
        val calendar = Calendar.getInstance()
        calendar.set(mYear, mMonth - 1, 1, 0, 0, 0)
        // one second before the 1st falls in the previous month
        calendar.timeInMillis = calendar.timeInMillis - DateUtils.SECOND_IN_MILLIS
        // For example, mMonth 1 gives one second before January 1st, which is December 31st, so
        // mYear drops by one.
        setTvDate(calendar)
        presenter.loadDataByDate(mYear, mMonth)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored. An OK result without a station
        // shows a toast and keeps the current filter.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
            val station = data?.getParcelableExtra<Station>("SELECTED_STATION")
            if (station == null) {
                Toast.makeText(context, "无效的电站", Toast.LENGTH_SHORT).show()
            } else {
                mTvCustomer.text = station.name
                customerId = station.id
                presenter.loadDataByDate(mYear, mMonth)
            }

        }
    }

    companion object {
        /**
         * The station parameter is unused and no arguments are set, so a fragment made here starts
         * with customerId -1.
         */
        fun newInstance(station: Station): Fragment {
            return InspectionRecordFragment()
        }
    }

    override fun setData(data: List<StatisticInspectionRecordGroup>?) {
        // Null data leaves the adapter unchanged. A non-null list is copied into a mutable list
        // before it is handed over.
        data?.let {
            mAdapter?.setData(it.toMutableList())
            if (it.isEmpty()) {
                showError(Exception("无"), false)
            }
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }

    override val cusmtoerId: Long
        get() = customerId

    override fun getErrorMessage(e: Throwable?, pullToRefresh: Boolean): String {
        return e?.localizedMessage ?: getString(R.string.unknow)
    }

    override fun createPresenter(): InspectionRecordPresenter {
        // The host activity decides which component supplies the presenter. Any other host throws,
        // so the fragment works only inside these two activities.
        return when (context) {
            is InspectionsPlanManager -> (context as InspectionsPlanManager).component.inspectionRecordPpresenter()
            is MonthReportManagerActivity -> (context as MonthReportManagerActivity).component.inspectionRecordComponent().presenter()
            else -> throw Exception(" create InspectionRecordPresenter error")
        }

    }

    /**
     * A null station is ignored. Unlike the picker path, this path does not update the mTvCustomer
     * label.
     */
    override fun notifyStation(station: Station?) {
        station?.let {
            customerId = it.id
            presenter.loadDataByDate(mYear, mMonth)
        }

    }

    /**
     * Pull-to-refresh reloads the month currently shown, not the current calendar month.
     */
    override fun onRefresh() {
        presenter.loadDataByDate(mYear, mMonth)
    }

    /**
     * A refresh requested by the parent also reloads the month currently shown.
     */
    override fun refrshFragment() {
        presenter.loadDataByDate(mYear, mMonth)
    }

}
