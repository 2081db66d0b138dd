/*
 * Shows one day's inspection plan: a header with the user or team, a date stepper, a station list
 * in a RecyclerView, work-order counters and a check-in button. onViewCreated reads the launching
 * intent. With no team name it loads the current user's plan for today; otherwise it loads the
 * named team's plan for the intent's date in read-only look mode. The presenter pushes results
 * back through the view callbacks (setData, showScheduleListView, showScheduleCheckView,
 * setCheckDistance and others), which update isWillWorkOn, the adapter and the button text. The
 * date arrows and refrshFragment reload through loadDataByData, using the year, month and day
 * fields that setTvDate keeps in step with the shown date.
 */
package com.jalnolin.application.inspections.planbyday

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.baidu.location.BDLocation
import com.jalnolin.application.R
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager
import com.jalnolin.application.inspections.inspectionsplan.RefreshChildFragment
import com.jalnolin.application.inspections.planmap.PlanMapActivityKt
import com.jalnolin.application.tourchekin.v2.add.CheckInAddPresenter
import com.jalnolin.application.tourchekin.v2.add.CheckInUtil
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListActivity
import com.jalnolin.common.app.BaseActivity
import com.jalnolin.common.model.InspectionPlanVo
import com.jalnolin.common.model.PlanStationVoMore
import com.jalnolin.common.model.ScheduleCheck
import com.jalnolin.common.model.SysUser
import com.jalnolin.common.utils.CoordTransform
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.widget.CustomAvatarImageView
import com.jalnolin.schedule.temporary.ScheduleCheckInFrameLayout
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment

import java.util.ArrayList
import java.util.Calendar


import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.Observable
import rx.Subscription

/**
 * Views are bound by ButterKnife in onViewCreated, so every lateinit view field is unset until
 * then and reading one earlier throws.
 */
class InspectionPlanByDayFragment : MvpLceFragment<LinearLayout, InspectionPlanVo, InspectionPlanByDayView, InspectionPlanByDayPresenter>(), InspectionPlanByDayView, BaseActivity.BackPressedCallback, RefreshChildFragment {


    @BindView(R.id.toolbar)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.tv_title)
    lateinit var mTvTitle: TextView

    @BindView(R.id.rl_bar)
    lateinit var mRlBar: RelativeLayout
    /**
     * Created in onViewCreated and null before that, which is why callers use ?. or check it
     * first.
     */
    var mAdapter: PlanByDayAdapter? = null

    @BindView(R.id.tv_error)
    lateinit var mTvError: TextView

    /**
     * Overlay added to mRootRl on first use in onClickWork and reused afterwards by toggling its
     * visibility; it can also be read or replaced through getCheckInLayout and setCheckInLayout.
     */
    private var checkInLayout: ScheduleCheckInFrameLayout? = null

    /**
     * Kept so onDestroy can unsubscribe a check-in submit that is still pending.
     */
    private var submitSubscription: Subscription? = null

    /**
     * True when the next check-in action is going on duty. The setter copies every change into the
     * adapter; while the adapter is still null the copy is skipped.
     */
    var isWillWorkOn = false
        set(value) {
            field = value
            mAdapter?.isWillWorkOn = value
        }

    /**
     * Selected date as stored by setTvDate. The month is 1-based, unlike Calendar.MONTH, so code
     * that builds a Calendar from these fields subtracts 1.
     */
    var mDay: Int = 0
    var mMonth: Int = 0
    var mYear: Int = 0

    /**
     * Set by showScheduleListView. It is true only when every schedule in the list has both
     * check_on and check_off at least 1, and it is also true for an empty list.
     */
    var mIsOff = false

    /**
     * Look mode is set when a team is shown; reloads then pass an empty user id instead of the
     * current user's id.
     */
    var mLook: Boolean = false

    @BindView(R.id.ib_on_work)
    lateinit var ibOnWork: TextView

    @BindView(R.id.ib_map)
    lateinit var ibMap: ImageButton

    @BindView(R.id.fb_inspection)
    lateinit var fbInspection: TextView

    @BindView(R.id.iv_user)
    lateinit var ivUser: CustomAvatarImageView
    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.iv_left)
    lateinit var ivLeft: ImageButton

    @BindView(R.id.tv_date)
    lateinit var tvDate: TextView

    @BindView(R.id.iv_right)
    lateinit var ivRight: ImageButton

    @BindView(R.id.ib_plan)
    lateinit var ibPlan: ImageButton

    @BindView(R.id.tv_team_user)
    lateinit var tvTeamUser: TextView

    @BindView(R.id.tv_proc_user_inspect)
    lateinit var tv_proc_user_inspect: TextView

    @BindView(R.id.root_rl)
    lateinit var mRootRl: FrameLayout


    @BindView(R.id.tv_station_number)
    lateinit var tvStationNumber: TextView

    @BindView(R.id.recycler_view)
    lateinit var recyleView: RecyclerView

    @BindView(R.id.solve_defect_record)
    lateinit var solveDefectRecord: PLanByDayPlan

    @BindView(R.id.other_record)
    lateinit var otherRecord: PLanByDayPlan
    @BindView(R.id.root_linear)
    lateinit var mRootLinear: LinearLayout


    override fun toastCanleSchedule() {
    }

    /**
     * Finishes the host activity directly and returns false to the BaseActivity callback.
     */
    override fun onBackPressed(): Boolean {
        activity.finish()
        return false
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to
        // container; a null inflater returns no view.
        return inflater?.inflate(R.layout.inspection_plan_by_day_fragment_kt, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.let {
            // Binding must happen before any view field below is touched.
            ButterKnife.bind(this@InspectionPlanByDayFragment, view)
        }
        var teamName = activity.intent.getStringExtra(InspectionPlanByDayActivity.TEAM_NAME)
        // The -1 defaults stand in for missing extras; only the team branch reads teamId and
        // planDate.
        var teamId = activity.intent.getIntExtra(InspectionPlanByDayActivity.TEAM_ID, -1)
        var planDate = activity.intent.getLongExtra(InspectionPlanByDayActivity.PLAN_DATE, -1)

        showLoading(true)
        errorView.visibility = View.GONE
        recyleView.layoutManager = LinearLayoutManager(recyleView.context, LinearLayoutManager.VERTICAL, false)
        mAdapter = PlanByDayAdapter(recyleView.context)

        recyleView.adapter = mAdapter;
        // A missing or empty team name means the user's own plan for today, with the
        // start-inspection button shown.
        if (teamName == null || teamName.length == 0) {
            fbInspection.visibility = View.VISIBLE
            var calendar = Calendar.getInstance()
            setTvDate(calendar)
            loadData(true)
        } else {
            // Team branch: the app bar is recoloured and resized, the date stepper bar and
            // inspection button are hidden, and a toolbar is shown whose back arrow finishes the
            // activity.
            val app_bar = view!!.findViewById<View>(R.id.app_bar)
            app_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_inpsect_user))
            var para = app_bar.layoutParams
            para.height = resources.getDimension(R.dimen.app_bar).toInt()
            app_bar.layoutParams = para
            mRlBar.visibility = View.GONE
            fbInspection.visibility = View.GONE
            mToolBar.visibility = View.VISIBLE
            mToolBar.setNavigationOnClickListener {
                activity.finish()
            }
            mTvTitle.setText(teamName)
            var calendar = Calendar.getInstance()
            // planDate is in seconds, so it is multiplied by 1000 for Calendar millis; for
            // example, 86400 becomes 86400000 ms. A missing extra (-1) becomes -1000 ms.
            calendar.timeInMillis = planDate * 1000
            setTvDate(calendar)
            // Forces the not-yet-on-duty state, which also makes clickFloatBar refuse to start an
            // inspection.
            isWillWorkOn = true

            mLook = true
            // Uses the year, month and day that setTvDate just stored, so setTvDate must run
            // first.
            presenter.loadDataByTeam(teamId, mYear, mMonth, mDay)
        }


    }

    override val look: Boolean
        get() = mLook

    /**
     * A null schedule leaves the button as it is. Otherwise the button state is set first, and
     * then the presenter is asked for the distance to this schedule.
     */
    override fun showScheduleCheckView(scheduleCheck: ScheduleCheck?) {

        if (scheduleCheck != null) {
            singleScheduleCheckIn(scheduleCheck)
            presenter.getDistanceobserver(scheduleCheck)
        }

    }

    /**
     * There are three states, taken from the timestamps. With no check_on (<= 0), the next action
     * is going on duty. When checked on but with no check_off, the next action is going off duty.
     * When both are set, the button shows already checked in and is disabled. For example,
     * check_on=5 and check_off=0 picks the second case.
     */
    private fun singleScheduleCheckIn(mScheduleCheck: ScheduleCheck) {
        if (mScheduleCheck.check_on <= 0) {
            isWillWorkOn = true
            ibOnWork.setText(R.string.schedule_check_on)


        } else if (mScheduleCheck.check_off <= 0) {
            isWillWorkOn = false
            ibOnWork.setText(R.string.schedule_check_off)
        } else if (mScheduleCheck.check_on > 0 && mScheduleCheck.check_off > 0) {
            isWillWorkOn = true
            ibOnWork.setText(R.string.already_check_in)
            ibOnWork.isEnabled = false
        }
    }


    /**
     * Stores the distance from the converted current location on the schedule. Only before
     * check-on does it recolour the button: the separation colour when farther than
     * CheckInAddPresenter.RADIUS, white when within it.
     */
    override fun setCheckDistance(scheduleCheck: ScheduleCheck, bdLocation: BDLocation?) {
        scheduleCheck.setDistance(CoordTransform.toLatLng(bdLocation))
        if (scheduleCheck.check_on <= 0) {
            if (scheduleCheck.getDistance() > CheckInAddPresenter.RADIUS) {
                ibOnWork.setTextColor(ContextCompat.getColor(context, R.color.separation))
            } else {
                ibOnWork.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

        }
    }

    private fun setTvDate(calendar: Calendar) {
        mYear = calendar.get(Calendar.YEAR)
        // The +1 turns Calendar's 0-based month into a 1-based one; Calendar.MONTH 0 is stored as
        // 1.
        mMonth = calendar.get(Calendar.MONTH) + 1
        mDay = calendar.get(Calendar.DAY_OF_MONTH)
        tvDate.setText(getString(R.string.month_and_day, mMonth, mDay))
    }


    /**
     * Scans every schedule. Any schedule checked on but not off (check_off < 1) makes the next
     * action going off duty, and any schedule missing either timestamp clears mIsOff. An empty
     * list leaves both flags true.
     */
    override fun showScheduleListView(scheduleChecks: List<ScheduleCheck>) {
        ibOnWork.setText(R.string.tourcheckin_schedule_check)
        var isWorkOn = true
        var isOFF = true
        for (mScheduleCheck in scheduleChecks) {
            if (mScheduleCheck.check_on > 0 && mScheduleCheck.check_off < 1) {
                isWorkOn = false
            }
            if (mScheduleCheck.check_on < 1 || mScheduleCheck.check_off < 1) {
                isOFF = false
            }
        }
        mIsOff = isOFF
        isWillWorkOn = isWorkOn
    }

    override fun showChecInState(mCheckInState: Int) {
        // State 1 means the next action is going on duty; any other value means going off duty.
        isWillWorkOn = mCheckInState == 1
        setIsWorkOn(isWillWorkOn)
    }

    /**
     * Also sets the adapter's edit flag to the same value and chooses the button text from it.
     */
    fun setIsWorkOn(mWorkOn: Boolean) {
        isWillWorkOn = mWorkOn
        mAdapter?.isEdit = mWorkOn
        if (mWorkOn) {
            ibOnWork.setText(R.string.work_on_checin)
        } else {
            ibOnWork.setText(R.string.work_off_checin)
        }

    }

    @OnClick(R.id.ib_map)
    fun clickIbMap() {
        // The map screen gets a new ArrayList holding the adapter's current stations, not the
        // adapter's own list.
        if (mAdapter != null) {
            var arrList = ArrayList<PlanStationVoMore>()
            arrList.addAll(mAdapter!!.mData)
            startActivity(PlanMapActivityKt.getSkipIntent(context, arrList, true));
        }
    }

    @OnClick(R.id.iv_back)
    fun clickBack() {
        onBackPressed()
    }

    /**
     * Three paths, chosen by presenter state. A single schedule (mScheduleCheckOnce) goes to
     * presenter.checkOn. A schedule list opens the ScheduleCheckInFrameLayout overlay. Otherwise a
     * plain check-in is submitted.
     */
    @OnClick(R.id.ib_on_work)
    fun onClickWork() {

        if (activity != null) {
            if (presenter.mScheduleCheckOnce != null) {
                var mScheduleCheck = presenter.mScheduleCheckOnce
                if (mScheduleCheck != null) {
                    // When both timestamps are above 1, only a toast is shown and nothing is
                    // submitted.
                    if (mScheduleCheck.check_on > 1 && mScheduleCheck.check_off > 1) {
                        Toast.makeText(context, activity.getString(R.string.already_check_in), Toast.LENGTH_SHORT).show()
                    } else {
                        presenter.checkOn(activity.supportFragmentManager, context, isWillWorkOn, mScheduleCheck)

                    }
                }

            } else if (presenter.mScheduleChecks != null) {

                // An existing overlay is made visible again instead of adding a second one.
                if (checkInLayout != null) {
                    checkInLayout?.visibility = View.VISIBLE
                } else {
                    var mScheduleCheckInFrameLayout = ScheduleCheckInFrameLayout(context)
                    var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    // Offsets the full-size overlay from the top by the status_height dimension.
                    params.topMargin = mScheduleCheckInFrameLayout.resources.getDimension(R.dimen.status_height).toInt()
                    mScheduleCheckInFrameLayout.layoutParams = params
                    mScheduleCheckInFrameLayout.fragmentManager = activity.supportFragmentManager
                    mScheduleCheckInFrameLayout.inspectionByDay = this;
                    mRootRl.addView(mScheduleCheckInFrameLayout)
                    checkInLayout = mScheduleCheckInFrameLayout
                }
            } else {
                // The result is observed on the main thread so onNext can touch views; the
                // subscription is stored for onDestroy.
                submitSubscription = presenter.onSubmitClick(isWillWorkOn, activity)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SimpleSubscriber<Boolean>(activity.javaClass) {
                            override fun onNext(t: Boolean) {
                                // The button is re-enabled in both onNext and onError, whatever
                                // the outcome.
                                ibOnWork.isEnabled = true
                                if (t) {
                                    Toast.makeText(context, R.string.location_uploaded, Toast.LENGTH_LONG).show()
                                    setIsWorkOn(!isWillWorkOn)
                                    (activity as InspectionsPlanManager).refreshChild()
                                    // The dialog type is read after the flip above. If the user
                                    // was going on duty, isWillWorkOn is now false and 2 is
                                    // passed; otherwise 1 is passed.
                                    CheckInUtil.showCheckInDialog(activity, presenter.checkStr, false, Calendar.getInstance().timeInMillis, false, if (!isWillWorkOn) 2 else 1, false)
                                } else {
                                    Toast.makeText(context, R.string.checin_failed, Toast.LENGTH_LONG).show()
                                }
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                ibOnWork.isEnabled = true
                            }
                        })

            }


        }
    }


    override fun setEnableScheduleCheck(scheduleCheck: ScheduleCheck) {
        // Applies the updated schedule to the button, then asks the host to refresh its children.
        singleScheduleCheckIn(scheduleCheck)
        (activity as InspectionsPlanManager).refreshChild()
    }

    fun getCheckInLayout(): ScheduleCheckInFrameLayout? {
        return checkInLayout
    }

    fun setCheckInLayout(mCheckInLayout: ScheduleCheckInFrameLayout?) {
        checkInLayout = mCheckInLayout
    }

    @OnClick(R.id.solve_defect_record)
    fun clickDefectRecord() {
        // There is nothing to open when the presenter holds no defect work orders; otherwise the
        // list screen gets the presenter's string of work order ids.
        if (presenter.mDefectWorkOrderList.isEmpty()) {
            return
        }
        startActivity(WorkOrderScreenListActivity.getSkipIntentByWorkOrderIDs(context,
                getString(R.string.solve_defect_record), presenter.defectWorkOrderStr))

    }

    @OnClick(R.id.other_record)
    fun clickOtherRecord() {
        // Same guard as clickDefectRecord, but for the other work orders.
        if (presenter.mOtherWorkOrderList.isEmpty()) {
            return
        }
        startActivity(WorkOrderScreenListActivity.getSkipIntentByWorkOrderIDs(context,
                getString(R.string.other_record), presenter.otherWorkOrderStr))
    }


    override fun refrshFragment() {
        // Reloads the date currently shown. Look mode passes an empty user id; otherwise it passes
        // the signed-in user's id.
        presenter.loadDataByData(mYear, mMonth, mDay, if (mLook) "" else presenter.mSysUser.id.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending check-in callback and tells the presenter to stop the inspection.
        submitSubscription?.unsubscribe()
        presenter.stopInspection()
    }

    @OnClick(R.id.iv_left)
    fun clickIvLeft() {
        var mTempDay = mDay
        var mCalendart: Calendar = Calendar.getInstance()
        // Steps back one day by setting the shown date at 00:00:00 and subtracting one second,
        // which lands late on the previous day. Calendar rolls the month and year over, so day 1
        // of month 3 becomes the last day of month 2.
        mCalendart.set(mYear, mMonth - 1, mDay, 0, 0, 0)
        mCalendart.timeInMillis = mCalendart.timeInMillis - 1000
        setTvDate(mCalendart)

        presenter.loadDataByData(mYear, mMonth, mDay, if (mLook) "" else presenter.mSysUser.id.toString())
    }

    @OnClick(R.id.iv_right)
    fun clickIvRight() {
        var mCalendart: Calendar = Calendar.getInstance()
        // Steps forward one day by taking 23:59:59 of the shown day and adding one second, which
        // lands on the next day. Day 31 of month 12 moves to day 1 of month 1 of the next year.
        mCalendart.set(mYear, mMonth - 1, mDay, 23, 59, 59)
        mCalendart.timeInMillis = mCalendart.timeInMillis + 1000
        setTvDate(mCalendart)
        presenter.loadDataByData(mYear, mMonth, mDay, if (mLook) "" else presenter.mSysUser.id.toString())
    }

    @OnClick(R.id.fb_inspection)
    fun clickFloatBar() {
        // An inspection can start only after going on duty; while the next action is still going
        // on duty, a toast asks the user to check on first.
        if (isWillWorkOn) {
            Toast.makeText(context, getString(R.string.please_first_work_on), Toast.LENGTH_SHORT).show()
            return
        }
        if (mAdapter != null) {
            presenter.getNearlyStation(mAdapter!!.mData, activity, context);
        }

    }

    override fun getErrorMessage(e: Throwable?, pullToRefresh: Boolean): String {
        // Returns an empty string when there is no throwable or no message.
        return e?.localizedMessage ?: ""
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }


    /**
     * Fills the header synchronously, then picks the selected day's stations on an io thread and
     * hands them to the adapter on the main thread. Null data changes nothing.
     */
    override fun setData(data: InspectionPlanVo?) {
        if (data != null) {

            var userNameStr: String = ""
            if (data.procUsername != null) {
                // procUsername is comma-separated. The current user's own name is skipped, and
                // each other name is appended with a leading comma that is cut off below. For
                // example, "A,Me,B" with the user Me gives ",A,B" and then "A,B".
                var mUserNameArr = data.procUsername!!.split(",".toRegex())
                if (mUserNameArr != null && mUserNameArr.size > 0) {
                    for (name in mUserNameArr) {
                        if (name == presenter.mSysUser.name) {
                            continue
                        } else {
                            userNameStr += "," + name
                        }
                    }
                }
            }
            // When only the current user was listed, the team labels keep their previous text.
            if (userNameStr.length > 0) {
                userNameStr = userNameStr.substring(1)
                tvTeamUser.setText(getString(R.string.inspection_same_team, userNameStr))
                tv_proc_user_inspect.setText(userNameStr)
            }
            var number: Int = 0
            if (data.plans != null && !data.plans!!.isEmpty()) {
                // The count comes from the first plan's stations only, and is 0 when that plan's
                // stations are null.
                number = if (data.plans!!.get(0).stations !=null) data.plans!!.get(0).stations!!.size else 0
            }
            var tvStationText = getString(R.string.inspection_station_number, number)
            // The text between the first "(" and ")" of the formatted string is coloured and made
            // bold. No span is set when either bracket is missing or "(" sits at index 0.
            var tvintIndexStart = tvStationText.indexOf("(")
            var tvintIndexEnd = tvStationText.indexOf(")")
            var info = SpannableString(tvStationText)
            if (tvintIndexStart > 0 && tvintIndexEnd > 0) {
                info.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_inpsect_user)), tvintIndexStart + 1, tvintIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                info.setSpan(StyleSpan(Typeface.BOLD), tvintIndexStart + 1, tvintIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvStationNumber.text = info;

            Observable.just(data).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map<List<PlanStationVoMore>> {
                        // stations of the plan that falls on the selected day
                        if (it.plans != null) {
                            // Plans are matched to the selected date by day of month alone,
                            // comparing procDate (in seconds) with mDay. The first match wins, and
                            // no match yields an empty list.
                            for (item in it.plans!!) {
                                val mCalendart: Calendar = Calendar.getInstance()
                                mCalendart.timeInMillis = item.procDate * 1000;
                                val itemDay = mCalendart.get(Calendar.DAY_OF_MONTH)
                                if (itemDay == mDay) {
                                    return@map item.stations
                                }
                            }
                        }
                        return@map ArrayList<PlanStationVoMore>()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        if (it != null) {
                            // The adapter always receives a fresh mutable copy. An empty day also
                            // shows the error label through showError.
                            mAdapter?.mData = it.toMutableList()
                            if (it.isEmpty()) {
                                showError(Exception("无"), false)
                            }
                        }
                    }, {

                    })


        }
    }

    /**
     * Shows the message both in the fragment's own label and in the LCE error view, and hides the
     * loading view. The base implementation is not called, so the content view's visibility is
     * left unchanged.
     */
    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
        mTvError.setText(e?.localizedMessage)
        mTvError.visibility = View.VISIBLE;
        errorView.text = e?.localizedMessage
        loadingView.visibility = View.GONE
    }

    override fun setWorkOrderNumber(defectSize: Int, otherSize: Int) {
        solveDefectRecord.setNumber(defectSize.toString())
        otherRecord.setNumber(otherSize.toString())
    }

    override fun showContent() {
        super.showContent()
        // Hides the extra error label that showError made visible.
        mTvError.visibility = View.GONE
    }

    override fun setDistance(bdLocation: BDLocation?) {
        if (mAdapter != null) {
            // Gives the adapter the converted current position.
            mAdapter!!.latNow = CoordTransform.toLatLng(bdLocation)
        }
    }

    /**
     * The presenter comes from the host's component: InspectionPlanByDayActivity, which throws
     * when its component is null, or InspectionsPlanManager. Any other host throws.
     */
    override fun createPresenter(): InspectionPlanByDayPresenter {
        if (activity is InspectionPlanByDayActivity) {
            return (activity as InspectionPlanByDayActivity).component?.inspectionPlanByDayPresenter()
                    ?: throw Exception(" InspectionPlanByDayFragment-createPresenter ")
        } else if (activity is InspectionsPlanManager) {
            return (activity as InspectionsPlanManager).getComponent().inspectionPlanByDayPresenter()
        } else {
            throw Exception(" InspectionPlanByDayFragment-createPresenter ")
        }

    }


    override fun setUserView(mSysUser: SysUser) {
        tvName.text = mSysUser.name
        // Loads the avatar at 50 by 50 through the presenter's image service.
        presenter.mQiniuService.loadImage(mSysUser.imgurl, ivUser, 50, 50)
    }

    fun notifyWorkOn(mScheduleCheck: List<ScheduleCheck>) {
        // Applies the schedule list to the flags, then asks the host to refresh its children.
        showScheduleListView(mScheduleCheck)
        (activity as InspectionsPlanManager).refreshChild()
    }


}
