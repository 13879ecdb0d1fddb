/*
 * Tests the two web page activities, H5DetailActivity and DetailWebActivity, which host a DWebView
 * and answer calls made by the page. The helpers reach the inner WebView, read its last loaded
 * URL, and call its JavaScript interface methods by reflection as the page would. For a bridge
 * call with a callback, ask waits until the app loads a javascript:cb( script, then loads
 * about:blank so the next call cannot match a stale answer. INFO describes a document with its
 * page URLs; the tests check which URL each screen loads, what the bridge returns, and how the
 * send action hands a result back to the detail screen.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx;

import static backend.Files.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralaro.smart_beijinggovernmentaffairsplatform.BackendTest;
import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.CacheUserInfo;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.bhoa.DetailWebActivity;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.bhoa.H5DetailActivity;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.dsbridge.DWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class H5PagesTest extends BackendTest {
    /**
     * Common prefix of every URL in the test data, so each expected URL is P plus a short path.
     */
    private static final String P = "https://portal.example/";
    /**
     * h5Url is what H5DetailActivity loads; lcjlUrl, returnUrl and sendUrl are the targets of the
     * three actions.
     */
    private static final String INFO = "{\"id\":\"7\",\"h5Intro\":\"收文审批\",\"h5Url\":\"" + P + "sw\",\"lcjlUrl\":\""
            + P + "lcjl\",\"returnUrl\":\"" + P + "ret\",\"sendUrl\":\"" + P + "send\"}";
    /**
     * Closes a JSON object begun by the caller: "{\"h5Intro\":\"发文审批" + OLD becomes
     * {"h5Intro":"发文审批","fwspInfoUrl":".../fw","cyspInfoUrl":".../cy"}, with no h5Url at all.
     */
    private static final String OLD = "\",\"fwspInfoUrl\":\"" + P + "fw\",\"cyspInfoUrl\":\"" + P + "cy\"}";

    private static WebView web(Activity a) {
        // The DWebView is a container; its first child is the WebView whose loads and interfaces
        // Robolectric records.
        return (WebView) ((DWebView) a.findViewById(R.id.webview)).getChildAt(0);
    }

    private static String url(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /** Calls a JavaScript interface method as the page does, by name. */
    private static Object js(Activity a, String name, String method, Object... args) throws Exception {
        Object iface = shadowOf(web(a)).getJavascriptInterface(name);
        for (Method m : iface.getClass().getMethods()) {
            // The first method with a matching name is called; overloads are not told apart, so
            // the arguments must fit that first match.
            if (m.getName().equals(method)) {
                // Needed when the interface object's class is not public, or invoke would throw
                // IllegalAccessException.
                m.setAccessible(true);
                return m.invoke(iface, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** A dsBridge call with a callback; returns the script that answers the page. */
    private static String ask(Activity a, String method, String data) throws Exception {
        // The argument mimics the page: data plus a callback stub named cb, so the answer comes
        // back as a javascript:cb( load.
        js(a, "_dsbridge", "call", method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        waitFor(() -> url(a).startsWith("javascript:cb("));
        String script = url(a);
        // Resets the last loaded URL so the following ask waits for its own answer.
        web(a).loadUrl("about:blank");
        return script;
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setClass replaces any component already in the intent, so an intent taken from
        // getNextStartedActivity can be built as c.
        return Robolectric.buildActivity(c, intent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private static H5DetailActivity h5(String info) {
        return start(H5DetailActivity.class, new Intent().putExtra("info", info));
    }

    @Test
    public void detailWebPageReadsItsValuesAndClosesWindow() throws Exception {
        DetailWebActivity a = start(DetailWebActivity.class, new Intent().putExtra("url", P + "send")
                .putExtra("info", INFO).putExtra("postBackFileId", "f9").putExtra("isSign", true));
        assertEquals(P + "send", url(a));
        // Code 1 answers with the info JSON, 2 with the postBackFileId extra, and 3 with isSign
        // true given as "1".
        assertTrue(ask(a, "getDetailData", "1").contains("收文审批"));
        assertTrue(ask(a, "getDetailData", "2").contains("\"data\":\"f9\""));
        assertTrue(ask(a, "getDetailData", "3").contains("\"data\":\"1\""));
        // At this point the latest dialog is the screen's loading dialog, which closeLoading must
        // dismiss.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        js(a, null, "closeLoading");
        assertFalse(loading.isShowing());
        assertEquals("调用成功", js(a, null, "closeWindow"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void h5DetailShowsPageAndReturnsWhenSent() throws Exception {
        // Sign-in is needed because the upload goes to the backend.
        CacheUserInfo.getInstance().setData(backend.signIn("zhangwei"), null, "bearer", 0, "zhangwei", null);
        H5DetailActivity a = h5(INFO);
        assertEquals(P + "sw", url(a));
        assertEquals("收文审批", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(ask(a, "getDetailData", "1").contains("收文审批"));
        File doc = new File(a.getCacheDir(), "opinion.pdf");
        Files.write(doc.toPath(), "意见".getBytes(StandardCharsets.UTF_8));
        String uploaded = ask(a, "uploadFileNew", "{\"filePath\":\"" + doc + "\"}");
        // The answer must contain the id of a file the backend actually stored.
        assertTrue(uploaded, stored.keySet().stream().anyMatch(uploaded::contains));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        js(a, "_dsbridge", "call", "closeLoading", "{}");
        assertFalse(loading.isShowing());
        js(a, "_dsbridge", "call", "sendAction", "{}");
        DetailWebActivity send = start(DetailWebActivity.class, shadowOf(a).getNextStartedActivity());
        // Answering the send page makes it toast the given JSON and finish, while the detail
        // screen returns RESULT_OK with INFO as json and finishes too.
        js(send, null, "onBackToList", "{\"ok\":1}");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses its own view, so the text is read from its android.R.id.message child.
        assertEquals("{\"ok\":1}", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        assertTrue(send.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(INFO, shadowOf(a).getResultIntent().getStringExtra("json"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void deprecatedIntroUrls() {
        // With intro 发文审批 the screen loads fwspInfoUrl, and with 传阅审批 cyspInfoUrl.
        assertEquals(P + "fw", url(h5("{\"h5Intro\":\"发文审批" + OLD)));
        assertEquals(P + "cy", url(h5("{\"h5Intro\":\"传阅审批" + OLD)));
    }

    @Test
    public void actionsOpenDetailWebWithTheirExtras() throws Exception {
        H5DetailActivity a = h5(INFO);
        // Each case pairs a bridge action with the path its DetailWebActivity must load.
        String[][] cases = {{"lcjlAction", "lcjl"}, {"returnAction", "ret"}, {"sendAction", "send"}};
        for (String[] c : cases) {
            js(a, "_dsbridge", "call", c[0], "{}");
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(DetailWebActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(P + c[1], i.getStringExtra("url"));
            assertEquals(INFO, i.getStringExtra("info"));
            if (c[0].equals("lcjlAction")) {
                assertFalse(i.hasExtra("postBackFileId") || i.hasExtra("isSign"));
            } else {
                assertEquals("", i.getStringExtra("postBackFileId"));
                // Reading with default true proves isSign was put as false rather than left out.
                assertFalse(i.getBooleanExtra("isSign", true));
            }
        }
    }
}
