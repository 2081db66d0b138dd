package com.jalnolin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cut to a circle, for user avatars.
 */
public class CustomAvatarImageView extends ImageView {

    private final Path mClip = new Path();

    public CustomAvatarImageView(Context context) {
        super(context);
    }

    public CustomAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change because the circle depends on the size. Example: 100×80
        // gives radius 40, centred at (50, 40).
        mClip.reset();
        mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // The clip is saved and restored around the image so it does not affect later drawing on
        // the same canvas.
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
