/*
 * Highlights an input field while it has focus. On gaining focus the label and value switch to the
 * primary colours and the view grows 5% over 200 ms. On losing focus the colours return to dark
 * and gray and the scale goes back to 1.
 */
package com.jalnolin.application.inspections.stationrecord

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.view.View
import com.jalnolin.application.R
import com.jalnolin.common.widget.TextInputValueView

internal class InputFocusListener(private val inputView: TextInputValueView, private val context: Context) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            inputView.tvName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
            inputView.etInput.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))

            // The scale values are absolute targets, so repeated focus events do not compound the
            // growth.
            ViewCompat.animate(inputView).scaleY(1.05f).scaleX(1.05f).setDuration(200).start()
        } else {
            inputView.etInput.setTextColor(ContextCompat.getColor(context, R.color.dark))
            inputView.tvName.setTextColor(ContextCompat.getColor(context, R.color.gray))

            ViewCompat.animate(inputView).scaleY(1f).scaleX(1f).setDuration(200).start()
        }
    }
}
