/*
 * Mosby LCE fragment for the plan calendar list, whose loadData and setData bodies are empty.
 */
package com.jalnolin.application.inspections.plancalendar

import android.view.View
import com.jalnolin.common.model.PlanVoMore
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment

class PlanCalendarFragmentKt :MvpLceFragment<View,List<PlanVoMore>,PlanCalendarViewKt, PlanCalendarPresenterKt>(),PlanCalendarViewKt {
    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun setData(data: List<PlanVoMore>?) {
    }

    /**
     * Shows the exception's localized message, or an empty string when the exception or its
     * message is null.
     */
    override fun getErrorMessage(e: Throwable?, pullToRefresh: Boolean): String = e?.localizedMessage ?: ""
    override fun createPresenter(): PlanCalendarPresenterKt {
        TODO("not implemented")
    }
}
