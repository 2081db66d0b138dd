/*
 * Loads the month reports for one company and delivers them grouped to the view. load first
 * resolves the user's current company id, then prefers the view's company. It fetches and groups
 * the list on the io scheduler, then switches to the main thread to show content or an error.
 */
package com.jalnolin.application.statisticsreport.monthreports

import com.jalnolin.common.data.report.MonthReportRepository
import com.jalnolin.common.model.MonthReportGroup
import com.jalnolin.common.user.UserCompanyManager
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpPresenter

import javax.inject.Inject

import org.apache.log4j.Logger

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class MonthReportsPresenter @Inject
constructor(private val mMonthReportRepository: MonthReportRepository,
            private val mUserCompanyManager: UserCompanyManager)
    : MvpBasePresenter<MonthReportsView>(), MvpPresenter<MonthReportsView> {

    val mLogger = Logger.getLogger(javaClass)

    // fresh is only forwarded to showError as its pull-to-refresh flag. Success always shows
    // content the same way.
    fun load(fresh: Boolean) {
        if (view == null || isViewAttached) {
            mUserCompanyManager.currentCompanyId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap { companyId ->
                        // the view's company wins unless it is unset (< 1)
                        val company = view?.getCompany() ?: companyId
                        // Example: the view returns -1 and the current company is 42, so 42 is
                        // requested. If the view returns 7, 7 is requested. With no view, 42 is
                        // requested.
                        mMonthReportRepository.monthReportListOfCompany(if (company < 1) companyId else company, -1, -1)
                    }
                    .map { data -> MonthReportGroup.group(data) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1 { data ->
                        run {
                            view?.let {
                                // Checked again on the main thread, because the view may have
                                // detached while the request ran.
                                if (isViewAttached) {
                                    it.setData(data)
                                    it.showContent()
                                }
                            }
                        }
                    }, Action1 { throwable ->
                        mLogger.debug(throwable.localizedMessage)
                        view?.let {
                            if (isViewAttached) {
                                it.showError(throwable, fresh)
                            }
                        }
                    })
        }
    }

    companion object {
    }
}
