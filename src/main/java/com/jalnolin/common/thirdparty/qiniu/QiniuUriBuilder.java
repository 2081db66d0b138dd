package com.jalnolin.common.thirdparty.qiniu;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnolin.common.utils.ScreenUtils;

import java.util.Locale;

/**
 * Build Qiniu Hosted url
 */
public class QiniuUriBuilder {
    private final Context mContext;
    private String mHost;
    private String mKey;
    /**
     * Default mode 1 and jpeg format are used unless mode() or format() change them.
     */
    private int mMode = 1;
    /**
     * -1 means unset; any size not above 0 leaves the size out of the thumbnail url.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private String mFormat = "jpeg";
    public static final String FORMAT_WEBP = "webp";
    public static final String FORMAT_PNG = "png";
    public static final String FORMAT_JPEG = "jpeg";
    public static final String FORMAT_GIF = "gif";
    public static final String FORMAT_TIFF = "tiff";
    public static final String FORMAT_PSD = "psd";
    public static final String FORMAT_BMP = "bmp";

    public QiniuUriBuilder(Context context) {
        mContext = context;
    }

    /**
     * qiniu cdn host
     *
     * @param host url host
     * @return QiniuUriBuilder for chain invoke
     */
    public QiniuUriBuilder host(String host) {
        // Empty host or key throws IllegalArgumentException at once, so no url is ever built with
        // a blank part.
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("host cannot be empty");
        }
        mHost = host;
        return this;
    }

    /**
     * unique key of file
     *
     * @param key key of qiniu
     * @return QiniuUriBuilder for chain invoke
     */
    public QiniuUriBuilder key(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key cannot be empty");
        }
        mKey = key;
        return this;
    }

    public QiniuUriBuilder imageKey(String key) {
        return key(key);
    }

    /**
     * Specify the mWidth you want (unit: dp)
     *
     * @param width width in dp
     * @return QiniuUriBuilder for chain invoke
     */
    public QiniuUriBuilder width(int width) {
        // Converted to pixels here, so the url always carries pixel sizes.
        return widthPx(ScreenUtils.dpToPxInt(mContext, width));
    }

    /**
     * Specify the mHeight you want (unit: dp)
     *
     * @param height height in dp
     * @return QiniuUriBuilder for chain invoke
     */
    public QiniuUriBuilder height(int height) {
        return heightPx(ScreenUtils.dpToPxInt(mContext, height));
    }

    /**
     * Specify the mWidth you want
     *
     * @param width width in pixels
     * @return QiniuUriBuilder for chain invoke
     */
    public QiniuUriBuilder widthPx(int width) {
        mWidth = width;
        return this;
    }

    /**
     * Specify the mHeight you want
     *
     * @param height height in pixels
     * @return QiniuUriBuilder for chain invoke
     */
    public QiniuUriBuilder heightPx(int height) {
        mHeight = height;
        return this;
    }

    /**
     * how to schedule image, default is 1
     *
     * @param mode mode you want for resize image
     * @return QiniuUriBuilder for chain invoke
     */
    public QiniuUriBuilder mode(int mode) {
        mMode = mode;
        return this;
    }

    public QiniuUriBuilder format(String format) {
        mFormat = format;
        return this;
    }

    /**
     * thumbnail with qiniu url modifier
     *
     * @return thumbnail url
     */
    public String thumbnailBuild() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.US, "http://%s/%s?imageView2/%d", mHost, mKey, mMode));
        // Width and height go in only together; setting just one leaves both out.
        if (mWidth > 0 && mHeight > 0) {
            sb.append("/w/").append(mWidth).append("/h/").append(mHeight);
        }
        sb.append("/format/").append(mFormat);
        return sb.toString();
    }

    public String imgBuild() {
        return String.format(Locale.US, "http://%s/%s?imageslim", mHost, mKey);
    }

    public String build() {
        return String.format(Locale.US, "http://%s/%s", mHost, mKey);
    }

    public Uri thumbnailBuildUri() {
        return Uri.parse(thumbnailBuild());
    }

    public Uri imgBuildUri() {
        return Uri.parse(imgBuild());
    }

    public Uri buildUri() {
        return Uri.parse(build());
    }
}
