/*
 * Screen callbacks for check-in: uploaded image keys, save and SMS outcomes, snackbar messages,
 * and intents launched for a result.
 */
package com.jalnolin.application.tourchekin.v2.add.detail;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface TourCheckInDetailView extends MvpView {
    void addImageKey(String key);

    void setSucc(boolean bool, Boolean sms);

    void setSuccHalfSmsFaild(Boolean bool);

    void showSnackbar(int failToPickImageFromGallery);

    void setIntent(Intent intent, int requestCode);
}
