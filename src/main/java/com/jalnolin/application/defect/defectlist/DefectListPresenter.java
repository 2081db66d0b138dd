/*
 * Loads defect lists and hands them to the view. Each load path first calls getDataDict. That
 * waits for the part and description code lists, the current company id and the system-model list,
 * fills the shared bean and sysmodelMap, and passes the company id on. The defect query then runs
 * on an IO thread, and its result reaches setSuccessData on the main thread, which sorts newest
 * first and pushes the bean to the view. getList differs: it skips the lookups and returns an
 * unsubscribed query for the caller to run.
 */
package com.jalnolin.application.defect.defectlist;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.jalnolin.application.defect.defectchart.DefectChartPresenter;
import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

public class DefectListPresenter extends MvpBasePresenter<DefectListView> implements MvpPresenter<DefectListView> {

    private static Logger mLogger = Logger.getLogger(DefectChartPresenter.class);

    private final ObjectModelRepository mObjectModelRepository;
    private long mStation;
    private DefectListBean mDefectListBean;

    private final DataDictRepository mDataDictRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final DefectRepository mDefectRepository;

    /**
     * Maps system-model ids to names. getDataDict fills it and nothing clears it, so a repeated
     * load overwrites matching ids and keeps earlier ones.
     */
    private final LongSparseArray<String> sysmodelMap = new LongSparseArray<>();

    @Inject
    public DefectListPresenter(@StationId long station, DefectListBean defectListBean, DataDictRepository dataDictRepository,
                               UserCompanyManager userCompanyManager, ObjectModelRepository objectModelRepository,
                               DefectRepository defectRepository) {
        mObjectModelRepository = objectModelRepository;
        this.mStation = station;
        this.mDefectListBean = defectListBean;
        mDataDictRepository = dataDictRepository;
        mUserCompanyManager = userCompanyManager;
        mDefectRepository = defectRepository;
    }

    public DefectListBean getDefectListBean() {
        return mDefectListBean;
    }

    public DataDictRepository getDataDictRepository() {
        return mDataDictRepository;
    }

    public LongSparseArray<String> getSysmodelMap() {
        return sysmodelMap;
    }

    public Observable<Long> getDataDict(){
        Observable<List<DataDictItem>> o1 = mDataDictRepository.codeList("biz_defect", "part");
        Observable<List<DataDictItem>> o2 = mDataDictRepository.codeList("biz_defect", "info");
        Observable<Long> o3 = mUserCompanyManager.currentCompanyId();
        Observable<List<DialogItem>> o4 = mObjectModelRepository.getSysModeList(1);
        // zip emits only after all four sources have emitted, pairing their n-th items, so the
        // lookups are complete before the company id moves downstream.
        return Observable.zip(o1, o2, o3, o4, new Func4<List<DataDictItem>, List<DataDictItem>, Long, List<DialogItem>, Long>() {
            @Override
            public Long call(List<DataDictItem> dataDictItems, List<DataDictItem> dataDictItems2, Long dataDictItems3, List<DialogItem> dialogItems) {
                // The part and description tables are replaced on each call, not added to; a code
                // value that appears twice keeps the later item.
                mDefectListBean.part = new SparseArray<>();
                mDefectListBean.desc = new SparseArray<>();
                for (DataDictItem temp : dataDictItems) {
                    mDefectListBean.part.put(temp.codeValue, temp);
                }
                for (DataDictItem temp : dataDictItems2) {
                    mDefectListBean.desc.put(temp.codeValue, temp);
                }
                for (DialogItem temp : dialogItems) {
                    sysmodelMap.put(temp.id, temp.name);
                }
                return dataDictItems3;
            }
        });
    }

    public void loaddata(boolean pullToRefresh, long obj_id) {
        // With no attached view the call does nothing: no loading indicator and no request.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);
            getDataDict().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<List<DefectJs>>>() {
                        @Override
                        public Observable<List<DefectJs>> call(Long company) {
                            // A positive obj_id narrows the query to that object and sends -1 in
                            // place of the station; otherwise the module's station is sent along
                            // with the given obj_id. The repository maps the view's status, degree
                            // -1 goes through getDefectDegree, and Utils.list2String joins each
                            // result.
                            return mDefectRepository.getDefects(
                                    obj_id > 0 ? -1: mStation,
                                    obj_id,
                                    company,
                                    Utils.list2String(mDefectRepository.getDefectStatus(getView().getStatus())),
                                    Utils.list2String(mDefectRepository.getDefectDegree(-1)),
                                    getView().getStart(),
                                    getView().getEnd(),
                                    getView().getObjType(),
                                    getView().getSource(),getView().getOverdue());
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DefectJs>>(mLogger) {
                        // Results arrive on the main thread because setSuccessData touches the
                        // view.
                        @Override
                        public void onNext(List<DefectJs> defects) {
                            setSuccessData(defects);
                        }
                    });
        }
    }

    void setSuccessData(List<DefectJs> defects) {
        if (getView() != null && isViewAttached()) {
            // A null list is treated as a failed query and shown as an error, not as an empty
            // list.
            if (defects == null) {
                getView().showError(new Exception("查询失败"), true);
                return;
            }
            Collections.sort(defects, new Comparator<DefectJs>() {
                @Override
                public int compare(DefectJs lhs, DefectJs rhs) {
                    final long lhsDate = lhs.find_date;
                    final long rhsDate = rhs.find_date;
                    // Sorts by find_date descending by comparing rather than subtracting longs,
                    // which avoids overflow into int; e.g. lhs 200 and rhs 100 gives -1, placing
                    // the later date first.
                    return rhsDate < lhsDate ? -1 : (rhsDate == lhsDate ? 0 : 1);
                }
            });
            // The bean's list is refilled in place rather than replaced, so any holder of a
            // reference to it sees the new rows.
            mDefectListBean.defects.clear();
            mDefectListBean.defects.addAll(defects);
            getView().setData(mDefectListBean);
            getView().showContent();
        }
    }

    /**
     * Unlike loaddata, this neither shows loading nor fills the lookup tables, and it always
     * queries by the module's station with obj_id -1. The view's filter getters are read when the
     * company id arrives, and nothing runs until the caller subscribes.
     */
    public Observable<List<DefectJs>> getList(){
        return mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<DefectJs>>>() {
                    @Override
                    public Observable<List<DefectJs>> call(Long company) {
                        return mDefectRepository.getDefects(mStation,
                                -1,
                                company,
                                Utils.list2String(mDefectRepository.getDefectStatus(getView().getStatus())),
                                Utils.list2String(mDefectRepository.getDefectDegree(-1)),
                                getView().getStart(),
                                getView().getEnd(),
                                getView().getObjType(),
                                getView().getSource(),getView().getOverdue());
                    }
                });
    }

    /**
     * Follows the same flow as loaddata, but after the lookup pass it queries by the given id
     * string alone and ignores the company id that getDataDict emits.
     */
    public void loadDataByIds(String defect_ids) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            getDataDict().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<List<DefectJs>>>() {
                        @Override
                        public Observable<List<DefectJs>> call(Long company) {
                            return mDefectRepository.defectListByIds(defect_ids);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<DefectJs>>(mLogger) {
                        @Override
                        public void onNext(List<DefectJs> defects) {
                            setSuccessData(defects);
                        }
                    });
        }
    }
}
