// Stand-in for the video relay the player logs in to and streams from (the device relay cannot be had): answers
// ClientSignin with the member's devices and channels from its records, and streams a channel live or as a replay
// in the wire format the player parses (a 25-byte header, then [type][length] frames: G.711 A-law audio, H.264 P
// and I frames); PTZ commands and talk-back are answered and kept in its records. All on one loopback port.
package standin.video;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.backend.Store;

import static standin.backend.Store.num;
import static standin.backend.Store.str;

public class VideoRelay {
    static final int MAGIC = 0x87654321;
    static final int TYPE_AUDIO = 8;
    static final int TYPE_P_FRAME = 9;
    static final int TYPE_I_FRAME = 10;
    static final int FPS = 25;
    /** A-law bytes per video frame: 8 kHz for 1/25 s. */
    static final int AUDIO_BYTES = 8000 / FPS;

    public final Store store;
    private final ServerSocket mServer;
    private final Set<Socket> mOpen = ConcurrentHashMap.newKeySet();
    private volatile boolean mStopped;

    public VideoRelay(Store store) throws IOException {
        this.store = store;
        mServer = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "relay-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** A relay on a free loopback port with the records of the stand-in backend's seed data. */
    public static VideoRelay launch(Store store) throws IOException {
        return new VideoRelay(store);
    }

    public static void main(String[] args) throws Exception {
        VideoRelay relay = launch(Store.seed());
        System.out.println("stand-in video relay on 127.0.0.1:" + relay.port());
        Thread.currentThread().join();
    }

    public int port() {
        return mServer.getLocalPort();
    }

    public void stop() {
        mStopped = true;
        try {
            mServer.close();
        } catch (IOException ignored) {
            // closing
        }
        for (Socket s : mOpen) close(s);
    }

    private void accept() {
        while (!mStopped) {
            try {
                Socket s = mServer.accept();
                mOpen.add(s);
                Thread t = new Thread(() -> serve(s), "relay-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!mStopped) e.printStackTrace();
            }
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // closing
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            in.mark(4);
            byte[] first = new byte[4];
            in.readFully(first);
            in.reset();
            if (ByteBuffer.wrap(first).order(ByteOrder.LITTLE_ENDIAN).getInt() == MAGIC) {
                replay(s, in, out);
                return;
            }
            String line = readLine(in);
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.US), h.substring(colon + 1).trim());
            }
            String[] parts = line.split(" ");
            String path = parts.length > 1 ? parts[1] : "";
            if (line.startsWith("POST ") && path.startsWith("/ClientSignin")) {
                byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
                in.readFully(body);
                signin(s, out, new String(body, StandardCharsets.UTF_8));
            } else if (path.startsWith("/PlayE/")) {
                live(s, out, path.substring(7).replace("?", "").split("/"));
            } else if (path.startsWith("/PTZE/")) {
                ptz(out, path.substring(6).replace("?", "").split("/"));
            } else if (path.startsWith("/TalkE/")) {
                talk(s, in, out, path.substring(7).replace("?", "").split("/"));
            } else {
                http(out, "404 Not Found", "not found");
            }
        } catch (IOException e) {
            // the player closed the connection
        } catch (RuntimeException e) {
            e.printStackTrace(); // a request this relay cannot read
        } finally {
            close(s);
            mOpen.remove(s);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) break;
            if (c != '\r') line.write(c);
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void http(OutputStream out, String status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + b.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(b);
        out.flush();
    }

    // ---------------------------------------------------------------- login

    /** MemberName and MemberPassword of a member: its devices with this relay as their stream, PTZ and talk server. */
    private void signin(Socket s, OutputStream out, String form) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JsonObject member = store.first("relay_members", m -> String.valueOf(str(m, "account")).equals(q.get("MemberName"))
                && String.valueOf(str(m, "passwd")).equals(q.get("MemberPassword")));
        JsonObject login = new JsonObject();
        login.addProperty("member", member == null ? 0 : num(member, "id"));
        login.addProperty("client", q.get("Client"));
        login.addProperty("ok", member != null);
        store.insert("relay_logins", login);
        if (member == null) {
            http(out, "200 OK", "[\"FALSE\"]");
            return;
        }
        String host = s.getLocalAddress().getHostAddress();
        String port = String.valueOf(port());
        JsonArray devices = new JsonArray();
        for (long id : Store.nums(member, "devices")) {
            JsonObject d = store.byId("relay_devices", id);
            if (d == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ID", String.valueOf(id));
            for (String f : new String[]{"Name", "Code", "ACode", "BandWidth", "Store", "Px", "Py", "BPx", "BPy", "CanTalk", "LanIP",
                    "DeviceGroupID", "ExpirationTime"}) {
                o.addProperty(f, str(d, f));
            }
            o.addProperty("DeviceType", num(d, "DeviceType"));
            o.addProperty("HasAlarm", d.get("HasAlarm").getAsBoolean());
            o.addProperty("ServerIP", host);
            o.addProperty("ServerPort", port);
            o.addProperty("ASIP", host);
            o.addProperty("ASPort", port);
            JsonArray channels = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("channels")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject oc = new JsonObject();
                oc.addProperty("ID", str(c, "ID"));
                oc.addProperty("ChannelPort", port);
                oc.addProperty("Name", str(c, "Name"));
                oc.addProperty("HasAudio", str(c, "HasAudio"));
                oc.addProperty("HasPTZ", str(c, "HasPTZ"));
                oc.addProperty("PTZParams", num(c, "PTZParams"));
                channels.add(oc);
            }
            o.add("Channels", channels);
            devices.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ResultCode", "200");
        reply.addProperty("Message", "OK");
        reply.add("Devices", devices);
        http(out, "200 OK", reply.toString());
    }

    // ---------------------------------------------------------------- streams

    private JsonObject device(String id) {
        try {
            return store.byId("relay_devices", Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject channel(JsonObject device, long id) {
        if (device == null) return null;
        for (JsonElement e : device.getAsJsonArray("channels")) {
            if (num(e.getAsJsonObject(), "ID") == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The reply code of a request for the device's channel with the given verification code. */
    private static int check(JsonObject device, JsonObject channel, String code) {
        if (device == null || channel == null) return 404;
        return String.valueOf(str(device, "Code")).equals(code) ? 200 : 403;
    }

    private JsonObject session(String kind, String device, long channel, int result) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.addProperty("device", device);
        o.addProperty("channel", channel);
        o.addProperty("result", result);
        o.addProperty("frames", 0);
        o.addProperty("audio", 0);
        return store.insert("relay_streams", o);
    }

    /** PlayE/device/channel/0/audio/code/acode: the channel live, until the player closes the connection. */
    private void live(Socket s, OutputStream out, String[] p) throws IOException {
        JsonObject device = device(p[0]);
        JsonObject channel = channel(device, Long.parseLong(p[1]));
        int result = check(device, channel, p.length > 4 ? p[4] : "");
        JsonObject session = session("live", p[0], Long.parseLong(p[1]), result);
        boolean audio = "1".equals(p[3]) && channel != null && Boolean.parseBoolean(str(channel, "HasAudio"));
        stream(out, session, channel, result, audio, Long.MAX_VALUE, 5);
    }

    /**
     * A replay request (binary, little-endian): magic, length, command, device id, channel, then per command the
     * begin and end times (yyyyMMddHHmmss), the frame rate and the verification code. The recording of that span,
     * then the connection closes.
     */
    private void replay(Socket s, DataInputStream in, OutputStream out) throws IOException {
        byte[] head = new byte[8];
        in.readFully(head);
        int len = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt(4);
        byte[] rest = new byte[len - 8];
        in.readFully(rest);
        ByteBuffer b = ByteBuffer.wrap(rest).order(ByteOrder.LITTLE_ENDIAN);
        int cmd = b.getInt();
        String id = String.valueOf(b.getInt());
        long ch = b.get();
        JsonObject device = device(id);
        String begin;
        String end;
        String code;
        short fps = 0;
        int header = 5;
        if (cmd == 0x30000008) {
            // cloud replay: channel 0 stands for the device's first channel; the code has no length of its own
            if (ch == 0 && device != null) ch = num(device.getAsJsonArray("channels").get(0).getAsJsonObject(), "ID");
            int codeLen = device == null ? 0 : str(device, "Code").length();
            code = text(b, codeLen);
            fps = b.get();
            begin = text(b, 14);
            end = text(b, 14);
            header = 23;
        } else {
            begin = text(b, 14);
            end = text(b, 14);
            if (cmd != 0x30000200) fps = b.getShort();
            code = text(b, b.getShort());
        }
        JsonObject channel = channel(device, ch);
        int result = check(device, channel, code);
        long frames = 0;
        if (result == 200) {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            try {
                long from = f.parse(begin).getTime();
                long to = Math.min(f.parse(end).getTime(), System.currentTimeMillis());
                if (!Boolean.parseBoolean(str(device, "Store"))) result = 406; // the device keeps no recordings
                else if (from >= to) result = 400;
                else frames = (to - from) / 1000 * (fps > 0 ? fps : FPS);
            } catch (ParseException e) {
                result = 400;
            }
        }
        JsonObject session = session(cmd == 0x30000008 ? "cloud" : "replay", id, ch, result);
        session.addProperty("begin", begin);
        session.addProperty("end", end);
        stream(out, session, channel, result, channel != null && Boolean.parseBoolean(str(channel, "HasAudio")), frames, header);
    }

    private static String text(ByteBuffer b, int n) {
        byte[] t = new byte[n];
        b.get(t);
        return new String(t, StandardCharsets.US_ASCII);
    }

    /**
     * The 25-byte header in native order (magic, token, tag, result, width, height, bit rate, fps), then for a result
     * of 200 the frames at 25 a second: an I frame each second, P frames between, and A-law audio with each frame.
     */
    private void stream(OutputStream out, JsonObject session, JsonObject channel, int result, boolean audio, long frames,
                        int frameHeader) throws IOException {
        int width = channel == null ? 0 : (int) num(channel, "width");
        int height = channel == null ? 0 : (int) num(channel, "height");
        ByteBuffer h = ByteBuffer.allocate(25).order(ByteOrder.nativeOrder());
        h.putInt(MAGIC).putInt((int) num(session, "id")).putInt(0).putInt(result)
                .putShort((short) width).putShort((short) height).put((byte) 64).put((byte) FPS);
        out.write(h.array());
        out.flush();
        if (result != 200) return;
        byte[] sps = H264.sps(width, height);
        double phase = 0;
        for (long i = 0; i < frames && !mStopped; i++) {
            long start = System.nanoTime();
            if (i % FPS == 0) {
                frame(out, TYPE_I_FRAME, H264.concat(sps, H264.pps(), H264.slice(true, i)), frameHeader);
            } else {
                frame(out, TYPE_P_FRAME, H264.slice(false, i), frameHeader);
            }
            if (audio) {
                byte[] a = new byte[AUDIO_BYTES];
                // A 440 Hz tone stands in for the channel's sound, which a camera's relay would
                // pass on.
                for (int k = 0; k < a.length; k++, phase += 2 * Math.PI * 440 / 8000) {
                    a[k] = G711.linearToAlaw((short) (6000 * Math.sin(phase)));
                }
                frame(out, TYPE_AUDIO, a, frameHeader);
                session.addProperty("audio", num(session, "audio") + 1);
            }
            out.flush();
            synchronized (store) {
                session.addProperty("frames", i + 1);
            }
            long wait = 1000 / FPS - (System.nanoTime() - start) / 1000000;
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** [type:1][length:4, native order] (23 bytes for cloud replay: the frame's time in ms and padding follow), the data. */
    private static void frame(OutputStream out, int type, byte[] data, int headerLength) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(headerLength).order(ByteOrder.nativeOrder());
        h.put((byte) type).putInt(data.length);
        if (headerLength > 13) h.putLong(System.currentTimeMillis());
        out.write(h.array());
        out.write(data);
    }

    // ---------------------------------------------------------------- PTZ and talk-back

    /** PTZE/device/channel/command/value/code: kept for the channel; the reply is an 8-byte header (magic, length). */
    private void ptz(OutputStream out, String[] p) throws IOException {
        JsonObject device = device(p[0]);
        JsonObject channel = channel(device, Long.parseLong(p[1]));
        int result = check(device, channel, p.length > 4 ? p[4] : "");
        if (result == 200 && !Boolean.parseBoolean(str(channel, "HasPTZ"))) result = 405;
        JsonObject cmd = new JsonObject();
        cmd.addProperty("device", p[0]);
        cmd.addProperty("channel", Long.parseLong(p[1]));
        cmd.addProperty("command", p[2]);
        cmd.addProperty("value", Long.parseLong(p[3]));
        cmd.addProperty("result", result);
        store.insert("relay_ptz", cmd);
        out.write(ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(MAGIC).putInt(12).putInt(result).array());
        out.flush();
    }

    /**
     * TalkE/device/channel/code/acode: for a device that can talk, an 8-byte header, then A-law audio both ways
     * (the device's side is a tone); the bytes heard from the player are counted. Refused by closing.
     */
    private void talk(Socket s, InputStream in, OutputStream out, String[] p) throws IOException {
        JsonObject device = device(p[0]);
        JsonObject channel = channel(device, Long.parseLong(p[1]));
        if (check(device, channel, p.length > 2 ? p[2] : "") != 200 || !Boolean.parseBoolean(str(device, "CanTalk"))) return;
        JsonObject talk = new JsonObject();
        talk.addProperty("device", p[0]);
        talk.addProperty("channel", Long.parseLong(p[1]));
        talk.addProperty("heard", 0);
        store.insert("relay_talk", talk);
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(MAGIC).putInt(8).array());
        out.flush();
        Thread speaker = new Thread(() -> {
            byte[] a = new byte[320];
            double phase = 0;
            try {
                while (!mStopped && !s.isClosed()) {
                    for (int k = 0; k < a.length; k++, phase += 2 * Math.PI * 300 / 8000) {
                        a[k] = G711.linearToAlaw((short) (4000 * Math.sin(phase)));
                    }
                    out.write(a);
                    out.flush();
                    Thread.sleep(40);
                }
            } catch (IOException | InterruptedException e) {
                // the player ended the talk
            }
        }, "relay-talk");
        speaker.setDaemon(true);
        speaker.start();
        byte[] buf = new byte[1024];
        for (int n = in.read(buf); n > 0; n = in.read(buf)) {
            synchronized (store) {
                talk.addProperty("heard", num(talk, "heard") + n);
            }
        }
    }

    /** The relay's records of the given table, e.g. "relay_streams", "relay_ptz", "relay_talk", "relay_logins". */
    public List<JsonObject> records(String table) {
        return store.all(table);
    }
}
