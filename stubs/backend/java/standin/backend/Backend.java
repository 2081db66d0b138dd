// Stand-in backend (the app's own server cannot be had here): answers the app's REST acts from its Store,
// serves static files and uploads, and pushes messages on the WebSocket, all on one loopback port.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class Backend extends NanoWSD {

    /** One act of the app's API: returns the reply's data, or throws {@link Fail}. */
    public interface Act {
        Object run(Call call) throws Exception;
    }

    /** A refused request: the reply carries success=false with this message and error code. */
    public static class Fail extends RuntimeException {
        final int errcode;

        public Fail(String msg) {
            this(msg, 0);
        }

        public Fail(String msg, int errcode) {
            super(msg);
            this.errcode = errcode;
        }
    }

    /** What an act is asked: path, act, query values and the JSON body. */
    public static class Call {
        public final String path;
        public final String act;
        public final Map<String, String> query;
        public final JsonElement body;
        public final JsonObject session;

        Call(String path, String act, Map<String, String> query, JsonElement body, JsonObject session) {
            this.path = path;
            this.act = act;
            this.query = query;
            this.body = body;
            this.session = session;
        }

        public String q(String name) {
            return query.get(name);
        }

        public long n(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return 0;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return (long) Double.parseDouble(v.trim());
            }
        }

        public JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    public final Store store;
    private final Map<String, Act> mActs = new HashMap<>();
    private final Map<String, Act> mPages = new HashMap<>();
    private final Map<String, JsonObject> mSessions = new ConcurrentHashMap<>();
    private final Map<Long, List<Socket>> mSockets = new ConcurrentHashMap<>();
    private final File mFiles;
    private final ChunkedUpload mChunked = new ChunkedUpload(this);

    public Backend(int port, Store store) throws IOException {
        super("127.0.0.1", port);
        this.store = store;
        mFiles = Files.createTempDirectory("standin-files").toFile();
        Acts.register(this);
    }

    public static Backend launch(int port) throws IOException {
        Backend backend = new Backend(port, Store.seed());
        backend.start(0, true); // no read timeout: the app pings its WebSocket every 30 s
        return backend;
    }

    public static void main(String[] args) throws Exception {
        Backend backend = launch(args.length > 0 ? Integer.parseInt(args[0]) : 7080);
        System.out.println("stand-in backend on http://127.0.0.1:" + backend.getListeningPort() + "/api/");
        Thread.currentThread().join();
    }

    /** Registers an act under its path and act name (act "" where the path has none). */
    public void on(String path, String act, Act handler) {
        mActs.put(path + "#" + act, handler);
    }

    /** Registers a page computed for each request (an HTML text from the records and the query) under its path. */
    public void page(String path, Act handler) {
        mPages.put(path, handler);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    protected Response serveHttp(IHTTPSession session) {
        try {
            String uri = session.getUri();
            if (uri.startsWith("/api/")) return api(session, uri.substring(5));
            if (mPages.containsKey(uri)) return page(session, uri);
            if (uri.startsWith("/static/")) return file(staticFile(uri.substring(8)), uri);
            if (uri.startsWith("/files/")) return file(new File(mFiles, uri.substring(7)), uri);
            if (session.getMethod() == Method.POST && ChunkedUpload.handles(uri)) return mChunked.serve(session, uri);
            if (session.getMethod() == Method.POST) return upload(session);
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    private Response api(IHTTPSession session, String path) throws Exception {
        Map<String, String> files = new HashMap<>();
        if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
            session.parseBody(files);
        }
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, List<String>> p : session.getParameters().entrySet()) {
            query.put(p.getKey(), p.getValue().isEmpty() ? "" : p.getValue().get(0));
        }
        String raw = files.get("postData");
        if (raw == null && files.get("content") != null) {
            // a PUT body is kept in a temporary file
            raw = new String(Files.readAllBytes(new File(files.get("content")).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        }
        JsonElement body = raw == null || raw.trim().isEmpty() ? null : new JsonParser().parse(raw);
        String act = query.containsKey("act") ? query.get("act") : "";
        String sid = session.getCookies().read("sid");
        JsonObject reply = new JsonObject();
        Act handler = mActs.get(path + "#" + act);
        if (handler == null) {
            reply.addProperty("success", false);
            reply.addProperty("msg", "unknown act " + path + " " + act);
            reply.addProperty("code", 404);
        } else {
            try {
                Call call = new Call(path, act, query, body, sid == null ? null : mSessions.get(sid));
                Object data = handler.run(call);
                reply.addProperty("success", true);
                reply.add("data", Store.GSON.toJsonTree(data));
                if (data instanceof Session) {
                    session.getCookies().set("sid", ((Session) data).sid, 30);
                    reply.add("data", ((Session) data).user);
                }
                if (data instanceof Handled) {
                    reply.addProperty("handle", ((Handled) data).handle);
                    reply.add("data", Store.GSON.toJsonTree(((Handled) data).data));
                }
            } catch (Fail f) {
                reply.addProperty("success", false);
                reply.addProperty("msg", f.getMessage());
                reply.addProperty("errcode", f.errcode);
            }
        }
        Response response = newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", reply.toString());
        session.getCookies().unloadQueue(response);
        return response;
    }

    private Response page(IHTTPSession session, String uri) throws Exception {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, List<String>> p : session.getParameters().entrySet()) {
            query.put(p.getKey(), p.getValue().isEmpty() ? "" : p.getValue().get(0));
        }
        try {
            Object html = mPages.get(uri).run(new Call(uri, "", query, null, null));
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", String.valueOf(html));
        } catch (Fail f) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, f.getMessage());
        }
    }

    /** A reply that also carries a handle in the envelope (a real-time subscription). */
    public static class Handled {
        final long handle;
        final Object data;

        public Handled(long handle, Object data) {
            this.handle = handle;
            this.data = data;
        }
    }

    /** A login reply: the user context, and the session the cookie names. */
    public static class Session {
        final String sid;
        final JsonObject user;

        Session(String sid, JsonObject user) {
            this.sid = sid;
            this.user = user;
        }
    }

    public Session openSession(JsonObject userContext) {
        String sid = Long.toHexString(Double.doubleToLongBits(Math.random()));
        mSessions.put(sid, userContext);
        return new Session(sid, userContext);
    }

    public void closeSession(JsonObject userContext) {
        mSessions.values().removeIf(s -> s == userContext);
    }

    private File staticFile(String name) throws IOException {
        InputStream in = Backend.class.getResourceAsStream("static/" + name);
        if (in == null) return new File(mFiles, "missing");
        File f = new File(mFiles, "static-" + name.replace('/', '_'));
        Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        in.close();
        return f;
    }

    private Response file(File f, String uri) throws IOException {
        if (!f.isFile()) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(uri), new FileInputStream(f), f.length());
    }

    /** Qiniu's form upload: fields token, key (or none: the server names it) and file; served back under /files/key. */
    private Response upload(IHTTPSession session) throws Exception {
        Map<String, String> files = new HashMap<>();
        session.parseBody(files);
        String token = session.getParms().get("token");
        if (token == null || store.first("upload_tokens", t -> token.equals(Store.str(t, "token"))) == null) {
            return newFixedLengthResponse(Response.Status.UNAUTHORIZED, "application/json", "{\"error\":\"bad token\"}");
        }
        String key = session.getParms().get("key");
        // The generated name is random here. Qiniu, when no key is given and the token sets no
        // save key, names the file after its content hash instead.
        if (key == null) key = "u" + Long.toHexString(Double.doubleToLongBits(Math.random())); // the server names it, as Qiniu does
        String tmp = files.get("file");
        if (key == null || tmp == null) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "application/json", "{\"error\":\"no file\"}");
        }
        Path target = new File(mFiles, key).toPath();
        Files.createDirectories(target.getParent());
        Files.copy(new File(tmp).toPath(), target, StandardCopyOption.REPLACE_EXISTING);
        JsonObject reply = new JsonObject();
        reply.addProperty("key", key);
        // Here the hash is the stored file's byte length in hex, not a digest of its content as
        // Qiniu returns, so two files of equal size get the same hash.
        reply.addProperty("hash", Long.toHexString(Files.size(target)));
        return newFixedLengthResponse(Response.Status.OK, "application/json", reply.toString());
    }

    public File uploaded(String key) {
        return new File(mFiles, key);
    }

    // ---------------------------------------------------------------- WebSocket

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new Socket(handshake);
    }

    @Override
    protected boolean isWebsocketRequested(IHTTPSession session) {
        return session.getUri().startsWith("/api/message/") && super.isWebsocketRequested(session);
    }

    /** Stores a message for the user (with the next message number) and sends it on the user's sockets. */
    public JsonObject push(long user, JsonObject message) {
        JsonObject stored = Store.copy(message);
        stored.addProperty("cmd", "msg");
        long no = store.where("messages", m -> Store.num(m, "user") == user).size() + 1;
        stored.addProperty("no", no);
        JsonObject row = new JsonObject();
        row.addProperty("user", user);
        row.addProperty("msgNo", no);
        row.add("message", stored);
        store.insert("messages", row);
        for (Socket s : mSockets.getOrDefault(user, new ArrayList<>())) s.sendQuietly(stored.toString());
        return stored;
    }

    /** As a restarted server: forgets the user's client ids and drops the user's sockets (the app reconnects and logs in again). */
    public void dropSockets(long user) {
        dropSockets(user, WebSocketFrame.CloseCode.GoingAway);
    }

    /** As dropSockets, closing the sockets with the given code (a server may close them normally on its restart). */
    public void dropSockets(long user, WebSocketFrame.CloseCode code) {
        store.delete("clients", c -> Store.num(c, "user") == user);
        for (Socket s : mSockets.getOrDefault(user, new ArrayList<>())) {
            try {
                s.close(code, "server restart", false);
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    class Socket extends WebSocket {
        private long mUser;

        Socket(IHTTPSession handshake) {
            super(handshake);
        }

        @Override
        protected void onOpen() {
            String client = getHandshakeRequest().getUri().substring("/api/message/".length());
            JsonObject c = store.first("clients", o -> String.valueOf(Store.num(o, "clientid")).equals(client));
            JsonObject reply = new JsonObject();
            reply.addProperty("cmd", "resOnOpen");
            if (c == null) {
                reply.addProperty("success", false);
                reply.addProperty("errcode", 1);
            } else {
                mUser = Store.num(c, "user");
                mSockets.computeIfAbsent(mUser, k -> new CopyOnWriteArrayList<>()).add(this);
                reply.addProperty("success", true);
                reply.addProperty("msgNo", store.where("messages", m -> Store.num(m, "user") == mUser).size());
            }
            sendQuietly(reply.toString());
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            List<Socket> list = mSockets.get(mUser);
            if (list != null) list.remove(this);
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            JsonObject in = new JsonParser().parse(frame.getTextPayload()).getAsJsonObject();
            String cmd = Store.str(in, "cmd");
            if (cmd == null) return;
            if (cmd.toLowerCase().contains("ping")) {
                sendQuietly("{\"cmd\":\"pong\"}");
            } else if (cmd.toLowerCase().contains("resume")) {
                long from = Store.num(in, "msgNo");
                long max = in.has("maxRetSize") ? Store.num(in, "maxRetSize") : Long.MAX_VALUE;
                int sent = 0;
                for (JsonObject m : store.where("messages", m -> Store.num(m, "user") == mUser && Store.num(m, "msgNo") >= from)) {
                    if (sent++ >= max) break;
                    sendQuietly(m.get("message").toString());
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("cmd", "resResumePushMessage");
                reply.addProperty("success", true);
                reply.addProperty("count", sent);
                sendQuietly(reply.toString());
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
        }

        void sendQuietly(String text) {
            try {
                send(text);
            } catch (IOException ignored) {
                // the socket closed; onClose drops it
            }
        }
    }
}
