/*
 * Drives the card-style QuizQuestionActivity and the radio-button Quiz_Activity through a whole
 * attempt against TestServer, then follows each into its score screen and the analysis list. setUp
 * stores course "Java" with id "2" before every test, quizIntent builds the extras all quiz
 * screens read, and click drains the main looper so assertions see what a click caused. The
 * remaining tests pin the pie colour bands, the error reply, a reply arriving while stopped, an
 * early submit and an empty question list.
 */
package cdac.com.android_skill.quiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.TestServer;
import cdac.com.android_skill.activity.AnalysisResult_Activity;
import cdac.com.android_skill.activity.HomeActivity;
import cdac.com.android_skill.activity.QuizQuestionActivity;
import cdac.com.android_skill.activity.QuizResultDisplayActivity;
import cdac.com.android_skill.activity.Quiz_Activity;
import cdac.com.android_skill.activity.Result_Activity;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.helper.StringValueHelper;
import cdac.com.android_skill.pojo.Lession_pojo;
import cdac.com.android_skill.pojo.QuizPojo;

import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Both quiz screens against stubs/server.py, chapter 201 "Basics" of course 2 "Java":
 * "Which type holds a whole number?" (int), "What does 7 / 2 give in Java?" (3, next to 3.5),
 * "Which keyword makes a constant?" (final).
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before any quiz screen is built, since the screens request their
        // chapter while being set up.
        TestServer.start();
        MyPreferenceManager manager = new MyPreferenceManager(RuntimeEnvironment.getApplication());
        manager.setLastCourse("Java");
        manager.setLastCourse_id("2");
    }

    /**
     * chapterId picks the server's reply: 201 gives the three-question chapter, 999 gives the
     * "unknown chapter 999" error; "items" holds one Lession_pojo for that same chapter.
     */
    private static Intent quizIntent(Class<?> cls, String chapterId) {
        Lession_pojo chapter = new Lession_pojo();
        chapter.setChapter_id(chapterId);
        chapter.setChapter_name("Basics");
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("chapter_id", chapterId).putExtra("chapter_name", "Basics")
                .putExtra("course_id", "2").putExtra("course_name", "Java")
                .putExtra("items", new ArrayList<>(Arrays.asList(chapter)));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Work the click posted to the main thread runs here, before the caller's next assertion.
        ShadowLooper.idleMainLooper();
    }

    /** Rows of the analysis list once the list has them on screen. */
    private static String analysisRow(Activity analysis, int position) throws InterruptedException {
        RecyclerView list = (RecyclerView) analysis.findViewById(R.id.quiz_analysis_list);
        // A row has a view holder only once the list has laid it out, so the lookup waits for it;
        // the four texts are joined with "|" into one string to compare.
        TestServer.waitFor("analysis rows", () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return text(row, R.id.question_name) + "|" + text(row, R.id.your_answer) + "|"
                + text(row, R.id.currect_answer) + "|" + text(row, R.id.ans_description);
    }

    /**
     * Same as the Activity overload but searches inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardQuizScoresTheAnswersGivenAndAnalysisMarksTheSkippedOne() throws Exception {
        QuizQuestionActivity quiz = start(QuizQuestionActivity.class, quizIntent(QuizQuestionActivity.class, "201"));
        LinearLayout strip = (LinearLayout) quiz.findViewById(R.id.lin_lay_hori_quizz);
        LinearLayout drawerList = (LinearLayout) quiz.findViewById(R.id.nav_lin_lay_quiz_container);
        // The strip has one child per question, so three children means the reply has been
        // handled.
        TestServer.waitFor("question strip", () -> strip.getChildCount() == 3);
        assertEquals("Quiz - Java", quiz.getTitle().toString());
        assertEquals("Question2", ((TextView) drawerList.getChildAt(2)).getText().toString());
        assertEquals("Which type holds a whole number?", text(quiz, R.id.text_view_quiz_question));

        click(quiz, R.id.card_view_option_A);                        // "int": right
        click(quiz, R.id.card_view_next);                            // question 2 left unanswered
        assertEquals("What does 7 / 2 give in Java?", text(quiz, R.id.text_view_quiz_question));
        // An unanswered question still shows the letter in its tick view; the answered first
        // question later shows CHECK_MARK there.
        assertEquals("A", text(quiz, R.id.text_view_option_tick_A));
        // Strip child 2 is question 3, reached directly from question 2 without Next.
        strip.getChildAt(2).findViewById(R.id.fancy_btn_quiz_number).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("final", text(quiz, R.id.text_view_option_C));
        click(quiz, R.id.card_view_option_C);                        // "final": right
        click(quiz, R.id.card_view_previous);
        assertEquals("3.5", text(quiz, R.id.text_view_option_A));
        drawerList.getChildAt(0).performClick();                     // back to question 1 from the drawer
        ShadowLooper.idleMainLooper();
        assertEquals(StringValueHelper.CHECK_MARK, text(quiz, R.id.text_view_option_tick_A));

        // Submitting with question 2 blank closes the quiz; Robolectric only records the started
        // intent, so the result screen is built from it by hand.
        click(quiz, R.id.fancy_final_submit);
        assertTrue(quiz.isFinishing());
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultDisplayActivity.class.getName(), result.getComponent().getClassName());
        QuizResultDisplayActivity display = start(QuizResultDisplayActivity.class, result);
        // 2 of 3 right: 200 / 3 truncates to 66, so the wrong share is 34.
        assertEquals("66%", text(display, R.id.text_score));
        assertEquals("3", text(display, R.id.text_totalQuestion));
        assertEquals("2", text(display, R.id.text_rightAnswer));
        assertEquals("1", text(display, R.id.text_wrongAnswer));
        PieChart chart = (PieChart) display.findViewById(R.id.chart);
        // Entry 1 of the pie data holds the wrong share, 100 - 66.
        assertEquals(34f, chart.getData().getDataSet().getEntries().get(1).getVal(), 0f);

        click(display, R.id.button_analysis);
        Activity analysis = start(AnalysisResult_Activity.class, shadowOf(display).getNextStartedActivity());
        assertEquals("Question 1:- Which type holds a whole number?|Your Answer:- int|Correct Answer:- int"
                + "|Explanation:- int is a 32-bit integer.", analysisRow(analysis, 0));
        assertEquals("Question 2:- What does 7 / 2 give in Java?|Your Answer:- Not Attempt|Correct Answer:- 3"
                + "|Explanation:- Integer division drops the fraction.", analysisRow(analysis, 1));
    }

    @Test
    public void radioQuizScoresByExactOptionTextAndAnalysisRefetchesTheQuiz() throws Exception {
        Quiz_Activity quiz = start(Quiz_Activity.class, quizIntent(Quiz_Activity.class, "201"));
        // Questions are shown with a "1. " style prefix, so this prefix means the first question
        // is on screen.
        TestServer.waitFor("first question", () -> text(quiz, R.id.txtQuestion).startsWith("1. "));
        // Next with no option checked only shows a toast and keeps question 1.
        click(quiz, R.id.btnNext);
        assertEquals("Please Check any option", ShadowToast.getTextOfLatestToast());
        assertEquals("1. Which type holds a whole number?", text(quiz, R.id.txtQuestion));

        // Option A on question 2 is "3.5", not the exact text "3", so 2 of 3 are right and the
        // result is 66% against 34%, the same split as the card quiz.
        int[] picks = {R.id.rboptionA, R.id.rboptionA, R.id.rboptionC};   // int, 3.5 (not "3"), final
        for (int pick : picks) {
            ((RadioButton) quiz.findViewById(pick)).setChecked(true);
            click(quiz, R.id.btnNext);
        }
        assertTrue(quiz.isFinishing());
        Intent sent = shadowOf(quiz).getNextStartedActivity();
        // The "array" extra lists the chosen option texts in question order.
        assertEquals(Arrays.asList("int", "3.5", "final"), sent.getSerializableExtra("array"));
        Result_Activity result = start(Result_Activity.class, sent);
        assertEquals("Total Question:3", text(result, R.id.totalQuestion));
        assertEquals("66%", text(result, R.id.currect_answer));
        assertEquals("34%", text(result, R.id.incorrect_ans));
        assertEquals(34, ((ProgressBar) result.findViewById(R.id.thirdBar)).getProgress());

        click(result, R.id.button_analysis);
        // Started from Result_Activity's intent, the analysis row for question 2 shows the picked
        // "3.5" against the correct "3".
        Activity analysis = start(AnalysisResult_Activity.class, shadowOf(result).getNextStartedActivity());
        assertEquals("Question 2:- What does 7 / 2 give in Java?|Your Answer:- 3.5|Correct Answer:- 3"
                + "|Explanation:- Integer division drops the fraction.", analysisRow(analysis, 1));

        click(result, R.id.button_exit);
        // Exit opens HomeActivity and finishes the result screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void pieColourBandsTurnAt60And40() throws Exception {
        // Paired by index with percents: 60 is the lowest green, 59 and 40 both give yellow and 39
        // gives red, so the bands are 60 and up, 40 to 59, and below 40.
        int[][] expected = {QuizResultDisplayActivity.GREEN_COLOR, QuizResultDisplayActivity.YOLLOW_COLOR,
                QuizResultDisplayActivity.YOLLOW_COLOR, QuizResultDisplayActivity.RED_COLOR};
        int[] percents = {60, 59, 40, 39};
        for (int i = 0; i < percents.length; i++) {
            Bundle args = new Bundle();
            // An empty question list lets the screen be built from the "per" and "wrongPer" extras
            // alone.
            args.putSerializable("ARRAYLIST", new ArrayList<QuizPojo>());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResultDisplayActivity.class)
                    .putExtra("per", percents[i]).putExtra("wrongPer", 100 - percents[i]).putExtra("BUNDLE", args);
            PieChart chart = (PieChart) start(QuizResultDisplayActivity.class, intent).findViewById(R.id.chart);
            assertArrayEquals("per " + percents[i], expected[i], chart.getData().getDataSet().getColors());
        }
    }

    @Test
    public void aFailedQuizReplyShowsItsMessageAndClosesTheScreen() throws Exception {
        // Each screen gets chapter 999 and must toast the server's message and finish without any
        // user action.
        Class<?>[] screens = {QuizQuestionActivity.class, Quiz_Activity.class, AnalysisResult_Activity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<Activity>) screen, quizIntent(screen, "999"));
            TestServer.waitFor(screen.getSimpleName() + " closing", activity::isFinishing);
            assertEquals("unknown chapter 999", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aQuizTakesItsReplyWhileStoppedAndAnEmptyOneCrashesNothing() throws Exception {
        // A one-element array lets the anonymous receiver set a flag the test can read.
        boolean[] replied = new boolean[1];
        // This extra receiver shows when the "getQuiz" reply has been broadcast, independent of
        // the activity's own receiver.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replied[0] = true;
            }
        }, new IntentFilter("getQuiz"));
        ActivityController<Quiz_Activity> controller = Robolectric.buildActivity(Quiz_Activity.class, quizIntent(Quiz_Activity.class, "201"));
        // Stopping first means the reply arrives while the screen is in the background; after
        // restart and resume the first question must still be shown.
        controller.create().start().resume().pause().stop();    // sent to the background before the reply
        TestServer.waitFor("the reply", () -> replied[0]);
        controller.restart().resume();
        assertEquals("1. Which type holds a whole number?", text(controller.get(), R.id.txtQuestion));

        QuizQuestionActivity card = Robolectric.buildActivity(QuizQuestionActivity.class, quizIntent(QuizQuestionActivity.class, "201")).create().get();
        // The screen is only created, so no question has loaded; pressing submit must leave it
        // open.
        card.findViewById(R.id.fancy_final_submit).performClick();  // before any question came
        assertFalse(card.isFinishing());

        Quiz_Activity empty = Robolectric.buildActivity(Quiz_Activity.class, quizIntent(Quiz_Activity.class, "201")).create().get();
        // The empty "Questions" list is sent synchronously, so the finish and toast must have
        // happened by the next line.
        LocalBroadcastManager.getInstance(empty).sendBroadcastSync(new Intent("getQuiz").putExtra("message", "{\"result\":\"1\",\"Questions\":[]}"));
        assertTrue(empty.isFinishing());
        assertEquals("Something's wrong", ShadowToast.getTextOfLatestToast());
    }
}
