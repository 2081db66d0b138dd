/*
 * Supplies the app's default typeface, loading the asset font at DEFAULT_FONT through
 * Calligraphy's TypefaceUtils.
 */
package com.jalnolin.common.constant;

import android.content.Context;
import android.graphics.Typeface;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class Customization {

    public static final String DEFAULT_FONT = "fonts/default.ttf";

    private static Typeface defaultTypeface = null;

    /**
     * Needs the Context only for its AssetManager.
     */
    public static Typeface defaultTypeface(Context context) {
        return defaultTypeface != null ? defaultTypeface :
                TypefaceUtils.load(context.getAssets(), DEFAULT_FONT);
    }
}
