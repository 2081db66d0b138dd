// Stand-in backend: the acts of tour check-ins (check in and out, lists by user, team, station and company,
// statistics) and of the GPS track points the app posts.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class TourActs {
    /** TourTrack.TYPEVALUE: 0 inspection, 1 on duty, 2 off duty. */
    static final int WORK_ON = 1, WORK_OFF = 2;

    private TourActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        Tasks.resolveDays(s.all("checkins"));
        Tasks.resolveDays(s.all("tour_tracks"));
        for (JsonObject t : s.all("tour_tracks")) {
            if (num(t, "ymd") == 0) t.addProperty("ymd", Tasks.ymd(Tasks.day(num(t, "time"))));
        }

        b.on("tour", "checkin", call -> {
            JsonObject req = call.obj();
            JsonObject c = Store.copy(req);
            c.addProperty("latitude", req.has("lat") ? req.get("lat").getAsDouble() : 0);
            c.addProperty("logitude", req.has("lon") ? req.get("lon").getAsDouble() : 0);
            c.addProperty("address", str(req, "location_name"));
            c.addProperty("create_date", num(req, "time"));
            return plain(s, addCheckIn(s, c, call.session));
        });
        b.on("tour", "add_check_in", call -> num(addCheckIn(s, call.obj(), call.session), "id"));
        b.on("tour", "checkin_details", call -> {
            JsonObject c = s.byId("checkins", call.n("id"));
            if (c == null) throw new Backend.Fail("签到记录不存在");
            return details(s, c);
        });
        b.on("tour", "check_list_by_ids", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : Store.ids(call.q("ids"))) {
                JsonObject c = s.byId("checkins", id);
                if (c != null) list.add(details(s, c));
            }
            return list;
        });
        // the type (on or off duty) of the user's last duty check-in, 0 when there is none
        b.on("tour", "checkin_last_type", call -> {
            JsonObject last = null;
            for (JsonObject c : s.where("checkins", c -> num(c, "user") == call.n("user") && num(c, "company") == call.n("company")
                    && (num(c, "type") == WORK_ON || num(c, "type") == WORK_OFF))) {
                if (last == null || num(c, "time") >= num(last, "time")) last = c;
            }
            return last == null ? 0 : num(last, "type");
        });
        b.on("tour", "checkin_count_by_user", call -> list(s, c -> num(c, "company") == call.n("company") && num(c, "user") == call.n("user"), call).size());
        b.on("tour", "checkin_list_by_company", call -> plain(s, list(s, c -> num(c, "company") == call.n("company"), call)));
        b.on("tour", "checkin_list_by_station", call -> plain(s, list(s, c -> num(c, "station") == call.n("station"), call)));
        b.on("tour", "checkin_list_by_user", call -> plain(s, list(s, c -> num(c, "company") == call.n("company") && num(c, "user") == call.n("user"), call)));
        b.on("tour", "checkin_list_by_team", call -> {
            JsonObject team = SysmanActs.team(s, call.n("team"));
            List<Long> users = members(s, num(team, "id"));
            return plain(s, list(s, c -> num(c, "company") == num(team, "company") && users.contains(num(c, "user")), call));
        });
        b.on("tour", "checkin_list_by_team_company_user", call -> {
            List<Long> users = Store.ids(call.q("user"));
            List<Long> team = call.n("team") > 0 ? members(s, call.n("team")) : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list(s, c -> num(c, "company") == call.n("company")
                    && (call.n("station") <= 0 || num(c, "station") == call.n("station"))
                    && (team == null || team.contains(num(c, "user")))
                    && (users.isEmpty() || users.contains(-1L) || users.contains(num(c, "user"))), call)) {
                out.add(details(s, c));
            }
            return out;
        });
        // a station's check-ins, one row per day and user
        b.on("tour", "checkin_list_of_station", call -> {
            JsonObject st = StationActs.station(s, call.n("station"));
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject c : list(s, c -> num(c, "company") == call.n("company") && num(c, "station") == num(st, "id"), call)) {
                int ymd = Tasks.ymd(Tasks.day(num(c, "time")));
                JsonObject d = days.computeIfAbsent(ymd + "/" + num(c, "user"), k -> {
                    JsonObject x = new JsonObject();
                    x.addProperty("ymd", ymd);
                    x.addProperty("user", String.valueOf(num(c, "user")));
                    x.addProperty("user_name", Tasks.userName(s, num(c, "user")));
                    x.addProperty("station", num(st, "id"));
                    x.addProperty("station_name", str(st, "name"));
                    x.addProperty("address", str(c, "address"));
                    x.addProperty("count", 0);
                    return x;
                });
                d.addProperty("count", num(d, "count") + 1);
            }
            JsonObject out = new JsonObject();
            out.addProperty("station_id", num(st, "id"));
            out.addProperty("station_name", str(st, "name"));
            out.addProperty("station_addr", str(st, "addr"));
            out.addProperty("station_latitude", st.get("latitude").getAsDouble());
            out.addProperty("station_logitude", st.get("logitude").getAsDouble());
            out.add("checkin", Store.array(new ArrayList<>(days.values())));
            return out;
        });
        // per member of the team: count, and where and when the last check-in was
        b.on("tour", "check_in_statistics_list_by_team", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (long user : members(s, call.n("team"))) {
                List<JsonObject> mine = list(s, c -> num(c, "company") == call.n("company") && num(c, "user") == user, call);
                JsonObject u = s.byId("users", user);
                JsonObject x = new JsonObject();
                x.addProperty("userid", user);
                x.addProperty("name", str(u, "name"));
                x.addProperty("imgurl", str(u, "imgurl"));
                x.addProperty("count", mine.size());
                if (!mine.isEmpty()) {
                    JsonObject last = mine.get(0);
                    x.addProperty("lasttime", num(last, "time"));
                    x.addProperty("laststation", str(last, "station_name"));
                    x.addProperty("lastlocation", str(last, "address"));
                }
                out.add(x);
            }
            return out;
        });
        b.on("tour", "checkin_user_info_by_team_company", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.where("members", m -> num(m, "company") == call.n("company"))) {
                long user = num(m, "user");
                JsonObject u = s.byId("users", user);
                JsonObject x = new JsonObject();
                x.addProperty("id", user);
                x.addProperty("name", str(u, "name"));
                x.addProperty("imgurl", str(u, "imgurl"));
                x.addProperty("phone", str(u, "phone"));
                x.addProperty("count", list(s, c -> num(c, "company") == call.n("company") && num(c, "user") == user, call).size());
                out.add(x);
            }
            return out;
        });
        // a user's check-ins of the day (ymd) and, with pattern 1, the track points too
        b.on("tour", "checkin_track_list", call -> {
            int ymd = (int) call.n("ymd");
            JsonObject out = new JsonObject();
            List<JsonObject> checks = new ArrayList<>();
            for (JsonObject c : s.where("checkins", c -> num(c, "company") == call.n("company") && num(c, "user") == call.n("user")
                    && Tasks.ymd(Tasks.day(num(c, "time"))) == ymd)) {
                checks.add(details(s, c));
            }
            checks.sort(Comparator.comparingLong(c -> num(c, "create_date")));
            out.add("checkin", Store.array(checks));
            List<JsonObject> tracks = call.n("pattern") == 1 ? tracks(s, call.n("company"), call.n("user"), ymd) : new ArrayList<>();
            out.add("tracks", Store.array(tracks));
            return out;
        });
        b.on("tour", "add_tour_track", call -> {
            if (call.body == null || !call.body.isJsonArray()) throw new Backend.Fail("没有轨迹点");
            for (JsonElement e : call.body.getAsJsonArray()) addTrack(s, e.getAsJsonObject(), call.session);
            return true;
        });
        b.on("tour", "track_last_record", call -> {
            JsonObject last = null;
            for (JsonObject t : s.where("tour_tracks", t -> num(t, "company") == call.n("company") && num(t, "user") == call.n("user"))) {
                if (last == null || num(t, "time") >= num(last, "time")) last = t;
            }
            return last;
        });
        // what the user is to check in to now: today's duties not yet checked off, and the duty check-in due next
        // (off duty after an on-duty check-in, else on duty; 0 when the user has made none)
        b.on("tour", "will_checkin_list", call -> {
            JsonObject out = new JsonObject();
            List<JsonObject> duties = ScheduleActs.checks(s, call.n("user"), Tasks.ymd(LocalDate.now(Tasks.ZONE)), call.n("company"));
            duties.removeIf(d -> num(d, "check_off") > 0);
            if (!duties.isEmpty()) out.add("scheduleChecks", Store.array(duties));
            JsonObject last = null;
            for (JsonObject c : s.where("checkins", c -> num(c, "user") == call.n("user") && num(c, "company") == call.n("company")
                    && (num(c, "type") == WORK_ON || num(c, "type") == WORK_OFF))) {
                if (last == null || num(c, "time") >= num(last, "time")) last = c;
            }
            out.addProperty("type", last == null ? 0 : num(last, "type") == WORK_ON ? WORK_OFF : WORK_ON);
            return out;
        });
    }

    /** Stores a check-in (TourChecKInAdd / TourCheckInNew) for the asking user; a track point with it is stored too. */
    static JsonObject addCheckIn(Store s, JsonObject req, JsonObject session) {
        long user = num(req, "user") > 0 ? num(req, "user") : num(session, "id");
        if (s.byId("users", user) == null) throw new Backend.Fail("用户不存在");
        long company = num(req, "company") > 0 ? num(req, "company") : num(s.byId("stations", num(req, "station")), "company");
        JsonObject c = new JsonObject();
        c.addProperty("user", user);
        c.addProperty("user_name", Tasks.userName(s, user));
        c.addProperty("company", company);
        c.addProperty("time", num(req, "create_date") > 0 ? Tasks.seconds(num(req, "create_date")) : Tasks.now());
        c.addProperty("station", num(req, "station"));
        JsonObject st = s.byId("stations", num(req, "station"));
        c.addProperty("station_name", st == null ? str(req, "station_name") : str(st, "name"));
        c.addProperty("latitude", req.has("latitude") ? req.get("latitude").getAsDouble() : 0);
        c.addProperty("logitude", req.has("logitude") ? req.get("logitude").getAsDouble() : 0);
        c.addProperty("address", str(req, "address") == null ? "" : str(req, "address"));
        c.addProperty("remark", str(req, "remark") == null ? "" : str(req, "remark"));
        c.addProperty("imgurl", str(req, "imgurl") == null ? "" : str(req, "imgurl"));
        c.addProperty("type", num(req, "type"));
        s.insert("checkins", c);
        if (req.has("track") && req.get("track").isJsonObject()) addTrack(s, req.getAsJsonObject("track"), session);
        return c;
    }

    private static void addTrack(Store s, JsonObject t, JsonObject session) {
        JsonObject row = Store.copy(t);
        row.remove("id");
        if (num(row, "user") <= 0) row.addProperty("user", num(session, "id"));
        long time = num(row, "time") > 0 ? Tasks.seconds(num(row, "time")) : Tasks.now();
        row.addProperty("time", time);
        if (num(row, "ymd") <= 0) row.addProperty("ymd", Tasks.ymd(Tasks.day(time)));
        s.insert("tour_tracks", row);
    }

    private static List<JsonObject> tracks(Store s, long company, long user, int ymd) {
        List<JsonObject> list = s.where("tour_tracks", t -> num(t, "company") == company && num(t, "user") == user && num(t, "ymd") == ymd);
        list.sort(Comparator.comparingLong(t -> num(t, "time")));
        return list;
    }

    private static List<Long> members(Store s, long team) {
        List<Long> users = new ArrayList<>();
        for (JsonObject m : s.where("team_members", m -> num(m, "team") == team)) users.add(num(m, "user"));
        return users;
    }

    /** The matching check-ins within start..end (seconds), newest first. */
    private static List<JsonObject> list(Store s, Predicate<JsonObject> test, Backend.Call call) {
        List<JsonObject> list = s.where("checkins", c -> test.test(c) && Tasks.within(num(c, "time"), call.n("start"), call.n("end")));
        list.sort(Comparator.comparingLong((JsonObject c) -> num(c, "time")).reversed());
        return list;
    }

    /** A check-in as TourCheckIn (time, lat, lon, location_name). */
    private static JsonObject plain(Store s, JsonObject c) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"id", "user", "user_name", "time", "station", "station_name", "company", "remark", "imgurl"}) {
            if (c.has(f)) out.add(f, c.get(f));
        }
        out.addProperty("lat", c.get("latitude").getAsDouble());
        out.addProperty("lon", c.get("logitude").getAsDouble());
        out.addProperty("location_name", str(c, "address"));
        out.addProperty("user_avatar", str(s.byId("users", num(c, "user")), "imgurl"));
        out.addProperty("user_name", Tasks.userName(s, num(c, "user")));
        return out;
    }

    private static List<JsonObject> plain(Store s, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) out.add(plain(s, c));
        return out;
    }

    /** A check-in as TourCheckInDetails (create_date, latitude, logitude, address, type, the user's avatar and phone). */
    static JsonObject details(Store s, JsonObject c) {
        JsonObject out = Store.copy(c);
        out.remove("time");
        out.addProperty("create_date", num(c, "time"));
        out.addProperty("user_name", Tasks.userName(s, num(c, "user")));
        JsonObject u = s.byId("users", num(c, "user"));
        out.addProperty("user_avatar", str(u, "imgurl"));
        out.addProperty("phone", str(u, "phone"));
        out.addProperty("count", s.where("checkins", o -> num(o, "user") == num(c, "user") && num(o, "company") == num(c, "company")).size());
        return out;
    }
}
