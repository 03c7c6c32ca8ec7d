/*
 * Drives the forum screens under Robolectric against the stub server, signed in as u1. It covers
 * the course's question list, a question's answers, an answer's replies, voting, editing, and
 * requests the screen or server refuses. Helpers build screens from string extras and find rows by
 * their text, scrolling the list so each adapter position is laid out before it is read. Tests
 * that post text add System.nanoTime to it, so rows left on the server by earlier runs cannot
 * match.
 */
package cdac.com.android_skill.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.TestServer;
import cdac.com.android_skill.activity.EditReplyActivity;
import cdac.com.android_skill.activity.EditUserAnswerActivity;
import cdac.com.android_skill.activity.Fourm_question_replies;
import cdac.com.android_skill.activity.QueryDashboard;
import cdac.com.android_skill.activity.Replies_Activity;
import cdac.com.android_skill.activity.SelectCourse;
import cdac.com.android_skill.activity.User_Answer_Activity;
import cdac.com.android_skill.adapter.AnsweredAdapter;
import cdac.com.android_skill.fragment.Forum_Fragment;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.Answered_pojo;
import cdac.com.android_skill.pojo.UserPojo;
import cdac.com.android_skill.pojo.VerifyUserPojo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The forum screens against stubs/seed.json, signed in as u1 "Asha Rao". Course 1 has question 1
 * (by u1; answer 1 by u2 with replies by u1 and u3, answer 2 by u3 that u1 voted DOWN) and
 * question 2 (by u2); answer 3 on question 3 is u1's.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * Text colours of the vote icons: BLUE marks the user's current vote and GREY marks the other
     * icon.
     */
    private static final int BLUE = Color.parseColor("#198eb4"), GREY = Color.parseColor("#767672");

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // u1 is stored both as the user and as the verified user, logged in, with course 1 as the
        // last course.
        MyPreferenceManager prefs = new MyPreferenceManager(RuntimeEnvironment.getApplication());
        UserPojo user = new UserPojo();
        user.setUser_id("u1");
        user.setName("Asha Rao");
        prefs.storeUser(user);
        VerifyUserPojo verified = new VerifyUserPojo();
        verified.setId("u1");
        verified.setName("Asha Rao");
        prefs.storeVerifyUser(verified);
        prefs.setVerifyUserLoginStatus(true);
        prefs.setLastCourse_id("1");
    }

    /**
     * extras are read as key, value pairs in order; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for a list of at least one row, in the recycler_View of the screen or view. */
    static RecyclerView list(View root) throws InterruptedException {
        // Looks up recycler_View under the given root, so it works for an activity's decor view
        // and for a fragment's view.
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_View);
        // The adapter stays null until the first reply arrives, so the wait checks for null before
        // counting rows.
        TestServer.waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The laid-out row whose view {@code id} shows {@code value}, or null. */
    static View row(RecyclerView list, int id, String value) {
        // Scrolls to each position and idles so that its holder is laid out. A position without a
        // holder or without the view is skipped, and the text must equal value exactly.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView view = holder == null ? null : (TextView) holder.itemView.findViewById(id);
            if (view != null && view.getText().toString().equals(value)) {
                return holder.itemView;
            }
        }
        return null;
    }

    static View waitForRow(Activity screen, int id, String value) throws InterruptedException {
        View[] found = new View[1];
        // The one-element array carries the found row out of the lambda, which can only capture
        // effectively final locals.
        TestServer.waitFor(value, () -> (found[0] = row((RecyclerView) screen.findViewById(R.id.recycler_View), id, value)) != null);
        return found[0];
    }

    static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    @Test
    public void forumListsTheCourseQuestionsAndOpensAQuestionsAnswers() throws Exception {
        SelectCourse select = open(SelectCourse.class, "tag", "forum", "course_name", "");
        ListView courses = (ListView) select.findViewById(R.id.select_course_list);
        TestServer.waitFor("courses", () -> courses.getAdapter().getCount() > 0);
        // A null view still runs the item click for position 0, which is course 1.
        courses.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        Forum_Fragment forum = (Forum_Fragment) select.getSupportFragmentManager().findFragmentById(R.id.select_container);
        RecyclerView questions = list(forum.getView());
        View row = row(questions, R.id.text_question, "Why does my activity restart on rotation?");
        assertEquals("Posted By : Asha Rao", text(row, R.id.course_name));
        // Question 1 starts with two answers in the seed.
        assertEquals("View Answer(s) 2", text(row, R.id.text_reply));

        row.findViewById(R.id.linear_reply).performClick();
        IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Fourm_question_replies.class.getName(), started.intent.getComponent().getClassName());
        Activity answers = Robolectric.buildActivity(Fourm_question_replies.class, started.intent).setup().get();
        waitForRow(answers, R.id.text_answer, "Rotation is a configuration change, so the activity is recreated.");
        RecyclerView.Adapter before = questions.getAdapter();
        // Returning from the answers screen with RESULT_OK makes the forum reload, which shows up
        // as a new adapter instance.
        shadowOf(select).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestServer.waitFor("reload", () -> questions.getAdapter() != before);

        row(questions, R.id.text_question, "Why does my activity restart on rotation?").findViewById(R.id.linear_answer).performClick();
        Intent answer = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(User_Answer_Activity.class.getName(), answer.getComponent().getClassName());
        User_Answer_Activity write = Robolectric.buildActivity(User_Answer_Activity.class, answer).setup().get();
        type(write, R.id.input_query, "Handle configChanges yourself.");
        write.findViewById(R.id.button_post).performClick();
        TestServer.waitFor("posted", write::isFinishing);
        // The host hands the Answer screen's result on to the forum, which reloads the count.
        shadowOf(select).receiveResult(answer, shadowOf(write).getResultCode(), null);
        // The posted answer takes question 1 from two answers to three.
        TestServer.waitFor("new count", () -> row(questions, R.id.text_reply, "View Answer(s) 3") != null);
    }

    @Test
    public void postingAnAnswerShowsItUnderTheQuestion() throws Exception {
        User_Answer_Activity write = open(User_Answer_Activity.class, "qid", "2", "question", "How do I pass data?");
        write.findViewById(R.id.button_post).performClick();
        // An empty answer only toasts and stays; the filled post below finishes with RESULT_OK.
        assertEquals("Please fill the answer", ShadowToast.getTextOfLatestToast());
        String answer = "Put it in an extra " + System.nanoTime();
        type(write, R.id.input_query, answer);
        write.findViewById(R.id.button_post).performClick();
        TestServer.waitFor("posted", write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        Activity answers = open(Fourm_question_replies.class, "qid", "2", "question", "How do I pass data?");
        View row = waitForRow(answers, R.id.text_answer, answer);
        // The new answer is shown under the question and credited to the stored user's name.
        assertEquals("Answered By : Asha Rao", text(row, R.id.user_name));
        answers.findViewById(R.id.button_send).performClick();
        // The answers screen's own send box refuses empty text, with a message that differs from
        // the answer screen's in capital A.
        assertEquals("Please fill the Answer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void votingUpThenDownMovesTheCountsAndColours() throws Exception {
        Activity answers = open(Fourm_question_replies.class, "qid", "1", "question", "Rotation?");
        String answer = "You can also keep data in a ViewModel.";
        View row = waitForRow(answers, R.id.text_answer, answer);
        RecyclerView list = (RecyclerView) answers.findViewById(R.id.recycler_View);
        // u1 voted answer 2 down in the seed, so it starts at 0 up and 1 down.
        assertEquals(Arrays.asList("0", "1"), Arrays.asList(text(row, R.id.text_like), text(row, R.id.text_dislike)));
        // Each pair holds the expected up and down counts after the vote. Voting up moves the
        // user's one vote to 1/0, and voting down moves it back to 0/1, so a vote switches rather
        // than adds.
        for (String[] vote : new String[][]{{"1", "0"}, {"0", "1"}}) {
            boolean up = vote[0].equals("1");
            row.findViewById(up ? R.id.linear_like : R.id.linear_dislike).performClick();
            TestServer.waitFor("votes " + vote[0] + vote[1], () -> {
                View now = row(list, R.id.text_answer, answer);
                return now != null && text(now, R.id.text_like).equals(vote[0]);
            });
            // The list reloads after a vote, so the row is found again before its counts and
            // colours are read.
            row = row(list, R.id.text_answer, answer);
            assertEquals(vote[1], text(row, R.id.text_dislike));
            assertEquals(up ? BLUE : GREY, ((TextView) row.findViewById(R.id.icon_like)).getCurrentTextColor());
            assertEquals(up ? GREY : BLUE, ((TextView) row.findViewById(R.id.icon_dislike)).getCurrentTextColor());
        }
    }

    @Test
    public void anAnswersRepliesOpenAndTakeANewReply() throws Exception {
        Activity answers = open(Fourm_question_replies.class, "qid", "1", "question", "Rotation?");
        waitForRow(answers, R.id.text_answer, "Rotation is a configuration change, so the activity is recreated.")
                .findViewById(R.id.linear_reply).performClick();
        Intent intent = shadowOf(answers).getNextStartedActivityForResult().intent;
        // The replies screen is opened for answer 1, the answer whose row was tapped.
        assertEquals("1", intent.getStringExtra("answer_id"));
        Activity replies = Robolectric.buildActivity(Replies_Activity.class, intent).setup().get();
        // The seed reply by u3 is shown with its author's name.
        assertEquals("Meera Iyer", text(waitForRow(replies, R.id.text_reply, "Save state in onSaveInstanceState."), R.id.user_name));

        String reply = "Or use a ViewModel " + System.nanoTime();
        type(replies, R.id.input_reply, reply);
        replies.findViewById(R.id.button_send).performClick();
        waitForRow(replies, R.id.text_reply, reply);
        // A sent reply shows in the list and clears the input box.
        assertEquals("", text(replies.getWindow().getDecorView(), R.id.input_reply));
    }

    @Test
    public void editingOwnReplyShowsTheNewTextAfterReload() throws Exception {
        Activity replies = open(Replies_Activity.class, "answer_id", "1");
        RecyclerView list = list(replies.getWindow().getDecorView());
        // u1's own reply is found by author name; its edit icon opens EditReplyActivity filled
        // with that reply's text.
        View own = row(list, R.id.user_name, "Asha Rao");
        own.findViewById(R.id.edit_icon_answer).performClick();
        IntentForResult started = shadowOf(replies).getNextStartedActivityForResult();
        assertEquals("1", started.intent.getStringExtra("answer_id"));
        EditReplyActivity edit = Robolectric.buildActivity(EditReplyActivity.class, started.intent).setup().get();
        assertEquals(text(own, R.id.text_reply), text(edit.getWindow().getDecorView(), R.id.input_reply));

        String reply = "Thanks, now I see " + System.nanoTime();
        type(edit, R.id.input_reply, reply);
        edit.findViewById(R.id.button_edit).performClick();
        TestServer.waitFor("edited", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The edit screen's result is handed back by hand, and the replies screen reloads to show
        // the new text.
        shadowOf(replies).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForRow(replies, R.id.text_reply, reply);
    }

    @Test
    public void editingOwnAnswerFromAnsweredAdapterShowsTheNewText() throws Exception {
        Activity answers = open(Fourm_question_replies.class, "qid", "3", "question", "== or equals?");
        RecyclerView list = list(answers.getWindow().getDecorView());
        // A one-row AnsweredAdapter holding u1's answer 3 is set by hand to reach the edit icon
        // that this adapter shows.
        Answered_pojo mine = (Answered_pojo) new JSONHandler().parse("{\"id\":\"3\",\"qid\":\"3\",\"question\":\"== or equals?\","
                + "\"answer\":\"== compares references.\",\"reply_count\":\"1\"}", Answered_pojo.class, "cdac.com.android_skill.pojo");
        list.setAdapter(new AnsweredAdapter(new ArrayList<>(Arrays.asList(mine)), answers));
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_icon_answer).performClick();
        IntentForResult started = shadowOf(answers).getNextStartedActivityForResult();
        EditUserAnswerActivity edit = Robolectric.buildActivity(EditUserAnswerActivity.class, started.intent).setup().get();
        assertEquals("== compares references.", text(edit.getWindow().getDecorView(), R.id.input_query));

        String answer = "equals compares contents " + System.nanoTime();
        type(edit, R.id.input_query, answer);
        edit.findViewById(R.id.button_edit).performClick();
        TestServer.waitFor("edited", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(answers).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForRow(answers, R.id.text_answer, answer);
    }

    @Test
    public void aRefusedAnswerEditKeepsTheScreenAndTheText() throws Exception {
        // Answer 1 is u2's, so the server refuses the edit. The screen shows the server's message,
        // stays open, and keeps the typed text.
        EditUserAnswerActivity edit = open(EditUserAnswerActivity.class, "qid", "1", "id", "1",
                "question", "Rotation?", "answer", "Not mine to change");
        edit.findViewById(R.id.button_edit).performClick();
        TestServer.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("only the author may edit this", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("Not mine to change", text(edit.getWindow().getDecorView(), R.id.input_query));
    }

    @Test
    public void myQueriesListOnlyTheUsersQuestions() throws Exception {
        Activity queries = open(QueryDashboard.class, "course_name", "Android");
        RecyclerView list = list(queries.getWindow().getDecorView());
        // Of course 1's questions only question 1 is u1's, so the list has one row, and the
        // empty-list text is hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, R.id.text_question, "Why does my activity restart on rotation?");
        assertEquals("Android", text(row, R.id.course_name));
        assertEquals(View.GONE, queries.findViewById(R.id.text).getVisibility());
    }

    @Test
    public void answersOver100CharactersAreShortenedInTheListOnly() throws Exception {
        Activity answers = open(Fourm_question_replies.class, "qid", "2", "question", "How do I pass data?");
        // The answer is a nanoTime prefix plus 120 'x', so it is well over 100 characters.
        char[] filler = new char[120];
        Arrays.fill(filler, 'x');
        String answer = System.nanoTime() + new String(filler);
        RecyclerView shown = list(answers.getWindow().getDecorView());
        int count = shown.getAdapter().getItemCount();
        type(answers, R.id.input_reply, answer);
        answers.findViewById(R.id.button_send).performClick();
        // Posted and reloading: the list on screen keeps its rows until the new ones come.
        TestServer.waitFor("posted", () -> text(answers.getWindow().getDecorView(), R.id.input_reply).isEmpty());
        // While reloading, the list keeps at least the rows it had, so it is never emptied in
        // between.
        assertTrue(shown.getAdapter().getItemCount() >= count);
        // The row shows the first 99 characters plus "..."; tapping it opens a dialog with the
        // full text.
        waitForRow(answers, R.id.text_answer, answer.substring(0, 99) + "...").findViewById(R.id.rel).performClick();
        assertEquals(answer, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.answer)).getText().toString());
    }

    @Test
    public void onlyOwnRepliesShowEditAndAFailedReplyChangesNothing() throws Exception {
        Activity replies = open(Replies_Activity.class, "answer_id", "1");
        RecyclerView list = list(replies.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            boolean own = text(row, R.id.user_name).equals("Asha Rao");
            // Edit is visible only on rows whose author is "Asha Rao", and gone on all others.
            assertEquals(own ? View.VISIBLE : View.GONE, row.findViewById(R.id.edit_icon_answer).getVisibility());
        }
        // A row of one's own, reused for another's reply, hides its Edit again.
        RecyclerView.ViewHolder own = list.getChildViewHolder(row(list, R.id.user_name, "Asha Rao"));
        // Takes position 1 when position 0 is u1's and position 0 otherwise, so own is bound to
        // another user's reply.
        int other = text(list.findViewHolderForAdapterPosition(0).itemView, R.id.user_name).equals("Asha Rao") ? 1 : 0;
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(own, other);
        assertEquals(View.GONE, own.itemView.findViewById(R.id.edit_icon_answer).getVisibility());

        // Whitespace passes the screen's check but the server refuses it ("result" "0").
        boolean[] replied = new boolean[1];
        // Replies are broadcast under the code doAddReplyToAnswer; the url check keeps any other
        // broadcast under that code from counting.
        LocalBroadcastManager.getInstance(replies).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replied[0] |= intent.getStringExtra("url").endsWith("/doAddReplyToAnswer");
            }
        }, new IntentFilter("doAddReplyToAnswer"));
        RecyclerView.Adapter before = list.getAdapter();
        int count = before.getItemCount();
        type(replies, R.id.input_reply, "   ");
        replies.findViewById(R.id.button_send).performClick();
        TestServer.waitFor("refusal", () -> replied[0]);
        // One more idle lets the screen finish handling the broadcast before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("   ", text(replies.getWindow().getDecorView(), R.id.input_reply));
        // After the refusal, the typed text stays, the adapter is the same instance, and the row
        // count is unchanged, so nothing was reloaded.
        assertSame(before, list.getAdapter());
        assertEquals(count, list.getAdapter().getItemCount());
    }
}
