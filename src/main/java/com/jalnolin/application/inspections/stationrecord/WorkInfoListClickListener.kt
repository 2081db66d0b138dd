/*
 * Starts the call flow: a click opens a dialog listing the adapter's procUserInfo entries. The
 * chosen entry goes to WorkInfoDialogSubscriber, which keeps this listener to reach the adapter.
 */
package com.jalnolin.application.inspections.stationrecord

import android.view.View
import com.jalnolin.application.R
import com.jalnolin.common.utils.Rx

internal class WorkInfoListClickListener(val list:InspectionRecordDetailsAdapter.WorkInfoList) : View.OnClickListener {
    override fun onClick(it: View) {
        Rx.listDialog(list.adapter.mContent, list.adapter.mContent.getString(R.string.phone_list), list.adapter.procUserInfo)
                .subscribe(WorkInfoDialogSubscriber(this, list.javaClass))
    }
}
