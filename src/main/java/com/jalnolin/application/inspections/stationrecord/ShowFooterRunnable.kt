/*
 * Makes the footer of the listener's fragment visible again when run, except while the record
 * adapter is in LOOK_FINISH mode; it never hides the footer itself.
 */
package com.jalnolin.application.inspections.stationrecord

import android.view.View

class ShowFooterRunnable(private val listener: FooterKeyboardLayoutListener) : Runnable {
    override fun run() {
        // The footer is shown unless an adapter exists and is in LOOK_FINISH mode.
        if (listener.fragment.recordAdapter == null
                || listener.fragment.recordAdapter?.editStatus != InspectionRecordDetailsAdapter.EditStatus.LOOK_FINISH.value) {
            listener.fragment.footer_layout.visibility = View.VISIBLE
        }
    }
}
