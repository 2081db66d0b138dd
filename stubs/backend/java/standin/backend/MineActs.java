// Stand-in backend: the acts of the Mine and Operation screens: feedback, banners, upload tokens, the app's newest version, the IM token.
package standin.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class MineActs {
    private static final Random RANDOM = new Random();

    private MineActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("feedback", "feedback", call -> {
            JsonObject req = call.obj();
            String content = str(req, "content");
            if (content == null || content.trim().isEmpty()) throw new Backend.Fail("反馈内容为空");
            if (s.byId("users", num(req, "user")) == null) throw new Backend.Fail("用户不存在");
            JsonObject f = new JsonObject();
            f.addProperty("user", num(req, "user"));
            f.addProperty("company", num(req, "company"));
            f.addProperty("content", content);
            f.addProperty("imgurl", str(req, "imgurl") == null ? "" : str(req, "imgurl"));
            f.addProperty("ymd", System.currentTimeMillis() / 1000);
            s.insert("feedback", f);
            return true;
        });
        b.on("feedback", "feedback_list", call -> {
            List<JsonObject> all = new ArrayList<>(s.all("feedback"));
            all.sort(Comparator.comparingLong((JsonObject f) -> num(f, "ymd")).reversed());
            int from = (int) Math.min(Math.max(0, call.n("idx")), all.size());
            int to = call.n("retsize") > 0 ? (int) Math.min(all.size(), from + call.n("retsize")) : all.size();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : all.subList(from, to)) {
                JsonObject out = Store.copy(f);
                JsonObject user = s.byId("users", num(f, "user"));
                JsonObject company = s.byId("companies", num(f, "company"));
                out.addProperty("username", str(user, "name"));
                out.addProperty("phone", str(user, "phone"));
                out.addProperty("companyname", str(company, "name"));
                list.add(out);
            }
            return list;
        });
        // an upload token in Qiniu's shape (access key, signature, base64 upload policy), which the Qiniu SDK
        // checks before it uploads; the upload itself goes to this server (Backend.upload)
        b.on("res/upload_token", "", call -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "standin");
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            // The middle part is a random hex number, whereas a token issued for Qiniu carries a
            // URL-safe base64 HMAC-SHA1 signature of the encoded policy, made with the secret key.
            // The access key is also the fixed text "standin". A client that only splits the token
            // and reads its policy accepts it, but Qiniu's own upload servers would not.
            String token = "standin:" + Long.toHexString(RANDOM.nextLong()) + ":" + Base64.getUrlEncoder()
                    .encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject t = new JsonObject();
            t.addProperty("token", token);
            return str(s.insert("upload_tokens", t), "token");
        });
        // the banners of the user's company and those for all (company 0), in the shape the operation page reads
        b.on("main", "banner", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.where("banners", o -> num(o, "company") == call.n("company") || num(o, "company") == 0)) {
                JsonObject out = new JsonObject();
                out.addProperty("type", num(o, "type"));
                out.addProperty("title", str(o, "title"));
                out.addProperty("image", absolute(b, str(o, "imgurl")));
                out.addProperty("intent", absolute(b, str(o, "url")));
                list.add(out);
            }
            return list;
        });
        b.on("main", "app_version", call -> {
            JsonObject newest = null;
            for (JsonObject v : s.where("app_versions", o -> String.valueOf(call.q("platform")).equals(str(o, "platform")))) {
                if (newest == null || num(v, "version_code") > num(newest, "version_code")) newest = v;
            }
            if (newest == null) throw new Backend.Fail("没有版本信息");
            JsonObject out = Store.copy(newest);
            out.addProperty("url", absolute(b, str(newest, "url")));
            return out;
        });
        b.on("yunxin/query", "get_token", call -> {
            String phone = call.q("phone");
            if (phone == null || s.first("users", u -> phone.equals(str(u, "phone"))) == null) return "";
            JsonObject t = s.first("im_tokens", o -> phone.equals(str(o, "phone")));
            if (t == null) {
                t = new JsonObject();
                t.addProperty("phone", phone);
                t.addProperty("token", Long.toHexString(RANDOM.nextLong()));
                s.insert("im_tokens", t);
            }
            return str(t, "token");
        });
    }

    /** A stored address relative to the server made whole; empty and absolute ones stay as they are. */
    private static String absolute(Backend b, String url) {
        return url == null || url.isEmpty() || url.contains("://") ? url : b.baseUrl() + url;
    }
}
