/*
 * Callback receiving the file name of a finished screenshot.
 */
package cn.com.zalrifen.vedio.interfaces;

/**
 *  截屏完成后回到该接口，传递图片路径
 *
 */
public interface CompleteScreenShotListener {
    void hadScreenShot(String fileName);
}
