/*
 * Drives the backend call classes directly, each with a callback that records what it got in got.
 * waitFor then runs the main looper until the expected number of results has arrived. Assertions
 * cover the callback values and, through backend.kept, the request bodies the backend received.
 * got is an instance field, so each test starts with an empty list.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dralaro.smart_beijinggovernmentaffairsplatform.BackendTest;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.OfficeBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.WpsGroupInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The dralaro/apis calls whose screens are not in this commit, made as their callers would. */
public class NoScreenCallsTest extends BackendTest {
    /**
     * Filled by callbacks on the main looper; waitFor conditions read its size.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void innerPublishCountSendsStoredTimes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the stored time is in place before request() runs.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("innerNewsTime", "2026-03-04 00:00:00").commit();
        new GetInnerPublicshCountAPI(app, backend.signIn("zhangwei"), (ok, news, notice) ->
                got.addAll(Arrays.asList(ok, news, notice))).request();
        waitFor(() -> !got.isEmpty());
        // ok is true, then the two counts passed to the callback as news and notice.
        assertEquals(Arrays.asList(true, 2, 0), got);
        // kept is keyed by request path; the findCount entry holds the one body sent, carrying the
        // stored time.
        assertEquals("[{\"innerNewsTime\":\"2026-03-04 00:00:00\"}]",
                backend.kept.get("/admin/api/busMessage/findCount").toString());
    }

    @Test
    public void innerPublishCountWithNothingStoredSendsNothing() throws Exception {
        // No innerNewsTime was stored in this test, unlike the previous one.
        new GetInnerPublicshCountAPI(RuntimeEnvironment.getApplication(), backend.signIn("zhangwei"),
                (ok, news, notice) -> got.add(ok)).request();
        // a call made after it has had its answer: the count call has had time to answer, had it sent
        new GetOfficeListAPI((ok, list) -> got.add(list)).request();
        // A single entry means only the office list arrived and the count callback added nothing.
        waitFor(() -> !got.isEmpty());
        assertEquals(1, got.size());
        // No body at all reached the count endpoint.
        assertNull(backend.kept.get("/admin/api/busMessage/findCount"));
    }

    @Test
    public void messageDetailsUrl() throws Exception {
        // A known message id yields true and a URL. An unknown id yields false with a null url,
        // which the concatenation prints as "null".
        new GetMessageDetailsURlAPI("t", "M3001", "todo", (ok, url) -> got.add(ok + " " + url)).request();
        waitFor(() -> got.size() == 1);
        // Waiting between the two calls keeps got in request order.
        new GetMessageDetailsURlAPI("t", "M9999", "todo", (ok, url) -> got.add(ok + " " + url)).request();
        waitFor(() -> got.size() == 2);
        assertEquals(Arrays.asList("true https://portal.example/todo/M3001", "false null"), got);
    }

    @Test
    public void registerLists() throws Exception {
        // The three requests run concurrently and may answer in any order, so the assertions use
        // contains and pick the list out by type.
        new GetOfficeListAPI((ok, list) -> got.add(list)).request();
        new GetRegionListAPI((ok, list) -> got.add(list.get(1).getRegionName())).request();
        new GetRankListAPI(this, (ok, list) -> got.add(list.get(1).getRankName())).request();
        waitFor(() -> got.size() == 3);
        assertTrue(got.contains("海淀区"));
        assertTrue(got.contains("副处长"));
        List<?> offices = (List<?>) got.stream().filter(o -> o instanceof List).findFirst().get();
        OfficeBean office = (OfficeBean) offices.get(0);
        assertEquals("北京市政务服务管理局", office.getOrgName());
        // createTime is compared after formatting to minutes in the default time zone.
        assertEquals("2025-11-03 09:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(office.getCreateTime()));
    }

    @Test
    public void wpsGroupRenameAndMembers() throws Exception {
        String token = "Bearer " + backend.signIn("zhangwei");
        Map<String, Object> args = new HashMap<>();
        args.put("members", Arrays.asList("wangfang"));
        // args is shared: the rename call below also carries the members entry added here.
        new WpsUpdataGroupMemberAPI(this, token, "G100", "add", args,
                (ok, msg, data) -> got.add(ok + " " + msg)).request();
        // Waiting here makes sure the member change is applied before the rename returns the
        // group, whose members are asserted below.
        waitFor(() -> got.size() == 1);
        args.put("name", "新项目组");
        WpsGroupInfoBean[] group = new WpsGroupInfoBean[1];
        new WpsUpdataGroupNameAPI(this, token, "G100", args, (ok, msg, data) -> group[0] = data).request();
        waitFor(() -> group[0] != null);
        assertEquals("true 操作成功", got.get(0));
        assertEquals("新项目组", group[0].getName());
        assertEquals(Arrays.asList("zhangwei", "lina", "wangfang"), group[0].getMembers());

        // Unknown group G404: both calls fail with their own messages. They run concurrently, so
        // the check uses containsAll rather than order.
        new WpsUpdataGroupNameAPI(this, token, "G404", args, (ok, msg, data) -> got.add(ok + " " + msg)).request();
        new WpsUpdataGroupMemberAPI(this, token, "G404", "remove", args,
                (ok, msg, data) -> got.add(ok + " " + msg)).request();
        waitFor(() -> got.size() == 3);
        assertTrue(got.containsAll(Arrays.asList("false 金山修改群组名称失败", "false 金山解散群组失败")));
    }

    @Test
    public void invitationByCode() throws Exception {
        // A valid code's data carries the organisation name; for an unknown code, the callback
        // gets false, a message and null data.
        new getInvitationByCodeAPI(this, "INV2026", (ok, msg, data) -> got.add(data.getOrgName())).request();
        waitFor(() -> got.size() == 1);
        new getInvitationByCodeAPI(this, "NOPE", (ok, msg, data) -> got.add(ok + " " + msg + " " + data)).request();
        waitFor(() -> got.size() == 2);
        assertEquals(Arrays.asList("北京市政务服务管理局", "false 请求数据异常 null"), got);
    }
}
