/*
 * Runs the feedback screen's background work and passes results to the view only while it is
 * attached. createFeedback and start both begin from the current company id on IO threads and
 * deliver on the main thread. createFeedback sends a FeedBack record with the user id, text and
 * comma-joined image keys; start looks up whether the record menu entry may be shown.
 * handleCropResult saves a copy of a cropped image in the public Downloads folder, uploads the
 * cropped file and hands the key to the view. The showRecord flag is the state shared with the
 * fragment's menu.
 */
package com.jalnolin.application.feedback.add;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.feedback.FeedbackRepository;
import com.jalnolin.common.model.FeedBack;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedbackPresenter extends MvpBasePresenter<FeedbackView> implements MvpPresenter<FeedbackView> {
    public static final Logger mLogger = Logger.getLogger(FeedbackPresenter.class);

    private QiniuService mQiniuService;

    /**
     * Starts false, so the record entry stays hidden until start receives a result.
     */
    private boolean showRecord = false;

    private final UserCompanyManager userCompanyManager;
    private final long userId;

    private final PermissionsController permissionsController;

    public final FeedbackRepository mFeedbackRepository;


    @Inject
    public FeedbackPresenter(@UserId long userId, final QiniuService qiniuService
            , FeedbackRepository feedbackDataSource, UserCompanyManager userCompanyManager,
                             PermissionsController permissionsController) {
        this.userId = userId;
        mQiniuService = qiniuService;
        mFeedbackRepository = feedbackDataSource;
        this.userCompanyManager = userCompanyManager;
        this.permissionsController = permissionsController;
    }

    void createFeedback(final String describe, final String photos) {
        userCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        FeedBack feedBack = new FeedBack();
                        feedBack.user = userId;
                        feedBack.content = describe;
                        feedBack.imgurl = photos;
                        feedBack.company = aLong;
                        return mFeedbackRepository.createFeedback(feedBack);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger){
                    @Override
                    public void onNext(Boolean succ) {
                        // Results that arrive after the view detaches are dropped.
                        if (getView() != null && isViewAttached()) {
                            getView().createSucc(succ);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber logs the error, and the view is told the create
                        // failed.
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().createSucc(false);
                        }
                    }
                });
    }

    public void handleCropResult(@NonNull Intent result) throws IOException {
        // Does nothing without an attached view, since the upload needs the view's fragment
        // manager.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        Uri croppedFileUri = UCrop.getOutput(result);
        if (croppedFileUri != null) {
            mLogger.debug(croppedFileUri.toString());
            String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The copy is named from the current time in milliseconds and the crop's last path
            // segment, e.g. 123 and ".png" give "123_.png".
            String filename = String.format(Locale.US, "%d_%s", Calendar.getInstance().getTimeInMillis(), croppedFileUri.getLastPathSegment());
            File saveFile = new File(downloadsDirectoryPath, filename);

            File outFile = new File(croppedFileUri.getPath());
            FileInputStream inStream = new FileInputStream(outFile);
            FileOutputStream outStream = new FileOutputStream(saveFile);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Copies the cropped file into the Downloads copy in one channel transfer. The upload
            // below still sends the cropped file itself.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            inStream.close();
            outStream.close();
            // The key from the finished upload goes to addImageKey, which adds it to the photo
            // grid.
            mQiniuService.upload(outFile, getView().getFragmanger(), new QiniuService.CompleteHandler() {
                @Override
                public void onComplete(File file, String key) {
                    if (getView() != null && isViewAttached()) {
                        getView().addImageKey(key);
                    }
                }
            });
        } else {
            // A missing output Uri is reported to the view, and nothing is uploaded.
            getView().showSnackbar(R.string.toast_cannot_retrieve_cropped_image);
        }
    }

    public void loadImageInto(Context context, String imageKey, ImageView imageView) {
        // The image view is shown only for a non-empty key, but loading is requested either way.
        if (!TextUtils.isEmpty(imageKey)) {
            imageView.setVisibility(View.VISIBLE);
        }
        mQiniuService.loadImage(imageKey, imageView);
    }

    /**
     * Exposes the upload service so the photo adapter can load images.
     */
    public QiniuService qiniuService(){
        return mQiniuService;
    }

    public boolean showRecord(){
        return showRecord;
    }

    public void start() {
        if (getView() != null && isViewAttached()) {
            userCompanyManager.currentCompanyId()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .switchMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long aLong) {
                            // switchMap drops the lookup for an older company id when a newer one
                            // arrives.
                            return permissionsController.showFeedBackRecord(aLong);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger){
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // A null permission result counts as false.
                            showRecord = aBoolean == null ? false : aBoolean;
                            if (getView() != null && isViewAttached()) {
                                // Asks the fragment to rebuild its menu so the new flag takes
                                // effect.
                                getView().updataMenu();
                            }
                        }
                    });
        }
    }
}
