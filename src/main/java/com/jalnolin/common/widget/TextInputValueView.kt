/*
 * Provides a labelled input row, made of a name label, an editable field, a unit label and an
 * arrow icon, inflated from a layout into this frame. The three-argument constructor reads the
 * hint, hint colour and input type from styled attributes. It then installs a click listener that
 * forwards to the stored onClickListener. Setters change the label, hint, text, editability and
 * arrow visibility; setTitle and setHintText return the view for chaining.
 */
package com.jalnolin.common.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jalnolin.application.R

/**
 * Custom text input component, include label and a input filed.

 */
class TextInputValueView : FrameLayout {
    var tvName: TextView
    var etInput: EditText

    var tvUnit: TextView
    var arrow: ImageView

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context?, attr: AttributeSet?, themeResId: Int) : super(context, attr, themeResId) {
        // array is null only when context is null, in which case the !! below throws.
        val array = context?.obtainStyledAttributes(attr, R.styleable.TextInputView, themeResId, 0)
        LayoutInflater.from(context).inflate(R.layout.input_view, this)
        tvName = findViewById(com.netease.nim.uikit.R.id.tv_name) as TextView
        etInput = findViewById(R.id.et_input) as EditText
        tvUnit = findViewById(R.id.tv_unit) as TextView
        arrow = findViewById(R.id.arrow) as ImageView

        // TextInputView attribute indices: 4 hint text, 5 hint color, 0 input type
        etInput.hint = array?.getString(4)
        etInput.setHintTextColor(array!!.getColor(5,
                ContextCompat.getColor(context,R.color.text_gray)))
        // With TYPE_NULL as the default, an unset attribute leaves the layout's input type
        // unchanged.
        val type = array.getInt(0, InputType.TYPE_NULL)
        if (type != InputType.TYPE_NULL) {
            etInput.inputType = type
        }
        // Recycled after the last read; the array must not be read after this.
        array.recycle()


        super.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onClickListener != null) {
                    onClickListener?.onClick(v)
                }
            }
        })
    }

    private var onClickListener: View.OnClickListener? = null

    /**
     * Stores l for the forwarding wrapper and also passes it straight to the frame.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        onClickListener = l
        super.setOnClickListener(l)
    }

    fun setText(text: CharSequence?) {
        etInput.setText(text)
    }

    fun setTitle(title: String?): TextInputValueView {
        if (title != null) {
            tvName.text = title
        }
        return this
    }

    fun setHintText(hintText: String?): TextInputValueView {
        // A null argument keeps the current hint, including one read from the attributes.
        if (hintText != null) etInput.hint = hintText
        return this
    }

    /**
     * Returns the field's live Editable, so later edits show through it.
     */
    val text: CharSequence
        get() = etInput.text

    fun setCanEdit(canEdit: Boolean) {
        etInput.isEnabled = canEdit
    }

    fun showArrow(show: Boolean) {
        // INVISIBLE keeps the arrow's space in the layout, so the row's width does not change.
        arrow.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
