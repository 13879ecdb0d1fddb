/*
 * Robolectric test of UserInfoFragment inside a MainActivity. An employee record parsed from JSON
 * fills the name, position, mobile and department fields, and clicks on the dial row, the portrait
 * and the messages item start the expected activities. It also checks that a double click on the
 * portrait starts one activity, and that removing the fragment clears its bound views.
 */
package cn.brimetec.chat.kit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.brimetec.chat.kit.WfcWebViewActivity;

import com.dralaro.beihui.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.RegisterEmployeeInfoBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.main.MainActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {
    private MainActivity activity;
    private UserInfoFragment fragment;

    /**
     * Gson's fromJson reads leniently, so the single-quoted, unquoted-key test strings parse.
     * commitNow attaches the fragment over the content at once, so its views can be queried
     * immediately.
     */
    private void show(String json) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = UserInfoFragment.newInstance(new Gson().fromJson(json, RegisterEmployeeInfoBean.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void enableClicksAgain() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce is static: it re-enables on the looper
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsUserDialsAndOpensPortraitAndMessages() {
        show("{employId: 'E1001', name: '张伟', gender: '男', position: '科长', mobile: '13800138000',"
                + " department: '办公室', portrait: 'https://portal.example/portrait/E1001.png'}");
        // The four fields are joined with spaces so one assertion checks, and on failure shows,
        // all of them.
        assertEquals("张伟 科长 13800138000 办公室", text(R.id.displayNameTextView) + " " + text(R.id.zhiwu)
                + " " + text(R.id.mobileTextView) + " " + text(R.id.tv_bumen));
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.ll_callPhone).performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13800138000", dial.getAction() + " " + dial.getData());
        // Idling the main looper between clicks lets the debounce reset, so the next view's click
        // is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.portraitImageView).performClick();
        // Two clicks with no idle in between: the second is debounced, so exactly one activity
        // starts, as the following assertNull confirms.
        activity.findViewById(R.id.portraitImageView).performClick();
        Intent portrait = shadow.getNextStartedActivity();
        assertNull(shadow.getNextStartedActivity());
        assertEquals(WfcWebViewActivity.class.getName(), portrait.getComponent().getClassName());
        assertEquals("https://portal.example/portrait/E1001.png", portrait.getStringExtra("url"));
        // Launching WfcWebViewActivity with the captured intent checks that it shows the
        // employee's name as its title.
        WfcWebViewActivity web = Robolectric.buildActivity(WfcWebViewActivity.class, portrait).setup().get();
        assertEquals("张伟", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.messagesOptionItemView).performClick();
        // Expected URL is the IM host from Values followed by /messages/ and the employee id.
        assertEquals("https://server-one.example/messages/E1001", shadow.getNextStartedActivity().getStringExtra("url"));

        // After removal, the assertions expect the fragment's bound view fields to read null.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(fragment.displayNameTextView);
        assertNull(fragment.ll_callPhone);
    }
}
