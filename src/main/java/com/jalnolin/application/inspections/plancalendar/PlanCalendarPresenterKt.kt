/*
 * Injectable plan calendar presenter that adds nothing beyond MvpBasePresenter's attach and detach
 * handling of the view.
 */
package com.jalnolin.application.inspections.plancalendar

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import javax.inject.Inject

class PlanCalendarPresenterKt @Inject constructor() :MvpBasePresenter<PlanCalendarViewKt>(), MvpPresenter<PlanCalendarViewKt>{

}
