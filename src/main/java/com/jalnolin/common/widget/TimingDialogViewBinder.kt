/*
 * Binds TimingDialog's three TextView fields to views found by id in the source.
 * findRequiredViewAsType is used for each, so a missing or wrongly typed view fails the bind. The
 * returned unbinder holds the dialog until unbind.
 */
package com.jalnolin.common.widget

import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Finder
import butterknife.internal.ViewBinder
import com.jalnolin.application.R

class `TimingDialog$$ViewBinder` : ViewBinder<TimingDialog> {
    override fun bind(finder: Finder, timingDialog: TimingDialog, source: Any?): Unbinder {
        return InnerUnbinder(timingDialog, finder, source)
    }

    private class InnerUnbinder(timingDialog: TimingDialog, finder: Finder,
                                source: Any?) : Unbinder {

        /**
         * Set during binding and cleared by unbind, so null means the bindings were already
         * released.
         */
        private var timingDialog: TimingDialog? = null

        init {
            this.timingDialog = timingDialog
            timingDialog.mMsg = finder.findRequiredViewAsType<TextView>(source, R.id.message, "field 'mMsg'", TextView::class.java)
            timingDialog.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView::class.java)
            timingDialog.mStatus = finder.findRequiredViewAsType<TextView>(source, R.id.status, "field 'mStatus'", TextView::class.java)
        }

        override fun unbind() {
            // A second call finds null here and throws, so unbind can run only once per bind.
            val timingDialog = this.timingDialog ?: throw IllegalStateException("Bindings already cleared.")


            this.timingDialog = null
        }
    }
}
