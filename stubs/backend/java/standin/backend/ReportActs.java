// Stand-in backend: the acts of monthly reports and electrical tests (a station's test period and its test records).
package standin.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class ReportActs {

    private ReportActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        LocalDate today = LocalDate.now();
        for (JsonObject r : s.all("month_reports")) {
            if (r.has("months_ago")) {
                LocalDate d = today.minusMonths(num(r, "months_ago"));
                r.addProperty("ym", d.getYear() * 100 + d.getMonthValue());
                r.remove("months_ago");
            }
        }
        for (JsonObject t : s.all("electests")) {
            for (String f : new String[]{"start", "end"}) {
                if (t.has(f + "_days_ago")) {
                    t.addProperty(f + "_date", seconds(today.minusDays(num(t, f + "_days_ago"))));
                    t.remove(f + "_days_ago");
                }
            }
        }
        // a station's operation contact is a text column: unset, it is answered as an empty text
        for (JsonObject st : s.all("stations")) {
            for (String f : new String[]{"run_contact", "run_tel"}) {
                if (!st.has(f) || st.get(f).isJsonNull()) st.addProperty(f, "");
            }
        }
        // documents the seed data names are stored as uploads, so they download like any other
        for (JsonObject f : s.all("stored_files")) storeFile(b, str(f, "key"));

        b.on("report", "month_report_list_of_company", call -> {
            long from = call.n("startymd") > 0 ? call.n("startymd") / 100 : 0;
            long to = call.n("endymd") > 0 ? call.n("endymd") / 100 : Long.MAX_VALUE;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : s.all("month_reports")) {
                JsonObject st = s.byId("stations", num(r, "station_id"));
                if (st == null || num(st, "company") != call.n("company") || num(r, "ym") < from || num(r, "ym") > to) continue;
                JsonObject out = Store.copy(r);
                out.addProperty("ip", b.baseUrl());
                out.addProperty("url", str(r, "url") + "?report=" + num(r, "id"));
                out.addProperty("station_name", str(st, "name"));
                out.addProperty("customer_name", str(s.byId("customers", num(st, "customer")), "name"));
                list.add(out);
            }
            list.sort(Comparator.comparingLong((JsonObject r) -> num(r, "ym")).reversed());
            return list;
        });

        // a report's page, computed from its record: its station, its month and that month's figures
        b.page("/static/report/month_report.html", call -> {
            JsonObject r = s.byId("month_reports", call.n("report"));
            JsonObject st = r == null ? null : s.byId("stations", num(r, "station_id"));
            if (st == null) throw new Backend.Fail("月报不存在");
            int ym = (int) num(r, "ym");
            JsonObject month = HisActs.stationMonth(s, num(st, "id"), ym);
            JsonObject max = month.getAsJsonObject("maxload");
            String page;
            try (InputStream in = Backend.class.getResourceAsStream("static/report/month_report.html")) {
                page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            return page.replace("{station}", str(st, "name"))
                    .replace("{customer}", java.util.Objects.toString(str(s.byId("customers", num(st, "customer")), "name"), ""))
                    .replace("{month}", String.format("%d年%02d月", ym / 100, ym % 100))
                    .replace("{energy}", String.valueOf(month.get("energy").getAsDouble()))
                    .replace("{maxload}", max == null ? "--" : String.valueOf(max.get("value").getAsDouble()))
                    .replace("{maxtime}", max == null ? "--" : String.format("%d %06d", num(max, "ymd"), num(max, "hms")))
                    .replace("{events}", String.valueOf(s.where("events", e -> num(e, "substation") == num(st, "id")
                            && num(e, "ymd") / 100 == ym).size()));
        });

        b.on("electest", "query", call -> {
            JsonObject st = station(s, call.n("company"), call.n("station"));
            JsonObject info = new JsonObject();
            info.addProperty("station", num(st, "id"));
            info.addProperty("lastelecttest_date", seconds(num(st, "lastelecttest_date")));
            info.addProperty("electtest_period", num(st, "electtest_period"));
            info.addProperty("run_contact", str(st, "run_contact"));
            info.addProperty("run_tel", str(st, "run_tel"));
            JsonObject order = s.byId("work_orders", num(st, "electest_work_order"));
            if (order != null) info.add("work_order", WorkOrderActs.brief(s, order));
            info.add("records", Store.array(s.where("electest_history", o -> num(o, "station") == num(st, "id"))));
            return info;
        });
        b.on("electest", "upd", call -> {
            JsonObject st = station(s, call.n("company"), call.n("station"));
            long period = call.n("period");
            long last = call.n("last_date");
            if (period <= 0 && last <= 0) throw new Backend.Fail("没有要修改的内容");
            StringBuilder remark = new StringBuilder();
            if (period > 0) {
                st.addProperty("electtest_period", period);
                remark.append("试验周期改为").append(period).append("个月");
            }
            if (last > 0) {
                st.addProperty("lastelecttest_date", last);
                remark.append(remark.length() > 0 ? "，" : "").append("上次试验日期改为")
                        .append(Instant.ofEpochSecond(last).atZone(ZoneId.systemDefault()).toLocalDate());
            }
            history(s, call.session, num(st, "id"), 1, "修改试验周期", remark.toString());
            return true;
        });
        b.on("electest/record", "query", call -> {
            List<JsonObject> list = s.where("electests", t -> num(t, "company") == call.n("company")
                    && (call.n("station") <= 0 || num(t, "station") == call.n("station")));
            list.sort(Comparator.comparingLong((JsonObject t) -> num(t, "end_date")).reversed());
            return list;
        });
        b.on("electest/record", "add", call -> {
            JsonObject st = station(s, call.n("company"), call.n("station"));
            JsonObject t = new JsonObject();
            t.addProperty("company", call.n("company"));
            t.addProperty("station", num(st, "id"));
            t.addProperty("work_order", 0);
            t.addProperty("work_order_code", "");
            fill(t, call.obj());
            s.insert("electests", t);
            tested(st, t);
            history(s, call.session, num(st, "id"), 2, "登记试验记录", str(t, "doc_name"));
            return true;
        });
        b.on("electest/record", "upd", call -> {
            JsonObject t = s.byId("electests", call.n("id"));
            if (t == null) throw new Backend.Fail("试验记录不存在");
            fill(t, call.obj());
            tested(s.byId("stations", num(t, "station")), t);
            history(s, call.session, num(t, "station"), 3, "修改试验记录", str(t, "doc_name"));
            return true;
        });
        b.on("electest/record", "del", call -> {
            JsonObject t = s.byId("electests", call.n("id"));
            if (t == null) throw new Backend.Fail("试验记录不存在");
            s.delete("electests", o -> o == t);
            history(s, call.session, num(t, "station"), 4, "删除试验记录", str(t, "doc_name"));
            return true;
        });
    }

    private static long seconds(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** A time in seconds, whether it is stored in seconds or milliseconds. */
    private static long seconds(long t) {
        return t > 100000000000L ? t / 1000 : t;
    }

    private static JsonObject station(Store s, long company, long id) {
        JsonObject st = s.byId("stations", id);
        if (st == null || company > 0 && num(st, "company") != company) throw new Backend.Fail("电站不存在");
        return st;
    }

    /** The record's dates and documents from the request; the start must be given, an end not before it. */
    private static void fill(JsonObject t, JsonObject req) {
        long start = num(req, "start_date");
        long end = num(req, "end_date");
        if (start <= 0) throw new Backend.Fail("请选择试验开始日期");
        if (end > 0 && end < start) throw new Backend.Fail("结束日期早于开始日期");
        t.addProperty("start_date", start);
        t.addProperty("end_date", end);
        t.addProperty("doc_name", str(req, "doc_name") == null ? "" : str(req, "doc_name"));
        t.addProperty("doc_url", str(req, "doc_url") == null ? "" : str(req, "doc_url"));
    }

    /** A test ending (or, with no end, starting) after the station's last test becomes its last test. */
    private static void tested(JsonObject station, JsonObject test) {
        long end = num(test, "end_date") > 0 ? num(test, "end_date") : num(test, "start_date");
        if (station != null && end > seconds(num(station, "lastelecttest_date"))) station.addProperty("lastelecttest_date", end);
    }

    private static void history(Store s, JsonObject session, long station, int code, String what, String remark) {
        JsonObject h = new JsonObject();
        h.addProperty("station", station);
        h.addProperty("task_id", (int) station);
        h.addProperty("update_user", num(session, "id"));
        h.addProperty("update_username", str(session, "name"));
        h.addProperty("phone", str(session, "phone"));
        h.addProperty("update_code", code);
        h.addProperty("update_code_hidden", what);
        h.addProperty("update_date", String.valueOf(Tasks.now()));
        h.addProperty("remark", remark);
        h.addProperty("work_order", 0);
        s.insert("electest_history", h);
    }

    /** Copies the static resource of that name into the uploads, under the same key. */
    private static void storeFile(Backend b, String key) {
        try (InputStream in = Backend.class.getResourceAsStream("static/" + key)) {
            if (in == null) throw new IllegalStateException("no static file " + key);
            java.io.File target = b.uploaded(key);
            Files.createDirectories(target.toPath().getParent());
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("stored file " + key, e);
        }
    }
}
