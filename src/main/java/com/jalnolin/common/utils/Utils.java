/*
 * Static helpers for an Android app, covering character width conversion, dp-to-pixel scaling,
 * date building and formatting, phone and number checks, media URI and path lookups, WebView
 * teardown, a centered image popup, device icons, reflection over table and field annotations, and
 * process killing. Most methods are static and share no state apart from the logger. The two popup
 * methods are instance methods, so they need a Utils object, and showLoadWindow builds its window
 * through getLoadWindow.
 */
package com.jalnolin.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.RawRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnolin.application.R;
import com.jalnolin.common.annotations.CodeValue;
import com.jalnolin.common.annotations.DisplayValue;
import com.jalnolin.common.annotations.RemoteTable;
import com.jalnolin.common.exceptions.IllegalAnnotationException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class Utils {

    /**
     * Used only by readJson to log read or parse failures.
     */
    private static Logger sLogger = Logger.getLogger(Utils.class);

    /**
     * Returns a copy of the input with each char 12288 replaced by a space and each char strictly
     * between 65280 and 65375 shifted down by 65248 (e.g. 65313 becomes 65, 'A'); all other chars
     * are kept as they are.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The scale factor is densityDpi over 160, so on a 480 dpi screen 10 dp gives 10 * 3 = 30
        // px; the float divisor keeps the fraction on non-multiple densities.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Milliseconds since the epoch, the same value System.currentTimeMillis() gives.
     */
    public static long now() {
        Date date = new Date();
        return date.getTime();
    }

    /**
     * Reads a raw resource line by line and parses it as JSON; returns null if reading or parsing
     * fails.
     */
    public static JsonElement readJson(Context context, @RawRes int resource) {
        InputStream is = context.getResources().openRawResource(resource);
        try {
            StringBuilder total = new StringBuilder();
            // The reader uses the platform default charset.
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = r.readLine()) != null) {
                // Lines are joined with no separator, which is harmless for JSON but drops
                // newlines inside string literals.
                total.append(line);
            }
            JsonParser parser = new JsonParser();
            return parser.parse(total.toString());
        } catch (Exception e) {
            sLogger.error("", e);
        } finally {
            // Closing in finally runs on both the success and the failure path, and any close
            // error is swallowed.
            try {
                is.close();
            } catch (Throwable ignore) {
            }
        }
        return null;
    }

    /**
     * Splits packed decimal ints into calendar fields, e.g. hhmmss 93005 gives h = 9, mi = 30, s =
     * 5; the day is the last two digits of yyyymmdd and the year is everything above the last
     * four.
     */
    public static Date parseDateTime(int yyyymmdd, int hhmmss, int millisedcond) {
        int y = yyyymmdd / 10000;
        // The month digits are decremented because Calendar months count from 0.
        int m = (yyyymmdd / 100) % 100 - 1; // Jan = 0
        int d = yyyymmdd % 100;
        int h = hhmmss / 10000;
        int mi = (hhmmss / 100) % 100;
        int s = hhmmss % 100;
        GregorianCalendar calendar = new GregorianCalendar(y, m, d, h, mi, s);
        // Adding the milliseconds through the calendar carries values of 1000 or more into the
        // seconds and higher fields.
        calendar.add(Calendar.MILLISECOND, millisedcond);
        return calendar.getTime();
    }

    public static String currentDateTimeString() {

        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the digits ASCII whatever the device locale is, and MONTH is incremented
        // back to 1-based for display.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
    }

    public static String parsePhoneNumber(String phoneNumber) {
        // Strips a leading "+" plus two digits, then every non-digit, e.g. "+12 (345) 678" becomes
        // "345678".
        return phoneNumber.replaceAll("^\\+\\d{2}", "").replaceAll("[^0-9]", "");
    }

    public static boolean isMobile(String num) {
        // Matches an optional prefix of 0, 86 or 17951, then one of the listed three-digit leads,
        // then exactly 8 more digits, so 11 digits must follow any prefix.
        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[1678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher matcher = p.matcher(num);
        return matcher.matches();
    }

    /**
     * Looks up an image by its file path in the external image store; returns null if no row's
     * DATA column equals the path exactly.
     */
    public static Uri pathToUri(Activity context, String path) {
        Uri mUri = Uri.parse("content://media/external/images/media");
        Uri mImageUri = null;
        // Rows come sorted by bucket display name and the scan stops at the first matching path.
        Cursor mCursor = context.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            String data = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            if (path.equals(data)) {
                int ringtoneID = mCursor.getInt(mCursor.getColumnIndex(MediaStore.MediaColumns._ID));
                // The matched row's _ID is appended to the fixed images base URI to form the
                // result.
                mImageUri = Uri.withAppendedPath(mUri, "" + ringtoneID);
                break;
            }
            mCursor.moveToNext();
        }
        return mImageUri;
    }


    /**
     * destroy webview 销毁webview
     */
    public static void destroyWebView(WebView mWebView) {

        // A null view is ignored; otherwise the view is detached from its parent before destroy().
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }

    }

    /**
     * destroy webview 销毁webview
     */
    public static void destroyWebView(com.tencent.smtt.sdk.WebView mWebView) {

        // Same teardown as the other overload, except that the parent removes the Android view
        // returned by getView().
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView.getView());
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }

    }

    /**
     * Parses with the default locale and time zone and returns whole seconds (milliseconds /
     * 1000); any parse failure is printed and 0 is returned.
     */
    public static long date2TimeStamp(String date_str, String format) {
        long time_stamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            time_stamp = sdf.parse(date_str).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time_stamp;
    }


    /**
     * Builds the popup through getLoadWindow and shows it centered with no offset; the given view
     * only anchors the window to its window token.
     */
    public PopupWindow showLoadWindow(Context context, Bitmap bitmap, View view, Drawable drawable, int top, int bottom) {
        PopupWindow loadPopupWindow = getLoadWindow(context, bitmap, drawable, top, bottom);
        loadPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        return loadPopupWindow;
    }

    /**
     * Inflates the popup_qr layout, puts the bitmap in its image view and applies the drawable as
     * background only when it is non-null.
     */
    public PopupWindow getLoadWindow(Context context, Bitmap bitmap, Drawable drawable, int top, int bottom) {
        View pView = LayoutInflater.from(context).inflate(R.layout.popupwindow_qr, null, false);
        ImageView loadImageView = (ImageView) pView.findViewById(R.id.pop_qr_image);
        LinearLayout popupwindowLinear = (LinearLayout) pView.findViewById(R.id.pop_qr__linear);
        LinearLayout popupwindowContainer = (LinearLayout) pView.findViewById(R.id.pop_qr_container);
        // The top and bottom bounds of the container are set directly on the view rather than
        // through layout params.
        popupwindowContainer.setTop(top);
        popupwindowContainer.setBottom(bottom);
        loadImageView.setImageBitmap(bitmap);
        if (drawable != null) {
            popupwindowLinear.setBackground(drawable);
        }
        // The window fills the parent in both directions, takes focus, and does not react to
        // touches outside it.
        PopupWindow popupWindow = new PopupWindow(pView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        return  popupWindow;
    }


    /**
     * Maps a device type code to a drawable; any code not listed, such as 4 or 8, falls to the
     * default icon.
     */
    @DrawableRes
    public static int getDeviceIcon(int devtype) {
        @DrawableRes int icon;
        switch (devtype) {
            case 1:
                icon = R.drawable.ic_station_black;
                break;
            case 2:
                icon = R.drawable.ic_device_2;
                break;
            case 3:
                icon = R.drawable.ic_device_3;
                break;
            case 5:
                icon = R.drawable.ic_device_5;
                break;
            case 6:
                icon = R.drawable.ic_device_6;
                break;
            case 7:
                icon = R.drawable.ic_device_7;
                break;
            case 10:
                icon = R.drawable.ic_device_10;
                break;
            case 11:
                icon = R.drawable.ic_device_11;
                break;
            case 12:
                icon = R.drawable.ic_device_12;
                break;
            case 13:
                icon = R.drawable.ic_device_13;
                break;
            case 15:
                icon = R.drawable.ic_device_15;
                break;
            case 16:
                icon = R.drawable.ic_device_16;
                break;
            case 20:
                icon = R.drawable.ic_device_20;
                break;
            case 21:
                icon = R.drawable.ic_device_21;
                break;
            case 200:
                icon = R.drawable.ic_device_200;
                break;
            default:
                icon = R.drawable.ic_device_default;
        }
        return icon;
    }

    /**
     * 从ORM的表配置中解析本地表名。
     */
    public static <T> String extractLocalTableName(Class<T> clazz) {
        return DatabaseTableConfig.extractTableName(clazz);
    }

    /**
     * A non-empty value on the class's RemoteTable annotation wins; a missing annotation or an
     * empty value falls back to the same ORM-derived name that extractLocalTableName returns.
     */
    public static <T> String extractRemoteTableName(Class<T> clazz) {
        RemoteTable remoteDatabase = clazz.getAnnotation(RemoteTable.class);
        String tableName;
        if (remoteDatabase != null) {
            tableName = remoteDatabase.value();
            if (tableName != null && tableName.length() > 0) {
                return tableName;
            }
        }
        tableName = DatabaseTableConfig.extractTableName(clazz);
        return tableName;
    }


    /**
     * Finds the single public field, inherited ones included since getFields() is used, that
     * carries the annotation; throws IllegalAnnotationException when none or more than one is
     * found.
     */
    private static <T, A extends Annotation> Field extractFieldOfAnnotation(Class<T> clazz, Class<A> annotationClazz)
            throws IllegalAnnotationException {
        Field annotatedField = null;
        for (Field f : clazz.getFields()) {

            if (f.isAnnotationPresent(annotationClazz)) {
                // A second annotated field fails at once instead of keeping the first match.
                if (annotatedField != null) {
                    throw new IllegalAnnotationException(String.format(Locale.CHINESE, "类 %s 有多个字段上注解了 %s",
                            clazz.getSimpleName(),
                            annotationClazz.getSimpleName()));
                }
                annotatedField = f;
            }
        }
        if (annotatedField == null) {
            throw new IllegalAnnotationException(String.format(Locale.CHINESE, "类 %s 未指定以下注解: %s",
                    clazz.getSimpleName(),
                    annotationClazz.getSimpleName()));
        }
        return annotatedField;
    }

    public static <T> Field extractCodeValueField(Class<T> clazz) throws IllegalAnnotationException {
        return extractFieldOfAnnotation(clazz, CodeValue.class);
    }

    public static <T> Field extractDisplayValueField(Class<T> clazz) throws IllegalAnnotationException {
        return extractFieldOfAnnotation(clazz, DisplayValue.class);
    }

    /**
     * Flattens the list's toString form, e.g. ["a", "b"] becomes "[a, b]" and then "a,b"; spaces
     * inside elements are removed too.
     */
    public static String list2String(List<String> ints) {
        return ints.toString().replace('[', ' ').replace(']', ' ').replaceAll(" ", "");
    }

    /**
     * Accepts one or more ASCII digits only, so "0" and "007" pass while "-1" and "" fail; a null
     * input makes the matcher throw, which is caught and gives false.
     */
    public static boolean isPositiveInteger(String checkedStr) {
        boolean flag = false;
        try {
            Pattern pattern = Pattern.compile("^\\d+$");
            Matcher matcher = pattern.matcher(checkedStr);
            flag = matcher.matches();
        } catch (Exception e) {

        }
        return flag;
    }


    /**
     * 杀死和这个Activity同package名的进程（除了自己）。
     */
    public static void killProcessesAround(Activity activity) throws PackageManager.NameNotFoundException {
        // The application's process name serves as a prefix, so processes whose names begin with
        // it, such as name:service, are killed.
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        String myProcessPrefix = activity.getApplicationInfo().processName;
        String myProcessName = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).processName;

        for (ActivityManager.RunningAppProcessInfo proc : am.getRunningAppProcesses()) {
            // The process running this activity is skipped, so the caller survives.
            if (proc.processName.startsWith(myProcessPrefix) && !proc.processName.equals(myProcessName)) {
                Process.killProcess(proc.pid);
            }
        }
    }


    /**
     * Kills the current process at once; nothing after this call runs.
     */
    public static void killMyself() throws PackageManager.NameNotFoundException {
        int myPid = Process.myPid();
        Process.killProcess(myPid);
    }


    /**
     * Resolves a URI to a file path: a null or "file" scheme uses the URI path, "content" queries
     * the DATA column, and any other scheme or null URI yields null.
     */
    public static String getRealPathFromURI(Uri contentUri, Context context) {
        String ret = null;
        if (contentUri != null) {
            String scheme = contentUri.getScheme();
            if (scheme == null) {
                ret = contentUri.getPath();
            } else if ("file".equals(scheme)) {
                ret = contentUri.getPath();
            } else if ("content".equals(scheme)) {
                // content://开头的uri
                Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null) {
                    // An empty result set or a missing DATA column leaves the result null; the
                    // cursor is closed whenever it is non-null.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                        if (columnIndex > -1) {
                            ret = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return ret;
    }


    /**
     * Returns the text after the last "/", e.g. "a/b/c.txt" gives "c.txt", or null when the string
     * has no slash.
     */
    public static String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        }
        return null;
    }

    /**
     * True when a dot is followed somewhere later by "doc", "xls" or "ppt", e.g. "a.docx" or
     * "b.xlsm"; "report.pdf" gives false.
     */
    public static boolean isDoc(String docname) {
        boolean flag = true;
        String namereg = ".*\\..*doc.*";
        String namereg1 = ".*\\..*xls.*";
        String namereg2 = ".*\\..*ppt.*";
        if (!docname.matches(namereg) && !docname.matches(namereg1) && !docname.matches(namereg2)) {
            flag = false;
        }
        return flag;
    }


    public static String subNameString(String name) {

        int pointIndex = name.lastIndexOf(".");
        StringBuilder shows = new StringBuilder();

        // Names longer than 12 characters keep their first 6 characters, then "...", then
        // everything from 3 characters before the last dot (the last 3 characters if no dot lies
        // past the first 3). For example "abcdefghijklmn.pdf"
        // becomes "abcdef...lmn.pdf".
        if (name.length() > 12) {
            shows.append(name.substring(0, 6));
            shows.append("...");
            shows.append(name.substring(pointIndex < 3 ? name.length() - 3 : pointIndex - 3, name.length()));
        } else {
            shows.append(name);
        }

        return shows.toString();
    }

    /**
     * Accepts digits with an optional fractional part, so "12" and "12.5" pass while ".5", "12."
     * and "-1" fail; null is caught and gives false.
     */
    public static boolean isPositiveNumber(String checkedStr) {
        boolean flag = false;

        try {
            String norm = "^\\d+(\\.\\d+)?$";
            Pattern pattern = Pattern.compile(norm);
            Matcher matcher = pattern.matcher(checkedStr);
            flag = matcher.matches();
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * Treats the value as a fraction, e.g. 0.5678f gives "56.78%".
     */
    public static String getPercentage(float f) {
        return round2Dot2(f) + "%";
    }


    public static float round2Dot2(float f) {
        // Scales by 10000, rounds, then divides by 100, so the result is the fraction as a
        // percentage with two decimals, e.g. 0.5678f gives 5678 / 100 = 56.78.
        return (float) Math.round(f * 10000) / 100;
    }

    public static void translateTheme(Activity activity) {
        // On API 19 and above this sets a translucent status bar and makes the decor view fit
        // system windows; on older versions it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setFitsSystemWindows(true);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
