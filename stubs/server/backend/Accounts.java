/*
 * Backend stand-in, sign-in part: the users of data/accounts.json, their passwords sent AES-encrypted
 * with the app's key, access tokens, user info, the device and operation logs, the newest version.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Accounts {
    static void register(Backend b) {
        b.on("POST", "/admin/api/register/loginCheck", (ex, m, body) -> {
            JsonObject answer = new JsonObject();
            boolean ok = checkPassword(b, body);
            answer.addProperty("code", ok ? "200" : "401");
            answer.addProperty("message", ok ? null : "用户名或密码错误");
            answer.addProperty("data", ok ? "ok" : null);
            return answer;
        });
        b.on("POST", "/admin/api/user/login", (ex, m, body) -> {
            if (!checkPassword(b, body)) {
                return Backend.envelope(401, "用户名或密码错误", null);
            }
            JsonObject login = new JsonObject();
            login.addProperty("access_token", b.signIn(field(body, "username")));
            login.addProperty("refresh_token", b.signIn(field(body, "username")));
            login.addProperty("token_type", "bearer");
            login.addProperty("expires_in", 7200);
            return Backend.envelope(200, null, login);
        });
        b.on("GET", "/admin/api/user/info", (ex, m, body) -> {
            JsonObject user = user(b, b.user(ex));
            return user == null ? Backend.status(401, Backend.envelope(401, "未登录", null))
                    : Backend.envelope(200, null, user.get("info"));
        });
        b.on("POST", "/admin/api/operation/(saveDevice|saveOperation)", (ex, m, body) -> {
            b.keep(ex.getRequestURI().getPath(), new String(body, StandardCharsets.UTF_8));
            return Backend.envelope(200, "保存成功", null);
        });
        b.on("GET", "/admin/api/app/version", (ex, m, body) ->
                Backend.envelope(200, null, b.data("accounts").get("version")));
    }

    static JsonObject user(Backend b, String username) {
        for (JsonElement u : b.data("accounts").getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("username").getAsString().equals(username)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static String field(byte[] body, String name) {
        JsonElement e = Backend.json(body).get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean checkPassword(Backend b, byte[] body) throws Exception {
        JsonObject user = user(b, field(body, "username"));
        String sent = field(body, "password");
        if (user == null || sent == null) {
            return false;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = b.data("accounts").get("aesKey").getAsString().getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        try {
            String password = new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
            return password.equals(user.get("password").getAsString());
        } catch (Exception e) {
            return false;
        }
    }
}
