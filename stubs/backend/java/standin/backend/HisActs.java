// Stand-in backend: history of measurement points (hisdata), computed from each point's stored daily profile
// and the corrections stored by update_val; nothing after the present moment exists.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.backend.Store.num;

final class HisActs {
    static final int ANA = 500;
    static final int ACC = 502;
    /** Flags of stored accumulator corrections (HisDataRequest): hour 2, day 100, month 101, mark 3. */
    static final int HOUR = 2, DAY = 100, MONTH = 101, MARK = 3;
    private static final int STEP = 300;

    private HisActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("hisdata", "ana_val", call -> {
            Point p = new Point(s, point(s, ANA, call.n("ids")));
            int interval = call.n("interval") > 0 ? (int) call.n("interval") : 900;
            List<JsonObject> list = new ArrayList<>();
            for (LocalDate d : days(call.n("start"), call.n("end"))) {
                for (int t = 0; t < 86400 && !future(d, t); t += interval) list.add(item(p.id, ymd(d), hms(t), p.ana(d, t)));
            }
            return list;
        });
        b.on("hisdata", "ana_of_day", call -> {
            List<Point> points = new ArrayList<>();
            points.add(new Point(s, point(s, ANA, call.n("ids"))));
            return anaPeriods(points, call.n("start"), call.n("end"), call.q("type"), false);
        });
        b.on("hisdata", "ana_of_month", call -> {
            List<Point> points = new ArrayList<>();
            points.add(new Point(s, point(s, ANA, call.n("ids"))));
            return anaPeriods(points, call.n("start"), call.n("end"), call.q("type"), true);
        });
        b.on("hisdata", "ana_val_obj", call -> {
            List<Point> points = objPoints(s, ANA, call);
            int interval = call.n("interval") > 0 ? (int) call.n("interval") : 900;
            List<JsonObject> list = new ArrayList<>();
            if (points.isEmpty()) return list;
            for (LocalDate d : days(call.n("start"), call.n("end"))) {
                for (int t = 0; t < 86400 && !future(d, t); t += interval) {
                    List<Double> samples = new ArrayList<>();
                    for (int u = t; u < t + interval && !future(d, u); u += STEP) samples.add(sum(points, d, u));
                    list.add(item(call.n("objid"), ymd(d), hms(t), aggregate(samples, call.q("type"))));
                }
            }
            return list;
        });
        b.on("hisdata", "ana_of_obj_day", call -> anaPeriods(objPoints(s, ANA, call), call.n("start"), call.n("end"), call.q("type"), false));
        b.on("hisdata", "ana_of_obj_month", call -> anaPeriods(objPoints(s, ANA, call), call.n("start"), call.n("end"), call.q("type"), true));
        b.on("hisdata", "acc_val", call -> {
            List<Point> points = new ArrayList<>();
            points.add(new Point(s, point(s, ACC, call.n("ids"))));
            return accPeriods(points, call.n("ids"), call.n("start"), call.n("end"), call.q("type"), (int) call.n("interval"), call.n("mark") == 1);
        });
        b.on("hisdata", "acc_val_obj", call ->
                accPeriods(objPoints(s, ACC, call), call.n("objid"), call.n("start"), call.n("end"), call.q("type"), 3600, call.n("mark") == 1));
        b.on("hisdata", "update_val", call -> {
            JsonObject req = call.obj();
            JsonObject pt = point(s, num(req, "rdpType"), num(req, "rdpId"));
            int flag = req.has("flag") ? (int) num(req, "flag") : 0;
            if (num(pt, "type") == ACC && flag != HOUR && flag != DAY && flag != MONTH && flag != MARK) {
                throw new Backend.Fail("修改类型错误");
            }
            LocalDateTime now = LocalDateTime.now();
            for (JsonElement e : req.getAsJsonArray("values")) {
                JsonObject v = e.getAsJsonObject();
                s.delete("his_values", o -> num(o, "rdp") == num(pt, "id") && num(o, "flag") == flag
                        && num(o, "ymd") == num(v, "ymd") && num(o, "hms") == num(v, "hms"));
                JsonObject row = new JsonObject();
                row.addProperty("rdp", num(pt, "id"));
                row.addProperty("flag", flag);
                row.addProperty("ymd", num(v, "ymd"));
                row.addProperty("hms", num(v, "hms"));
                row.add("value", v.get("value"));
                row.addProperty("user", call.n("user"));
                row.addProperty("operymd", ymd(now.toLocalDate()));
                row.addProperty("operhms", now.getHour() * 10000 + now.getMinute() * 100 + now.getSecond());
                s.insert("his_values", row);
            }
            return true;
        });
    }

    /** A measurement point of the given type (500, 501, 502). */
    static JsonObject point(Store s, long type, long id) {
        JsonObject p = s.first("points", o -> num(o, "id") == id && num(o, "type") == type);
        if (p == null) throw new Backend.Fail("测点不存在");
        return p;
    }

    /** The points of an object (objtype, objid) with the asked measurement. */
    private static List<Point> objPoints(Store s, int type, Backend.Call call) {
        List<Point> list = new ArrayList<>();
        for (JsonObject o : s.where("points", o -> num(o, "type") == type && num(o, "objtype") == call.n("objtype")
                && num(o, "objid") == call.n("objid") && num(o, "measure") == call.n("meas"))) {
            list.add(new Point(s, o));
        }
        return list;
    }

    /** One value per day (or per month) of the 5-minute samples, avg/max/min as asked: dated at the period's start (avg), or at the sample that is the max or min. */
    private static List<JsonObject> anaPeriods(List<Point> points, long start, long end, String type, boolean byMonth) {
        Map<Integer, List<Double>> periods = new TreeMap<>();
        Map<Integer, List<Long>> times = new HashMap<>();
        if (!points.isEmpty()) {
            for (LocalDate d : days(start, end)) {
                int key = byMonth ? ymd(d) / 100 * 100 + 1 : ymd(d);
                List<Double> samples = periods.computeIfAbsent(key, k -> new ArrayList<>());
                List<Long> at = times.computeIfAbsent(key, k -> new ArrayList<>());
                for (int t = 0; t < 86400 && !future(d, t); t += STEP) {
                    samples.add(sum(points, d, t));
                    at.add(ymd(d) * 1000000L + hms(t));
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Double>> e : periods.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            double v = aggregate(e.getValue(), type);
            long at = "max".equals(type) || "min".equals(type) ? times.get(e.getKey()).get(e.getValue().indexOf(v)) : e.getKey() * 1000000L;
            list.add(item(points.get(0).id, (int) (at / 1000000L), (int) (at % 1000000L), v));
        }
        return list;
    }

    /** A station's month (yyyyMM) as its monthly report gives it: the energy of its accumulators and its maximum load (meas 52) with its time. */
    static JsonObject stationMonth(Store s, long station, int ym) {
        List<Point> acc = new ArrayList<>();
        List<Point> load = new ArrayList<>();
        for (JsonObject o : s.where("points", o -> num(o, "objtype") == 1 && num(o, "objid") == station)) {
            if (num(o, "type") == ACC) acc.add(new Point(s, o));
            if (num(o, "type") == ANA && num(o, "measure") == 52) load.add(new Point(s, o));
        }
        long start = ym * 100L + 1;
        long end = ymd(date(start).plusMonths(1).minusDays(1));
        JsonObject month = new JsonObject();
        double energy = 0;
        for (JsonObject o : accPeriods(acc, station, start, end, "month", 3600, false)) energy += o.get("value").getAsDouble();
        month.addProperty("energy", Math.round(energy * 100) / 100.0);
        List<JsonObject> max = anaPeriods(load, start, end, "max", true);
        if (!max.isEmpty()) month.add("maxload", max.get(0));
        return month;
    }

    /** Energy per hour (or per interval within the hour), day, month or year of the points (summed), dated at the period's start. */
    private static List<JsonObject> accPeriods(List<Point> points, long id, long start, long end, String type, int interval, boolean mark) {
        int step = interval > 0 && interval < 3600 ? interval : 3600;
        Map<Long, Double> periods = new TreeMap<>();
        if (!points.isEmpty()) {
            for (LocalDate d : days(start, end)) {
                int ymd = ymd(d);
                if ("hour".equals(type)) {
                    for (int t = 0; t < 86400 && !future(d, t); t += step) {
                        double v = 0;
                        for (Point p : points) v += p.acc(d, t, step, mark);
                        periods.put(ymd * 1000000L + hms(t), v);
                    }
                } else if (!future(d, 0)) {
                    boolean year = "year".equals(type), month = "month".equals(type);
                    long key = year ? ymd / 10000 * 10000 + 101 : month ? ymd / 100 * 100 + 1 : ymd;
                    if (periods.containsKey(key * 1000000L)) continue;
                    double v = 0;
                    for (Point p : points) v += year || month ? p.accMonths(key, year, start, end, mark) : p.accDay(d, mark);
                    periods.put(key * 1000000L, v);
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, Double> e : periods.entrySet()) {
            list.add(item(id, (int) (e.getKey() / 1000000L), (int) (e.getKey() % 1000000L), e.getValue()));
        }
        return list;
    }

    private static double sum(List<Point> points, LocalDate d, int t) {
        double v = 0;
        for (Point p : points) v += p.ana(d, t);
        return v;
    }

    private static double aggregate(List<Double> samples, String type) {
        if (samples.isEmpty()) return 0;
        double r = "min".equals(type) ? Double.MAX_VALUE : "max".equals(type) ? -Double.MAX_VALUE : 0;
        for (double v : samples) {
            r = "min".equals(type) ? Math.min(r, v) : "max".equals(type) ? Math.max(r, v) : r + v;
        }
        return "min".equals(type) || "max".equals(type) ? r : r / samples.size();
    }

    private static JsonObject item(long id, int ymd, int hms, double value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("ymd", ymd);
        o.addProperty("hms", hms);
        o.addProperty("value", Math.round(value * 100) / 100.0);
        o.addProperty("status", 0);
        return o;
    }

    static int ymd(LocalDate d) {
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    static LocalDate date(long ymd) {
        return LocalDate.of((int) (ymd / 10000), (int) (ymd / 100 % 100), (int) (ymd % 100));
    }

    /** The days from start to end (yyyyMMdd), both included. */
    static List<LocalDate> days(long start, long end) {
        List<LocalDate> list = new ArrayList<>();
        if (start <= 0 || end < start) return list;
        for (LocalDate d = date(start); !d.isAfter(date(end)); d = d.plusDays(1)) list.add(d);
        return list;
    }

    static boolean future(LocalDate d, int second) {
        return d.atStartOfDay().plusSeconds(second).isAfter(LocalDateTime.now());
    }

    static int hms(int second) {
        return second / 3600 * 10000 + second % 3600 / 60 * 100 + second % 60;
    }

    /** A point's values: its 24-hour profile scaled by a factor of the date, or a stored correction; an accumulator saves one value each sfreq seconds. */
    static class Point {
        final long id;
        final JsonArray profile;
        final int sfreq;
        final Map<String, Double> corrections = new HashMap<>();

        Point(Store s, JsonObject p) {
            id = num(p, "id");
            profile = p.getAsJsonArray("profile");
            sfreq = p.has("sfreq") && num(p, "sfreq") > 0 ? (int) num(p, "sfreq") : STEP;
            for (JsonObject c : s.where("his_values", o -> num(o, "rdp") == id)) {
                corrections.put(num(c, "flag") + "/" + num(c, "ymd") + "/" + num(c, "hms"), c.get("value").getAsDouble());
            }
        }

        private double factor(LocalDate d) {
            return 1 + ((ymd(d) * 7919L) % 21 - 10) / 100.0;
        }

        private double hourly(int hour) {
            return profile == null ? 0 : profile.get(hour % 24).getAsDouble();
        }

        /** The analog value at the second of the day, interpolated between the profile's hours. */
        double ana(LocalDate d, int second) {
            Double c = corrections.get("0/" + ymd(d) + "/" + hms(second));
            if (c != null) return c;
            int h = second / 3600;
            double f = (second % 3600) / 3600.0;
            return (hourly(h) * (1 - f) + hourly(h + 1) * f) * factor(d);
        }

        /** The energy of the step seconds from the second t (within one hour); a step longer than sfreq sums the saved values in it, as corrected. */
        double acc(LocalDate d, int t, int step, boolean mark) {
            double v = hourly(t / 3600) * factor(d) * step / 3600;
            if (!mark && step > sfreq) {
                for (int u = t; u < t + step; u += sfreq) {
                    Double c = corrections.get(HOUR + "/" + ymd(d) + "/" + hms(u));
                    if (c != null) v += c - hourly(u / 3600) * factor(d) * sfreq / 3600;
                }
                return v;
            }
            Double c = corrections.get((mark ? MARK : HOUR) + "/" + ymd(d) + "/" + hms(t));
            if (c == null && mark) c = corrections.get(HOUR + "/" + ymd(d) + "/" + hms(t));
            return c != null ? c : v;
        }

        double accDay(LocalDate d, boolean mark) {
            Double c = corrections.get(DAY + "/" + ymd(d) + "/0");
            if (c != null) return c;
            double v = 0;
            for (int h = 0; h < 24 && !future(d, h * 3600); h++) v += acc(d, h * 3600, 3600, mark);
            return v;
        }

        /** The energy of the month (or the year) dated ymd, within start..end. */
        double accMonths(long ymd, boolean year, long start, long end, boolean mark) {
            double v = 0;
            for (LocalDate d : days(start, end)) {
                if (year ? ymd(d) / 10000 != ymd / 10000 : ymd(d) / 100 != ymd / 100) continue;
                Double c = corrections.get(MONTH + "/" + (ymd(d) / 100 * 100 + 1) + "/0");
                if (c != null) {
                    if (d.getDayOfMonth() == 1 || ymd(d) == start) v += c;
                    continue;
                }
                if (!future(d, 0)) v += accDay(d, mark);
            }
            return v;
        }

        /** The present value: analog at this minute; accumulator as today's energy so far. */
        double now(int type) {
            LocalDateTime t = LocalDateTime.now();
            if (type == ACC) return accDay(t.toLocalDate(), false);
            return ana(t.toLocalDate(), t.getHour() * 3600 + t.getMinute() * 60);
        }
    }
}
