/*
 * Compound row view that inflates a layout with a leading image, a text, an arrow and a trailing
 * image. XML attributes set their first visibility and text, and setters change them later. Clicks
 * go to an inner listener installed in the constructor, which passes them to whatever listener
 * setOnClickListener stored.
 */
package com.jalnolin.common.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.application.R;

public class CircuitTextView extends FrameLayout {
    private final TextView mTextViewText;
    private final ImageView mArrow, mImgBlank, mImgIntent;
    private OnClickListener mOnClickListener;

    public CircuitTextView(Context context) {
        this(context, null, 0);
    }

    public CircuitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircuitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.item_circuit_device_common, this);
        mImgBlank = (ImageView) findViewById(android.R.id.text1);
        mTextViewText = (TextView) findViewById(android.R.id.text2);
        mArrow = (ImageView) findViewById(R.id.arrow);
        mImgIntent = (ImageView) findViewById(R.id.intent);

        // Attributes are read by index within TextItemView: 2 is the leading image, 4 the text, 3
        // the arrow and 0 the trailing image. A missing boolean means false, which leaves that
        // image INVISIBLE (its space is kept) rather than GONE.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemView, defStyle, 0);
        Boolean leftBlank = typedArray.getBoolean(2, false);
        mImgBlank.setVisibility(leftBlank ? VISIBLE : INVISIBLE);
        String text = typedArray.getString(4);
        mTextViewText.setText(text);

        Boolean showImg = typedArray.getBoolean(3, false);
        mArrow.setVisibility(showImg ? VISIBLE : INVISIBLE);
        Boolean showIntent = typedArray.getBoolean(0, false);
        mImgIntent.setVisibility(showIntent ? VISIBLE : INVISIBLE);

        // Recycle only after all reads, because the array must not be used afterwards.
        typedArray.recycle();

        // forward clicks to the listener set through setOnClickListener()
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only stores the listener. The forwarding listener stays registered, so passing null
        // stops forwarding but leaves the view clickable.
        mOnClickListener = l;
    }


    public void setIsShow(Boolean isShow){
        // true shows the down drawable and false the up one. A null Boolean throws when it is
        // unboxed.
        if (isShow){
            mArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_down));
        }else {
            mArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_up));
        }
    }

    public void setmImgBlackVisible(){
        mImgBlank.setVisibility(VISIBLE);
    }

    public void setmImgBlankGone(){
        mImgBlank.setVisibility(GONE);
    }

    public void setmLevelImg(int level){
        // Levels 2 and 3 share one drawable. Any other level keeps the current image, though
        // FIT_XY is still applied.
        mImgBlank.setScaleType(ImageView.ScaleType.FIT_XY);

            if (level==0){
                mImgBlank.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_level_one));
            }else if (level==1){
                mImgBlank.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_level_two));
            }else if (level==2){
                mImgBlank.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_level_three));
            }else if (level==3){
                mImgBlank.setImageDrawable(getResources().getDrawable(R.drawable.ic_device_level_three));
            }
    }

    public void setPaddings(int level){
        // Indents the arrow by 50 px of left padding per level, so level 2 gives 100. The other
        // three paddings are reset to 0.
        mArrow.setPadding(level*50,0,0,0);
    }

    public void setText(CharSequence text) {
        mTextViewText.setText(text);
    }

    public CharSequence getText() {
        return mTextViewText.getText();
    }

    public void setTextColor(int textColor) {
        mTextViewText.setTextColor(textColor);
    }

    public void setImageVisible() {
        mArrow.setVisibility(View.VISIBLE);
    }

    public void setImageInvisible() {
        mArrow.setVisibility(View.INVISIBLE);
    }

    public void setIntentVisible() {
        mImgIntent.setVisibility(View.VISIBLE);
    }

    public void setId(long id) {

    }


}
