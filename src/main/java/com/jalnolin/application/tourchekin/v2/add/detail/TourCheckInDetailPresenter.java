/*
 * Presenter behind the check-in detail screen: it saves a check-in through the repository,
 * optionally follows it with an SMS notice, copies and uploads cropped photos to Qiniu, and
 * launches a contact picker. The phone number and the SMS flag are held as state; mSubmitClick or
 * setSendSms must run before checkIn, because checkIn reads them to choose its branch. Background
 * work runs on the io scheduler. Every result goes back to the view only while it is still
 * attached, so late results are dropped rather than delivered to a dead screen.
 */
package com.jalnolin.application.tourchekin.v2.add.detail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.codinguser.android.contactpicker.ContactsPickerActivity;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.event.CheckInSucc;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TourCheckInDetailPresenter extends MvpBasePresenter<TourCheckInDetailView> {
    public final Logger mLogger = Logger.getLogger(getClass());
    private final LocationRepository mLocationRepository;
    private final TourCheckInRepository mTourCheckInRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final RxBus mRxBus;
    private final SmsService mSmsService;
    private final QiniuService mQiniuService;
    private final SysUser mSysUser;
    /**
     * Number that receives the SMS notice in checkIn; it stays empty until mSubmitClick stores
     * one.
     */
    private String phone = "";
    private final Application mApplication;
    /**
     * Chooses which branch checkIn takes; false by default, so without a call to mSubmitClick or
     * setSendSms no SMS is sent.
     */
    private boolean isSendSms = false;


    @Inject
    public TourCheckInDetailPresenter(TourCheckInRepository mTourCheckInRepository,
                                      RxBus rxBus,
                                      LocationRepository mLocationRepository,
                                      @User SysUser sysUser,
                                      UserCompanyManager mUserCompanyManager,
                                      SmsService smsService,
                                      Application application, QiniuService mQiniuService) {
        this.mLocationRepository = mLocationRepository;
        this.mTourCheckInRepository = mTourCheckInRepository;
        this.mUserCompanyManager = mUserCompanyManager;
        this.mRxBus = rxBus;
        this.mSmsService = smsService;
        this.mQiniuService = mQiniuService;
        this.mSysUser = sysUser;
        this.mApplication = application;
    }

    /**
     * An empty or null key leaves the image view as it was, visibility included; only a real key
     * makes it visible and starts the load.
     */
    public void loadImageInto(Context context, String key, ImageView imageView) {
        if (!TextUtils.isEmpty(key)) {
            imageView.setVisibility(View.VISIBLE);
            mQiniuService.loadImage(key, imageView);
        }
    }

    public QiniuService qiniuService() {
        return mQiniuService;
    }

    /**
     * Copies the cropped file into the public Downloads folder and then uploads the crop itself
     * (not the copy), handing the returned key to the view later. Nothing happens unless a view is
     * attached, and a failed copy throws IOException to the caller before any upload starts.
     */
    public void handleCropResult(@NonNull Intent result) throws IOException {
        if (getView() != null && isViewAttached()) {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                final String parent = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath();
                // The name is the current time in milliseconds plus the crop's file name, so a
                // crop "crop.jpg" at 123 ms becomes "123_crop.jpg". Locale.US keeps the digits
                // ASCII on any device locale.
                final String filename = String.format(Locale.US, "%d_%s",
                        Calendar.getInstance().getTimeInMillis(),
                        resultUri.getLastPathSegment());
                final File saveFile = new File(parent, filename);
                final File outFile = new File(resultUri.getPath());
                // keep a copy of the cropped image in the downloads directory
                FileInputStream inputStream = new FileInputStream(outFile);
                FileOutputStream outputStream = new FileOutputStream(saveFile);
                FileChannel inputChannel = inputStream.getChannel();
                FileChannel outputChannel = outputStream.getChannel();
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);

                // Both streams are closed before the upload begins, so the copy is complete on
                // disk by then.
                inputStream.close();
                outputStream.close();
                // The view is cast to TourCheckInDetailFragment to obtain a fragment manager, so
                // the attached view must be that fragment or this throws ClassCastException.
                mQiniuService.upload(outFile, ((TourCheckInDetailFragment) getView()).getFragmentManager(), new QiniuService.CompleteHandler() {
                    @Override
                    public void onComplete(File file, String key) {
                        // The upload finishes asynchronously; if the screen has detached by then,
                        // the key is discarded.
                        if (getView() != null && isViewAttached()) {
                            getView().addImageKey(key);
                        }
                    }
                });
            } else {
                // UCrop returned no output Uri, so nothing is copied or uploaded and the user only
                // sees the message.
                getView().showSnackbar(R.string.toast_cannot_retrieve_cropped_image);
            }


        }
    }


    //determine the sms status
    public void mSubmitClick(boolean sms, String num) {
        phone = num;
        isSendSms = sms;
    }

    public void setSendSms(boolean sendSms) {
        this.isSendSms = sendSms;
    }

    /**
     * Returns the repository's result unchanged and calls managerLocationServer as a side effect
     * with on_work true only when type is 1. The call runs per emitted value, so nothing happens
     * until the observable is subscribed.
     */
    public Observable<Boolean> addTourCheck(TourChecKInAdd data) {
        return mTourCheckInRepository.addTourIn(data).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean s) {
                managerLocationServer(data, data.type == 1);
                return s;
            }
        });
    }


    private void managerLocationServer(TourChecKInAdd tourAdd, boolean on_work) {

    }


    /**
     * Saves the check-in and reports to the view with setSucc(saved, smsSent). CheckInSucc is
     * posted on the bus only after a true result, in both branches.
     */
    void checkIn(TourChecKInAdd data) {

        if (isSendSms) { // send a notification sms after a successful check-in

            addTourCheck(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean aBoolean) {
                            // When the check-in fails, obs stays an error observable, so onError
                            // reports setSucc(false, false) and no SMS is sent.
                            Observable<Boolean> obs = Observable.error(
                                    new IllegalStateException("Check-in was not saved"));
                            if (aBoolean) {
                                mRxBus.post(new CheckInSucc());
                                // create_date is multiplied by 1000L, as seconds to milliseconds,
                                // so 1000 becomes 1000000; the L suffix makes the product long.
                                // The place sent is station_name, or address when station_name is
                                // empty or null.
                                obs = mSmsService.notificationAddress(String.valueOf
                                                (phone),
                                        data.user_name, mSysUser.phone,
                                        TimeUtils.formatPhotoDate(data.create_date *
                                                1000L), //time
                                        TimeUtils.formatDateToHm(data.create_date *
                                                1000L), //time
                                        TextUtils.isEmpty(data.station_name)
                                                ? data.address
                                                : data.station_name)
                                        .onErrorReturn(new Func1<Throwable, Boolean>() {
                                            @Override
                                            public Boolean call(Throwable throwable) {
                                                mLogger.error("Sms notification failed", throwable);
                                                return false;
                                            }
                                        });
                            }
                            return obs;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (getView() != null && isViewAttached()) {
                                // Reached after a successful save; aBoolean here is the SMS
                                // outcome, true or false.
                                getView().setSucc(true, aBoolean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure of the check-in lands here, so both flags are reported
                            // false; an SMS failure arrives in onNext as false instead.
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().setSucc(false, false);
                            }
                        }
                    });
        } else {
            // Without SMS the saved flag goes straight to the view and the second flag is always
            // false.
            addTourCheck(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                // The bus event is posted before the attachment check, so other
                                // listeners hear about the check-in even when this screen is gone.
                                mRxBus.post(new CheckInSucc());
                            }
                            if (getView() != null && isViewAttached()) {
                                getView().setSucc(aBoolean, false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().setSucc(false, false);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the picker intent and hands it to the view together with the request code that
     * identifies the returned phone number. If no view is attached, the picker is not started.
     */
    public void imgContactClick(FragmentActivity act) {
        Intent intent = new Intent(act, ContactsPickerActivity.class);
        intent.putExtra("CONTACT_PICK_FLAG", 1001);
        if (getView() != null && isViewAttached()) {
            getView().setIntent(intent, RequestCodes.REQUEST_CODE_GET_PHONE_NUMBER_CHECKIN);
        }
    }
}
