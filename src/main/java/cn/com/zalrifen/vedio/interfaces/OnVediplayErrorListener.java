/*
 * Error callback carrying a state code, an error code and a response string.
 */
package cn.com.zalrifen.vedio.interfaces;

/**
 *  视频错误回调
 *
 */
public interface OnVediplayErrorListener {
    void getError (int stateCode, int errorCode, String response);
}
