package cn.com.zalrifen.vedio.interfaces;

/**
 * 自定义回调函数，获取当前云台状态变换
 *
 */
public interface PTZStatuChangeListener {
    int PTZ_OPEN=0;

    int PTZ_CLOSE=1;
    /**
     * 获取当前云台的状态
     * @param statu  云台的状态
     * 默认-1为禁用状态
     */
    void getPTZStatu(int statu);

    /**
     * -1 marks PTZ as disabled, alongside OPEN 0 and CLOSE 1.
     */
    int PTZ_DISABLE =-1;
}
