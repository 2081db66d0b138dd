/*
 * Drives the add-trouble screen. It loads lookup lists (trouble types, sources, device types,
 * trouble descriptions, devices and measuring points) and keeps them, together with the trouble
 * being edited, in one shared Container. It adds, updates or deletes that trouble through
 * TroubleRepository. Dictionary lists are read synchronously, while repository calls return RxJava
 * Observables on IO or new threads; some are switched to the Android main thread and some are not.
 * Cropped photos are copied to the public Downloads folder and uploaded, and the returned key goes
 * to the view. Methods guarded by isViewAttached return null or do nothing when no view is
 * attached.
 */
package com.jalnolin.application.trouble.add;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.PointInfo;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.TroubleDesc;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddTroublePresenter extends MvpBasePresenter<AddTroubleView> {

    /**
     * The data dictionary domain that getTroubleType reads.
     */
    public static final String TROUBLE_TYPE = "trouble_type";
    private final Logger mLogger = Logger.getLogger(AddTroublePresenter.class);
    private final MeasRepository mMeasRepository;

    private final Container mContainer;
    private final StationsRepository mStationsRepository;
    private final DataDictRepository mDataDictRepository;
    private final DevicesRepository mDevicesRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final QiniuService mQiniuService;
    private final SysManRepository mSysManRepository;
    private final TroubleRepository mTroubleRepository;
    /**
     * Read once in the constructor, so later changes to the stored user are not seen by getUser or
     * sendSmsTemplate.
     */
    private final SysUser mSysUser;
    private final ObjectModelRepository mObjectModelRepository;
    private final SmsService mSmsService;

    @Inject
    public AddTroublePresenter(Container container,
                               StationsRepository stationsRepository, DataDictRepository dataDictRepository,
                               DevicesRepository devicesRepository, UserCompanyManager userCompanyManager,
                               QiniuService qiniuService, SysManRepository sysManRepository,
                               UserDataStore userDataStore, MeasRepository measRepository,
                               TroubleRepository troubleRepository, ObjectModelRepository objectModelRepository,
                               SmsService smsService){
        mMeasRepository = measRepository;
        mContainer = container;
        mStationsRepository = stationsRepository;
        mDataDictRepository = dataDictRepository;
        mDevicesRepository = devicesRepository;
        mUserCompanyManager = userCompanyManager;
        mQiniuService = qiniuService;
        mSysManRepository = sysManRepository;
        mTroubleRepository = troubleRepository;
        mSysUser = userDataStore.getUser();
        mObjectModelRepository = objectModelRepository;
        mSmsService = smsService;
    }

    /**
     * Returns the cached types when the container list is non-empty. Otherwise it reads the
     * dictionary synchronously, converts the result and caches it. An empty dictionary result
     * leaves the list empty, so the next call reads the dictionary again. Returns null, not an
     * empty Observable, when no view is attached, so callers must check for null.
     */
    public Observable<List<DefectCommBean>> getTroubleType() {
        return isViewAttached()
                ? mContainer.troubleTypeList.size() > 0
                ? Observable.just(mContainer.troubleTypeList)
                : Observable.just(mContainer.troubleTypeList = toCommBean(mDataDictRepository.domains(TROUBLE_TYPE)))
                : null;
    }

    /**
     * Builds a new list in input order, casting each code value to int. An empty input gives an
     * empty list.
     */
    List<DefectCommBean> toCommBean(List<? extends DataDictDataSource.IDomainItem> iDefectItems) {
        List<DefectCommBean> temBeens = new ArrayList<>();
        for (DataDictDataSource.IDomainItem iDefectItem : iDefectItems) {
            temBeens.add(new DefectCommBean((int) iDefectItem.codeValue(), iDefectItem.displayValue()));
        }
        return temBeens;
    }

    public Container getContainer() {
        return mContainer;
    }

    /**
     * Returns null when no view is attached. Otherwise it returns the repository's model list,
     * with no scheduler set here.
     */
    public Observable<List<DialogItem>> getDeviceType() {
        return isViewAttached()
                ? mObjectModelRepository.getSysModeList(1)
                : null;
    }

    /**
     * Narrows type to int before the lookup. The work runs on a new thread and results arrive on
     * the main thread, so subscribers may update views directly.
     */
    Observable<List<DefectCommBean>> getDevListByType(long type, long station) {
        return mDevicesRepository.getDevListByType((int)type,station)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits on an IO thread, not the main thread. As a side effect it rebuilds the container
     * lookups, then emits the same list unchanged. A null list passes through without touching the
     * container.
     */
    Observable<List<TroubleDesc>> getTroubleDescribe() {
        return mTroubleRepository.troubleDesc(-1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<TroubleDesc>, Observable<List<TroubleDesc>>>() {
                    @Override
                    public Observable<List<TroubleDesc>> call(List<TroubleDesc> troubleDescs) {
                        if (troubleDescs != null) {
                            // infoDescMap and deviceTypeDialog are cleared and rebuilt here.
                            // descMap is not cleared, so its lists keep entries from earlier
                            // loads.
                            mContainer.infoDescMap.clear();
                            mContainer.deviceTypeDialog.clear();
                            List<Integer> objTypeList = new ArrayList<>();
                            for (TroubleDesc item: troubleDescs) {
                                mContainer.infoDescMap.put(item.id, item);
                                //get desc type
                                if (!objTypeList.contains(item.obj_type)) {
                                    objTypeList.add(item.obj_type);
                                    mContainer.deviceTypeDialog.add(new DialogItem(item.obj_type, item.obj_type_hidden));
                                }
                                // Appends the item to its obj_type's list unless an item with the
                                // same id is already there. For example, descriptions (id 5, type
                                // 2), (id 7, type 2), (id 5, type 2) and (id 9, type 3) give
                                // descMap {2: [5, 7], 3: [9]}.
                                List<DialogItem> dialogItems = mContainer.descMap.get(item.obj_type, new ArrayList<DialogItem>());
                                List<Integer> idList = new ArrayList<>();
                                for (DialogItem modeItem : dialogItems)
                                    idList.add((int) modeItem.id);
                                if (!idList.contains(item.id)) {
                                    dialogItems.add(new DialogItem(item.id, item.name));
                                }
                                mContainer.descMap.put(item.obj_type, dialogItems);
                            }
                        }
                        return Observable.just(troubleDescs);
                    }
                });
    }

    /**
     * Reads the source dictionary synchronously and replaces sourceList on every call.
     */
    List<DefectCommBean> getTroubleSource(){
        return mContainer.sourceList = toCommBean(mDataDictRepository.domains("tb_defect_source"));
    }

    /**
     * Fetches the current company id, writes it into the container's trouble, then submits that
     * trouble. The write comes before the repository call so the saved trouble carries the
     * company. Results are delivered on an IO thread, so callers must switch threads before
     * touching views.
     */
    Observable<Trouble> addTrouble(){
        return mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Trouble>>() {
                    @Override
                    public Observable<Trouble> call(Long aLong) {
                        mContainer.trouble.company = aLong;
                        return mTroubleRepository.addTrouble(mContainer.trouble);
                    }
                });
    }

    public SysUser getUser(){
        return mSysUser;
    }

    public QiniuService qiniuService() {
        return mQiniuService;
    }

    public void handleCropResult(final FragmentManager childFragmentManager, @NonNull Intent result) throws IOException {
        if (isViewAttached()){
            // UCrop gives the cropped file's Uri from the result intent. A null Uri means no
            // cropped image was returned.
            final Uri croppedFileUri = UCrop.getOutput(result);
            if (croppedFileUri != null) {
                mLogger.debug(croppedFileUri.toString());
                String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

                // Prefixes the current time in milliseconds so copies with the same name don't
                // collide. For example, time 1234 and last segment crop.jpg give 1234_crop.jpg.
                String filename = String.format(Locale.US, "%d_%s", Calendar.getInstance().getTimeInMillis(),
                        croppedFileUri.getLastPathSegment());
                File saveFile = new File(downloadsDirectoryPath, filename);

                File outFile = new File(croppedFileUri.getPath());
                FileInputStream inStream = new FileInputStream(outFile);
                FileOutputStream outStream = new FileOutputStream(saveFile);
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                // Copies the whole file through file channels. An IOException here propagates to
                // the caller before the upload starts.
                inChannel.transferTo(0, inChannel.size(), outChannel);
                inStream.close();
                outStream.close();

                // Uploads the cropped file itself, not the Downloads copy. The callback checks
                // attachment again because the view may be gone by the time the upload completes.
                mQiniuService.upload(outFile, childFragmentManager, new QiniuService.CompleteHandler() {
                    @Override
                    public void onComplete(File file, String key) {
                        if (isViewAttached()){
                            getView().addImageKey(key);
                        }
                    }
                });

            } else {
                getView().showSnackbar(com.jalnolin.application.R.string.toast_cannot_retrieve_cropped_image);
            }
        }
    }

    /**
     * Deletes by whatever id the container's trouble currently holds.
     */
    public Observable<Boolean> deleteTrouble(){
        return mTroubleRepository.deleteTroubleByID(mContainer.trouble.id);
    }

    public Observable<Boolean> updataTrouble(){
        return mTroubleRepository.updateTrouble(mContainer.trouble);
    }

    public DataDictRepository getDisplay() {
        return mDataDictRepository;
    }

    /**
     * Sends the add-trouble notification with the logged-in user's name and phone, the current
     * time formatted as yyyy.MM.dd HH:mm:ss, and the given content.
     */
    public Observable<Boolean> sendSmsTemplate(String phoneNumber,String content){
        return mSmsService.notificationAddTrouble(phoneNumber,
                mSysUser.name,mSysUser.phone, TimeUtils.timeFormat(Calendar.getInstance().getTimeInMillis(),
                "yyyy.MM.dd HH:mm:ss"),content);
    }

    /**
     * Wraps the single object id in a one-element array. The query runs on IO and results arrive
     * on the main thread.
     */
    public Observable<List<PointInfo>> getPointInfo(long obj_id,int objType) {
        return mMeasRepository.points_info2(objType,new long[]{obj_id})
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
