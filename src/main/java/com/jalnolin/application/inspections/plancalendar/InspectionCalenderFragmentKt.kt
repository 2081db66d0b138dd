/*
 * Shows a month calendar of inspection plans and, below it, a list of the selected day's plans.
 * onViewCreated binds views, reads the company, teams and date from the host activity's intent and
 * the position from the arguments, then asks the presenter to load. The presenter returns a map
 * that setData keeps and turns into calendar scheme markers. Date selection then reads plans back
 * out of that stored map.
 */
package com.jalnolin.application.inspections.plancalendar

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.jalnolin.application.R
import com.jalnolin.common.model.InspectCalender
import com.jalnolin.common.model.InspectCalenderChild
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment
import com.inspectcalender.Calendar
import com.inspectcalender.CalendarView

import java.util.HashMap

class InspectionCalenderFragmentKt: MvpLceFragment<View, Map<Int, InspectCalender>, InspectionCalenderViewKt, InspectionCalenderPresenterKt>(), InspectionCalenderViewKt, CalendarView.OnDateSelectedListener {

    @BindView(R.id.calendarView)
    lateinit var calendarView: CalendarView
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    var company: Long = 0
    var teams: String = ""
    var position: Int = 0
    var date: Long = 0
    var mData:HashMap<Int, InspectCalender> = HashMap<Int,InspectCalender>()
    lateinit var mAdapter: InspecionCalenderAdapter

    /**
     * A null map leaves both the stored data and the calendar unchanged.
     */
    override fun setData(data: Map<Int, InspectCalender>?) {
        if (data != null) {
            mData = data as HashMap<Int, InspectCalender>
            var list = arrayListOf<Calendar>()
            data.entries.forEach {
                val key:Int = it.key
                val date:InspectCalender = it.value
                val calendar = java.util.Calendar.getInstance();
                // dayTime is in seconds, so it is scaled to milliseconds. MONTH is zero-based,
                // hence the + 1.
                calendar.setTimeInMillis(date.dayTime * 1000L);
                val year = calendar.get(java.util.Calendar.YEAR)
                val month = calendar.get(java.util.Calendar.MONTH)+1
                val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
                // Total 5 and inspected 5 gives color 0xFFAACC44 with text "5" (the total). Total
                // 5 and inspected 3 gives white with text "2" (the remaining count), which the
                // card view draws in blue.
                var color = if(date.totalStationCount - date.inspectedStationCount == 0) 0xFFAACC44.toInt() else 0xFFFFFFFF.toInt()
                val text = if (date.totalStationCount - date.inspectedStationCount == 0) date.totalStationCount else date.totalStationCount - date.inspectedStationCount
                list.add(getSchemeCalendar(year,month,day,color,text.toString(),date.inspectedStationCount,date.totalStationCount))
            }
            calendarView?.setSchemeDate(list)

        }

    }


    override fun showError(errorMessage: String?) {
        if (errorMessage != null) {
            errorView.setText(errorMessage)
            errorView.bringToFront()
        }
    }

    override fun showContent(contentChanged: Boolean) {
        super.showContent()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The adapter must exist before onViewCreated attaches it to the list.
        mAdapter = InspecionCalenderAdapter(context)
        return inflater?.inflate(R.layout.fragment_inspection_calender, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view != null) {
            // Binding must come first, because the lateinit view fields below throw if they are
            // read before assignment.
            ButterKnife.bind(this, view)
        }
        calendarView.setOnDateSelectedListener(this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        company = activity.intent.getLongExtra(InspectionCalenderActivity.KEY_COMPANY, 0)
        teams = activity.intent.getStringExtra(InspectionCalenderActivity.KEY_TEAM_IDS)
        date = activity.intent.getLongExtra(InspectionCalenderActivity.KEY_INSPECTION_DATE, 0)
        position = arguments.getInt("position")
        // Loading starts only after company, teams, date and position are set, since the presenter
        // call reads all four.
        loadData(false)
    }

    override fun onDateSelected(calendar: Calendar?, isClick: Boolean) {
        // Plans are looked up by the selected day of month, so only map keys equal to a day number
        // ever match. A day with no entry gets an empty list.
        var list = mData?.get(calendar?.day)?.plans
        if (null != mAdapter) {
            if (list != null) {
                mAdapter?.mList = list as MutableList<InspectCalenderChild>
            } else {
                mAdapter?.mList = arrayListOf()
            }
        }
    }

    override fun createPresenter(): InspectionCalenderPresenterKt {
        // The presenter comes from the host activity's component. Any other host throws.
        if (activity is InspectionCalenderActivity) {
            return (activity as InspectionCalenderActivity).component.inspectionCalenderPresenter()
        } else {
            throw Exception("error in InspectionManagerFragmentKt-createPresenter ")
        }
    }

    override fun getErrorMessage(e: Throwable?, pullToRefresh: Boolean): String {
        // A throwable with no message yields an empty string.
        return e?.message ?: ""
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(company, teams, date, position)
    }

    /**
     * Builds the library Calendar that setData passes to setSchemeDate; month is expected
     * one-based here.
     */
    fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String,inspectedCount: Int, totalCount: Int): Calendar {
        var calendar = Calendar()
        calendar?.year = year
        calendar?.month = month
        calendar?.day = day
        calendar?.schemeColor = color
        calendar?.scheme = text;
        calendar?.inspectCount = inspectedCount
        calendar?.totalCount = totalCount
        return calendar
    }
}
