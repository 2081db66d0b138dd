/*
 * Hides the record screen's footer while the visible part of the window is much shorter than the
 * root view, and shows it again otherwise. On each layout pass it measures the visible frame of
 * the root DrawerLayout and subtracts that frame's bottom from the root view's height. The footer
 * is hidden at once, but it is shown only after a 100 ms delay.
 */
package com.jalnolin.application.inspections.stationrecord

import android.graphics.Rect
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.view.ViewTreeObserver
import com.jalnolin.application.R

class FooterKeyboardLayoutListener(val fragment: InspectionRecordDetailsFragmentKt) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The view lookups below use view!!, so they are skipped once the fragment is detached or
        // has no activity.
        if (!fragment.isDetached
                && fragment.activity != null) {
            val r = Rect()
            //r will be populated with the coordinates of your view that area still visible.
            fragment.view!!.findViewById<DrawerLayout>(R.id.root_layout).getWindowVisibleDisplayFrame(r)

            val heightDiff = fragment.view!!.findViewById<DrawerLayout>(R.id.root_layout).rootView.height - r.bottom

            // For example, a root height of 1920 and a frame bottom of 1100 give 820, which hides
            // the footer. A difference of 140 or less shows it again 100 ms later.
            if (heightDiff <= 140) { // if more than 140 pixels, its probably a keyboard...
                // ShowFooterRunnable gets this listener and runs 100 ms later on the footer's
                // message queue, so the footer reappears only after the current layout pass.
                fragment.footer_layout.postDelayed(ShowFooterRunnable(this), 100)
            } else {
                fragment.footer_layout.visibility = View.GONE
            }
        }
    }
}
