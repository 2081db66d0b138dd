// Stand-in for carbs' AvatarImageView (not served): an ImageView that, without an image, shows a coloured circle with short text (e.g. a name's last characters).
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarImageView extends ImageView {

    private static final int[] COLORS = {
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6,
            0xFF4FC3F7, 0xFF4DB6AC, 0xFF81C784, 0xFFFFB74D, 0xFFFF8A65, 0xFFA1887F
    };

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the text on a circle of the colour, in place of any image. */
    public void setTextAndColor(String text, int backgroundColor) {
        mText = text;
        mBackgroundPaint.setColor(backgroundColor);
        setImageDrawable(null);
        invalidate();
    }

    /** A colour from a fixed palette, always the same for the same seed. */
    public int getColorBySeed(String seed) {
        if (seed == null || seed.isEmpty()) {
            return COLORS[0];
        }
        return COLORS[(seed.hashCode() & 0x7fffffff) % COLORS.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null || mText == null) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
        mTextPaint.setTextSize(radius * 0.7f);
        canvas.drawText(mText, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
