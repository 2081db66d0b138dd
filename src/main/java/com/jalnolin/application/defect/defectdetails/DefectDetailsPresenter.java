/*
 * Loads one defect and turns it into display data for the details view. getData zips five sources
 * (the part and info dictionaries, the defect, the current company id and a model list). It fills
 * the shared fields defect, imageKeys, strinfo and list, then asks for audit and edit rights for
 * that company before telling the view to load. newBean and newEditDefectBean swap in a defect
 * supplied from outside and rebuild the same fields, and the getters expose that state to the
 * view. Deletion runs off the main thread and removes the view only on a true result.
 */
package com.jalnolin.application.defect.defectdetails;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DefectRecord;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

public class DefectDetailsPresenter extends MvpBasePresenter<DefectDetailsView> implements MvpPresenter<DefectDetailsView> {

    private final Logger mLogger = Logger.getLogger(getClass());
    final DefectRepository mDefectRepository;
    final DataDictRepository mDataDictRepository;
    QiniuService mQiniuService;
    DefectBean defect;
    /**
     * Photo keys split out of defect.photos, cleared and refilled by getImageKeys.
     */
    ArrayList<String> imageKeys = new ArrayList<>();
    /**
     * Label/text rows rebuilt by data1 each time the defect changes.
     */
    List<TempBean> strinfo = new ArrayList<>();
    /**
     * Copy of defect.records, cleared and refilled by data1.
     */
    List<DefectRecord> list = new ArrayList<>();
    /**
     * Written only by the permission zip in getData; false until that finishes, and a null answer
     * is stored as false.
     */
    private boolean canCheckDefect = false;
    private boolean canEditDefect = false;
    private final long user_id;
    private final PermissionsController mPermissionsController;
    private final UserCompanyManager userCompanyManager;
    private final Application application;
    private final ObjectModelRepository mObjectModelRepository;
    /**
     * -1 means the id has not been read yet; once set, later getData calls reuse it instead of
     * rereading the fragment arguments.
     */
    private long defectId = -1;


    @Inject
    public DefectDetailsPresenter(QiniuService service, DefectRepository defectRepository,
                                  DataDictRepository dataDictRepository,
                                  @UserId long userId, PermissionsController permissionsController,
                                  UserCompanyManager userCompanyManager,
                                  ObjectModelRepository mObjectModelRepository, Application application) {
        mDefectRepository = defectRepository;
        mDataDictRepository = dataDictRepository;
        mQiniuService = service;
        this.user_id = userId;
        this.mPermissionsController = permissionsController;
        this.userCompanyManager = userCompanyManager;
        this.application = application;
        this.mObjectModelRepository = mObjectModelRepository;
    }

    /**
     * Deletes on an io thread and handles the result on the main thread; deleteView is called only
     * when a view is attached and the repository emits true.
     */
    void detele(long id) {
        mDefectRepository.deleteDefect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if ((getView() != null && isViewAttached() && aBoolean) && aBoolean) {
                            getView().deleteView();
                        }
                    }
                });
    }

    /**
     * Must run before the getters return anything useful, because defect and both permission flags
     * are set only inside this chain.
     */
    void getData(DefectDetailsFragment fragment) {
        if (defectId < 0) { // read the id from the arguments only while it is not yet known
               defectId = fragment.getArguments().getLong("defect_id", -1);
        }
        Observable<List<DataDictItem>> part = mDataDictRepository.codeList("biz_defect", "part");
        Observable<List<DataDictItem>> desc = mDataDictRepository.codeList("biz_defect", "info");
        Observable<DefectJs> defectInfo = mDefectRepository.getDefectInfo(defectId);
        Observable<Long> companyId = userCompanyManager.currentCompanyId();
        Observable<List<DialogItem>> sysModeList = mObjectModelRepository.getSysModeList(1);
        // zip emits once all five sources have each emitted one item; the combiner passes only the
        // company id on and stores everything else in presenter fields.
        Observable.zip(part, desc,defectInfo,companyId,sysModeList, new Func5<List<DataDictItem>, List<DataDictItem>, DefectJs, Long, List<DialogItem>, Long>() {

            private List<DataDictItem> part;
            private List<DataDictItem> desc;
            @Override
            public Long call(List<DataDictItem> part, List<DataDictItem> desc, DefectJs data,Long company,List<DialogItem> listSysModel) {
                this.part = part;
                this.desc = desc;
                DefectBean defectBean = new DefectBean(data);
                defect = defectBean;
                // Order matters: data1 reads partDisplay, infoDisplay, levelDisplay and
                // sourceDisplay, so both lookup methods must run before it.
                getImageKeys(defect);
                getPartInfoDispvalue(part, desc, defectBean);
                getOthrVale(defectBean, listSysModel);

                data1( (int) defect.obj_type);// 界面显示信息数据
                return company;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<DefectBean>>() {
                    @Override
                    public Observable<DefectBean> call(Long company) {
                        Observable<Boolean> o1 = mPermissionsController.canAuditDefect(company);
                        Observable<Boolean> o2 = mPermissionsController.canEditDefect(company);
                        return Observable.zip(o1, o2, new Func2<Boolean, Boolean, DefectBean>() {
                            @Override
                            public DefectBean call(Boolean aBoolean, Boolean aBoolean2) {
                                canCheckDefect = aBoolean == null ? false : aBoolean;
                                canEditDefect = aBoolean2 == null ? false : aBoolean2;
                                return defect;
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DefectBean>(mLogger) {
                    @Override
                    public void onNext(DefectBean data) {
                        // A null defect shows a "data error" message; otherwise the view loads
                        // without a pull-to-refresh state.
                        if (getView() != null && isViewAttached()) {
                            if (data == null) {
                                getView().showError(new Exception("数据错误"), false);
                            } else {
                                getView().loadData(false);
                            }
                        }
                    }

                    // An error from any of the seven sources or either combiner ends here and
                    // shows the error view.
                    @Override
                    public void onError(Throwable e) {
                        // Like onNext, this checks that the view is attached before calling it.
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showErrorView();
                        }
                    }
                });
    }

    /**
     * objTypeDisplay comes from the model item whose id equals obj_type; the loop does not break,
     * so the last match wins, and with no match the field is left as it was.
     */
    private void getOthrVale(DefectBean defectBean, List<DialogItem> listSysModel) {
        defectBean.sourceDisplay = mDataDictRepository.displayValue("tb_defect_source", defectBean.source);//"缺陷来源"
        defectBean.levelDisplay = mDataDictRepository.displayValue("tb_defect_degree", defectBean.level);// "缺陷等级"
        for (DialogItem item : listSysModel) {
            if (defectBean.obj_type == item.id) {
                defectBean.objTypeDisplay = item.name;
            }
        }
        // The stored value is multiplied by 1000 before formatting, e.g. 2 becomes 2000; the long
        // literal keeps the product in long arithmetic.
        defectBean.findDateDisplay = TimeUtils.timeFormat(defectBean.find_date * 1000L,"yyyy.MM." +
        "dd");
        defectBean.findTimeDisplay = TimeUtils.timeFormat(defectBean.find_date * 1000L,"HH:mm" + ":ss");
        defectBean.regDateDisplay = TimeUtils.timeFormat(defectBean.reg_date * 1000L,"yyyy.MM.dd");
        defectBean.regTimeDisplay = TimeUtils.timeFormat(defectBean.reg_date * 1000L,"HH:mm:ss");
    }

    /**
     * The first dictionary item whose code matches wins; with no match the display field is left
     * unchanged.
     */
    private void getPartInfoDispvalue(List<DataDictItem> part, List<DataDictItem> desc, DefectBean
            defectBean) {
        for (DataDictItem item : part) {
            if (item.codeValue == defectBean.part) {
                defectBean.partDisplay = item.dispValue;
                break;
            }
        }
        for (DataDictItem item : desc) {
            if (item.codeValue == defectBean.info) {
                defectBean.infoDisplay = item.dispValue;
                break;
            }
        }
    }

    /**
     * A null or empty photos string leaves the list empty. split keeps empty pieces between commas
     * but drops trailing ones, so "a,,b" gives three keys and "a,b," gives two.
     */
    private void getImageKeys(DefectBean data) {
        imageKeys.clear();
        if (data.photos != null && !TextUtils.isEmpty(data.photos)) {
            String[] photos = data.photos.split(",");
            for (int i = 0; i < photos.length; i++) {
                imageKeys.add(photos[i]);
            }
        }
    }

    /**
     * Rows are added in a fixed order. The equipment-name row is added only when the type is not
     * 1. Appending "" turns a null value into the text "null", but the level and source rows keep
     * a null as it is.
     */
    private void data1(int type) {
        strinfo.clear();
        if (type != 1) {
            strinfo.add(new TempBean("设备名称", defect.obj_name + ""));
        }
        strinfo.add(new TempBean("缺陷部位", defect.partDisplay+ ""));
        strinfo.add(new TempBean("缺陷描述", defect.infoDisplay+ ""));
        strinfo.add(new TempBean("缺陷等级", defect.levelDisplay));
        strinfo.add(new TempBean("缺陷来源", defect.sourceDisplay));
        strinfo.add(new TempBean("补充信息", defect.more_info + ""));

        list.clear();
        for (DefectRecord bean : defect.records) {
            list.add(bean);
        }
    }

    /**
     * Makes the image visible for a non-empty key but never hides it; loading is requested even
     * for an empty key.
     */
    public void loadImageInto(Context context, String imageKey, ImageView imageView) {
        if (!TextUtils.isEmpty(imageKey)) {
            imageView.setVisibility(View.VISIBLE);
        }
        mQiniuService.loadImage(imageKey, imageView);
    }

    public QiniuService qiniuService() {
        return mQiniuService;
    }

    public DefectBean getDefectJs() {
        return defect;
    }

    public boolean getCanEditDefect() {
        return canEditDefect;
    }

    /**
     * One label/value row shown by the view.
     */
    class TempBean {
        String property;
        String text;

        public TempBean(String s1, String s2) {
            this.property = s1;
            this.text = s2;
        }
    }

    /**
     * Rebuilds the rows but keeps the old imageKeys, then refreshes the view through
     * notifyList2Adapter.
     */
    public void newBean(DefectBean data1) {
        defect = data1;
        data1((int) defect.obj_type);
        if (getView() != null && isViewAttached()) getView().notifyList2Adapter(defect);
    }

    /**
     * Unlike newBean, this also rebuilds imageKeys from the new defect's photos, then refreshes
     * through notifyListAdapter.
     */
    public void newEditDefectBean(DefectBean data1) {
        defect = data1;
        getImageKeys(defect);
        data1((int) defect.obj_type);
        if (getView() != null && isViewAttached()) getView().notifyListAdapter(defect);
    }


    /**
     * False until getData's permission check has finished.
     */
    public boolean getCanCheck() {
        return canCheckDefect;
    }
}
