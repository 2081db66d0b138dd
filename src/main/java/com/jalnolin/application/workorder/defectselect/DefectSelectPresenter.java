/*
 * Loads defects that are checked and not yet on a work order, turns each into display text, and
 * hands the sorted list to a defect-selection view. loaddata must run first: it zips dictionary
 * code lists, the company id, a station and the system model names, caches them in the shared bean
 * and presenter fields, then fetches defects on an io thread and delivers them on the main thread.
 * Query reuses that cached company id and the bean's part and description maps to refetch with
 * level and overdue filters. Results go into bean.list, which the view reads through setData.
 */
package com.jalnolin.application.workorder.defectselect;

import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.jalnolin.application.defect.defectquery.TemBean;
import com.jalnolin.application.defect.defectquery.TemBeans;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.screenview.defectscreen.DefectScreen;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

public class DefectSelectPresenter extends MvpBasePresenter<DefectSelectView> implements MvpPresenter<DefectSelectView> {

	/**
	 * Shared with the view through getBean and setData; loaddata fills its part and desc maps, and
	 * both loaders rebuild its list.
	 */
	private final DefectSelectBean bean;

	private final StationsRepository stationsRepository;
	private final DataDictRepository mDataDictRepository;
	private final UserCompanyManager mUserCompanyManager;

	private final DefectRepository mDefectRepository;
	private final ObjectModelRepository mObjectModelRepository;

	/**
	 * Company id captured by loaddata's zip; Query passes it to getDefects, so it stays null until
	 * a loaddata has emitted.
	 */
	private Long computer;
	/**
	 * Maps system model id to name, filled by loaddata; entries are only added, so a later load
	 * overwrites matching ids and keeps the rest.
	 */
	private final LongSparseArray<String> sysModelMap = new LongSparseArray<>();

	/**
	 * Passed to getDefectDegree so loaddata requests every level.
	 */
	public final static int ALL_LEVEL = -1;
	/**
	 * Status code both loaders send to getDefectStatus.
	 */
	public final static int ALREADY_CHECK = 1;
	public final static int CHECKED_NO_WORKORDER = 2;

	@Inject
	public DefectSelectPresenter(DefectSelectBean bean, StationsRepository stationsRepository, DataDictRepository dataDictRepository,
								 UserCompanyManager userCompanyManager, ObjectModelRepository objectModelRepository,
								 DefectRepository defectRepository){
		this.stationsRepository = stationsRepository;
		mDataDictRepository = dataDictRepository;
		this.bean = bean;
		mUserCompanyManager = userCompanyManager;
		mDefectRepository = defectRepository;
		mObjectModelRepository = objectModelRepository;
	}

	public void getStationInfo(long stationId){

		if(getView() != null && isViewAttached()){


		}

	}


	public DefectSelectBean getBean(){
		return bean;
	}

	void getdefect_Degree() {
	}

	void getdefect_Status() {
		// Reads the status domain list and pushes it to the view as TemBeans, only while a view is
		// attached.
		List<? extends DataDictDataSource.IDomainItem> tb_defect_status = mDataDictRepository.domains("tb_status");
		if(getView() !=null &&isViewAttached())
		getView().setStatus(toTemBean(tb_defect_status));
	}

	/**
	 * Copies each domain item into a TemBean, narrowing the code value to int; an empty input
	 * gives an empty list.
	 */
	List<TemBean> toTemBean(List<? extends DataDictDataSource.IDomainItem> iDefectItems) {
		List<TemBean> temBeens = new ArrayList<>();
		for (DataDictDataSource.IDomainItem iDefectItem : iDefectItems) {
			temBeens.add(new TemBean((int) iDefectItem.codeValue(), iDefectItem.displayValue()));
		}
		return temBeens;
	}

	/**
	 * defectId holds ids to leave out of the result; a stationId below zero means no particular
	 * station.
	 */
	public void loaddata(final ArrayList<Integer> defectId,final long stationId, boolean isshow){
		if(getView() != null &&isViewAttached()){

			getView().showLoading(false);

			Observable<List<DataDictItem>> part = mDataDictRepository.codeList("biz_defect", "part");
			Observable<List<DataDictItem>> desc = mDataDictRepository.codeList("biz_defect", "info");
			Observable<Long> companyId = mUserCompanyManager.currentCompanyId();
			Observable<Station> stationObservable;
			// A negative id skips the station lookup and substitutes a placeholder Station with id
			// 1 so zip still has all five sources; the combiner never reads the station itself.
			if(stationId >= 0){
				stationObservable = stationsRepository
						.stationInfo(stationId);
			} else {
				Station station = new Station();
				station.id = 1L;
				stationObservable = Observable.just(station);
			}
			Observable<List<DialogItem>> sysModeList = mObjectModelRepository.getSysModeList(1);
			// zip waits for one item from each source, so the defect fetch starts only after every
			// lookup has emitted; the combiner fills the caches and passes the company id on.
			Observable.zip(part, desc, companyId, stationObservable, sysModeList, new Func5<List<DataDictItem>, List<DataDictItem>, Long, Station, List<DialogItem>, Long>() {
				@Override
				public Long call(List<DataDictItem> part, List<DataDictItem> desc, Long aLong, Station stations, List<DialogItem> sysModel) {
					// Fresh maps on each load, keyed by code value, so codes missing from the new
					// lists do not linger.
					bean.part= new SparseArray<>();
					bean.desc= new SparseArray<>();
					for (DataDictItem item : part) {
						bean.part.put(item.codeValue, item);
					}
					for (DataDictItem item : desc) {
						bean.desc.put(item.codeValue, item);
					}
					computer = aLong;

					for (DialogItem sysItem : sysModel) {
						sysModelMap.put(sysItem.id, sysItem.name);
					}
					return aLong;
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.flatMap(new Func1<Long, Observable<List<DefectJs>>>() {
						@Override
						public Observable<List<DefectJs>> call(Long aLong) {
							// Fetches checked defects of all levels between the bean's start and
							// end times, each divided by 1000 before being sent, for the company
							// id from the zip.
							return mDefectRepository
									.
											getDefects(stationId, -1, aLong,
											Utils.list2String(mDefectRepository
													.getDefectStatus(ALREADY_CHECK)),
											Utils.list2String(mDefectRepository.getDefectDegree(ALL_LEVEL)),
											"" + bean.startTime /1000, "" + bean.endTime / 1000, "", "", "");
						}
					}).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SimpleSubscriber<List<DefectJs>>(mLogger) {
						@Override
						public void onNext(List<DefectJs> defects) {
							// The view may have detached while the request ran.
							if (getView() == null
									|| !isViewAttached()) {
								return;
							}

							// An empty result shows the error state and leaves the previous
							// bean.list untouched.
							if(defects == null || defects.isEmpty()){
								getView().setStartTime();
								getView().showError();
							}
							else{

								// Cleared first so each load replaces, rather than appends to, the
								// earlier list.
								bean.list.clear();
								for (int i = 0; i < defects.size(); i++) {
									// Skips ids the caller excluded; e.g. defectId [5] drops the
									// defect with id 5.
									if(defectId.contains((int)defects.get(i).id))
										continue;

									// A work_order above zero means the defect already belongs to
									// an order, so it is not offered.
									if(defects.get(i).work_order > 0)
										continue;



									final DefectBean defectBean = new DefectBean(defects.get(i));
									defectBean.levelDisplay = mDataDictRepository.displayValue("tb_defect_degree", defectBean.level);
									// Part and description text come from the maps built in the
									// zip, looked up by the defect's codes.
									defectBean.partDisplay = bean.part.get((int) defectBean.part).dispValue;
									defectBean.infoDisplay = bean.desc.get(defectBean.info).dispValue;
									// A model id not in sysModelMap falls back to the literal
									// default.
									defectBean.objTypeDisplay = sysModelMap.get(defectBean.obj_type, "未知");
									// Type 1 leaves out the object name: station A, part P, info
									// I, more M gives 【A】P I M after the format below, while other
									// types give 【A】name P I M.
									if(defectBean.obj_type == 1l){
										defectBean.contentText = defectBean.partDisplay + " "
												+ defectBean.infoDisplay
												+ " " + defectBean.more_info;
									}
									else{
										defectBean.contentText = defectBean.obj_name + " " + defectBean.partDisplay + " "
												+ defectBean.infoDisplay
												+ " " + defectBean.more_info;
									}
									defectBean.contentText = String.format(Locale.US, "【%s】%s", defectBean.station_name, defectBean.contentText);
									bean.list.add(defectBean);
								}

								// Orders newest find_date first: lhs 100 and rhs 200 gives 100,
								// placing the later defect ahead.
								Collections.sort(bean.list, new Comparator<DefectBean>() {
									@Override
									public int compare(DefectBean lhs, DefectBean rhs) {
										long lFind = lhs.find_date;
										long rFind = rhs.find_date;
										return (int) (rFind - lFind);
									}
								});

								// Only loaddata calls setStartTime; Query leaves it alone.
								getView().setStartTime();
								getView().setData(bean);
								getView().showContent();
							}
						}
					});
		}
	}

	/**
	 * Refetches with the user's level and overdue filters joined as comma lists, e.g. levels [0,
	 * 2] become "0,2"; it relies on computer and the bean's part and desc maps from an earlier
	 * loaddata.
	 */
	public void Query(final ArrayList<Integer> defectId,final long stationId, List<Integer> level,List<Integer> overdue){
		if(getView() != null && isViewAttached()){

			getView().showLoading(false);

			// No zip here: the single request is subscribed on io and delivered on the main
			// thread.
			mDefectRepository
					.
					getDefects(stationId, -1, computer   ,
							Utils.list2String(mDefectRepository
									.getDefectStatus(ALREADY_CHECK)),
							TextUtils.join(",", level.toArray()),
							"" + bean.startTime /1000,
							"" + bean.endTime / 1000, "", "", TextUtils.join(",", overdue.toArray()))
				    .subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SimpleSubscriber<List<DefectJs>>(mLogger) {
						@Override
						public void onNext(List<DefectJs> defects) {
							if(getView() == null || !isViewAttached())
								return;

							if(defects == null || defects.isEmpty()){
								// Empty results show the error state without touching bean.list or
								// the start time.
								getView().showError();
							}
							else{

								bean.list.clear();
								for (int i = 0; i < defects.size(); i++) {
									if(defectId.contains((int)defects.get(i).id))
										continue;

									if(defects.get(i).work_order > 0)
										continue;

									final DefectBean defectBean = new DefectBean(defects.get(i));
									defectBean.levelDisplay = mDataDictRepository.displayValue("tb_defect_degree", defectBean.level);
									defectBean.partDisplay = bean.part.get((int) defectBean.part).dispValue;
									defectBean.infoDisplay = bean.desc.get(defectBean.info).dispValue;
									// Here the model name comes from the data dictionary rather
									// than sysModelMap.
									defectBean.objTypeDisplay = mDataDictRepository.displayValue("tb_sys_model_defect", defectBean.obj_type);
									if(defectBean.obj_type == 1l){
										defectBean.contentText = defectBean.partDisplay + " "
												+ defectBean.infoDisplay
												+ " " + defectBean.more_info;
									}
									else{
										defectBean.contentText = defectBean.obj_name + " " + defectBean.partDisplay + " "
												+ defectBean.infoDisplay
												+ " " + defectBean.more_info;
									}
									defectBean.contentText = String.format(Locale.US, "【%s】%s", defectBean.station_name, defectBean.contentText);
									bean.list.add(defectBean);
								}

								Collections.sort(bean.list, new Comparator<DefectBean>() {
									@Override
									public int compare(DefectBean lhs, DefectBean rhs) {
										long lFind = lhs.find_date;
										long rFind = rhs.find_date;
										return (int) (rFind - lFind);
									}
								});

								getView().setData(bean);
								getView().showContent();
							}

						}
					});

		}
	}

	/**
	 * Builds the filter choices: levels 0 to 2 and overdue options 0 and 1, each paired with its
	 * dictionary display text, looked up on an io thread after the single placeholder item is
	 * emitted.
	 */
	public Observable<DefectScreen> getDropDownData(){
		return Observable.just(" ").observeOn(Schedulers.io())
				.flatMap(new Func1<String, Observable<DefectScreen>>() {
					@Override
					public Observable<DefectScreen> call(String s) {
						DefectScreen defectScreen = new DefectScreen();
						defectScreen.levelListBean.add(new TemBeans("0", mDataDictRepository.displayValue("tb_defect_degree", 0)));
						defectScreen.levelListBean.add(new TemBeans("1", mDataDictRepository.displayValue("tb_defect_degree", 1)));
						defectScreen.levelListBean.add(new TemBeans("2", mDataDictRepository.displayValue("tb_defect_degree", 2)));

						defectScreen.overDueBean.add(new TemBeans("0", mDataDictRepository.displayValue("biz_work_order_overdue_judge", 0)));
						defectScreen.overDueBean.add(new TemBeans("1", mDataDictRepository.displayValue("biz_work_order_overdue_judge", 1)));
						return Observable.just(defectScreen);
					}
				}).map(new Func1<DefectScreen, DefectScreen>() {
					@Override
					public DefectScreen call(DefectScreen defectScreen) {
						return defectScreen;
					}
				});
	}

	/**
	 * Shared logger handed to each SimpleSubscriber for its error reporting.
	 */
	private static final Logger mLogger = Logger.getLogger(DefectSelectPresenter.class);

}
