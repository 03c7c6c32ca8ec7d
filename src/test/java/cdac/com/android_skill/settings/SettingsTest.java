/*
 * Robolectric tests that drive the settings screen, the preferences helper, the search filter
 * adapter and the animation helper, and check what each leaves behind. The toggle test relies on
 * preferences written by one activity being read by a second, freshly created one. The filter test
 * must wait because filtering finishes asynchronously. The animation test advances the main
 * looper's clock instead of waiting in real time.
 */
package cdac.com.android_skill.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.TestServer;
import cdac.com.android_skill.activity.Setting_Activity;
import cdac.com.android_skill.adapter.SearchFilterAdapter;
import cdac.com.android_skill.helper.AnimationHelper;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.helper.StringValueHelper;
import cdac.com.android_skill.pojo.UserPojo;
import cdac.com.android_skill.pojo.VerifyUserPojo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application context, so every MyPreferenceManager built here reads and writes the same
     * stored preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsSwitchShowsAndKeepsTheToggleAcrossARestart() {
        Setting_Activity settings = Robolectric.setupActivity(Setting_Activity.class);
        Switch toggle = (Switch) settings.findViewById(R.id.switch_toggle);
        // A fresh install shows the switch on, so the click below turns it off.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(new MyPreferenceManager(context).isTogglestatus());
        new MyPreferenceManager(context).setVotestatus(true); // a vote keeps its own setting

        // Recreating the activity shows that the switch reads its state from preferences rather
        // than from the first instance's view.
        Setting_Activity restarted = Robolectric.setupActivity(Setting_Activity.class);
        assertFalse(((Switch) restarted.findViewById(R.id.switch_toggle)).isChecked());
    }

    @Test
    public void preferencesKeepBothUsersApartWithNoPasswordAndKeepThemOnAlarmOff() {
        MyPreferenceManager preferences = new MyPreferenceManager(context);
        // Nothing has stored a course list yet, so it reads as null rather than empty.
        assertNull(preferences.getCourseArray());
        UserPojo user = new UserPojo();
        user.setUser_id("u1");
        user.setName("Asha");
        preferences.storeUser(user);
        VerifyUserPojo verified = new VerifyUserPojo();
        verified.setId("v9");
        verified.setName("Asha Rao");
        verified.setPassword("secret-1");
        preferences.storeVerifyUser(verified);
        // Scans every stored value in the app's private preferences file, so the password must not
        // be kept under any key.
        assertFalse(context.getSharedPreferences("android_skill", 0).getAll().containsValue("secret-1"));

        assertEquals("u1", preferences.getUser().getUser_id());
        assertEquals("Asha", preferences.getUser().getName());
        // An email never set reads back as an empty string, not null.
        assertEquals("", preferences.getUser().getEmail());
        assertEquals("v9", preferences.getVerifyUser().getId());
        assertEquals("Asha Rao", preferences.getVerifyUser().getName());

        preferences.setLastCourse("Java");
        preferences.setAlarmStatus(true);
        // Turning the alarm on then off must clear only the alarm flag; the checks below show the
        // course and user survive.
        preferences.setAlarmStatus(false);
        assertEquals("Java", preferences.getLastCourse());
        assertEquals("u1", preferences.getUser().getUser_id());
        assertFalse(preferences.isAlarmSet());
    }

    @Test
    public void searchFilterMatchesEachTokenAndBoldsIt() throws Exception {
        SearchFilterAdapter adapter = new SearchFilterAdapter(context,
                new ArrayList<>(Arrays.asList("Java Basics", "SQL Joins", "Android Views")));
        adapter.getFilter().filter("java, sql");
        // Filter.filter publishes its results later, so the count is polled until both matches
        // arrive.
        TestServer.waitFor("the filter", () -> adapter.getCount() == 2);
        // Each match is lowercased with the token wrapped in bold tags; "android views" matches
        // neither token and is dropped.
        assertEquals("<b>java</b> basics", adapter.getItem(0));
        assertEquals("<b>sql</b> joins", adapter.getItem(1));
        TextView row = (TextView) adapter.getView(0, null, null);
        // The row renders the tags as formatting, so its plain text has none.
        assertEquals("java basics", row.getText().toString());
    }

    @Test
    public void flipEndsOnTheCheckMarkAndShakeHidesTheView() {
        TextView badge = new TextView(context);
        AnimationHelper.cartFlipAnimation(badge);
        View shaken = new View(context);
        AnimationHelper.shake(shaken);
        // Advancing the main looper four seconds runs both posted animations to their end without
        // real waiting.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(StringValueHelper.CHECK_MARK, badge.getText().toString());
        assertEquals(View.INVISIBLE, shaken.getVisibility());
    }
}
