/*
 * Shows month reports grouped in an expandable list and serves as the view for
 * MonthReportsPresenter. Once the view exists, it binds the list, sets up the adapter and the
 * company id, then asks the presenter to load. The presenter reads the id back through getCompany
 * and sends grouped results to setData, which passes them to the adapter. notifyStation swaps the
 * id and reloads.
 */
package com.jalnolin.application.statisticsreport.monthreports

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.jalnolin.application.R
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity
import com.jalnolin.application.statisticsreport.NotifyStation
import com.jalnolin.common.model.MonthReportGroup
import com.jalnolin.common.model.Station
import com.jalnolin.common.utils.ResourceHelper
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment
import com.swipemenuexpandablelist.SwipeMenuExpandableListView

class MonthReportsFragment : MvpLceFragment<SwipeRefreshLayout, List<MonthReportGroup>, MonthReportsView, MonthReportsPresenter>(), MonthReportsView, NotifyStation {
    @BindView(R.id.swipe_list)
    lateinit var mSwipeList: SwipeMenuExpandableListView

    var mAdapter: ReportExpandleAdapter? = null

    /**
     * Company whose reports are requested. It starts at -1, and the presenter replaces any value
     * below 1 with the user's current company.
     */
    private var mCompanyId = -1L

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.month_reports_fragment, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.let { ButterKnife.bind(this, it) }
        errorView.visibility = View.GONE
        ResourceHelper.applySwipeRefreshLayoutColorScheme(contentView)
        // contentView is the SwipeRefreshLayout. Disabling it removes the pull gesture, so loads
        // come only from view creation and notifyStation.
        contentView.isEnabled = false
        mAdapter = ReportExpandleAdapter(context as MonthReportManagerActivity)
        mSwipeList.setAdapter(mAdapter)
        mCompanyId = arguments.getLong("station", -1L)
        loadData(false)
    }

    override fun getErrorMessage(e: Throwable?, pullToRefresh: Boolean): String {
        return e?.message ?: ""
    }

    override fun createPresenter(): MonthReportsPresenter {
        // The presenter comes from the host activity's component, so this fragment works only
        // inside MonthReportManagerActivity. Any other host throws.
        if (context is MonthReportManagerActivity) {
            return (context as MonthReportManagerActivity).getComponent().monthRepostPresenter()
        }
        throw Exception(" create MonthReportsPresenter error")
    }

    /**
     * pullToRefresh is ignored, so every load is requested as a non-refresh load.
     */
    override fun loadData(pullToRefresh: Boolean) {
        presenter.load(false)
    }

    override fun getCompany(): Long {
        return mCompanyId
    }

    override fun setData(data: List<MonthReportGroup>?) {
        data?.let { mAdapter?.setData(it) }
    }

    /**
     * A null station is ignored, and the current id and list are kept.
     */
    override fun notifyStation(station: Station?) {
        station?.let {
            mCompanyId = it.id
            loadData(false)
        }
    }
}
