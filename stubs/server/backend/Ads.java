/*
 * Backend stand-in, ads part: the ad images from stubs/server/ad on the portal, and the mini
 * program addresses of data/apps.json by appId.
 */
package backend;

import com.google.gson.JsonElement;

import java.nio.file.Files;
import java.nio.file.Path;

final class Ads {
    static void register(Backend b) {
        b.on("GET", "/ad/([\\w.]+)", (ex, m, body) -> {
            Path file = Path.of("stubs/server/ad", m.group(1));
            return Files.exists(file) ? new Backend.Reply(200, "image/png", Files.readAllBytes(file))
                    : Backend.status(404, Backend.envelope(404, "no such file", null));
        });
        b.on("GET", "/admin/api/app/address", (ex, m, body) -> {
            if (b.user(ex) == null) {
                return Backend.status(401, Backend.envelope(401, "未登录", null));
            }
            String query = ex.getRequestURI().getQuery();
            String appId = query.replaceAll(".*\\bappId=([^&]*).*", "$1");
            JsonElement url = b.data("apps").getAsJsonObject("apps").get(appId);
            b.keep("/admin/api/app/address", query);
            return url == null ? Backend.envelope(500, "应用不存在", null) : Backend.envelope(200, null, url);
        });
    }
}
