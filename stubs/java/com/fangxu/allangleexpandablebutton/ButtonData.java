// Stand-in for AllAngleExpandableButton's ButtonData (not served): one button's icon, padding, colour and whether it is the main button.
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ButtonData {

    private final Drawable mIcon;
    private final float mIconPaddingDp;
    private boolean mIsMainButton;
    private int mBackgroundColor;

    private ButtonData(Drawable icon, float iconPaddingDp) {
        mIcon = icon;
        mIconPaddingDp = iconPaddingDp;
    }

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        return new ButtonData(ContextCompat.getDrawable(context, iconResId), iconPaddingDp);
    }

    public void setIsMainButton(boolean isMainButton) {
        mIsMainButton = isMainButton;
    }

    public void setBackgroundColorId(Context context, int colorResId) {
        mBackgroundColor = ContextCompat.getColor(context, colorResId);
    }

    Drawable getIcon() {
        return mIcon;
    }

    float getIconPaddingDp() {
        return mIconPaddingDp;
    }

    int getBackgroundColor() {
        return mBackgroundColor;
    }
}
