package com.jalnolin.application.main.v2.events.evt;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.LongSparseArray;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.events.EventContainer;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.event.EventRequest;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.event.EventUnReadNum;
import com.jalnolin.common.model.BadgeNumber;
import com.jalnolin.common.model.EventObjBean;
import com.jalnolin.common.model.EventSubBean;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationTrans;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.utils.Group;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.screenview.eventscreen.EventScrent;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EventsPresenter extends MvpBasePresenter<EventsView> implements MvpPresenter<EventsView> {
    private EventsRepository mEventsRepository;
	private StationsRepository mStationsRepository;
	private final MainRepository mMainRepository;
	private final long mUserId;
	private final RxBus mRxBus;
	private final EventContainer mContainer;
	private final Logger mLogger = Logger.getLogger(getClass());
	private final BadgeNumberManager mBadgeNumberManager;
	private final Application mApplication;
	private UserDatabaseHelper mUserDatabaseHelper;
	private Subscription groupSubscribe;
	private Subscription expandSubscribe;
	private Subscription mBadgeSubscribe;
	private Subscription mBadgeNotifysubscribe;
	private List<Event> allEvents;

	private LongSparseArray<StationTrans> mEventStations = new LongSparseArray<>();

	@Inject
	EventsPresenter(UserDatabaseHelper userDatabasHelper, StationsRepository stationsRepository, @UserId long userId,
			EventsRepository eventsRepository, RxBus xbus, MainRepository mainRepository, EventContainer container,
			BadgeNumberManager bageNumberManager,Application application) {
        mEventsRepository = eventsRepository;
		mUserDatabaseHelper = userDatabasHelper;
		mStationsRepository = stationsRepository;
		mMainRepository = mainRepository;
		mUserId = userId;
		mRxBus = xbus;
		mContainer = container;
		mBadgeNumberManager=bageNumberManager;
		mApplication=application;
	}
	
	/**
	 * 是否需要聚合，刷新ui
	 */
	void toggleGroupEvents() {
		loadData();
	}
	
	/**
	 * 是否需要聚合
	 */
	public boolean getGroupEvents() {
		return SharePreferenceUtil.getBoolean(mApplication,"sp_key_group_event",true);
	}

	public void loadData() {
		if (getView() == null || !isViewAttached()) {
			return;
		}
		if (mContainer.eventLocal == null) {
			getView().showError(new Exception(getView().getContent().getString(R.string.exception_no_data)), false);
			return;
		}
		final EventScrent screen = getView().getEventScrent();
		final long company = screen.getCompany();

		Observable<List<? extends Event>> queryEvents = Observable.create(new Observable.OnSubscribe<List<? extends Event>>() {
			@Override
			public void call(Subscriber<? super List<? extends Event>> subscriber) {
				try {
					int pageNumber = getView().getPageNumber();
					List<Event> eventLocal = mContainer.eventLocal;
					allEvents = screen.filterEvent(eventLocal, mContainer.tagEvtGroup, pageNumber);
					totalCount(allEvents);
					if (getGroupEvents()) {
						subscriber.onNext(EventsUtils.groupByObj(allEvents,new EventsUtils.Creator<EventObjBean>() {
							@Override
							public EventObjBean newInstance(Event event) {
								return new EventObjBean(event);
							}
						}));
					} else {
						subscriber.onNext(allEvents);
					}
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		});

		if (screen.getSortType() == 0) {
			loadSubData(queryEvents, company);
		} else {
			loadListData(queryEvents, company);
		}
	}

	/***
	 *
	 * @param events 过滤数据
	 */
	private void totalCount(List<Event> events){
		if (getView() == null || !isViewAttached()) {
			return;
		}
		int totolSize = events == null ? 0 : events.size();
		int unConfirm = 0, unFree = 0, unRead = 0;
		if (events!=null)
		for (Event item : events) {
			if (item.unConfirmed()) {
				unConfirm++;
			}
			if (item.unFreed()) {
				unFree++;
			}
			if (item.unRead()) {
				unRead++;
			}
		}
		// 默认显示确认
		Boolean isBadgeShowConfirm=SharePreferenceUtil.getBoolean(mApplication,"sp_key_badge_show_confirm",true);
		if (isBadgeShowConfirm){
			unRead = unConfirm;
		}
		updataUnReadBadge(unRead,getView().getPageNumber());
		getView().setTotalSizeView(totolSize, unConfirm, unFree);
	}

	private void updataUnReadBadge(int unRead,int tabPosition){
		if (tabPosition == 0){
			BadgeNumber badgeNumber = new BadgeNumber().setCount(unRead).setDisplayMode(1)
					.setType(196609);
			if (mBadgeSubscribe != null && !mBadgeSubscribe.isUnsubscribed()) {
				mBadgeSubscribe.unsubscribe();
			}
			mBadgeSubscribe = mBadgeNumberManager.updateBadgeNumber(badgeNumber)
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.subscribe(new SimpleSubscriber<Boolean>(mLogger) {
						@Override
						public void onNext(Boolean aBoolean) {
							mRxBus.post(new EventUnReadNum(getView().getEventScrent()));
						}
					});
		}
	}

	private void loadListData(Observable<List<? extends Event>> queryEvents, final long company) {

		if (expandSubscribe != null && !expandSubscribe.isUnsubscribed()) {
			expandSubscribe.unsubscribe();
		}
		expandSubscribe = queryEvents
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.flatMap(new Func1<List<? extends Event>, Observable<? extends List<? extends Event>>>() {
					@Override
					public Observable<? extends List<? extends Event>> call(final List<? extends Event> hisEvents) {
						Observable<? extends List<? extends Event>> observable;
						if (company == -1L) {
							observable = Observable.just(hisEvents);
						} else {
							final Set<Long> stationIds = new HashSet<>();
							final List<Event> events = new ArrayList<>();
							final LongSparseArray<List<Event>> eventsPending = new LongSparseArray<>();
							for (Event event : hisEvents) {
								stationIds.add((long) event.substation);
								Station station = mEventStations.get(event.substation);
								if (station == null) {
									List<Event> evts = eventsPending.get(event.substation);
									if (evts == null) {
										evts = new ArrayList<>();
										eventsPending.put(event.substation, evts);
									}
									evts.add(event);
								} else if (station.company == company) {
									events.add(event);
								}
							}
							if (eventsPending.size() <= 0) {
								observable = Observable.just(events);
							} else {
								observable = mStationsRepository.getStationsInfo(stationIds, "id, name, company").map(new Func1<List<StationTrans>, List<? extends Event>>() {
									@Override
									public List<? extends Event> call(List<StationTrans> stations) {
										if (stations != null) {
											mEventStations.clear();
											for (StationTrans station : stations) {
												mEventStations.put(station.id, station);
											}

											Station station;
											int pendNums = eventsPending.size();
											for (int index = 0; index < pendNums; index++) {
												long stationId = eventsPending.keyAt(index);
												station = mEventStations.get(stationId);
												if (station != null && station.company == company) {
													events.addAll(eventsPending.valueAt(index));
												}
											}
										}
										return events;
									}
								});
							}
						}
						return observable;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber<List<? extends Event>>(mLogger) {
					@Override
					public void onNext(List<? extends Event> hisEvents) {
						if (getView() == null || !isViewAttached()) {
							return;
						}
						if (hisEvents == null || hisEvents.size() == 0) {
							getView().showError(new Exception(getView().getContent().getString(R.string.exception_no_data)), false);
						} else {
							getView().setData(hisEvents);
							getView().showContent();
						}
					}
				});
	}

	private void loadSubData(Observable<List<? extends Event>> queryEvents, final long company) {
		if (groupSubscribe != null && !groupSubscribe.isUnsubscribed()) {
			groupSubscribe.unsubscribe();
		}
		groupSubscribe = queryEvents.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.flatMap(new Func1<List<? extends Event>, Observable<List<EventSubBean>>>() {
					@Override
					public Observable<List<EventSubBean>> call(final List<? extends Event> hisEvents) {

						final Map<Long, List<Event>> eventsGroupByStation = Group.group(hisEvents, new Group.GroupBy<Long, Event>() {

							@Override
							public Long groupBy(Event item) {
								return (long) item.substation;
							}
						});

						Observable<List<EventSubBean>> observable = null;
						if (eventsGroupByStation == null || eventsGroupByStation.size() == 0) {
							observable = Observable.just(null);
						} else {
							boolean isNeedRefresh = true;
							Set<Long> stationIds = eventsGroupByStation.keySet();
							if (mEventStations != null && mEventStations.size() > 0) {
								isNeedRefresh = false;
								for (Long station : stationIds) {
									if (station != 0 && mEventStations.get(station) == null) {
										isNeedRefresh = true;
										break;
									}
								}
							}

							if (!isNeedRefresh) {
								observable = Observable.just(EventsUtils.groupByStation(eventsGroupByStation, mEventStations, company));
							} else {
								observable = mStationsRepository.getStationsInfo(stationIds, "id, name, company")
										.map(new Func1<List<StationTrans>, List<EventSubBean>>() {
											@Override
											public List<EventSubBean> call(List<StationTrans> stations) {
												if (stations != null) {
													mEventStations.clear();
													for (StationTrans station : stations) {
														mEventStations.put(station.id, station);
													}
												}
												return EventsUtils.groupByStation(eventsGroupByStation, mEventStations, company);
											}
										});
							}
						}

						return observable;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber<List<EventSubBean>>(mLogger) {
					@Override
					public void onNext(List<EventSubBean> eventSubBeen) {
						if (getView() == null || !isViewAttached()) {
							return;
						}
						if (eventSubBeen == null || eventSubBeen.size() == 0) {
							getView().showError(new Exception(getView().getContent().getString(R.string.exception_no_data)), false);
						} else {
							getView().setData(eventSubBeen);
							getView().showContent();
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (getView() != null) {
							getView().showError(new Exception(getView().getContent().getString(R.string.exception_get_data_failure)), false);
						}
					}
				});
	}

	private Dao<Event, Long> getEventDao() {
		Dao<Event, Long> dao = null;
		try {
			dao = mUserDatabaseHelper.getDao(Event.class);
		} catch (SQLException e) {
			mLogger.error("", e);
		}
		return dao;
	}

	public void setEventAsRead(final Event event, final int groupPosition, final int childPosition) {
		final Dao<Event, Long> dao = getEventDao();
		if (dao == null) {
			return;
		}
		EventsUtils.setEventAsRead(event);
		Observable.just(dao).observeOn(Schedulers.io())
				.map(new Func1<Dao<Event, Long>, Integer>() {
					@Override
					public Integer call(Dao<Event, Long> eventDao) {
						return EventsUtils.setEventAsRead(eventDao,event);
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber<Integer>(mLogger) {
					@Override
					public void onNext(Integer rowsUpdated) {
						if (rowsUpdated >= 0 && isViewAttached() && getView() != null) {
							getView().notifyDataSetChanged(groupPosition, childPosition);
							updataEventUnReadNum(rowsUpdated);
						}
					}
				});
	}

	public void setEventAsRead(final Event event, final int position){
		final Dao<Event, Long> dao = getEventDao();
		if (dao == null) {
			return;
		}
		EventsUtils.setEventAsRead(event);
		Observable.just(dao).observeOn(Schedulers.io())
				.map(new Func1<Dao<Event, Long>, Integer>() {
					@Override
					public Integer call(Dao<Event, Long> eventDao) {
						return EventsUtils.setEventAsRead(eventDao,event);
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber<Integer>(mLogger) {
					@Override
					public void onNext(Integer rowsUpdated) {
						if (rowsUpdated > 0 && isViewAttached() && getView() != null) {
							getView().notifyDataSetChanged(position);
							updataEventUnReadNum(rowsUpdated);
						}
					}
				});
	}

	public void setEventAsRead(final EventSubBean event, final int groupPosition) {
		final Dao<Event, Long> dao = getEventDao();
		if (dao == null) {
			return;
		}
		EventsUtils.setEventAsRead(event);
		Observable.just(dao).observeOn(Schedulers.io()).map(new Func1<Dao<Event, Long>, Integer>() {
			@Override
			public Integer call(Dao<Event, Long> eventDao) {
				return EventsUtils.setEventAsRead(eventDao,event);
			}
		}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber<Integer>(mLogger) {
					@Override
					public void onNext(Integer rowsUpdated) {

						if (rowsUpdated > 0 && isViewAttached() && getView() != null) {
							mLogger.debug("setEventAsReadByStation " + event.stationName + "(" + event.stationId + "): " + rowsUpdated + " rows updated");
							getView().notifyDataSetChanged(groupPosition, -1);
							updataEventUnReadNum(rowsUpdated);
						}
					}
				});
	}

	public void setEventAllAsRead() {
		final Dao<Event, Long> dao = getEventDao();
		if (dao == null || getView() == null || !isViewAttached()) {
			return;
		}
		Observable.just(dao).observeOn(Schedulers.io())
				.map(new Func1<Dao<Event, Long>, Integer>() {
					@Override
					public Integer call(Dao<Event, Long> eventDao) {
						return EventsUtils.setEventAllAsRead(eventDao);
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber<Integer>(mLogger) {
					@Override
					public void onNext(Integer rowsUpdated) {
						mLogger.debug("setEventAllAsRead " + rowsUpdated + " rows updated");
						updataEventUnReadNum(rowsUpdated);
						getView().notifyAllRead();
					}
				});
	}



	private void updataEventUnReadNum(int rowsUpdated){
		if (getView() != null && isViewAttached()) {
			getView().setNotify();
			if (getView().getPageNumber() == 0) {
				totalCount(allEvents);
			}
		}
	}

	public long getUserId() {
		return mUserId;
	}

	public MainRepository getMainRepository() {
		return mMainRepository;
	}

	public EventContainer getContainer() {
		return mContainer;
	}

	public Observable<Boolean> batchConfirmEvent(List<Event> events) {
		List<EventRequest.UpdateStatus> eventList = new ArrayList<>();
		eventList.addAll(EventRequest.confirmEvent(getEvents(events)));

		return mEventsRepository.updateEventStatus(mUserId,eventList)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@NonNull
	private static List<Event> getEvents(List<Event> events) {
		List<Event> evts = new ArrayList<>();
		for (Event item : events) {
			if (item instanceof EventObjBean) {
				evts.addAll(((EventObjBean) item).events);
			} else {
				evts.add(item);
			}
		}
		return evts;
	}




}
