// Stand-in for the Baidu cluster utility's IconGenerator (not served): draws a content view on a background into a marker bitmap.
package com.baidu.mapapi.clusterutil.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconGenerator {
    private final Context mContext;
    private final FrameLayout mContainer;
    private View mContentView;
    private TextView mTextView;

    public IconGenerator(Context context) {
        mContext = context;
        // The container starts with no background and no content view, unlike the library's bubble
        // background and text layout, so makeIcon here gives a blank one-pixel image until a
        // content view is set.
        mContainer = new FrameLayout(context);
    }

    public void setBackground(Drawable background) {
        mContainer.setBackground(background);
    }

    /**
     * The view drawn on the icon. makeIcon(text) writes into the TextView with the id "text"
     * (or into the view itself when it is a TextView).
     */
    public void setContentView(View contentView) {
        mContainer.removeAllViews();
        mContentView = contentView;
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mContainer.addView(contentView);
        int textId = mContext.getResources().getIdentifier("text", "id", mContext.getPackageName());
        View text = textId != 0 ? contentView.findViewById(textId) : null;
        mTextView = text instanceof TextView ? (TextView) text
                : contentView instanceof TextView ? (TextView) contentView : null;
    }

    public void setTextAppearance(int resId) {
        if (mTextView != null) {
            mTextView.setTextAppearance(mContext, resId);
        }
    }

    public Bitmap makeIcon(CharSequence text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
        return makeIcon();
    }

    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContainer.measure(unspecified, unspecified);
        int width = Math.max(1, mContainer.getMeasuredWidth());
        int height = Math.max(1, mContainer.getMeasuredHeight());
        mContainer.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mContainer.draw(new Canvas(bitmap));
        return bitmap;
    }
}
