// Stand-in backend: the acts of events (groups, status, records, lists, history and its statistics) and pushed notices.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

public final class EventActs {
    static final int NEED_CONFIRM = 0x01;
    static final int NEED_FREE = 0x02;
    static final int PROC_CONFIRM = 0x100;
    static final int PROC_FREE = 0x200;
    private static final String[] KEY = {"ymd", "hms", "ms", "objtype", "objid", "workspace", "event_type"};

    private EventActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        for (JsonObject e : s.all("events")) dated(e);
        for (JsonObject e : s.all("events")) {
            if (needsAction(e)) pushEvent(b, e);
        }
        for (JsonObject n : s.all("notices")) pushNotice(b, n);

        b.on("realdata", "event_group", call -> s.where("event_groups", g -> num(g, "scheme") == call.n("scheme")));
        b.on("realdata", "updateEventStatus", call -> updateStatus(b, call.obj()));
        b.on("realdata", "eventRecord", call -> record(s, find(s, call.obj())));
        b.on("realdata", "eventList", call -> page(filter(s, call.obj()), call.obj()));
        b.on("realdata", "eventCount", call -> {
            JsonObject q = call.obj();
            JsonArray station = new JsonArray();
            station.add(num(q, "station"));
            q.add("station", station);
            return filter(s, q).size();
        });
        b.on("hisdata", "hisevt", call -> call.body != null ? page(filter(s, call.obj()), call.obj()) : stationHistory(s, call));
        b.on("hisdata", "hisevt_stat", call -> stat(s, call.obj()));
        b.on("hisdata", "hisevt_stat_by_month", call -> {
            JsonObject q = call.obj();
            List<JsonObject> result = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                int month = (int) num(q, "year") * 100 + m;
                JsonObject item = new JsonObject();
                item.addProperty("name", String.valueOf(month));
                item.add("value", counts(inMonth(filter(s, q), month)));
                result.add(item);
            }
            return result;
        });
        b.on("hisdata", "hisevt_stat_of_month", call -> {
            JsonObject q = call.obj();
            List<JsonObject> events = inMonth(filter(s, q), (int) num(q, "month"));
            JsonObject reply = counts(events);
            Map<Long, Integer> byType = new LinkedHashMap<>();
            for (JsonObject e : events) byType.merge(num(e, "event_type"), 1, Integer::sum);
            JsonArray types = new JsonArray();
            for (Map.Entry<Long, Integer> t : byType.entrySet()) {
                JsonObject g = s.first("event_groups", o -> num(o, "scheme") == 1 && num(o, "event_type") == t.getKey());
                JsonObject item = new JsonObject();
                item.addProperty("name", g == null ? String.valueOf(t.getKey()) : str(g, "event_type_hidden"));
                item.addProperty("value", t.getValue());
                types.add(item);
            }
            reply.add("evttype", types);
            return reply;
        });
    }

    /** An event seeded with days_ago gets the date that many days before today. */
    private static void dated(JsonObject e) {
        if (e.has("days_ago")) {
            e.addProperty("ymd", ymd(LocalDate.now().minusDays(num(e, "days_ago"))));
            e.remove("days_ago");
        }
    }

    static int ymd(LocalDate d) {
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    static boolean needsAction(JsonObject e) {
        long p = num(e, "procstatus");
        return (p & NEED_CONFIRM) != 0 && (p & PROC_CONFIRM) == 0 || (p & NEED_FREE) != 0 && (p & PROC_FREE) == 0;
    }

    /** Stores a new event (its date from days_ago when given) and pushes it to the users of its station's company. */
    public static JsonObject raise(Backend b, JsonObject event) {
        dated(event);
        b.store.insert("events", event);
        pushEvent(b, event);
        return event;
    }

    /** Stores a new notice for the user (new_wo, new_defect, ...) and pushes it as the seeded ones are. */
    static void notice(Backend b, long user, String type, String info) {
        JsonObject n = new JsonObject();
        n.addProperty("user", user);
        n.addProperty("type", type);
        n.addProperty("info", info);
        pushNotice(b, b.store.insert("notices", n));
    }

    /** The notice to each member of the company but the user who acted. */
    static void noticeCompany(Backend b, long company, long actor, String type, String info) {
        for (JsonObject m : b.store.where("members", o -> num(o, "company") == company)) {
            if (num(m, "user") != actor) notice(b, num(m, "user"), type, info);
        }
    }

    /** Sends the notice as a "notify" message (its time minutes_ago before now) to its user. */
    private static void pushNotice(Backend b, JsonObject n) {
        JsonObject data = new JsonObject();
        data.addProperty("type", str(n, "type"));
        data.addProperty("info", str(n, "info"));
        data.addProperty("time", System.currentTimeMillis() - num(n, "minutes_ago") * 60000L);
        JsonObject msg = new JsonObject();
        msg.addProperty("id", num(n, "id"));
        msg.addProperty("type", "notify");
        msg.add("data", data);
        b.push(num(n, "user"), msg);
    }

    /** Sends the event as an "evt" message to each member of its station's company whose roles take its type. */
    static void pushEvent(Backend b, JsonObject e) {
        Store s = b.store;
        JsonObject station = s.byId("stations", num(e, "substation"));
        if (station == null) return;
        for (JsonObject m : s.where("members", o -> num(o, "company") == num(station, "company"))) {
            if (!takesType(s, m, num(e, "event_type"))) continue;
            JsonObject msg = new JsonObject();
            msg.addProperty("id", num(e, "id"));
            msg.addProperty("type", "evt");
            msg.add("data", wire(e));
            b.push(num(m, "user"), msg);
        }
    }

    /** The event as a pushed message carries it: every key present (obj1..obj5 0 when unset), its level in procstatus' high byte. */
    private static JsonObject wire(JsonObject e) {
        JsonObject data = Store.copy(e);
        for (int i = 1; i <= 5; i++) {
            if (!data.has("obj" + i)) data.addProperty("obj" + i, 0);
        }
        data.addProperty("procstatus", (num(e, "event_level") << 24) | (num(e, "procstatus") & 0xFFFFFF));
        return data;
    }

    /** A member takes every type unless one of its roles names pushed types ("pushevt", comma-separated). */
    private static boolean takesType(Store s, JsonObject member, long type) {
        boolean limited = false;
        for (long r : Store.nums(member, "roles")) {
            String pushevt = str(s.byId("roles", r), "pushevt");
            if (pushevt == null || pushevt.trim().isEmpty()) return true;
            limited = true;
            if (Store.ids(pushevt).contains(type)) return true;
        }
        return !limited;
    }

    private static JsonObject find(Store s, JsonObject key) {
        JsonObject e = s.first("events", o -> {
            for (String k : KEY) {
                if (key.has(k) && !key.get(k).isJsonNull() && num(o, k) != num(key, k)) return false;
            }
            return true;
        });
        if (e == null) throw new Backend.Fail("事件不存在");
        return e;
    }

    /** updateEventStatus: each event's processing bits are added, recorded with the user, and pushed. */
    private static boolean updateStatus(Backend b, JsonObject req) {
        Store s = b.store;
        JsonObject user = s.byId("users", num(req, "user"));
        if (user == null) throw new Backend.Fail("用户不存在");
        JsonElement list = req.get("events");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new Backend.Fail("没有事件");
        for (JsonElement x : list.getAsJsonArray()) {
            JsonObject u = x.getAsJsonObject();
            JsonObject e = find(s, u);
            long bits = num(u, "procstatus") & (PROC_CONFIRM | PROC_FREE);
            e.addProperty("procstatus", num(e, "procstatus") | bits);
            for (long bit : new long[]{PROC_CONFIRM, PROC_FREE}) {
                if ((bits & bit) == 0) continue;
                JsonObject r = new JsonObject();
                r.addProperty("event", num(e, "id"));
                r.addProperty("task_id", String.valueOf(num(e, "id")));
                r.addProperty("update_user", num(user, "id"));
                r.addProperty("update_username", str(user, "name"));
                r.addProperty("phone", str(user, "phone"));
                r.addProperty("update_code", bit == PROC_CONFIRM ? 1 : 2);
                r.addProperty("update_code_hidden", bit == PROC_CONFIRM ? "确认" : "解除");
                r.addProperty("update_date", String.valueOf(Tasks.now()));
                r.addProperty("update_time", System.currentTimeMillis() / 1000);
                r.addProperty("remark", str(req, "remark"));
                s.insert("event_records", r);
            }
            pushEvent(b, e);
        }
        return true;
    }

    /** eventRecord: the event's state, the companies and contacts of its station, and its disposal records. */
    private static JsonObject record(Store s, JsonObject e) {
        JsonObject station = s.byId("stations", num(e, "substation"));
        JsonObject company = s.byId("companies", num(station, "company"));
        JsonObject r = new JsonObject();
        r.addProperty("procstatus", num(e, "procstatus"));
        r.addProperty("company", str(company, "name"));
        r.addProperty("contact", str(company, "contact"));
        r.addProperty("tel", str(company, "tel"));
        r.addProperty("op_company", str(company, "name"));
        r.addProperty("op_contact", str(station, "op_contact") != null ? str(station, "op_contact") : str(company, "contact"));
        r.addProperty("op_tel", str(station, "op_tel") != null ? str(station, "op_tel") : str(company, "tel"));
        r.addProperty("run_contact", str(station, "run_contact"));
        r.addProperty("run_tel", str(station, "run_tel"));
        r.add("records", Store.array(s.where("event_records", o -> num(o, "event") == num(e, "id"))));
        return r;
    }

    /** The positive numbers of a list field (0 or -1 stand for "any"). */
    private static Set<Long> longs(JsonObject q, String field) {
        Set<Long> set = new HashSet<>();
        for (long v : Store.nums(q, field)) if (v > 0) set.add(v);
        return set;
    }

    /** The events the query asks for: company, stations, workspaces, types, levels, states and ymd range, newest first. */
    static List<JsonObject> filter(Store s, JsonObject q) {
        Set<Long> stations = longs(q, "station");
        Set<Long> workspaces = longs(q, "workspace");
        Set<Long> types = longs(q, "evttype");
        Set<Long> levels = longs(q, "evtlevel");
        Set<Long> states = longs(q, "evtstatus");
        long company = num(q, "company");
        long start = num(q, "start");
        long end = num(q, "end");
        Set<Long> companyStations = new HashSet<>();
        if (company > 0) {
            for (JsonObject st : s.where("stations", o -> num(o, "company") == company)) companyStations.add(num(st, "id"));
        }
        List<JsonObject> list = s.where("events", e -> {
            long st = num(e, "substation");
            if (company > 0 && !companyStations.contains(st)) return false;
            if (!stations.isEmpty() && !stations.contains(st)) return false;
            if (!workspaces.isEmpty() && !workspaces.contains(num(e, "workspace"))) return false;
            if (!types.isEmpty() && !types.contains(num(e, "event_type"))) return false;
            if (!levels.isEmpty() && !levels.contains(num(e, "event_level"))) return false;
            if (start > 0 && num(e, "ymd") < start || end > 0 && num(e, "ymd") > end) return false;
            return states.isEmpty() || states.stream().anyMatch(state -> inState(num(e, "procstatus"), state));
        });
        list.sort(Comparator.comparingLong((JsonObject e) -> num(e, "ymd") * 1000000000L + num(e, "hms") * 1000 + num(e, "ms")).reversed());
        return list;
    }

    /** The states of EventState: 1 freed, 2 not freed, 3 confirmed, 4 not confirmed (each only where needed). */
    private static boolean inState(long p, long state) {
        if (state == 1) return (p & NEED_FREE) != 0 && (p & PROC_FREE) != 0;
        if (state == 2) return (p & NEED_FREE) != 0 && (p & PROC_FREE) == 0;
        if (state == 3) return (p & NEED_CONFIRM) != 0 && (p & PROC_CONFIRM) != 0;
        if (state == 4) return (p & NEED_CONFIRM) != 0 && (p & PROC_CONFIRM) == 0;
        return true;
    }

    /** The page idx..idx+retsize of the list, oldest first when sort is 1. */
    private static List<JsonObject> page(List<JsonObject> list, JsonObject q) {
        if (num(q, "sort") == 1) java.util.Collections.reverse(list);
        int from = (int) Math.min(Math.max(0, num(q, "idx")), list.size());
        int size = num(q, "retsize") > 0 ? (int) num(q, "retsize") : list.size();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** hisevt asked by query values: one station's events between two dates ("yyyyMMdd" or "yyyy-MM-dd"). */
    private static List<JsonObject> stationHistory(Store s, Backend.Call call) {
        JsonObject q = new JsonObject();
        JsonArray station = new JsonArray();
        station.add(call.n("station"));
        q.add("station", station);
        if (call.n("workspace") > 0) {
            JsonArray ws = new JsonArray();
            ws.add(call.n("workspace"));
            q.add("workspace", ws);
        }
        JsonArray types = new JsonArray();
        for (long t : Store.ids(call.q("evttypes"))) if (t != 0) types.add(t);
        q.add("evttype", types);
        q.addProperty("start", dateNumber(call.q("start")));
        q.addProperty("end", dateNumber(call.q("end")));
        q.addProperty("idx", call.n("idx"));
        q.addProperty("retsize", call.n("retsize"));
        q.addProperty("sort", call.n("sort"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : page(filter(s, q), q)) list.add(e);
        return list;
    }

    private static long dateNumber(String text) {
        if (text == null) return 0;
        String digits = text.replaceAll("[^0-9]", "");
        return digits.length() >= 8 ? Long.parseLong(digits.substring(0, 8)) : 0;
    }

    private static List<JsonObject> inMonth(List<JsonObject> events, int month) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : events) if (num(e, "ymd") / 100 == month) list.add(e);
        return list;
    }

    /** total, needconfirm, unconfirm, needfree, unfree of the events. */
    private static JsonObject counts(List<JsonObject> events) {
        int total = 0, needconfirm = 0, unconfirm = 0, needfree = 0, unfree = 0;
        for (JsonObject e : events) {
            long p = num(e, "procstatus");
            total++;
            if ((p & NEED_CONFIRM) != 0) needconfirm++;
            if ((p & NEED_CONFIRM) != 0 && (p & PROC_CONFIRM) == 0) unconfirm++;
            if ((p & NEED_FREE) != 0) needfree++;
            if ((p & NEED_FREE) != 0 && (p & PROC_FREE) == 0) unfree++;
        }
        JsonObject c = new JsonObject();
        c.addProperty("total", total);
        c.addProperty("needconfirm", needconfirm);
        c.addProperty("unconfirm", unconfirm);
        c.addProperty("needfree", needfree);
        c.addProperty("unfree", unfree);
        return c;
    }

    /** hisevt_stat: per station of the query, the count of all, unconfirmed and unfreed events (stat 1, 3, 2; 0 all three). */
    private static JsonObject stat(Store s, JsonObject q) {
        List<JsonObject> events = filter(s, q);
        Set<Long> asked = longs(q, "station");
        List<JsonObject> stations = s.where("stations", o -> asked.isEmpty()
                ? num(o, "company") == num(q, "company") : asked.contains(num(o, "id")));
        long stat = num(q, "stat");
        JsonObject reply = new JsonObject();
        String[] lists = {"total", "unfree", "unconfirm"};
        for (int i = 0; i < lists.length; i++) {
            if (stat != 0 && stat != i + 1) continue;
            JsonArray counts = new JsonArray();
            for (JsonObject st : stations) {
                int n = 0;
                for (JsonObject e : events) {
                    long p = num(e, "procstatus");
                    if (num(e, "substation") != num(st, "id")) continue;
                    if (i == 0 || i == 1 && inState(p, 2) || i == 2 && inState(p, 4)) n++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("name", str(st, "name"));
                item.addProperty("value", n);
                counts.add(item);
            }
            reply.add(lists[i], counts);
        }
        return reply;
    }
}
