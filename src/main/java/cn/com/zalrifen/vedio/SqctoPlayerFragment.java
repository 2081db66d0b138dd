/*
 * Hosts a MyRelativeLayout as the fragment's whole view and sizes it to match the screen
 * orientation. When the activity is created or the configuration changes, the orientation code is
 * passed with mHandler to EMessage.obtain. mHandler's handleMessage then either stretches the
 * layout to fill its parent (landscape) or gives it full width and a height from the video aspect
 * ratio (portrait), and tells the optional orientation listener. The public play, capture, talk
 * and PTZ methods forward to the layout. The layout is built by the Context constructor, or later
 * by whichever lifecycle method or getLayout call first finds it null.
 */
package cn.com.zalrifen.vedio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.zalrifen.vedio.interfaces.DownLoadStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.DuiJiangStatuChangeListener;
import cn.com.zalrifen.vedio.interfaces.PTZStatuChangeListener;
import cn.com.zalrifen.vedio.utils.ELog;

import com.common.view.MyRelativeLayout;

public class SqctoPlayerFragment extends Fragment implements DuiJiangStatuChangeListener, DownLoadStatuChangeListener, PTZStatuChangeListener {
    /**
     *   横向
     */
    private static final int  LANDSCAPE = 0;
    /**
     *   纵向
     */
    private static final int PORTRAIT = 1;
    /**
     * The playback methods, the handler and getVedioHByScreen read this field without a null
     * check, so it must already exist when they run.
     */
    private MyRelativeLayout layout;
    View inflate;
    /**
     * 获取当前屏幕方向的监听器
     */
    private OnScreenOritationHadChangedListener onScreenOritationHadChangedListener;
    @SuppressLint("HandlerLeak")
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case LANDSCAPE:
                    /**
                     *  横向
                     */
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    // getLayoutParams returns null until the layout has a parent, so this branch
                    // assumes the view from onCreateView is already attached to its container.
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Setting the params back, rather than only changing the fields, makes the
                    // layout request a new layout pass.
                    layout.setLayoutParams(params);
                    if (onScreenOritationHadChangedListener != null) {
                        onScreenOritationHadChangedListener.isLandscape();
                    }
                    break;
                case PORTRAIT:
                    /**
                     *   纵向
                     */
                    ViewGroup.LayoutParams params2 = layout.getLayoutParams();
                    params2.width =ViewGroup.LayoutParams.MATCH_PARENT;
                    // For example, a 1280x720 stream on a 1080x1920 display gets a height of 607
                    // pixels.
                    params2.height = getVedioHByScreen();
                    layout.setLayoutParams(params2);
                    if (onScreenOritationHadChangedListener != null) {
                        onScreenOritationHadChangedListener.isPortrait();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Time of the most recent openDuiJiang call, in milliseconds.
     */
    private long mBtnTouchDownTime;
    /**
     * Time of the last accepted openDuiJiang call; it starts at 0, so the first call always passes
     * the gap check.
     */
    private long mBtnTouchUpTime;
    /**
     * Minimum gap in milliseconds between two accepted openDuiJiang calls.
     */
    private long mBtnTimeSpace = 2000;
    /**
     *   获取当前Activity屏幕方向变换监听器.
     */
    public interface OnScreenOritationHadChangedListener{
        /**
         *   横向
         */
        void isLandscape();
        /**
         *   纵向
         */
        void isPortrait();
    }

    /**
     * Builds the layout from the given context at once, so it exists before the fragment is
     * attached.
     */
    public SqctoPlayerFragment(Context mContext) {
        super();
        if(layout==null)layout=new MyRelativeLayout(mContext);
    }

    /**
     * Android recreates fragments through the public no-argument constructor; here layout stays
     * null until onAttach, onCreateView or getLayout builds it.
     */
    public SqctoPlayerFragment() {
        super();
    }

    /**
     * Uses the GL preview's video size, with 720 for a zero height and 1280 for a zero width. It
     * scales the video height by the ratio of the display's short side to the video's long side.
     * For a 1080x1920 display and a 1280x720 stream: x=1080, y=1280, z=0.84375, giving
     * 720*0.84375=607.5, which is returned as 607. It calls getActivity, so the fragment must be
     * attached.
     */
    public int getVedioHByScreen() {

        int videoH = layout.getGlLivePreview().getGLHeight();// 摄像头分辨率
        int videoW = layout.getGlLivePreview().getGLWidth();
        if (videoH == 0) {   // 默认
            videoH = 720;
        }
        if (videoW == 0) {
            videoW = 1280;
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);

        int displayH = outMetrics.heightPixels;
        int displayW = outMetrics.widthPixels;

        // Taking the shorter display side makes the result the same in either orientation.
        int x = displayH < displayW ? displayH : displayW;
        float y = videoH > videoW ? videoH : videoW;
        float z = 0;
        // z scales the video's long side to the display's short side, up or down.
        if (y > 0) {
            z = (float) x / y;
        }

        ELog.i(getClass(), "videoH=" + videoH + ",videoW=" + videoW
                + ",displayH=" + displayH + ",displayW=" + displayW
                + ",videoH * z=" + videoH * z);
        // The int cast truncates toward zero, so 607.5 becomes 607.
        return (int) (videoH * z);
    }

    /**
     * Builds the layout from the host activity if nothing else has created it yet.
     */
    public MyRelativeLayout getLayout() {
        if(layout==null)
            layout=new MyRelativeLayout(getActivity());
        return layout;
    }

    /**
     *    设备方向改变监听器
     * @param newConfig 新配置类,其包含设备配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every orientation other than landscape, including undefined, takes the portrait branch.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ELog.i(getClass(), "orientation=LANDSCAPE");
                EMessage.obtain(mHandler,LANDSCAPE);
        }else{
            ELog.i(getClass(), "orientation=PORTRAIT");
            EMessage.obtain(mHandler,PORTRAIT);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if(layout==null)
            layout=new MyRelativeLayout(getActivity());
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the shared layout as the fragment's view instead of inflating one.
        if(layout==null)
            layout=new MyRelativeLayout(getActivity());
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This class never clears the keep-screen-on flag, so it stays on the activity's window.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Applies the starting orientation here, so the layout is sized even if no
            // configuration change ever arrives.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                //    横屏
                ELog.i(getClass(), "orientation=LANDSCAPE");
                EMessage.obtain(mHandler,LANDSCAPE);
            }else{
                //    竖屏
                ELog.i(getClass(), "orientation=PORTRAIT");
                EMessage.obtain(mHandler,PORTRAIT);
            }
    }

    public void stopVedio() {
        layout.getGlLivePreview().stop(false);
    }

    /**
     *   设置视频源到类型
     * @param type
     */
    public void setVedioType(CamProperty.TYPE_PLAY type){
        layout.setPlay(type);
    }

    /**
     *   开始视频
     */
    public void startVedio(){
        layout.mHandler.sendEmptyMessage(4);
    }

    /**
     *   打开截屏和录屏
     */
    public void openDownLoad() {
        layout.downLoad();
    }

    /**
     *   打开对讲
     */
    public void openDuiJiang() {
        // The gap is measured from the last accepted call. If one is accepted at 10000 ms, a call
        // at 11500 ms (gap 1500) is ignored and mBtnTouchUpTime stays 10000. A call at 12000 ms
        // (gap 2000) is accepted.
        mBtnTouchDownTime = System.currentTimeMillis();
        if (mBtnTouchDownTime - mBtnTouchUpTime >= mBtnTimeSpace) {     //限制点击时间
            mBtnTouchUpTime = mBtnTouchDownTime;
            layout.openDuijiang();
        }
    }

    /**
     *   打开云台
     */
    public void openPTZ() {
        layout.setmHavePTZ(layout.mHavePTZ);
    }

    @Override
    public void getCurDuiJiangStatu(int statu) {
        // Both the DuiJiang and download status callbacks only log the value they receive.
        ELog.i(TAG, "getCurDuiJiangStatu=" + statu);
    }

    @Override
    public void getCurDownLoadStatu(int statu) {
        ELog.i(TAG, "getCurDownLoadStatu=" + statu);
    }

    @Override
    public void getPTZStatu(int statu) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // getLayout creates layout if needed, so the next line can use the field directly. Code 7
        // with arguments -1 and 0 is interpreted by the layout's handler.
        EMessage.obtain(getLayout().mHandler, 7, -1, 0);
        layout.getGlLivePreview().stop(false);
    }
    /**
     *   标记
     */
    public String TAG="MySqctoPlayer";

    /**
     * Only one listener is kept, and a later call replaces it. Null turns notifications off,
     * because the handler checks for null.
     */
    public void setOnScreenOritationHadChangedListener(OnScreenOritationHadChangedListener onScreenOritationHadChangedListener) {
        this.onScreenOritationHadChangedListener = onScreenOritationHadChangedListener;
    }
}
