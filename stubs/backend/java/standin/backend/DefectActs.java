// Stand-in backend: the acts of defects (register, edit, audit, delete, lists, device parts and descriptions) and
// the counts the defect charts show.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class DefectActs {
    /** Defect.Status: 0 not audited, 1 audited, 2 in a work order, 3 eliminated. */
    static final int ELIMINATED = 3;

    private DefectActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        Tasks.resolveDays(s.all("defects"));
        Tasks.names(s, s.all("defects"));
        b.on("defect", "defect_list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : s.where("defects", d -> num(d, "company") == call.n("company")
                    && (call.n("station") <= 0 || num(d, "station") == call.n("station"))
                    && (call.n("obj_id") <= 0 || num(d, "obj_id") == call.n("obj_id"))
                    && Tasks.inCsv(call.q("status"), num(d, "status")) && Tasks.inCsv(call.q("level"), num(d, "level"))
                    && Tasks.inCsv(call.q("obj_type"), num(d, "obj_type")) && Tasks.inCsv(call.q("source"), num(d, "source"))
                    && Tasks.within(found(d), Tasks.seconds(call.n("startYmd")), Tasks.seconds(call.n("endYmd"))))) {
                JsonObject out = out(s, d);
                if (Tasks.inCsv(call.q("overdue"), num(out, "overdue"))) list.add(out);
            }
            list.sort(Comparator.comparingLong((JsonObject d) -> found(d)).reversed());
            return list;
        });
        b.on("defect", "defect_list_by_ids", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : Store.ids(call.q("ids"))) {
                JsonObject d = s.byId("defects", id);
                if (d != null) list.add(out(s, d));
            }
            return list;
        });
        b.on("defect", "defect_info_by_id", call -> out(s, defect(s, call.n("id"))));
        b.on("defect", "add_defect_record", call -> {
            JsonObject req = call.obj();
            JsonObject st = StationActs.station(s, num(req, "station"));
            if (num(req, "obj_id") <= 0 && num(req, "obj_type") <= 0) throw new Backend.Fail("请选择设备");
            JsonObject d = new JsonObject();
            copy(req, d);
            d.addProperty("company", num(st, "company"));
            d.addProperty("status", 0);
            d.addProperty("work_order", 0);
            long find = num(req, "find_date") > 0 ? num(req, "find_date") : Tasks.now();
            long reg = num(req, "reg_date") > 0 ? num(req, "reg_date") : Tasks.now();
            d.addProperty("find_date", find);
            d.addProperty("reg_date", reg);
            d.addProperty("reg_user", num(req, "reg_user") > 0 ? num(req, "reg_user") : num(call.session, "id"));
            JsonArray records = new JsonArray();
            records.add(Tasks.record(s, 0, num(d, "find_user"), find, 0, ""));
            records.add(Tasks.record(s, 1, num(d, "reg_user"), reg, 0, ""));
            d.add("records", records);
            s.insert("defects", d);
            for (JsonElement r : records) r.getAsJsonObject().addProperty("task_id", num(d, "id"));
            EventActs.noticeCompany(b, num(d, "company"), num(call.session, "id"), "new_defect", "新缺陷：" + str(st, "name") + " " + java.util.Objects.toString(str(d, "more_info"), ""));
            return out(s, d);
        });
        b.on("defect", "update_defect_record", call -> {
            JsonObject req = call.obj();
            JsonObject d = defect(s, num(req, "id"));
            if (num(req, "station") > 0) StationActs.station(s, num(req, "station"));
            copy(req, d);
            if (req.has("status")) d.addProperty("status", num(req, "status"));
            long user = call.n("code") == 2 && num(req, "audit_user") > 0 ? num(req, "audit_user") : num(call.session, "id");
            d.getAsJsonArray("records").add(Tasks.record(s, (int) call.n("code"), user, Tasks.now(), num(d, "id"), str(req, "more_option")));
            return true;
        });
        b.on("defect", "audit_defect_record", call -> {
            JsonObject req = call.obj();
            JsonObject d = defect(s, num(req, "id"));
            if (num(d, "status") != 0) throw new Backend.Fail("缺陷已审核");
            copy(req, d);
            long user = num(req, "audit_user") > 0 ? num(req, "audit_user") : num(call.session, "id");
            long date = num(req, "audit_date") > 0 ? num(req, "audit_date") : Tasks.now();
            d.addProperty("status", 1);
            d.addProperty("audit_user", user);
            d.addProperty("audit_date", date);
            d.getAsJsonArray("records").add(Tasks.record(s, 2, user, date, num(d, "id"), str(req, "more_option")));
            return true;
        });
        b.on("defect", "delete_defect_record", call -> {
            JsonObject d = defect(s, call.n("id"));
            JsonObject order = s.byId("work_orders", num(d, "work_order"));
            if (order != null && num(order, "status") != 3) throw new Backend.Fail("缺陷已派发工单，不能删除");
            s.delete("defects", o -> o == d);
            return true;
        });
        b.on("defect", "device_part_by_device", call -> s.where("device_parts", p -> num(p, "device_type") == call.n("id")
                && (call.q("subtype") == null || num(p, "subtype") == call.n("subtype"))));
        // the pickers of the defect and trouble forms: a station's devices of a type, a scanned device, the assignees
        b.on("device", "dev_list_by_type", call -> {
            List<JsonObject> list = new ArrayList<>();
            if (call.n("type") == 1) {
                JsonObject st = s.byId("stations", call.n("station"));
                if (st != null) list.add(Store.project(st, "id,name"));
            }
            for (JsonObject d : s.where("devices", d -> num(d, "station") == call.n("station") && num(d, "type") == call.n("type"))) {
                JsonObject out = Store.project(d, "id,name");
                out.addProperty("subtype", 0);
                list.add(out);
            }
            return list;
        });
        b.on("device", "qrcode_info", call -> {
            JsonObject d = call.n("type") == 1 ? s.byId("stations", call.n("id")) : DeviceActs.device(s, call.n("type"), call.n("id"));
            if (d == null) throw new Backend.Fail("设备不存在");
            long station = call.n("type") == 1 ? num(d, "id") : num(d, "station");
            JsonObject out = new JsonObject();
            out.addProperty("obj_id", num(d, "id"));
            out.addProperty("obj_type", call.n("type") == 1 ? 1 : num(d, "type"));
            out.addProperty("subtype", 0);
            out.addProperty("obj_name", str(d, "name"));
            out.addProperty("type_name", str(s.byId("obj_types", num(out, "obj_type")), "name"));
            out.addProperty("station", station);
            out.addProperty("station_name", str(s.byId("stations", station), "name"));
            return out;
        });
        // the members of the teams (in the company) that the given users belong to
        b.on("sysman", "user_list_by_users_teams", call -> {
            List<Long> users = Store.ids(call.q("users"));
            java.util.Set<Long> ids = new java.util.LinkedHashSet<>();
            for (JsonObject tm : s.where("team_members", m -> users.contains(num(m, "user")))) {
                JsonObject team = s.byId("teams", num(tm, "team"));
                if (team == null || num(team, "company") != call.n("company")) continue;
                for (JsonObject m : s.where("team_members", m -> num(m, "team") == num(team, "id"))) ids.add(num(m, "user"));
            }
            if (ids.isEmpty()) ids.addAll(users);
            List<JsonObject> list = new ArrayList<>();
            for (long id : ids) {
                if (s.byId("users", id) != null) list.add(SysmanActs.user(s, id));
            }
            return list;
        });
        // the object types a business (biz 1: defects and troubles) is recorded against
        b.on("model", "supported_objtypes", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.where("obj_types", o -> Store.nums(o, "biz").contains(call.n("biz")))) list.add(Store.project(o, "id,name"));
            return list;
        });
        b.on("defect", "defect_desc_by_device_part", call -> s.where("defect_descs", o -> num(o, "device_part") == call.n("id")));

        // the charts' counts; start and end are seconds, a station below 1 means all stations
        b.on("defect", "defect_all_count_by_status", call -> {
            JsonObject c = new JsonObject();
            List<JsonObject> list = of(s, call, false);
            c.addProperty("count", list.size());
            c.addProperty("statusunsolved", count(list, d -> num(d, "status") != ELIMINATED));
            c.addProperty("statussolvein", count(list, d -> num(d, "status") == 2));
            c.addProperty("statussolved", count(list, d -> num(d, "status") == ELIMINATED));
            return c;
        });
        // status 0: found in the range and not eliminated, 1: found and eliminated, 2: all found
        b.on("defect", "defect_level_count_by_status", call -> levels(of(s, call, true), d ->
                call.n("status") == 2 || (call.n("status") == 1) == (num(d, "status") == ELIMINATED)));
        // eliminated in the range, by level
        b.on("defect", "defect_count_by_eliminate", call -> levels(eliminated(s, call), d -> true));
        b.on("defect", "defect_count_by_source", call -> {
            List<JsonObject> list = of(s, call, true);
            JsonObject c = new JsonObject();
            c.addProperty("count", list.size());
            c.addProperty("sourcecruiser", count(list, d -> num(d, "source") == 0));
            c.addProperty("sourceoperation", count(list, d -> num(d, "source") == 1));
            c.addProperty("sourcereport", count(list, d -> num(d, "source") == 2));
            c.addProperty("sourceother", count(list, d -> num(d, "source") == 3));
            return c;
        });
        b.on("defect", "defect_count_objtype_by_time", call -> {
            Map<Long, Integer> byType = new TreeMap<>();
            for (JsonObject d : of(s, call, true)) byType.merge(num(d, "obj_type"), 1, Integer::sum);
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : byType.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("obj_type", e.getKey());
                c.addProperty("count", e.getValue());
                list.add(c);
            }
            return list;
        });
        // stations ranked by their defects; status 0 unsolved, 1 eliminated, none: all; overdue=1 only overdue ones
        b.on("defect", "defect_rank_list_of_station_by_status", call -> {
            Map<Long, Integer> byStation = new LinkedHashMap<>();
            for (JsonObject d : of(s, call, true)) {
                if (call.q("status") != null && (call.n("status") == 1) != (num(d, "status") == ELIMINATED)) continue;
                if ("1".equals(call.q("overdue")) && overdue(s, d) == 0) continue;
                byStation.merge(num(d, "station"), 1, Integer::sum);
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Long, Integer> e : byStation.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("id", e.getKey());
                c.addProperty("name", str(s.byId("stations", e.getKey()), "name"));
                c.addProperty("count", e.getValue());
                list.add(c);
            }
            list.sort(Comparator.comparingLong((JsonObject c) -> num(c, "count")).reversed());
            return call.n("limit") > 0 && list.size() > call.n("limit") ? list.subList(0, (int) call.n("limit")) : list;
        });
        // by month (year*100+month): pattern 0 found, 1 eliminated, 2 the share of that month's defects eliminated
        b.on("defect", "defect_statistics", call -> {
            long start = Tasks.seconds(call.n("startYmd")), end = Tasks.seconds(call.n("endYmd"));
            Map<Long, int[]> months = new TreeMap<>();
            for (JsonObject d : s.where("defects", d -> num(d, "company") == call.n("company")
                    && (call.n("station") <= 0 || num(d, "station") == call.n("station")))) {
                boolean done = num(d, "status") == ELIMINATED;
                if (Tasks.within(found(d), start, end)) {
                    int[] m = months.computeIfAbsent(month(found(d)), k -> new int[3]);
                    m[0]++;
                    if (done) m[2]++;
                }
                if (done && Tasks.within(num(d, "proc_end_date"), start, end)) {
                    months.computeIfAbsent(month(num(d, "proc_end_date")), k -> new int[3])[1]++;
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Long, int[]> e : months.entrySet()) {
                int[] m = e.getValue();
                JsonObject line = new JsonObject();
                line.addProperty("month", e.getKey());
                long pattern = call.n("pattern");
                line.addProperty("count", pattern == 1 ? m[1] : m[0]);
                line.addProperty("ratio", pattern == 2 && m[0] > 0 ? m[2] / (float) m[0] : 0f);
                list.add(line);
            }
            return list;
        });
    }

    static JsonObject defect(Store s, long id) {
        JsonObject d = s.byId("defects", id);
        if (d == null) throw new Backend.Fail("缺陷不存在");
        return d;
    }

    /** The defect as DefectJs: with the names of its station, object and people, and whether it is overdue. */
    static JsonObject out(Store s, JsonObject d) {
        JsonObject out = Store.copy(d);
        out.addProperty("station_name", str(s.byId("stations", num(d, "station")), "name"));
        JsonObject dev = s.byId("devices", num(d, "obj_id"));
        out.addProperty("obj_name", dev != null ? str(dev, "name") : str(s.byId("stations", num(d, "obj_id")), "name"));
        out.addProperty("reg_username", Tasks.userName(s, num(d, "reg_user")));
        out.addProperty("find_username", Tasks.userName(s, num(d, "find_user")));
        out.addProperty("audit_username", Tasks.userName(s, num(d, "audit_user")));
        out.addProperty("proc_username", Tasks.userNames(s, str(d, "proc_user")));
        out.addProperty("proc_teamname", str(s.byId("teams", num(d, "proc_team")), "name"));
        out.addProperty("overdue", overdue(s, d));
        if (!out.has("records")) out.add("records", new JsonArray());
        return out;
    }

    /** Overdue: its work order's planned end passed before the order finished (or by now). */
    static int overdue(Store s, JsonObject d) {
        JsonObject order = s.byId("work_orders", num(d, "work_order"));
        return order != null && Tasks.overdue(order) ? 1 : 0;
    }

    private static long found(JsonObject d) {
        return num(d, "find_date") > 0 ? num(d, "find_date") : num(d, "reg_date");
    }

    private static long month(long seconds) {
        ZonedDateTime t = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault());
        return t.getYear() * 100L + t.getMonthValue();
    }

    /** The company's (or the station's) defects, found within start..end when asked. */
    private static List<JsonObject> of(Store s, Backend.Call call, boolean inRange) {
        long start = call.n("start"), end = call.n("end");
        return s.where("defects", d -> num(d, "company") == call.n("company")
                && (call.n("station") <= 0 || num(d, "station") == call.n("station"))
                && (!inRange || Tasks.within(found(d), start, end)));
    }

    private static List<JsonObject> eliminated(Store s, Backend.Call call) {
        return s.where("defects", d -> num(d, "company") == call.n("company")
                && (call.n("station") <= 0 || num(d, "station") == call.n("station"))
                && num(d, "status") == ELIMINATED && Tasks.within(num(d, "proc_end_date"), call.n("start"), call.n("end")));
    }

    private static JsonObject levels(List<JsonObject> list, Predicate<JsonObject> test) {
        JsonObject c = new JsonObject();
        c.addProperty("levelcommon", count(list, d -> test.test(d) && num(d, "level") == 0));
        c.addProperty("levelserious", count(list, d -> test.test(d) && num(d, "level") == 1));
        c.addProperty("leveldanger", count(list, d -> test.test(d) && num(d, "level") == 2));
        c.addProperty("count", count(list, test));
        return c;
    }

    private static int count(List<JsonObject> list, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject o : list) if (test.test(o)) n++;
        return n;
    }

    /** The fields a request may set on a defect (not its id, company, status or records). */
    private static void copy(JsonObject req, JsonObject d) {
        for (String f : new String[]{"station", "obj_id", "obj_type", "part", "info", "find_user", "find_date", "reg_user", "reg_date",
                "proc_user", "proc_team", "level", "source", "more_info", "doc_name", "doc_url", "photos", "proc_option", "more_option"}) {
            if (req.has(f) && !req.get(f).isJsonNull()) d.add(f, req.get(f));
        }
    }
}
