/*
 * Callback receiving a video's width and height as two ints.
 */
package cn.com.zalrifen.vedio.interfaces;

/**
 *  获取真实视屏长宽的回调
 *
 */
public interface OnGetRealVideoWHListener {

    void getVideoWidthAndHeight(int width, int height);
}
