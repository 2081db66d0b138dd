/*
 * Mosby load-content-error view whose content is LoginInfo, extended with options-menu and
 * playback controls.
 */
package com.jalnolin.application.station.v2.video;

import cn.com.zalrifen.vedio.LoginInfo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface StationVideoView extends MvpLceView<LoginInfo> {

    void invalidateOptionMenu(boolean canAdd);

    void setReplay();

    void startPlay();

    void stopPlay();
}
