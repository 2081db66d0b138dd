/*
 * The presenter calls showEmptyTeam when a team load yields no teams.
 */
package com.jalnolin.application.workorder.redeploy;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface RedeployView extends MvpView{
    void showEmptyTeam();
    void onBackPressed();
}
