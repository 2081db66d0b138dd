// Stand-in backend: the acts of stations, their customers, smart nodes, favourites, vehicles, demand and diagrams.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class StationActs {

    private StationActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("station", "station_list", call -> {
            if (s.first("members", m -> num(m, "user") == call.n("user") && num(m, "company") == call.n("company")) == null) {
                return new ArrayList<JsonObject>();
            }
            List<JsonObject> list = stations(s, companies(s, call.n("company"), call.n("includeSub") != 0), call.q("fields"));
            if (call.q("duty") != null && call.n("duty") != -1) {
                list.removeIf(st -> s.first("team_stations", r -> num(r, "station") == num(st, "id") && num(r, "duty") == call.n("duty")
                        && s.first("team_members", m -> num(m, "team") == num(r, "team") && num(m, "user") == call.n("user")) != null) == null);
            }
            return list;
        });
        b.on("station", "station_list_by_company", call ->
                stations(s, companies(s, call.n("company"), call.n("includeSub") != 0), call.q("fields")));
        // an unknown station (the defect query asks for -1) answers no data rather than an error
        b.on("station", "station_info", call -> s.byId("stations", call.n("station")));
        // StationTrans: the asked fields with the names of the station's company and voltage level
        b.on("station", "stations_info", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : Store.ids(call.q("stations"))) {
                JsonObject st = s.byId("stations", id);
                if (st == null) continue;
                JsonObject out = Store.copy(Store.project(st, call.q("fields")));
                out.addProperty("company_hidden", str(s.byId("companies", num(st, "company")), "name"));
                JsonObject volt = s.first("tb_voltage_level_def", v -> num(v, "voltagelevelcode") == num(st, "volt_code"));
                out.addProperty("volt_code_hidden", volt == null ? num(st, "volt_code") + "kV" : str(volt, "voltagelevelname"));
                list.add(out);
            }
            return list;
        });
        b.on("station", "new_station", call -> {
            JsonObject st = call.obj();
            st.remove("id");
            if (str(st, "name") == null || str(st, "name").trim().isEmpty()) throw new Backend.Fail("电站名称为空");
            return s.insert("stations", st);
        });
        b.on("station", "upd_station", call -> {
            JsonObject req = call.obj();
            JsonObject fields = new JsonObject();
            fields.addProperty("id", station(s, num(req, "id")).get("id").getAsLong());
            for (String f : new String[]{"name", "addr", "imgurl", "latitude", "logitude"}) {
                if (req.has(f) && !req.get(f).isJsonNull()) fields.add(f, req.get(f));
            }
            if (num(req, "volt_code") > 0) fields.add("volt_code", req.get("volt_code"));
            s.update("stations", fields);
            return s.byId("stations", num(req, "id"));
        });
        b.on("station", "del_station", call -> {
            long id = station(s, call.n("station")).get("id").getAsLong();
            s.delete("stations", o -> num(o, "id") == id);
            for (JsonObject node : s.where("phynodes", n -> num(n, "substation") == id)) node.addProperty("substation", 0);
            return true;
        });

        // customers (the owner of a station)
        b.on("station", "customer_info_by_station", call -> {
            long customer = num(station(s, call.n("station")), "customer");
            return customer == 0 ? null : s.byId("customers", customer);
        });
        b.on("station", "delete_customer", call -> {
            station(s, call.n("station")).addProperty("customer", 0);
            return true;
        });
        b.on("station", "set_station_customer", call -> {
            if (s.byId("customers", call.n("customer")) == null) throw new Backend.Fail("客户不存在");
            station(s, call.n("station")).addProperty("customer", call.n("customer"));
            return true;
        });
        b.on("station", "add_customer", call -> {
            JsonObject c = call.obj();
            c.remove("id");
            if (str(c, "name") == null || str(c, "name").trim().isEmpty()) throw new Backend.Fail("客户名称为空");
            return s.insert("customers", c);
        });
        b.on("sysman", "customer_list", call -> s.where("customers", c -> num(c, "company") == call.n("company")));
        b.on("sysman", "sub_company_list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long id : companies(s, call.n("company"), !"0".equals(call.q("includeSub")))) list.add(s.byId("companies", id));
            return list;
        });

        b.on("sysman", "upd_stations_of_team", call -> {
            long team = call.n("team");
            if (s.byId("teams", team) == null) throw new Backend.Fail("班组不存在");
            for (JsonElement e : call.body.getAsJsonArray()) {
                JsonObject upd = e.getAsJsonObject();
                for (long station : Store.nums(upd, "stations")) {
                    s.delete("team_stations", r -> num(r, "team") == team && num(r, "station") == station);
                    JsonObject rel = new JsonObject();
                    rel.addProperty("team", team);
                    rel.addProperty("station", station);
                    rel.addProperty("duty", num(upd, "duty"));
                    s.insert("team_stations", rel);
                }
            }
            return true;
        });

        // favourites (the picker's starred stations)
        b.on("sysman", "user_favorite_list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : s.where("favorites", f -> num(f, "user") == call.n("user") && num(f, "company") == call.n("company")
                    && num(f, "rel_type") == call.n("type") && num(f, "apptype") == call.n("apptype"))) {
                JsonObject out = Store.copy(f);
                JsonObject st = num(f, "rel_type") == 1 ? s.byId("stations", num(f, "rel_id")) : null;
                if (st != null) out.addProperty("name", str(st, "name"));
                list.add(out);
            }
            return list;
        });
        b.on("sysman", "add_favorite", call -> {
            for (JsonElement e : call.body.getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                if (s.first("favorites", o -> sameFavorite(o, f)) == null) s.insert("favorites", f);
            }
            return true;
        });
        b.on("sysman", "del_favorite", call -> {
            for (JsonElement e : call.body.getAsJsonArray()) s.delete("favorites", o -> sameFavorite(o, e.getAsJsonObject()));
            return true;
        });

        // smart nodes (phynode)
        b.on("phynode", "allNodes", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : s.where("phynodes", n -> num(n, "substation") == call.n("station"))) list.add(node(s, n));
            return list;
        });
        b.on("phynode", "query_node_by_station", call -> {
            List<Long> ids = Store.ids(call.q("stationIds"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : s.where("phynodes", n -> ids.contains(num(n, "substation")))) list.add(Store.project(n, call.q("fields")));
            return list;
        });
        b.on("phynode", "query_node", call -> {
            JsonObject n = s.byId("phynodes", call.n("node"));
            if (n == null) throw new Backend.Fail("节点不存在");
            return node(s, n);
        });
        b.on("phynode", "no_rel_node_stations", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : stations(s, companies(s, call.n("company"), call.n("includeSub") != 0), call.q("fields"))) {
                long id = num(st, "id");
                if (s.first("phynodes", n -> num(n, "substation") == id) == null) list.add(st);
            }
            return list;
        });
        b.on("phynode", "rel_node_station", call -> {
            JsonObject n = s.byId("phynodes", call.n("node"));
            if (n == null) throw new Backend.Fail("节点不存在");
            if (num(n, "substation") != 0) throw new Backend.Fail("节点已绑定电站");
            n.addProperty("substation", station(s, call.n("station")).get("id").getAsLong());
            return Store.project(n, "id,substation,invalid,nodedesc");
        });

        b.on("vehicle", "vehicles_of_company", call -> s.where("vehicles", v -> num(v, "company") == call.n("company")));

        // the map's work-order counts by status (0 not started, 1-2 started, 3 and above finished)
        b.on("workorder", "work_order_number_by_status", call -> {
            String user = call.q("user");
            JsonObject counts = new JsonObject();
            int notStart = 0, start = 0, finish = 0;
            for (JsonObject o : s.where("work_orders", o -> num(o, "company") == call.n("company")
                    && (call.n("team") <= 0 || num(o, "proc_team") == call.n("team"))
                    && num(o, "create_date") >= call.n("start") && (call.n("end") <= 0 || num(o, "create_date") <= call.n("end"))
                    && (user == null || user.equals(String.valueOf(num(o, "create_user")))
                    || ("," + str(o, "proc_user") + ",").replace(" ", "").contains("," + user + ",")))) {
                long status = num(o, "status");
                if (status == 0) notStart++;
                else if (status < 3) start++;
                else finish++;
            }
            counts.addProperty("countnotstart", notStart);
            counts.addProperty("countstart", start);
            counts.addProperty("countfinish", finish);
            return counts;
        });

        // declared demand and the breakers it applies to
        b.on("demand/powerpoint", "list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.where("powerpoints", p -> num(p, "station") == call.n("station"))) {
                JsonObject out = Store.copy(p);
                for (JsonElement e : out.getAsJsonArray("breaker")) {
                    JsonObject br = e.getAsJsonObject();
                    JsonObject declared = s.first("demand_declared", d -> num(d, "objid") == num(br, "id") && num(d, "ymd") == call.n("ymd"));
                    if (declared != null) br.addProperty("value", num(declared, "value"));
                }
                list.add(out);
            }
            return list;
        });
        b.on("demand", "updateDeclareValue", call -> {
            JsonObject info = call.obj();
            if (s.first("powerpoints", p -> num(p, "station") == num(info, "station")) == null) throw new Backend.Fail("电站没有计量点");
            s.delete("demand_declared", d -> num(d, "objid") == num(info, "objid") && num(d, "ymd") == num(info, "ymd"));
            info.remove("id");
            return s.insert("demand_declared", info);
        });

        // single-line diagrams; graph_info feeds the page static/graph.html
        b.on("graph", "graph_list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : s.where("graphs", g -> num(g, "station") == call.n("substation_info_id"))) {
                list.add(Store.project(g, "graph_picture_id,graph_element_id,name,iscover"));
            }
            return list;
        });
        // the station's diagrams that show the measurement (type and point id), with the element that shows it
        b.on("graph", "graph_list_by_measurement", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : s.where("graphs", g -> num(g, "station") == call.n("station"))) {
                for (JsonElement e : g.getAsJsonArray("elements")) {
                    JsonObject el = e.getAsJsonObject();
                    if (num(el, "measurementdatatype") != call.n("type") || num(el, "measurementid") != call.n("id")) continue;
                    JsonObject out = Store.copy(Store.project(g, "graph_picture_id,name,iscover"));
                    out.addProperty("graph_element_id", num(el, "id"));
                    list.add(out);
                    break;
                }
            }
            return list;
        });
        b.on("graph", "graph_info", call -> {
            JsonObject g = s.first("graphs", o -> num(o, "graph_picture_id") == call.n("graphid"));
            if (g == null) throw new Backend.Fail("接线图不存在");
            return g;
        });
    }

    static JsonObject station(Store s, long id) {
        JsonObject st = s.byId("stations", id);
        if (st == null) throw new Backend.Fail("电站不存在");
        return st;
    }

    /** The company and, when asked, every company below it. */
    static Set<Long> companies(Store s, long company, boolean includeSub) {
        Set<Long> ids = new TreeSet<>();
        if (s.byId("companies", company) == null) return ids;
        ids.add(company);
        for (boolean grew = includeSub; grew; ) {
            grew = false;
            for (JsonObject c : s.all("companies")) {
                if (num(c, "deleted") == 0 && ids.contains(num(c, "pid")) && ids.add(num(c, "id"))) grew = true;
            }
        }
        return ids;
    }

    static List<JsonObject> stations(Store s, Set<Long> companies, String fields) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : s.where("stations", o -> companies.contains(num(o, "company")))) list.add(Store.project(st, fields));
        return list;
    }

    /** A node with its station's name. */
    static JsonObject node(Store s, JsonObject n) {
        JsonObject out = Store.copy(n);
        JsonObject st = s.byId("stations", num(n, "substation"));
        out.addProperty("station_name", st == null ? "" : str(st, "name"));
        return out;
    }

    private static boolean sameFavorite(JsonObject a, JsonObject b) {
        for (String f : new String[]{"apptype", "user", "company", "rel_type", "rel_id"}) {
            if (num(a, f) != num(b, f)) return false;
        }
        return true;
    }
}
