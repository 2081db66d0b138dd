// Stand-in backend: the acts of duty schedules: a team's schedule by station, member or time, saving it, the
// duty modes (shift types), the duties to check on and off, and the company's schedule over its stations.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class ScheduleActs {

    private ScheduleActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // seeded schedule days are given relative to today ("days_from_today": 0 = today)
        for (JsonObject r : s.all("schedules")) {
            if (r.has("days_from_today")) {
                r.addProperty("ymd", Tasks.ymd(java.time.LocalDate.now(Tasks.ZONE).plusDays(num(r, "days_from_today"))));
                r.remove("days_from_today");
            }
        }

        // a team's schedule between start and end (yyyyMMdd or seconds), optionally of one member or station;
        // the views lay out one cell per day, member and station, so a cell with nothing stored is answered with duty 0
        b.on("scheduling", "query", call -> {
            long from = ymd(call.n("start")), to = ymd(call.n("end"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : s.where("schedules", r -> num(r, "team") == call.n("id")
                    && (from <= 0 || num(r, "ymd") >= from) && (to <= 0 || num(r, "ymd") <= to)
                    && (call.q("member") == null || num(r, "member") == call.n("member"))
                    && (call.q("station") == null || num(r, "station") == call.n("station")))) {
                list.add(item(s, r));
            }
            List<Long> members = new ArrayList<>(), stations = new ArrayList<>();
            for (JsonObject tm : s.where("team_members", o -> num(o, "team") == call.n("id"))) {
                if (call.q("member") == null || num(tm, "user") == call.n("member")) members.add(num(tm, "user"));
            }
            // without a station: the team's stations on scheduling duty (StationDutyType.SCHEDULING = 2), as the views ask
            if (call.q("station") != null) stations.add(call.n("station"));
            else for (JsonObject ts : s.where("team_stations", o -> num(o, "team") == call.n("id") && num(o, "duty") == 2)) stations.add(num(ts, "station"));
            for (java.time.LocalDate d = from > 0 && to > 0 ? Tasks.ymd((int) from) : null; d != null && Tasks.ymd(d) <= to; d = d.plusDays(1)) {
                long ymd = Tasks.ymd(d);
                for (long member : members) {
                    for (long station : stations) {
                        if (s.first("schedules", r -> num(r, "team") == call.n("id") && num(r, "ymd") == ymd
                                && num(r, "member") == member && num(r, "station") == station) != null) continue;
                        JsonObject empty = new JsonObject();
                        empty.addProperty("team", call.n("id"));
                        empty.addProperty("ymd", ymd);
                        empty.addProperty("member", member);
                        empty.addProperty("station", station);
                        empty.addProperty("remark", "");
                        for (String f : new String[]{"check_on", "check_off", "duty", "start_hms", "end_hms"}) empty.addProperty(f, 0);
                        list.add(item(s, empty));
                    }
                }
            }
            list.sort(Comparator.comparingLong(r -> num(r, "ymd")));
            return list;
        });
        b.on("scheduling", "scheduling_exist_by_ymd", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : s.where("schedules", r -> num(r, "team") == call.n("team")
                    && (call.n("station") <= 0 || num(r, "station") == call.n("station"))
                    && (call.n("member") <= 0 || num(r, "member") == call.n("member"))
                    && num(r, "ymd") >= call.n("start_ymd") && (call.n("end_ymd") <= 0 || num(r, "ymd") <= call.n("end_ymd")))) {
                list.add(item(s, r));
            }
            return list;
        });
        // each cell (day, member, station) replaces the stored one; a cell without duty or remark clears it
        b.on("scheduling", "save", call -> {
            JsonObject req = call.obj();
            long team = SysmanActs.team(s, num(req, "team")).get("id").getAsLong();
            JsonArray data = req.has("data") && req.get("data").isJsonArray() ? req.getAsJsonArray("data") : new JsonArray();
            if (data.size() == 0) throw new Backend.Fail("没有排班内容");
            for (JsonElement e : data) {
                JsonObject c = e.getAsJsonObject();
                long ymd = num(c, "ymd"), member = num(c, "member"), station = num(c, "station");
                if (ymd <= 0 || member <= 0) throw new Backend.Fail("排班日期或人员为空");
                JsonObject old = s.first("schedules", r -> num(r, "team") == team && num(r, "ymd") == ymd
                        && num(r, "member") == member && num(r, "station") == station);
                s.delete("schedules", r -> r == old);
                String remark = str(c, "remark");
                if (num(c, "duty") == 0 && (remark == null || remark.isEmpty())) continue;
                JsonObject row = new JsonObject();
                for (String f : new String[]{"ymd", "member", "station", "remark", "duty", "start_hms", "end_hms"}) {
                    if (c.has(f) && !c.get(f).isJsonNull()) row.add(f, c.get(f));
                }
                row.addProperty("team", team);
                row.addProperty("check_on", old == null ? 0 : num(old, "check_on"));
                row.addProperty("check_off", old == null ? 0 : num(old, "check_off"));
                s.insert("schedules", row);
            }
            // the answer is the saved body (SaveScheduleContent: team and its cells)
            JsonObject out = new JsonObject();
            out.addProperty("team", team);
            out.add("data", data);
            return out;
        });

        // duty modes: a team's own shift types
        b.on("scheduling", "duty_list", call -> {
            List<JsonObject> list = s.where("duty_modes", d -> num(d, "team") == call.n("team"));
            list.sort(Comparator.comparingLong(d -> num(d, "duty")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : list) out.add(Store.project(d, "team,name,duty,start_hms,end_hms"));
            return out;
        });
        b.on("scheduling", "add_duty", call -> {
            List<JsonObject> added = new ArrayList<>();
            for (JsonElement e : modes(call.obj())) {
                JsonObject d = e.getAsJsonObject();
                long team = SysmanActs.team(s, num(d, "team")).get("id").getAsLong();
                String name = str(d, "name");
                if (name == null || name.trim().isEmpty()) throw new Backend.Fail("班次名称为空");
                if (s.first("duty_modes", o -> num(o, "team") == team && name.equals(str(o, "name"))) != null) throw new Backend.Fail("班次名称已存在");
                long duty = 0;
                for (JsonObject o : s.where("duty_modes", o -> num(o, "team") == team)) duty = Math.max(duty, num(o, "duty"));
                JsonObject row = new JsonObject();
                row.addProperty("team", team);
                row.addProperty("name", name);
                row.addProperty("duty", duty + 1);
                row.addProperty("start_hms", num(d, "start_hms"));
                row.addProperty("end_hms", num(d, "end_hms"));
                added.add(Store.project(s.insert("duty_modes", row), "team,name,duty,start_hms,end_hms"));
            }
            return added;
        });
        b.on("scheduling", "update_duty", call -> {
            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement e : modes(call.obj())) {
                JsonObject d = e.getAsJsonObject();
                JsonObject row = mode(s, num(d, "team"), num(d, "duty"));
                if (str(d, "name") != null && !str(d, "name").trim().isEmpty()) row.addProperty("name", str(d, "name"));
                row.addProperty("start_hms", num(d, "start_hms"));
                row.addProperty("end_hms", num(d, "end_hms"));
                changed.add(Store.project(row, "team,name,duty,start_hms,end_hms"));
            }
            return changed;
        });
        b.on("scheduling", "delete_duty", call -> {
            JsonObject req = call.obj();
            JsonObject d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : req;
            JsonObject row = mode(s, num(d, "team"), num(d, "duty"));
            long today = Tasks.ymd(java.time.LocalDate.now(Tasks.ZONE));
            if (s.first("schedules", r -> num(r, "team") == num(row, "team") && num(r, "duty") == num(row, "duty") && num(r, "ymd") >= today) != null) {
                throw new Backend.Fail("该班次已用于排班，不能删除");
            }
            s.delete("duty_modes", o -> o == row);
            return Store.project(row, "team,name,duty,start_hms,end_hms");
        });

        // the user's duties of the day (ymd) with their stations' places
        b.on("scheduling", "scheduling_of_checkin", call -> checks(s, call.n("user"), (int) call.n("ymd"), 0));
        // on duty (ischeck_on 1) or off duty (2) at a scheduled duty: the time is stored on the duty and a check-in made
        b.on("scheduling/update", "update_check_scheduling", call -> {
            JsonObject req = call.obj();
            JsonObject r = s.first("schedules", o -> num(o, "team") == num(req, "team") && num(o, "ymd") == num(req, "ymd")
                    && num(o, "member") == num(req, "member") && num(o, "station") == num(req, "station"));
            if (r == null) throw new Backend.Fail("没有该排班");
            long on = num(req, "ischeck_on");
            if (on != 1 && on != 2) throw new Backend.Fail("签到类型错误");
            if (on == 2 && num(r, "check_on") <= 0) throw new Backend.Fail("尚未签到");
            long time = Tasks.now();
            if (req.has("check_in") && req.get("check_in").isJsonObject()) {
                JsonObject c = TourActs.addCheckIn(s, req.getAsJsonObject("check_in"), call.session);
                time = num(c, "time");
            }
            r.addProperty(on == 1 ? "check_on" : "check_off", time);
            return time;
        });
        // the stations of the company and the companies below it, and their teams' schedule in the range
        b.on("scheduling/query", "query_station_include_sub", call -> {
            Set<Long> companies = StationActs.companies(s, call.n("company"), true);
            List<JsonObject> stations = StationActs.stations(s, companies, null);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.where("schedules", r -> num(r, "ymd") >= call.n("start_ymd")
                    && (call.n("end_ymd") <= 0 || num(r, "ymd") <= call.n("end_ymd"))
                    && (call.n("user") <= 0 || num(r, "member") == call.n("user")))) {
                JsonObject team = s.byId("teams", num(r, "team"));
                if (team != null && companies.contains(num(team, "company"))) rows.add(item(s, r));
            }
            rows.sort(Comparator.comparingLong(r -> num(r, "ymd")));
            JsonObject out = new JsonObject();
            out.add("scheduling", Store.array(rows));
            out.add("stations", Store.array(stations));
            return out;
        });
    }

    /** The user's duties on the day as ScheduleCheck (with team, station, duty names and the station's place). */
    static List<JsonObject> checks(Store s, long user, int ymd, long company) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : s.where("schedules", r -> num(r, "member") == user && num(r, "ymd") == ymd && num(r, "duty") != 0)) {
            JsonObject team = s.byId("teams", num(r, "team"));
            if (company > 0 && num(team, "company") != company) continue;
            JsonObject out = item(s, r);
            JsonObject st = s.byId("stations", num(r, "station"));
            out.addProperty("team_name", str(team, "name"));
            out.addProperty("duty_name", str(out, "team_duty_name"));
            out.addProperty("latitude", st == null ? 0 : st.get("latitude").getAsDouble());
            out.addProperty("logitude", st == null ? 0 : st.get("logitude").getAsDouble());
            list.add(out);
        }
        return list;
    }

    /** A schedule row as ScheduleIteam: with the names of its station, member and duty mode. */
    private static JsonObject item(Store s, JsonObject r) {
        JsonObject out = Store.copy(r);
        out.remove("id");
        out.addProperty("station_name", str(s.byId("stations", num(r, "station")), "name"));
        JsonObject u = s.byId("users", num(r, "member"));
        out.addProperty("user_name", str(u, "name"));
        out.addProperty("phone", str(u, "phone"));
        JsonObject mode = s.first("duty_modes", d -> num(d, "team") == num(r, "team") && num(d, "duty") == num(r, "duty"));
        out.addProperty("team_duty_name", mode == null ? "" : str(mode, "name"));
        return out;
    }

    private static JsonObject mode(Store s, long team, long duty) {
        JsonObject d = s.first("duty_modes", o -> num(o, "team") == team && num(o, "duty") == duty);
        if (d == null) throw new Backend.Fail("班次不存在");
        return d;
    }

    /** The modes in a CommonResponse-shaped body ({"data": [...]}). */
    private static JsonArray modes(JsonObject req) {
        if (!req.has("data") || !req.get("data").isJsonArray() || req.getAsJsonArray("data").size() == 0) throw new Backend.Fail("没有班次");
        return req.getAsJsonArray("data");
    }

    private static long ymd(long v) {
        if (v <= 0) return v;
        if (v >= 19000101 && v <= 29991231) return v;
        return Tasks.ymd(Tasks.day(v));
    }
}
