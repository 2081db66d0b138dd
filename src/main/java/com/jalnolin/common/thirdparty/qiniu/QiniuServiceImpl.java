/*
 * Uploads local files to Qiniu storage and turns stored file keys into urls and Uris. Every upload
 * first fetches an upload token from the app's own API through Retrofit. It then hands the file,
 * the token and the progress and cancel callbacks to the shared UploadManager, and reports the
 * result on the main thread through an Rx Observable, a progress dialog or a caller's handler. Url
 * building first resolves the hosting domain, which is cached in a static field shared by all
 * instances, then passes it with each key to QiniuUriBuilder. Image loading adds pixel sizes and
 * hands the thumbnail Uri to Picasso.
 */
package com.jalnolin.common.thirdparty.qiniu;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnolin.common.R;
import com.jalnolin.common.service.CommonResponse;
import com.jalnolin.common.utils.FolderUtils;
import com.jalnolin.common.utils.ListUtils;
import com.jalnolin.common.utils.ScreenUtils;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.StringUtils;
import com.jalnolin.common.widget.ProgressDialogFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.UrlConverter;
import com.jalnolin.application.BuildConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.storage.Configuration;

import okhttp3.HttpUrl;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.log4j.Logger;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.http.GET;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Qiniu service that uploads files and builds urls of hosted resources
 */
@Singleton
public class QiniuServiceImpl implements QiniuService {
    /**
     * Shared by the subscribers below, which log the raw upload response at debug level and
     * key-parsing failures at error level.
     */
    final Logger mLogger = Logger.getLogger(getClass());

    /**
     * Hosting domain, cached after the first domain() response runs through its map. It is static,
     * so every instance shares it. While null or empty, domain() asks the API again.
     */
    private static String sDomain;
    private final Context mContext;
    private final ResourceService mResourceService;
    private final UploadManager mUploadManager;

    @Inject
    QiniuServiceImpl(final Context context, Retrofit retrofit) {
        mContext = context;
        mResourceService = retrofit.create(ResourceService.class);
        // Stays null if the temp directory can't be opened, and the builder then receives a null
        // recorder.
        FileRecorder recorder = null;
        try {
            recorder = new FileRecorder(FolderUtils.getTempDirectory(mContext));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Files at or below the 512 KiB threshold go up in one request; larger ones are sent in
        // 256 KiB chunks, so a 1 MiB file takes four chunks.
        Configuration.Builder configuration = new Configuration.Builder()
                .chunkSize(256 * 1024) // 256k
                .putThreshhold(512 * 1024) // 512k
                .connectTimeout(10) // 10s
                .responseTimeout(60) // 60s
                .recorder(recorder, null); // record breakpoint while uploading
        // With config.json pointing the app at another server, that server takes the uploads too. The
        // SDK leaves the port out of the last request of a chunked upload (mkfile), so every upload
        // url is also pointed at the server's host and port.
        final HttpUrl api = retrofit.baseUrl();
        // The override applies only when the injected base url, compared as a string, differs from
        // the build-time API_URL. With the default server, the SDK's own zone and urls stay in
        // use.
        if (!BuildConfig.API_URL.equals(api.toString())) {
            // The path of the base url is dropped and the port is always written out, because
            // HttpUrl.port() returns the scheme's default port when none was given. The same
            // address serves as both the primary and the backup upload host.
            ServiceAddress up = new ServiceAddress(api.scheme() + "://" + api.host() + ":" + api.port());
            configuration.zone(new FixedZone(up, up));
            // Rewrites each request url the SDK builds to the API's scheme, host and port, keeping
            // its path and query. A url that HttpUrl can't parse is passed through unchanged.
            configuration.urlConverter(new UrlConverter() {
                @Override
                public String convert(String url) {
                    HttpUrl parsed = HttpUrl.parse(url);
                    return parsed == null ? url : parsed.newBuilder().scheme(api.scheme()).host(api.host())
                            .port(api.port()).build().toString();
                }
            });
        }
        // One manager per instance, shared by every upload method below.
        mUploadManager = new UploadManager(configuration.build());
    }

    /**
     * Endpoints on the app's own API. Both wrap their value in CommonResponse, and only its data
     * field is used.
     */
    public interface ResourceService {
        @GET("res/upload_token")
        Observable<CommonResponse<String>> upload_token();

        @GET("res/domain")
        Observable<CommonResponse<String>> domain();
    }

    /**
     * Emits the data field of the token response, which may be null or empty; both upload paths
     * check for that before calling the SDK. No scheduler is set here, so callers choose the
     * threads.
     */
    public Observable<String> upload_token() {
        return mResourceService.upload_token().map(new Func1<CommonResponse<String>, String>() {
            @Override
            public String call(CommonResponse<String> response) {
                return response.data;
            }
        });
    }

    /**
     * The cache check happens when this method is called, not at subscription. An Observable built
     * before the cache fills therefore still calls the API. The cache is written inside map, so it
     * fills only once some subscriber actually runs the request.
     */
    public Observable<String> domain() {
        return TextUtils.isEmpty(sDomain) ? mResourceService.domain().map(new Func1<CommonResponse<String>, String>() {
            @Override
            public String call(CommonResponse<String> response) {
                // Written on whatever thread the caller subscribed on; later calls then return
                // Observable.just with no network request.
                sDomain = response.data;
                return response.data;
            }
        }) : Observable.just(sDomain);
    }

    /**
     * Cold Observable: nothing runs until subscription, and each subscription fetches its own
     * token, creates its own dialog and starts its own upload. On success it emits the stored file
     * key once and completes. An empty token or a failed upload ends it with an error after a
     * toast.
     */
    @Override
    public Observable<String> uploadImage(@NonNull final File file, @NonNull final FragmentManager fragmentManager) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Created per subscription but shown only after a usable token arrives. Its cancel
                // flag feeds the UpCancellationSignal below, so cancelling the dialog stops the
                // upload.
                final ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance(mContext.getString(R.string.uploading));
                // The null, null, false arguments leave custom params and mime type unset and turn
                // off the crc check. Only progress and cancellation are wired.
                final UploadOptions uploadOptions = new UploadOptions(null, null,
                        false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                progressDialog.setProgress((int) percent);
                            }
                        },
                        new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                return progressDialog.isCanceled();
                            }
                        });

                // The token request runs on a new thread. Its result is handled on the main
                // thread, where the toast, the dialog and the call into the upload manager run.
                upload_token()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>(getClass()) {

                            @Override
                            public void onNext(String token) {
                                // On an empty token the subscriber gets an error, so the
                                // returned Observable terminates.
                                if (TextUtils.isEmpty(token)) {
                                    Toast.makeText(mContext, R.string.token_broken, Toast.LENGTH_SHORT).show();
                                    subscriber.onError(new IllegalStateException("empty upload token"));
                                } else {
                                    // Shown only on this branch, so the empty-token path never has
                                    // a dialog to dismiss.
                                    progressDialog.show(fragmentManager, "progress");
                                    // A null key leaves the stored name to the token and the
                                    // server. The name actually used comes back in the response
                                    // JSON.
                                    mUploadManager.put(file, null, token,
                                            new UpCompletionHandler() {
                                                @Override
                                                public void complete(String key, ResponseInfo info, JSONObject jsonData) {
                                                    // Dismissed before the outcome is checked, so it
                                                    // closes on success and on failure alike.
                                                    progressDialog.dismiss();
                                                    if (info.isOK()) {
                                                        try {
                                                            mLogger.debug(key + jsonData.toString());
                                                            // This key, not the local file name, is what
                                                            // buildUrl, buildUri and loadImage take later.
                                                            String fileKey = jsonData.getString("key");
                                                            subscriber.onNext(fileKey);
                                                            subscriber.onCompleted();
                                                        } catch (Exception e) {
                                                            mLogger.error("", e);
                                                        }
                                                    } else {
                                                        // A failed upload shows a toast and ends the subscriber
                                                        // with an error.
                                                        Toast.makeText(mContext, R.string.upload_failed, Toast.LENGTH_SHORT).show();
                                                        subscriber.onError(new IllegalStateException("upload failed: " + info));
                                                    }
                                                }
                                            },
                                            uploadOptions);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Routes the caller's handler into the shared upload path.
     */
    @Override
    public void upload(@NonNull File file, @NonNull UploadHandler uploadHandler) {
        uploadProgressHandler(file, uploadHandler);
    }

    /**
     * Shared path for both handler kinds. It fetches a token on the io scheduler; on the main
     * thread it then either calls onTokenBroken or calls onStart and uploads. The result is
     * checked in order: success, cancellation, network failure, then any other error.
     */
    private void uploadProgressHandler(File file, ProgressHandler uploadHandler) {
        upload_token()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger) {

                    @Override
                    public void onNext(String token) {
                        if (StringUtils.isEmpty(token)) {
                            uploadHandler.onTokenBroken();
                        } else {
                            uploadHandler.onStart();
                            mUploadManager.put(file, null, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        // Stays null if the response lacks a key field. The
                                        // handler is still told the upload completed, and gets the
                                        // null key.
                                        String fileKey = null;
                                        try {
                                            mLogger.debug(key + response.toString());
                                            fileKey = response.getString("key");
                                        } catch (Exception e) {
                                            mLogger.error("", e);
                                        }
                                        // UploadHandler is checked first, so a handler
                                        // implementing both interfaces gets only the key-only
                                        // callback. One implementing neither hears nothing on
                                        // success.
                                        if (uploadHandler instanceof UploadHandler) {
                                            ((UploadHandler) uploadHandler).onComplete(file, fileKey);
                                        } else if (uploadHandler instanceof CompleteWithUrl) {
                                            // A final copy so the inner subscriber can capture it.
                                            final String finalFileKey = fileKey;
                                            // The url is built off the main thread and delivered
                                            // on it. For a null key, buildUrl emits nothing, so
                                            // the url callback is never reached.
                                            buildUrl(fileKey, UrlType.FILE).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>(mLogger) {
                                                @Override
                                                public void onNext(String url) {
                                                    ((CompleteWithUrl) uploadHandler).onComplete(file, finalFileKey, url);
                                                }
                                            });
                                        }
                                    } else if (info.isCancelled()) {
                                        uploadHandler.onCanceled();
                                    } else if (info.isNetworkBroken()) {
                                        uploadHandler.onNetworkBroken();
                                    } else {
                                        uploadHandler.onError();
                                    }
                                }
                            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                @Override
                                public void progress(String key, double percent) {
                                    // Percent is passed through unchanged, together with the file
                                    // being uploaded.
                                    uploadHandler.onProgress(file, percent);
                                }
                            }, new UpCancellationSignal() {
                                @Override
                                public boolean isCancelled() {
                                    // The SDK polls this during the upload. Returning true ends
                                    // the upload with a cancelled result, which reaches onCanceled
                                    // above.
                                    return uploadHandler.isCancelled();
                                }
                            }));
                        }
                    }
                });
    }


    /**
     * Wraps the handler-based upload in a progress dialog. The dialog is created at once, shown on
     * onStart, updated on progress and dismissed on every outcome, with a toast for each kind of
     * failure. The completion callback is optional and runs before the dialog closes.
     */
    @Override
    public void upload(@NonNull final File file, @NonNull final FragmentManager fragmentManager, final CompleteHandler completeHandler) {
        final String uploading = mContext.getString(R.string.uploading);
        final ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance(uploading);
        upload(file, new UploadHandler() {
            @Override
            public boolean isCancelled() {
                return progressDialog.isCanceled();
            }

            @Override
            public void onStart() {
                progressDialog.show(fragmentManager, "upload_progress_dialog");
            }

            @Override
            public void onProgress(File file, double percent) {
                progressDialog.setProgress((int) percent);
            }

            @Override
            public void onComplete(File file, String key) {
                if (completeHandler != null) {
                    completeHandler.onComplete(file, key);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onNetworkBroken() {
                Toast.makeText(mContext, R.string.network_broken, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }


            @Override
            public void onTokenBroken() {
                Toast.makeText(mContext, R.string.token_broken, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onCanceled() {
                Toast.makeText(mContext, R.string.upload_canceled, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onError() {
                Toast.makeText(mContext, R.string.upload_failed, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Same path as the UploadHandler form. On success it looks up the domain and reports the key
     * together with the plain host/key url.
     */
    @Override
    public void upload(@NonNull File file, CompleteWithUrl completeWithUrl) {
        uploadProgressHandler(file, completeWithUrl);
    }

    /**
     * Load Image with QiniuModule
     *
     * @param imageKey  key for qiniu
     * @param imageView where to display
     */
    @Override
    public void loadImage(String imageKey, ImageView imageView) {
        // -1 for each size and resource means: use the view's current size and set no placeholder
        // or error image.
        loadImage(imageKey, imageView, -1, -1, -1, -1);
    }

    @Override
    public void loadImage(String imageKey, ImageView imageView, int width, int height) {
        loadImage(imageKey, imageView, width, height, -1, -1);
    }

    /**
     * An empty key returns at once and leaves the view untouched. Sizes of zero or less fall back
     * to the view's own size. On a view not yet laid out that size is 0, and thumbnailBuild then
     * leaves both w and h out of the url, because it adds them only when both are positive.
     */
    @Override
    public void loadImage(String imageKey, final ImageView imageView, int width, int height, final int placeHolderResId, final int errorResId) {
        if (StringUtils.isEmpty(imageKey))
            return;

        int widthPx;
        if (width > 0)
            widthPx = ScreenUtils.dpToPxInt(mContext, width);
        else
            widthPx = imageView.getWidth();
        int heightPx;
        if (height > 0)
            heightPx = ScreenUtils.dpToPxInt(mContext, height);
        else
            heightPx = imageView.getHeight();

        // Final copies for the subscriber. Sizes are read now, on the calling thread, not when the
        // domain arrives.
        final int finalWidthPx = widthPx;
        final int finalHeightPx = heightPx;

        // The domain is fetched on io, or taken from the cache; Picasso is then driven from the
        // main thread.
        domain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger) {
                    @Override
                    public void onNext(String domain) {
                        // A fresh builder, so mode 1 and jpeg format, its defaults, go into every
                        // thumbnail url here.
                        QiniuUriBuilder uriBuilder = new QiniuUriBuilder(mContext);
                        Uri uri = uriBuilder.host(domain)
                                .key(imageKey)
                                .widthPx(finalWidthPx)
                                .heightPx(finalHeightPx)
                                .thumbnailBuildUri();

                        RequestCreator requestCreator = Picasso.with(mContext)
                                .load(uri);
                        // Only positive resource ids are applied, so -1 leaves Picasso's defaults
                        // in place.
                        if (placeHolderResId > 0)
                            requestCreator.placeholder(placeHolderResId);
                        if (errorResId > 0)
                            requestCreator.error(errorResId);
                        requestCreator.into(imageView);
                    }
                });
    }

    /**
     * An empty key gives an Observable that completes with no item. Otherwise it emits one url:
     * IMAGE gets the imageslim form, THUMBNAIL gets the imageView2 form with mode 1, jpeg and no
     * size, and any other type gets the plain host/key url. Subscription and map both run on io,
     * so subscribers must switch threads before touching views.
     */
    @Override
    public Observable<String> buildUrl(final String key, final UrlType type) {
        return StringUtils.isEmpty(key) ? Observable.<String>empty() : domain()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String domain) {
                        return type.equals(UrlType.IMAGE) ? new QiniuUriBuilder(mContext).host(domain).key(key).imgBuild()
                                : (type.equals(UrlType.THUMBNAIL) ? new QiniuUriBuilder(mContext).host(domain).key(key).thumbnailBuild() : new QiniuUriBuilder(mContext).host(domain).key(key).build());
                    }
                });
    }

    /**
     * Copies the array into a list and delegates. A null array throws from Collections.addAll
     * before any Observable exists.
     */
    @Override
    public Observable<List<String>> buildUrl(String[] keys, UrlType type) {
        final List<String> keyList = new ArrayList<>();
        Collections.addAll(keyList, keys);
        return buildUrl(keyList, type);
    }

    /**
     * One domain lookup serves every key, and the urls come back in key order as a single list. An
     * empty list gives an Observable with no item rather than an empty list. An empty key inside
     * the list makes QiniuUriBuilder.key throw, which fails the whole Observable.
     */
    @Override
    public Observable<List<String>> buildUrl(final List<String> keys, final UrlType type) {
        return ListUtils.isEmpty(keys) ? Observable.<List<String>>empty() :
                domain()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<String>>() {
                            @Override
                            public List<String> call(String domain) {
                                List<String> urls = new ArrayList<>();
                                for (String key : keys) {
                                    if (type.equals(UrlType.IMAGE))
                                        urls.add(new QiniuUriBuilder(mContext).host(domain).key(key).imgBuild());
                                    else if (type.equals(UrlType.THUMBNAIL))
                                        urls.add(new QiniuUriBuilder(mContext).host(domain).key(key).thumbnailBuild());
                                    else
                                        urls.add(new QiniuUriBuilder(mContext).host(domain).key(key).build());
                                }
                                return urls;
                            }
                        });
    }

    /**
     * Uri form of the single-key buildUrl, with the same empty-key and type rules. Each Uri is
     * parsed from the matching string.
     */
    @Override
    public Observable<Uri> buildUri(final String key, final UrlType type) {
        return StringUtils.isEmpty(key) ? Observable.<Uri>empty() : domain()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<String, Uri>() {
                    @Override
                    public Uri call(String domain) {
                        return type.equals(UrlType.IMAGE) ? new QiniuUriBuilder(mContext).host(domain).key(key).imgBuildUri()
                                : (type.equals(UrlType.THUMBNAIL) ? new QiniuUriBuilder(mContext).host(domain).key(key).thumbnailBuildUri() : new QiniuUriBuilder(mContext).host(domain).key(key).buildUri());
                    }
                });
    }

    /**
     * Same array-to-list copy as the url version.
     */
    @Override
    public Observable<List<Uri>> buildUri(String[] keys, UrlType type) {
        final List<String> keyList = new ArrayList<>();
        Collections.addAll(keyList, keys);
        return buildUri(keyList, type);
    }

    /**
     * Uri form of the list buildUrl: one domain lookup, key order kept, and the whole Observable
     * fails on any empty key.
     */
    @Override
    public Observable<List<Uri>> buildUri(final List<String> keys, final UrlType type) {
        return ListUtils.isEmpty(keys) ? Observable.<List<Uri>>empty() :
                domain()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<Uri>>() {
                            @Override
                            public List<Uri> call(String domain) {
                                List<Uri> uris = new ArrayList<>();
                                for (String key : keys) {
                                    if (type.equals(UrlType.IMAGE))
                                        uris.add(new QiniuUriBuilder(mContext).host(domain).key(key).imgBuildUri());
                                    else if (type.equals(UrlType.THUMBNAIL))
                                        uris.add(new QiniuUriBuilder(mContext).host(domain).key(key).thumbnailBuildUri());
                                    else
                                        uris.add(new QiniuUriBuilder(mContext).host(domain).key(key).buildUri());
                                }
                                return uris;
                            }
                        });
    }
}
