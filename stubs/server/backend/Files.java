/*
 * Backend stand-in, file part: the file service's upload (POST /admin/api/file/upload, a multipart
 * "file" with a Bearer token), which stores the file and answers its new id and content type, and the
 * camera screen's custom upload under lifemode/Url.baseUrl (POST /lifemode/upload with subscribeId,
 * userId and the file), which stores the file and answers what it stored.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Files {
    /** The stored files by id. */
    public static final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    static void register(Backend b) {
        b.on("POST", "/admin/api/file/upload", (ex, m, body) -> {
            if (b.user(ex) == null) {
                return Backend.status(401, Backend.envelope(401, "登录已过期，请重新登录", null));
            }
            return Backend.envelope(200, "上传成功", store(parts(ex, body)));
        });
        b.on("POST", "/lifemode/upload", (ex, m, body) -> {
            Map<String, Object[]> parts = parts(ex, body);
            JsonObject data = store(parts);
            data.addProperty("subscribeId", text(parts, "subscribeId"));
            data.addProperty("userId", text(parts, "userId"));
            return Backend.envelope(200, "上传成功", data);
        });
    }

    private static JsonObject store(Map<String, Object[]> parts) {
        String id = UUID.randomUUID().toString();
        String name = (String) parts.get("file")[0];
        stored.put(id, (byte[]) parts.get("file")[1]);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("name", name);
        data.addProperty("type", URLConnection.guessContentTypeFromName(name));
        return data;
    }

    private static String text(Map<String, Object[]> parts, String name) {
        return parts.containsKey(name) ? new String((byte[]) parts.get(name)[1], StandardCharsets.UTF_8) : null;
    }

    /** The parts of a multipart/form-data body by field name: {file name or null, content}. */
    static Map<String, Object[]> parts(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, Object[]> parts = new HashMap<>();
        Pattern header = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : text.split("--" + Pattern.quote(type.substring(type.indexOf("boundary=") + 9)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher h = header.matcher(part);
            if (end > 0 && h.find() && h.start() < end) {
                String content = part.substring(end + 4, part.length() - 2);
                parts.put(h.group(1), new Object[]{h.group(3), content.getBytes(StandardCharsets.ISO_8859_1)});
            }
        }
        return parts;
    }
}
