/*
 * Backend stand-in, face service part: POST /admin/api/face/getToken hands a face token to a signed-in
 * user for the service account of data/faces.json; POST /admin/api/face/upload takes a base64 photo
 * with that token, refuses one that is not an image and answers the persons held for the account.
 * No face matching.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Faces {
    static void register(Backend b) {
        Map<String, String> faceTokens = new ConcurrentHashMap<>();
        b.on("POST", "/admin/api/face/getToken", (ex, m, body) -> {
            String user = b.user(ex);
            JsonObject sent = Backend.json(body);
            if (user == null) {
                return Backend.status(401, Backend.envelope(401, "登录已过期，请重新登录", null));
            }
            if (!sent.get("username").equals(b.data("faces").get("username"))
                    || !sent.get("secret").equals(b.data("faces").get("secret"))) {
                return Backend.envelope(200, null, face(false, "人脸服务账号或密钥错误", null));
            }
            String token = UUID.randomUUID().toString();
            faceTokens.put(token, user);
            return Backend.envelope(200, null, face(true, "获取成功", token));
        });
        b.on("POST", "/admin/api/face/upload", (ex, m, body) -> {
            JsonObject sent = Backend.json(body);
            String user = sent.has("faceToken") ? faceTokens.get(sent.get("faceToken").getAsString()) : null;
            if (user == null || !user.equals(b.user(ex))) {
                return Backend.status(401, Backend.envelope(401, "未登录", face(false, "人脸令牌无效", null)));
            }
            if (!sent.has("image") || ImageIO.read(new ByteArrayInputStream(
                    Base64.getMimeDecoder().decode(sent.get("image").getAsString()))) == null) {
                return Backend.envelope(200, null, face(false, "照片不是图片，请重新拍照", null));
            }
            return Backend.envelope(200, null, face(true, "识别成功", b.data("faces").getAsJsonObject("persons").get(user)));
        });
    }

    private static JsonObject face(boolean success, String desc, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("desc", desc);
        o.add("data", new Gson().toJsonTree(data));
        return o;
    }
}
