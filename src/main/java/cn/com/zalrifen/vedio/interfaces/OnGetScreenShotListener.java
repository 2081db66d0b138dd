/*
 * Single no-argument callback, getScreenShot, for a screenshot trigger.
 */
package cn.com.zalrifen.vedio.interfaces;

/**
 *  开启自动截屏的监听器
 *
 */
public interface OnGetScreenShotListener {
    void getScreenShot();
}
