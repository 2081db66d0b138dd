/*
 * Shows one month's inspection plan as a list, with a toolbar, a month switcher and a team picker.
 * Once the view is bound, mYear and mMonth hold the month on display. Pull to refresh, the arrows
 * and refrshFragment all pass that month to the presenter's loadDataByDate, and picking a team
 * stores the team id on the presenter and calls loadDataByTeam. Results come back through setData,
 * which scrolls to a yellow row and hands the list and the all-team flag to the adapter. The
 * presenter comes from the hosting activity's component, so the host must be an
 * InspectionsPlanManager.
 */
package com.jalnolin.application.inspections.planbymonth

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.jalnolin.application.R
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager
import com.jalnolin.application.inspections.inspectionsplan.RefreshChildFragment
import com.jalnolin.common.app.BaseActivity
import com.jalnolin.common.model.DialogItem
import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment

import java.util.Calendar

class InspectionByMonthFragmentKt : MvpLceFragment<SwipeRefreshLayout, List<PlanStationVoMore>, InspectionByMonthViewKt, InspectionByMonthPresenterKt>(),
        InspectionByMonthViewKt, BaseActivity.BackPressedCallback, RefreshChildFragment {
    @BindView(R.id.recycler_view)
    lateinit var mRecyleVew: RecyclerView
    @BindView(R.id.iv_left)
    lateinit var ivLeft: ImageView
    @BindView(R.id.iv_right)
    lateinit var ivRight: ImageView
    @BindView(R.id.tv_date)
    lateinit var tvDate: TextView
    @BindView(R.id.btn_team)
    lateinit var btnTeam: TextView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.toobar)
    lateinit var mToolBar: Toolbar
    var mAdapter: InspectionByMonthAdapter? = null
    /**
     * mMonth is 1-based (January is 1), as setTvDate stores it, so code that passes it to Calendar
     * subtracts 1 first.
     */
    var mYear: Int = 0
    var mMonth: Int = 0
    /**
     * Stays true until a team is picked. After that it is true only when the picked id is below 1.
     */
    var isAllTeam = true

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view != null) {
            // Binding must come before the lateinit views are touched. With a null view it is
            // skipped, and the next line throws on the uninitialised mRecyleVew.
            ButterKnife.bind(this, view)
        }
        with(mRecyleVew) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SimpleLinearLayoutItemDecoration.getSimpleItemDecoration(context))
            mAdapter = InspectionByMonthAdapter(context)
            adapter = mAdapter
        }
        // contentView is the SwipeRefreshLayout supplied by MvpLceFragment. The spinner is turned
        // off as soon as the reload is requested, not when its data arrives.
        contentView.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.loadDataByDate(mYear, mMonth)
                contentView.isRefreshing = false
            }
        })
        mToolBar.setNavigationOnClickListener { onBackPressed() }
        tvTitle.text = getString(R.string.inspection_plan)
        // Starts on the current month, but the first load goes through presenter.loadData, not
        // loadDataByDate.
        setTvDate(Calendar.getInstance())
        loadData(true)
    }

    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
        super.showError(e, pullToRefresh)
        // Hides the loading view after the base class has switched to the error state.
        loadingView.visibility = View.GONE
    }

    private fun setTvDate(calendar: Calendar) {
        mYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so a calendar month of 2 becomes mMonth 3.
        mMonth = calendar.get(Calendar.MONTH) + 1
        tvDate.text = getString(R.string.year_and_month, mYear, mMonth)
    }

    @OnClick(R.id.btn_team)
    fun onClickTeam() {
        presenter.dialogTeamList(context).subscribe(object : SimpleSubscriber<DialogItem>(javaClass) {
            override fun onNext(t: DialogItem?) {
                if (t != null) {
                    presenter.mTeamIds = t.id.toString()
                    // An id of 0 or below sets the all-team flag. That flag reaches the adapter
                    // only with the next setData.
                    isAllTeam = t.id < 1
                    btnTeam.text = t.name
                    presenter.loadDataByTeam(t.id,
                            mYear, mMonth)
                }
            }
        })
    }

    @OnClick(R.id.iv_right)
    fun clickRightMonth() {
        val mCalendar = Calendar.getInstance()
        // Rebuilds midnight on the first of the displayed month. For mMonth 12 this is calendar
        // month 11, and adding 32 days lands in the next year's January, so setTvDate gives mMonth
        // 1 and mYear + 1.
        mCalendar.set(mYear, mMonth - 1, 1, 0, 0, 0)
        // 32 days after the first of the month always falls in the next month
        val nextTime = mCalendar.timeInMillis + 32L * 24 * 3600 * 1000
        mCalendar.timeInMillis = nextTime
        setTvDate(mCalendar)
        presenter.loadDataByDate(mYear, mMonth)
    }

    @OnClick(R.id.iv_left)
    fun clickLeftMonth() {
        val mCalendar = Calendar.getInstance()
        mCalendar.set(mYear, mMonth - 1, 1, 0, 0, 0)
        // one second before the first of the month falls in the previous month
        val lastTime = mCalendar.timeInMillis - 1 * 1000
        mCalendar.timeInMillis = lastTime
        setTvDate(mCalendar)
        presenter.loadDataByDate(mYear, mMonth)
    }

    /**
     * Called by the parent through RefreshChildFragment, and reloads the month and year now on
     * display.
     */
    override fun refrshFragment() {
        presenter.loadDataByDate(mYear, mMonth)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.inspection_by_month_fragment_kt, container, false)
    }

    override fun setData(data: List<PlanStationVoMore>?) {
        data?.run dataList@{
            mAdapter?.run {
                for (it in this@dataList) {
                    // A yellow row scrolls the list to procDate - 1, so procDate is used as a
                    // 1-based row position. With several yellow rows, the last one decides the
                    // final scroll position.
                    if (it.colorType == PlanStationVoMore.ColorType.YELLOW.value) {
                        (mRecyleVew.layoutManager as LinearLayoutManager).scrollToPositionWithOffset((it.procDate - 1), 0)
                    }
                }
                mData = this@dataList.toMutableList()
            }
            // Set only when data is non-null, so a null result leaves both the list and the flag
            // unchanged.
            mAdapter?.mAllTeam = this@InspectionByMonthFragmentKt.isAllTeam
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }

    override fun createPresenter(): InspectionByMonthPresenterKt {
        // Any other host activity reaches the throw below, so the fragment cannot start without
        // this component.
        if (activity is InspectionsPlanManager) {
            return (activity as InspectionsPlanManager).component.inspectionByMonthPresenterKt()
        }
        throw  Exception("InspectionByMonthFragmentKt-createPresenter")
    }

    override fun getErrorMessage(e: Throwable?, pullToRefresh: Boolean): String {
        // A null throwable, or one without a message, gives an empty error text.
        return e?.localizedMessage ?: ""
    }

    /**
     * The toolbar's navigation click also lands here. It always closes the activity and reports
     * the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity.finish()
        return true
    }
}
