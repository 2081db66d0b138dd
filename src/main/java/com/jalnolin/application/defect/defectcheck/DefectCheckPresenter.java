/*
 * Loads and saves the data for a defect check screen, keeping it in the injected DefectCheckBean
 * that the view receives. loaddata runs a two-stage Rx chain on the io scheduler. The first stage
 * zips the company id, the defect and the process options; the second reads the company id and
 * user that the first stage stored, in order to load teams and the work-order permission. Results
 * are delivered on the main thread. saveDefectJs and getDelete return repository observables for
 * the caller to subscribe to; saveDefectJs changes the in-memory defect before returning.
 */
package com.jalnolin.application.defect.defectcheck;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DefectRecord;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class DefectCheckPresenter extends MvpBasePresenter<DefectCheckView> implements
		MvpPresenter<DefectCheckView> {
	private static final Logger mLogger = Logger.getLogger(DefectCheckPresenter.class);
	private final QiniuService mQiniuService;
	private final DefectBean mDefectJs;
	private final DefectCheckBean mBean;
	private final DataDictRepository dataDictDataSource;
	private final UserDataStore userDataStore;
	private final DefectRepository mDefectRepository;
    private final PermissionsController permissionsController;
    private final UserCompanyManager userCompanyManager;
    private final SysManRepository sysManRepository;
    private final WorkOrderRepository workOrderRepository;

	@Inject
	public DefectCheckPresenter(DefectBean defectJs,
			DefectCheckBean bean,
			DataDictRepository dataDictDataSource,
			QiniuService mQiniuService,
			UserDataStore userDataStore,
			DefectRepository mDefectRepository,
			PermissionsController permissionsController,
			UserCompanyManager userCompanyManager,
			SysManRepository sysManRepository,
			WorkOrderRepository workOrderRepository) {
		this.dataDictDataSource = dataDictDataSource;
		this.mQiniuService = mQiniuService;
		mDefectJs = defectJs;
		this.userDataStore = userDataStore;
		mBean = bean;
		this.mDefectRepository = mDefectRepository;
        this.permissionsController = permissionsController;
        this.userCompanyManager = userCompanyManager;
        this.sysManRepository = sysManRepository;
        this.workOrderRepository = workOrderRepository;
	}

	public DataDictRepository getDataDictRepository() {
		return dataDictDataSource;
	}

	public DefectCheckBean getBean() {
		return mBean;
	}

	public QiniuService qiniuService() {
		return mQiniuService;
	}

	/**
	 * The view is only made visible for a non-empty key; an empty key leaves its visibility as it
	 * was, but is still passed to the image service.
	 */
	public void loadImageInto(FragmentActivity context, String key, ImageView view) {
		if (!TextUtils.isEmpty(key)) {
			view.setVisibility(View.VISIBLE);
		}
		mQiniuService.loadImage(key, view);
	}

	/**
	 * The view goes into its loading state first, and setData plus showContent happen only after
	 * both stages succeed.
	 */
	public void loaddata(boolean pullToRefresh) {
		if (getView() != null && isViewAttached()) {
			getView().showLoading(pullToRefresh);

			Observable<Long> o1 = userCompanyManager.currentCompanyId();
			// Observable.just emits once, so the zip below emits at most once per load.
			Observable<DefectBean> o2 = Observable.just(mDefectJs);
			Observable<SparseArray<WorkOrderProc>> o3 = workOrderRepository.procOptions(WorkOrder.TaskType.DEFECT);

            Observable.zip(o1, o2, o3, new Func3<Long, DefectBean, SparseArray<WorkOrderProc>, Object>() {
                @Override
                public Object call(Long aLong, DefectBean defectJs, SparseArray<WorkOrderProc> procSparseArray) {
                    mBean.company = aLong;
                    // Rebuilds the label rows and the record list before the photos and options
                    // are read.
                    data1(defectJs);
                    if (defectJs.photos != null && !TextUtils.isEmpty(defectJs.photos)) {
                        // Photos are a comma-separated key list, so "a,b" becomes two image keys;
                        // an empty or null value leaves the previous keys in place.
                        String[] mStr = defectJs.photos.split(",");
                        mBean.imageKeys.clear();
                        for (int i = 0; i < mStr.length; i++) {
                            mBean.imageKeys.add(mStr[i]);

                        }
                    }
                    mBean.disposeIdeaMAp = new LinkedList<>();
                    mBean.disposeIdeaSparry = procSparseArray;
                    // One DefectCommBean is made per process option, with key, name and plan, in
                    // the SparseArray's ascending key order.
                    for (int i = 0; i < procSparseArray.size(); i++) {
                        int key = procSparseArray.keyAt(i);
                        mBean.disposeIdeaMAp.add(new DefectCommBean(key,
                                procSparseArray.get(key).name, procSparseArray.get(key)
                                .plan));
                    }
                    // The current user is stored here because the next stage needs its id.
                    mBean.sysUser = userDataStore.getUser();

                    return "";
                }
                // 获取提交缺陷工单的权限
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Func1<Object, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Object o) {
                    // Looks up the teams of the defect's registering user and of the current user,
                    // using the company id stored by the first stage.
                    Observable<List<Team>> o1 = sysManRepository.teamListOfUser(mBean.company, mDefectJs.reg_user);
                    Observable<List<Team>> o2 = sysManRepository.teamListOfUser(mBean.company, mBean.sysUser.id);
                    Observable<Boolean> o3 = permissionsController.canCreateWorkOrder(mBean.company);
                    return Observable.zip(o1, o2, o3, new Func3<List<Team>, List<Team>, Boolean, Boolean>() {
                        @Override
                        public Boolean call(List<Team> mTeams1, List<Team> mTeams2, Boolean canRegWo) {
                            // A null permission result is treated as false.
                            mBean.canRegisterWorkOrder = canRegWo == null ? false : canRegWo;
                            mBean.userMap.clear();
                            for (int i = 0; i < mTeams1.size(); i++) {
                                // Ids are cast to int to act as SparseArray keys; a put replaces
                                // any earlier entry with the same id.
                                mBean.reg_userTeams.put((int) mTeams1.get(i).id,
                                        mTeams1.get(i));
                            }
                            for (int i = 0; i < mTeams2.size(); i++) {
                                mBean.userTeams.put((int) mTeams2.get(i).id,
                                        mTeams2.get(i));
                            }
                            mBean.teamList.clear();
                            // Builds a union that starts with the registering user's teams and
                            // then adds the current user's teams that List.contains does not find;
                            // for example, [A,B] and [B,C] give [A,B,C].
                            mBean.teamList.addAll(mTeams1);
                            for (int i = 0; i < mTeams2.size(); i++) {
                                if (!mBean.teamList.contains(mTeams2.get(i))) {
                                    mBean.teamList.add(mTeams2.get(i));
                                }
                            }
                            mBean.teamListBean.clear();
                            // Mirrors the merged team list as id/name pairs, in the same order.
                            for (int i = 0; i < mBean.teamList.size(); i++) {
                                mBean.teamListBean.add(new DefectCommBean(
                                        (int) mBean.teamList.get(i).id,
                                        mBean.teamList.get(i).name));
                            }

                            return mBean.canRegisterWorkOrder;
                        }
                    });
                }
            }).map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean) {
                    return mBean.canRegisterWorkOrder;
                }
            })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {

                @Override public void onNext(Boolean result) {
                    if (getView() != null && isViewAttached()) {
                        getView().setData(mBean);
                        getView().showContent();
                    }
                }

                @Override public void onError(Throwable e) {
                    // The parent subscriber handles the error first, and then the view shows it if
                    // it is still attached.
                    super.onError(e);
                    if (getView() != null && isViewAttached()) {
                        getView().showError(new Exception(e), false);
                    }
                }
            });
		}
	}

	/**
	 * Produces the label/value rows shown for the defect; the device-name row is skipped when
	 * obj_type is 1.
	 */
	private void data1(DefectBean defectJs) {
		mBean.strinfo.clear();
		if ( defectJs.obj_type != 1 ) {
			// Concatenating with "" turns a null field into the text "null"; the level and source
			// rows pass their value unchanged.
			mBean.strinfo.add(new TempBean("设备名称", ""+ defectJs.obj_name));
		}
		
		mBean.strinfo.add(new TempBean("缺陷部位", ""+ defectJs.partDisplay));

		mBean.strinfo.add(new TempBean("缺陷描述", ""+ defectJs.infoDisplay));

        mBean.strinfo.add(new TempBean("缺陷等级", defectJs.levelDisplay));

        mBean.strinfo.add(new TempBean("缺陷来源", defectJs.sourceDisplay));

        mBean.strinfo.add(new TempBean("补充信息", ""+defectJs.more_info));
		
		
		mBean.list.clear();
		// Replaces the displayed history with the defect's own records.
		mBean.list.addAll(defectJs.records);

	}

	public DefectBean getDefectJs() {
		return mDefectJs;
	}

	public ArrayList<Integer> getDefectProcUsers() {
		// Splits the comma-separated user ids, so "3,7" gives [3, 7]; an empty string or a
		// non-numeric part throws NumberFormatException.
		String[] users = mDefectJs.proc_user.split(",");
		ArrayList<Integer> mstr = new ArrayList<>();
		for (int i = 0; i < users.length; i++) {
			mstr.add(Integer.parseInt(users[i]));
		}
		return mstr;
	}

	/**
	 * Returns the unsplit id string that getDefectProcUsers parses.
	 */
	String getFindAndRegUsers() {
		return mDefectJs.proc_user;
	}

	public Observable<Boolean> saveDefectJs() {
	    Observable<Boolean> data;
		// A missing audit time is set to now in whole seconds; for example, 1,500,000 ms gives
		// 1500.
		if (mDefectJs.audit_date < 1) {
            mDefectJs.audit_date = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        }
		// The first audit moves the status from 0 to 1 and appends an audit record with
		// update_code 2, so a second call on the same defect takes the update branch.
		if(mDefectJs.status == 0) {
            mDefectJs.status = 1;
            DefectRecord db = new DefectRecord();
            db.update_user = mDefectJs.audit_user;
            db.update_username = mDefectJs.audit_username;
            db.update_date = String.valueOf(mDefectJs.audit_date);
            db.update_code = 2;
            db.task_id = (int) mDefectJs.id;
            mDefectJs.records.add(db);

            data = mDefectRepository
                    .auditDefectRecord(mDefectJs)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
		    // 更新审批人信息
		    if(mDefectJs.records.size() == 3) {
                // Only when exactly three records exist is the third one overwritten with the
                // audit user and time.
                mDefectJs.records.get(2).update_user = mDefectJs.audit_user;
                mDefectJs.records.get(2).update_username = mDefectJs.audit_username;
                mDefectJs.records.get(2).update_date = String.valueOf(mDefectJs.audit_date);
            }
		    // 修改缺陷注册信息
            data = mDefectRepository
                    .updateDefect(mDefectJs, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return data;
    }
	
	public Observable<Boolean> getDelete() {
		// Deletes by defect id, running on io and delivering the result on the main thread.
		return mDefectRepository.deleteDefect(mDefectJs.id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
