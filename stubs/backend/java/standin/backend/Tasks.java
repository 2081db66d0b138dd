// Stand-in backend: helpers shared by the acts of defects, troubles, work orders, inspections, check-ins and duty
// schedules (times in seconds, comma-separated filters, people's names, task records).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class Tasks {
    static final ZoneId ZONE = ZoneId.systemDefault();

    private Tasks() {
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time in seconds from seconds, milliseconds or a yyyyMMdd date. */
    static long seconds(long v) {
        if (v >= 19000101 && v <= 29991231) return ymd((int) v).atStartOfDay(ZONE).toEpochSecond();
        return v > 100000000000L ? v / 1000 : v;
    }

    static LocalDate ymd(int ymd) {
        return LocalDate.of(ymd / 10000, ymd / 100 % 100, ymd % 100);
    }

    static int ymd(LocalDate d) {
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    static LocalDate day(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds(seconds)).atZone(ZONE).toLocalDate();
    }

    static long startOf(LocalDate d) {
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    /** Within [start, end]; a bound of 0 or less is open. */
    static boolean within(long t, long start, long end) {
        return (start <= 0 || t >= start) && (end <= 0 || t <= end);
    }

    /** Whether v is in the comma-separated list; an empty list or one holding -1 takes every value. */
    static boolean inCsv(String csv, long v) {
        if (csv == null || csv.trim().isEmpty()) return true;
        List<Long> ids = Store.ids(csv);
        return ids.contains(-1L) || ids.contains(v);
    }

    static String userName(Store s, long id) {
        JsonObject u = s.byId("users", id);
        return u == null ? "" : str(u, "name");
    }

    /** The names of the users in a comma-separated id list, comma-separated. */
    static String userNames(Store s, String ids) {
        StringBuilder sb = new StringBuilder();
        for (long id : Store.ids(ids)) {
            JsonObject u = s.byId("users", id);
            if (u != null) sb.append(sb.length() == 0 ? "" : ",").append(str(u, "name"));
        }
        return sb.toString();
    }

    /** The users of a comma-separated id list as ProcUser (id, name, phone). */
    static List<JsonObject> procUsers(Store s, String ids) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : Store.ids(ids)) {
            JsonObject u = s.byId("users", id);
            if (u != null) list.add(Store.project(u, "id,name,phone"));
        }
        return list;
    }

    /** What was done to a defect or trouble, by update_code: found, registered, audited, eliminated (Defect.UpdateCode), then WorkOrder.UpdateCode from 11. */
    private static final Map<Integer, String> LABELS = Map.of(0, "发现", 1, "登记", 2, "审核", 6, "消缺", 11, "创建工单", 12, "开始工单", 13, "结束工单");

    static String label(long code) {
        return LABELS.getOrDefault((int) code, "");
    }

    /** A TaskRecord: what was done (update_code, labelled in update_code_hidden), by whom and when (update_date, seconds as text). */
    static JsonObject record(Store s, int code, long user, long date, long task, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("task_id", task);
        r.addProperty("update_user", user);
        r.addProperty("update_username", userName(s, user));
        JsonObject u = s.byId("users", user);
        r.addProperty("phone", u == null ? "" : str(u, "phone"));
        r.addProperty("update_code", code);
        r.addProperty("update_code_hidden", label(code));
        r.addProperty("update_date", String.valueOf(date));
        r.addProperty("remark", remark == null ? "" : remark);
        r.addProperty("work_order", 0);
        return r;
    }

    /** The record with the label of what was done (update_code_hidden). */
    static JsonObject labelled(JsonObject record, String label) {
        record.addProperty("update_code_hidden", label);
        return record;
    }

    /** Seeded records of tasks (field "records"): their people's names and phones, their labels, their dates as text. */
    static void names(Store s, List<JsonObject> tasks) {
        for (JsonObject o : tasks) {
            if (!o.has("records")) continue;
            for (JsonElement e : o.getAsJsonArray("records")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject u = s.byId("users", num(r, "update_user"));
                r.addProperty("update_username", u == null ? "" : str(u, "name"));
                r.addProperty("phone", u == null ? "" : str(u, "phone"));
                if (!r.has("update_code_hidden")) r.addProperty("update_code_hidden", label(num(r, "update_code")));
                r.addProperty("update_date", String.valueOf(num(r, "update_date")));
            }
        }
    }

    /** A work order is overdue when its planned end passed before it finished (or, unfinished, by now). */
    static boolean overdue(JsonObject order) {
        long planned = num(order, "proc_end_date");
        if (planned <= 0) return false;
        return num(order, "status") == 3 ? num(order, "real_end_date") > planned : now() > planned;
    }

    /** Seed dates given relative to today: a field "x_days_ago": n becomes "x": 09:00 n days ago (for past days not after now, nor before the day), in seconds. */
    static long daysAgo(long days) {
        long t = startOf(LocalDate.now(ZONE).minusDays(days)) + 9 * 3600;
        return days >= 0 ? Math.min(Math.max(now() - 60, t - 9 * 3600), t) : t;
    }

    static void resolveDays(List<JsonObject> records) {
        for (JsonObject o : records) resolveDays(o);
    }

    static void resolveDays(JsonObject o) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().endsWith("_days_ago")) keys.add(e.getKey());
            else if (e.getValue().isJsonObject()) resolveDays(e.getValue().getAsJsonObject());
            else if (e.getValue().isJsonArray()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) if (x.isJsonObject()) resolveDays(x.getAsJsonObject());
            }
        }
        for (String k : keys) {
            long days = num(o, k);
            o.remove(k);
            o.addProperty(k.substring(0, k.length() - "_days_ago".length()), daysAgo(days));
        }
    }
}
