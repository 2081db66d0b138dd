/*
 * Plain objects whose public fields are copied from a WorkOrder, and for some from a task list, so
 * each carries only the fields its kind of change needs. Add is the base for creating orders, and
 * Update, which holds id and task_type, is the base for Edit and for the progress bodies Proc and
 * ProInspection. Start and the Finish variants add a fixed status of 1 or 3. Task lists are
 * converted one element at a time into small id-only or key-only objects, after a cast to the
 * concrete type the order type implies. The remaining classes hold statistics, filters and status
 * constants and have no logic.
 */
package com.jalnolin.common.data.workorder;

import com.jalnolin.common.model.Defect;
import com.jalnolin.common.model.InspectionPlanDate;
import com.jalnolin.common.model.InspectionPlanStation;
import com.jalnolin.common.model.ProDate;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.msg.Event;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderRequest {

    /**
     * Inspection progress body with the unfinished stations attached. Every element of tasks must
     * be an InspectionPlanStation, or the cast throws ClassCastException, and each one is passed
     * to a new InspectionPlanStation rather than stored as given.
     */
    public static class ProcInspectionEx extends ProInspection {
        public List<InspectionPlanStation> tasks_unfinished;
        public ProcInspectionEx(WorkOrder workOrder, List<? extends Task> tasks) {
            super(workOrder);
            tasks_unfinished = new ArrayList<>();
            for (Task task : tasks) {
                tasks_unfinished.add(new InspectionPlanStation((InspectionPlanStation) task));
            }
        }
    }

    /**
     * Inspection counterpart of Proc: it has the same acceptance and actual-processing fields but
     * no work_content or photos.
     */
    public static class ProInspection extends Update {
        public String accept_content;
        public long accept_date;
        public int accept_user;
        public String accept_username;
        public String real_proc_user;
        public String real_proc_username;
        public long real_start_date;
        public long real_end_date;

        public ProInspection(WorkOrder workOrder) {
            super(workOrder);
            accept_content = workOrder.accept_content;
            accept_date = workOrder.accept_date;
            accept_user = workOrder.accept_user;
            accept_username = workOrder.accept_username;
            real_proc_user = workOrder.real_proc_user;
            real_proc_username = workOrder.real_proc_username;
            real_start_date = workOrder.real_start_date;
            real_end_date = workOrder.real_end_date;
        }
    }


    /**
     * Proc plus work_process; it is the shared base of the task and event progress bodies.
     */
    public static class ProcEx extends Proc {
        public int work_process;
        public ProcEx(WorkOrder workOrder) {
            super(workOrder);
            work_process = workOrder.work_process;
        }
    }


    public static class ProcTask extends ProcEx {
        public List<CommonTask> tasks_unfinished;
        public ProcTask(WorkOrder workOrder, int task_type, List<? extends Task> tasks) {
            super(workOrder);
            tasks_unfinished = new ArrayList<>();
            // The cast follows the task_type argument, not the order's own task_type. DEFECT casts
            // each task to Defect and REPAIR casts it to Trouble. Any other value leaves
            // tasks_unfinished empty even when tasks is not, and an element of the wrong class
            // throws ClassCastException.
            if (task_type == WorkOrder.TaskType.DEFECT) {
                for (Task task : tasks) {
                    tasks_unfinished.add(new CommonTask((Defect) task));
                }
            } else if (task_type == WorkOrder.TaskType.REPAIR) {
                for (Task task : tasks) {
                    tasks_unfinished.add(new CommonTask((Trouble) task));
                }
            }
        }
    }


    /**
     * Proc plus the et_doc_name and et_doc_url document fields, copied from the order.
     */
    public static class ProcElec extends Proc {
        public String et_doc_name;
        public String et_doc_url;
        public ProcElec(WorkOrder workOrder) {
            super(workOrder);
            et_doc_name = workOrder.et_doc_name;
            et_doc_url = workOrder.et_doc_url;
        }
    }

    public static class ProcEvent extends ProcEx {
        public List<EventKeyTask> tasks_unfinished;
        public ProcEvent(WorkOrder workOrder, List<? extends Task> tasks) {
            super(workOrder);
            tasks_unfinished = new ArrayList<>();
            // Every element must be an Event, and each is reduced to an EventKeyTask that carries
            // only its key fields.
            for (Task task : tasks) {
                tasks_unfinished.add(new EventKeyTask((Event) task));
            }
        }
    }

    /**
     * Base progress body: work description, photos, acceptance data, and the actual processing
     * people and times, on top of the id and task_type from Update.
     */
    public static class Proc extends Update {
        public String work_content;
        public String photos;
        public String accept_content;
        public long accept_date;
        public int accept_user;
        public String accept_username;
        public String real_proc_user;
        public String real_proc_username;
        public long real_start_date;
        public long real_end_date;


        public Proc(WorkOrder workOrder) {
            super(workOrder);
            work_content = workOrder.work_content;
            photos = workOrder.photos;
            accept_content = workOrder.accept_content;
            accept_date = workOrder.accept_date;
            accept_user = workOrder.accept_user;
            accept_username = workOrder.accept_username;
            real_proc_user = workOrder.real_proc_user;
            real_proc_username = workOrder.real_proc_username;
            real_start_date = workOrder.real_start_date;
            real_end_date = workOrder.real_end_date;
        }
    }

    public static class Start extends Update {
        /**
         * Always sends status 1, whatever status the WorkOrder holds; the Finish bodies send 3 in
         * the same way.
         */
        public int status = 1;
        public long real_start_date;
        public long start_user;
        public String start_username;
        public String real_proc_user;
        public String real_proc_username;

        public Start(WorkOrder workOrder) {
            super(workOrder);
            real_start_date = workOrder.real_start_date;
            start_user = workOrder.start_user;
            start_username = workOrder.start_username;
            real_proc_user = workOrder.real_proc_user;
            real_proc_username = workOrder.real_proc_username;
        }
    }

    /**
     * EditTask plus the vehicle and resource fields taken from the order.
     */
    public static class EditTrouble extends EditTask {
        public String vehicle;
        public String vehicle_name;
        public String resource;
        public String resource_name;
        public EditTrouble(WorkOrder workOrder) {
            super(workOrder);
            vehicle = workOrder.vehicle;
            vehicle_name = workOrder.vehicle_name;
            resource = workOrder.resource;
            resource_name = workOrder.resource_name;
            more_option = workOrder.more_option;
        }
    }

    /**
     * Edit for orders whose editable text is task_content; unlike EditTask it carries no
     * proc_option.
     */
    public static class EditFollow extends Edit {
        public String task_content;
        public EditFollow(WorkOrder workOrder) {
            super(workOrder);
            task_content = workOrder.task_content;
        }
    }

    /**
     * Edit body of an inspection work order (task type 6): the common fields and the disposal
     * option.
     */
    public static class EditInspection extends Edit {
        public int proc_option;
        public EditInspection(WorkOrder workOrder) {
            super(workOrder);
            proc_option = workOrder.proc_option;
        }
    }

    /**
     * Edit plus proc_option; EditInspection has the same shape but is a separate class.
     */
    public static class EditTask extends Edit {
        public int proc_option;
        public EditTask(WorkOrder workOrder) {
            super(workOrder);
            proc_option = workOrder.proc_option;
        }
    }


    /**
     * Common edit body: the processing team and person, the planned start and end, the document
     * fields, more_option and create_date, each copied as it stands on the order.
     */
    public static class Edit extends Update {
        public Integer proc_team;
        public String proc_teamname;
        public String proc_user;
        public String proc_username;
        public long proc_start_date;
        public long proc_end_date;
        public String doc_name;
        public String doc_url;
        public String more_option;
        public long create_date;

        public Edit(WorkOrder workOrder) {
            super(workOrder);
            proc_team = workOrder.proc_team;
            proc_teamname = workOrder.proc_teamname;
            proc_user = workOrder.proc_user;
            proc_username = workOrder.proc_username;
            proc_start_date = workOrder.proc_start_date;
            proc_end_date = workOrder.proc_end_date;
            doc_name = workOrder.doc_name;
            doc_url = workOrder.doc_url;
            more_option = workOrder.more_option;
            create_date = workOrder.create_date;
        }
    }

    /**
     * Root of the change bodies, so every Update carries the order id and task_type. The
     * constructor is package-private, so only classes in this package can extend it. It reads
     * workOrder directly, so a null order throws NullPointerException.
     */
    public static abstract class Update {
        public long id;
        public int task_type;

        Update(WorkOrder workOrder) {
            this.id = workOrder.id;
            this.task_type = workOrder.task_type;
        }
    }


    /**
     * Create body for event orders. Each element of tasks must be an Event and becomes a full
     * EventTask, whereas the progress bodies send only EventKeyTask keys.
     */
    public static class AddEvent extends Add {
        public int proc_option;
        public List<EventTask> tasks;
        public AddEvent(WorkOrder workOrder, List<? extends Task> tasks) {
            super(workOrder);
            this.proc_option = workOrder.proc_option;
            this.tasks = new ArrayList<>();
            for (Task task : tasks) {
                this.tasks.add(new EventTask((Event) task));
            }
        }
    }

    public static class EventTask extends EventKeyTask {
        public Integer event_class;
        public Integer event_level;
        public String event_txt;
        public Integer substation;
        public EventTask(Event task) {
            super(task);
            this.event_class = task.event_class;
            this.event_level = task.event_level;
            // The value is read from the Event's event_text but stored here as event_txt.
            this.event_txt = task.event_text;
            this.substation = task.substation;
        }
    }

    /**
     * Holds only the fields that identify an Event. It is used for the unfinished lists in
     * ProcEvent and FinishEvent and as the base of EventTask.
     */
    public static class EventKeyTask implements Task {
        public Integer objtype;
        public Integer objid;
        public Integer ymd;
        public Integer hms;
        public Integer ms;
        public Integer event_type;
        public Integer workspace;
        public EventKeyTask(Event task) {
            this.objtype = task.objtype;
            this.objid = task.objid;
            this.ymd = task.ymd;
            this.hms = task.hms;
            this.ms = task.ms;
            this.event_type = task.event_type;
            this.workspace = task.workspace;
        }
    }

    public static class AddFollow extends AddTask {
        public int proc_option;
        public AddFollow(WorkOrder workOrder, List<? extends Task> tasks) {
            // AddTask uses the literal 4 only to choose the cast for each task; the task_type that
            // is sent still comes from workOrder through Add.
            super(workOrder, 4, tasks);
            this.proc_option = workOrder.proc_option;
        }
    }

    public static class AddTrouble extends AddDefect {
        public String vehicle;
        public String vehicle_name;
        public String resource;
        public String resource_name;
        public AddTrouble(WorkOrder workOrder, List<? extends Task> tasks) {
            // Reuses AddDefect for proc_option but passes 3 instead of AddDefect's 1, so AddTask
            // chooses its cast by 3.
            super(workOrder, 3, tasks);
            this.vehicle = workOrder.vehicle;
            this.vehicle_name = workOrder.vehicle_name;
            this.resource = workOrder.resource;
            this.resource_name = workOrder.resource_name;
        }
    }

    public static class AddDefect extends AddTask {
        public int proc_option;
        /**
         * Package-private so that subclasses such as AddTrouble can choose the type code; outside
         * callers use the public constructor, which passes 1.
         */
        AddDefect(WorkOrder workOrder, int task_type, List<? extends Task> tasks) {
            super(workOrder, task_type, tasks);
            this.proc_option = workOrder.proc_option;
        }

        public AddDefect(WorkOrder workOrder, List<? extends Task> tasks) {
            this(workOrder, 1, tasks);
        }
    }

    public static class AddElecTest extends AddTask {
        public AddElecTest(WorkOrder workOrder, List<? extends Task> tasks) {
            // Passes 5, which AddTask uses only to choose how each task is cast.
            super(workOrder, 5, tasks);
        }
    }

    /**
     * Shared create body for orders with a task list. The task_type argument only selects the cast
     * applied before each id is taken: Defect for DEFECT, Trouble for REPAIR, and Station for
     * ELECTEST or FOLLOW. Any other value leaves tasks empty, and an element of the wrong class
     * throws ClassCastException. The task_type field that is sent is the one Add copied from
     * workOrder.
     */
    public static abstract class AddTask extends Add {
        public List<CommonTask> tasks;
        public AddTask(WorkOrder workOrder, int task_type, List<? extends Task> tasks) {
            super(workOrder);
            this.tasks = new ArrayList<>();
            if (task_type == WorkOrder.TaskType.DEFECT) {
                for (Task task : tasks) {
                    this.tasks.add(new CommonTask((Defect) task));
                }
            } else if (task_type == WorkOrder.TaskType.REPAIR) {
                for (Task task : tasks) {
                    this.tasks.add(new CommonTask((Trouble) task));
                }
            } else if (task_type == WorkOrder.TaskType.ELECTEST || task_type == WorkOrder.TaskType.FOLLOW) {
                for (Task task : tasks) {
                    this.tasks.add(new CommonTask((Station) task));
                }
            }
        }
    }

    /**
     * Create body for inspection orders; both date lists are the same list objects the caller
     * passes in.
     */
    public static class AddInspection extends Add {
        public int proc_option;
        public int tasks;
        public List<ProDate> proc_date_list;
        public List<InspectionPlanDate> plan_date_list;

        public AddInspection(WorkOrder workOrder, List<InspectionPlanDate> plans, List<ProDate> procs) {
            super(workOrder);
            this.proc_option = workOrder.proc_option;
            this.proc_date_list = procs;
            this.plan_date_list = plans;
            // tasks ends as the first nonzero plan value, because a zero is overwritten by the
            // next plan and the loop stops once tasks is set. For plans 0, 7 and 9, tasks is 0
            // after the first plan and 7 after the second, and the check before the third breaks.
            // An empty list leaves 0, and a null list throws NullPointerException.
            for (InspectionPlanDate plan : plans) {
                if (tasks != 0)
                    break;
                tasks = plan.plan;
            }
        }
    }

    /**
     * A task reduced to its id alone. There is one constructor per source type, so the caller's
     * static type picks the overload, and the int overload widens the plan number into the long
     * id.
     */
    public static class CommonTask implements Task {
        public long id;
        public CommonTask(Defect task) {
            this.id = task.id;
        }
        public CommonTask(Trouble task) {
            this.id = task.id;
        }
        public CommonTask(Station task) {
            this.id = task.id;
        }
        public CommonTask(int plan) {
            this.id = plan;
        }
    }

    /**
     * Base create body. Every field is copied straight from workOrder, including task_type, and no
     * subclass here changes that value afterwards.
     */
    public static class Add {
        public String code;
        public long company;
        public long create_date;
        public int create_user;
        public String create_username;
        public int proc_team;
        public String proc_teamname;
        public String proc_user;
        public String proc_username;
        public long proc_start_date;
        public long proc_end_date;
        public int task_type;
        public String task_content;
        public String doc_name;
        public String doc_url;
        public String more_option;

        public Add(WorkOrder workOrder) {
            this.code = workOrder.code;
            this.company = workOrder.company;
            this.create_date = workOrder.create_date;
            this.create_user = workOrder.create_user;
            this.create_username = workOrder.create_username;
            this.proc_team = workOrder.proc_team;
            this.proc_teamname = workOrder.proc_teamname;
            this.proc_user = workOrder.proc_user;
            this.proc_username = workOrder.proc_username;
            this.proc_start_date = workOrder.proc_start_date;
            this.proc_end_date = workOrder.proc_end_date;
            this.task_type = workOrder.task_type;
            this.task_content = workOrder.task_content;
            this.doc_name = workOrder.doc_name;
            this.doc_url = workOrder.doc_url;
            this.more_option = workOrder.more_option;
        }
    }

    /**
     * Finish body for plain Proc orders; it sends status 3, whatever the order holds, together
     * with the finishing user.
     */
    public static class Finish extends Proc {
        public int status = 3;
        public long end_user;
        public String end_username;

        public Finish(WorkOrder workOrder) {
            super(workOrder);
            end_user = workOrder.end_user;
            end_username = workOrder.end_username;
        }
    }

    /**
     * Adds the same status 3 and end fields as Finish to ProcTask, so the unfinished list follows
     * the same DEFECT/REPAIR cast rule.
     */
    public static class FinishTask extends ProcTask {
        public int status = 3;
        public long end_user;
        public String end_username;

        public FinishTask(WorkOrder workOrder, int task_type, List<? extends Task> tasks) {
            super(workOrder, task_type, tasks);
            end_user = workOrder.end_user;
            end_username = workOrder.end_username;
        }
    }

    /**
     * Finish form of ProcEvent; its unfinished list is reduced to EventKeyTask keys.
     */
    public static class FinishEvent extends ProcEvent {
        public int status = 3;
        public long end_user;
        public String end_username;

        public FinishEvent(WorkOrder workOrder, List<? extends Task> tasks) {
            super(workOrder, tasks);
            end_user = workOrder.end_user;
            end_username = workOrder.end_username;
        }
    }

    /**
     * Finish form of ProcElec; it keeps the et_doc fields.
     */
    public static class FinishElec extends ProcElec {
        public int status = 3;
        public long end_user;
        public String end_username;

        public FinishElec(WorkOrder workOrder) {
            super(workOrder);
            end_user = workOrder.end_user;
            end_username = workOrder.end_username;
        }
    }

    /**
     * Finish form of ProInspection. Unlike ProcInspectionEx, each unfinished station is reduced to
     * its record_id, status and station, and end_user is an int here while the other Finish bodies
     * use long.
     */
    public static class FinishInspection extends ProInspection {
        public int status = 3;
        public int end_user;
        public String end_username;
        public List<InspectionWorkOrder> tasks_unfinished;

        public FinishInspection(WorkOrder workOrder, List<? extends Task> tasks) {
            super(workOrder);
            end_user = workOrder.end_user;
            end_username = workOrder.end_username;
            tasks_unfinished = new ArrayList<>();
            for (Task task : tasks) {
                tasks_unfinished.add(new InspectionWorkOrder((InspectionPlanStation) task));
            }
        }
    }

    /**
     * Package-private, so code outside this package can only get one through FinishInspection.
     */
    static class InspectionWorkOrder {
        public long record_id;
        public int status;
        public long station;

        public InspectionWorkOrder(InspectionPlanStation task) {
            this.record_id = task.record_id;
            this.status = task.status;
            this.station = task.station;
        }
    }

    /**
     * Holds one row of a count per team.
     */
    public static class StatisticsRankByTeam {
        public String name;
        public long proc_team;
        public int count;
    }

    public static class StatisticsRankByStatus{
        public int month;
        public int count;
        public float ratio;
    }

    /**
     * The three label strings go with the countfinish, countstart and countnotstart fields.
     */
    public static class StatisticsByStatus {
        public static final String START = "执行中";
        public static final String FINISH = "已完成";
        public static final String NOT_START = "未开始";
        public int countfinish;
        public int countstart;
        public int countnotstart;

    }

    public static class DateRange {
        public long start;
        public long end;
    }

    /**
     * Filter criteria: status, task type, team and a creation DateRange; create stays null until
     * it is assigned.
     */
    public static class Filter {
        public int status;
        public int taskType;
        public int team;
        public DateRange create;
    }

    /**
     * Comma-separated status codes. STATUS_NOT_FINISH holds the 1 that Start sends but not the 3
     * that the Finish bodies send, and STATUS_ALL adds 3.
     */
    public static class StatisticsStatus {
        public static final String STATUS_NOT_FINISH = "0,1";
        public static final String STATUS_ALL = "0,1,3";
    }

    /**
     * Holds a count per task type.
     */
    public static class StatisticsByTask {
        private int countinspection;
        public int countpolling;
        public int countrepair;
        public int countdefect;
        public int countevent;
        public int countelectest;
        
    }

    /**
     * The four modes are the values 1 to 4. Since 0x03 equals MODE_CREATER | MODE_FINISH, a mode
     * value cannot be split back into these constants as bit flags.
     */
    public static class StatisticsMode{
        public static final  int MODE_CREATER = 0x01;
        public static final  int MODE_FINISH = 0x02;
        public static final  int MODE_FINISH_RATIO = 0x03;
        public static final  int MODE_OVERDUE_RATIO = 0x04;
    }

}
