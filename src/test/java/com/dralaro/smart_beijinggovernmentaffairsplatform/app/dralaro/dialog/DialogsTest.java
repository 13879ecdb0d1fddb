/*
 * Robolectric tests for the ad dialog and the privacy notice dialog, run against the test backend
 * with MainActivity as their host. Before each test a backend token and an employee record with
 * work id corp7 are cached, a fresh MainActivity is built, and the fast-click memory is cleared.
 * showAd builds an ADImageDialog from JSON and shows it, and openedApp waits for the page the
 * dialog starts and returns its FunctionItem. The checks cover the image loading, the delayed
 * close button, a double tap opening one page, mini-program address lookup, and the notice's
 * coloured links and buttons.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaro.smart_beijinggovernmentaffairsplatform.BackendTest;
import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.CacheUserInfo;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.ADImageBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.RegisterEmployeeInfoBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Utils;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.DWebViewActivity;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.editmenu.FunctionItem;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.main.MainActivity;
import com.google.gson.Gson;

import cn.brimetec.chat.kit.WfcWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class DialogsTest extends BackendTest {
    /**
     * Rebuilt before each test, so the started intents read through its shadow belong only to the
     * current test.
     */
    private MainActivity activity;

    @Before
    public void signIn() {
        // The employWorkId corp7 set here is what the address request later carries as
        // corpId=corp7.
        CacheUserInfo.getInstance().setData(backend.signIn("zhangwei"), null, "bearer", 0, "zhangwei",
                new Gson().fromJson("{employWorkId:'corp7'}", RegisterEmployeeInfoBean.class));
        activity = buildActivity(MainActivity.class).setup().get();
        Utils.isFastClick(0); // forgets the last accepted click of an earlier test
    }

    /** Waits a second (past the fast-click interval), then shows the ad. */
    private ADImageDialog showAd(String appType, String link) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The JSON is joined from strings, so appType and link reach the bean exactly as given;
        // the web ad tests pass an empty appType.
        ADImageDialog dialog = new ADImageDialog(activity, R.style.cai_dialog_style, new Gson().fromJson(
                "{imagePath:'ad/ad.png',infomercialThemeName:'办事指南',appType:'" + appType
                        + "',infomercialLink:'" + link + "'}", ADImageBean.class));
        dialog.show();
        return dialog;
    }

    private FunctionItem openedApp() throws Exception {
        // Polls rather than reading once, because the start can follow an asynchronous step such
        // as the backend address lookup.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so a later null check sees only
        // starts made after this one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return (FunctionItem) intent.getSerializableExtra("app");
    }

    @Test
    public void webAdShowsImageThenOpensPageOnce() throws Exception {
        ADImageDialog dialog = showAd("", "https://portal.example/news/1.html");
        ImageView ad = dialog.findViewById(R.id.iv_ad);
        View close = dialog.findViewById(R.id.iv_close);
        waitFor(() -> ad.getDrawable() instanceof BitmapDrawable);
        // Reads an actual pixel of the decoded bitmap to show the served image was loaded, not
        // just that some drawable was set.
        assertEquals(0xFFF08A24, ((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(1, 1));
        // The close button starts hidden and appears only after a further second of main-looper
        // time.
        assertNotEquals(View.VISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, close.getVisibility());

        // Two taps with no idle in between: the second falls inside the fast-click interval, so
        // exactly one page must be started and the dialog dismissed.
        ad.performClick();
        ad.performClick();
        assertFalse(dialog.isShowing());
        FunctionItem app = openedApp();
        // A web ad opens its link as a page with isOld "0".
        assertEquals("0", app.isOld);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Builds the started page from the same app extra to check that the ad's theme name
        // becomes the title and its link is loaded.
        DWebViewActivity page = buildActivity(DWebViewActivity.class,
                new Intent(activity, DWebViewActivity.class).putExtra("app", app)).setup().get();
        assertEquals("办事指南", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup web = page.findViewById(R.id.webview);
        // The page's webview is a container whose first child is the WebView that Robolectric
        // records loads on.
        assertEquals("https://portal.example/news/1.html", shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());

        // Closing an ad without tapping the image must dismiss it and start nothing.
        ADImageDialog closed = showAd("", "https://portal.example/news/2.html");
        closed.findViewById(R.id.iv_close).performClick();
        assertFalse(closed.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void miniProgramAdsAskBackendForAddress() throws Exception {
        // Each case holds appType, the mini-program name after the wx_ prefix, and the expected
        // isOld: app_classify_00 gives "0", app_classify_05 gives "1".
        for (String[] c : new String[][]{{"app_classify_00", "banshi", "0"}, {"app_classify_05", "shebao", "1"}}) {
            showAd(c[0], "wx_" + c[1]).findViewById(R.id.iv_ad).performClick();
            FunctionItem app = openedApp();
            // The URL is not in the ad; it comes from the backend's address answer for that name.
            assertEquals("https://portal.example/apps/" + c[1] + "/index.html", app.url);
            assertEquals(c[2], app.isOld);
        }
        assertTrue(backend.kept.get("/admin/api/app/address").get(0).contains("corpId=corp7"));

        // A name the backend does not know produces the 应用不存在 toast and no started page.
        showAd("app_classify_00", "wx_unknown").findViewById(R.id.iv_ad).performClick();
        waitFor(() -> "应用不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void privacyNoticeLinksAndButtons() {
        ScreenViewDialog dialog = new ScreenViewDialog(activity, R.style.cai_dialog_style);
        dialog.show();
        // The notice text is a Spanned, so its colour and click spans can be read back directly.
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.web_message)).getText();
        List<String> blue = new ArrayList<>();
        // Every coloured span must use blue_color; their covered texts are collected to check that
        // both titles in book-title marks are among them.
        for (ForegroundColorSpan s : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertEquals(activity.getColor(R.color.blue_color), s.getForegroundColor());
            blue.add(text.subSequence(text.getSpanStart(s), text.getSpanEnd(s)).toString());
        }
        assertTrue(blue.containsAll(List.of("《隐私政策》", "《服务协议》")));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each link starts WfcWebViewActivity from the host activity; building it from that
            // intent shows which document it loads.
            link.onClick(dialog.findViewById(R.id.web_message));
            WfcWebViewActivity page = buildActivity(WfcWebViewActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            String title = ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            // Span order is not assumed: a page titled 用户协议 must load the 服务协议 file, any other
            // title the 隐私政策 file.
            assertTrue(url, url.endsWith(title.equals("用户协议") ? "服务协议.html" : "隐私政策.html"));
        }

        List<String> heard = new ArrayList<>();
        // A fresh dialog for each press: OK with a listener, Back with a listener, then OK with
        // none, which must still dismiss without adding anything.
        int[] buttons = {R.id.tv_ok, R.id.tv_back, R.id.tv_ok};
        for (int i = 0; i < buttons.length; i++) {
            ScreenViewDialog d = new ScreenViewDialog(activity, R.style.cai_dialog_style);
            if (i < 2) { // the last one has no listener
                d.setOnClickOkListener(new ScreenViewDialog.OnClickListener() {
                    public void OnClickOK(View view) { heard.add("ok"); }
                    public void OnClickBack(View view) { heard.add("back"); }
                });
            }
            d.show();
            d.findViewById(buttons[i]).performClick();
            assertFalse(d.isShowing());
        }
        // Only the two listener-backed presses are heard, in order, so Back and OK each reach
        // their own callback.
        assertEquals(List.of("ok", "back"), heard);
    }
}
