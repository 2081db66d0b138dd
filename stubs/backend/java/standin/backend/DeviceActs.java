// Stand-in backend: the acts of devices, MCUs, measurement points and their real-time values, device logs,
// object properties and the data dictionary tables.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class DeviceActs {
    private static final int DIG = 501;
    /** Tree node types the app reads: containers and MCUs. */
    private static final int CONTAINER = 21, MCU = 200;

    private DeviceActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("v2/device/tree", "", call -> {
            StationActs.station(s, call.n("id"));
            return tree(s, call.n("id"), 0);
        });
        b.on("device", "dev_info", call -> deviceInfo(device(s, call.n("type"), call.n("id"))));
        b.on("device", "dev_info_measure", call -> {
            JsonObject p = HisActs.point(s, call.n("measurementdatatype"), call.n("measurementid"));
            JsonObject d = s.byId("devices", num(p, "devid"));
            return d == null ? null : deviceInfo(d);
        });
        b.on("device", "mcu_tree_station", call -> {
            StationActs.station(s, call.n("station"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : s.where("containers", c -> num(c, "station") == call.n("station"))) {
                JsonArray mcus = new JsonArray();
                for (JsonObject m : s.where("mcus", m -> num(m, "container") == num(c, "id"))) mcus.add(node(m, MCU));
                JsonObject n = node(c, CONTAINER);
                n.add("data", mcus);
                list.add(n);
            }
            return list;
        });
        b.on("device", "mcu_info", call -> {
            JsonObject m = s.byId("mcus", call.n("id"));
            if (m == null) throw new Backend.Fail("控制器不存在");
            JsonObject out = Store.project(m, "comno,mcuparam,slaveaddress,mcutypename,server,meter_desc");
            out.addProperty("mcu_info_id", num(m, "id"));
            return out;
        });
        b.on("device", "dasf_list_device", call -> dasList(s, HisActs.ANA, "devid", device(s, call.n("dev_type"), call.n("dev_id"))));
        b.on("device", "dasi_list_device", call -> dasList(s, DIG, "devid", device(s, call.n("dev_type"), call.n("dev_id"))));
        b.on("device", "dasacc_list_device", call -> dasList(s, HisActs.ACC, "devid", device(s, call.n("dev_type"), call.n("dev_id"))));
        b.on("device", "dasf_list_mcu", call -> dasList(s, HisActs.ANA, "mcu", s.byId("mcus", call.n("mcu_info_id"))));
        b.on("device", "dasi_list_mcu", call -> dasList(s, DIG, "mcu", s.byId("mcus", call.n("mcu_info_id"))));
        b.on("device", "dasacc_list_mcu", call -> dasList(s, HisActs.ACC, "mcu", s.byId("mcus", call.n("mcu_info_id"))));

        // operation history and maintenance records
        b.on("device", "dev_logs", call -> {
            List<JsonObject> list = s.where("dev_logs", o -> num(o, "dev_id") == call.n("dev_id")
                    && (call.q("type") == null || num(o, "logtype") == call.n("type")));
            list.sort(Comparator.comparingLong(o -> -num(o, "logdt")));
            return list;
        });
        b.on("device", "dev_maint_logs", call -> {
            List<JsonObject> list = s.where("dev_maint_logs", o -> num(o, "dev_type") == call.n("dev_type") && num(o, "dev_id") == call.n("dev_id"));
            list.sort(Comparator.comparingLong(o -> -num(o, "date_time")));
            return list;
        });
        b.on("device", "add_dev_maint_log", call -> {
            JsonObject log = call.obj();
            if (str(log, "content") == null || str(log, "content").trim().isEmpty()) throw new Backend.Fail("内容为空");
            log.remove("id");
            if (num(log, "date_time") == 0) log.addProperty("date_time", System.currentTimeMillis() / 1000);
            JsonObject user = s.byId("users", num(log, "usr_id"));
            if (user != null) log.addProperty("usr_name", str(user, "name"));
            s.insert("dev_maint_logs", log);
            return true;
        });

        // object properties: the layout of an object type and one object's record
        b.on("dict", "getTableObject", call -> {
            JsonObject t = s.first("table_objects", o -> num(o, "objtype") == call.n("objtype"));
            if (t == null) throw new Backend.Fail("没有该对象类型");
            return Store.project(t, "data");
        });
        b.on("dataset", "readObject", call -> {
            long type = call.n("objtype"), id = call.n("objid");
            JsonObject o = type == 1 ? s.byId("stations", id) : type == MCU ? s.byId("mcus", id)
                    : s.first("devices", d -> num(d, "id") == id && num(d, "type") == type);
            if (o == null) throw new Backend.Fail("对象不存在");
            return o;
        });
        // sys_role (SysRole: id, name) is read from the roles the companies define
        b.on("db", "read_table", call -> {
            if (!"sys_role".equals(call.q("table"))) return s.all(String.valueOf(call.q("table")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : s.all("roles")) list.add(Store.project(r, "id,name"));
            return list;
        });
        b.on("dict", "codeList", call -> s.where("dict_codes", o -> String.valueOf(call.q("table")).equals(str(o, "table"))
                && String.valueOf(call.q("field")).equals(str(o, "field"))));

        // measurement points
        b.on("measure", "points_info2", call -> {
            JsonObject req = call.obj();
            List<JsonObject> list = new ArrayList<>();
            for (long id : Store.nums(req, "ids")) {
                JsonObject p = HisActs.point(s, num(req, "type"), id);
                JsonObject out = Store.project(p, "objid,name,measure,workspace,objtype,sfreq,ratio,unit");
                out.addProperty("rdpid", id);
                out.addProperty("rdptype", num(p, "type"));
                out.addProperty("measclass", num(p, "info_type_def_id"));
                list.add(out);
            }
            return list;
        });
        b.on("measure", "points_info", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : Store.ids(call.q("ids"))) list.add(Store.project(HisActs.point(s, call.n("type"), id), call.q("fields")));
            return list;
        });
        b.on("measure", "points_name", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : Store.ids(call.q("ids"))) {
                JsonObject p = HisActs.point(s, call.n("type"), id);
                JsonObject dev = s.byId("devices", num(p, "devid"));
                JsonObject mcu = s.byId("mcus", num(p, "mcu"));
                JsonObject container = mcu == null ? null : s.byId("containers", num(mcu, "container"));
                JsonObject out = new JsonObject();
                out.addProperty("name", str(p, "name"));
                out.addProperty("devicename", dev == null ? "" : str(dev, "name"));
                out.addProperty("mcuname", mcu == null ? "" : str(mcu, "name"));
                out.addProperty("containername", container == null ? "" : str(container, "name"));
                out.addProperty("stationname", str(s.byId("stations", num(p, "station")), "name"));
                list.add(out);
            }
            return list;
        });

        // real-time values: one query, or a subscription polled with getchange and ended with cancel
        b.on("realdata", "querypoints", call -> {
            JsonObject req = call.obj();
            return rows(s, (int) num(req, "type"), "", Store.nums(req, "ids"), str(req, "fields") == null ? "id,value" : str(req, "fields"));
        });
        b.on("realdata", "subscribe", call -> {
            JsonObject req = call.obj();
            if (!req.has("ids") || req.get("ids").isJsonNull()) throw new Backend.Fail("没有订阅的点");
            List<JsonObject> rows = rows(s, (int) num(req, "type"), str(req, "table"), Store.nums(req, "ids"), str(req, "fields"));
            JsonObject sub = Store.copy(req);
            sub.add("sent", sent(rows));
            s.insert("subscriptions", sub);
            return new Backend.Handled(num(sub, "id"), rows);
        });
        b.on("realdata", "getchange", call -> {
            JsonObject sub = s.byId("subscriptions", call.n("handle"));
            if (sub == null) throw new Backend.Fail("无效的订阅句柄");
            List<JsonObject> changed = new ArrayList<>();
            JsonObject sent = sub.getAsJsonObject("sent");
            for (JsonObject row : rows(s, (int) num(sub, "type"), str(sub, "table"), Store.nums(sub, "ids"), str(sub, "fields"))) {
                String key = String.valueOf(num(row, "id"));
                if (!withoutStamp(row).equals(str(sent, key))) changed.add(row);
                sent.addProperty(key, withoutStamp(row));
            }
            return new Backend.Handled(num(sub, "id"), changed);
        });
        b.on("realdata", "cancel", call -> {
            if (s.delete("subscriptions", o -> num(o, "id") == call.n("handle")) == 0) throw new Backend.Fail("无效的订阅句柄");
            return true;
        });
        b.on("realdata", "startAccelerateAna", call -> {
            List<Long> ids = new ArrayList<>();
            for (JsonObject p : s.where("points", p -> num(p, "type") == HisActs.ANA && num(p, "station") == call.n("station"))) ids.add(num(p, "id"));
            return rows(s, HisActs.ANA, "", ids, "id,value,stamp");
        });
        b.on("realdata", "updateNodeDB", call -> {
            List<JsonObject> nodes = s.where("phynodes", n -> num(n, "substation") == StationActs.station(s, call.n("station")).get("id").getAsLong());
            if (nodes.isEmpty()) throw new Backend.Fail("电站没有智能节点");
            for (JsonObject n : nodes) {
                n.addProperty("lasttime", System.currentTimeMillis() / 1000);
                n.addProperty("last_update", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            return true;
        });
        b.on("realdata", "getSubtypeByStation", call -> {
            JsonObject n = s.first("phynodes", o -> num(o, "substation") == call.n("station"));
            return n == null ? 0 : num(n, "subtype");
        });
    }

    static JsonObject device(Store s, long type, long id) {
        JsonObject d = s.first("devices", o -> num(o, "id") == id && (type == 0 || num(o, "type") == type));
        if (d == null) throw new Backend.Fail("设备不存在");
        return d;
    }

    private static List<JsonObject> tree(Store s, long station, long pid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : s.where("devices", o -> num(o, "station") == station && num(o, "pid") == pid)) {
            JsonObject n = node(d, num(d, "type"));
            n.addProperty("volt_code", num(d, "volt_code"));
            List<JsonObject> children = tree(s, station, num(d, "id"));
            if (!children.isEmpty()) n.add("data", Store.array(children));
            list.add(n);
        }
        return list;
    }

    private static JsonObject node(JsonObject o, long type) {
        JsonObject n = new JsonObject();
        n.addProperty("id", num(o, "id"));
        n.addProperty("name", str(o, "name"));
        n.addProperty("type", type);
        return n;
    }

    private static JsonObject deviceInfo(JsonObject d) {
        JsonObject out = Store.project(d, "devicecode,devicedescription,voltage_level_def_id,device_status_def_id,workspace,creator,createdate");
        out.addProperty("device_info_id", num(d, "id"));
        out.addProperty("devicename", str(d, "name"));
        out.addProperty("container_info_id", num(d, "container"));
        out.addProperty("device_type_def_id", num(d, "type"));
        out.addProperty("pid", num(d, "pid"));
        out.addProperty("isenable", "1");
        return out;
    }

    /** The analog (dasf), digital (dasi) or accumulator (dasacc) points of a device or an MCU. */
    private static List<JsonObject> dasList(Store s, int type, String owner, JsonObject of) {
        if (of == null) throw new Backend.Fail("对象不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.where("points", o -> num(o, "type") == type && num(o, owner) == num(of, "id"))) {
            JsonObject out = Store.project(p, "info_category_def_id,info_type_def_id,data_type_def_id,unit_dimension_def_id,sfreq,mcu_data_def_id,devid");
            if (type == HisActs.ANA) {
                out.addProperty("dasf_info_id", num(p, "id"));
                out.addProperty("dasfname", str(p, "name"));
                out.addProperty("unitdimensionname", str(p, "unit"));
            } else if (type == DIG) {
                out.addProperty("dasi_info_id", num(p, "id"));
                out.addProperty("dasiname", str(p, "name"));
            } else {
                out.addProperty("id", num(p, "id"));
                out.addProperty("accname", str(p, "name"));
            }
            if (type != HisActs.ACC) out.addProperty("mcu_info_id", num(p, "mcu"));
            list.add(out);
        }
        return list;
    }

    /** The present rows of the asked points (or smart nodes), with only the asked fields. */
    private static List<JsonObject> rows(Store s, int type, String table, List<Long> ids, String fields) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : ids) {
            JsonObject row;
            if ("phynode".equals(table)) {
                JsonObject n = s.byId("phynodes", id);
                if (n == null) continue;
                row = Store.copy(n);
                row.addProperty("stamp", num(n, "lasttime"));
            } else {
                JsonObject p = s.first("points", o -> num(o, "id") == id && num(o, "type") == type);
                if (p == null) continue;
                row = new JsonObject();
                row.addProperty("id", id);
                double v = type == DIG ? p.get("value").getAsDouble() : new HisActs.Point(s, p).now(type);
                row.addProperty("value", Math.round(v * 100) / 100.0);
                if (type == HisActs.ACC) row.addProperty("markvalue", Math.round((num(p, "base") + v) * 100) / 100.0);
                row.addProperty("status", num(p, "status"));
                row.addProperty("stamp", System.currentTimeMillis() / 1000);
            }
            list.add(Store.project(row, fields));
        }
        return list;
    }

    private static JsonObject sent(List<JsonObject> rows) {
        JsonObject sent = new JsonObject();
        for (JsonObject row : rows) sent.addProperty(String.valueOf(num(row, "id")), withoutStamp(row));
        return sent;
    }

    private static String withoutStamp(JsonObject row) {
        JsonObject o = Store.copy(row);
        o.remove("stamp");
        return o.toString();
    }
}
