/*
 * Contract for an inspection station record details screen: a Mosby loading-content-error view
 * over InspectionStationRecordDetails, plus calls for images, scrolling, share and edit
 * permissions, snackbars and deletion.
 */
package com.jalnolin.application.inspections.stationrecord

import com.jalnolin.common.model.InspectionStationRecordDetails
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface InspectionRecordDetailsViewKt : MvpLceView<InspectionStationRecordDetails> {
    fun addImagePath(fileAbPath: String)
    fun addImageKey(key: String)
    fun scrollToPosition(index: Int)
    fun setShare(sharePermission: Boolean)
    fun setCanEdit(canEdit: Boolean)
    fun showSnackbar(toast_cannot_retrieve_cropped_image: Int)
    fun showDeleteDialogDialog()
    fun setQrPosition(index: Int)
    fun onVisibleChange(gone: Int, index: Int)
}
