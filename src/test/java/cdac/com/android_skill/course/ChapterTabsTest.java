/*
 * Checks that each chapter screen shows the picked chapter on its tab, loads another tab's chapter
 * only when that tab is tapped, and keeps each chapter's rows in its own tab. Screens are built
 * from the intent SelectCourse really starts, taken from SelectCourseTest.openChapter. Rows are
 * read by binding new view holders from each tab's adapter rather than from laid-out views. The
 * waits poll that read until enough rows appear.
 */
package cdac.com.android_skill.course;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.TestServer;
import cdac.com.android_skill.activity.InterviewQuestionActivity;
import cdac.com.android_skill.activity.PracticalAssignmentActivity;
import cdac.com.android_skill.activity.Topic_Activity;

import com.github.florent37.materialviewpager.MaterialViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Learn, Interview and Practical screens as SelectCourse opens them, against stubs/seed.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterTabsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * course and chapter are list positions, not ids; for example, 0, 0 picks course 1 "Android",
     * chapter 101.
     */
    private static <T extends Activity> T open(Class<T> screen, String tag, int course, int chapter) throws Exception {
        return Robolectric.buildActivity(screen, SelectCourseTest.openChapter(tag, course, chapter)).setup().get();
    }

    private static MaterialViewPager pager(Activity activity) {
        return (MaterialViewPager) activity.findViewById(R.id.materialViewPager);
    }

    /** The texts of one view of every row of the tab, as its adapter binds them. */
    private static List<String> rows(Activity activity, int tab, int textId) {
        // The page fragment is fetched through the pager's adapter, so a tab that is not selected
        // can still be read.
        ViewPager viewPager = pager(activity).getViewPager();
        Fragment page = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, tab);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_View);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is bound into a new holder, so rows that are not laid out are read too and
            // the list's own views are left untouched.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void await(final Activity activity, final int tab, final int textId, List<String> expected) throws Exception {
        // Waits for at least the expected number of rows, then compares exactly, so extra rows or
        // a wrong order still fail.
        TestServer.waitFor("tab " + tab + " rows", () -> rows(activity, tab, textId).size() >= expected.size());
        assertEquals(expected, rows(activity, tab, textId));
    }

    /**
     * The title strip's first child holds one view per tab; clicking one selects that page, and
     * idling runs whatever load the selection starts.
     */
    private static void tapTab(Activity activity, int tab) {
        ((ViewGroup) pager(activity).getPagerTitleStrip().getChildAt(0)).getChildAt(tab).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper long enough for any further reply to have come in. */
    private static void settle() throws Exception {
        // Idles for a fixed 1.5 seconds, so a late second reply would be applied before the final
        // checks.
        final long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor("time", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void topicTabShowsItsChapterAndASecondTabLoadsWhenOpened() throws Exception {
        Topic_Activity activity = open(Topic_Activity.class, "learn", 0, 0);
        await(activity, 0, R.id.topic_name, Arrays.asList("Activity lifecycle", "Intents and extras", "Back stack"));
        // The second tab is empty until it is tapped, because only the opened chapter loads at
        // start.
        assertEquals(0, rows(activity, 1, R.id.topic_name).size());

        tapTab(activity, 1);
        await(activity, 1, R.id.topic_name, Arrays.asList("LinearLayout", "RelativeLayout"));
        // Loading the second tab leaves the first tab's three rows in place.
        assertEquals(3, rows(activity, 0, R.id.topic_name).size());
    }

    @Test
    public void interviewTabShowsItsChapterAndASecondTabLoadsWhenOpened() throws Exception {
        InterviewQuestionActivity activity = open(InterviewQuestionActivity.class, "interview", 1, 1);
        await(activity, 1, R.id.quetion_name, Arrays.asList("What is a constructor?", "Can a class extend two classes?"));
        tapTab(activity, 0);
        await(activity, 0, R.id.quetion_name, Arrays.asList("What is the JVM?", "Is Java pass by value?"));
        assertEquals(Arrays.asList("The machine that runs Java bytecode.", "Yes, references are passed by value."),
                rows(activity, 0, R.id.answer));
    }

    @Test
    public void practicalTabShowsItsChapterAndASecondTabLoadsWhenOpened() throws Exception {
        PracticalAssignmentActivity activity = open(PracticalAssignmentActivity.class, "practical", 0, 1);
        await(activity, 1, R.id.quetion_name, Arrays.asList("Build a login form.", "Centre a button on screen."));
        tapTab(activity, 0);
        await(activity, 0, R.id.quetion_name, Arrays.asList("Write an app with two screens.", "Pass a name to another screen."));
    }

    @Test
    public void eachChapterLoadsOnceAndOnlyIntoItsOwnTab() throws Exception {
        Topic_Activity activity = open(Topic_Activity.class, "learn", 1, 0);
        // Tapping tab 1, then 0, then 1 gives the screen chances to load a chapter twice or into
        // the wrong tab.
        tapTab(activity, 1);
        tapTab(activity, 0);
        tapTab(activity, 1);
        await(activity, 0, R.id.topic_name, Arrays.asList("Variables", "Operators"));
        await(activity, 1, R.id.topic_name, Arrays.asList("Constructors", "Inheritance"));
        settle();
        // After settling, each tab still holds exactly its own two rows, with no duplicates and no
        // rows from the other chapter.
        assertEquals(Arrays.asList("Variables", "Operators"), rows(activity, 0, R.id.topic_name));
        assertEquals(Arrays.asList("Constructors", "Inheritance"), rows(activity, 1, R.id.topic_name));
    }
}
