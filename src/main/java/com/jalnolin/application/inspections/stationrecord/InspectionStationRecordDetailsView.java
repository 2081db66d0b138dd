/*
 * Declares the view contract for station record details: Mosby's load, content and error callbacks
 * for InspectionStationRecordDetails, plus hooks for sharing, edit rights, image keys, snackbars,
 * customer notification and a delete prompt.
 */
package com.jalnolin.application.inspections.stationrecord;

import com.jalnolin.common.model.InspectionStationRecordDetails;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface InspectionStationRecordDetailsView extends MvpLceView<InspectionStationRecordDetails> {

    void setShare(Boolean share);

    void addImageKey(String imageKey);

    void showSnackbar(int id);

    void notifyCustomer(List<InfoList> upload);

    void showDeleteDialogDialog();

    void setCanEdit(Boolean canEdit);
}
