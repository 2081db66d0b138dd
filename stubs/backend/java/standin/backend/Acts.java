// Stand-in backend: the acts of the start, the account and the session (main, sysman users, sms, res).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class Acts {
    private static final Random RANDOM = new Random();

    private Acts() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("main", "login2", call -> login(b, call.obj()));
        b.on("main", "logout", call -> {
            if (call.session != null) b.closeSession(call.session);
            return true;
        });
        b.on("main", "roles", call -> companiesOf(s, call.n("user")));
        b.on("main", "app_schemes", call -> s.where("app_schemes", o -> num(o, "apptype") == call.n("apptype")));
        b.on("sysman", "company_info", call -> s.byId("companies", call.n("company")));
        b.on("sysman", "upd_user", call -> updateUser(s, call.obj()));
        b.on("sysman", "register", call -> register(s, call.obj()));
        b.on("sms/get_code", "", call -> smsCode(s, call.q("phone")));
        b.on("sms/verify", "", call -> s.first("sms_codes", o -> call.q("phone").equals(str(o, "phone"))
                && call.q("code").equals(str(o, "code"))) != null);
        for (String note : new String[]{"sms/notification_address", "sms/notification_add_trouble", "sms/notification_add_defct"}) {
            b.on(note, "", call -> {
                JsonObject sent = new JsonObject();
                sent.addProperty("kind", call.path);
                sent.add("query", Store.GSON.toJsonTree(call.query));
                return s.insert("sms_sent", sent) != null;
            });
        }
        // the host (and path) of the stored files: the app puts it after "http://" and the key after it (QiniuUriBuilder)
        b.on("res/domain", "", call -> b.baseUrl().substring("http://".length()) + "files");
        // each area's acts
        EventActs.register(b);
        SysmanActs.register(b);
        MineActs.register(b);
        ReportActs.register(b);
        StationActs.register(b);
        DeviceActs.register(b);
        HisActs.register(b);
        DefectActs.register(b);
        TroubleActs.register(b);
        WorkOrderActs.register(b);
        InspectionActs.register(b);
        TourActs.register(b);
        ScheduleActs.register(b);
        VideoActs.register(b);
    }

    /** login2: the account (or phone) and the MD5 password; a new client id for the push channel. */
    static Object login(Backend b, JsonObject req) {
        Store s = b.store;
        String account = str(req, "account");
        JsonObject user = s.first("users", u -> account != null
                && (account.equals(str(u, "account")) || account.equals(str(u, "phone"))));
        if (user == null || !String.valueOf(str(req, "pwd")).equalsIgnoreCase(str(user, "pwd"))) {
            throw new Backend.Fail("用户名或密码错误", 2);
        }
        long clientid = num(req, "clientid");
        if (clientid == 0 || s.first("clients", c -> num(c, "clientid") == clientid && num(c, "user") == num(user, "id")) == null) {
            JsonObject client = new JsonObject();
            client.addProperty("clientid", 1000000L + s.all("clients").size() + RANDOM.nextInt(1000) * 1000L);
            client.addProperty("user", num(user, "id"));
            s.insert("clients", client);
            req.addProperty("clientid", num(client, "clientid"));
        }
        JsonObject context = Store.copy(user);
        context.add("companies", Store.GSON.toJsonTree(companiesOf(s, num(user, "id"))));
        context.addProperty("serverid", 1);
        context.addProperty("clientid", num(req, "clientid"));
        return b.openSession(context);
    }

    /** The user's companies with the permission codes of the user's roles in each. */
    static List<JsonObject> companiesOf(Store s, long user) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject member : s.where("members", m -> num(m, "user") == user)) {
            JsonObject company = s.byId("companies", num(member, "company"));
            if (company == null || num(company, "deleted") != 0) continue;
            TreeSet<Long> permissions = new TreeSet<>();
            for (long role : Store.nums(member, "roles")) {
                permissions.addAll(Store.nums(s.byId("roles", role), "permissions"));
            }
            JsonObject rel = new JsonObject();
            rel.addProperty("user", user);
            rel.addProperty("company", num(company, "id"));
            rel.addProperty("companyname", str(company, "name"));
            rel.addProperty("isowner", num(member, "isowner"));
            rel.addProperty("isadmin", num(member, "isadmin"));
            // counted as station_list with includeSub=1 lists them: the company's and its sub-companies' stations
            rel.addProperty("station_count", StationActs.stations(s, StationActs.companies(s, num(company, "id"), true), null).size());
            JsonArray codes = new JsonArray();
            for (long p : permissions) codes.add(p);
            rel.add("permissions", codes);
            result.add(rel);
        }
        return result;
    }

    static String smsCode(Store s, String phone) {
        if (phone == null || phone.isEmpty()) throw new Backend.Fail("手机号为空");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.delete("sms_codes", o -> phone.equals(str(o, "phone")));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", code);
        s.insert("sms_codes", row);
        return code;
    }

    private static void checkCode(Store s, String phone, String code) {
        if (s.first("sms_codes", o -> String.valueOf(phone).equals(str(o, "phone"))
                && String.valueOf(code).equals(str(o, "code"))) == null) {
            throw new Backend.Fail("验证码错误");
        }
    }

    /** upd_user: a password change (phone, pwd, code) or a profile update (the user's fields with its id). */
    static boolean updateUser(Store s, JsonObject req) {
        if (req.has("code")) {
            String phone = str(req, "phone");
            checkCode(s, phone, str(req, "code"));
            JsonObject user = s.first("users", u -> String.valueOf(phone).equals(str(u, "phone")));
            if (user == null) throw new Backend.Fail("用户不存在");
            user.addProperty("pwd", str(req, "pwd"));
            return true;
        }
        JsonObject fields = new JsonObject();
        for (String f : new String[]{"id", "account", "phone", "name", "imgurl", "coverimgurl", "pushevt", "stations"}) {
            if (req.has(f) && !req.get(f).isJsonNull()) fields.add(f, req.get(f));
        }
        if (!s.update("users", fields)) throw new Backend.Fail("用户不存在");
        return true;
    }

    static boolean register(Store s, JsonObject req) {
        String phone = str(req, "phone");
        checkCode(s, phone, str(req, "code"));
        if (s.first("users", u -> String.valueOf(phone).equals(str(u, "phone"))) != null) {
            throw new Backend.Fail("该手机号已注册");
        }
        JsonObject user = new JsonObject();
        for (String f : new String[]{"account", "phone", "name", "pwd"}) user.add(f, req.get(f));
        s.insert("users", user);
        return true;
    }
}
