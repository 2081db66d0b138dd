/*
 * Replay status callback: REPLAY_ENABLE is 0 and REPLAY_DISABLE is 1, passed together with a
 * clearness type value.
 */
package cn.com.zalrifen.vedio.interfaces;

/**
 * 自定义回调函数，获取当前回放状态变换
 *
 */
public interface ReplayStatuChangeListener {
    int REPLAY_ENABLE=0;
    int REPLAY_DISABLE=1;

    /**
     * 获取当前回放的状态
     * @param statu  回放的状态
     */
    void getCurReplayStatu(int statu,int clearnessType);
}
