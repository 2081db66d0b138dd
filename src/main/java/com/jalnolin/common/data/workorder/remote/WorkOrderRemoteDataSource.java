/*
 * Serves work orders from a remote HTTP API: each WorkOrderDataSource operation becomes a call on
 * a Retrofit proxy whose endpoints all share the workorder path and name the server action in the
 * act query parameter. Write operations pick a request body class from the order's task_type, then
 * reduce the CommonResponse envelope to a Boolean, logging the server's msg when success is false.
 * Most read operations unwrap response.data and emit null when the envelope is missing or
 * unsuccessful. The process-code lookup instead builds a SparseArray keyed by code id. The only
 * state is the logger and the service proxy, both fixed in the constructor, so the methods are
 * independent and can be called in any order.
 */
package com.jalnolin.common.data.workorder.remote;

import android.util.SparseArray;

import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.WorkOrderRequest;
import com.jalnolin.common.data.workorder.WorkOrderResponse;
import com.jalnolin.common.data.workorder.WorkOrderUtils;
import com.jalnolin.common.model.Defect;
import com.jalnolin.common.model.InspectionStationRecordEx;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderDetail;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.model.WorkOrderRecord;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.service.CommonResponse;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

/**
 * Every public method returns an Observable built from one service call plus a map step. Nothing
 * is cached between calls, so two calls with the same arguments send two requests.
 */
public class WorkOrderRemoteDataSource implements WorkOrderDataSource {

    /**
     * Only the write operations (add, start, edit, both proc overloads, finish, delete, send,
     * reply) use this logger, and only to record the server's msg on failure. Read operations fail
     * silently by emitting null.
     */
    private final Logger mLogger;
    /**
     * The proxy is created once and never reassigned, and every method sends its request through
     * it. Its relative endpoint paths resolve against the base URL configured on the injected
     * Retrofit instance.
     */
    private final WorkOrderService mWorkOrderService;

    @Inject WorkOrderRemoteDataSource(Retrofit retrofit, Logger logger) {
        mLogger = logger;
        mWorkOrderService = retrofit.create(WorkOrderService.class);
    }

    /**
     * The body class is chosen by task_type, and that choice also selects the add overload,
     * because all the add methods share one annotation and differ only in their body parameter
     * type. The server action is add_work_order in every supported branch. A task type with no
     * branch here, for example INSPECTION, gets no request at all.
     */
    @Override
    public Observable<Boolean> add(WorkOrder workOrder, List<? extends Task> tasks) {
        Observable<CommonResponse> observable;
        // task_type: 1 defect, 2 event, 3 trouble, 4 follow, 5 electric test, 6 inspection
        if (workOrder.task_type == WorkOrder.TaskType.ELECTEST) {
            // The tasks list is handed to the body constructor together with the order. How the
            // list is serialized depends on each WorkOrderRequest class.
            observable = mWorkOrderService.add("add_work_order",
                    new WorkOrderRequest.AddElecTest(workOrder, tasks));
        } else if (workOrder.task_type == WorkOrder.TaskType.DEFECT) {
            observable = mWorkOrderService.add("add_work_order", new WorkOrderRequest.AddDefect(workOrder, tasks));
        } else if (workOrder.task_type == WorkOrder.TaskType.REPAIR) {
            observable = mWorkOrderService.add("add_work_order", new WorkOrderRequest.AddTrouble(workOrder, tasks));
        } else if (workOrder.task_type == WorkOrder.TaskType.EVENT) {
            observable = mWorkOrderService.add("add_work_order", new WorkOrderRequest.AddEvent(workOrder, tasks));
        } else if (workOrder.task_type == WorkOrder.TaskType.FOLLOW) {
            observable = mWorkOrderService.add("add_work_order", new WorkOrderRequest.AddFollow(workOrder, tasks));
        } else {
            // This is an unsupported task type. The method makes no network call and writes no log
            // entry, and the caller receives a single false followed by completion.
            return Observable.just(false);
        }
        // The mapping turns the envelope into a Boolean: a null response gives false without a log
        // entry, and success false gives false after logging msg. Transport or parse errors are
        // not caught by map, so they reach the subscriber's onError instead of becoming false.
        return observable.map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse response) {
                if (response == null) {
                    return false;
                }

                if (!response.success) {
                    mLogger.error("add work order failed: " + response.msg);
                }

                return response.success;
            }
        });
    }

    /**
     * Unlike edit, proc and finish, start does not branch on task_type. Every order is wrapped in
     * the same Start body and sent as update_work_order.
     */
    @Override
    public Observable<Boolean> start(WorkOrder workOrder) {
        return mWorkOrderService.update("update_work_order", new WorkOrderRequest.Start(workOrder))
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse response) {
                        if (response == null) {
                            return false;
                        }

                        if (!response.success) {
                            mLogger.error("start work order failed: " + response.msg);
                        }

                        return response.success;
                    }
                });
    }

    /**
     * EVENT and DEFECT share the EditTask body, while REPAIR, FOLLOW, ELECTEST and INSPECTION each
     * have their own body class. INSPECTION is editable here even though add has no branch for it.
     */
    @Override
    public Observable<Boolean> edit(WorkOrder workOrder) {
        Observable<CommonResponse> observable;
        if (workOrder.task_type == WorkOrder.TaskType.ELECTEST) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.Edit(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.EVENT || workOrder.task_type == WorkOrder.TaskType.DEFECT) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.EditTask(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.REPAIR) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.EditTrouble(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.FOLLOW) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.EditFollow(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.INSPECTION) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.EditInspection(workOrder));
        } else {
            // Any task_type without a branch emits false straight away and makes no request.
            return Observable.just(false);
        }
        return observable.map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse response) {
                        if (response == null) {
                            return false;
                        }

                        if (!response.success) {
                            mLogger.error("edit work order failed: " + response.msg);
                        }

                        return response.success;
                    }
                });
    }

    /**
     * This overload carries no task list. EVENT, DEFECT and REPAIR all use ProcEx, while ELECTEST,
     * FOLLOW and INSPECTION use the same bodies or close relatives of those in the two-argument
     * overload.
     */
    @Override
    public Observable<Boolean> proc(WorkOrder workOrder) {
        Observable<CommonResponse> observable;
        if (workOrder.task_type == WorkOrder.TaskType.EVENT || workOrder.task_type == WorkOrder.TaskType.DEFECT
                || workOrder.task_type == WorkOrder.TaskType.REPAIR) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.ProcEx(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.ELECTEST) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.ProcElec(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.FOLLOW) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.Proc(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.INSPECTION) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.ProInspection(workOrder));
        } else {
            return Observable.just(false);
        }
        // The failure log text reads edit rather than proc. Anyone searching logs for a failed
        // process step should look for that text.
        return observable.map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse response) {
                if (response == null) {
                    return false;
                }

                if (!response.success) {
                    mLogger.error("edit work order failed: " + response.msg);
                }

                return response.success;
            }
        });
    }

    /**
     * DEFECT and REPAIR share ProcTask, and the order's own task_type is passed in so that one
     * body class covers both. tasksUnfinished reaches the server only in the DEFECT, REPAIR, EVENT
     * and INSPECTION branches. For ELECTEST and FOLLOW the list is ignored and the request matches
     * the one-argument proc.
     */
    @Override
    public Observable<Boolean> proc(WorkOrder workOrder, List<? extends Task> tasksUnfinished) {
        Observable<CommonResponse> observable;
        if (workOrder.task_type == WorkOrder.TaskType.DEFECT || workOrder.task_type == WorkOrder.TaskType.REPAIR) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.ProcTask(workOrder, workOrder.task_type, tasksUnfinished));
        } else if (workOrder.task_type == WorkOrder.TaskType.EVENT) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.ProcEvent(workOrder, tasksUnfinished));
        } else if (workOrder.task_type == WorkOrder.TaskType.ELECTEST) {
            // ELECTEST builds the same ProcElec body as in the one-argument overload, so the list
            // argument has no effect for this type.
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.ProcElec(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.FOLLOW) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.Proc(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.INSPECTION) {
            // INSPECTION uses ProcInspectionEx, which takes the unfinished tasks. The one-argument
            // overload sends ProInspection instead.
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.ProcInspectionEx(workOrder, tasksUnfinished));
        } else {
            return Observable.just(false);
        }
        return observable.map(new Func1<CommonResponse, Boolean>() {
            @Override
            public Boolean call(CommonResponse response) {
                if (response == null) {
                    return false;
                }

                if (!response.success) {
                    mLogger.error("edit work order failed: " + response.msg);
                }

                return response.success;
            }
        });
    }

    /**
     * The branching mirrors the two-argument proc, with Finish bodies in place of Proc ones.
     * DEFECT and REPAIR share FinishTask with task_type passed through, EVENT and INSPECTION take
     * the list, and ELECTEST and FOLLOW ignore it.
     */
    @Override
    public Observable<Boolean> finish(WorkOrder workOrder, List<? extends Task> tasksUnfinished) {
        Observable<CommonResponse> observable;
        if (workOrder.task_type == WorkOrder.TaskType.DEFECT || workOrder.task_type == WorkOrder.TaskType.REPAIR) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.FinishTask(workOrder, workOrder.task_type, tasksUnfinished));
        } else if (workOrder.task_type == WorkOrder.TaskType.EVENT) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.FinishEvent(workOrder, tasksUnfinished));
        } else if (workOrder.task_type == WorkOrder.TaskType.ELECTEST) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.FinishElec(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.FOLLOW) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.Finish(workOrder));
        } else if (workOrder.task_type == WorkOrder.TaskType.INSPECTION) {
            observable = mWorkOrderService.update("update_work_order",
                    new WorkOrderRequest.FinishInspection(workOrder, tasksUnfinished));
        } else {
            return Observable.just(false);
        }
        return observable.map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse response) {
                        if (response == null) {
                            return false;
                        }

                        if (!response.success) {
                            mLogger.error("finish work order failed: " + response.msg);
                        }

                        return response.success;
                    }
                });
    }

    /**
     * Deletion is an HTTP GET: the id travels as a query parameter beside act delete_work_order,
     * and no request body is sent.
     */
    @Override
    public Observable<Boolean> delete(long id) {
        return  mWorkOrderService.delete("delete_work_order", id)
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse response) {
                        if (response == null) {
                            return false;
                        }

                        if (!response.success) {
                            mLogger.error("WorkOrderService.delete failed: " + response.msg);
                        }

                        return response.success;
                    }
                });
    }

    /**
     * procUsers is sent unchanged as the single proc_user query value. Whatever list format the
     * server expects must already be encoded by the caller.
     */
    @Override
    public Observable<Boolean> send(long workOrderId, String procUsers) {
        return  mWorkOrderService.send("send_work_order", workOrderId, procUsers)
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse response) {
                        if (response == null) {
                            return false;
                        }

                        if (!response.success) {
                            mLogger.error("WorkOrderService.send failed: " + response.msg);
                        }

                        return response.success;
                    }
                });
    }

    /**
     * The reply text is sent as the text query parameter, so it becomes part of the URL. Retrofit
     * URL-encodes query values, so spaces and symbols arrive intact.
     */
    @Override
    public Observable<Boolean> reply(long workOrderId, String content) {
        return  mWorkOrderService.reply("reply_work_order", workOrderId, content)
                .map(new Func1<CommonResponse, Boolean>() {
                    @Override
                    public Boolean call(CommonResponse response) {
                        if (response == null) {
                            return false;
                        }

                        if (!response.success) {
                            mLogger.error("WorkOrderService.reply failed: " + response.msg);
                        }

                        return response.success;
                    }
                });
    }

    /**
     * When the envelope is null or unsuccessful, the map emits a null item rather than an error.
     * RxJava 1 allows null items, so subscribers must null-check the WorkOrderResponse they
     * receive.
     */
    @Override
    public Observable<WorkOrderResponse> query(int index, long user, long company, int taskType) {
        return mWorkOrderService.query("work_order_list", index, user, company, taskType)
                .map(new Func1<CommonResponse<WorkOrderResponse>, WorkOrderResponse>() {
                    @Override
                    public WorkOrderResponse call(CommonResponse<WorkOrderResponse> response) {
                        if (response == null || !response.success) {
                            return null;
                        }
                        return response.data;
                    }
                });
    }

    /**
     * This variant sends the filter as a PUT body, with the paging and identity values still in
     * the query string. Its path starts with a slash, so Retrofit resolves it from the host root
     * instead of from the base URL's path that the other endpoints use.
     */
    @Override
    public Observable<WorkOrderResponse> query(int index, long user, long company, int taskType, WorkOrderRequest.Filter filter) {
        return mWorkOrderService.query("work_order_list", index, user, company, taskType, filter)
                .map(new Func1<CommonResponse<WorkOrderResponse>, WorkOrderResponse>() {
                    @Override
                    public WorkOrderResponse call(CommonResponse<WorkOrderResponse> response) {
                        if (response == null || !response.success) {
                            return null;
                        }
                        return response.data;
                    }
                });
    }

    /**
     * The endpoint is chosen by exact Class equality, so a subclass of Defect, Event, Trouble or
     * Station does not match and falls through to a null emission. Each branch passes
     * response.data to WorkOrderUtils.cast, and the result is returned as WorkOrderDetail<T>. A
     * null clazz throws NullPointerException at the first equals call, before any Observable
     * exists.
     */
    @Override
    public <T extends Task> Observable<WorkOrderDetail<T>> queryInfoById(
            long id, final Class<T> clazz) {
        // Defect, Event, Trouble and Station map to the defect, event, repair and electric-test
        // detail endpoints. All of these endpoints use the act value work_order_info_by_id.
        if (clazz.equals(Defect.class)) {
            return mWorkOrderService.queryDefectWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Defect>>, WorkOrderDetail<T>>() {
                        @Override
                        public WorkOrderDetail<T> call(CommonResponse<WorkOrderDetail<Defect>> response) {
                            // A failed or missing envelope becomes a null detail, and
                            // WorkOrderUtils.cast is not called.
                            if (response == null || !response.success) {
                                return null;
                            }
                            return WorkOrderUtils.cast(response.data);
                        }
                    });
        } else if (clazz.equals(Event.class)) {
            return mWorkOrderService.queryEventWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Event>>, WorkOrderDetail<T>>() {
                        @Override
                        public WorkOrderDetail<T> call(CommonResponse<WorkOrderDetail<Event>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return WorkOrderUtils.cast(response.data);
                        }
                    });
        } else if (clazz.equals(Trouble.class)) {
            return mWorkOrderService.queryRepairWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Trouble>>, WorkOrderDetail<T>>() {
                        @Override
                        public WorkOrderDetail<T> call(CommonResponse<WorkOrderDetail<Trouble>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return WorkOrderUtils.cast(response.data);
                        }
                    });
        } else if (clazz.equals(Station.class)) {
            return mWorkOrderService.queryElecTestWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Station>>, WorkOrderDetail<T>>() {
                        @Override
                        public WorkOrderDetail<T> call(CommonResponse<WorkOrderDetail<Station>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return WorkOrderUtils.cast(response.data);
                        }
                    });
        } else if (clazz.equals(Station.class)) {
            return mWorkOrderService.queryFollowWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Station>>, WorkOrderDetail<T>>() {
                        @Override
                        public WorkOrderDetail<T> call(CommonResponse<WorkOrderDetail<Station>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return WorkOrderUtils.cast(response.data);
                        }
                    });
        } else {
            // The explicit type witness lets just(null) produce an Observable of
            // WorkOrderDetail<T> without a cast. It emits one null item and then completes.
            return Observable.<WorkOrderDetail<T>>just(null);
        }
    }

    /**
     * The detail endpoint is selected by task type code, covering DEFECT, EVENT, REPAIR, ELECTEST,
     * INSPECTION and FOLLOW. No cast is needed here: a WorkOrderDetail of any concrete Task
     * subtype already fits the WorkOrderDetail<? extends Task> return type, so response.data is
     * returned as is.
     */
    @Override
    public Observable<WorkOrderDetail<? extends Task>> queryInfoById(long id, int taskType) {
        if (taskType == WorkOrder.TaskType.DEFECT) {
            return mWorkOrderService.queryDefectWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Defect>>, WorkOrderDetail<? extends Task>>() {
                        @Override
                        public WorkOrderDetail<? extends Task> call(CommonResponse<WorkOrderDetail<Defect>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return response.data;
                        }
                    });
        } else if (taskType == WorkOrder.TaskType.EVENT) {
            return mWorkOrderService.queryEventWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Event>>, WorkOrderDetail<? extends Task>>() {
                        @Override
                        public WorkOrderDetail<? extends Task> call(CommonResponse<WorkOrderDetail<Event>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return response.data;
                        }
                    });
        } else if (taskType == WorkOrder.TaskType.REPAIR) {
            return mWorkOrderService.queryRepairWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Trouble>>, WorkOrderDetail<? extends Task>>() {
                        @Override
                        public WorkOrderDetail<? extends Task> call(CommonResponse<WorkOrderDetail<Trouble>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return response.data;
                        }
                    });
        } else if (taskType == WorkOrder.TaskType.ELECTEST) {
            return mWorkOrderService.queryElecTestWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Station>>, WorkOrderDetail<? extends Task>>() {
                        @Override
                        public WorkOrderDetail<? extends Task> call(CommonResponse<WorkOrderDetail<Station>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return response.data;
                        }
                    });
        } else if (taskType == WorkOrder.TaskType.INSPECTION) {
            // INSPECTION can only be queried through this task-type overload. The Class-based
            // overload has no branch for InspectionStationRecordEx.
            return mWorkOrderService.queryInspectionWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<InspectionStationRecordEx>>, WorkOrderDetail<? extends Task>>() {
                        @Override
                        public WorkOrderDetail<? extends Task> call(CommonResponse<WorkOrderDetail<InspectionStationRecordEx>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return response.data;
                        }
                    });
        } else if (taskType == WorkOrder.TaskType.FOLLOW) {
            return mWorkOrderService.queryFollowWorkOrderInfoById("work_order_info_by_id", id)
                    .map(new Func1<CommonResponse<WorkOrderDetail<Station>>, WorkOrderDetail<? extends Task>>() {
                        @Override
                        public WorkOrderDetail<? extends Task> call(CommonResponse<WorkOrderDetail<Station>> response) {
                            if (response == null || !response.success) {
                                return null;
                            }
                            return response.data;
                        }
                    });
        } else {
            // An unknown task type emits a single null without a request, in the same way as the
            // unmatched Class branch above.
            return Observable.just(null);
        }
    }

    /**
     * This overload is procCodeList with group 0 and taskType -1. Both values are sent to the
     * server unchanged.
     */
    @Override
    public Observable<SparseArray<WorkOrderProc>> procOptions() {
        return procCodeList(0, -1);
    }

    /**
     * Same group 0 lookup as the no-argument overload, but the caller's taskType is sent instead
     * of -1.
     */
    @Override
    public Observable<SparseArray<WorkOrderProc>> procOptions(int taskType){
        return procCodeList(0, taskType);
    }

    /**
     * The only difference from procOptions(int) is group 1 instead of 0; the endpoint, parsing and
     * empty-result handling are the same.
     */
    @Override
    public Observable<SparseArray<WorkOrderProc>> workProcess(int taskType) {
        return procCodeList(1, taskType);
    }

    /**
     * Turns the server's code list into a SparseArray keyed by each code's id. SparseArray keeps
     * its keys sorted in ascending order, and put replaces an existing key. For ids 3, 1, 3 the
     * array therefore holds two entries: key 1, and key 3 holding the second element with id 3. A
     * null, unsuccessful or data-less response yields an empty array, never null.
     */
    private  Observable<SparseArray<WorkOrderProc>> procCodeList(final int group, final int taskType) {
        return mWorkOrderService.procCodeList("work_order_proc", group, taskType)
                .map(new Func1<CommonResponse<List<WorkOrderProc>>, SparseArray<WorkOrderProc>>() {
                    @Override
                    public SparseArray<WorkOrderProc> call(CommonResponse<List<WorkOrderProc>> response) {
                        // A new array is created for each response, so subscribers never share or
                        // mutate one another's maps.
                        SparseArray<WorkOrderProc> codeMaps = new SparseArray<>();
                        if (response == null || !response.success || response.data == null) {
                            return codeMaps;
                        }
                        List<WorkOrderProc> codeList = response.data;
                        // A null element in the list would throw when code.id is read. The map
                        // step would then send that exception to onError.
                        for (WorkOrderProc code : codeList) {
                            codeMaps.put(code.id, code);
                        }
                        return codeMaps;
                    }
                });
    }

    /**
     * The status string is passed through unchanged as a query value. A null envelope or success
     * false becomes a null list.
     */
    @Override
    public Observable<List<WorkOrderRequest.StatisticsRankByTeam>> orderNumberRankByTeam(long company, String status){
        return mWorkOrderService.work_order_number_rank_by_team(
                "work_order_number_rank_by_team", company, status)
                .map(new Func1<CommonResponse<List<WorkOrderRequest.StatisticsRankByTeam>>,
                        List<WorkOrderRequest.StatisticsRankByTeam>>() {
                    @Override
                    public List<WorkOrderRequest.StatisticsRankByTeam>
                    call(CommonResponse<List<WorkOrderRequest.StatisticsRankByTeam>> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * start and end are passed straight through. Their units and time zone are whatever the server
     * expects.
     */
    @Override
    public Observable<List<WorkOrderRequest.StatisticsRankByTeam>> orderNumberRankByTeamOverdue(
            long company, long start, long end) {
        return mWorkOrderService.work_order_number_rank_by_overdue(
                "work_order_number_rank_by_overdue", company, start, end)
                .map(new Func1<CommonResponse<List<WorkOrderRequest.StatisticsRankByTeam>>,
                        List<WorkOrderRequest.StatisticsRankByTeam>>() {
                    @Override
                    public List<WorkOrderRequest.StatisticsRankByTeam> call(
                            CommonResponse<List<WorkOrderRequest.StatisticsRankByTeam>> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByStatus> orderNumberByStatus(long company, long team, long start,long end) {
        return mWorkOrderService.work_order_number_by_status(
                "work_order_number_by_status", company, start, end, team)
                .map(new Func1<CommonResponse<WorkOrderRequest.StatisticsByStatus>, WorkOrderRequest.StatisticsByStatus>() {
                    @Override
                    public WorkOrderRequest.StatisticsByStatus call(CommonResponse<WorkOrderRequest.StatisticsByStatus> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * This user-scoped variant calls the six-parameter service overload, which adds a user query
     * value. Both overloads share the act work_order_number_by_status, and Java tells them apart
     * only by parameter count.
     */
    @Override
    public Observable<WorkOrderRequest.StatisticsByStatus> orderNumberByStatus(long user, long company, long team, long start,long end) {
        return mWorkOrderService.work_order_number_by_status(
                "work_order_number_by_status", user, company, start, end, team)
                .map(new Func1<CommonResponse<WorkOrderRequest.StatisticsByStatus>, WorkOrderRequest.StatisticsByStatus>() {
                    @Override
                    public WorkOrderRequest.StatisticsByStatus call(CommonResponse<WorkOrderRequest.StatisticsByStatus> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * The argument order is rearranged here too, from (company, team, start, end) to the service's
     * (company, start, end, team).
     */
    @Override
    public Observable<WorkOrderRequest.StatisticsByTask> orderNumberByStatusTask(long company, long team, long start,long end) {
        return mWorkOrderService.work_order_number_by_status_task(
                "work_order_number_by_status_task", company, start, end, team)
                .map(new Func1<CommonResponse<WorkOrderRequest.StatisticsByTask>, WorkOrderRequest.StatisticsByTask>() {
                    @Override
                    public WorkOrderRequest.StatisticsByTask call(CommonResponse<WorkOrderRequest.StatisticsByTask> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * Unlike the neighbouring statistics calls, this service method takes team before start and
     * end. The arguments therefore keep the caller's order.
     */
    @Override
    public Observable<WorkOrderRequest.StatisticsByTask> orderNumberFinishByRealDateTask(long company, long team, long start,long end) {
        return mWorkOrderService.work_order_number_finish_by_realdate_task(
                "work_order_number_finish_by_realdate_task", company, team, start, end)
                .map(new Func1<CommonResponse<WorkOrderRequest.StatisticsByTask>, WorkOrderRequest.StatisticsByTask>() {
                    @Override
                    public WorkOrderRequest.StatisticsByTask call(CommonResponse<WorkOrderRequest.StatisticsByTask> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * mode is appended after team, matching the service signature's order (company, start, end,
     * team, mode).
     */
    @Override
    public Observable<List<WorkOrderRequest.StatisticsRankByStatus>> orderNumberRankByStatus(long company, long team, int mode, long start,long end) {
        return mWorkOrderService.work_order_number_rank_by_status(
                "work_order_number_rank_by_status", company, start, end, team,mode)
                .map(new Func1<CommonResponse<List<WorkOrderRequest.StatisticsRankByStatus>>,
                        List<WorkOrderRequest.StatisticsRankByStatus>>() {
                    @Override
                    public List<WorkOrderRequest.StatisticsRankByStatus> call(
                            CommonResponse<List<WorkOrderRequest.StatisticsRankByStatus>> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByTask> orderNumberByOverDue(long company, long team, long start,long end) {
        // The service expects team after start and end, so the arguments are reordered here. The
        // response is parsed as the same StatisticsByTask type used by the task-based counts.
        return mWorkOrderService.work_order_number_by_overdue(
                "work_order_number_by_overdue", company, start, end, team)
                .map(new Func1<CommonResponse<WorkOrderRequest.StatisticsByTask>,
                        WorkOrderRequest.StatisticsByTask>() {
                    @Override
                    public WorkOrderRequest.StatisticsByTask
                    call(CommonResponse<WorkOrderRequest.StatisticsByTask> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * status is a string and sort an int, and both are forwarded unchanged. An unsuccessful
     * envelope yields a null list rather than an empty one.
     */
    @Override
    public Observable<List<WorkOrder>> orderListByStatus(long company, long team, String status, int sort) {
        return mWorkOrderService.work_order_list_by_team_status(
                "work_order_list_by_team_status", company, team, status, sort)
                .map(new Func1<CommonResponse<List<WorkOrder>>, List<WorkOrder>>() {
                    @Override
                    public List<WorkOrder> call(CommonResponse<List<WorkOrder>> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    @Override
    public Observable<List<WorkOrder>> orderOverdueListByTeam(
            long company, long team, long start, long end, int order,int sort) {
        // order and sort are separate query parameters and are sent exactly as given.
        return mWorkOrderService.work_order_overdue_list_by_team(
                "work_order_overdue_list_by_team", company,
                team, start, end,order,sort)
                .map(new Func1<CommonResponse<List<WorkOrder>>, List<WorkOrder>>() {
                    @Override
                    public List<WorkOrder> call(CommonResponse<List<WorkOrder>> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * The int status is turned into its decimal text through string concatenation, so 3 becomes
     * "3". The request is then identical to the String overload below.
     */
    @Override
    public Observable<List<WorkOrder>> orderListToadyByStatus(long company, long team, int status, long start, long end, int sort) {
        return mWorkOrderService.work_order_list_of_today_by_status(
                "work_order_list_of_today_by_status", company,team, ""+status, start,end, sort)
                .map(new Func1<CommonResponse<List<WorkOrder>>, List<WorkOrder>>() {
                    @Override
                    public List<WorkOrder> call(CommonResponse<List<WorkOrder>> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * Both orderListToadyByStatus overloads call the same endpoint. This one sends the caller's
     * status string as is, so composite values the int overload cannot express can pass through
     * here.
     */
    @Override
    public Observable<List<WorkOrder>> orderListToadyByStatus(long company, long team, String status, long start, long end, int sort) {
        return mWorkOrderService.work_order_list_of_today_by_status(
                "work_order_list_of_today_by_status", company,team, status, start,end, sort)
                .map(new Func1<CommonResponse<List<WorkOrder>>, List<WorkOrder>>() {
                    @Override
                    public List<WorkOrder> call(CommonResponse<List<WorkOrder>> response) {
                        return response == null || !response.success ? null : response.data;
                    }
                });
    }

    /**
     * Fourteen caller values are forwarded in order, and the Java names map to different query
     * keys: proUser goes to proc_user, createType to creater_type and retsize to retsize. idx and
     * retsize are sent unchanged; any paging meaning is decided by the server.
     */
    @Override
    public Observable<List<WorkOrder>> orderListByCreateDate(long station, String proUser, String createType,
                                                             long creater, int idx, int retsize, long company, long team, long start,
                                                             long end, String status, String task_type, String overdue_status,String overdue_judge) {
        return mWorkOrderService.work_order_list_by_create_date(
                "work_order_list_by_create_date",station,proUser,createType,
                creater,idx,retsize, company,team, start,end, status,task_type,overdue_status,overdue_judge)
                .map(new Func1<CommonResponse<List<WorkOrder>>, List<WorkOrder>>() {
                    @Override
                    public List<WorkOrder> call(CommonResponse<List<WorkOrder>> repose) {

                        // This mapping returns response.data without consulting response.success,
                        // so the caller gets whatever data the server placed in the envelope.
                        return repose.data;
                    }
                });
    }

    @Override
    public Observable<List<WorkOrderRecord>> orderRecordById(long workId) {
        return mWorkOrderService.work_order_record_by_id(
                "work_order_record_by_id", workId)
                .map(new Func1<CommonResponse<List<WorkOrderRecord>>, List<WorkOrderRecord>>() {
                    @Override
                    public List<WorkOrderRecord> call(CommonResponse<List<WorkOrderRecord>> response) {
                        // The record list is taken from response.data directly, with no success
                        // check, in the same way as the create-date list above.
                        return response.data;
                    }
                });
    }

    @Override
    public Observable<List<WorkOrder>> orderListByIds(String ids) {
        // ids is a single string sent in the ids query parameter, so the caller must join the
        // identifiers in the format the server expects.
        return mWorkOrderService.work_order_list_by_ids(
                "work_order_list_by_ids", ids)
                .map(new Func1<CommonResponse<List<WorkOrder>>, List<WorkOrder>>() {
                    @Override
                    public List<WorkOrder> call(CommonResponse<List<WorkOrder>> response) {
                        return response.data;
                    }
                });
    }

    /**
     * Every endpoint here uses the workorder path and identifies the server action through act.
     * Most methods are GET requests with query values only. Write operations are POST requests
     * with a body that Retrofit's configured converter serializes. Each method's declared response
     * type tells the converter how to parse the data field of CommonResponse.
     */
    interface WorkOrderService {

        /**
         * The add overloads all share one annotation and one act parameter and differ only in body
         * type. The Java compiler picks one from the static type of the body argument.
         */
        @POST("workorder") Observable<CommonResponse> add(
                @Query("act") String act, @Body WorkOrderRequest.Add body);

        @POST("workorder") Observable<CommonResponse> add(
                @Query("act") String act, @Body WorkOrderRequest.AddDefect body);

        @POST("workorder") Observable<CommonResponse> add(
                @Query("act") String act, @Body WorkOrderRequest.AddTrouble body);

        @POST("workorder") Observable<CommonResponse> add(
                @Query("act") String act, @Body WorkOrderRequest.AddEvent body);

        @POST("workorder") Observable<CommonResponse> add(
                @Query("act") String act, @Body WorkOrderRequest.AddElecTest body);

        @POST("workorder") Observable<CommonResponse> add(
                @Query("act") String act, @Body WorkOrderRequest.AddFollow body);

        /**
         * All update overloads post to the same path. The server action comes from the act string
         * passed by the caller, which is update_work_order in every call above. Adding a new body
         * type needs a matching overload here, or the call will not compile.
         */
        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.Edit body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.EditTask body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.EditTrouble body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.Start body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.ProcTask body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.ProcEvent body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.ProcElec body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.ProcEx body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.Proc body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.ProInspection body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.ProcInspectionEx body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.FinishElec body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.FinishTask body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.FinishEvent body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.Finish body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.FinishInspection body);

        @POST("workorder") Observable<CommonResponse> update(
                @Query("act") String act, @Body WorkOrderRequest.EditFollow body);

        /**
         * delete, send and reply send their values as GET query parameters with no request body.
         */
        @GET("workorder") Observable<CommonResponse> delete(
                @Query("act") String act, @Query("id") long id);

        @GET("workorder") Observable<CommonResponse> send(
                @Query("act") String act, @Query("id") long id, @Query("proc_user") String procUsers);

        @GET("workorder") Observable<CommonResponse> reply(
                @Query("act") String act, @Query("id") long id, @Query("text") String text);

        /**
         * index, user, company and taskType are query values; index is sent unchanged.
         */
        @GET("workorder") Observable<CommonResponse<WorkOrderResponse>> query(
                @Query("act") String act, @Query("index") int index,
                @Query("user") long user, @Query("company") long company,
                @Query("taskType") int taskType);

        @PUT("/workorder") Observable<CommonResponse<WorkOrderResponse>> query(
                @Query("act") String act, @Query("index") int index,
                @Query("user") long user, @Query("company") long company,
                @Query("taskType") int taskType,@Body WorkOrderRequest.Filter filter);

        /**
         * The six detail methods share the act work_order_info_by_id and the id parameter. Only
         * their declared generic response type differs, and that type is what makes the converter
         * build Defect, Trouble, Station, Event or InspectionStationRecordEx items.
         */
        @GET("workorder") Observable<CommonResponse<WorkOrderDetail<Defect>>> queryDefectWorkOrderInfoById(
                @Query("act") String act, @Query("id") long id);

        @GET("workorder") Observable<CommonResponse<WorkOrderDetail<Trouble>>> queryRepairWorkOrderInfoById(
                @Query("act") String act, @Query("id") long id);

        @GET("workorder") Observable<CommonResponse<WorkOrderDetail<Station>>> queryElecTestWorkOrderInfoById(
                @Query("act") String act, @Query("id") long id);

        @GET("workorder") Observable<CommonResponse<WorkOrderDetail<Event>>> queryEventWorkOrderInfoById(
                @Query("act") String act, @Query("id") long id);

        @GET("workorder") Observable<CommonResponse<WorkOrderDetail<Station>>> queryFollowWorkOrderInfoById(
                @Query("act") String act, @Query("id") long id);

        @GET("workorder") Observable<CommonResponse<WorkOrderDetail<InspectionStationRecordEx>>> queryInspectionWorkOrderInfoById(
                @Query("act") String act, @Query("id") long id);

        /**
         * group and task_type are forwarded exactly as procCodeList receives them.
         */
        @GET("workorder") Observable<CommonResponse<List<WorkOrderProc>>> procCodeList(
                @Query("act") String act, @Query("group") int group, @Query("task_type") int type);

        /**
         * This overload and the next share a name and an act value. The second adds a leading user
         * query value, and callers choose between them by argument count.
         */
        @GET("workorder") Observable<CommonResponse<WorkOrderRequest.StatisticsByStatus>> work_order_number_by_status(
                @Query("act") String act, @Query("company") long company,
                @Query("start") long start, @Query("end") long end, @Query("team") long team);

        @GET("workorder") Observable<CommonResponse<WorkOrderRequest.StatisticsByStatus>> work_order_number_by_status(
                @Query("act") String act,@Query("user") long user, @Query("company") long company,
                @Query("start") long start, @Query("end") long end, @Query("team") long team);

        @GET("workorder") Observable<CommonResponse<WorkOrderRequest.StatisticsByTask>> work_order_number_by_status_task(
                @Query("act") String act, @Query("company") long company,
                @Query("start") long start, @Query("end") long end, @Query("team") long team);

        @GET("workorder") Observable<CommonResponse<WorkOrderRequest.StatisticsByTask>> work_order_number_finish_by_realdate_task(
                @Query("act") String act, @Query("company") long company, @Query("team") long team,
                @Query("start") long start,@Query("end") long end);

        @GET("workorder") Observable<CommonResponse<List<WorkOrderRequest.StatisticsRankByTeam>>> work_order_number_rank_by_overdue(
                @Query("act") String act, @Query("company") long company,
                @Query("start") long start, @Query("end") long end);

        @GET("workorder") Observable<CommonResponse<List<WorkOrderRequest.StatisticsRankByStatus>>> work_order_number_rank_by_status(
                @Query("act") String act, @Query("company") long company,@Query("start") long start, @Query("end") long end,
                @Query("team") long team, @Query("mode") int mode);

        @GET("workorder") Observable<CommonResponse<List<WorkOrderRequest.StatisticsRankByTeam>>> work_order_number_rank_by_team(
                @Query("act") String act, @Query("company") long company, @Query("status") String status);

        @GET("workorder") Observable<CommonResponse<WorkOrderRequest.StatisticsByTask>> work_order_number_by_overdue(
                @Query("act") String act,@Query("company") long company, @Query("start") long start, @Query("end") long end,
                @Query("team") long team);

        @GET("workorder") Observable<CommonResponse<List<WorkOrder>>> work_order_list_by_team_status(
                @Query("act") String act,@Query("company") long company, @Query("team") long team, @Query("status") String status,@Query("sort") int sort);

        @GET("workorder") Observable<CommonResponse<List<WorkOrder>>> work_order_overdue_list_by_team(
                @Query("act") String act,@Query("company") long company, @Query("team") long team,
                @Query("start") long start,@Query("end") long end,@Query("order") int order,@Query("sort") int sort);

        @GET("workorder") Observable<CommonResponse<List<WorkOrder>>> work_order_list_of_today_by_status(
                @Query("act") String act,@Query("company") long company, @Query("team") long team,
                @Query("status") String status,@Query("start") long start,@Query("end") long end, @Query("sort") int sort);

        /**
         * The Java parameter names differ from their query keys, for example stationId goes to
         * station and ret_size to retsize. The query keys are what the server receives.
         */
        @GET("workorder") Observable<CommonResponse<List<WorkOrder>>> work_order_list_by_create_date(
                @Query("act") String act, @Query("station") long stationId, @Query("proc_user") String proc_user, @Query("creater_type") String creater_type, @Query("creater") long creater,
                @Query("idx") int idx, @Query("retsize") int ret_size, @Query("company") long company, @Query("team") long team, @Query("start") long start, @Query("end") long end, @Query("status") String status,
                @Query("task_type") String task_type, @Query("overdue_status") String overdue_status, @Query("overdue_judge") String overdue_judge);

        /**
         * The response is parsed as a list of WorkOrderRecord entries for the given order id.
         */
        @GET("workorder") Observable<CommonResponse<List<WorkOrderRecord>>> work_order_record_by_id(@Query("act") String act, @Query("id") long id);

        @GET("workorder") Observable<CommonResponse<List<WorkOrder>>> work_order_list_by_ids(
                @Query("act") String act, @Query("ids") String ids);
    }
}
