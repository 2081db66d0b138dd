/*
 * Loads one trouble record for a detail screen and hands it to a Mosby load-content-error view.
 * loaddata zips the current company id, the "biz_trouble"/"info" dictionary and the trouble
 * details, which write into the shared Container. It then fetches the edit and work-order
 * permissions for that company and calls setSuccessData on the main thread. getDetailsData reloads
 * only the details and reuses the dictionary already held in Container.desc. getstrinfo turns the
 * loaded details into labelled rows and display strings, so it must run after both desc and
 * troubleDetails are filled, and every view call first checks that the view is still attached.
 */
package com.jalnolin.application.trouble.details;

import android.app.Application;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.model.TroubleDetails;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * State lives in the injected Container rather than in the presenter. The view receives this same
 * Container through setData and reads the filled lists, rows and permission flags from it.
 */
public class TroubleDetailsPresenter extends MvpBasePresenter<TroubleDetailsView> implements MvpPresenter<TroubleDetailsView> {

    private final Application mContext;
    private final Logger mLogger = Logger.getLogger(TroubleDetailsPresenter.class);
    private final TroubleRepository mTroubleRepository;
    private final Container mContainer;
    private final QiniuService mQiniuService;
    private final DataDictRepository mDataDictRepository;
    private final PermissionsController mPermissionsController;
    private final UserCompanyManager mUserCompanyManager;

    /**
     * Dictionary type keys passed to displayValue to turn the stored source and type codes into
     * display text.
     */
    public static final String TB_DEFECT_SOURCE = "tb_defect_source";
    public static final String TROUBLE_TYPE = "trouble_type";
    /**
     * obj_type value for a station; troubles with this value get no device-name row and no object
     * name in contentText.
     */
    public static final int OBJ_STATION = 1;


    @Inject
    public TroubleDetailsPresenter(Container container, TroubleRepository troubleRepository, QiniuService qiniuService, DataDictRepository dataDictRepository,
                                   PermissionsController permissionsController, Application context, UserCompanyManager userCompanyManager) {
        mContainer = container;
        mTroubleRepository = troubleRepository;
        mQiniuService = qiniuService;
        mDataDictRepository = dataDictRepository;
        mPermissionsController = permissionsController;
        this.mContext = context;
        mUserCompanyManager = userCompanyManager;
    }

    public Container getContainer() {
        return mContainer;
    }


    public QiniuService qiniuService() {
        return mQiniuService;
    }


    public DataDictDataSource getDataDict() {
        return mDataDictRepository;
    }

    /**
     * Rebuilds Container.desc from the info codes, keyed by codeValue, so a later
     * desc.get(troubleDetails.info) finds the description text. Emits "" on success, while a null
     * list emits null and leaves the previous map in place. When two items share a codeValue, the
     * later item wins.
     */
    Observable<Object> getInfoDesc() {
        return mDataDictRepository.codeList("biz_trouble", "info")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<DataDictItem>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<DataDictItem> dataDictItems) {
                        if (dataDictItems == null) {
                            return Observable.just(null);
                        }
                        // Cleared before refilling so that codes no longer in the list do not stay
                        // in the map.
                        mContainer.desc.clear();
                        for (DataDictItem item : dataDictItems)
                            mContainer.desc.put(item.codeValue,item);
                        return Observable.just("");
                    }
                });
    }

    /**
     * pullToRefresh only goes to showLoading; a failure is always shown with pullToRefresh false.
     */
    public void loaddata(boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) return;

        getView().showLoading(pullToRefresh);
        Observable<Long> companyObservable = mUserCompanyManager.currentCompanyId();
        // zip waits for one item from each source, so the combiner runs only after getInfoDesc and
        // getTroubleDetails have both written into the Container, which getstrinfo depends on. An
        // error from any source goes straight to onError.
        Observable.zip(
                companyObservable,
                getInfoDesc(),
                getTroubleDetails(),
                new Func3<Long, Object, Object, Long>() {
                    @Override
                    public Long call(Long company, Object o, Object o2) {
                        // The company id is kept on the Container and also passed down so
                        // permissions are checked for that company.
                        mContainer.company = company;
                        getstrinfo();
                        return company;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        Observable<Boolean> createWorkOrderObserable = mPermissionsController.canCreateWorkOrder(aLong);
                        Observable<Boolean> editTrouble = mPermissionsController.canEditTrouble(aLong);
                        return Observable.zip(
                                editTrouble,
                                createWorkOrderObserable,
                                new Func2<Boolean, Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean aBoolean, Boolean aBoolean2) {
                                        // A null permission counts as false. The returned value is
                                        // not used by onNext, which only needs an item to arrive.
                                        mContainer.EDITTROUBLE = aBoolean == null ? false : aBoolean;
                                        mContainer.CREATE_WORKORDER = aBoolean2 == null ? false : aBoolean2;
                                        return aBoolean;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // setSuccessData does nothing if the view is no longer attached when
                        // this runs on the main thread.
                        setSuccessData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setErrorView();
                    }
                });

    }

    /**
     * Fetches the trouble by mContainer.id, so id must be set before any load. On success it
     * replaces troubleDetails with a TroubleDisplay, replaces hisList with the record list and
     * rebuilds imageKeys from the comma-separated photos string, then emits "".
     */
    Observable<Object> getTroubleDetails() {
        return mTroubleRepository.troubleDetalisById(mContainer.id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<TroubleDetails, Observable<?>>() {
                    @Override
                    public Observable<?> call(TroubleDetails troubleDetails) {
                        if (troubleDetails == null) {
                            // An error Observable is returned, so a missing trouble reaches onError.
                            return Observable.error(new IllegalStateException("trouble details not found"));
                        }
                        mContainer.troubleDetails =  new TroubleDisplay(troubleDetails);
                        mContainer.hisList.clear();
                        mContainer.hisList.addAll(troubleDetails.getRecords());
                        mContainer.imageKeys.clear();
                        // An empty photos string adds no keys; otherwise "a,b,c" yields three
                        // keys, kept in order.
                        if (troubleDetails.photos.length() > 0) {
                            String[] strkeys = troubleDetails.photos.split(",");
                            for (int i = 0; i < strkeys.length; i++) {
                                mContainer.imageKeys.add(strkeys[i]);
                            }
                        }
                        return Observable.just("");
                    }
                });
    }
    /**
     * Refreshes only the trouble details. Company, permissions and desc keep the values from the
     * last loaddata, and getstrinfo reads that existing desc.
     */
    public void getDetailsData(){
        if (getView() == null || !isViewAttached()) return;
        getView().showLoading(false);
        getTroubleDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        getstrinfo();
                        setSuccessData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setErrorView();
                    }
                });
    }
    /**
     * Hands the whole Container to the view and switches the view to its content state.
     */
    private void setSuccessData() {
        if (getView() == null || !isViewAttached()) return;
        getView().setData(mContainer);
        getView().showContent();
    }

    private void setErrorView() {
        if (getView() == null || !isViewAttached()) return;
        // Shows a fixed localized failure message, not the error that was caught.
        getView().showError(new Exception(mContext.getString(R.string.exception_get_data_failure)), false);
    }


    /**
     * Rebuilds strinfo as label/value rows and also stores the display strings on troubleDetails.
     * The rows come in the order type, device name (non-station only), description, source and
     * supplementary information, so a station trouble gets four rows and any other trouble gets
     * five.
     */
    public void getstrinfo() {
        List<TempBean> strinfo = mContainer.strinfo;
        TroubleDisplay troubleDetails = mContainer.troubleDetails;
        strinfo.clear();
        // The assignment inside the argument stores the type's display text on troubleDetails and
        // uses the same text as the row value.
        strinfo.add(new TempBean(mContext.getString(R.string.trouble_type), mContainer.troubleDetails.typeDisplay =
                mDataDictRepository.displayValue(TROUBLE_TYPE,mContainer.troubleDetails.type)));
        if(!(mContainer.troubleDetails.obj_type== OBJ_STATION)){
            strinfo.add(new TempBean(mContext.getString(R.string.device_name), mContainer.troubleDetails.obj_name));
        }
        strinfo.add(new TempBean(mContext.getString(R.string.trouble_desc), mContainer.troubleDetails.infoDisplay
                = mContainer.desc.get(mContainer.troubleDetails.info).dispValue));
        strinfo.add(new TempBean(mContext.getString(R.string.trouble_source),  mContainer.troubleDetails.sourceDisplay
                = mDataDictRepository.displayValue(TB_DEFECT_SOURCE,mContainer.troubleDetails.source)));
        strinfo.add(new TempBean(mContext.getString(R.string.supplementary_information),  mContainer.troubleDetails.more_info));
        // find_date holds seconds, and multiplying by 1000L gives the milliseconds TimeUtils
        // takes; for example, 60 becomes 60000.
        troubleDetails.findDateDisplay = TimeUtils.timeFormat(mContainer.troubleDetails.find_date*1000L, "yyyy.MM.dd HH:mm:ss");
        // For a station the content is description and more_info; otherwise obj_name comes first,
        // e.g. "Pump", "Leak" and "minor" give "Pump Leak minor".
        if(troubleDetails.obj_type == OBJ_STATION)
            troubleDetails.contentText = mContainer.desc.get(troubleDetails.info).dispValue +" "+troubleDetails.more_info;
        else
            troubleDetails.contentText = troubleDetails.obj_name+" "+mContainer.desc.get(troubleDetails.info).dispValue +" "+troubleDetails.more_info;
        // Prefixes the station name in 【】 brackets, so station "North" with "Pump Leak minor"
        // gives "【North】Pump Leak minor".
        troubleDetails.contentText = String.format(Locale.US,"【%s】%s",troubleDetails.station_name,troubleDetails.contentText);
    }

    /**
     * Returns null instead of an Observable when no details are loaded, so callers must check for
     * null before subscribing. No schedulers are set here, so the caller picks the threads.
     */
    public Observable<Boolean> delete() {
        return mContainer.troubleDetails == null ? null : mTroubleRepository.deleteTroubleByID(mContainer.troubleDetails.id);
    }
}
