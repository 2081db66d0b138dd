/*
 * Builds a labelled text field from its own layout: a title and an EditText whose hint, enabled
 * state and input type come from styled attributes read by index. It also reads the theme's
 * secondary text color, falling back to white. Clicks on the whole view go through one forwarding
 * listener set in the constructor, and setters change the title, hint, text and whether the field
 * can be edited.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.application.R;

import org.apache.log4j.Logger;

public class TextInputView extends FrameLayout {

    private final TextView mTextViewTitle;
    private final LinearLayout mLinearLayout;
    private EditText mTextViewText;
    private final int mTextColorSecondary;
    private final String mHint;

    private OnClickListener mOnClickListener;

    private Logger mLogger = Logger.getLogger(getClass());
    private boolean enable;

    public TextInputView(Context context) {
        this(context, null);
    }

    public TextInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attributes and style zero, which leaves
     * every attribute at its default.
     */
    public TextInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.text_input_view, this);
        mLinearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        mTextViewTitle = (TextView) findViewById(android.R.id.text1);
        mTextViewText = (EditText) findViewById(android.R.id.text2);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputView, defStyle, 0);
        mTextViewTitle.setText(typedArray.getString(7));
        mHint = typedArray.getString(4);
        // Editing defaults to on when the attribute is absent.
        enable = typedArray.getBoolean(2,true);
        mTextViewText.setHint(mHint);
        mTextViewText.setEnabled(enable);
        final int type = typedArray.getInt(0, 0);
        // Zero means no input type was given, so the layout's own input type is kept.
        if (type != 0) {
            mTextViewText.setInputType(type);
        }
        typedArray.recycle();
        // A second typed array resolves the theme attribute and is recycled separately from the
        // first.
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        mTextColorSecondary = a.getColor(0, getResources().getColor(android.R.color.white));
        a.recycle();

        // The parent gets one fixed forwarding listener, which also makes the view clickable
        // before any callback is set.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null)
                    mOnClickListener.onClick(v);
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only swaps the forwarded callback; the parent's listener stays as set in the
        // constructor.
        mOnClickListener = l;
    }

    public void setTitle(CharSequence text) {
        mTextViewTitle.setText(text);
    }


    public void setCanEdit(boolean canEdit) {
        mTextViewText.setEnabled(canEdit);
    }
    /**
     * After setting the text the cursor moves to its end, so "abc" puts it at index 3; null text
     * skips that step.
     */
    public void setText(CharSequence text) {
        mTextViewText.setText(text);
        if (text != null)
            mTextViewText.setSelection(text.length());
    }

    public void setHint(CharSequence text){
        mTextViewText.setHint(text);
    }

    /**
     * Returns the field's live Editable, so changes made to it show in the field.
     */
    public CharSequence getText() {
        return mTextViewText.getText();
    }


}
