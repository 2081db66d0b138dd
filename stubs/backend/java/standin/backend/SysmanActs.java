// Stand-in backend: the acts of company administration (companies, teams, members, stations of a team, schemes,
// statistics) and of roles and permissions (auth).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class SysmanActs {

    private SysmanActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // companies
        b.on("sysman", "children_of_company", call -> {
            long company = company(s, call.n("company")).get("id").getAsLong();
            JsonObject owner = s.first("members", m -> num(m, "company") == company && num(m, "isowner") == 1);
            JsonArray teams = new JsonArray();
            for (JsonObject t : s.where("teams", t -> num(t, "company") == company)) teams.add(Store.project(t, "id,name"));
            JsonArray users = new JsonArray();
            for (JsonObject m : s.where("members", m -> num(m, "company") == company)) {
                JsonObject u = user(s, num(m, "user"));
                u.addProperty("roles", csv(Store.nums(m, "roles")));
                users.add(Store.project(u, "id,name,roles"));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("owner", num(owner, "user"));
            reply.add("teams", teams);
            reply.add("users", users);
            return reply;
        });
        b.on("sysman", "add_my_company", call -> addCompany(s, call.obj()));
        b.on("sysman", "upd_company", call -> {
            JsonObject req = call.obj();
            JsonObject fields = new JsonObject();
            fields.addProperty("id", company(s, num(req, "id")).get("id").getAsLong());
            for (String f : new String[]{"pid", "name", "contact", "tel", "addr", "imgurl", "logo"}) {
                if (req.has(f) && !req.get(f).isJsonNull()) fields.add(f, req.get(f));
            }
            if (fields.has("name") && str(fields, "name").trim().isEmpty()) throw new Backend.Fail("公司名称为空");
            s.update("companies", fields);
            return s.byId("companies", num(fields, "id"));
        });
        b.on("sysman", "del_company", call -> {
            JsonObject c = company(s, num(call.obj(), "company"));
            if (s.first("companies", o -> num(o, "pid") == num(c, "id") && num(o, "deleted") == 0) != null) {
                throw new Backend.Fail("请先删除下级公司");
            }
            c.addProperty("deleted", 1);
            return true;
        });
        // members
        b.on("sysman", "invite_users", call -> {
            JsonObject req = call.obj();
            long company = company(s, num(req, "company")).get("id").getAsLong();
            JsonElement users = req.get("users");
            if (users == null || !users.isJsonArray() || users.getAsJsonArray().size() == 0) throw new Backend.Fail("没有成员");
            // team (optional): the invited also join this team of the company
            long team = num(req, "team");
            if (team > 0 && num(team(s, team), "company") != company) throw new Backend.Fail("班组不属于该公司");
            for (JsonElement x : users.getAsJsonArray()) {
                JsonObject u = x.getAsJsonObject();
                String phone = str(u, "phone");
                if (phone == null || phone.trim().isEmpty()) throw new Backend.Fail("手机号为空");
                JsonObject user = s.first("users", o -> phone.equals(str(o, "phone")));
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("account", str(u, "account") != null ? str(u, "account") : phone);
                    user.addProperty("phone", phone);
                    user.addProperty("name", str(u, "name"));
                    user.addProperty("imgurl", "");
                    user.addProperty("coverimgurl", "");
                    user.addProperty("status", 0);
                    s.insert("users", user);
                }
                long id = num(user, "id");
                if (s.first("members", m -> num(m, "user") == id && num(m, "company") == company) == null) {
                    s.insert("members", member(id, company, 0, 0));
                }
                if (team > 0 && s.first("team_members", o -> num(o, "team") == team && num(o, "user") == id) == null) {
                    JsonObject tm = new JsonObject();
                    tm.addProperty("team", team);
                    tm.addProperty("user", id);
                    s.insert("team_members", tm);
                }
            }
            return true;
        });
        b.on("sysman", "rem_user_from_company", call -> {
            JsonObject req = call.obj();
            long user = num(req, "user");
            long company = num(req, "company");
            JsonObject m = s.first("members", o -> num(o, "user") == user && num(o, "company") == company);
            if (m == null) throw new Backend.Fail("该用户不是公司成员");
            if (num(m, "isowner") == 1) throw new Backend.Fail("不能移除公司所有者");
            s.delete("members", o -> o == m);
            s.delete("team_members", o -> num(o, "user") == user && num(team(s, num(o, "team")), "company") == company);
            return true;
        });
        b.on("sysman", "user_list_of_company", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : s.where("members", o -> num(o, "company") == call.n("company"))) list.add(user(s, num(m, "user")));
            return list;
        });
        b.on("sysman", "user_info", call -> user(s, call.n("id")));
        // teams
        b.on("sysman", "team_list", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject tm : s.where("team_members", o -> num(o, "user") == call.n("user"))) {
                JsonObject t = s.byId("teams", num(tm, "team"));
                if (t != null && num(t, "company") == call.n("company")) list.add(Store.project(t, "id,name"));
            }
            return list;
        });
        b.on("sysman", "team_list_of_company", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : s.where("teams", o -> num(o, "company") == call.n("company"))) {
                JsonObject out = Store.project(t, "id,name");
                if (call.n("include_user") != 0) {
                    JsonArray users = new JsonArray();
                    for (JsonObject tm : s.where("team_members", o -> num(o, "team") == num(t, "id"))) users.add(num(tm, "user"));
                    out.add("users", users);
                }
                list.add(out);
            }
            return list;
        });
        b.on("sysman", "team_info", call -> Store.project(team(s, call.n("team")), "id,name,company"));
        b.on("sysman", "new_team", call -> {
            JsonObject req = call.obj();
            String name = str(req, "name");
            if (name == null || name.trim().isEmpty()) throw new Backend.Fail("班组名称为空");
            long company = company(s, num(req, "company")).get("id").getAsLong();
            if (s.first("teams", t -> num(t, "company") == company && name.equals(str(t, "name"))) != null) {
                throw new Backend.Fail("班组名称已存在");
            }
            JsonObject t = new JsonObject();
            t.addProperty("name", name);
            t.addProperty("company", company);
            return Store.project(s.insert("teams", t), "id,name");
        });
        b.on("sysman", "upd_team", call -> {
            JsonObject req = call.obj();
            JsonObject t = team(s, num(req, "id"));
            if (str(req, "name") == null || str(req, "name").trim().isEmpty()) throw new Backend.Fail("班组名称为空");
            t.addProperty("name", str(req, "name"));
            return true;
        });
        b.on("sysman", "del_team", call -> {
            long team = team(s, num(call.obj(), "team")).get("id").getAsLong();
            s.delete("teams", t -> num(t, "id") == team);
            s.delete("team_members", o -> num(o, "team") == team);
            s.delete("team_stations", o -> num(o, "team") == team);
            return true;
        });
        b.on("sysman", "user_list_of_team", call -> {
            JsonObject t = team(s, call.n("team"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject tm : s.where("team_members", o -> num(o, "team") == num(t, "id"))) {
                JsonObject u = user(s, num(tm, "user"));
                JsonObject m = s.first("members", o -> num(o, "user") == num(tm, "user") && num(o, "company") == num(t, "company"));
                u.addProperty("roles", csv(Store.nums(m, "roles")));
                list.add(u);
            }
            return list;
        });
        b.on("sysman", "add_user_to_team", call -> {
            for (JsonElement x : list(call.body)) {
                JsonObject rel = x.getAsJsonObject();
                JsonObject t = team(s, num(rel, "team"));
                long user = num(rel, "user");
                if (s.first("members", m -> num(m, "user") == user && num(m, "company") == num(t, "company")) == null) {
                    throw new Backend.Fail("该用户不是公司成员");
                }
                if (s.first("team_members", o -> num(o, "team") == num(t, "id") && num(o, "user") == user) == null) {
                    JsonObject tm = new JsonObject();
                    tm.addProperty("team", num(t, "id"));
                    tm.addProperty("user", user);
                    s.insert("team_members", tm);
                }
            }
            return true;
        });
        b.on("sysman", "rem_user_from_team", call -> {
            int removed = 0;
            for (JsonElement x : list(call.body)) {
                JsonObject rel = x.getAsJsonObject();
                removed += s.delete("team_members", o -> num(o, "team") == num(rel, "team") && num(o, "user") == num(rel, "user"));
            }
            if (removed == 0) throw new Backend.Fail("该用户不在班组中");
            return true;
        });
        // the body is the whole set of the team's stations (of its company or the companies below it, as the
        // picker lists them): links of stations left out go, a station already linked keeps its duties, a new
        // one comes with duty 0 (not set), which the team-station setting (upd_stations_of_team) changes
        b.on("sysman", "link_stations_to_team", call -> {
            JsonObject t = team(s, call.n("team"));
            long team = num(t, "id");
            Set<Long> companies = StationActs.companies(s, num(t, "company"), true);
            Set<Long> stations = new LinkedHashSet<>();
            for (JsonElement x : list(call.body)) {
                JsonObject st = s.byId("stations", x.getAsLong());
                if (st == null || !companies.contains(num(st, "company"))) throw new Backend.Fail("电站不属于该公司");
                stations.add(x.getAsLong());
            }
            s.delete("team_stations", o -> num(o, "team") == team && !stations.contains(num(o, "station")));
            for (long st : stations) {
                if (s.first("team_stations", o -> num(o, "team") == team && num(o, "station") == st) != null) continue;
                JsonObject rel = new JsonObject();
                rel.addProperty("team", team);
                rel.addProperty("station", st);
                rel.addProperty("duty", 0);
                s.insert("team_stations", rel);
            }
            return true;
        });
        // duty -1 (or none) means every duty; a station linked under several duties is listed once
        b.on("station", "station_list_by_team", call -> {
            List<JsonObject> list = new ArrayList<>();
            Set<Long> listed = new LinkedHashSet<>();
            for (JsonObject rel : s.where("team_stations", o -> num(o, "team") == call.n("team")
                    && (call.q("duty") == null || call.n("duty") == -1 || num(o, "duty") == call.n("duty")))) {
                JsonObject st = s.byId("stations", num(rel, "station"));
                if (st == null || call.n("company") > 0 && num(st, "company") != call.n("company")) continue;
                if (!listed.add(num(st, "id"))) continue;
                JsonObject out = Store.copy(Store.project(st, call.q("fields")));
                out.addProperty("team_duty", num(rel, "duty"));
                list.add(out);
            }
            return list;
        });
        // app schemes of a user
        b.on("sysman", "user_schemes", call -> {
            List<JsonObject> list = new ArrayList<>();
            Set<Long> apptypes = new LinkedHashSet<>();
            for (JsonObject a : s.all("app_schemes")) apptypes.add(num(a, "apptype"));
            for (long apptype : apptypes) {
                JsonObject chosen = s.first("user_schemes", o -> num(o, "company") == call.n("company")
                        && num(o, "user") == call.n("user") && num(o, "apptype") == apptype);
                JsonObject any = s.first("app_schemes", a -> num(a, "apptype") == apptype);
                JsonObject scheme = chosen == null ? null : s.first("app_schemes", a -> num(a, "apptype") == apptype
                        && String.valueOf(str(chosen, "scheme")).equals(str(a, "scheme")));
                JsonObject out = new JsonObject();
                out.addProperty("apptype", apptype);
                out.addProperty("appname", str(any, "appname"));
                if (scheme != null) {
                    out.addProperty("scheme", str(scheme, "scheme"));
                    out.addProperty("name", str(scheme, "name"));
                    out.addProperty("descr", str(scheme, "descr"));
                }
                list.add(out);
            }
            return list;
        });
        b.on("sysman", "upd_user_schemes", call -> {
            long company = call.n("company");
            long user = call.n("user");
            if (s.first("members", m -> num(m, "user") == user && num(m, "company") == company) == null) {
                throw new Backend.Fail("该用户不是公司成员");
            }
            for (JsonElement x : list(call.body)) {
                JsonObject u = x.getAsJsonObject();
                if (s.first("app_schemes", a -> num(a, "apptype") == num(u, "apptype")
                        && String.valueOf(str(u, "scheme")).equals(str(a, "scheme"))) == null) {
                    throw new Backend.Fail("方案不存在");
                }
                s.delete("user_schemes", o -> num(o, "company") == company && num(o, "user") == user && num(o, "apptype") == num(u, "apptype"));
                JsonObject row = new JsonObject();
                row.addProperty("company", company);
                row.addProperty("user", user);
                row.addProperty("apptype", num(u, "apptype"));
                row.addProperty("scheme", str(u, "scheme"));
                s.insert("user_schemes", row);
            }
            return true;
        });
        // statistics
        b.on("sysman", "statistics_info_by_company", call -> {
            List<Long> users = new ArrayList<>();
            for (JsonObject m : s.where("members", o -> num(o, "company") == call.n("company"))) users.add(num(m, "user"));
            return statistics(s, users, call.n("company"), call.n("start"), call.n("end"));
        });
        b.on("sysman", "statistics_info_by_team", call -> {
            JsonObject t = team(s, call.n("team"));
            List<Long> users = new ArrayList<>();
            for (JsonObject tm : s.where("team_members", o -> num(o, "team") == num(t, "id"))) users.add(num(tm, "user"));
            return statistics(s, users, num(t, "company"), call.n("start"), call.n("end"));
        });
        // roles and permissions
        b.on("auth", "rolesOfCompany", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : s.where("roles", o -> num(o, "company") == call.n("company"))) list.add(role(r));
            return list;
        });
        b.on("auth", "rolesOfUser", call -> {
            JsonObject m = s.first("members", o -> num(o, "user") == call.n("user") && num(o, "company") == call.n("company"));
            List<JsonObject> list = new ArrayList<>();
            for (long r : Store.nums(m, "roles")) {
                JsonObject role = s.byId("roles", r);
                if (role != null) list.add(role(role));
            }
            return list;
        });
        b.on("auth", "pushevtOfRole", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long type : Store.ids(str(roleById(s, call.n("id")), "pushevt"))) {
                JsonObject e = new JsonObject();
                e.addProperty("id", type);
                e.addProperty("code", String.valueOf(type));
                list.add(e);
            }
            return list;
        });
        b.on("auth", "allPermission", call -> s.all("permissions"));
        b.on("auth", "permissionOfRole", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (long p : Store.nums(roleById(s, call.n("role")), "permissions")) {
                JsonObject perm = s.byId("permissions", p);
                if (perm != null) list.add(Store.project(perm, "id,name,descr"));
            }
            return list;
        });
        b.on("auth", "addRole", call -> {
            JsonObject req = call.obj();
            String name = str(req, "name");
            if (name == null || name.trim().isEmpty()) throw new Backend.Fail("角色名称为空");
            long company = company(s, num(req, "company")).get("id").getAsLong();
            if (s.first("roles", r -> num(r, "company") == company && name.equals(str(r, "name"))) != null) {
                throw new Backend.Fail("角色名称已存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("company", company);
            r.addProperty("name", name);
            r.add("permissions", new JsonArray());
            return role(s.insert("roles", r));
        });
        b.on("auth", "updateRole", call -> {
            JsonObject req = call.obj();
            JsonObject r = roleById(s, num(req, "id"));
            if (num(r, "sys") == 1) throw new Backend.Fail("系统角色不能修改");
            if (str(req, "name") != null) {
                if (str(req, "name").trim().isEmpty()) throw new Backend.Fail("角色名称为空");
                r.addProperty("name", str(req, "name"));
            }
            if (str(req, "permission") != null) {
                JsonArray codes = new JsonArray();
                for (long p : Store.ids(str(req, "permission"))) {
                    if (s.byId("permissions", p) == null) throw new Backend.Fail("权限不存在: " + p);
                    codes.add(p);
                }
                r.add("permissions", codes);
            }
            if (str(req, "pushevt") != null) r.addProperty("pushevt", str(req, "pushevt"));
            return true;
        });
        b.on("auth", "updateRoleOfUser", call -> {
            JsonObject req = call.obj();
            JsonObject m = s.first("members", o -> num(o, "user") == num(req, "user") && num(o, "company") == num(req, "company"));
            if (m == null) throw new Backend.Fail("该用户不是公司成员");
            JsonArray roles = new JsonArray();
            for (long r : Store.ids(str(req, "roles"))) {
                if (num(roleById(s, r), "company") != num(req, "company")) throw new Backend.Fail("角色不属于该公司");
                roles.add(r);
            }
            m.add("roles", roles);
            return true;
        });
        b.on("auth", "deleteroles", call -> {
            for (JsonElement x : list(call.body)) {
                JsonObject r = roleById(s, x.getAsLong());
                if (num(r, "sys") == 1) throw new Backend.Fail("系统角色不能删除");
                if (s.first("members", m -> Store.nums(m, "roles").contains(num(r, "id"))) != null) {
                    throw new Backend.Fail("角色 " + str(r, "name") + " 仍有成员使用");
                }
            }
            for (JsonElement x : list(call.body)) s.delete("roles", r -> num(r, "id") == x.getAsLong());
            return true;
        });
    }

    static JsonObject company(Store s, long id) {
        JsonObject c = s.byId("companies", id);
        if (c == null || num(c, "deleted") != 0) throw new Backend.Fail("公司不存在");
        return c;
    }

    static JsonObject team(Store s, long id) {
        JsonObject t = s.byId("teams", id);
        if (t == null) throw new Backend.Fail("班组不存在");
        return t;
    }

    private static JsonObject roleById(Store s, long id) {
        JsonObject r = s.byId("roles", id);
        if (r == null) throw new Backend.Fail("角色不存在");
        return r;
    }

    /** The user as SysUser, without its password. */
    static JsonObject user(Store s, long id) {
        JsonObject u = s.byId("users", id);
        if (u == null) throw new Backend.Fail("用户不存在");
        JsonObject out = Store.copy(u);
        out.remove("pwd");
        return out;
    }

    /** A role as RoleBean: permissions as a comma-separated string. */
    private static JsonObject role(JsonObject r) {
        JsonObject out = Store.project(r, "id,name,company,pushevt");
        out.addProperty("sys", num(r, "sys"));
        if (str(r, "pushevt") == null) out.addProperty("pushevt", "");
        out.addProperty("permission", csv(Store.nums(r, "permissions")));
        return out;
    }

    private static JsonObject member(long user, long company, int owner, int admin) {
        JsonObject m = new JsonObject();
        m.addProperty("user", user);
        m.addProperty("company", company);
        m.add("roles", new JsonArray());
        m.addProperty("isowner", owner);
        m.addProperty("isadmin", admin);
        return m;
    }

    static String csv(List<Long> ids) {
        StringBuilder sb = new StringBuilder();
        for (long id : ids) sb.append(sb.length() == 0 ? "" : ",").append(id);
        return sb.toString();
    }

    private static JsonArray list(JsonElement body) {
        if (body == null || !body.isJsonArray()) throw new Backend.Fail("请求为空");
        return body.getAsJsonArray();
    }

    /**
     * add_my_company: the company, with the asking user as owner and administrator holding a new
     * administrator role that has every permission.
     */
    private static JsonObject addCompany(Store s, JsonObject req) {
        String name = str(req, "name");
        if (name == null || name.trim().isEmpty()) throw new Backend.Fail("公司名称为空");
        long pid = num(req, "pid");
        if (pid > 0) company(s, pid);
        JsonObject role = req.has("role") && req.get("role").isJsonObject() ? req.getAsJsonObject("role") : null;
        if (role == null || s.byId("users", num(role, "user")) == null) throw new Backend.Fail("用户不存在");
        JsonObject c = new JsonObject();
        c.addProperty("pid", pid);
        c.addProperty("name", name);
        for (String f : new String[]{"contact", "tel", "addr", "imgurl", "logo"}) c.addProperty(f, str(req, f) == null ? "" : str(req, f));
        c.addProperty("deleted", 0);
        s.insert("companies", c);
        JsonObject admin = new JsonObject();
        admin.addProperty("company", num(c, "id"));
        admin.addProperty("name", "管理员");
        JsonArray codes = new JsonArray();
        for (JsonObject p : s.all("permissions")) codes.add(num(p, "id"));
        admin.add("permissions", codes);
        s.insert("roles", admin);
        JsonObject m = member(num(role, "user"), num(c, "id"), (int) num(role, "isowner"), (int) num(role, "isadmin"));
        m.getAsJsonArray("roles").add(num(admin, "id"));
        s.insert("members", m);
        return c;
    }

    /** Per user: defects registered, check-ins made and events handled between start and end (seconds). */
    private static List<JsonObject> statistics(Store s, List<Long> users, long company, long start, long end) {
        List<JsonObject> list = new ArrayList<>();
        for (long user : users) {
            JsonObject u = s.byId("users", user);
            JsonObject st = new JsonObject();
            st.addProperty("user", user);
            st.addProperty("name", str(u, "name"));
            st.addProperty("defect_num", s.where("defects", d -> num(d, "reg_user") == user && num(d, "company") == company
                    && within(seconds(num(d, "reg_date")), start, end)).size());
            st.addProperty("check_num", s.where("checkins", d -> num(d, "user") == user && num(d, "company") == company
                    && within(seconds(num(d, "time")), start, end)).size());
            st.addProperty("event_num", s.where("event_records", r -> num(r, "update_user") == user
                    && within(num(r, "update_time"), start, end)).size());
            list.add(st);
        }
        return list;
    }

    /** A time in seconds, whether it is stored in seconds or milliseconds. */
    private static long seconds(long t) {
        return t > 100000000000L ? t / 1000 : t;
    }

    private static boolean within(long t, long start, long end) {
        return (start <= 0 || t >= start) && (end <= 0 || t < end);
    }
}
