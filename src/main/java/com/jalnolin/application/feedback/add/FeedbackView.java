/*
 * Callback contract a feedback presenter drives on its screen, including a FragmentManager
 * accessor, built on Mosby's MvpView.
 */
package com.jalnolin.application.feedback.add;

import android.support.v4.app.FragmentManager;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface FeedbackView extends MvpView {

    void updataMenu();
    void showSnackbar(int msg);

    void createSucc(Boolean aBoolean);

    void addImageKey(String key);

    FragmentManager getFragmanger();
}
