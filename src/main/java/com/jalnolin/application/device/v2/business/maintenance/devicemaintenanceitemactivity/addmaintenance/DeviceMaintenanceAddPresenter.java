/*
 * Presenter for the add-maintenance screen: it shows the type name, keeps the URI of the latest
 * cropped photo, and on save runs one background chain. That chain copies the photo into the
 * public Downloads directory, uploads the copy through QiniuService, deletes the copy once a
 * non-null string comes back, and posts a DevMaintLog with that string and the entered text
 * through DevicesRepository. croppedFileUri is the state shared between calls: handleCropResult
 * sets it, clearImage drops it and saveData reads it, so a photo is attached only if a crop result
 * arrived before saving. Outcomes are shown as toasts on the main thread.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentManager;

import com.jalnolin.common.dagger.qualifiers.DeviceId;
import com.jalnolin.common.dagger.qualifiers.DeviceType;
import com.jalnolin.common.dagger.qualifiers.IdOf;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.model.DevMaintLog;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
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

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DeviceMaintenanceAddPresenter extends MvpBasePresenter<DeviceMaintenanceAddView> {

    public static final Logger mLogger = Logger.getLogger(DeviceMaintenanceAddPresenter.class);
    private final DataDictRepository dataDictRepository;
    private final DevicesRepository devicesRepository;
    private final QiniuService qiniuService;
    /**
     * The constructor's typeId, written to every saved log as log_type.
     */
    private final int typeId1;
    private final int devType;
    private final String typeName;
    private final long memberId;
    private final long devId;
    private final long  stationId;
    /**
     * Null means no photo will be attached; it is read from a background thread during a save.
     */
    private Uri croppedFileUri;
    /**
     * Temporary copy made during upload; it is set inside upLoadImage's flatMap and read by the
     * map step after it so the copy can be deleted.
     */
    private File saveFile;

    /**
     * The int and long arguments are told apart only by their qualifier annotations, so a module
     * that binds the wrong qualifier swaps values without any type error.
     */
    @Inject
    public DeviceMaintenanceAddPresenter(
            @IdOf("typeId") int typeId
            , @IdOf("typeName") String typeName
            , @DeviceType int devType
            , DataDictRepository dataDictRepository
            , DevicesRepository devicesRepository
            , QiniuService qiniuService
            , @UserId long memberId
            , @DeviceId long devId
            , @StationId long stationid) {
        this.dataDictRepository = dataDictRepository;
        this.devicesRepository = devicesRepository;
        this.typeId1 = typeId;
        this.devType = devType;
        this.typeName = typeName;
        this.memberId = memberId;
        this.qiniuService = qiniuService;
        this.devId = devId;
        this.stationId = stationid;
    }

    /**
     * Delegates straight to DataDictRepository.displayValuePast with the dictionary type and
     * value; nothing is cached here.
     */
    String translate(String types, int value) {
        return dataDictRepository.displayValuePast(types, value);
    }

    /**
     * 刷新数据
     */
    public void loadData() {
        if (getView() == null || !isViewAttached()) {
            getView().showError(new Exception(""), false);
        } else {
            // The screen's only content is the type name given at construction; no repository call
            // is made.
            getView().setData(this.typeName);
            getView().showContent();
        }
    }


    /**
     * Takes the output URI that UCrop put into the result intent, keeps it for the next save and
     * shows it as the preview; the file itself is read only later, when saving.
     */
    public void handleCropResult(Intent result) throws IOException {

        croppedFileUri = UCrop.getOutput(result);

        DeviceMaintenanceAddView view = getView();
        view.setImage(croppedFileUri);
    }

    /**
     * Every value of deviceTypeMaintain, including 120, 121 and 122, leads to upLoadDataMaintain,
     * which starts the upload and save at once.
     */
    public void saveData(String text, FragmentManager fragmentManager, Activity context, int deviceTypeMaintain) {
        switch (deviceTypeMaintain) {
            case 120:
            case 121:
            case 122:
                upLoadDataMaintain( text, fragmentManager, context);
                break;
            default:
                upLoadDataMaintain( text, fragmentManager, context);
                break;
        }
    }

    private  void upLoadDataDefect(final String text, final FragmentManager fragmentManager, final Activity context){
      upLoadImage(text,fragmentManager,context );



        Observable.just(text)
        .subscribeOn(Schedulers.newThread())
        .observeOn(Schedulers.newThread())
        .flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                Observable<String> imgObservable;
                if (croppedFileUri != null) {
                    mLogger.debug(croppedFileUri.toString());
                    String dirPath = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .getAbsolutePath();
                    String fileName = String.format(Locale.US,
                            "%d_%s",
                            Calendar.getInstance().getTimeInMillis(),
                            croppedFileUri.getLastPathSegment());
                    File saveFile = new File(dirPath, fileName);

                    FileInputStream inStream = null;
                    FileOutputStream outStream = null;
                    try {
                        inStream = new FileInputStream(new File(croppedFileUri.getPath()));
                        outStream = new FileOutputStream(saveFile);
                        FileChannel inChannel = inStream.getChannel();
                        FileChannel outChannel = outStream.getChannel();
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                    } catch (IOException e) {
                        mLogger.error(e);
                    } finally {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    imgObservable = qiniuService.uploadImage(saveFile, fragmentManager);
                } else {
                    imgObservable = Observable.just(null);
                }
                return imgObservable;
            }
        });

    }


    /**
     * Returns a chain that does nothing until subscribed. It emits exactly one item: the string
     * from QiniuService.uploadImage when a photo is set, or null when none is, so callers can save
     * a log either way.
     */
    private Observable<String> upLoadImage(final String text, final FragmentManager fragmentManager, final Activity context) {
        return Observable.just(text)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        Observable<String> imgObservable;
                        if (croppedFileUri != null) {
                            mLogger.debug(croppedFileUri.toString());
                            String dirPath = Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    .getAbsolutePath();
                            // Prefixing the current time in milliseconds keeps copies apart: a
                            // crop named crop.png at time 123456 becomes 123456_crop.png in
                            // Downloads.
                            String fileName = String.format(Locale.US,
                                    "%d_%s",
                                    Calendar.getInstance().getTimeInMillis(),
                                    croppedFileUri.getLastPathSegment());
                            // Assigned to the field rather than a local so that the map step below
                            // can find and delete this copy.
                            saveFile = new File(dirPath, fileName);

                            FileInputStream inStream = null;
                            FileOutputStream outStream = null;
                            try {
                                inStream = new FileInputStream(new File(croppedFileUri.getPath()));
                                outStream = new FileOutputStream(saveFile);
                                FileChannel inChannel = inStream.getChannel();
                                FileChannel outChannel = outStream.getChannel();
                                // Copies the whole cropped file, from position 0 to its current
                                // size, into the new file.
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                            } catch (IOException e) {
                                mLogger.error(e);
                            } finally {
                                try {
                                    outStream.close();
                                    inStream.close();
                                } catch (IOException e) {
                                    mLogger.error(e);
                                }
                            }
                            imgObservable = qiniuService.uploadImage(saveFile, fragmentManager);
                        } else {
                            // A single null item keeps the downstream steps running, so a log
                            // without a photo is still saved.
                            imgObservable = Observable.just(null);
                        }
                        return imgObservable;
                    }
                }).map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // The copy is removed only after a non-null string arrives, so saves
                        // without a photo, which emit null, delete nothing.
                        if (s != null && saveFile != null) {
                            saveFile.delete();
                        }
                        return s;
                    }
                });
    }

    /**
     * Subscribes to its own chain, so the upload and the log post start as soon as saveData is
     * called; the Boolean from addDevMaintLog decides which toast is shown.
     */
    private void upLoadDataMaintain(final String text, final FragmentManager fragmentManager, final Activity context) {
        upLoadImage(text, fragmentManager, context)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String s) {
                        // Each save builds a fresh log from the ids fixed at construction plus the
                        // entered text.
                        DevMaintLog maintLog = new DevMaintLog();
                        maintLog.dev_id = devId;
                        maintLog.usr_id = memberId;
                        maintLog.station = stationId;
                        maintLog.dev_type = devType;
                        maintLog.log_type = typeId1;
                        // With no photo, img_key keeps DevMaintLog's default value.
                        if (null != s) {
                            maintLog.img_key = s;
                        }
                        maintLog.content = text;
                        return devicesRepository.addDevMaintLog(maintLog);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The view may have gone away during the network call; in that case the
                        // result is dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        // True shows success and leaves the screen; false shows a failure toast
                        // and keeps the screen so the user can save again.
                        if (aBoolean) {
                            getView().toast("保存成功");
                            getView().back();
                        } else {
                            getView().toast("保存失败，请重新保存");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // SimpleSubscriber's own handling, built with mLogger, runs before the
                        // network-failure toast.
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().toast("保存失败，请检查网络状态后，重新保存");
                        }
                    }
                });
    }


    /**
     * Only forgets the URI, so the next save sends no photo; no file is deleted here.
     */
    public void clearImage() {
        croppedFileUri = null;
    }

}
