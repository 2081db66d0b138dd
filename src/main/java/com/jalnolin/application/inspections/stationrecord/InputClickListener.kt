/*
 * Click handler that moves focus into the wrapped input view's edit field, so a tap anywhere it is
 * attached lands the cursor there.
 */
package com.jalnolin.application.inspections.stationrecord

import android.view.View
import com.jalnolin.common.widget.TextInputValueView

internal class InputClickListener(private val inputView:TextInputValueView) : View.OnClickListener {
    override fun onClick(it: View) {
        inputView.etInput.requestFocus()
    }
}
