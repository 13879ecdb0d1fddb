/*
 * Tests the launcher's login screen against the test backend. launch resolves the launch intent
 * for the app's package, adds needAppUpdate and builds whichever activity class it names, so the
 * test follows the real entry point. signIn types the account and password, clicks login and idles
 * the main looper. The checks cover a successful login with what it saves and reports, empty-field
 * toasts, a wrong password's server message, and an update dialog that back does not close.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dralaro.smart_beijinggovernmentaffairsplatform.BackendTest;
import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.CacheUserInfo;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class BHLoginActivityTest extends BackendTest {

    /** The launcher's activity, started as the launcher starts it. */
    private static Activity launch(String needAppUpdate) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so a change of launcher
        // activity is picked up here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.putExtra("needAppUpdate", needAppUpdate);
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void signIn(Activity activity, String account, String password) {
        ((TextView) activity.findViewById(R.id.accountEditText)).setText(account);
        ((TextView) activity.findViewById(R.id.passwordEditText)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounce take clicks again
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void signsInAndOpensMain() throws Exception {
        Activity login = launch(null);
        signIn(login, "zhangwei", "Beijing2026");
        // The login screen finishes only after a successful sign-in.
        waitFor(login::isFinishing);

        SharedPreferences config = login.getSharedPreferences("config", Activity.MODE_PRIVATE);
        String token = config.getString("access_token", null);
        // The saved token must be one the backend issued to the same account.
        assertEquals("zhangwei", backend.tokens.get(token));
        assertEquals(token, CacheUserInfo.getInstance().getAccess_token());
        assertEquals("zhangwei", config.getString("loginName", null));
        assertEquals("1", config.getString("roletype", null));
        assertEquals("E1001", config.getString("id", null));
        // expires_in is stored as an absolute time in epoch seconds that lies in the future.
        assertTrue(config.getLong("expires_in", 0) > System.currentTimeMillis() / 1000);
        // The employee record is written as a serialized object under the cache directory at
        // user/userInfo.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(
                new File(login.getCacheDir(), "user/userInfo")))) {
            assertEquals("W2001", ((com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans
                    .RegisterEmployeeInfoBean) in.readObject()).getEmployWorkId());
        }
        // Device and operation reports are sent asynchronously after login, so both are awaited.
        waitFor(() -> backend.kept.containsKey("/admin/api/operation/saveDevice")
                && backend.kept.containsKey("/admin/api/operation/saveOperation"));
        // The operation report identifies the user by employee id E1001.
        assertTrue(backend.kept.get("/admin/api/operation/saveOperation").get(0).contains("\"employId\":\"E1001\""));

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen built from the started intent must show the login name.
        assertTrue(shows(main.getWindow().getDecorView(), "zhangwei"));
    }

    @Test
    public void emptyFieldsShowTheirToastAndSendNothing() throws Exception {
        Activity login = launch(null);
        signIn(login, "", "x");
        // An empty account is checked before the password and gets its own toast.
        assertEquals("请输账号", ShadowToast.getTextOfLatestToast());
        signIn(login, "zhangwei", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No dialog was shown, so neither empty case got as far as sending a request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = launch(null);
        signIn(login, "zhangwei", "wrong");
        TextView password = login.findViewById(R.id.passwordEditText);
        // The password field being cleared marks that the server's refusal has been handled.
        waitFor(() -> password.getText().length() == 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用户名或密码错误"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void updateDialogCannotBeCancelled() throws Exception {
        // needAppUpdate "1" makes the screen show the update dialog.
        launch("1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back is pressed on the dialog itself; it must keep showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
