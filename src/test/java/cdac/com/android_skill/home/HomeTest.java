/*
 * Checks in Robolectric where the home screen's tiles and options menu lead. One test stores a
 * last course, builds the activity, clicks each tagged tile and reads the intent each click
 * queued. The other builds the options menu before and after setting the verified-login flag, then
 * selects the settings item.
 */
package cdac.com.android_skill.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import cdac.com.android_skill.R;
import cdac.com.android_skill.activity.HomeActivity;
import cdac.com.android_skill.activity.SelectCourse;
import cdac.com.android_skill.activity.Setting_Activity;
import cdac.com.android_skill.helper.MyPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachTileOpensSelectCourseWithItsTagAndTheLastCourse() {
        // The course is saved before the activity is set up, so every tile's intent must carry
        // "Android" as course_name.
        new MyPreferenceManager(RuntimeEnvironment.getApplication()).setLastCourse("Android");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Each of these eight tags must be on a view under the decor view; performClick returns
        // true only if that view has a click listener, and a failure names the tag.
        for (String tag : new String[]{"learn", "quiz", "quick_quiz", "interview", "practical", "certification", "forum", "query"}) {
            assertTrue(tag, home.getWindow().getDecorView().findViewWithTag(tag).performClick());
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass reads
            // its own click's intent.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(SelectCourse.class.getName(), started.getComponent().getClassName());
            assertEquals(tag, started.getStringExtra("tag"));
            assertEquals("Android", started.getStringExtra("course_name"));
        }
    }

    @Test
    public void settingsMenuShowsOnlyAfterAVerifiedLoginAndOpensSettings() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menu_privacy_setting).isVisible());

        new MyPreferenceManager(home).setVerifyUserLoginStatus(true);
        // A new menu is built after the flag changes, so the check sees what onCreateOptionsMenu
        // decides with a verified login.
        menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_privacy_setting).isVisible());
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.menu_privacy_setting)));
        assertEquals(Setting_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
