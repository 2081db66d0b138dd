/*
 * Builds a labelled input field whose layout is chosen by a boolean attribute, then fills the
 * title, hint, hint color and input type from styled attributes read by index. All three
 * constructors call the parent first and then share initView. Setters for title and hint ignore
 * null and return the view, so calls can be chained.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnolin.application.R;

public class TextInputView2 extends FrameLayout {

    private TextView mTvTitle;
    private EditText mEtInput;
    private OnClickListener onClickListener;

    public TextInputView2(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TextInputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TextInputView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Called from every constructor after the parent is built; a null attribute set gives default
     * values, so the start layout is used.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputView,
                defStyleAttr, 0);
        // True picks the end layout and false or absent picks the start one; both must contain the
        // title and input ids looked up below.
        int layout = typedArray.getBoolean(3, false) ?
                R.layout.text_input_view_end : R.layout.text_input_view_start;
        LayoutInflater.from(context).inflate(layout, this);
        mTvTitle = (TextView) findViewById(com.netease.nim.uikit.R.id.tv_name);
        mEtInput = (EditText) findViewById(R.id.et_input);
        mTvTitle.setText(typedArray.getString(7));
        mEtInput.setHint(typedArray.getString(4));
        // The hint color falls back to the app's gray when the attribute is unset.
        mEtInput.setHintTextColor(typedArray.getColor(5,
                ContextCompat.getColor(context, R.color.text_gray)));
        final int type = typedArray.getInt(0, 0);
        // Zero keeps the input type defined in the inflated layout.
        if (type != 0) {
            mEtInput.setInputType(type);
        }
        typedArray.recycle();

        // This forwarder stays in place only until setOnClickListener is called, which replaces
        // it.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onClick(v);
            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Stores the callback and also hands it straight to the parent, so the constructor's
        // forwarder is replaced and the callback runs once per click.
        onClickListener = l;
        super.setOnClickListener(l);
    }

    /**
     * Moves the cursor to the end of the new text, for example index 5 for "hello"; null text
     * skips the selection.
     */
    public void setText(CharSequence text) {
        mEtInput.setText(text);
        if (text != null)
            mEtInput.setSelection(text.length());
    }

    public TextInputView2 setTitle(String title){
        if (title != null)
            mTvTitle.setText(title);
        return this;
    }

    public TextInputView2 setHintText(String hintText){
        if (hintText != null)
            mEtInput.setHint(hintText);
        return this;
    }

    /**
     * Exposes the field itself so callers can add watchers or change settings that have no setter
     * here.
     */
    public EditText getEtInput() {
        return mEtInput;
    }

    public CharSequence getText() {
        return mEtInput.getText();
    }

    public void setCanEdit(boolean canEdit) {
        mEtInput.setEnabled(canEdit);
    }
}
