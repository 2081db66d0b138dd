/*
 * Builds a list-row view by inflating a title, a value text and an arrow image into itself, then
 * setting them up once from XML attributes in the constructor. Later setters change the same child
 * views directly. Clicks go through one internal listener registered on the frame, which forwards
 * to whatever listener was last passed to setOnClickListener.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;

public class TextItemViewLeft extends FrameLayout {

    private final TextView mTextViewTitle;
    private final TextView mTextViewText;
    private final ImageView mArrow;

    /**
     * Holds the listener that the internal frame listener forwards to; it may be null.
     */
    private OnClickListener mOnClickListener;

    public TextItemViewLeft(Context context) {
        this(context, null);
    }

    public TextItemViewLeft(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemViewLeft(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.text_item_view_left, this);
        mTextViewTitle = (TextView) findViewById(android.R.id.text1);
        mTextViewText = (TextView) findViewById(android.R.id.text2);
        mArrow = (ImageView) findViewById(R.id.arrow);

        // Indices into R.styleable.TextItemView
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TextItemView, defStyle, 0);
        mTextViewTitle.setText(a.getString(9));
        mTextViewText.setText(a.getString(4));
        // A value of 0 or less, which includes the default when the attribute is missing, leaves
        // the max lines set by the layout unchanged.
        int maxLine = a.getInteger(1, 0);
        if (maxLine > 0) mTextViewText.setMaxLines(maxLine);
        mTextViewText.setHint(a.getString(5));
        // setCompoundDrawablesWithIntrinsicBounds sizes the drawable to its intrinsic bounds, and
        // null clears the left drawable.
        mTextViewText.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(6), null, null, null);
        // Index 7 feeds both the text colour and the hint colour, so a single attribute value sets
        // both. Only the defaults differ.
        mTextViewText.setTextColor(a.getColor(7, ContextCompat.getColor(context, R.color.basic_text)));
        mTextViewText.setHintTextColor(a.getColor(7, ContextCompat.getColor(context, R.color.text_gray)));
        boolean showArrow = a.getBoolean(3, false);
        // INVISIBLE rather than GONE keeps the arrow's space, so the text does not shift when the
        // arrow is hidden.
        mArrow.setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);
        // Recycling must come after every read from the array, because the TypedArray is shared
        // and must not be used afterwards.
        a.recycle();

        // The click listener is set on the frame only here. It goes through super because the
        // override below only stores the listener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null)
                    mOnClickListener.onClick(view);
            }
        });

    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Passing null only stops the forwarding. The frame keeps its internal listener and stays
        // clickable.
        mOnClickListener = onClickListener;
    }

    public void setTitle(CharSequence title) {
        mTextViewTitle.setText(title);
    }

    public void setText(int id) {
        mTextViewText.setText(id);
    }

    public void setText(CharSequence text) {
        mTextViewText.setText(text);
    }

    public void setTextDrawableLeft(Drawable drawableLeft) {
        // Unlike the constructor's intrinsic-bounds call, this uses the drawable's current bounds,
        // so the caller must call setBounds first.
        mTextViewText.setCompoundDrawables(drawableLeft, null, null, null);
    }

    public void setShowArrow(boolean showArrow) {
        mArrow.setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);
    }

    public CharSequence getText() {
        return mTextViewText.getText();
    }
    /**
     * Changes only the value text colour. The hint colour keeps its own setter below.
     */
    public void setSummerTextColor(int summerTextColor) {
        mTextViewText.setTextColor(summerTextColor);
    }
    public void setSummerTextHintColor(int summerTextColor) {
        mTextViewText.setHintTextColor(summerTextColor);
    }
}
