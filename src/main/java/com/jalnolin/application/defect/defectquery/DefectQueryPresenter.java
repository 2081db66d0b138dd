/*
 * Presenter for the defect query screen. Query zips dictionary codes, the company id and system
 * models, uses the company id to fetch defects and the register permission, then hands the list to
 * the view sorted newest first. getStationInfo sets the default date window and station label
 * before the view builds itself. The search history methods keep a JSON list of stations in shared
 * preferences under a company-and-user key. State set during Query is read later by
 * getSysModelValue and canRegisterDefect. Every callback checks that a view is still attached
 * before touching it.
 */
package com.jalnolin.application.defect.defectquery;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.DefectJs;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.screenview.defectscreen.DefectScreen;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

public class DefectQueryPresenter extends MvpBasePresenter<DefectQueryView>
		implements MvpPresenter<DefectQueryView> {
	public static final Logger mLogger = Logger
			.getLogger(DefectQueryPresenter.class);
	private final DefectRepository mDefectRepository;
	private final StationsRepository mStationsRepository;
	private final DataDictRepository mDataDictRepository;
	private final UserCompanyManager mUserCompanyManager;
	private final ObjectModelRepository mObjectModelRepository;
	private final DevicesRepository mDevicesRepository;
	private final PermissionsController permissionsController;
	private final long userId;
	private long safe_run_time = -2;
	/**
	 * Written on an io thread when a query finishes and read through canRegisterDefect(). It stays
	 * false until the first query completes.
	 */
	private boolean canRegisterDefect = false;
	/**
	 * Maps system model ids to names and is filled by Query. Entries are added or overwritten but
	 * never cleared, so names from earlier queries remain.
	 */
	private LongSparseArray<String> sysModelMap = new LongSparseArray<>();

	@Inject
	public DefectQueryPresenter(DefectRepository defectRepository,
			StationsRepository stationsRepository,
			DataDictRepository dataDictRepository, @UserId long userId,
			DevicesRepository deviceRepository,
			UserCompanyManager userCompanyManager, ObjectModelRepository objectModelRepository, PermissionsController permissionsController) {
		this.mDefectRepository = defectRepository;
		this.userId = userId;
		this.mStationsRepository = stationsRepository;
		this.mDataDictRepository = dataDictRepository;
		this.mDevicesRepository = deviceRepository;
		this.mUserCompanyManager = userCompanyManager;
		this.permissionsController = permissionsController;
		this.mObjectModelRepository = objectModelRepository;
	}

	/**
	 * Must run before the fragment reads temBean.defects, so that list is empty rather than null.
	 */
	void initData(DefectQueryFragment fragment) {
		fragment.temBean.defects = new ArrayList<>();
	}

	/**
	 * The three lists are joined into comma-separated strings for the repository. For example,
	 * status [0, 1] becomes "0,1", and an empty list becomes "". startYmd and endYmd are sent as
	 * decimal strings.
	 */
	void Query(final DefectQueryTemBean temBean, final long substation_position,
			final List<Integer> status_position,
			final List<Integer> degree_position, final long startYmd,
			final long endYmd, final List<Integer> overDueList) {
		if (getView() != null && isViewAttached()) {
			getView().showLoadingView();
			Observable<List<DataDictItem>> part = mDataDictRepository.codeList("biz_defect", "part");
			Observable<List<DataDictItem>> desc = mDataDictRepository.codeList("biz_defect", "info");
			Observable<Long> o3 = mUserCompanyManager.currentCompanyId();
			Observable<List<DialogItem>> sysModeList =
					mObjectModelRepository.getSysModeList(1);

			// zip emits only once each of the four sources has emitted, so the defect fetch
			// depends on dictionary and model data being loaded first. If any source completes
			// without emitting, no defects are fetched.
			Observable
					.zip(part, desc, o3, sysModeList,
							new Func4<List<DataDictItem>, List<DataDictItem>, Long, List<DialogItem>, Long>() {
								@Override
								public Long call(List<DataDictItem> part, List<DataDictItem> desc, Long aLong, List<DialogItem> sysModel) {
									// New arrays are built on each query so codes from an earlier
									// query do not remain. They are keyed by codeValue, and a
									// duplicate codeValue keeps the later item.
									temBean.part = new SparseArray<>();
									temBean.desc = new SparseArray<>();
									if (part != null) {
										for (DataDictItem item : part) {
											temBean.part.put(item.codeValue, item);
										}
									}
									if (desc != null) {
										for (DataDictItem item : desc) {
											temBean.desc.put(item.codeValue, item);
										}
									}
									for (DialogItem sysItem : sysModel) {
										sysModelMap.put(sysItem.id , sysItem.name);
									}
									return aLong;
								}
							}).subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.flatMap(new Func1<Long, Observable<List<DefectJs>>>() {
						@Override
						public Observable<List<DefectJs>> call(final Long aLong) {
							Observable<List<DefectJs>> o1 = mDefectRepository
									.getDefects(
											substation_position,
											-1L,
											aLong,
											TextUtils.join(",",
													status_position.toArray()),
											TextUtils.join(",",
													degree_position.toArray()),
											"" + startYmd, "" + endYmd, "", "",
											TextUtils.join(",",
													overDueList.toArray()));
							// This uses the same company id as the defect fetch.
							Observable<Boolean> booleanObservable = permissionsController.canRegisterDefect(aLong);

							// The permission result is recorded as a side effect, and the defect
							// list passes through unchanged.
							return Observable.zip(o1, booleanObservable, new Func2<List<DefectJs>, Boolean, List<DefectJs>>() {
								@Override
								public List<DefectJs> call(List<DefectJs> defectJses, Boolean aBoolean) {

									canRegisterDefect = aBoolean == null ? false : aBoolean.booleanValue();

									return defectJses;
								}
							});
						}
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SimpleSubscriber<List<DefectJs>>(mLogger) {

						@Override
						public void onNext(List<DefectJs> defects) {
							// The result arrives asynchronously, so the view may have detached by
							// now.
							if ((getView() != null) && isViewAttached()) {
								// newest first
								Collections.sort(defects,
										new Comparator<DefectJs>() {
											@Override
											public int compare(DefectJs lhs,
                                                               DefectJs rhs) {
												// Swapping the arguments gives descending find_date
												// order. Collections.sort is stable, so defects with
												// equal dates keep the order the repository
												// returned.
												return Long.compare(rhs.find_date,
														lhs.find_date);
											}
										});
								getView().QueryData(defects);
							}
						}

					});
		}
	}

	public String getSysModelValue(long id) {
		// Ids that are not in the map, including every id before the first query finishes, return
		// the fixed fallback text.
		return sysModelMap.get(id, "未知");
	}

	/**
	 * Loads the stored list for key company#userId, for example "5#42". The station goes first if
	 * it is not already present, and the list is saved back on an io thread.
	 */
	void saveSearchHistory(final Context context, final Station station) {
		mUserCompanyManager.currentCompanyId()
				.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
				.subscribe(new SimpleSubscriber<Long>(mLogger) {

					@Override
					public void onNext(Long company) {
						Gson gson = new Gson();
						String key = company + "#" + userId;
						List<Station> stations = gson
								.fromJson(
										SharePreferenceUtil
												.getHisStationsString(context,
														String.valueOf(key)),
										new TypeToken<List<Station>>() {
										}.getType());
						// contains relies on Station.equals. A station already in the list keeps
						// its position and is not moved to the front.
						if (!stations.contains(station)) {
							stations.add(0, station);
						}
						SharePreferenceUtil
								.saveHisStationsString(
										context,
										String.valueOf(key),
										gson.toJson(stations));
					}
				});
	}

	/**
	 * Clears the current company and user's history by saving an empty list, which Gson writes as
	 * "[]".
	 */
	public void deleteSearchHistory(final Context context) {
		mUserCompanyManager.currentCompanyId()
				.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
				.subscribe(new SimpleSubscriber<Long>(mLogger) {

					@Override
					public void onNext(Long company) {
						Gson gson = new Gson();
						String key = company + "#" + userId;
						List<Station> stations = new ArrayList<Station>();

						SharePreferenceUtil
								.saveHisStationsString(
										context,
										String.valueOf(key),
										gson.toJson(stations));
					}
				});
	}

	/**
	 * Once the station loads, this sets the fragment's default time window and the station label,
	 * then calls initView. startTime is not read. On error it logs the failure and shows the error
	 * on the view.
	 */
	void getStationInfo(final long station_id, final DefectQueryFragment fragment,
			long startTime) {
		mStationsRepository.stationInfo(station_id)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Station>() {
					@Override
					public void call(Station station) {
						if (getView() != null && isViewAttached()) {
							Calendar instance = Calendar.getInstance();
							// The end time becomes today at 23:59:59, using the device's default
							// time zone.
							instance.set(Calendar.HOUR_OF_DAY, 23);
							instance.set(Calendar.MINUTE, 59);
							instance.set(Calendar.SECOND, 59);

							fragment.temBean.end_time = instance
									.getTimeInMillis();
							int nowDayOfMonth = Calendar.getInstance().get(
									Calendar.DAY_OF_MONTH);

							long nowMillion = Calendar.getInstance()
									.getTimeInMillis();
							// This steps back nowDayOfMonth+2 days to land in the previous month,
							// then moves back that month's length again. For example, on 15 March,
							// going back 17 days reaches February. If getMonthDays gives 28, going
							// back 45 days reaches 29 January.
							instance.setTimeInMillis(nowMillion
									- 86400 * (nowDayOfMonth + 2) * 1000L);
							int monthDays = DateUtil.getMonthDays(
									instance.get(Calendar.YEAR),
									instance.get(Calendar.MONTH) + 1);
							instance.setTimeInMillis(nowMillion
									- 86400
											* (nowDayOfMonth + monthDays + 2)
											* 1000L);

							// The date is moved to the first day of its month at 00:00:00, so in
							// the example the window starts on 1 January.
							instance.set(instance.get(Calendar.YEAR),
									instance.get(Calendar.MONTH), 1, 0, 0, 0);
							fragment.temBean.start_time = instance
									.getTimeInMillis();
							// A station_id of -1 means all stations, so a fixed label is shown
							// instead of the loaded station's name.
							if (station_id == -1) {
								getView().setStationName("全部");
							} else {
								getView().setStationName(station.name);
							}
							getView().initView();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						mLogger.error("stationInfo failed", throwable);
						if (getView() != null && isViewAttached()) {
							getView().showError(throwable, false);
						}
					}
				});
	}

	/**
	 * This returns the value recorded by the latest finished Query, or false before any query has
	 * finished.
	 */
	public boolean canRegisterDefect() {
		return canRegisterDefect;
	}

	/**
	 * 初始化下拉框数据
	 */
	public Observable<DefectScreen> getDropDownData() {
		// The dictionary lookups run on an io thread because of observeOn after just. The single "
		// " item only triggers the flatMap.
		return Observable
				.just(" ")
				.observeOn(Schedulers.io())
				.flatMap(new Func1<String, Observable<DefectScreen>>() {
					@Override
					public Observable<DefectScreen> call(String s) {
						DefectScreen defectScreen = new DefectScreen();
						defectScreen.levelListBean.add(new TemBeans("0",
								mDataDictRepository.displayValue(
										"tb_defect_degree", 0L)));
						defectScreen.levelListBean.add(new TemBeans("1",
								mDataDictRepository.displayValue(
										"tb_defect_degree", 1L)));
						defectScreen.levelListBean.add(new TemBeans("2",
								mDataDictRepository.displayValue(
										"tb_defect_degree", 2L)));
						defectScreen.statusListBean.add(new TemBeans(
								String.valueOf(0), mDataDictRepository
										.displayValue("tb_status", 0L)));
						// Some status options carry two codes in one value, such as "1,3" and
						// "0,1", so one selection matches several statuses.
						defectScreen.statusListBean.add(new TemBeans(
								String.valueOf(1) + ",3", mDataDictRepository
										.displayValue("tb_status", 1L)));
						defectScreen.statusListBean.add(new TemBeans(
								String.valueOf(0) + ",1", mDataDictRepository
										.displayValue("tb_status", 2L)));
						defectScreen.statusListBean
								.add(new TemBeans("3",
										mDataDictRepository.displayValue(
												"tb_status", 3L)));
						defectScreen.overDueBean.add(new TemBeans("0",
								mDataDictRepository.displayValue(
										"biz_work_order_overdue_judge", 0L)));// 逾期
						defectScreen.overDueBean.add(new TemBeans("1",
								mDataDictRepository.displayValue(
										"biz_work_order_overdue_judge", 1L)));// 逾期
						return Observable.just(defectScreen);
					}
				}).map(new Func1<DefectScreen, DefectScreen>() {
					@Override
					public DefectScreen call(DefectScreen defectScreen) {
						return defectScreen;
					}
				});
	}

}
