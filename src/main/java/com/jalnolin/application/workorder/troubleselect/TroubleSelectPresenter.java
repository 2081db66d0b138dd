/*
 * Loads defect troubles for a station and time window and hands them to the view through the
 * shared Container. loaddata first zips the current company, the defect type list and the
 * description dictionary into Container lookup tables, then chains getListData, which fetches
 * troubles, drops those already in troubleIdList and formats the rest with getTroubleDisplay. Work
 * runs on the io scheduler and results return on the main thread, where setSuccessData chooses
 * between the error, empty and content states. freshData repeats only the trouble fetch and reuses
 * the lookup tables from an earlier loaddata.
 */
package com.jalnolin.application.workorder.troubleselect;

import android.app.Application;

import com.jalnolin.application.R;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.TroubleDisplay;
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
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class TroubleSelectPresenter extends MvpBasePresenter<TroubleSelectView>
        implements MvpPresenter<TroubleSelectView> {

    private final Logger mLogger = Logger.getLogger(TroubleSelectPresenter.class);
    private final Container mContainer;
    private final ObjectModelRepository mObjectModelRepository;
    private final TroubleRepository mTroubleRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final DataDictRepository mDataDictRepository;
    private final Application context;

    @Inject
    public TroubleSelectPresenter(Container container,
                                  ObjectModelRepository objectModelRepository,
                                  TroubleRepository troubleRepository,
                                  UserCompanyManager userCompanyManager,
                                  DataDictRepository dataDictRepository,
                                  Application app) {
        mContainer = container;
        mObjectModelRepository = objectModelRepository;
        mTroubleRepository = troubleRepository;
        mUserCompanyManager = userCompanyManager;
        mDataDictRepository = dataDictRepository;
        context = app;
    }

    public Container getContainer() {
        return mContainer;
    }

    /**
     * Business type passed both to the type list query and to the trouble query.
     */
    public static final int BIZ_DEFECT = 1;


    public static final int PATTERN_CAN_CREATE_WORK_ORDER = 1;


    public void loaddata(boolean pullToRefresh) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);
            // Cleared before each load so that a null result from an earlier load does not turn
            // this one into an error.
            mContainer.success=false;
            final Observable<Long> companyObserable = mUserCompanyManager.currentCompanyId();
            final Observable<List<DialogItem>> sysModeList = mObjectModelRepository.getSysModeList(BIZ_DEFECT);
            final Observable<List<DataDictItem>> descObservable = mDataDictRepository.codeList("biz_trouble", "info");

            // zip emits only once all three sources have each produced a value; an error from any
            // of them reaches onError and the error view.
            Observable.zip(companyObserable,
                    sysModeList,
                    descObservable,
                    new Func3<Long, List<DialogItem>, List<DataDictItem>, Object>() {
                        @Override
                        public Object call(Long company, List<DialogItem> dialogItems, List<DataDictItem> dataDictItems) {
                            mContainer.company = company;

                            // Both tables are cleared before refilling so that entries from an
                            // earlier load do not stay behind when the new lists are shorter.
                            mContainer.desc.clear();
                            mContainer.typeSparry.clear();
                            if (dialogItems != null) {
                                for (DialogItem dialog : dialogItems) {
                                    mContainer.typeSparry.put(dialog.id, dialog);
                                }

                            }
                            if (dataDictItems != null) {
                                for (DataDictItem item : dataDictItems) {
                                    mContainer.desc.put(item.codeValue, item);
                                }
                            }
                            // The value itself is ignored; it only triggers the flatMap that
                            // fetches the troubles.
                            return " ";
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Object, Observable<?>>() {
                        @Override
                        public Observable<?> call(Object o) {
                            return getListData();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            setSuccessData(o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setErrView();
                        }
                    });
        }
    }

    private void setErrView() {
        if (getView() != null && isViewAttached()) {
            getView().showError(new Exception(context.getString(R.string.exception_get_data_failure)), false);
        }
    }

    /**
     * The emitted value is ignored; the outcome is read from the Container, which getListData
     * filled on the io thread.
     */
    private void setSuccessData(Object data) {
        // the view may have been detached while loading
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (mContainer.success) {
            getView().showError(new Exception(context.getString(R.string.exception_get_data_failure)), false);
        } else if (mContainer.troubleList.isEmpty()) {
            getView().showError(new Exception(context.getString(R.string.exception_no_data)), false);
        } else {
            getView().setData(mContainer);
            getView().showContent();
        }
    }

    /**
     * Times are passed to the query in whole seconds with truncation, e.g. start 1700000000999 ms
     * becomes 1700000000.
     */
    Observable<Object> getListData() {
        return mTroubleRepository.troubleList(BIZ_DEFECT, mContainer.company,
                mContainer.stationId, "",
                mContainer.start / 1000,
                mContainer.end / 1000,
                0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<Trouble>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<Trouble> troubles) {
                        // The Container's own list is cleared and refilled rather than replaced,
                        // so any holder of that list sees the new contents.
                        List<TroubleDisplay> troubleList = mContainer.troubleList;
                        troubleList.clear();
                        if (troubles != null) {
                            for (Trouble trouble : troubles) {
                                // Casting to int makes the boxed value an Integer, so contains can
                                // match the Integer entries of troubleIdList.
                                if (!mContainer.troubleIdList.contains((int) trouble.id)) {
                                    troubleList.add(getTroubleDisplay(new TroubleDisplay(trouble)));
                                }
                            }
                        } else {
                            mContainer.success = true;
                        }
                        return Observable.just("");
                    }
                });

    }

    /**
     * Each item's obj_type must be present in typeSparry and its info in desc; a missing key makes
     * get return null and the field access throws, which fails the load. The four status strings
     * are fetched again for every item and stored on the Container.
     */
    private TroubleDisplay getTroubleDisplay(TroubleDisplay item) {
        mContainer.notProspectString = mDataDictRepository.displayValue("trouble_status_desc", 0L);
        mContainer.prospectString = mDataDictRepository.displayValue("trouble_status_desc", 1L);
        mContainer.notRelieveString = mDataDictRepository.displayValue("trouble_status_desc", 2L);
        mContainer.relieveString = mDataDictRepository.displayValue("trouble_status_desc", 3L);
        item.objTypeDisplay = mContainer.typeSparry.get(item.obj_type).name;
        // find_date is in seconds and TimeUtils takes milliseconds, hence the multiplication by
        // 1000.
        item.findDateDisplay = TimeUtils.timeFormat(item.find_date * 1000L, "yyyy.MM.dd HH:mm:ss");
        // For objects of type 1 the object name is left out, giving "desc more" instead of "name
        // desc more".
        if (item.obj_type == 1) {
            item.contentText = mContainer.desc.get(item.info).dispValue+" " + item.more_info;
        } else {
            item.contentText =  item.obj_name+" "+mContainer.desc.get(item.info).dispValue+" " + item.more_info;
        }
        // Prefixes the station name in corner brackets, e.g. station "S1" and content "leak x"
        // give "【S1】leak x".
        item.contentText =String.format(Locale.US,"【%s】%s",item.station_name,item.contentText);

        return item;
    }

    /**
     * Relies on the company and the lookup tables filled by an earlier loaddata; without one,
     * company is 0 and the type and description lookups return null.
     */
    public void freshData() {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            mContainer.success=false;
            getListData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            setSuccessData(o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setErrView();
                        }
                    });
        }
    }
}
