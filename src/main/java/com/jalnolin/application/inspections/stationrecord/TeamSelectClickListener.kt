/*
 * Lets the user pick an execution team for the loaded record. With no teams it shows a toast;
 * otherwise it opens a list dialog of them. A pick that differs from the current team is written
 * to the adapter's details and shown in the holder. The chosen executor is then cleared.
 */
package com.jalnolin.application.inspections.stationrecord

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast
import com.jalnolin.application.R
import com.jalnolin.common.model.DialogItem
import com.jalnolin.common.utils.Rx
import com.jalnolin.common.utils.SimpleSubscriber

internal class TeamSelectClickListener(private val holder: RecyclerView.ViewHolder, private val adapter: InspectionRecordDetailsAdapter) : View.OnClickListener {

    override fun onClick(it: View) {
        // An empty team list returns early so an empty dialog is never shown.
        if (adapter.teamListBean.size == 0) {
            Toast.makeText(adapter.mContent, adapter.mContent.getString(R.string.no_team), Toast.LENGTH_SHORT).show()
            return
        }
        Rx.listDialog(adapter.mContent, adapter.mContent.getString(R.string.team_list), adapter.teamListBean)
                .subscribe(object : SimpleSubscriber<DialogItem>(holder!!.javaClass) {
                    override fun onNext(baseDialogItem: DialogItem?) {
                        if (baseDialogItem == null) return
                        // Nothing changes when no details are loaded or when the same team is
                        // picked again; the !! throws if proc_team is null.
                        if (adapter.details == null
                                || baseDialogItem.id == adapter.details?.proc_team!!.toLong()) {
                            return
                        }
                        adapter.details?.proc_team = baseDialogItem.id.toInt()
                        adapter.details?.proc_teamname = baseDialogItem.name
                        (holder as InspectionRecordDetailsAdapter.HolderStationInfoList).tvExecuteTeam.text = adapter.details?.proc_teamname
                        //组织改变了，清除所选人员信息
                        adapter.details?.proc_user = ""
                        adapter.details?.proc_username = ""
                        // The earlier cast to HolderStationInfoList smart-casts holder, so
                        // tvExecuteUser is reachable here without casting again.
                        holder.tvExecuteUser.text = adapter.details?.proc_username

                    }
                })
    }
}
