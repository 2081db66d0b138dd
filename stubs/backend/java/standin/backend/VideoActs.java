// Stand-in backend: the acts of a station's cameras (its video list, the Ezviz token, cameras and binding, adding a camera).
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

final class VideoActs {
    private static final Random RANDOM = new Random();

    private VideoActs() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("video", "get_video_list_by_station", call -> s.where("videos", v -> num(v, "substation_info_id") == call.n("station")));
        // the login of the station's stream server (a camera of type 1); no data when the station has none
        b.on("station", "video_info", call -> s.first("videos", v -> num(v, "substation_info_id") == call.n("station")
                && num(v, "video_type") == 1));
        b.on("video", "get_safe_token", call -> {
            JsonObject token = new JsonObject();
            // The token is a random string kept only in this stub, while the Ezviz open platform
            // accepts only access tokens it issued itself, so Ezviz playback cannot use this one.
            token.addProperty("token", "at." + Long.toHexString(RANDOM.nextLong()));
            token.addProperty("expire", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
            return str(s.insert("ezviz_tokens", token), "token");
        });
        b.on("video", "get_camera_info_list", call -> {
            String serial = call.q("deviceSerial");
            if (s.first("ezviz_devices", d -> str(d, "serial").equals(serial)) == null) throw new Backend.Fail("设备不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : s.where("ezviz_cameras", c -> str(c, "deviceSerial").equals(serial))) {
                JsonObject out = Store.copy(c);
                out.remove("id");
                list.add(out);
            }
            return list;
        });
        // binds an Ezviz device (serial and verification code from its QR label) to the station; the reply's code
        // is 0 when it was bound, else the reason
        b.on("video", "add_device_by_station", call -> {
            String serial = call.q("deviceSerial");
            JsonObject device = s.first("ezviz_devices", d -> str(d, "serial").equalsIgnoreCase(String.valueOf(serial)));
            JsonObject reply = new JsonObject();
            try {
                if (device == null) throw new Backend.Fail("设备不存在", 20002);
                if (!str(device, "validateCode").equalsIgnoreCase(String.valueOf(call.q("validateCode")))) {
                    throw new Backend.Fail("设备验证码错误", 20010);
                }
                link(s, call.n("station"), 2, str(device, "serial"), "", str(device, "validateCode"));
                reply.addProperty("code", 0);
                reply.addProperty("msg", "success");
            } catch (Backend.Fail f) {
                reply.addProperty("code", f.errcode);
                reply.addProperty("msg", f.getMessage());
            }
            return reply;
        });
        // links a known camera (by its id) of the given type to the station
        b.on("v2/video/add", "", call -> {
            int type = (int) call.n("videoType");
            JsonObject device = s.first("video_devices", d -> num(d, "id") == call.n("videoId") && num(d, "video_type") == type);
            if (device == null) throw new Backend.Fail("设备不存在");
            JsonObject video = type == 2
                    ? link(s, call.n("stationId"), 2, str(device, "serial"), "", str(device, "validateCode"))
                    : link(s, call.n("stationId"), 1, str(device, "account"), str(device, "passwd"), "");
            if (call.q("videoDesc") != null) video.addProperty("video_desc", call.q("videoDesc"));
            return video;
        });
    }

    /** Adds the camera to the station; a camera the station already has is refused. */
    private static JsonObject link(Store s, long station, int type, String name, String passwd, String code) {
        if (s.byId("stations", station) == null) throw new Backend.Fail("电站不存在", 20018);
        if (s.first("videos", v -> num(v, "substation_info_id") == station && num(v, "video_type") == type
                && name.equals(str(v, "video_name"))) != null) {
            throw new Backend.Fail("设备已添加到本站", 20017);
        }
        JsonObject video = new JsonObject();
        video.addProperty("substation_info_id", station);
        video.addProperty("video_type", type);
        video.addProperty("video_play_time", 0);
        video.addProperty("video_name", name);
        video.addProperty("video_passwd", passwd);
        video.addProperty("validateCode", code);
        return s.insert("videos", video);
    }
}
