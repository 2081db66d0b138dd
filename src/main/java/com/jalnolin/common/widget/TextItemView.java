/*
 * Builds a display row with a title, a value text that may carry a left icon, and an arrow, all
 * filled from styled attributes read by index. Clicks go through one forwarding listener set in
 * the constructor. Setters change the texts, colors, icon and arrow, and the arrow can be hidden
 * with or without keeping its space.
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

public class TextItemView extends FrameLayout {

    private final TextView mTextViewTitle;
    /**
     * Public, so callers can change the value text directly as well as through the setters.
     */
    public TextView mTextViewText;
    private final ImageView mArrow;
    private OnClickListener mOnClickListener;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.text_item_view, this);
        mTextViewTitle = (TextView) findViewById(android.R.id.text1);
        mTextViewText = (TextView) findViewById(android.R.id.text2);
        mArrow = (ImageView) findViewById(R.id.arrow);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemView, defStyle, 0);
        mTextViewTitle.setText(typedArray.getString(9));
        mTextViewText.setText(typedArray.getString(4));
        // The left icon is given its intrinsic bounds so that it is drawn; a null
        // drawable removes the icon.
        mTextViewText.setCompoundDrawablesWithIntrinsicBounds(typedArray.getDrawable(6), null, null, null);
        // Falls back to the app's basic text color when no color attribute is set.
        mTextViewText.setTextColor(typedArray.getColor(7, ContextCompat.getColor(context, R.color.basic_text)));
        // The arrow starts removed from layout unless the attribute turns it on.
        mArrow.setVisibility(typedArray.getBoolean(3, false) ? View.VISIBLE : View.GONE);
        typedArray.recycle();
        // The parent's listener is fixed here, which makes the row clickable from the start;
        // setOnClickListener only changes what it forwards to.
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
        mOnClickListener = l;
    }

    public void setTitle(CharSequence text) {
        mTextViewTitle.setText(text);
    }

    public void setTitleColor(int color) {
        mTextViewTitle.setTextColor(color);
    }

    public void setText(CharSequence text) {
        mTextViewText.setText(text);
    }

    /**
     * Unlike the constructor, this uses setCompoundDrawables, which draws the drawable only within
     * bounds the caller has already set; a drawable with no bounds set stays invisible.
     */
    public void setTextDrawableLeft(Drawable drawable) {
        mTextViewText.setCompoundDrawables(drawable,null,null,null);
    }

    public CharSequence getText() {
        return mTextViewText.getText();
    }

    public void setSummerTextColor(int summerTextColor) {
        mTextViewText.setTextColor(summerTextColor);
    }

    /**
     * Hiding with INVISIBLE keeps the arrow's space, so the rest of the row does not move.
     */
    public void showArrow(boolean show) {
        mArrow.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hiding with GONE removes the arrow from layout, so the rest of the row takes its space.
     */
    public void goneArrow(boolean show) {
        mArrow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
