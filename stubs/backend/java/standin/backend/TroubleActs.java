// Stand-in backend: the acts of troubles (hidden dangers): report, edit, delete, list, details, descriptions and the
// statistics by source, device type, month, status and station.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class TroubleActs {
    /** Trouble.Status: 0 not surveyed, 1 surveyed, 2 not relieved, 3 relieved. */
    static final int RELIEVED = 3;

    private TroubleActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        Tasks.resolveDays(s.all("troubles"));
        Tasks.names(s, s.all("troubles"));
        b.on("trouble", "trouble_desc", call -> s.where("trouble_descs", d -> call.n("objtype") < 0 || num(d, "obj_type") == call.n("objtype")));
        // pattern 1 (picking troubles for a repair order) leaves out relieved ones; idx/retsize page when retsize > 0
        b.on("trouble", "trouble_list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : s.where("troubles", t -> num(t, "company") == call.n("company")
                    && (call.n("station") <= 0 || num(t, "station") == call.n("station"))
                    && Tasks.inCsv(call.q("status"), num(t, "status"))
                    && (call.n("pattern") != 1 || num(t, "status") != RELIEVED)
                    && Tasks.within(found(t), call.n("start"), call.n("end")))) {
                list.add(out(s, t));
            }
            list.sort(Comparator.comparingLong((JsonObject t) -> found(t)).reversed());
            int idx = (int) call.n("idx"), size = (int) call.n("retsize");
            if (size <= 0) return list;
            return idx >= list.size() ? new ArrayList<JsonObject>() : list.subList(idx, Math.min(list.size(), idx + size));
        });
        b.on("trouble", "trouble_details", call -> out(s, trouble(s, call.n("id"))));
        b.on("trouble", "add_trouble", call -> {
            JsonObject req = call.obj();
            JsonObject st = StationActs.station(s, num(req, "station"));
            JsonObject t = new JsonObject();
            copy(req, t);
            t.addProperty("company", num(st, "company"));
            t.addProperty("work_order", 0);
            if (!t.has("status")) t.addProperty("status", 0);
            long find = num(req, "find_date") > 0 ? num(req, "find_date") : Tasks.now();
            long reg = num(req, "reg_date") > 0 ? num(req, "reg_date") : Tasks.now();
            t.addProperty("find_date", find);
            t.addProperty("reg_date", reg);
            t.addProperty("reg_user", num(req, "reg_user") > 0 ? num(req, "reg_user") : num(call.session, "id"));
            s.insert("troubles", t);
            JsonArray records = new JsonArray();
            records.add(Tasks.record(s, 0, num(t, "find_user"), find, num(t, "id"), ""));
            records.add(Tasks.record(s, 1, num(t, "reg_user"), reg, num(t, "id"), ""));
            t.add("records", records);
            EventActs.noticeCompany(b, num(t, "company"), num(call.session, "id"), "new_trouble", "新隐患：" + str(st, "name") + " " + java.util.Objects.toString(str(t, "more_info"), ""));
            return out(s, t);
        });
        b.on("trouble", "update_trouble", call -> {
            JsonObject req = call.obj();
            JsonObject t = trouble(s, num(req, "id"));
            if (num(req, "station") > 0) t.addProperty("company", num(StationActs.station(s, num(req, "station")), "company"));
            copy(req, t);
            t.getAsJsonArray("records").add(Tasks.record(s, 1, num(call.session, "id"), Tasks.now(), num(t, "id"), "修改隐患"));
            return true;
        });
        b.on("trouble", "delete_trouble", call -> {
            JsonObject t = trouble(s, call.n("id"));
            JsonObject order = s.byId("work_orders", num(t, "work_order"));
            if (order != null && num(order, "status") != 3) throw new Backend.Fail("隐患已派发工单，不能删除");
            s.delete("troubles", o -> o == t);
            return true;
        });

        // statistics over the troubles found between start and end (seconds); a station below 1 means all
        b.on("trouble", "trouble_count_by_status", call -> counts(of(s, call)));
        b.on("trouble", "trouble_statistic_by_source", call -> grouped(of(s, call), t -> num(t, "source"), (c, k) -> c.addProperty("source", k)));
        b.on("trouble", "trouble_statistic_by_device", call -> grouped(of(s, call), t -> num(t, "obj_type"), (c, k) -> {
            c.addProperty("obj_type", k);
            JsonObject type = s.first("obj_types", o -> num(o, "id") == k);
            c.addProperty("name", type == null ? String.valueOf(k) : str(type, "name"));
        }));
        // pattern 1 groups by year (month = yyyy), otherwise by month (month = yyyyMM)
        b.on("trouble", "trouble_statistic_by_ym", call -> grouped(of(s, call), t -> {
            LocalDate d = Tasks.day(found(t));
            return call.n("pattern") == 1 ? d.getYear() : d.getYear() * 100L + d.getMonthValue();
        }, (c, k) -> c.addProperty("month", k)));
        // stations ranked by count; pattern 0 counts troubles not relieved, 1 relieved ones, otherwise all
        b.on("trouble", "trouble_rank_of_station_by_status", call -> {
            long p = call.n("pattern");
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject t : of(s, call)) {
                if (p == 0 && num(t, "status") == RELIEVED || p == 1 && num(t, "status") != RELIEVED) continue;
                of.add(t);
            }
            List<JsonObject> list = grouped(of, t -> num(t, "station"), (c, k) -> {
                c.addProperty("station", k);
                c.addProperty("station_name", str(s.byId("stations", k), "name"));
            });
            list.sort(Comparator.comparingLong((JsonObject c) -> num(c, "count")).reversed());
            return list;
        });
    }

    static JsonObject trouble(Store s, long id) {
        JsonObject t = s.byId("troubles", id);
        if (t == null) throw new Backend.Fail("隐患不存在");
        return t;
    }

    /** The trouble as TroubleDetails: with its station, object and people's names and its records. */
    static JsonObject out(Store s, JsonObject t) {
        JsonObject out = Store.copy(t);
        out.addProperty("station_name", str(s.byId("stations", num(t, "station")), "name"));
        JsonObject dev = s.byId("devices", num(t, "obj_id"));
        out.addProperty("obj_name", dev != null ? str(dev, "name") : str(s.byId("stations", num(t, "obj_id")), "name"));
        out.addProperty("reg_username", Tasks.userName(s, num(t, "reg_user")));
        out.addProperty("find_username", Tasks.userName(s, num(t, "find_user")));
        if (!out.has("records")) out.add("records", new JsonArray());
        return out;
    }

    private static long found(JsonObject t) {
        return num(t, "find_date") > 0 ? num(t, "find_date") : num(t, "reg_date");
    }

    private static List<JsonObject> of(Store s, Backend.Call call) {
        return s.where("troubles", t -> num(t, "company") == call.n("company")
                && (call.n("station") <= 0 || num(t, "station") == call.n("station"))
                && Tasks.within(found(t), call.n("start"), call.n("end")));
    }

    /** TroubleNumber: count, findcount (not relieved), relievecount. */
    private static JsonObject counts(List<JsonObject> list) {
        int relieved = 0;
        for (JsonObject t : list) if (num(t, "status") == RELIEVED) relieved++;
        JsonObject c = new JsonObject();
        c.addProperty("count", list.size());
        c.addProperty("findcount", list.size() - relieved);
        c.addProperty("relievecount", relieved);
        return c;
    }

    private static List<JsonObject> grouped(List<JsonObject> list, Function<JsonObject, Long> key,
                                            java.util.function.BiConsumer<JsonObject, Long> label) {
        Map<Long, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject t : list) groups.computeIfAbsent(key.apply(t), k -> new ArrayList<>()).add(t);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : groups.entrySet()) {
            JsonObject c = counts(e.getValue());
            c.addProperty("id", e.getKey());
            c.addProperty("valueRatio", list.isEmpty() ? 0f : e.getValue().size() / (float) list.size());
            label.accept(c, e.getKey());
            out.add(c);
        }
        return out;
    }

    private static void copy(JsonObject req, JsonObject t) {
        for (String f : new String[]{"station", "obj_id", "obj_type", "info", "find_user", "find_date", "reg_user", "reg_date",
                "proc_date", "status", "source", "type", "more_info", "photos"}) {
            if (req.has(f) && !req.get(f).isJsonNull()) t.add(f, req.get(f));
        }
    }
}
