package com.jalnolin.common.thirdparty.qiniu;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Uploads files to Qiniu and builds the urls of the files hosted there (QiniuServiceImpl).
 */
public interface QiniuService {

    /**
     * What a url is built for: the slimmed image, a resized thumbnail or the plain file.
     */
    enum UrlType {
        IMAGE,
        THUMBNAIL,
        FILE
    }

    /**
     * Called when an upload with a progress dialog has finished, with the key the server gave the
     * file.
     */
    interface CompleteHandler {
        /**
         * There is no failure callback, so a caller of the dialog upload hears only of success.
         */
        void onComplete(File file, String key);
    }

    /**
     * Follows one upload: start, progress, cancel request and the ways it can fail.
     */
    interface ProgressHandler {
        /**
         * The caller's cancel request; onCanceled is the matching outcome.
         */
        boolean isCancelled();

        void onStart();

        void onProgress(File file, double percent);

        /**
         * Each failure has its own callback: broken network, broken token, and everything else
         * through onError.
         */
        void onNetworkBroken();

        void onTokenBroken();

        void onCanceled();

        void onError();
    }

    /**
     * Completes with the key of the uploaded file.
     */
    interface UploadHandler extends ProgressHandler {
        void onComplete(File file, String key);
    }

    /**
     * Completes with the key of the uploaded file and its url.
     */
    interface CompleteWithUrl extends ProgressHandler {
        void onComplete(File file, String key, String url);
    }

    /**
     * Emits the key of the uploaded image; the fragment manager hosts the progress dialog
     * meanwhile.
     */
    Observable<String> uploadImage(@NonNull File file, @NonNull FragmentManager fragmentManager);

    void upload(@NonNull File file, @NonNull UploadHandler uploadHandler);

    void upload(@NonNull File file, @NonNull FragmentManager fragmentManager, CompleteHandler completeHandler);

    void upload(@NonNull File file, CompleteWithUrl completeWithUrl);

    void loadImage(String imageKey, ImageView imageView);

    void loadImage(String imageKey, ImageView imageView, int width, int height);

    void loadImage(String imageKey, ImageView imageView, int width, int height, int placeHolderResId, int errorResId);

    Observable<String> buildUrl(String key, UrlType type);

    /**
     * Same as buildUrl(String, UrlType), for many keys at once.
     */
    Observable<List<String>> buildUrl(String[] keys, UrlType type);

    Observable<List<String>> buildUrl(List<String> keys, UrlType type);

    /**
     * Like buildUrl, with the result parsed into a Uri.
     */
    Observable<Uri> buildUri(String key, UrlType type);

    Observable<List<Uri>> buildUri(String[] keys, UrlType type);

    Observable<List<Uri>> buildUri(List<String> keys, UrlType type);
}
