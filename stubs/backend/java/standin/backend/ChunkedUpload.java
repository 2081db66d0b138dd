// Stand-in backend: Qiniu's chunked upload, which the Qiniu SDK takes for a file above its put threshold (512 KB in
// the app): mkblk (a block's first chunk), bput (its next chunks), mkfile (the file from the blocks' last contexts).
package standin.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

final class ChunkedUpload {

    private final Backend mBackend;
    /** The bytes of each block received so far, by its context. */
    private final Map<String, ByteArrayOutputStream> mBlocks = new ConcurrentHashMap<>();

    ChunkedUpload(Backend backend) {
        mBackend = backend;
    }

    static boolean handles(String uri) {
        return uri.startsWith("/mkblk/") || uri.startsWith("/bput/") || uri.startsWith("/mkfile/");
    }

    /** Answers one request of the protocol; the token comes in the header "Authorization: UpToken <token>". */
    Response serve(IHTTPSession session, String uri) throws Exception {
        String auth = session.getHeaders().get("authorization");
        String token = auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : null;
        // A token passes here when it equals a stored token, unlike Qiniu, which checks the
        // token's signature and its upload policy.
        if (token == null || mBackend.store.first("upload_tokens", t -> token.equals(Store.str(t, "token"))) == null) {
            return reply(Response.Status.UNAUTHORIZED, error("bad token"));
        }
        byte[] body = body(session);
        String[] part = uri.substring(1).split("/");
        if ("mkblk".equals(part[0])) {
            String ctx = "b" + Long.toHexString(Double.doubleToLongBits(Math.random()));
            ByteArrayOutputStream block = new ByteArrayOutputStream(Integer.parseInt(part[1]));
            block.write(body);
            mBlocks.put(ctx, block);
            // The reply has an empty checksum and no host field, unlike Qiniu's mkblk and bput
            // replies, which carry both.
            return reply(Response.Status.OK, chunk(ctx, block, body));
        }
        if ("bput".equals(part[0])) {
            ByteArrayOutputStream block = mBlocks.get(part[1]);
            if (block == null || block.size() != Long.parseLong(part[2])) {
                return reply(Response.Status.BAD_REQUEST, error("no such block or offset"));
            }
            block.write(body);
            return reply(Response.Status.OK, chunk(part[1], block, body));
        }
        // mkfile/<size>[/mimeType/<b64>][/fname/<b64>][/key/<b64>][/x:name/<b64>], body: the blocks' contexts
        long size = Long.parseLong(part[1]);
        String key = null;
        // Only the key segment is read here; mimeType, fname and x: variables are skipped, whereas
        // Qiniu applies them to the stored file.
        for (int i = 2; i + 1 < part.length; i += 2) {
            if ("key".equals(part[i])) key = new String(Base64.getUrlDecoder().decode(part[i + 1]), StandardCharsets.UTF_8);
        }
        if (key == null) key = "u" + Long.toHexString(Double.doubleToLongBits(Math.random())); // the server names it
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
            ByteArrayOutputStream block = mBlocks.get(ctx.trim());
            if (block == null) return reply(Response.Status.BAD_REQUEST, error("no such block"));
            block.writeTo(file);
        }
        if (file.size() != size) return reply(Response.Status.BAD_REQUEST, error("size differs"));
        File target = mBackend.uploaded(key);
        Files.createDirectories(target.getParentFile().toPath());
        Files.write(target.toPath(), file.toByteArray());
        for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) mBlocks.remove(ctx.trim());
        JsonObject reply = new JsonObject();
        reply.addProperty("key", key);
        // The hash here is the file size in hex, not the hash of the content that Qiniu returns.
        reply.addProperty("hash", Long.toHexString(size));
        return reply(Response.Status.OK, reply);
    }

    private static byte[] body(IHTTPSession session) throws Exception {
        String length = session.getHeaders().get("content-length");
        byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
        new DataInputStream(session.getInputStream()).readFully(body);
        return body;
    }

    private static JsonObject chunk(String ctx, ByteArrayOutputStream block, byte[] chunk) {
        CRC32 crc = new CRC32();
        crc.update(chunk);
        JsonObject out = new JsonObject();
        out.addProperty("ctx", ctx);
        out.addProperty("checksum", "");
        out.addProperty("crc32", crc.getValue());
        out.addProperty("offset", block.size());
        return out;
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", message);
        return out;
    }

    private static Response reply(Response.Status status, JsonObject json) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json", json.toString());
    }
}
