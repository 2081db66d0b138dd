package cn.com.zalrifen.vedio;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size helpers of the player's views.
 */
public class UtilsPic {

	public static int Dp2Px(Context context, int dp) {
		// The 0.5 rounds to the nearest pixel instead of down. 5 dp at density 1.75 is 8.75,
		// giving 9.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The window's width and height in pixels.
	 */
	public static int[] getwindwsWaH(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
