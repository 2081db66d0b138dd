/*
 * Builds a row that shows a title, a text and an optional arrow from its own layout, filling them
 * from styled attributes read by index. Clicks go through one forwarding listener set on the
 * parent class in the constructor. Callers replace only the callback it forwards to.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;

public class TextCustomerInfoView extends FrameLayout {

    private final TextView mTextViewTitle;
    private final TextView mTextViewText;
    private final ImageView mArrow;
    private OnClickListener mOnClickListener;

    public TextCustomerInfoView(Context context) {
        this(context, null);
    }

    public TextCustomerInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so the layout is inflated and the child views are
     * found before any setter can run.
     */
    public TextCustomerInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.text_customer_view, this);
        mTextViewTitle = (TextView) findViewById(android.R.id.text1);
        mTextViewText = (TextView) findViewById(android.R.id.text2);
        mArrow = (ImageView) findViewById(R.id.arrow);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemView, defStyle, 0);
        // The values are read by index from the TextItemView styleable; unset attributes give null
        // text, and the arrow defaults to hidden.
        mTextViewTitle.setText(typedArray.getString(9));
        mTextViewText.setText(typedArray.getString(4));
        mArrow.setVisibility(typedArray.getBoolean(3, false) ? View.VISIBLE : View.GONE);
        // The typed array is released once read, as Android requires.
        typedArray.recycle();
        // Setting a listener on the parent class makes the view clickable from the start, even
        // before any callback is given.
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
        // Stores the callback only, leaving the forwarding listener in place; passing null stops
        // clicks from reaching any callback.
        mOnClickListener = l;
    }

    public void setTitle(CharSequence text) {
        mTextViewTitle.setText(text);
    }

    public void setText(CharSequence text) {
        mTextViewText.setText(text);
    }

    public CharSequence getText() {
        return mTextViewText.getText();
    }

}
