/*
 * Backend stand-in for the calls no screen of this commit makes: the published inner news/notice
 * counts, message jump links, the register lists (work units, regions, ranks), the WPS group rename
 * and member updates, and invitations by code. Data: data/othercalls.json.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class OtherCalls {
    static void register(Backend b) {
        JsonObject d = b.data("othercalls");
        b.on("POST", "/admin/api/busMessage/findCount", (ex, m, body) -> {
            if (b.user(ex) == null) {
                return Backend.status(401, Backend.envelope(401, "未登录", null));
            }
            String sent = new String(body, StandardCharsets.UTF_8);
            b.keep(ex.getRequestURI().getPath(), sent);
            JsonObject times = Backend.json(body);
            JsonObject counts = new JsonObject();
            counts.addProperty("countNews", count(d, "innerNews", times.get("innerNewsTime")));
            counts.addProperty("countNotice", count(d, "innerNotices", times.get("innerNoticeTime")));
            return Backend.envelope(200, null, counts);
        });
        b.on("GET", "/admin/api/messages/([^/]+)", (ex, m, body) -> {
            String query = ex.getRequestURI().getQuery();
            JsonObject links = d.getAsJsonObject("messages").getAsJsonObject(m.group(1));
            JsonElement url = links == null || query == null ? null : links.get(query.replace("channel=", ""));
            if (url == null) {
                return Backend.status(404, Backend.envelope(404, "消息不存在", null));
            }
            JsonObject answer = new JsonObject();
            answer.add("url", url);
            return Backend.envelope(200, null, answer);
        });
        b.on("GET", "/admin/api/register/orgs", (ex, m, body) -> Backend.envelope(200, null, d.get("orgs")));
        b.on("GET", "/admin/api/register/getRegionList", (ex, m, body) -> Backend.envelope(200, null, d.get("regions")));
        b.on("GET", "/admin/api/register/orgs/getRankList", (ex, m, body) -> Backend.envelope(200, null, d.get("ranks")));
        b.on("PUT", "/admin/api/wps/groups/([^/]+)(?:/members/(add|remove))?", (ex, m, body) -> {
            if (b.user(ex) == null) {
                return Backend.status(401, Backend.envelope(401, "未授权", null));
            }
            JsonObject group = d.getAsJsonObject("groups").getAsJsonObject(m.group(1));
            if (group == null) {
                return Backend.status(404, Backend.envelope(404, "群组不存在", null));
            }
            JsonObject args = Backend.json(body);
            if (m.group(2) == null) {
                group.add("name", args.get("name"));
                return Backend.envelope(200, null, group);
            }
            for (JsonElement member : args.getAsJsonArray("members")) {
                group.getAsJsonArray("members").remove(member);
                if (m.group(2).equals("add")) {
                    group.getAsJsonArray("members").add(member);
                }
            }
            return Backend.envelope(200, "操作成功", null);
        });
        b.on("GET", "/admin/api/invitations/([^/]+)", (ex, m, body) -> {
            JsonElement invitation = d.getAsJsonObject("invitations").get(m.group(1));
            return invitation == null ? Backend.status(404, Backend.envelope(404, "邀请码无效", null))
                    : Backend.envelope(200, null, invitation);
        });
    }

    /** How many of the kind were published after the time sent; none when no time was sent. */
    private static int count(JsonObject d, String kind, JsonElement after) {
        int n = 0;
        for (JsonElement published : d.getAsJsonArray(kind)) {
            if (after != null && published.getAsString().compareTo(after.getAsString()) > 0) {
                n++;
            }
        }
        return n;
    }
}
