// Stand-in backend: the acts of inspections: routes, plans and their dates, the batch of inspection work orders,
// station records (start, fill in, finish, delete, device order), and the v2/inspect plan, statistic and map views.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

/**
 * Registers handlers on the backend for inspection acts. Routes and plans live as objects in the
 * Store's tables and are marked disabled instead of being removed. The batch act makes one work
 * order for each chosen plan date that has none yet, plus one not-started station record for each
 * station of the route. Station record updates copy the fields sent and fill in start and end
 * times from the status. The v2 views build their plan, statistic and map replies from those same
 * tables when called. Before binding any handler, register turns the seeded plans' day offsets
 * into dates.
 */
final class InspectionActs {
    /** Station record status: 0 not started, 1 started, 2 finished. */
    static final int NOT_STARTED = 0, STARTED = 1, FINISHED = 2;

    private InspectionActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        Tasks.resolveDays(s.all("inspection_records"));
        Tasks.resolveDays(s.all("inspection_plans"));
        Tasks.resolveDays(s.all("inspection_routes"));
        for (JsonObject p : s.all("inspection_plans")) {
            // seeded plan dates are given as days from today ("proc_days": [-1, 0, 3] = yesterday, today, in three days)
            if (!p.has("proc_days")) continue;
            JsonArray dates = new JsonArray();
            for (long d : Store.nums(p, "proc_days")) dates.add(Tasks.daysAgo(-d));
            p.add("proc_date", dates);
            p.remove("proc_days");
        }

        // routes
        b.on("inspection", "inspection_route", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : routes(s, call.n("company"))) list.add(route(s, r));
            return list;
        });
        b.on("inspection", "inspection_route_list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : routes(s, call.n("company"))) list.add(Store.project(r, "id,name"));
            return list;
        });
        b.on("inspection", "inspection_route_detail", call -> route(s, routeById(s, call.n("id"))));
        b.on("inspection", "add_inspection_route", call -> {
            JsonObject r = new JsonObject();
            fillRoute(s, r, call.obj());
            r.addProperty("disabled", 0);
            return num(s.insert("inspection_routes", r), "id");
        });
        b.on("inspection", "edit_inspection_route", call -> {
            fillRoute(s, routeById(s, num(call.obj(), "id")), call.obj());
            return true;
        });
        b.on("inspection", "disable_inspection_route", call -> {
            JsonObject r = routeById(s, call.n("id"));
            if (s.first("inspection_plans", p -> num(p, "route") == num(r, "id") && num(p, "disabled") == 0) != null) {
                throw new Backend.Fail("线路仍有巡检计划，不能删除");
            }
            r.addProperty("disabled", 1);
            return true;
        });

        // plans and their dates
        b.on("inspection", "inspection_plan", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.where("inspection_plans", p -> num(p, "company") == call.n("company") && num(p, "disabled") == 0)) {
                list.add(plan(s, p));
            }
            return list;
        });
        b.on("inspection", "inspection_plan_detail", call -> plan(s, planById(s, call.n("id"))));
        b.on("inspection", "add_inspection_plan", call -> {
            JsonObject req = call.obj();
            routeById(s, num(req, "route"));
            JsonObject p = new JsonObject();
            fillPlan(s, p, req);
            p.addProperty("company", num(req, "company"));
            p.addProperty("create_date", num(req, "create_date") > 0 ? num(req, "create_date") : Tasks.now());
            long user = num(req, "create_user") > 0 ? num(req, "create_user") : num(call.session, "id");
            p.addProperty("create_user", user);
            p.addProperty("create_username", Tasks.userName(s, user));
            p.addProperty("disabled", 0);
            p.add("records", new JsonArray());
            s.insert("inspection_plans", p);
            records(p).add(Tasks.labelled(Tasks.record(s, 0, user, Tasks.now(), num(p, "id"), "创建巡检计划"), "创建"));
            return num(p, "id");
        });
        // with an id: the plan's fields; without (dates only): the dates of the route's plan
        b.on("inspection", "edit_inspection_plan", call -> {
            JsonObject req = call.obj();
            JsonObject p = req.has("id") ? planById(s, num(req, "id"))
                    : s.first("inspection_plans", o -> num(o, "route") == num(req, "route") && num(o, "disabled") == 0);
            if (p == null) throw new Backend.Fail("巡检计划不存在");
            if (req.has("id")) fillPlan(s, p, req);
            else if (req.has("proc_date")) p.add("proc_date", req.get("proc_date"));
            records(p).add(Tasks.labelled(Tasks.record(s, 1, num(call.session, "id"), Tasks.now(), num(p, "id"), "修改巡检计划"), "修改"));
            return true;
        });
        b.on("inspection", "disable_inspection_plan", call -> {
            planById(s, call.n("id")).addProperty("disabled", 1);
            return true;
        });
        b.on("inspection", "inspection_plan_date_by_plan", call -> planDates(s, planById(s, call.n("id")), call.n("start"), call.n("end")));
        b.on("inspection", "inspection_route_plan", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.where("inspection_plans", p -> num(p, "route") == call.n("id") && num(p, "disabled") == 0)) {
                list.addAll(planDates(s, p, call.n("start"), call.n("end")));
            }
            return list;
        });
        // one inspection work order per chosen plan date, with a station record for each station of the route
        b.on("inspection", "batch_add_inspection_work_order", call -> {
            JsonObject req = call.obj();
            JsonObject p = planById(s, num(req, "tasks"));
            JsonArray dates = req.has("plan_date_list") ? req.getAsJsonArray("plan_date_list") : new JsonArray();
            JsonArray procs = req.has("proc_date_list") ? req.getAsJsonArray("proc_date_list") : new JsonArray();
            if (dates.size() == 0 || procs.size() == 0) throw new Backend.Fail("请选择巡检日期和执行时间");
            int made = 0;
            for (int i = 0; i < procs.size(); i++) {
                JsonObject proc = procs.get(i).getAsJsonObject();
                JsonObject date = null;
                for (JsonElement e : dates) {
                    if (Tasks.day(num(e.getAsJsonObject(), "proc_date")).equals(Tasks.day(num(proc, "proc_date_start")))) date = e.getAsJsonObject();
                }
                if (date == null && i < dates.size()) date = dates.get(i).getAsJsonObject();
                if (date == null) continue;
                long day = num(date, "proc_date");
                if (orderOf(s, p, day) != null) continue;
                JsonObject add = Store.copy(req);
                add.addProperty("task_type", WorkOrderActs.INSPECTION);
                add.addProperty("proc_start_date", num(proc, "proc_date_start"));
                add.addProperty("proc_end_date", num(proc, "proc_date_end"));
                if (str(add, "proc_user") == null || str(add, "proc_user").isEmpty()) add.addProperty("proc_user", str(p, "proc_user"));
                if (num(add, "proc_team") <= 0) add.addProperty("proc_team", num(p, "proc_team"));
                JsonObject o = WorkOrderActs.create(s, add, call.session);
                o.addProperty("plan", num(p, "id"));
                o.addProperty("plan_date", day);
                o.add("tasks", new JsonArray());
                s.insert("work_orders", o);
                for (JsonElement e : WorkOrderActs.records(o)) e.getAsJsonObject().addProperty("work_order", num(o, "id"));
                for (JsonElement e : routeById(s, num(p, "route")).getAsJsonArray("stations")) {
                    JsonObject st = e.getAsJsonObject();
                    JsonObject r = new JsonObject();
                    r.addProperty("work_order", num(o, "id"));
                    r.addProperty("plan", num(p, "id"));
                    r.addProperty("plan_date", day);
                    r.addProperty("station", num(st, "station"));
                    r.addProperty("tour_order", num(st, "tour_order"));
                    r.addProperty("company", num(p, "company"));
                    r.addProperty("status", NOT_STARTED);
                    r.addProperty("proc_team", num(o, "proc_team"));
                    r.addProperty("proc_user", str(o, "proc_user"));
                    r.addProperty("create_user", num(o, "create_user"));
                    r.addProperty("create_date", Tasks.now());
                    s.insert("inspection_records", r);
                }
                made++;
            }
            if (made == 0) throw new Backend.Fail("所选日期已有巡检工单");
            return true;
        });

        // station records
        b.on("inspection", "inspection_station_record_list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : s.where("inspection_records", r -> num(r, "company") == call.n("company")
                    && Tasks.inCsv(call.q("status"), num(r, "status"))
                    && (call.n("station") <= 0 || num(r, "station") == call.n("station"))
                    && (call.n("create_user") <= 0 || num(r, "create_user") == call.n("create_user"))
                    && (call.n("proc_user") <= 0 || Store.ids(str(r, "proc_user")).contains(call.n("proc_user")))
                    && (call.n("team") <= 0 || num(r, "proc_team") == call.n("team"))
                    && Tasks.within(num(r, "create_date"), call.n("create_date_start"), call.n("create_date_end"))
                    && (call.n("proc_start") <= 0 || num(r, "start_date") >= call.n("proc_start"))
                    && (call.n("proc_end") <= 0 || num(r, "end_date") > 0 && num(r, "end_date") <= call.n("proc_end")))) {
                JsonObject out = item(s, r);
                list.add(out);
            }
            list.sort(Comparator.comparingLong((JsonObject r) -> Math.max(num(r, "create_date"), num(r, "start_date"))).reversed());
            return list;
        });
        b.on("v2/inspect/recorddetail", "inspection_station_record_details", call -> {
            if (call.n("id") > 0) return details(s, recordById(s, call.n("id")));
            JsonObject st = StationActs.station(s, call.n("station"));
            JsonObject r = new JsonObject();
            r.addProperty("id", 0);
            r.addProperty("station", num(st, "id"));
            r.addProperty("company", num(st, "company"));
            r.addProperty("status", NOT_STARTED);
            r.addProperty("create_date", Tasks.now());
            return details(s, r);
        });
        b.on("inspection", "update_inspection_station_record", call -> {
            JsonObject req = call.obj();
            JsonObject in = req.has("record") && req.get("record").isJsonObject() ? req.getAsJsonObject("record") : new JsonObject();
            JsonObject r;
            if (num(in, "id") > 0) {
                r = recordById(s, num(in, "id"));
            } else {
                JsonObject st = StationActs.station(s, num(in, "station"));
                r = new JsonObject();
                r.addProperty("station", num(st, "id"));
                r.addProperty("company", num(st, "company"));
                r.addProperty("create_user", num(call.session, "id"));
                r.addProperty("create_date", Tasks.now());
                s.insert("inspection_records", r);
            }
            for (String f : new String[]{"status", "start_date", "end_date", "work_content", "photos", "doc_url", "doc_name", "proc_team",
                    "proc_teamname", "proc_user", "proc_username", "defects"}) {
                if (in.has(f) && !in.get(f).isJsonNull()) r.add(f, in.get(f));
            }
            if (in.has("check_in") && in.get("check_in").isJsonObject()) {
                JsonObject c = TourActs.addCheckIn(s, in.getAsJsonObject("check_in"), call.session);
                r.addProperty("check_id", num(c, "id"));
            }
            if (num(r, "status") >= STARTED && num(r, "start_date") <= 0) r.addProperty("start_date", Tasks.now());
            if (num(r, "status") == FINISHED && num(r, "end_date") <= 0) r.addProperty("end_date", Tasks.now());
            r.addProperty("upload_date", Tasks.now());
            r.addProperty("workspace", num(req, "workspace"));
            if (req.has("exRecords") && req.get("exRecords").isJsonArray()) {
                JsonArray values = r.has("exRecords") ? r.getAsJsonArray("exRecords") : new JsonArray();
                for (JsonElement e : req.getAsJsonArray("exRecords")) {
                    JsonObject m = e.getAsJsonObject();
                    for (int i = values.size() - 1; i >= 0; i--) {
                        JsonObject old = values.get(i).getAsJsonObject();
                        if (num(old, "measId") == num(m, "measId") && num(old, "rdpType") == num(m, "rdpType")) values.remove(i);
                    }
                    m.addProperty("recordId", num(r, "id"));
                    values.add(m);
                }
                r.add("exRecords", values);
            }
            return details(s, r);
        });
        b.on("inspection", "delete_inspection_station_record", call -> {
            JsonObject r = recordById(s, call.n("id"));
            if (num(r, "work_order") > 0) {
                // a planned record goes back to not started
                for (String f : new String[]{"start_date", "end_date", "work_content", "photos", "defects", "check_id", "exRecords"}) r.remove(f);
                r.addProperty("status", NOT_STARTED);
            } else {
                s.delete("inspection_records", o -> o == r);
            }
            return true;
        });
        b.on("v2/inspect/order", "", call -> {
            JsonObject req = call.obj();
            long station = StationActs.station(s, num(req, "substationId")).get("id").getAsLong();
            if (!req.has("orders") || !req.get("orders").isJsonArray()) throw new Backend.Fail("没有设备顺序");
            for (JsonElement e : req.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                s.delete("inspection_orders", x -> num(x, "station") == station && num(x, "objType") == num(o, "objType") && num(x, "objId") == num(o, "objId"));
                o.addProperty("station", station);
                s.insert("inspection_orders", o);
            }
            return true;
        });

        // the v2 views: plans by day or month, statistics, results by station, users on the road
        b.on("v2/inspect/plan", "", call -> {
            LocalDate first = Tasks.day(call.n("startDate"));
            boolean day = call.n("queryType") == 1;
            long start = Tasks.startOf(day ? first : first.withDayOfMonth(1));
            long end = Tasks.startOf(day ? first.plusDays(1) : first.withDayOfMonth(1).plusMonths(1)) - 1;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : plansFor(s, call)) {
                JsonArray plans = new JsonArray();
                for (long d : Store.nums(p, "proc_date")) {
                    if (d >= start && d <= end) plans.add(planVo(s, p, d));
                }
                if (plans.size() == 0) continue;
                JsonObject vo = new JsonObject();
                vo.addProperty("planId", num(p, "id"));
                vo.addProperty("createUsername", Tasks.userName(s, num(p, "create_user")));
                vo.addProperty("createUser", num(p, "create_user"));
                vo.addProperty("createDate", num(p, "create_date"));
                vo.addProperty("procUser", str(p, "proc_user"));
                vo.addProperty("procUsername", Tasks.userNames(s, str(p, "proc_user")));
                vo.addProperty("procTeam", num(p, "proc_team"));
                vo.addProperty("procTeamName", str(s.byId("teams", num(p, "proc_team")), "name"));
                vo.addProperty("company", num(p, "company"));
                vo.addProperty("planDate", start);
                vo.add("plans", plans);
                list.add(vo);
            }
            return list;
        });
        b.on("v2/inspect/statistic", "", call -> {
            long start = call.n("startDate"), end = call.n("endDate");
            long today = Tasks.startOf(LocalDate.now(Tasks.ZONE));
            JsonArray total = new JsonArray(), has = new JsonArray(), wait = new JsonArray(), miss = new JsonArray(), detects = new JsonArray();
            Map<Long, List<Long>> totalBy = new LinkedHashMap<>(), missBy = new LinkedHashMap<>();
            Map<Long, Integer> waitBy = new LinkedHashMap<>();
            int planDays = 0, doneDays = 0;
            for (JsonObject p : plansFor(s, call)) {
                for (long d : Store.nums(p, "proc_date")) {
                    if (!Tasks.within(d, start, end)) continue;
                    planDays++;
                    boolean any = false;
                    for (JsonObject r : s.where("inspection_records", r -> num(r, "plan") == num(p, "id") && num(r, "plan_date") == d)) {
                        long id = num(r, "id"), st = num(r, "station");
                        total.add(id);
                        totalBy.computeIfAbsent(st, k -> new ArrayList<>()).add(id);
                        if (num(r, "status") == FINISHED) {
                            any = true;
                            has.add(String.valueOf(id));
                            for (long defect : Store.ids(str(r, "defects"))) detects.add(String.valueOf(defect));
                        } else if (d < today) {
                            miss.add(id);
                            missBy.computeIfAbsent(st, k -> new ArrayList<>()).add(id);
                        } else {
                            wait.add(String.valueOf(id));
                            waitBy.merge(st, 1, Integer::sum);
                        }
                    }
                    if (any) doneDays++;
                }
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("ymd", Tasks.ymd(Tasks.day(start > 0 ? start : Tasks.now())));
            vo.addProperty("planInspectDayCnt", planDays);
            vo.addProperty("inspectDayCnt", doneDays);
            vo.add("totalPlanRecIds", total);
            vo.add("totalInspectInfo", stationInfo(s, totalBy));
            vo.addProperty("checkInCnt", s.where("checkins", c -> num(c, "company") == call.n("company")
                    && Tasks.within(num(c, "time"), start, end)).size());
            vo.add("hasInspectRecIds", has);
            vo.add("waitInspectRecIds", wait);
            vo.add("missInspectRecIds", miss);
            vo.add("missInspectInfo", stationInfo(s, missBy));
            vo.add("detectIds", detects);
            JsonArray stations = new JsonArray();
            List<Long> teams = teams(call.q("teams"));
            for (JsonObject rel : s.all("team_stations")) { // duty 1: the stations a team inspects
                JsonObject team = s.byId("teams", num(rel, "team"));
                JsonObject st = s.byId("stations", num(rel, "station"));
                if (team == null || st == null || num(rel, "duty") != 1 || num(team, "company") != call.n("company") || !teams.isEmpty() && !teams.contains(num(rel, "team"))) continue;
                JsonObject x = new JsonObject();
                x.addProperty("id", num(st, "id"));
                x.addProperty("team", num(rel, "team"));
                x.addProperty("name", str(st, "name"));
                x.addProperty("latitude", st.get("latitude").getAsDouble());
                x.addProperty("logitude", st.get("logitude").getAsDouble());
                x.addProperty("imgurl", str(st, "imgurl") == null ? "" : str(st, "imgurl"));
                x.addProperty("inspect_period", num(st, "inspect_period") > 0 ? num(st, "inspect_period") : 1);
                x.addProperty("inspect_number", waitBy.getOrDefault(num(st, "id"), 0));
                x.addProperty("duty", num(rel, "duty"));
                x.addProperty("workspace", num(st, "workspace"));
                x.addProperty("contract_start_date", num(st, "contract_start_date"));
                x.addProperty("contract_end_date", num(st, "contract_end_date"));
                stations.add(x);
            }
            JsonObject reply = new JsonObject();
            reply.add("stations", stations);
            JsonArray statistics = new JsonArray();
            statistics.add(vo);
            reply.add("statistics", statistics);
            return reply;
        });
        b.on("v2/inspect/statisticlist", "", call -> {
            Map<Long, JsonObject> byStation = new LinkedHashMap<>();
            for (long id : Store.ids(call.q("recordIds"))) {
                JsonObject r = s.byId("inspection_records", id);
                if (r == null) continue;
                JsonObject st = s.byId("stations", num(r, "station"));
                JsonObject vo = byStation.computeIfAbsent(num(r, "station"), k -> {
                    JsonObject x = new JsonObject();
                    x.addProperty("id", k);
                    x.addProperty("name", str(st, "name"));
                    x.addProperty("latitude", st == null ? 0 : st.get("latitude").getAsDouble());
                    x.addProperty("logitude", st == null ? 0 : st.get("logitude").getAsDouble());
                    x.addProperty("inspectNumber", 0);
                    x.add("inspectDate", new JsonArray());
                    x.add("planDate", new JsonArray());
                    return x;
                });
                // the days of the month, as the overview shows them
                vo.getAsJsonArray("planDate").add(Tasks.day(num(r, "plan_date")).getDayOfMonth());
                if (num(r, "status") == FINISHED) {
                    vo.addProperty("inspectNumber", num(vo, "inspectNumber") + 1);
                    vo.getAsJsonArray("inspectDate").add(Tasks.day(num(r, "end_date")).getDayOfMonth());
                }
            }
            return new ArrayList<>(byStation.values());
        });
        // users of the company whose position came in today: their latest point
        b.on("v2/inspect/onlineusers", "", call -> {
            long since = Tasks.startOf(LocalDate.now(Tasks.ZONE));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : s.where("members", m -> num(m, "company") == call.n("company"))) {
                JsonObject last = null;
                for (JsonObject t : s.where("tour_tracks", t -> num(t, "user") == num(m, "user") && num(t, "company") == call.n("company")
                        && Tasks.seconds(num(t, "time")) >= since)) {
                    if (last == null || num(t, "time") >= num(last, "time")) last = t;
                }
                if (last == null) continue;
                JsonObject u = new JsonObject();
                u.addProperty("id", num(m, "user"));
                u.addProperty("name", Tasks.userName(s, num(m, "user")));
                u.addProperty("latitude", last.get("latitude").getAsDouble());
                u.addProperty("logitude", last.get("logitude").getAsDouble());
                u.addProperty("rota", 0f);
                list.add(u);
            }
            return list;
        });
    }

    private static List<JsonObject> routes(Store s, long company) {
        return s.where("inspection_routes", r -> num(r, "company") == company && num(r, "disabled") == 0);
    }

    private static JsonObject routeById(Store s, long id) {
        JsonObject r = s.byId("inspection_routes", id);
        if (r == null || num(r, "disabled") != 0) throw new Backend.Fail("巡检线路不存在");
        return r;
    }

    private static JsonObject planById(Store s, long id) {
        JsonObject p = s.byId("inspection_plans", id);
        if (p == null || num(p, "disabled") != 0) throw new Backend.Fail("巡检计划不存在");
        return p;
    }

    private static JsonObject recordById(Store s, long id) {
        JsonObject r = s.byId("inspection_records", id);
        if (r == null) throw new Backend.Fail("巡检记录不存在");
        return r;
    }

    private static JsonArray records(JsonObject p) {
        if (!p.has("records")) p.add("records", new JsonArray());
        return p.getAsJsonArray("records");
    }

    /** AddRoute/EditRoute: name, area, company, creator and its stations (station, order, document). */
    private static void fillRoute(Store s, JsonObject r, JsonObject req) {
        String name = str(req, "name");
        if (name == null || name.trim().isEmpty()) throw new Backend.Fail("线路名称为空");
        JsonArray in = req.has("stations") && req.get("stations").isJsonArray() ? req.getAsJsonArray("stations") : new JsonArray();
        if (in.size() == 0) throw new Backend.Fail("请选择巡检站点");
        for (String f : new String[]{"name", "area", "company", "create_date", "create_user", "create_username"}) {
            if (req.has(f) && !req.get(f).isJsonNull()) r.add(f, req.get(f));
        }
        if (num(r, "create_date") <= 0) r.addProperty("create_date", Tasks.now());
        JsonArray stations = new JsonArray();
        for (JsonElement e : in) {
            JsonObject x = e.getAsJsonObject();
            StationActs.station(s, num(x, "station"));
            JsonObject st = new JsonObject();
            st.addProperty("station", num(x, "station"));
            st.addProperty("tour_order", num(x, "tour_order"));
            st.addProperty("doc_url", str(x, "document"));
            st.addProperty("doc_name", str(x, "doc_name"));
            stations.add(st);
        }
        r.add("stations", stations);
    }

    /** The route as InspectionRoute: its area's name and its stations with their names and places. */
    private static JsonObject route(Store s, JsonObject r) {
        JsonObject out = Store.copy(r);
        out.remove("disabled");
        out.addProperty("area_name", str(s.byId("obj_area", num(r, "area")), "name"));
        JsonArray stations = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("stations")) {
            JsonObject x = Store.copy(e.getAsJsonObject());
            JsonObject st = s.byId("stations", num(x, "station"));
            x.addProperty("route", num(r, "id"));
            x.addProperty("name", str(st, "name"));
            x.addProperty("latitude", st == null ? 0 : st.get("latitude").getAsDouble());
            x.addProperty("logitude", st == null ? 0 : st.get("logitude").getAsDouble());
            stations.add(x);
        }
        out.add("stations", stations);
        return out;
    }

    private static void fillPlan(Store s, JsonObject p, JsonObject req) {
        for (String f : new String[]{"route", "proc_date", "proc_team", "proc_teamname", "proc_user", "proc_username", "status"}) {
            if (req.has(f) && !req.get(f).isJsonNull()) p.add(f, req.get(f));
        }
        routeById(s, num(p, "route"));
        if (!p.has("proc_date") || p.getAsJsonArray("proc_date").size() == 0) throw new Backend.Fail("请选择巡检日期");
        if (num(p, "proc_team") <= 0 && Store.ids(str(p, "proc_user")).isEmpty()) throw new Backend.Fail("请选择执行班组或执行人");
    }

    /** The plan as InspectionPlanDetails: route, area, people, its work orders and their status. */
    private static JsonObject plan(Store s, JsonObject p) {
        JsonObject out = Store.copy(p);
        out.remove("disabled");
        JsonObject r = s.byId("inspection_routes", num(p, "route"));
        if (r != null) {
            JsonObject route = route(s, r);
            out.add("route_info", route);
            out.addProperty("route_name", str(r, "name"));
            out.addProperty("area", num(r, "area"));
            out.addProperty("area_name", str(route, "area_name"));
            out.add("stations", route.get("stations"));
        }
        out.addProperty("proc_username", Tasks.userNames(s, str(p, "proc_user")));
        out.addProperty("proc_teamname", str(s.byId("teams", num(p, "proc_team")), "name"));
        out.add("pro_user_info", Store.GSON.toJsonTree(Tasks.procUsers(s, str(p, "proc_user"))));
        JsonArray orders = new JsonArray(), statuses = new JsonArray();
        for (JsonObject o : s.where("work_orders", o -> num(o, "plan") == num(p, "id") && num(o, "task_type") == WorkOrderActs.INSPECTION)) {
            orders.add(num(o, "id"));
        }
        for (long d : Store.nums(p, "proc_date")) { // one status for each date of the plan (0: no work order yet)
            JsonObject o = orderOf(s, p, d);
            statuses.add(o == null ? 0 : num(o, "status"));
        }
        out.add("workorder", orders);
        out.add("workorder_status", statuses);
        out.addProperty("hasWorkOrder", orders.size() > 0);
        out.add("records", records(p));
        return out;
    }

    private static JsonObject orderOf(Store s, JsonObject p, long day) {
        return s.first("work_orders", o -> num(o, "plan") == num(p, "id") && num(o, "plan_date") == day);
    }

    /** InspectionPlanDate for each date of the plan within start..end. */
    private static List<JsonObject> planDates(Store s, JsonObject p, long start, long end) {
        List<JsonObject> list = new ArrayList<>();
        for (long d : Store.nums(p, "proc_date")) {
            if (!Tasks.within(d, start, end)) continue;
            JsonObject o = orderOf(s, p, d);
            JsonObject x = new JsonObject();
            x.addProperty("plan", num(p, "id"));
            x.addProperty("proc_date", d);
            x.addProperty("proc_user", o == null ? str(p, "proc_user") : str(o, "proc_user"));
            x.addProperty("proc_username", Tasks.userNames(s, x.get("proc_user").isJsonNull() ? "" : str(x, "proc_user")));
            x.addProperty("status", o == null ? 0 : num(o, "status"));
            x.addProperty("work_order", o == null ? 0 : num(o, "id"));
            list.add(x);
        }
        return list;
    }

    private static List<Long> teams(String csv) {
        List<Long> ids = new ArrayList<>();
        for (long id : Store.ids(csv)) if (id > 0) ids.add(id);
        return ids;
    }

    /** Plans of the company for the asked teams, or (with procUser) the user's own plans and those of the teams. */
    private static List<JsonObject> plansFor(Store s, Backend.Call call) {
        List<Long> teams = teams(call.q("teams"));
        List<Long> users = teams(call.q("procUser"));
        return s.where("inspection_plans", p -> num(p, "company") == call.n("company") && num(p, "disabled") == 0
                && (call.q("planId") == null || call.q("planId").isEmpty() || String.valueOf(num(p, "id")).equals(call.q("planId")))
                && (users.isEmpty() ? teams.isEmpty() || teams.contains(num(p, "proc_team"))
                : users.stream().anyMatch(u -> Store.ids(str(p, "proc_user")).contains(u)) || teams.contains(num(p, "proc_team"))));
    }

    /** PlanVo: one date of a plan with its work orders and its stations' progress. */
    private static JsonObject planVo(Store s, JsonObject p, long day) {
        JsonObject vo = new JsonObject();
        vo.addProperty("procDate", day);
        JsonArray orders = new JsonArray();
        JsonObject order = orderOf(s, p, day);
        if (order != null) {
            JsonObject w = new JsonObject();
            w.addProperty("id", num(order, "id"));
            w.addProperty("code", str(order, "code"));
            w.addProperty("createDate", num(order, "create_date"));
            w.addProperty("createUserName", Tasks.userName(s, num(order, "create_user")));
            w.addProperty("procStartDate", num(order, "proc_start_date"));
            w.addProperty("procEndDate", num(order, "proc_end_date"));
            w.addProperty("status", num(order, "status"));
            w.addProperty("taskContent", str(order, "task_content") == null ? "" : str(order, "task_content"));
            w.addProperty("taskType", num(order, "task_type"));
            orders.add(w);
        }
        vo.add("workOrders", orders);
        JsonArray stations = new JsonArray();
        JsonObject r = s.byId("inspection_routes", num(p, "route"));
        boolean past = day < Tasks.startOf(LocalDate.now(Tasks.ZONE));
        for (JsonElement e : r == null ? new JsonArray() : r.getAsJsonArray("stations")) {
            long station = num(e.getAsJsonObject(), "station");
            JsonObject st = s.byId("stations", station);
            if (st == null) continue;
            JsonObject rec = order == null ? null
                    : s.first("inspection_records", x -> num(x, "work_order") == num(order, "id") && num(x, "station") == station);
            boolean done = rec != null && num(rec, "status") == FINISHED;
            JsonObject x = new JsonObject();
            x.addProperty("id", station);
            x.addProperty("name", str(st, "name"));
            x.addProperty("latitude", st.get("latitude").getAsDouble());
            x.addProperty("logitude", st.get("logitude").getAsDouble());
            x.addProperty("recordId", rec == null ? -1 : num(rec, "id"));
            x.addProperty("inspectStartDate", rec == null || num(rec, "start_date") <= 0 ? -1 : num(rec, "start_date"));
            x.addProperty("inspectEndDate", done ? num(rec, "end_date") : -1);
            x.addProperty("missInspect", past && !done);
            x.addProperty("detects", rec == null || str(rec, "defects") == null ? "" : str(rec, "defects"));
            x.addProperty("procUserName", Tasks.userNames(s, rec != null ? str(rec, "proc_user") : str(p, "proc_user")));
            x.addProperty("rota", 0f);
            stations.add(x);
        }
        vo.add("stations", stations);
        return vo;
    }

    private static JsonArray stationInfo(Store s, Map<Long, List<Long>> byStation) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, List<Long>> e : byStation.entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("station", e.getKey());
            x.addProperty("stationName", str(s.byId("stations", e.getKey()), "name"));
            x.addProperty("inspectCnt", e.getValue().size());
            x.add("recordIds", Store.GSON.toJsonTree(e.getValue()));
            list.add(x);
        }
        return list;
    }

    /** The record as InspectionStationRecordItem. */
    private static JsonObject item(Store s, JsonObject r) {
        JsonObject out = Store.copy(r);
        out.remove("exRecords");
        for (String f : new String[]{"photos", "work_content", "defects"}) {
            if (!out.has(f) || out.get(f).isJsonNull()) out.addProperty(f, ""); // text fields are never null
        }
        out.addProperty("station_name", str(s.byId("stations", num(r, "station")), "name"));
        out.addProperty("proc_username", Tasks.userNames(s, str(r, "proc_user")));
        out.addProperty("proc_teamname", str(s.byId("teams", num(r, "proc_team")), "name"));
        JsonObject o = s.byId("work_orders", num(r, "work_order"));
        out.addProperty("code", o == null ? "" : str(o, "code"));
        return out;
    }

    /** The record as InspectionStationRecordDetails: station, customer, devices with their readings, defects, check-in. */
    static JsonObject details(Store s, JsonObject r) {
        JsonObject out = item(s, r);
        JsonObject st = s.byId("stations", num(r, "station"));
        JsonObject customer = s.byId("customers", num(st, "customer"));
        out.addProperty("company", num(st, "company"));
        out.addProperty("addr", str(st, "addr"));
        out.addProperty("tel", str(st, "tel"));
        out.addProperty("area", num(st, "area"));
        out.addProperty("volt_code", num(st, "volt_code"));
        JsonObject volt = s.first("tb_voltage_level_def", v -> num(v, "voltagelevelcode") == num(st, "volt_code"));
        out.addProperty("volt_name", volt == null ? num(st, "volt_code") + "kV" : str(volt, "voltagelevelname"));
        out.addProperty("imgurl", str(st, "imgurl") == null ? "" : str(st, "imgurl"));
        out.addProperty("customer", num(st, "customer"));
        out.addProperty("customer_name", customer == null ? "" : str(customer, "name"));
        out.addProperty("account", customer == null ? "" : str(customer, "account"));
        out.addProperty("contact", customer == null ? "" : str(customer, "contact"));
        out.addProperty("phone", customer == null ? "" : str(customer, "tel"));
        out.add("pro_user_info", Store.GSON.toJsonTree(Tasks.procUsers(s, str(r, "proc_user"))));
        JsonObject check = s.byId("checkins", num(r, "check_id"));
        if (check != null) out.add("check_info", TourActs.details(s, check));
        JsonArray defects = new JsonArray();
        for (long id : Store.ids(str(r, "defects"))) {
            JsonObject d = s.byId("defects", id);
            if (d == null) continue;
            JsonObject info = DefectActs.out(s, d); // as DefectInfo: with the names of its object type, part and description
            for (String[] f : new String[][]{{"obj_type_name", "obj_types", "obj_type"}, {"part_name", "device_parts", "part"}, {"desc_name", "defect_descs", "info"}}) {
                String name = str(s.byId(f[1], num(d, f[2])), "name");
                info.addProperty(f[0], name == null ? "" : name);
            }
            defects.add(info);
        }
        out.add("defect_info", defects);
        JsonArray values = r.has("exRecords") ? r.getAsJsonArray("exRecords") : new JsonArray();
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject d : s.where("devices", d -> num(d, "station") == num(r, "station"))) {
            JsonObject dev = new JsonObject();
            dev.addProperty("deviceId", num(d, "id"));
            dev.addProperty("deviceType", num(d, "type"));
            dev.addProperty("substationId", num(d, "station"));
            dev.addProperty("deviceName", str(d, "name"));
            JsonObject ord = s.first("inspection_orders", o -> num(o, "station") == num(d, "station") && num(o, "objId") == num(d, "id"));
            dev.addProperty("order", ord == null ? devices.size() + 1 : num(ord, "order"));
            JsonArray meas = new JsonArray();
            for (JsonObject p : s.where("points", p -> num(p, "devid") == num(d, "id") && num(p, "type") != 501)) {
                JsonObject m = new JsonObject();
                m.addProperty("measId", num(p, "id"));
                m.addProperty("measName", str(p, "name"));
                m.addProperty("measType", num(p, "info_category_def_id"));
                m.addProperty("rdpType", num(p, "type"));
                m.addProperty("unitName", str(p, "unit"));
                m.addProperty("fraction", 2);
                for (JsonElement e : values) {
                    JsonObject v = e.getAsJsonObject();
                    if (num(v, "measId") == num(p, "id") && num(v, "rdpType") == num(p, "type")) {
                        m.addProperty("value", v.get("value").getAsDouble());
                        m.addProperty("ymd", num(v, "ymd"));
                        m.addProperty("operHms", num(v, "operHms"));
                        m.addProperty("status", num(v, "status"));
                        m.addProperty("flag", num(v, "flag"));
                    }
                }
                meas.add(m);
            }
            dev.add("measurements", meas);
            devices.add(dev);
        }
        devices.sort(Comparator.comparingLong(d -> num(d, "order")));
        out.add("device_info", Store.array(devices));
        return out;
    }
}
