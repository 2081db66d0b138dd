/*
 * Contract the presenter uses to show either the permission-dependent content or an error.
 */
package com.jalnolin.application.inspections.manager

import com.hannesdorfmann.mosby.mvp.MvpView

interface InspectionManagerViewKt : MvpView {
    fun showContent(canExeInspection:Boolean)
    fun showError(localizedMessage: String?)
}
