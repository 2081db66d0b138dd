/*
 * Loads one month of inspection-station record totals for the current user and shows them in an
 * LCE view. loadData takes the current year and month and passes them to loadDataByDate.
 * loadDataByDate turns that month into begin and end epoch seconds and gets the current company
 * id. It then queries the repository on the io scheduler, wraps the result as groups and delivers
 * it on the main thread. Each callback first checks isNotAttach, so a detached view is never
 * updated.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord

import com.jalnolin.common.dagger.qualifiers.UserId
import com.jalnolin.common.data.inspection.InspectionRepository
import com.jalnolin.common.model.StatisticInspectionRecordGroup
import com.jalnolin.common.user.UserCompanyManager
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.renbetro.android.client.common.DateUtil
import org.apache.log4j.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

class InspectionRecordPresenter @Inject
constructor(@param:UserId
            val mUserId: Long,
            val mInspectionRepository: InspectionRepository,
            val mUserCompanyManager: UserCompanyManager) : MvpBasePresenter<InspectionRecordView>(), MvpPresenter<InspectionRecordView> {

    private companion object

    val mLogger: Logger = Logger.getLogger(javaClass)
    fun loadData(pullToRefresh: Boolean) {
        if (isNotAttach) return
        val now = Calendar.getInstance()
        val mYear = now.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to get the 1–12 month that loadDataByDate
        // expects.
        val mMonth = now.get(Calendar.MONTH) + 1

        loadDataByDate(mYear, mMonth)
    }

    fun loadDataByDate(mYear: Int, mMonth: Int) {
        var mBeginDate = 0L
        var mEndDate = 0L
        val now = Calendar.getInstance()
        // The month is shifted back to zero-based. set leaves milliseconds untouched, but dividing
        // by 1000 drops them, so the bound is a whole second at midnight on day 1.
        now.set(mYear, mMonth - 1, 1, 0, 0, 0)
        mBeginDate = now.timeInMillis / 1000
        val mDay = DateUtil.getMonthDays(mYear, mMonth)
        // The end bound is the last second of the month's last day. For a 30-day month,
        // DateUtil.getMonthDays gives 30 and the bound is day 30 at 23:59:59.
        now.set(mYear, mMonth - 1, mDay, 23, 59, 59)
        mEndDate = now.timeInMillis / 1000
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap { aLong ->
                    // the customer chosen in the view takes precedence over the current company
                    val customer = view?.cusmtoerId ?: aLong
                    // A missing view, or a cusmtoerId of zero or less, falls back to the current
                    // company id.
                    mInspectionRepository.inspectionStationRecordTotalList("1,2", if (customer <= 0) aLong else customer,
                            -1L, mUserId, -1L, -1L, -1L, -1L, mBeginDate, mEndDate)
                }
                .flatMap { o ->
                    Observable.just(StatisticInspectionRecordGroup.Group(o))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    if (isNotAttach) return@subscribe
                    if (data == null) {
                        view?.showError(Exception("查询错误"), false)
                    } else {
                        view?.setData(data!!)
                        view?.showContent()
                    }
                },
                        { throwable ->
                            mLogger.debug(throwable)
                            if (!isNotAttach) view?.showError(throwable, false)
                        }
                )

    }

    // True when there is no view or Mosby reports it detached; the callbacks use it to skip
    // updates.
    val isNotAttach: Boolean
        get() = view == null || !isViewAttached
}
