package com.jalnolin.common.app.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Opens the image picker (ImageSelectorActivity) for a result: requestCode 10016, and on RESULT_OK
 * the picked file paths as the string list "select_result".
 */
public final class ImageSelector {

    /**
     * The picker's result arrives in onActivityResult under this request code.
     */
    public static final int IMAGE_REQUEST_CODE = 10016;
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Static helpers only, so no instances.
     */
    private ImageSelector() {
    }

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(intent(activity, config), IMAGE_REQUEST_CODE);
    }

    public static void open(Fragment fragment, ImageConfig config) {
        // Started from the fragment, so the result goes to the fragment's onActivityResult rather
        // than only the activity's.
        fragment.startActivityForResult(intent(fragment.getContext(), config), IMAGE_REQUEST_CODE);
    }

    private static Intent intent(Context context, ImageConfig config) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
        return intent;
    }
}
