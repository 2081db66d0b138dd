package com.jalnolin.application.inspections.stationrecord

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * The presenters of the inspection screens read these inside their own code: the view is not usable
 * when it is gone or detached, and an error message is shown only on a usable view
 * (the same rules as InspectionRecordDetailsPresenterKt.isNotUseVisible / showError).
 */
val <M> MvpBasePresenter<out MvpLceView<M>>.isNotUseVisible: Boolean
    get() = InspectionRecordDetailsPresenterKt.isNotUseVisible(this)

/**
 * Uses the same code as the Java presenters, so the message appears only on a usable view.
 */
fun <M> MvpBasePresenter<out MvpLceView<M>>.showError(string: String?) {
    InspectionRecordDetailsPresenterKt.showError(this, string)
}
