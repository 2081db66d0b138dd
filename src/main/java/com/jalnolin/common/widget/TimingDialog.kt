/*
 * Shows a dialog that cannot be cancelled, with a message, a status label and a seconds counter
 * that counts up while it waits. builder puts the two texts in the arguments, and onViewCreated
 * binds the views and reads those texts. show starts a one-second interval and keeps its
 * Subscription in subscribe. changeStatusTv, dismiss and onDestroyView each stop that interval.
 * Before changeStatusTv, a long press on the status asks for confirmation and dismisses the
 * dialog. After it, the status reads the confirm text and a single tap dismisses.
 */
package com.jalnolin.common.widget

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import com.jalnolin.application.R
import com.jalnolin.common.utils.Rx
import com.jalnolin.common.utils.SimpleSubscriber
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TimingDialog : DialogFragment() {

    @BindView(R.id.message)
    lateinit var mMsg: TextView
    @BindView(R.id.status)
    lateinit var mStatus: TextView
    @BindView(R.id.tv_second)
    lateinit var tvSecond: TextView

    /**
     * Holds the running counter. onNext checks it before writing the count, and it is null once
     * the counter is stopped.
     */
    var subscribe: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before any content is set, so it comes before the
        // layout is inflated and returned.
        dialog.window?.requestFeature(STYLE_NO_TITLE)
        return inflater?.inflate(R.layout.timing_dialog, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view!!)
        // Back presses and outside taps cannot close the dialog, so the only exits are the
        // long-press confirmation and the confirm tap.
        isCancelable = false
        mMsg.text = arguments.getString(MESSAGE_CONTENT)
        mStatus.text = arguments.getString(MESSAGE_LOADING)
        mStatus.setOnClickListener {
            Toast.makeText(context, R.string.long_press_for_cancle_wait, Toast.LENGTH_SHORT).show()
        }
        mStatus.setOnLongClickListener {
            // Dismisses only if the confirmation emits. Returning true consumes the long press.
            Rx.confirmationDialog(fragmentManager, getString(R.string.sure_cancle_wait)).subscribe({
                dismiss()
            })
            true
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Stops the counter so that no tick writes to views that are being torn down.
        subscribe?.apply {
            if (!isUnsubscribed) {
                unsubscribe()
            }
        }
        subscribe = null
        super.onDestroyView()
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        super.show(manager, tag)
        // This count is local to each show call and gains one per tick, so after three ticks the
        // label reads "3 ".
        var second = 0
        // Ticks are timed on a new thread and delivered on the main thread, where the TextView can
        // be changed.
        subscribe = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<Any>(javaClass) {
                    override fun onNext(t: Any?) {
                        subscribe?.apply {
                            if (!isUnsubscribed) {
                                second++
                                tvSecond.text = "$second "
                            }
                        }
                    }
                })
    }

    fun changeStatusTv(status: String) {
        // Does nothing unless the dialog is currently showing.
        if (isVisible && !isHidden) {
            subscribe?.apply {
                if (!isUnsubscribed) {
                    unsubscribe()
                    subscribe = null
                }
            }
            mMsg.text = status
            mStatus.text = getString(R.string.confirm)
            mStatus.setOnClickListener { dismiss() }
        }
    }

    override fun dismiss() {
        super.dismiss()
        subscribe?.apply {
            if (!isUnsubscribed) {
                unsubscribe()
                subscribe = null
            }
        }
    }

    companion object {

        const val MESSAGE_CONTENT = "MESSAGE_CONTENT"
        const val MESSAGE_LOADING = "MESSAGE_LOADING"

        /**
         * create dialog with message
         */
        @JvmStatic
        fun builder(msg: String, loadingMsg: String): TimingDialog {
            val dialog = TimingDialog()
            val args = Bundle()
            args.putString(MESSAGE_CONTENT, msg)
            args.putString(MESSAGE_LOADING, loadingMsg)
            dialog.arguments = args
            return dialog
        }
    }
}
