/*
 * Shows a title-less loading dialog with a message and a spinning progress image, built and shown
 * through the nested Builder or the companion shortcut. The builder inflates the loading layout,
 * copies the message resource into mLoadInfo, then shows the dialog. Once the window gains focus,
 * the message is applied and the animation started. The dismissMsg variants swap in a final
 * message and close the dialog after an Rx timer delay. They skip the dismiss when isDetach, which
 * onDetachedFromWindow sets, shows the dialog has left its window.
 */
package com.jalnolin.common.widget

import android.app.Dialog
import android.content.Context
import android.support.annotation.StringRes
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.jalnolin.application.R
import org.apache.log4j.Logger
import rx.Observable
import java.util.concurrent.TimeUnit

class LoadingDialogView : Dialog {

    /**
     * String resource id for the message; 0 keeps the layout's own text.
     */
    var mLoadInfo: Int = 0
    var mLogger: Logger

    var mContext: Context? = null
    /**
     * Set once the window detaches; the timer callbacks check it so a late dismiss is skipped.
     */
    var isDetach = false

    constructor(context: Context?) : super(context,0) {
        mLogger = Logger.getLogger(this.javaClass)
        mContext = context
    }

    /**
     * Builder uses this constructor; the no-title feature is requested here, before
     * Builder.builder calls setContentView, because window features must be requested before
     * content is added.
     */
    constructor (context: Context?,themeResId: Int):super(context,themeResId){
        this.mLogger = Logger.getLogger(this.javaClass)
        this.mContext = context
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Runs on every focus change, so the text is re-applied and the animation restarted each time
     * focus is gained or lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (mLoadInfo != 0)
            (window.findViewById(R.id.tvText) as TextView).setText(mLoadInfo)
        val ani = AnimationUtils.loadAnimation(mContext, R.anim.anim_loading_dialog)
        (window.findViewById(R.id.ivProgress) as ImageView).startAnimation(ani)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDetach = true
    }

    /**
     * Shows the given message, then dismisses after one second; a timer error is only logged.
     */
    fun dismissMsg(@StringRes checin_failed: Int) {
        (window.findViewById(R.id.tvText) as TextView).setText(checin_failed)

        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe({
                    if (context != null && !isDetach) {
                        dismiss()
                    }
                }, {
                    mLogger.debug(it.message)
                })
    }

    /**
     * Same as dismissMsg with a caller-chosen delay in seconds; because time defaults to 1 and
     * comes first, passing only the message needs a named argument.
     */
    fun dismissMsgByTime(time :Long = 1,@StringRes checin_failed: Int) {
        (window.findViewById(R.id.tvText) as TextView).setText(checin_failed)

        Observable.timer(time, TimeUnit.SECONDS)
                .subscribe({
                    if (context != null && !isDetach) {
                        dismiss()
                    }
                }, {
                    mLogger.debug(it.message)
                })
    }

    /**
     * A 20 ms delay, so the new message is barely visible before the dialog closes.
     */
    fun dismissMsgFast(@StringRes checin_failed: Int) {
        (window.findViewById(R.id.tvText) as TextView).setText(checin_failed)

        Observable.timer(20, TimeUnit.MILLISECONDS)
                .subscribe({
                    if (context != null && !isDetach) {
                        dismiss()
                    }
                }, {
                    mLogger.debug(it.message)
                })
    }

    companion object {

        /**
         * Uses theme id 0 and shows the dialog at once; touching outside does not close it.
         */
        fun getLoadView(context: Context, msg: Int): LoadingDialogView {
            val builder = LoadingDialogView.Builder(context)
            return builder.builderLoadingView(msg)
        }
    }

    class Builder constructor(val context: Context?) {


        //加载信息
        var loadInfo: Int = 0

        var layoutResId: Int = 0

        var themeResId = 0

        fun builderLoadingView(resId:Int):LoadingDialogView{
            builderFactory(resId)
            return builder()
        }

        /**
         * cancle decides whether a touch outside the dialog closes it.
         */
        fun builderLoadingView(resId:Int, cancle:Boolean):LoadingDialogView{
            builderFactory(resId)
            return builder(cancle)
        }

        /**
         * Always picks the loading layout, replacing any layoutResId set earlier.
         */
        fun builderFactory(resId:Int){
            layoutResId = R.layout.dialog_loading_view
            loadInfo = resId
        }

        /**
         * themeResId stays 0 unless the caller sets it. If show() throws, the exception is logged
         * and the unshown dialog is still returned.
         */
        fun builder(cancle:Boolean = false):LoadingDialogView{
            val result = LoadingDialogView(context, themeResId)
            result.setContentView(layoutResId)
            result.mLoadInfo = loadInfo
            result.setCanceledOnTouchOutside(cancle)
            try {
                result.show()
            }
            catch (e: Exception) {
                result.mLogger.debug(e)
            }
            return result
        }

    }
}
