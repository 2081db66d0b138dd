/*
 * Callbacks the presenter uses to report results: messages, loaded team data, and finishing with a
 * result code.
 */
package com.jalnolin.application.company.addTeam;

import android.support.annotation.StringRes;

import com.jalnolin.common.model.Team;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AddTeamView extends MvpView {
    void showMessage(String message);

    void showSnackbar(@StringRes int resId);

    /**
     * flag is one of AddTeamFragment's MESSAGE_FALG codes; teamName is used only for the edit
     * result.
     */
    void setIntent(int flag, String teamName);

    void showTeamInfo(Team team);
}
