/*
 * Handles the answer from the call confirmation dialog. On a true answer it builds a direct-call
 * intent for the chosen user's phone and asks for CALL_PHONE. It starts the call only once that
 * permission is granted. It reaches the context through the dialog subscriber and list listener
 * that created it.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Intent
import android.net.Uri
import com.jalnolin.common.model.UserPhoneDialog
import com.jalnolin.common.utils.SimpleSubscriber
import com.tbruyelle.rxpermissions.RxPermissions
import org.apache.log4j.Logger

internal class CallConfirmSubscriber(private val outer:WorkInfoDialogSubscriber, private val procUser: UserPhoneDialog, logger: Logger?) : SimpleSubscriber<Boolean>(logger) {


    override fun onNext(aBoolean: Boolean?) {
        // A false or null answer ends here and nothing is dialled.
        if (aBoolean == true) {
            // 直接拨打电话
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + procUser!!.phone))
            // ACTION_CALL dials straight away instead of opening the dialer, which needs the
            // CALL_PHONE permission, so it is asked for first.
            val context = outer.outer.list.adapter.mContent
            RxPermissions.getInstance(context).request("android.permission.CALL_PHONE").subscribe(object : SimpleSubscriber<Boolean>(mLogger) {
                override fun onNext(granted: Boolean?) {
                    if (granted == true) context.startActivity(intent)
                }
            })
        }
    }
}
