/*
 * Turns the Boolean result of saving a record's edits into updates on the fragment. A true result
 * clears the adapter's changed flag, rebuilds its tag view and resets the sort view. Every result
 * shows a toast and a dialog message, and a second toast follows when no network is detected.
 * onError runs the base handler and then enables the save button again and closes the dialog with
 * the failure text.
 */
package com.jalnolin.application.inspections.stationrecord

import android.widget.Toast
import com.jalnolin.application.R
import com.jalnolin.common.utils.SimpleSubscriber
import com.jalnolin.common.widget.LoadingDialogView
import com.videogo.util.ConnectionDetector

/**
 * Subscriber for the save-order call. Both the result and error paths re-enable the save button
 * and close the loading dialog.
 */
class RecordSaveSubscriber(private val fragment: InspectionRecordDetailsFragmentKt,
                                                      private val loadView: LoadingDialogView,
                                                      clazz: Class<*>) : SimpleSubscriber<Boolean>(clazz) {
    override fun onNext(aBoolean: Boolean?) {
        // A null or false result counts as failure. The adapter and sort view then keep their
        // changed state, so the edits can be saved again.
        if (aBoolean == true) {
            if (fragment.recordAdapter != null) {
                fragment.recordAdapter?.apply {
                    hasChanged = false
                    initTagView()
                }
            }
            val sortv = fragment.sortView
            if (sortv != null) {
                fragment.sortView?.resetMode()
            }
        }
        // Re-enabled on every outcome, as in onError, so a failed save can be retried.
        fragment.order_save.isEnabled = true
        // The toast and the dialog use the same condition, so a null result shows the failure text
        // in both.
        Toast.makeText(fragment.context, if (aBoolean == true) R.string.save_success else R.string.save_fail, Toast.LENGTH_SHORT).show()
        loadView.dismissMsg(if (aBoolean == true) R.string.save_success else R.string.save_fail)

        /**检查网络*/
        if (!ConnectionDetector.isNetworkAvailable(fragment.context)) {
            // This warning appears after the save toast whenever no network is detected, even
            // after a successful save.
            Toast.makeText(fragment.context,  fragment.context.getString(R.string.net_is_abnormal), Toast.LENGTH_SHORT).show()
        }
    }
    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.order_save.isEnabled = true
        loadView.dismissMsg(R.string.save_fail)
    }
}
