/*
 * The view contract for the add-trouble screen. It is a loading/content/error view over a
 * Container, with calls for snackbars, uploaded image keys and device lists.
 */
package com.jalnolin.application.trouble.add;

import com.jalnolin.application.defect.DefectCommBean;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface AddTroubleView extends MvpLceView<Container> {

    void showSnackbar(int resId);
    /**
     * Called by the presenter with the key returned when a cropped image finishes uploading, and
     * only while the view is attached.
     */
    void addImageKey(String pictureKey);
    void setDevList(List<DefectCommBean> pairs);
}
