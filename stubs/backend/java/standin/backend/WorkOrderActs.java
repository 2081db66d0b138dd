// Stand-in backend: the acts of work orders: build of each kind, edit, start, process, finish, delete, redeploy,
// refuse, lists and filters, details, processing options and the statistics counts.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class WorkOrderActs {
    /** WorkOrder.TaskType. */
    static final int DEFECT = 1, EVENT = 2, REPAIR = 3, FOLLOW = 4, ELECTEST = 5, INSPECTION = 6;
    /** WorkOrder.Status. */
    static final int NOT_STARTED = 0, STARTED = 1, FINISHED = 3;
    /** WorkOrder.UpdataCodeType: what a record of the order tells. */
    static final int CREATE = 0, SEND = 1, REPLY = 2, EXE = 3;

    /** The fields a request may set on an order. */
    private static final String[] FIELDS = {"task_content", "proc_option", "more_option", "proc_team", "proc_teamname", "proc_user",
            "proc_username", "real_proc_user", "real_proc_username", "link_user", "doc_name", "doc_url", "vehicle", "vehicle_name",
            "resource", "resource_name", "proc_start_date", "proc_end_date", "real_start_date", "real_end_date", "start_user",
            "start_username", "end_user", "end_username", "work_process", "work_content", "photos", "accept_content", "accept_date",
            "accept_user", "accept_username", "status", "et_doc_name", "et_doc_url", "create_date"};

    private WorkOrderActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        Tasks.resolveDays(s.all("work_orders"));
        Tasks.names(s, s.all("work_orders"));
        // a seeded electrical-test order still open is its station's planned test
        for (JsonObject o : s.where("work_orders", o -> num(o, "task_type") == ELECTEST && num(o, "status") != FINISHED)) {
            for (JsonElement e : o.getAsJsonArray("tasks")) {
                StationActs.station(s, num(e.getAsJsonObject(), "id")).addProperty("electest_work_order", num(o, "id"));
            }
        }

        b.on("workorder", "add_work_order", call -> {
            JsonObject req = call.obj();
            int type = (int) num(req, "task_type");
            if (type < DEFECT || type > ELECTEST) throw new Backend.Fail("工单类型错误");
            JsonArray tasks = req.has("tasks") && req.get("tasks").isJsonArray() ? req.getAsJsonArray("tasks") : new JsonArray();
            if (tasks.size() == 0 && type != FOLLOW) throw new Backend.Fail("请选择任务");
            JsonObject o = create(s, req, call.session);
            o.add("tasks", tasks);
            s.insert("work_orders", o);
            link(s, o);
            List<Long> users = Store.ids(str(o, "proc_user"));
            if (users.isEmpty()) {
                for (JsonObject m : s.where("team_members", m -> num(m, "team") == num(o, "proc_team"))) users.add(num(m, "user"));
            }
            tell(b, o, users, num(o, "create_user"));
            return true;
        });
        b.on("workorder", "update_work_order", call -> {
            JsonObject req = call.obj();
            JsonObject o = order(s, num(req, "id"));
            long user = num(call.session, "id") > 0 ? num(call.session, "id") : num(req, "end_user") > 0 ? num(req, "end_user") : num(req, "start_user");
            int before = (int) num(o, "status");
            for (String f : FIELDS) {
                if (req.has(f) && !req.get(f).isJsonNull()) o.add(f, req.get(f));
            }
            if (str(req, "proc_user") != null) o.addProperty("proc_username", Tasks.userNames(s, str(o, "proc_user")));
            int status = (int) num(o, "status");
            if (status == STARTED && before == NOT_STARTED && num(o, "real_start_date") <= 0) o.addProperty("real_start_date", Tasks.now());
            if (status == FINISHED && num(o, "real_end_date") <= 0) o.addProperty("real_end_date", Tasks.now());
            if (req.has("tasks_unfinished")) progress(s, o, req.getAsJsonArray("tasks_unfinished"));
            if (status == FINISHED && before != FINISHED) finished(s, o);
            String what = status == FINISHED && before != FINISHED ? "完成工单" : status == STARTED && before == NOT_STARTED ? "开始执行"
                    : req.has("work_content") ? "处理工单" : "修改工单";
            records(o).add(record(s, status != before || req.has("work_content") ? EXE : CREATE, user, o, what));
            return true;
        });
        b.on("workorder", "delete_work_order", call -> {
            JsonObject o = order(s, call.n("id"));
            unlink(s, o);
            s.delete("work_orders", x -> x == o);
            return true;
        });
        b.on("workorder", "send_work_order", call -> {
            JsonObject o = order(s, call.n("id"));
            String users = call.q("proc_user");
            if (users == null || Store.ids(users).isEmpty()) throw new Backend.Fail("请选择执行人");
            List<Long> before = Store.ids(str(o, "proc_user"));
            o.addProperty("proc_user", users);
            o.addProperty("proc_username", Tasks.userNames(s, users));
            // the order goes to the company's team that all of its new executors are in
            JsonObject team = s.first("teams", t -> num(t, "company") == num(o, "company") && Store.ids(users).stream()
                    .allMatch(u -> s.first("team_members", m -> num(m, "team") == num(t, "id") && num(m, "user") == u) != null));
            if (team != null) o.addProperty("proc_team", num(team, "id"));
            records(o).add(record(s, SEND, num(call.session, "id"), o, "转派给" + Tasks.userNames(s, users)));
            List<Long> added = Store.ids(users);
            added.removeAll(before);
            tell(b, o, added, num(call.session, "id"));
            return true;
        });
        b.on("workorder", "reply_work_order", call -> {
            JsonObject o = order(s, call.n("id"));
            if (num(o, "status") == FINISHED) throw new Backend.Fail("工单已完成");
            String text = call.q("text");
            if (text == null || text.trim().isEmpty()) throw new Backend.Fail("请填写拒绝原因");
            records(o).add(record(s, REPLY, num(call.session, "id"), o, text));
            return true;
        });

        // "my" lists: index 0 today, 1 future, 2 history, 3 overdue, 4 created by me, 5 all of the company
        b.on("workorder", "work_order_list", call -> {
            long user = call.n("user");
            int index = (int) call.n("index");
            long todayEnd = Tasks.startOf(LocalDate.now(Tasks.ZONE).plusDays(1));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.where("work_orders", o -> num(o, "company") == call.n("company")
                    && (call.n("taskType") <= 0 || num(o, "task_type") == call.n("taskType")))) {
                boolean mine = involves(s, o, user), done = num(o, "status") == FINISHED;
                boolean in = index == 0 ? mine && !done && num(o, "proc_start_date") < todayEnd
                        : index == 1 ? mine && !done && num(o, "proc_start_date") >= todayEnd
                        : index == 2 ? mine && done
                        : index == 3 ? mine && Tasks.overdue(o)
                        : index == 4 ? num(o, "create_user") == user
                        : index == 5;
                if (in) list.add(brief(s, o));
            }
            list.sort(Comparator.comparingLong((JsonObject o) -> num(o, "proc_start_date")));
            JsonObject reply = new JsonObject();
            reply.addProperty("index", index);
            reply.addProperty("name", new String[]{"今日工单", "未来工单", "历史工单", "超期工单", "我发起的", "全部工单"}[Math.max(0, Math.min(5, index))]);
            reply.add("data", Store.array(list));
            return reply;
        });
        b.on("workorder", "work_order_info_by_id", call -> detail(s, order(s, call.n("id"))));
        b.on("workorder", "work_order_record_by_id", call -> records(order(s, call.n("id"))));
        b.on("workorder", "work_order_list_by_ids", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : Store.ids(call.q("ids"))) {
                JsonObject o = s.byId("work_orders", id);
                if (o != null) list.add(brief(s, o));
            }
            return list;
        });
        b.on("workorder", "work_order_proc", call -> {
            Map<Long, JsonObject> byId = new LinkedHashMap<>();
            for (JsonObject p : s.where("work_order_procs", p -> num(p, "group") == call.n("group")
                    && (call.n("task_type") <= 0 || num(p, "task_type") == 0 || num(p, "task_type") == call.n("task_type")))) {
                byId.putIfAbsent(num(p, "id"), Store.project(p, "id,name,plan"));
            }
            return new ArrayList<>(byId.values());
        });
        b.on("workorder", "work_order_list_by_create_date", call -> {
            List<Long> procUsers = Store.ids(call.q("proc_user"));
            List<Long> createTypes = Store.ids(call.q("creater_type"));
            long creater = call.n("creater");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : of(s, call)) {
                if (call.n("station") > 0 && !stations(s, o).contains(call.n("station"))) continue;
                if (!procUsers.isEmpty() && procUsers.stream().noneMatch(u -> Store.ids(str(o, "proc_user")).contains(u))) continue;
                if (!createTypes.isEmpty() && creater > 0 && !didAny(o, creater, createTypes)) continue;
                if (!Tasks.inCsv(call.q("status"), num(o, "status")) || !Tasks.inCsv(call.q("task_type"), num(o, "task_type"))) continue;
                boolean overdue = Tasks.overdue(o);
                if (!Tasks.inCsv(call.q("overdue_judge"), overdue ? 1 : 0)) continue;
                if (!empty(call.q("overdue_status")) && !(overdue && overdueStatus(call.q("overdue_status"), o))) continue;
                list.add(brief(s, o));
            }
            list.sort(Comparator.comparingLong((JsonObject o) -> num(o, "create_date")).reversed());
            int idx = (int) call.n("idx"), size = (int) call.n("retsize");
            if (size <= 0) return list;
            return idx >= list.size() ? new ArrayList<JsonObject>() : list.subList(idx, Math.min(list.size(), idx + size));
        });
        b.on("workorder", "work_order_list_by_team_status", call -> sorted(s, s.where("work_orders", o -> num(o, "company") == call.n("company")
                && team(o, call) && Tasks.inCsv(call.q("status"), num(o, "status"))), call.n("sort")));
        b.on("workorder", "work_order_overdue_list_by_team", call -> sorted(s, s.where("work_orders", o -> num(o, "company") == call.n("company")
                && team(o, call) && Tasks.overdue(o) && Tasks.within(num(o, "create_date"), call.n("start"), call.n("end"))), call.n("sort")));
        // orders planned within start..end (today's) with the given status
        b.on("workorder", "work_order_list_of_today_by_status", call -> sorted(s, s.where("work_orders", o -> num(o, "company") == call.n("company")
                && team(o, call) && Tasks.inCsv(call.q("status"), num(o, "status"))
                && num(o, "proc_start_date") <= (call.n("end") > 0 ? call.n("end") : Long.MAX_VALUE)
                && (num(o, "proc_end_date") <= 0 || num(o, "proc_end_date") >= call.n("start"))), call.n("sort")));

        // statistics; start and end are seconds, a team below 1 means the whole company
        b.on("workorder", "work_order_number_by_status_task", call -> byTask(s.where("work_orders", o -> num(o, "company") == call.n("company")
                && team(o, call) && Tasks.within(num(o, "create_date"), call.n("start"), call.n("end")))));
        b.on("workorder", "work_order_number_finish_by_realdate_task", call -> byTask(s.where("work_orders", o -> num(o, "company") == call.n("company")
                && team(o, call) && num(o, "status") == FINISHED && Tasks.within(num(o, "real_end_date"), call.n("start"), call.n("end")))));
        b.on("workorder", "work_order_number_by_overdue", call -> byTask(s.where("work_orders", o -> num(o, "company") == call.n("company")
                && team(o, call) && Tasks.overdue(o) && Tasks.within(num(o, "create_date"), call.n("start"), call.n("end")))));
        b.on("workorder", "work_order_number_rank_by_team", call -> byTeam(s, s.where("work_orders", o -> num(o, "company") == call.n("company")
                && Tasks.inCsv(call.q("status"), num(o, "status")))));
        b.on("workorder", "work_order_number_rank_by_overdue", call -> byTeam(s, s.where("work_orders", o -> num(o, "company") == call.n("company")
                && Tasks.overdue(o) && Tasks.within(num(o, "create_date"), call.n("start"), call.n("end")))));
        // by month (year*100+month): mode 1 created, 2 finished, 3 share of that month's orders finished, 4 share overdue
        b.on("workorder", "work_order_number_rank_by_status", call -> {
            int mode = (int) call.n("mode");
            Map<Long, int[]> months = new TreeMap<>();
            for (JsonObject o : s.where("work_orders", o -> num(o, "company") == call.n("company") && team(o, call))) {
                if (Tasks.within(num(o, "create_date"), call.n("start"), call.n("end"))) {
                    int[] m = months.computeIfAbsent(month(num(o, "create_date")), k -> new int[4]);
                    m[0]++;
                    if (num(o, "status") == FINISHED) m[2]++;
                    if (Tasks.overdue(o)) m[3]++;
                }
                if (num(o, "status") == FINISHED && Tasks.within(num(o, "real_end_date"), call.n("start"), call.n("end"))) {
                    months.computeIfAbsent(month(num(o, "real_end_date")), k -> new int[4])[1]++;
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Long, int[]> e : months.entrySet()) {
                int[] m = e.getValue();
                JsonObject r = new JsonObject();
                r.addProperty("month", e.getKey());
                r.addProperty("count", mode == 2 ? m[1] : mode == 3 ? m[2] : mode == 4 ? m[3] : m[0]);
                r.addProperty("ratio", mode == 3 && m[0] > 0 ? m[2] / (float) m[0] : mode == 4 && m[0] > 0 ? m[3] / (float) m[0] : 0f);
                list.add(r);
            }
            return list;
        });
    }

    /** Pushes the order to its new executors (new_wo notices), but to the user who acted. */
    private static void tell(Backend b, JsonObject o, List<Long> users, long actor) {
        String what = str(o, "task_content");
        for (long u : users) {
            if (u != actor) EventActs.notice(b, u, "new_wo", "新工单：" + (what == null || what.isEmpty() ? str(o, "code") : what));
        }
    }

    static JsonObject order(Store s, long id) {
        JsonObject o = s.byId("work_orders", id);
        if (o == null) throw new Backend.Fail("工单不存在");
        return o;
    }

    /** A new order from an add request (not stored yet): its code, creator, status and first record. */
    static JsonObject create(Store s, JsonObject req, JsonObject session) {
        if (num(req, "proc_team") <= 0 && Store.ids(str(req, "proc_user")).isEmpty()) throw new Backend.Fail("请选择执行班组或执行人");
        SysmanActs.company(s, num(req, "company"));
        JsonObject o = new JsonObject();
        for (String f : FIELDS) {
            if (req.has(f) && !req.get(f).isJsonNull()) o.add(f, req.get(f));
        }
        o.addProperty("task_type", num(req, "task_type"));
        o.addProperty("company", num(req, "company"));
        long user = num(req, "create_user") > 0 ? num(req, "create_user") : num(session, "id");
        o.addProperty("create_user", user);
        o.addProperty("create_username", Tasks.userName(s, user));
        if (num(o, "create_date") <= 0) o.addProperty("create_date", Tasks.now());
        String code = str(req, "code");
        if (code == null || code.trim().isEmpty()) {
            code = "GD" + LocalDate.now(Tasks.ZONE).format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", s.all("work_orders").size() + 1);
        }
        o.addProperty("code", code);
        o.addProperty("status", NOT_STARTED);
        if (str(o, "proc_user") != null) o.addProperty("proc_username", Tasks.userNames(s, str(o, "proc_user")));
        if (num(o, "proc_team") > 0) o.addProperty("proc_teamname", str(s.byId("teams", num(o, "proc_team")), "name"));
        JsonArray records = new JsonArray();
        records.add(record(s, CREATE, user, o, "创建工单"));
        o.add("records", records);
        return o;
    }

    /** Ties the order's tasks to it: defects and troubles are in hand, a station's electrical test is planned. */
    static void link(Store s, JsonObject o) {
        long id = num(o, "id");
        for (JsonElement e : records(o)) e.getAsJsonObject().addProperty("work_order", id);
        for (JsonElement e : o.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            switch ((int) num(o, "task_type")) {
                case DEFECT: {
                    JsonObject d = DefectActs.defect(s, num(t, "id"));
                    d.addProperty("work_order", id);
                    d.addProperty("status", 2);
                    d.addProperty("proc_team", num(o, "proc_team"));
                    d.addProperty("proc_user", str(o, "proc_user"));
                    d.getAsJsonArray("records").add(withOrder(Tasks.record(s, 11, num(o, "create_user"), Tasks.now(), num(d, "id"), str(o, "code")), id));
                    break;
                }
                case REPAIR: {
                    JsonObject tr = TroubleActs.trouble(s, num(t, "id"));
                    tr.addProperty("work_order", id);
                    tr.addProperty("status", 2);
                    if (tr.has("records")) tr.getAsJsonArray("records").add(withOrder(Tasks.record(s, 11, num(o, "create_user"), Tasks.now(), num(tr, "id"), str(o, "code")), id));
                    break;
                }
                case ELECTEST:
                    StationActs.station(s, num(t, "id")).addProperty("electest_work_order", id);
                    break;
                default:
                    break;
            }
        }
    }

    private static JsonObject withOrder(JsonObject record, long order) {
        record.addProperty("work_order", order);
        return record;
    }

    /** Undoes link when an order is deleted: its open tasks go back to waiting for an order. */
    private static void unlink(Store s, JsonObject o) {
        long id = num(o, "id");
        for (JsonObject d : s.where("defects", d -> num(d, "work_order") == id)) {
            d.addProperty("work_order", 0);
            if (num(d, "status") != DefectActs.ELIMINATED) d.addProperty("status", 1);
        }
        for (JsonObject t : s.where("troubles", t -> num(t, "work_order") == id)) {
            t.addProperty("work_order", 0);
            if (num(t, "status") != TroubleActs.RELIEVED) t.addProperty("status", 1);
        }
        for (JsonObject st : s.where("stations", st -> num(st, "electest_work_order") == id)) st.remove("electest_work_order");
        s.delete("inspection_records", r -> num(r, "work_order") == id && num(r, "status") == 0);
    }

    /** The tasks not listed as unfinished are done: defects eliminated, troubles relieved, events handled, stations inspected. */
    private static void progress(Store s, JsonObject o, JsonArray unfinished) {
        Set<String> open = new LinkedHashSet<>();
        for (JsonElement e : unfinished) open.add(key(o, e.getAsJsonObject()));
        long now = Tasks.now();
        for (JsonElement e : o.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            boolean done = !open.contains(key(o, t));
            switch ((int) num(o, "task_type")) {
                case DEFECT: {
                    JsonObject d = s.byId("defects", num(t, "id"));
                    if (d != null && done && num(d, "status") != DefectActs.ELIMINATED) {
                        d.addProperty("status", DefectActs.ELIMINATED);
                        d.addProperty("proc_end_date", now);
                        d.getAsJsonArray("records").add(withOrder(Tasks.record(s, 6, num(o, "end_user") > 0 ? num(o, "end_user")
                                : num(o, "create_user"), now, num(d, "id"), str(o, "work_content")), num(o, "id")));
                    }
                    break;
                }
                case REPAIR: {
                    JsonObject tr = s.byId("troubles", num(t, "id"));
                    if (tr != null && done && num(tr, "status") != TroubleActs.RELIEVED) {
                        tr.addProperty("status", TroubleActs.RELIEVED);
                        tr.addProperty("proc_date", now);
                    }
                    break;
                }
                case EVENT:
                    t.addProperty("done", done);
                    break;
                default:
                    break;
            }
        }
        if (num(o, "task_type") == INSPECTION) {
            for (JsonElement e : unfinished) {
                JsonObject u = e.getAsJsonObject();
                JsonObject r = s.byId("inspection_records", num(u, "record_id"));
                if (r != null) r.addProperty("status", num(u, "status"));
            }
        }
    }

    /** A finished electrical-test order becomes the station's latest test record. */
    private static void finished(Store s, JsonObject o) {
        if (num(o, "task_type") != ELECTEST) return;
        for (JsonElement e : o.getAsJsonArray("tasks")) {
            JsonObject st = s.byId("stations", num(e.getAsJsonObject(), "id"));
            if (st == null) continue;
            JsonObject t = new JsonObject();
            t.addProperty("company", num(o, "company"));
            t.addProperty("station", num(st, "id"));
            t.addProperty("work_order", num(o, "id"));
            t.addProperty("work_order_code", str(o, "code"));
            t.addProperty("start_date", num(o, "real_start_date") > 0 ? num(o, "real_start_date") : num(o, "real_end_date"));
            t.addProperty("end_date", num(o, "real_end_date"));
            t.addProperty("doc_name", str(o, "et_doc_name") == null ? "" : str(o, "et_doc_name"));
            t.addProperty("doc_url", str(o, "et_doc_url") == null ? "" : str(o, "et_doc_url"));
            s.insert("electests", t);
            if (num(o, "real_end_date") > num(st, "lastelecttest_date")) st.addProperty("lastelecttest_date", num(o, "real_end_date"));
            st.remove("electest_work_order");
        }
    }

    private static String key(JsonObject o, JsonObject t) {
        if (num(o, "task_type") != EVENT) return String.valueOf(num(t, "id"));
        return num(t, "objtype") + "/" + num(t, "objid") + "/" + num(t, "ymd") + "/" + num(t, "hms") + "/" + num(t, "ms") + "/" + num(t, "event_type");
    }

    static JsonArray records(JsonObject o) {
        if (!o.has("records")) o.add("records", new JsonArray());
        return o.getAsJsonArray("records");
    }

    private static JsonObject record(Store s, int code, long user, JsonObject o, String remark) {
        JsonObject r = Tasks.record(s, code, user, Tasks.now(), num(o, "id"), remark);
        r.addProperty("work_order", num(o, "id"));
        r.addProperty("update_code_hidden", new String[]{"创建", "转派", "回复", "执行"}[code]);
        return r;
    }

    /** The order as WorkOrder (its fields and the names of its team and people, without tasks and records). */
    static JsonObject brief(Store s, JsonObject o) {
        JsonObject out = Store.copy(o);
        out.remove("tasks");
        out.remove("records");
        out.addProperty("task_count", o.has("tasks") ? o.getAsJsonArray("tasks").size() : 0);
        for (String f : new String[]{"more_option", "link_user", "photos"}) {
            if (str(o, f) == null) out.addProperty(f, "");
        }
        out.addProperty("create_username", Tasks.userName(s, num(o, "create_user")));
        out.addProperty("proc_username", Tasks.userNames(s, str(o, "proc_user")));
        out.addProperty("proc_teamname", num(o, "proc_team") > 0 ? str(s.byId("teams", num(o, "proc_team")), "name") : "");
        if (str(o, "real_proc_user") != null) out.addProperty("real_proc_username", Tasks.userNames(s, str(o, "real_proc_user")));
        if (num(o, "vehicle") > 0 && str(o, "vehicle_name") == null) {
            out.addProperty("vehicle_name", str(s.first("vehicles", v -> num(v, "id") == num(o, "vehicle")), "licensenumber"));
        }
        return out;
    }

    /** The order as WorkOrderDetail: its tasks (all, finished, unfinished), people and records. */
    static JsonObject detail(Store s, JsonObject o) {
        JsonObject out = brief(s, o);
        JsonArray all = new JsonArray(), done = new JsonArray(), open = new JsonArray();
        int type = (int) num(o, "task_type");
        if (type == INSPECTION) {
            for (JsonObject r : s.where("inspection_records", r -> num(r, "work_order") == num(o, "id"))) {
                JsonObject t = Store.project(r, "plan,station,tour_order,status,start_date,end_date");
                t.addProperty("record_id", num(r, "id"));
                t.addProperty("station_name", str(s.byId("stations", num(r, "station")), "name"));
                all.add(t);
                (num(r, "status") == InspectionActs.FINISHED ? done : open).add(t);
            }
        } else {
            for (JsonElement e : o.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject task;
                boolean finished;
                if (type == DEFECT) {
                    JsonObject d = s.byId("defects", num(t, "id"));
                    if (d == null) continue;
                    task = DefectActs.out(s, d);
                    finished = num(d, "status") == DefectActs.ELIMINATED;
                } else if (type == REPAIR) {
                    JsonObject tr = s.byId("troubles", num(t, "id"));
                    if (tr == null) continue;
                    task = TroubleActs.out(s, tr);
                    finished = num(tr, "status") == TroubleActs.RELIEVED;
                } else if (type == EVENT) {
                    task = Store.copy(t);
                    task.remove("done");
                    if (!task.has("event_text")) task.addProperty("event_text", str(t, "event_txt"));
                    finished = t.has("done") && t.get("done").getAsBoolean();
                } else {
                    JsonObject st = s.byId("stations", num(t, "id"));
                    if (st == null) continue;
                    task = Store.copy(st);
                    finished = num(o, "status") == FINISHED;
                }
                all.add(task);
                (finished ? done : open).add(task);
            }
        }
        out.add("tasks", all);
        out.add("tasks_finished", done);
        out.add("tasks_unfinished", open);
        out.add("proc_user_info", Store.GSON.toJsonTree(Tasks.procUsers(s, str(o, "proc_user"))));
        out.add("real_proc_user_info", Store.GSON.toJsonTree(Tasks.procUsers(s, str(o, "real_proc_user"))));
        out.add("records", records(o));
        return out;
    }

    /** The stations an order is about. */
    static Set<Long> stations(Store s, JsonObject o) {
        Set<Long> ids = new LinkedHashSet<>();
        int type = (int) num(o, "task_type");
        if (type == INSPECTION) {
            for (JsonObject r : s.where("inspection_records", r -> num(r, "work_order") == num(o, "id"))) ids.add(num(r, "station"));
            return ids;
        }
        for (JsonElement e : o.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (type == DEFECT) ids.add(num(s.byId("defects", num(t, "id")), "station"));
            else if (type == REPAIR) ids.add(num(s.byId("troubles", num(t, "id")), "station"));
            else if (type == EVENT) ids.add(num(t, "substation"));
            else ids.add(num(t, "id"));
        }
        return ids;
    }

    /** The user is one of the order's executors or in its team. */
    static boolean involves(Store s, JsonObject o, long user) {
        if (Store.ids(str(o, "proc_user")).contains(user)) return true;
        return num(o, "proc_team") > 0 && s.first("team_members", m -> num(m, "team") == num(o, "proc_team") && num(m, "user") == user) != null;
    }

    private static boolean didAny(JsonObject o, long user, List<Long> codes) {
        for (JsonElement e : records(o)) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "update_user") == user && codes.contains(num(r, "update_code"))) return true;
        }
        return false;
    }

    /** WorkOrder.OverDue: 0 overdue not started, 1 overdue started, 2 overdue unfinished, 3 finished late. */
    private static boolean overdueStatus(String csv, JsonObject o) {
        long status = num(o, "status");
        for (long v : Store.ids(csv)) {
            if (v == -1 || v == 0 && status == NOT_STARTED || v == 1 && status == STARTED || v == 2 && status != FINISHED || v == 3 && status == FINISHED) return true;
        }
        return false;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static boolean team(JsonObject o, Backend.Call call) {
        return call.n("team") <= 0 || num(o, "proc_team") == call.n("team");
    }

    private static List<JsonObject> of(Store s, Backend.Call call) {
        return s.where("work_orders", o -> num(o, "company") == call.n("company") && team(o, call)
                && Tasks.within(num(o, "create_date"), call.n("start"), call.n("end")));
    }

    /** Sorted by planned start: sort 1 newest first, otherwise oldest first. */
    private static List<JsonObject> sorted(Store s, List<JsonObject> orders, long sort) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) list.add(brief(s, o));
        Comparator<JsonObject> c = Comparator.comparingLong(o -> num(o, "proc_start_date"));
        list.sort(sort == 1 ? c.reversed() : c);
        return list;
    }

    /** StatisticsByTask: counts by task type (follow orders are "polling"). */
    private static JsonObject byTask(List<JsonObject> orders) {
        int[] n = new int[7];
        for (JsonObject o : orders) {
            int t = (int) num(o, "task_type");
            if (t >= 1 && t <= 6) n[t]++;
        }
        JsonObject c = new JsonObject();
        c.addProperty("countdefect", n[DEFECT]);
        c.addProperty("countevent", n[EVENT]);
        c.addProperty("countrepair", n[REPAIR]);
        c.addProperty("countpolling", n[FOLLOW]);
        c.addProperty("countelectest", n[ELECTEST]);
        c.addProperty("countinspection", n[INSPECTION]);
        return c;
    }

    /** StatisticsRankByTeam: counts by executing team, most first. */
    private static List<JsonObject> byTeam(Store s, List<JsonObject> orders) {
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JsonObject o : orders) counts.merge(num(o, "proc_team"), 1, Integer::sum);
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("proc_team", e.getKey());
            JsonObject team = s.byId("teams", e.getKey());
            r.addProperty("name", team == null ? "未分配班组" : str(team, "name"));
            r.addProperty("count", e.getValue());
            list.add(r);
        }
        list.sort(Comparator.comparingLong((JsonObject r) -> num(r, "count")).reversed());
        return list;
    }

    private static long month(long seconds) {
        LocalDate d = Tasks.day(seconds);
        return d.getYear() * 100L + d.getMonthValue();
    }
}
