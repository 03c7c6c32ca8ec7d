/*
 * Drives SelectCourse through its course and chapter lists for each tag. It checks which screen is
 * started, with which extras, and what is saved as the last course. The static helpers are shared
 * with ChapterTabsTest, so chapter screens there are opened the same way. The lists fill from the
 * stub server, so each pick waits for its row before clicking.
 */
package cdac.com.android_skill.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.TestServer;
import cdac.com.android_skill.activity.InterviewQuestionActivity;
import cdac.com.android_skill.activity.PracticalAssignmentActivity;
import cdac.com.android_skill.activity.QueryDashboard;
import cdac.com.android_skill.activity.QuizQuestionActivity;
import cdac.com.android_skill.activity.Quiz_Activity;
import cdac.com.android_skill.activity.SelectCourse;
import cdac.com.android_skill.activity.Topic_Activity;
import cdac.com.android_skill.fragment.Certification_Fragment;
import cdac.com.android_skill.fragment.Forum_Fragment;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.Lession_pojo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * SelectCourse as HomeActivity starts it, against stubs/seed.json: courses 1 "Android"
 * (chapters 101 "Activities", 102 "Layouts") and 2 "Java" (201 "Basics", 202 "Classes").
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCourseTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Builds SelectCourse through setup; the tag alone decides what a pick in its lists leads to.
     */
    static SelectCourse open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCourse.class)
                .putExtra("tag", tag).putExtra("course_name", "");
        return Robolectric.buildActivity(SelectCourse.class, intent).setup().get();
    }

    /** Waits for the list to hold the row, then taps it. */
    static void pick(SelectCourse activity, int listId, final int position) throws InterruptedException {
        final ListView list = (ListView) activity.findViewById(listId);
        // The adapter must hold more than position rows, so position 1 needs two rows.
        TestServer.waitFor("row " + position, () -> list.getAdapter().getCount() > position);
        // Idling after the wait lays the row out, so getChildAt(position) returns it for the
        // click.
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Picks the course and chapter in a new SelectCourse and returns the screen it starts. */
    static Intent openChapter(String tag, int course, int chapter) throws InterruptedException {
        // The course pick fills the chapter list and the chapter pick starts the screen, so the
        // next started activity is the chapter screen.
        SelectCourse activity = open(tag);
        pick(activity, R.id.select_course_list, course);
        pick(activity, R.id.select_chapter_list, chapter);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chapterTagsOpenTheirScreenOnThePickedChapter() throws Exception {
        String[] tags = {"learn", "quiz", "quick_quiz", "interview", "practical"};
        Class<?>[] screens = {Topic_Activity.class, QuizQuestionActivity.class, Quiz_Activity.class,
                InterviewQuestionActivity.class, PracticalAssignmentActivity.class};
        for (int i = 0; i < tags.length; i++) {
            // Positions 1 and 1 are course 2 "Java" and its chapter 202 "Classes".
            Intent next = openChapter(tags[i], 1, 1);
            assertEquals(tags[i], screens[i].getName(), next.getComponent().getClassName());
            assertEquals("202", next.getStringExtra("chapter_id"));
            assertEquals("Classes", next.getStringExtra("chapter_name"));
            assertEquals("2", next.getStringExtra("course_id"));
            assertEquals("Java", next.getStringExtra("course_name"));
            // items carries the whole chapter list of the course, so its first entry is 201
            // "Basics", not the picked chapter.
            ArrayList<Lession_pojo> items = (ArrayList<Lession_pojo>) next.getSerializableExtra("items");
            assertEquals(2, items.size());
            assertEquals("201", items.get(0).getChapter_id());
            assertEquals("Basics", items.get(0).getChapter_name());
        }
        MyPreferenceManager preferences = new MyPreferenceManager(RuntimeEnvironment.getApplication());
        // The picks in the loop leave course 2 "Java" saved as the last course.
        assertEquals("Java", preferences.getLastCourse());
        assertEquals("2", preferences.getLastCourse_id());
    }

    @Test
    public void queryOpensTheDashboardAndCertificationAndForumShowTheirList() throws Exception {
        SelectCourse activity = open("query");
        // With the query tag, the course pick alone starts the dashboard, named after the picked
        // course.
        pick(activity, R.id.select_course_list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QueryDashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("Android", next.getStringExtra("course_name"));

        // Certification and forum put their fragment into select_container instead of starting a
        // screen, and still save the picked course as the last course.
        activity = open("certification");
        pick(activity, R.id.select_course_list, 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.select_container) instanceof Certification_Fragment);
        assertEquals("2", new MyPreferenceManager(activity).getLastCourse_id());

        activity = open("forum");
        pick(activity, R.id.select_course_list, 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.select_container) instanceof Forum_Fragment);
        assertEquals("1", new MyPreferenceManager(activity).getLastCourse_id());
    }
}
