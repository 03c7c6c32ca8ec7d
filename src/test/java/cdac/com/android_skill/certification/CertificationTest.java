/*
 * Drives the certification screens end to end under Robolectric against the stub server. It covers
 * the course list leading to its certifications, the levels screen, and the timed quiz through to
 * its result screen. Helpers put a user id and course 1 into preferences before building the
 * screens that read them. Server replies arrive on a background thread, so checks on server data
 * first wait with TestServer.waitFor, which idles the main looper until the condition holds.
 */
package cdac.com.android_skill.certification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.TestServer;
import cdac.com.android_skill.activity.CertificationQuizResultDisplayActivity;
import cdac.com.android_skill.activity.Certification_Quiz_Activity;
import cdac.com.android_skill.activity.Certification_level_Activity;
import cdac.com.android_skill.activity.QuizResultDisplayActivity;
import cdac.com.android_skill.activity.SelectCourse;
import cdac.com.android_skill.endpoints.NotificationCodes;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.UserPojo;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Certifications of a course, their levels, and the timed test against stubs/server.py (seed: u2 passed level 1 of certification 1). */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void setUp() throws Exception {
        // start also clears the LocalBroadcastManager instance, so receivers left by screens of an
        // earlier test do not hear this test's replies.
        TestServer.start();
    }

    /**
     * Stores a user with only the id set, marks it logged in, and makes course 1 the last course.
     * Call it before building a screen that reads these values.
     */
    private static void logIn(String userId) {
        MyPreferenceManager prefs = new MyPreferenceManager(RuntimeEnvironment.getApplication());
        UserPojo user = new UserPojo();
        user.setUser_id(userId);
        prefs.storeUser(user);
        prefs.setUserLoginStatus(true);
        prefs.setLastCourse_id("1");
    }

    /**
     * The seed has three levels for certification 1, so the wait needs exactly three laid-out
     * rows; a different count times out instead of failing an assert.
     */
    private static RecyclerView levels(String userId) throws Exception {
        logIn(userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Certification_level_Activity.class).putExtra("certification_id", "1");
        Activity activity = Robolectric.buildActivity(Certification_level_Activity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.cert_recycler_levels);
        TestServer.waitFor("three levels", () -> list.getChildCount() == 3);
        return list;
    }

    /**
     * text_level1 holds either a lock icon string from the resources or the percentage of a passed
     * level, such as "66%".
     */
    private static String lock(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.text_level1)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts level 1 of certification 1 with the minutes and question count given as strings,
     * which is how these extras are read.
     */
    private static Certification_Quiz_Activity startTest(String minutes, String questions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Certification_Quiz_Activity.class)
                .putExtra("noOfQuestion", questions).putExtra("level_id", "1").putExtra("level", "1")
                .putExtra("certification_id", "1").putExtra("scheduling_date", "2026-12-20 10:00:00")
                .putExtra("time_in_minute", minutes).putExtra("Level_name", "Beginner");
        return Robolectric.buildActivity(Certification_Quiz_Activity.class, intent).setup().get();
    }

    @Test
    public void certificationListOpensTheLevelsOfItsCertification() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCourse.class).putExtra("tag", "certification").putExtra("course_name", "");
        SelectCourse host = Robolectric.buildActivity(SelectCourse.class, intent).setup().get();
        final ListView courses = (ListView) host.findViewById(R.id.select_course_list);
        TestServer.waitFor("courses", () -> courses.getAdapter().getCount() > 0);
        // The wait only checks the adapter count; one more idle lays the row out so getChildAt(0)
        // returns it.
        ShadowLooper.idleMainLooper();
        courses.performItemClick(courses.getChildAt(0), 0, 0); // Android, course 1
        ShadowLooper.idleMainLooper();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.cert_recycler_view);
        TestServer.waitFor("certifications", () -> list.getChildCount() > 0);

        // Course 1 has one certification. Its details are loaded into a WebView as HTML, so the
        // text is checked in the last loadDataWithBaseURL call.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertTrue(shadowOf((WebView) row.findViewById(R.id.textView_Details)).getLastLoadDataWithBaseURL().data.contains("Android Developer"));
        row.findViewById(R.id.button_level_dialog).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Certification_level_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("certification_id"));
    }

    @Test
    public void levelsScreenStartsTheOpenLevelWithItsExtras() throws Exception {
        // u2 passed level 1, so the start button opens level 2, and every extra comes from that
        // level's seed row.
        RecyclerView list = levels("u2");
        Activity activity = (Activity) list.getContext();
        activity.findViewById(R.id.cert_button_start).performClick();

        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(Certification_Quiz_Activity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("3", quiz.getStringExtra("noOfQuestion"));
        assertEquals("2", quiz.getStringExtra("level_id"));
        assertEquals("2", quiz.getStringExtra("level"));
        assertEquals("1", quiz.getStringExtra("certification_id"));
        assertEquals("2026-12-21 10:00:00", quiz.getStringExtra("scheduling_date"));
        assertEquals("15", quiz.getStringExtra("time_in_minute"));
        assertEquals("Intermediate", quiz.getStringExtra("Level_name"));
    }

    @Test
    public void answeringAndSubmittingShowsTheResultAndPassesTheLevel() throws Exception {
        // A fresh id on each run keeps results saved by earlier runs from already passing level 1.
        String userId = "cert-taker-" + System.nanoTime();
        logIn(userId);
        final List<String> saved = new ArrayList<>();
        // The save reply is broadcast under the question notification code, so the url extra is
        // what tells it apart from the question reply.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getStringExtra("url").endsWith("/saveCertificationResult")) {
                    saved.add(intent.getStringExtra("message"));
                }
            }
        }, new IntentFilter(NotificationCodes.getCertificationQuestion));
        Certification_Quiz_Activity quiz = startTest("10", "3");
        final LinearLayout strip = (LinearLayout) quiz.findViewById(R.id.lin_lay_hori_quizz);
        // The strip gets one child per question, so three children mean the questions have
        // arrived.
        TestServer.waitFor("questions", () -> strip.getChildCount() == 3);

        quiz.findViewById(R.id.fancy_btn_option_A).performClick(); // AndroidManifest.xml: right
        quiz.findViewById(R.id.card_view_next).performClick();
        quiz.findViewById(R.id.fancy_btn_option_B).performClick(); // Toast.makeText: right
        quiz.findViewById(R.id.card_view_next).performClick();
        // After two answers and two taps on next, the third question is showing.
        assertEquals("Which method sets an activity's layout?", text(quiz, R.id.text_view_quiz_question));
        quiz.findViewById(R.id.fancy_btn_option_A).performClick(); // setView: wrong
        quiz.findViewById(R.id.fancy_final_submit).performClick();
        assertTrue(quiz.isFinishing());

        Intent shown = shadowOf(quiz).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(CertificationQuizResultDisplayActivity.class, shown).setup().get();
        // Two right of three is 66.67%, shown as 66, and the pie's other slice is 100 - 66 = 34.
        assertEquals("66%", text(result, R.id.text_score));
        assertEquals("3", text(result, R.id.text_totalQuestion));
        assertEquals("2", text(result, R.id.text_rightAnswer));
        assertEquals("1", text(result, R.id.text_wrongAnswer));
        PieDataSet pie = ((PieChart) result.findViewById(R.id.chart)).getData().getDataSet();
        assertEquals(66f, pie.getEntries().get(0).getVal(), 0f);
        assertEquals(34f, pie.getEntries().get(1).getVal(), 0f);
        // This passing score draws the pie in GREEN_COLOR and hides the analysis button.
        assertArrayEquals(QuizResultDisplayActivity.GREEN_COLOR, pie.getColors());
        assertEquals(View.GONE, result.findViewById(R.id.button_analysis).getVisibility());

        TestServer.waitFor("result saved", () -> !saved.isEmpty());
        // The assertion message is the reply itself, so a failure prints what the server sent
        // back.
        assertTrue(saved.get(0), saved.get(0).contains("\"percentage\": \"66\""));
        // Reopening the levels screen for the same user shows the saved percentage on level 1 and
        // opens level 2.
        RecyclerView list = levels(userId);
        assertEquals("66%", lock(list, 0));
        assertEquals(list.getContext().getString(R.string.icon_open_lock), lock(list, 1));
    }

    @Test
    public void onlyTheFirstLockedLevelShowsOpenAndAPassedLevelShowsItsResult() throws Exception {
        RecyclerView list = levels("u2");
        Context context = list.getContext();
        // Only the first level after the passed ones shows the open lock; levels after it stay
        // closed.
        assertEquals("66%", lock(list, 0));
        assertEquals(context.getString(R.string.icon_open_lock), lock(list, 1));
        assertEquals(context.getString(R.string.icon_close_lock), lock(list, 2));

        // A row bound again, as on scrolling back, keeps its lock.
        for (int row = 1; row <= 2; row++) {
            ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(list.findViewHolderForAdapterPosition(row), row);
        }
        // Binding rows 1 and 2 again must not move the open lock to another row.
        assertEquals(context.getString(R.string.icon_open_lock), lock(list, 1));
        assertEquals(context.getString(R.string.icon_close_lock), lock(list, 2));
    }

    @Test
    public void timeGoesOnAfterStayingAndTimeOverSubmitsTheAnswersGiven() throws Exception {
        logIn("u3");
        Certification_Quiz_Activity quiz = startTest("1", "3");
        final LinearLayout strip = (LinearLayout) quiz.findViewById(R.id.lin_lay_hori_quizz);
        TestServer.waitFor("questions", () -> strip.getChildCount() == 3);
        quiz.findViewById(R.id.fancy_btn_option_A).performClick(); // right

        // 30 seconds pass before back is pressed; the dialog's negative button keeps the test
        // running with the clock still going.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // 30 + 28 = 58 seconds of the one-minute test, so the screen is still open; 3 more seconds
        // pass 60, and time-over submits.
        ShadowLooper.idleMainLooper(28, TimeUnit.SECONDS);
        assertFalse(quiz.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(quiz.isFinishing());
        assertEquals("Time is Over", text(quiz, R.id.TextTimer));
        Intent shown = shadowOf(quiz).getNextStartedActivity();
        assertEquals(CertificationQuizResultDisplayActivity.class.getName(), shown.getComponent().getClassName());
        // Only the one answer given before time ran out is counted, so the score is 1.
        assertEquals(1, shown.getIntExtra("score", -1));

        // With a question count of "0", submit does nothing and the screen stays open.
        Certification_Quiz_Activity empty = startTest("1", "0");
        empty.findViewById(R.id.fancy_final_submit).performClick(); // no questions: nothing to score
        assertFalse(empty.isFinishing());
    }
}
