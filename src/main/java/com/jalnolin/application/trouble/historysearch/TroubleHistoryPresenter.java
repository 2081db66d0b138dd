/*
 * Runs the trouble-history search for an MVP view, keeping every input and result in the injected
 * Container. getDropDownData records the current company and builds the status filter from
 * data-dictionary labels. Query then zips three lookups (info descriptions, the trouble list,
 * object types) that each write into the Container on an io thread, and disposeResult turns the
 * Container into an error, empty or content state on the main thread. getNewListData repeats only
 * the list lookup. Both need mContainer.screen set first, since getListData reads its status list.
 */
package com.jalnolin.application.trouble.historysearch;

import android.app.Application;
import android.text.TextUtils;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.defectquery.TemBeans;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.screenview.defectscreen.DefectScreen;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class TroubleHistoryPresenter extends MvpBasePresenter<TroubleHistoryView> implements MvpPresenter<TroubleHistoryView> {
    /**
     * Dictionary keys: TROUBLE_STATUS_DESC selects the status labels; BIZ_TROUBLE and INFO select
     * the info description list.
     */
    public final static String TROUBLE_STATUS_DESC = "trouble_status_desc";
    public final static String BIZ_TROUBLE = "biz_trouble";
    public final static String INFO = "info";
    /**
     * Both are 0 and passed straight to troubleList, IDX as its first argument and RETSIZE as its
     * last two.
     */
    public final static int RETSIZE = 0;
    public final static int IDX = 0;
    private final Container mContainer;

    private final TroubleRepository mTroubleRepository;
    private final DevicesRepository mDevicesRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;
    private final DataDictRepository mDataDictRepository;
    private final Application context;
    private final ObjectModelRepository mObjectModelRepository;

    private final Logger mLogger = Logger.getLogger(TroubleHistoryPresenter.class);

    @Inject
    public TroubleHistoryPresenter(Container container, TroubleRepository troubleRepository
            , DevicesRepository devicesRepository, UserCompanyManager userCompanyManager
            , PermissionsController permissionsController, DataDictRepository dataDictRepository
            , Application context, ObjectModelRepository objectModelRepository) {
        mContainer = container;
        mTroubleRepository = troubleRepository;
        mDevicesRepository = devicesRepository;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
        mDataDictRepository = dataDictRepository;
        this.context = context;
        this.mObjectModelRepository = objectModelRepository;
    }

    public Container getContainer() {
        return mContainer;
    }

    /**
     * Each company id emitted by currentCompanyId is stored in the Container before the screen is
     * built, so the permission check and the list query, which read mContainer.company, should
     * follow it or they use the default 0.
     */
    public Observable<DefectScreen> getDropDownData() {
        return mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(
                new Func1<Long, Observable<DefectScreen>>() {
                    @Override
                    public Observable<DefectScreen> call(Long company) {
                        mContainer.company = company;
                        DefectScreen screen = new DefectScreen();
                        // Four status options, each code paired with a label that is also saved
                        // into the Container: dictionary key 0 gives code "0", key 1 gives "1",
                        // key 2 gives the combined "0,1" (String.valueOf(0) + "," + 1), and key 3
                        // gives "3".
                        screen.statusListBean.add(new TemBeans(String.valueOf(0), mContainer.notProspectString =mDataDictRepository.displayValue(TROUBLE_STATUS_DESC, 0L)));
                        screen.statusListBean.add(new TemBeans(String.valueOf(1), mContainer.prospectString =mDataDictRepository.displayValue(TROUBLE_STATUS_DESC, 1L)));
                        screen.statusListBean.add(new TemBeans(String.valueOf(0) + "," + 1, mContainer.notRelieveString = mDataDictRepository.displayValue(TROUBLE_STATUS_DESC, 2L)));
                        screen.statusListBean.add(new TemBeans("3", mContainer.relieveString=mDataDictRepository.displayValue(TROUBLE_STATUS_DESC, 3L)));
                        return Observable.just(screen);
                    }
                }
        );
    }

    /**
     * The failure flag is cleared first because the lookups only ever set it; the permission check
     * runs on its own, and zip waits until each of the three lookups has emitted once, dropping
     * their values since the data is already in the Container.
     */
    public void Query() {
        if (getView() == null || !isViewAttached()) return;
        getView().showLoading(false);
        mContainer.success = false;
        canAddTroublePermission();
        // If any lookup errors, zip fails as a whole and onError shows the generic failure message
        // instead of partial data.
        Observable.zip(getInfoDesc(), getListData(), getObjType(), new Func3<Object, Object, Object, Object>() {
                    @Override
                    public Object call(Object o, Object o2, Object o3) {
                        return "";
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        disposeResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setErrorView();
                    }
                });
    }

    private void canAddTroublePermission() {
        // Reads mContainer.company at call time, so it uses whatever getDropDownData last stored;
        // its answer reaches the view independently of the zip in Query.
        mPermissionsController.canAddTrouble(mContainer.company).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A null result counts as no permission. This callback skips the update
                        // when no view is attached.
                        if (getView() == null || !isViewAttached()) return;
                        getView().setCanAddTrouble(aBoolean == null ? false : aBoolean);
                    }
                });
    }

    /**
     * Used by both load paths when a stream errors; shows the same failure text disposeResult uses
     * for a null lookup result.
     */
    private void setErrorView() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showError(new Exception(context.getString(R.string.exception_get_data_failure)), false);
    }

    /**
     * The argument is ignored; the outcome comes only from the Container. Example: all lookups
     * return lists but the trouble list is empty, so success stays false and the no-data message
     * is shown; a null list from any lookup sets success and shows the failure message even if
     * troubles were loaded.
     */
    void disposeResult(Object o) {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        if (mContainer.success) {
            getView().showError(new Exception(context.getString(R.string.exception_get_data_failure)), false);
        } else {
            if (mContainer.troubleList.isEmpty()) {
                getView().showError(new Exception(context.getString(R.string.exception_no_data)), false);
            } else {
                getView().setData(mContainer);
                getView().showContent();
            }
        }
    }

    /**
     * Rebuilds the description map keyed by codeValue; clearing first drops entries from an
     * earlier query, and a repeated codeValue keeps the last item.
     */
    Observable<Object> getInfoDesc() {
        return mDataDictRepository.codeList(BIZ_TROUBLE, INFO).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<List<DataDictItem>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<DataDictItem> dataDictItems) {
                        mContainer.desc.clear();
                        if (dataDictItems != null) {
                            for (DataDictItem item : dataDictItems) {
                                mContainer.desc.put(item.codeValue, item);
                            }
                        } else {
                            mContainer.success = true;
                        }
                        return Observable.just("");
                    }
                });
    }

    Observable<Object> getListData() {
        // Arguments are evaluated when this method is called, not on subscription, so the filter
        // must already be in the Container. Statuses are comma-joined, e.g. ["0","1"] becomes
        // "0,1".
        return mTroubleRepository.troubleList(IDX, mContainer.company, mContainer.stationId, TextUtils.join(",", mContainer.screen.getStatusList().toArray())
                , mContainer.start / 1000, mContainer.end / 1000, RETSIZE, RETSIZE).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<List<Trouble>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<Trouble> troubles) {
                        // Cleared before refilling so a reload does not append to the previous
                        // result; a null list leaves it empty and marks failure.
                        mContainer.troubleList.clear();
                        if (troubles != null) {
                            mContainer.troubleList.addAll(troubles);
                        } else {
                            mContainer.success = true;
                        }
                        return Observable.just("");
                    }
                });
    }

    Observable<Object> getObjType() {
        // Rebuilds the type map keyed by each item id narrowed to int; as with the other lookups,
        // clearing drops old entries and a null list marks failure.
        return mObjectModelRepository.getSysModeList(1).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<List<DialogItem>, Observable<?>>() {
                    @Override
                    public Observable<?> call(List<DialogItem> dialogItems) {
                        mContainer.typeSparry.clear();
                        if (dialogItems != null) {
                            for (DialogItem item : dialogItems) {
                                mContainer.typeSparry.put((int) item.id, item);
                            }
                        } else {
                            mContainer.success = true;
                        }
                        return Observable.just("");
                    }
                });
    }

    /**
     * Refreshes only the trouble list with the current filter; the description and type maps from
     * the last Query are kept. getListData already subscribes on io, so only the delivery thread
     * is set here.
     */
    public void getNewListData() {
        if (getView() == null || !isViewAttached()) return;
        getView().showLoading(false);
        mContainer.success = false;
        getListData().observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>(mLogger) {
            @Override
            public void onNext(Object o) {
                disposeResult(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setErrorView();
            }
        });

    }

    /**
     * Returns the same repository the presenter uses, typed as its data-source interface.
     */
    public DataDictDataSource getDataDict() {
        return mDataDictRepository;
    }
}
