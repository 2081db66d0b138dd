package cn.com.zalrifen.vedio.interfaces;

/**
 *  切换视屏的回调监听
 *
 */
public interface OnAudioChangeLinstener {

    /**
     * 当点击切换视屏类型时，会回到显示视屏还是音频
     *
     * @param isCurStat 当前的显示视屏状态是否能被更改
     */
    void getCurVedio(boolean isCurStat);
}
