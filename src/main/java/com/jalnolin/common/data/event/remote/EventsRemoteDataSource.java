/*
 * Fetches event data through a Retrofit HTTP service. Most methods build an EventRequest body,
 * POST it to realdata or hisdata with an act query parameter, and map the CommonResponse to its
 * data, or to null when the response is missing or unsuccessful. Event group fetches made through
 * the private getEventGroups(Filter) also replace the contents of the EmEventGroup table in the
 * app database, which EventsLocalDataSource reads. The synchronous lookups and getWarnEvent return
 * null here.
 */
package com.jalnolin.common.data.event.remote;

import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.StringValue;
import com.jalnolin.common.data.event.EventRequest;
import com.jalnolin.common.data.event.EventResponse;
import com.jalnolin.common.data.event.EventsDataSource;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.EventBean;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.service.CommonResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EventsRemoteDataSource implements EventsDataSource {

	private final EventsService mEventService;
	private final AppDatabaseHelper mAppDatabaseHelper;
	/**
	 * Sent inside the body of every updateEventStatus request.
	 */
	private final String mFromApp;
	/**
	 * Sent as the apptype query parameter on every event group request.
	 */
	private final int mAppType;
	private final Logger mLogger;

	@Inject
	/* package */ EventsRemoteDataSource(AppDatabaseHelper databaseHelper,
	                                     Retrofit retrofit,
	                                     @StringValue("from-app") String fromApp,
	                                     @AppType int appType,
	                                     Logger logger) {
		mAppDatabaseHelper = databaseHelper;
		mEventService = retrofit.create(EventsService.class);
		mFromApp = fromApp;
		mAppType = appType;
		mLogger = logger;
	}

	@Override
	public List<EmEventGroup> eventGroups() {
		// This source answers only through Observables; all five synchronous lookups return null.
		return null;
	}

	@Override
	public List<Integer> eventTypes(int eventGroup) {
		return null;
	}

	@Override
	public List<Integer> eventLevels(int eventGroup) {
		return null;
	}

	@Override
	public List<Integer> eventTypes(List<Integer> list) {
		return null;
	}

	@Override
	public List<Integer> eventLevels(List<Integer> list) {
		return null;
	}

	/**
	 * Callback for getEventGroups(Filter). filter returns true to leave a row out of the emitted
	 * list, and value turns a kept row into the emitted element. Rows are stored in the database
	 * whatever filter returns.
	 */
	private interface Filter<T> {

		T value(EmEventGroup obj);

		boolean filter(EmEventGroup obj);
	}

	/**
	 * Always asks for scheme 1, then clears the stored groups and stores the fetched ones before
	 * it builds the result. Both subscription and the map step run on the io scheduler, so the
	 * database work stays off the caller's thread.
	 */
	private <T> Observable<List<T>> getEventGroups(final Filter<T> filter) {
		return mEventService.getEventGroup("event_group", 1, mAppType)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.map(new Func1<CommonResponse<JsonArray>, List<T>>() {
					@Override
					public List<T> call(CommonResponse<JsonArray> eventGroupListResponse) {
						ArrayList<T> eventGroupList = null;
						if (eventGroupListResponse != null && eventGroupListResponse.success) {
							try {
								// The table is created before the delete, because the delete needs
								// the table to exist.
								TableUtils.createTableIfNotExists(mAppDatabaseHelper.getConnectionSource(), EmEventGroup.class);
								Dao<EmEventGroup, ?> dao = mAppDatabaseHelper.getDao(EmEventGroup.class);

								DeleteBuilder db = dao.deleteBuilder();
								// The where clause "1=1" matches every row, so all previously
								// stored groups are removed and no stale group-to-type mappings
								// remain next to the new ones.
								db.where().raw("1=1");
								db.delete();


								if (eventGroupListResponse.data != null && eventGroupListResponse.data.size() != 0) {
									final Gson gson = new Gson();
									eventGroupList = new ArrayList<>();

									// Each array element is parsed and inserted on its own. A row
									// whose insert fails is logged with its JSON and skipped, is
									// not added to the result, and does not stop the remaining
									// rows.
									for (JsonElement data : eventGroupListResponse.data) {

										EmEventGroup group = gson.fromJson(data, EmEventGroup.class);
										if (group != null) {
											try {
												dao.create(group);
												// With a null filter, rows are still stored but none
												// are collected, so an empty list is emitted.
												if (filter != null && !filter.filter(group)) {
													eventGroupList.add(filter.value(group));
												}
											} catch (Exception e) {
												mLogger.error("create EmEventGroup@" + Thread.currentThread().getName()
														+ " " + data.toString(), e);
											}
										}
									}
								}
							} catch (SQLException e) {
								mLogger.error("createTable EmEventGroup@" + Thread.currentThread().getName(), e);
							}
						}
						// Null when the response is absent or unsuccessful, when its data is empty
						// (the table has then already been cleared), or when the table setup
						// threw; otherwise a list, which may be empty.
						return eventGroupList;
					}
				});
	}

	@Override
	public Observable<List<EmEventGroup>> getEventGroups(long user, long company) {
		// Unlike the other group fetches, this one leaves the stored table alone, sets no
		// scheduler and takes the typed list straight from the response.
		return mEventService.getEventGroup("event_group", 1, mAppType, user, company)
				.map(new Func1<CommonResponse<List<EmEventGroup>>, List<EmEventGroup>>() {
					@Override
					public List<EmEventGroup> call(CommonResponse<List<EmEventGroup>> resp) {
						List<EmEventGroup> groups = null;
						if (resp != null && resp.success) {
							groups = resp.data;
						}
						return groups;
					}
				});
	}

	@Override
	public Observable<List<EmEventGroup>> getEventGroups(boolean refresh) {
		// A filter that keeps every row and emits it unchanged; the refresh flag is ignored, so
		// every call fetches from the server.
		return getEventGroups(new Filter<EmEventGroup>() {
			@Override
			public boolean filter(EmEventGroup obj) {
				return false;
			}

			@Override
			public EmEventGroup value(EmEventGroup obj) {
				return obj;
			}
		});
	}

	@Override
	public Observable<List<EmEventGroup>> getEventGroups(int scheme) {
		// Uses the given scheme, does not touch the database, and converts the raw JsonArray into
		// a typed list with a Gson TypeToken.
		return mEventService.getEventGroup("event_group", scheme, mAppType)
				.map(new Func1<CommonResponse<JsonArray>, List<EmEventGroup>>() {
					@Override
					public List<EmEventGroup> call(CommonResponse<JsonArray> resp) {
						List<EmEventGroup> groups = null;
						if (resp.success)
							groups = new Gson().fromJson(resp.data, new TypeToken<List<EmEventGroup>>() {
							}.getType());
						return groups;
					}
				});
	}

	@Override
	public Observable<List<Integer>> getEventTypes(final int eventGroup, boolean refresh) {
		// A row is left out when a positive group is given and the row belongs to another group.
		// For example, eventGroup 3 with rows (3, 10) and (5, 11) gives [10], and eventGroup 0
		// gives [10, 11].
		return getEventGroups(new Filter<Integer>() {
			@Override
			public boolean filter(EmEventGroup obj) {
				return eventGroup > 0 && obj.event_group != eventGroup;
			}

			@Override
			public Integer value(EmEventGroup obj) {
				return obj.event_type;
			}
		});
	}

	@Override
	public Observable<List<Integer>> getEventTypes(final List<Integer> eventGroup, boolean refresh) {
		return getEventGroups(new Filter<Integer>() {
			@Override
			public boolean filter(EmEventGroup obj) {
				// A null or empty group list keeps every row; otherwise only rows whose group is
				// in the list are kept.
				return eventGroup != null && !eventGroup.isEmpty() && !eventGroup.contains(obj.event_group);
			}

			@Override
			public Integer value(EmEventGroup obj) {
				return obj.event_type;
			}
		});
	}

	@Override
	public Observable<EventResponse.QueryRecord> getEventRecord(
			int eventClass, int eventType, int obj_type, int obj_id, int ymd, int hms,
			int sm, int workspaceId, int seq, boolean mark) {
		// All arguments are passed by position to EventRequest.getRecord, and the request is sent
		// with act "eventRecord".
		EventRequest.QueryRecord request = EventRequest.getRecord(
				eventClass, eventType, obj_type, obj_id, ymd, hms, sm, workspaceId, seq, mark);
		return mEventService.getEventRecord("eventRecord", request)
				.map(new Func1<CommonResponse<EventResponse.QueryRecord>, EventResponse.QueryRecord>() {
					@Override
					public EventResponse.QueryRecord call(CommonResponse<EventResponse.QueryRecord> response) {
						EventResponse.QueryRecord record = null;
						if (response != null && response.success) {
							record = response.data;
						}
						return record;
					}
				});
	}

	@Override
	@Deprecated
	public Observable<List<Event>> getEventList(long user, List<Integer> status,
												List<Long> orgid, List<Integer> type_ids,
												int ymd_from, int ymd_to, int pointIndex, int pointSize,
												int lastSerial, int sortMode) {
		// Uses the same getQueryList as getHisEventList, mapped by position: orgid, type_ids and
		// status go to its second, third and fourth slots, and null goes to the fifth and sixth.
		EventRequest.QueryList list = EventRequest.getQueryList(
				user, orgid, type_ids, status, null, null,
				ymd_from, ymd_to, pointIndex, pointSize, lastSerial, sortMode);

		// This method and getHisEventList post to the hisdata endpoint; every other call goes to
		// realdata.
		return mEventService.getHisEventList("hisevt", list)
				.map(new Func1<CommonResponse<List<Event>>, List<Event>>() {
					@Override
					public List<Event> call(CommonResponse<List<Event>> response) {
						List<Event> eventList = null;
						if (response != null && response.success) {
							eventList = response.data;
						}
						return eventList;
					}
				});
	}

	@Override
	public Observable<List<Event>> getHisEventList(long userId, List<Long> points, List<Integer> workspace_ids, List<Integer> event_classes, List<Integer> event_levels, List<Integer> event_status, int ymd_from, int ymd_to, int from, int size, int last_time, int sort_mode) {
		EventRequest.QueryList list = EventRequest.getQueryList(
				userId, points, workspace_ids, event_classes, event_levels, event_status,
				ymd_from, ymd_to, from, size, last_time, sort_mode);

		return mEventService.getHisEventList("hisevt", list)
				.map(new Func1<CommonResponse<List<Event>>, List<Event>>() {
					@Override
					public List<Event> call(CommonResponse<List<Event>> response) {
						List<Event> eventList = null;
						if (response != null && response.success) {
							eventList = response.data;
						}
						return eventList;
					}
				});
	}

	@Override
	public Observable<List<Event>> getUnFreeEvents(Long user, List<Integer> type_ids,
												   List<Integer> typeIds, int pointIndex, int pointSize,
												   int sortMode) {
		// The request is built by queryUnFree and posted with act "eventList"; the response is
		// unwrapped like the other list queries.
		EventRequest.QueryList list = EventRequest.queryUnFree(
				user, type_ids, typeIds, pointIndex, pointSize, sortMode);
		return mEventService.getEventList("eventList", list)
				.map(new Func1<CommonResponse<List<Event>>, List<Event>>() {
					@Override
					public List<Event> call(CommonResponse<List<Event>> response) {
						List<Event> eventList = null;
						if (response != null && response.success) {
							eventList = response.data;
						}
						return eventList;
					}
				});
	}

	@Override
	public Observable<Integer> getUnFreeCount(Long userId, List<Integer> event_classes, List<Integer> event_levels) {
		// The count is always requested with a status list that holds only 2, passed as the last
		// getCount argument.
		List<Integer> status = new ArrayList<Integer>();
		status.add(2);
		EventRequest.QueryCount query = EventRequest.getCount(userId, event_classes, event_levels, null, status);
		return mEventService.getEventCount("eventCount", query)
				.map(new Func1<CommonResponse<Integer>, Integer>() {
					@Override
					public Integer call(CommonResponse<Integer> response) {
						Integer count = null;
						if (response != null && response.success) {
							count = response.data;
						}
						return count;
					}
				});
	}

	@Override
	public ConcurrentHashMap<Long, Event> getWarnEvent() {
		// The warn event map exists only in the local source; here it is null.
		return null;
	}

	@Override
	public Observable<Event> getEventInfo(int event_class, int event_type, int obj_type, int obj_id, int ymd, int hms, int ms, int workspace_id, int seq) {
		// The response carries an EventBean, which is emitted as an Event; the assignment compiles
		// only because EventBean is assignable to Event.
		EventRequest.QueryInfo request = EventRequest.getInfo(event_class, event_type, obj_type, obj_id,
				ymd, hms, ms, workspace_id, seq);
		return mEventService.getEventInfo("eventInfo", request)
				.map(new Func1<CommonResponse<EventBean>, Event>() {
					@Override
					public Event call(CommonResponse<EventBean> response) {
						Event event = null;
						if (response != null && response.success) {
							event = response.data;
						}
						return event;
					}
				});
	}

	@Override
	public Observable<Boolean> updateEventStatus(long userId, List<EventRequest.UpdateStatus> updates) {
		EventRequest<EventRequest.UpdateStatus> body =
				new EventRequest<EventRequest.UpdateStatus>(userId, updates, mFromApp);
		// The body wraps the user id, the updates and mFromApp. The result is true only when a
		// response arrives with success set. A failed response is logged with its msg, while a
		// null response gives false without logging.
		return mEventService.updateEventStatus("updateEventStatus", body)
				.map(new Func1<CommonResponse, Boolean>() {
					@Override
					public Boolean call(CommonResponse response) {
						Boolean success = false;
						if (response == null) {
							success = false;
						} else {
							if (!response.success)
								mLogger.error("RealDataService.updateEventStatus failed: " + response.msg);
							success = response.success;
						}
						return success;
					}
				});
	}



	/**
	 * Every call is a POST relative to the Retrofit base URL, and the act query parameter selects
	 * the operation. The event group calls send only query parameters and no body.
	 */
	interface EventsService {

		/**
		 * 查询事件详情
		 */
		@POST("realdata")
		Observable<CommonResponse<EventBean>> getEventInfo(@Query("act") String act,
															  @Body EventRequest.QueryInfo eventQCount);

		/**
		 * 获取事件的录像
		 */
		@POST("realdata")
		Observable<CommonResponse<EventResponse.QueryRecord>> getEventRecord(@Query("act") String act,
																			 @Body EventRequest.QueryRecord queryRecord);

		/**
		 * 获取事件组数据,事件组 => {事件类型}
		 */
		@POST("realdata")
		Observable<CommonResponse<JsonArray>> getEventGroup(@Query("act") String act,
															@Query("scheme") int scheme,
															@Query("apptype") int apptype);

		/**
		 * Same act and scheme as the overload above, with user and company added; the data is
		 * deserialized into a typed list instead of a raw JsonArray.
		 */
		@POST("realdata")
		Observable<CommonResponse<List<EmEventGroup>>> getEventGroup(@Query("act") String act,
																	 @Query("scheme") int scheme,
																	 @Query("apptype") int apptype,
																	 @Query("user") long user,
																	 @Query("company") long company);

		/**
		 * 获取事件列表
		 */
		@POST("realdata")
		Observable<CommonResponse<List<Event>>> getEventList(@Query("act") String act,
				@Body EventRequest.QueryList eventQList);

		/**
		 * 获取历史事件列表
		 */
		@POST("hisdata")
		Observable<CommonResponse<List<Event>>> getHisEventList(@Query("act") String act,
				@Body EventRequest.QueryList eventQList);

		/**
		 * 远程获取事件数量
		 */
		@POST("realdata")
		Observable<CommonResponse<Integer>> getEventCount(@Query("act") String act,
														  @Body EventRequest.QueryCount eventQCount);

		/**
		 * 更新事件处理状态
		 */
		@POST("realdata")
		Observable<CommonResponse> updateEventStatus(@Query("act") String act, @Body EventRequest eventRequest);

	}

}
