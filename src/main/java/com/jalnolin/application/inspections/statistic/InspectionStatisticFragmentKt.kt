/*
 * Shows a monthly inspection statistics screen plus a today panel, loading data through a Mosby
 * LCE presenter and sending taps on each counter to a detail activity. The host activity must
 * implement InspectionsPlanManager, whose component supplies the presenter. After the views are
 * bound, the current month is stored in mYear and mMonth (1-based) and the presenter loads; it
 * calls back through setData, setShouldWaitInspection, setFinishDefectCount, setToday and
 * setOnlineNumber to fill the counters. The month arrows and refrshFragment reload by the stored
 * year and month, and the click handlers read both mData and lists held by the presenter.
 */
package com.jalnolin.application.inspections.statistic

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.jalnolin.application.R
import com.jalnolin.application.defect.defectlist.DefectListActivity
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager
import com.jalnolin.application.inspections.inspectionsplan.RefreshChildFragment
import com.jalnolin.application.inspections.planmap.PlanMapActivityKt
import com.jalnolin.application.inspections.planresult.PlanResultActivity
import com.jalnolin.application.inspections.planresult.PlanResultFragmentKt
import com.jalnolin.application.inspections.planuser.PlanUserActivity
import com.jalnolin.common.app.BaseActivity
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.model.InspectionStatisticVo
import com.jalnolin.common.model.MissInspectInfo
import com.jalnolin.common.model.PlanStationVoMore
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment

import java.util.ArrayList
import java.util.Calendar

/**
 * The ScrollView is the content view that the LCE base switches in and out; BackPressedCallback
 * and RefreshChildFragment let the host pass back presses and refresh requests on to this
 * fragment.
 */
class InspectionStatisticFragmentKt: MvpLceFragment<ScrollView, InspectionStatisticVo, InspectionStatisticViewKt, InspectionStatisticPresenterKt>(), InspectionStatisticViewKt, BaseActivity.BackPressedCallback, RefreshChildFragment {

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.iv_left)
    lateinit var ivLeft: ImageView
    @BindView(R.id.iv_right)
    lateinit var ivRight: ImageView
    @BindView(R.id.tv_date)
    lateinit var tvDate: TextView
    @BindView(R.id.first_should_inspection_station)
    lateinit var firstShouldInspectionStation: StatisticRadiusCorner
    @BindView(R.id.first_already_inspection_station)
    lateinit var firstAlreadyInspectionStation: StatisticRadiusCorner
    @BindView(R.id.first_wait_inspection_station)
    lateinit var firstWaitInspectionStation: StatisticRadiusCorner
    @BindView(R.id.first_forget_inspection_station)
    lateinit var firstForgetInspectionStation: StatisticRadiusCorner
    @BindView(R.id.two_should_inspection_days)
    lateinit var twoShouldInspectionDays: StatisticRadiusCorner
    @BindView(R.id.two_alreay_inspection_days)
    lateinit var twoAlreadyInspectionDays: StatisticRadiusCorner
    @BindView(R.id.two_inspection_checkin)
    lateinit var twoInspectionCheckin: StatisticRadiusCorner
    @BindView(R.id.three_find_defect)
    lateinit var threeFindDefect: StatisticRadiusCorner
    @BindView(R.id.three_solve_defect)
    lateinit var threeSolveDefect: StatisticRadiusCorner
    @BindView(R.id.tv_today)
    lateinit var tvToday: TextView
    @BindView(R.id.inspection_number)
    lateinit var inspectionNumber: StatisticToday
    @BindView(R.id.inspection_station)
    lateinit var inspectionStation: StatisticToday
    @BindView(R.id.inspection_online)
    lateinit var inspectionOnline: StatisticToday
    @BindView(R.id.toobar)
    lateinit var mToolBar: Toolbar


    /**
     * Month shown, 1 to 12, equal to Calendar.MONTH plus one; every place that builds a Calendar
     * from it subtracts one again.
     */
    var mMonth = 0
    var mYear = 0

    /**
     * Last non-null payload passed to setData; it stays null until the first load, so the click
     * handlers fall back to an empty object or do nothing.
     */
    var mData : InspectionStatisticVo? = null

    /**
     * Closes the whole host activity instead of popping a fragment, and returns true to report the
     * press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity.finish()
        return true
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.inspection_statistic_fragment_kt,container,false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.let {
            ButterKnife.bind(this,it)
        }
        // Views are bound first because setTvDate writes tvDate, a lateinit field that would throw
        // if still unset; year and month must be stored before loadData so that later reloads use
        // them.
        var calendar = Calendar.getInstance()
        setTvDate(calendar)
        tvToday.text = TimeUtils.timeFormat(calendar.timeInMillis, "yyyy-MM-dd")
        loadData(false)
        // Toolbar navigation takes the same path as the back key.
        mToolBar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * 三、
     */
    @OnClick(R.id.three_solve_defect)
    fun clickThreeSolveDefect(){
        // 完成缺陷 隐患
        if (presenter.defectIds.isNotEmpty()){
            // Opens the defect list only when the presenter holds finished-defect ids; they are
            // passed as the presenter holds them, while the found-defect handler joins its own
            // list.
            val intent = Intent(context, DefectListActivity::class.java)
            intent.putExtra("title",context.getString(R.string.defect_home_defect_list))
            intent.putExtra("stationName",getString(R.string.has_dispose_task_defect))
            intent.putExtra("defect_ids",presenter.defectIds);
            context.startActivity(intent)
        }
    }

    /***
     * 三、发现缺陷，点击进入发现缺陷缺陷/隐患列表
     */

    @OnClick(R.id.three_find_defect)
    fun clickThreeFindDefect(){
        var detectIds = mData?.detectIds
        // 发现缺陷
        if (detectIds != null && detectIds.isNotEmpty()){
            val intent = Intent(context, DefectListActivity::class.java)
            intent.putExtra("title",context.getString(R.string.defect_home_defect_list))
            intent.putExtra("stationName",getString(R.string.all))
            // Ids are joined with commas, so ids 5 and 9 are sent as "5,9".
            intent.putExtra("defect_ids",TextUtils.join(",",detectIds))
            context.startActivity(intent)
        }
    }

    /**
     * 二
     */

    @OnClick(R.id.two_alreay_inspection_days)
    fun clickTwoAlreadyInspectionDays(){
        // 已巡检天数
        val calendar = Calendar.getInstance()
        // Calendar months are 0-based, hence mMonth-1; for mMonth 3 this is day 1 of Calendar
        // month 2 at 00:00:00 local time. The millis are divided by 1000 so the presenter receives
        // seconds, and the last argument 1 differs from the 0 used for planned days.
        calendar.set(mYear,mMonth-1,1,0,0,0)
        startActivity(presenter.skipToCalendar(calendar.timeInMillis.div(1000),context,1))
    }

    @OnClick(R.id.two_should_inspection_days)
    fun clickTwoShouldInspectionDays(){
        val calendar = Calendar.getInstance()
        calendar.set(mYear,mMonth-1,1,0,0,0)
        // Same first-of-month timestamp in seconds, with mode 0 instead of 1.
        startActivity(presenter.skipToCalendar(calendar.timeInMillis.div(1000),context,0))

    }

    /**
     * 一
     */

    /**
     * 应巡检点
     */
    @OnClick(R.id.first_should_inspection_station)
    fun clickShouldInspection(){
        skipToResultActivity(0)

    }


    /**
     * Opens PlanResultActivity for the stored month with the given position (0 to 3 from the
     * first-row counters; the check-in total reuses 1). It falls back to an empty
     * InspectionStatisticVo before any data arrives and attaches the presenter's station list, or
     * an empty list, under INSPECTION_SHOULD_INSPECT.
     */
    fun skipToResultActivity(position:Int) {

        val intent = PlanResultActivity.getIntent(mMonth,position,context,mData ?: InspectionStatisticVo())
        intent.putParcelableArrayListExtra(PlanResultFragmentKt.INSPECTION_SHOULD_INSPECT, presenter.stations ?: ArrayList())

        startActivity(intent)
    }

    override fun setOnlineNumber(size: Int) {
        inspectionOnline.setNumber(size.toString())
    }

    /**
     * 已巡检点
     */
    @OnClick(R.id.first_already_inspection_station)
    fun clickAlreadyInspection(){
        skipToResultActivity(1)
    }


    /*
      未
      */
    @OnClick(R.id.first_wait_inspection_station)
    fun clickWaitInspecion(){
        skipToResultActivity(2)
    }

    /*
     漏巡检
     */
    @OnClick(R.id.first_forget_inspection_station)
    fun clickForget(){
        skipToResultActivity(3)
    }
    //End 一

    /*
     巡检人数
     */
    @OnClick(R.id.inspection_number)
    fun clickInspectionNumber(){
       startActivity(PlanUserActivity.getSkipIntent(context,presenter.teamIds))
    }
    /**
     * 打卡总数
     */
    @OnClick(R.id.two_inspection_checkin)
    fun clickInspectionCheckin(){
        // 打卡总数
        //已巡检点
        skipToResultActivity(1)
    }
    /**
     * 巡检点
     */
    @OnClick(R.id.inspection_station)
    fun clickInspectionStation(){

        // Nothing opens until the presenter has a today list; the list is copied into a new
        // ArrayList, and that copy is passed to getSkipIntent.
        val todayList = presenter.mTodayList
        if (todayList != null) {
            val arrList = ArrayList<PlanStationVoMore>()
            arrList.addAll(todayList)
            startActivity(PlanMapActivityKt.getSkipIntent(context,arrList))
        }
    }

    /**
     * 在线
     */
    @OnClick(R.id.inspection_online)
    fun clickInspectionOnline(){

        // Uses the getSkipIntent overload that takes no station list.
        startActivity(PlanMapActivityKt.getSkipIntent(context))
    }
    @OnClick(R.id.iv_left)
    fun clickLeftMonth(){

        // 上一个月
        var calendar = Calendar.getInstance()
        // Setting day 1 at 00:00:00 and stepping back one second lands on the last day of the
        // previous month, whatever its length; from month 1 the year rolls back and setTvDate
        // gives month 12 of the year before.
        calendar.set(mYear, mMonth-1, 1, 0, 0, 0)
        calendar.timeInMillis -= 1000
        setTvDate(calendar)
        // Reloads with the fields that setTvDate has just updated, not the old month.
        presenter.loadDataByData(mYear,mMonth)

    }

    /**
     * The one place that keeps mYear, mMonth and the header text in step; every month change goes
     * through it before loading.
     */
    fun setTvDate(calendar: Calendar) {
        mYear = calendar.get(Calendar.YEAR)
        mMonth = calendar.get(Calendar.MONTH) + 1
        tvDate.text = getString(R.string.year_and_month, mYear, mMonth)
    }

    @OnClick(R.id.iv_right)
    fun clickRightMonth(){

        // 下一个月
        var calendar = Calendar.getInstance()
        calendar.set(mYear, mMonth-1, 1, 0, 0, 0)
        // From day 1, adding 32 days always lands in the next month, because no month has more
        // than 31 days and no two months in a row have fewer than 59. For month 12 it reaches day
        // 2 of month 1 of the next year, and only year and month are read afterwards.
        calendar.timeInMillis += 32L*24*60*60*1000
        setTvDate(calendar)
        presenter.loadDataByData(mYear,mMonth)
    }
    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
        super.showError(e, pullToRefresh)
    }

    private fun initCount() {
        firstShouldInspectionStation.setNumber("0")
        firstAlreadyInspectionStation.setNumber("0")
        firstWaitInspectionStation.setNumber("0")
        firstForgetInspectionStation.setNumber("0")
        threeFindDefect.setNumber("0")
    }

    /**
     * A null payload leaves mData and all counters as they were. Missing id lists show 0. The
     * planned-station counter is not set here but through setShouldWaitInspection.
     */
    override fun setData(data: InspectionStatisticVo?) {
        data?.let {
            mData = it
            firstAlreadyInspectionStation.setNumber(it.hasInspectRecIds?.size?.toString() ?: "0")
            firstWaitInspectionStation.setNumber(it.waitInspectRecIds?.size?.toString() ?: "0")
            firstForgetInspectionStation.setNumber(getMissNumber(it.missInspectInfo).toString())
            threeFindDefect.setNumber(it.detectIds?.size?.toString() ?: "0")
            twoShouldInspectionDays.setNumber(it.planInspectDayCnt.toString())
            twoAlreadyInspectionDays.setNumber(it.inspectDayCnt.toString())
            twoInspectionCheckin.setNumber(it.checkInCnt.toString())
        }
    }

    override fun setShouldWaitInspection(shouldCount: Int) {
        firstShouldInspectionStation.setNumber(shouldCount.toString())
    }

    /**
     * Reloads the month currently shown, not the current date.
     */
    override fun refrshFragment() {
        presenter.loadDataByData(mYear,mMonth)
    }

    /**
     * Counts are keyed by station in a LinkedHashMap, so a station listed twice adds only its last
     * inspectCnt, and a null list gives 0. Example: (A,2),(B,3),(A,4) keeps A=4 and B=3 and
     * returns 7.
     */
    private fun getMissNumber(missInspectInfo: List<MissInspectInfo>?): Int {
        var missCount = 0
        var misMap = linkedMapOf<Any?,Int?>()

        missInspectInfo?.forEach {
            misMap.put(it.station,it.inspectCnt)
        }

        misMap.entries.forEach {
            missCount += (it.value as Number).toInt()
        }

        return missCount
    }

    /**
     * Count for the solved-defect counter; it is separate from the defect ids the presenter keeps
     * for that counter's click.
     */
    override fun setFinishDefectCount(t: Int) {
        threeSolveDefect.setNumber(t.toString())
    }

    override fun setToday(userNumber: Int, stationNumber: Int, onlineNUmber: Int) {
        inspectionNumber.setNumber(userNumber.toString())
        inspectionStation.setNumber(stationNumber.toString())
    }

    /**
     * Falls back to an empty message when there is no throwable or it has no localized message.
     */
    override fun getErrorMessage(e: Throwable?, pullToRefresh: Boolean): String {
        return e?.localizedMessage ?: ""
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }

    override fun createPresenter(): InspectionStatisticPresenterKt {
        // The presenter comes from the host's component, so the host must implement
        // InspectionsPlanManager; any other host fails at creation with a plain Exception.
        if (activity !is InspectionsPlanManager) throw Exception("InspectionStatisticFragmentKt - createPresenter ")
        return (activity as InspectionsPlanManager).component.inspectionStatisticPresenter()
    }
}
