/*
 * Second step of the call flow. It takes the user picked from the phone list, shows a confirmation
 * with their name and phone, and passes the answer to CallConfirmSubscriber.
 */
package com.jalnolin.application.inspections.stationrecord

import com.jalnolin.common.model.DialogItem
import com.jalnolin.common.model.UserPhoneDialog
import com.jalnolin.common.utils.Rx
import com.jalnolin.common.utils.SimpleSubscriber
import java.util.Locale

internal class WorkInfoDialogSubscriber(val outer:WorkInfoListClickListener, logger: Class<*>?):SimpleSubscriber<DialogItem>(logger) {
    override fun onNext(baseDialogItem: DialogItem) {
        // The cast throws if the dialog yields an item that is not a UserPhoneDialog.
        val procUser = baseDialogItem as UserPhoneDialog
        Rx.confirmationDialog(outer.list.adapter.fragment.childFragmentManager, String.format(Locale.US, "%s : %s", procUser!!.name, procUser!!.phone), "取消", "直接拨打？")
                .subscribe(CallConfirmSubscriber(this, procUser, mLogger))
    }
}
