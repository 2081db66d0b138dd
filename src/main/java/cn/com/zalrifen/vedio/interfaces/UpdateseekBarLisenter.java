/*
 * Single no-argument callback, updateOneSencond, that passes no elapsed time.
 */
package cn.com.zalrifen.vedio.interfaces;

/**
 *  每秒更新进度条的回调
 *
 */
public interface UpdateseekBarLisenter {
    void updateOneSencond();
}
