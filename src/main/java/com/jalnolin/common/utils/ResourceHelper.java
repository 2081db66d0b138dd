/*
 * Resolves app resource IDs by field name, using reflection on the generated R classes, and loads
 * text or drawables through them. A name that does not resolve is logged and yields -1.
 */
package com.jalnolin.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import com.jalnolin.application.R;

import org.apache.log4j.Logger;

public class ResourceHelper {

    private static Logger mLogger = Logger.getLogger(ResourceHelper.class);

    public static int stringResId(String idName) {
        int id = -1;
        try {
            // For example, "app_name" reads the static field R.string.app_name; get takes null
            // because the field is static.
            id = (Integer) R.string.class.getField(idName).get(null);
        } catch (Exception e) {
            mLogger.error("", e);
        }
        return id;
    }

    public static int drawableResId(String pngName) {
        int drawableId = -1;
        try {
            drawableId = (Integer) R.drawable.class.getField(pngName).get(null);
        } catch (Exception e) {
            mLogger.error("", e);
        }
        return drawableId;
    }

    public static CharSequence getText(Context context, String idName) {
        return context.getText(stringResId(idName));
    }

    public static Drawable getDrawable(Context context, String pngName) {
        int iconId = drawableResId(pngName);
        Drawable d = ContextCompat.getDrawable(context, iconId);
        // Bounds are set to the drawable's intrinsic size, so it has a drawing area before it is
        // returned.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    public static void applySwipeRefreshLayoutColorScheme(SwipeRefreshLayout srl){
        // The refresh spinner's color scheme uses the accent color, then the primary color.
        srl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
    }
}
