/*
 * Callback receiving each new StramParser.PLAY_STATE, which StramParser.changeState delivers
 * through the layout.
 */
package cn.com.zalrifen.vedio.interfaces;

import cn.com.zalrifen.vedio.StramParser;

public interface OnPlayStateChangeListener {

    /**     获取当前的播放状态
     * @param state 播放状态
     */
    void getCurPlayState(StramParser.PLAY_STATE state);
}
