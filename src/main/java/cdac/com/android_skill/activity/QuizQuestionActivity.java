/*
 * Runs one chapter's four-option quiz. onCreate requests the questions, a local "getQuiz"
 * broadcast fills QuizPojoArrayList and sizes the two counter-button arrays, and setUpNumberHori
 * then builds a numbered strip and a drawer list. Navigation by strip, drawer or next/previous
 * cards sets toBeSelectedQuestionCounterIndex and calls setCounterSelectedStyle, which shows that
 * question and restyles the old and new counters. A picked option's text becomes the question's
 * selected answer; it restores the highlight on revisits and is compared with the answer when
 * submit scores the quiz and opens QuizResultDisplayActivity. The counter arrays are null until
 * the reply arrives.
 */
package cdac.com.android_skill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.customscroll.ObservableScrollView;
import cdac.com.android_skill.customscroll.ScrollViewListener;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.fancybuttons.FancyButton;
import cdac.com.android_skill.helper.AnimationHelper;
import cdac.com.android_skill.helper.Helper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.helper.StringValueHelper;
import cdac.com.android_skill.pojo.QuizPojo;
import cdac.com.android_skill.webservices.HomeWebService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizQuestionActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.cl)
    CoordinatorLayout cl;
    @InjectView(R.id.nav_view)
    NavigationView navigationView;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer;
    @InjectView(R.id.hori_scroll_quiz)
    HorizontalScrollView hori_scroll_quiz;
    @InjectView(R.id.lin_lay_hori_quizz)
    LinearLayout lin_lay_hori_quizz;
    @InjectView(R.id.nav_lin_lay_quiz_container)
    LinearLayout nav_lin_lay_quiz_container;
    @InjectView(R.id.lin_nav)
    LinearLayout lin_nav;
    @InjectView(R.id.fancy_btn_option_A)
    FancyButton fancy_btn_option_A;
    @InjectView(R.id.fancy_btn_option_B)
    FancyButton fancy_btn_option_B;
    @InjectView(R.id.fancy_btn_option_C)
    FancyButton fancy_btn_option_C;
    @InjectView(R.id.fancy_btn_option_D)
    FancyButton fancy_btn_option_D;
    @InjectView(R.id.card_view_option_A)
    CardView card_view_option_A;
    @InjectView(R.id.card_view_option_B)
    CardView card_view_option_B;
    @InjectView(R.id.card_view_option_C)
    CardView card_view_option_C;
    @InjectView(R.id.card_view_option_D)
    CardView card_view_option_D;
    @InjectView(R.id.card_view_previous)
    CardView card_view_previous;
    @InjectView(R.id.card_view_next)
    CardView card_view_next;
    @InjectView(R.id.text_view_option_A)
    TextView text_view_option_A;
    @InjectView(R.id.text_view_option_B)
    TextView text_view_option_B;
    @InjectView(R.id.text_view_option_C)
    TextView text_view_option_C;
    @InjectView(R.id.text_view_option_D)
    TextView text_view_option_D;
    @InjectView(R.id.text_view_quiz_question)
    TextView text_view_quiz_question;
    @InjectView(R.id.quiz_scroll_view)
    ObservableScrollView quiz_scroll_view;
    /**
     * chapter_id and course_id come from the launching intent and are sent as the request
     * parameters; chapter_id is also forwarded to the result screen.
     */
    private String chapter_id;
    private String course_id;
    private String chapter_name;
    /**
     * Starts true because the next and previous cards begin in their layout position. hideFab and
     * showFab animate only when this flag changes, so a run of scroll events in one direction
     * triggers one animation.
     */
    private boolean isFabShowing = true;
    /**
     * Set from the list size when the reply arrives and 0 before that. Index totalQuizQuestions -
     * 1 is the last question, on which the next card is hidden.
     */
    private int totalQuizQuestions;
    /**
     * Both arrays are indexed like QuizPojoArrayList: entry i of fancyButtonsCounters is the strip
     * circle for question i, and entry i of fancyButtonsNavCounters is its drawer entry. Every
     * restyle touches both together.
     */
    private FancyButton fancyButtonsNavCounters[];
    private FancyButton fancyButtonsCounters[];
    /**
     * selectQuestionCounterIndex is the question currently on screen, and
     * toBeSelectedQuestionCounterIndex is the one requested. Callers set the second and call
     * setCounterSelectedStyle, which restyles the old counter, shows the new question and only
     * then copies the index into the first.
     */
    private int selectQuestionCounterIndex = 0, toBeSelectedQuestionCounterIndex = 0;
    /**
     * Questions in the order of the reply's Questions array; a question's position here is its
     * displayed number minus one.
     */
    private ArrayList<QuizPojo> QuizPojoArrayList = new ArrayList<>();
    /**
     * Reassigned by the submit loop and by setAnswerInPojo before each use.
     */
    private QuizPojo quizPojo;
    /**
     * Counted only in the submit click, which finishes the activity right after counting.
     */
    private int score = 0;
    /**
     * Text of every option picked, appended on each pick, so a question answered twice contributes
     * two entries. It is sent to the result screen as "array".
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private int wrongAnswer;
    @InjectView(R.id.fancy_final_submit)
    FancyButton fancy_final_submit;
    @InjectView(R.id.text_view_option_tick_A)
    TextView text_view_option_tick_A;
    @InjectView(R.id.text_view_option_tick_B)
    TextView text_view_option_tick_B;
    @InjectView(R.id.text_view_option_tick_C)
    TextView text_view_option_tick_C;
    @InjectView(R.id.text_view_option_tick_D)
    TextView text_view_option_tick_D;
    /**
     * Supplies the last course's name, which is used only in the title.
     */
    private MyPreferenceManager manager;
    private String course_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_question);
        // The toolbar is looked up directly because ButterKnife.inject runs only afterwards; the
        // injection then fills the field of the same name.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Injection must follow setContentView, since every required id is searched for in the
        // inflated layout. The fields that init and methodCall use are null before this call.
        ButterKnife.inject(this);
        manager = new MyPreferenceManager(this);
        course_name = manager.getLastCourse();
        // If the launching intent omits these extras they are null, and they go into the request
        // map as null.
        chapter_id = getIntent().getStringExtra("chapter_id");
        course_id = getIntent().getStringExtra("course_id");
        chapter_name = getIntent().getStringExtra("chapter_name");
        setTitle("Quiz - " + course_name);
        // The last argument "getQuiz" matches the action the receiver is registered for here, until
        // onDestroy, so a reply that comes while the screen is stopped still loads the quiz. The
        // response is handled in mMessageReceiver, not here.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("getQuiz"));
        // init and methodCall only wire the drawer, scroll and submit listeners. The question and
        // option views stay unfilled until the receiver has loaded the list.
        callWebService();
        init();
        methodCall();
    }

    /**
     * Sends chapter_id and course_id with the getQuiz address and action. The receiver parses
     * questions only when the broadcast's url extra equals this same address string, so the two
     * literals must change together.
     */
    private void callWebService() {
        HashMap<String, String> params = new HashMap<>();
        params.put("chapter_id", chapter_id);
        params.put("course_id", course_id);
        HomeWebService.callCommonWebService(this, params, "http://api.example/services/getQuiz", "getQuiz");
    }

    private void init() {
        Helper.setStatusBarHeightInLinLay(QuizQuestionActivity.this, lin_nav);
        // Navigation Drawer code
        final float navigationWidth = Helper.dpToPx(QuizQuestionActivity.this, 150);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            @SuppressLint("NewApi")
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                float moveFactor = (navigationWidth * slideOffset);
                cl.setTranslationX(moveFactor);
            }
        };
        // Registering the toggle as the listener is what makes the overridden onDrawerSlide run.
        // syncState then matches the toolbar icon to the drawer's current state.
        drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // A transparent scrim keeps the content undimmed while it slides aside with the drawer.
        drawer.setScrimColor(getResources().getColor(
                android.R.color.transparent));

    }

    private void methodCall() {
        quiz_scroll_view.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                // dy is the vertical change since the last event. Scrolling further down (dy > 0)
                // hides the next and previous cards, and scrolling back up shows them. A dy of 0,
                // such as a change that is only horizontal, leaves them as they are.
                int dy = y - oldy;
                if (dy > 0) {
                    hideFab();
                } else if (dy < 0) {
                    showFab();
                }
            }
        });

        fancy_final_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no questions loaded there is nothing to score.
                if (QuizPojoArrayList.isEmpty()) {
                    return;
                }
                // A question counts as right only when its stored option text equals its answer
                // exactly. An unanswered question, whose selection is empty, counts as wrong
                // unless its answer is empty too.
                for (int i = 0; i < QuizPojoArrayList.size(); i++) {
                    quizPojo = QuizPojoArrayList.get(i);
                    if (quizPojo.getSelected_answer().equals(quizPojo.getAnswer())) {
                        score++;
                    }
                }
                wrongAnswer = QuizPojoArrayList.size() - score;
                // Integer percentages: 2 right out of 3 gives 200 / 3 = 66 and a wrongPer of 34.
                // Because wrongPer is derived from per, the two always sum to 100 even when the
                // division drops a fraction.
                int per = score * 100 / QuizPojoArrayList.size();
                int wrongPer = 100 - per;
                Intent intent = new Intent(QuizQuestionActivity.this, QuizResultDisplayActivity.class);
                intent.putExtra("score", score);
                intent.putExtra("totalQuestion", QuizPojoArrayList.size());
                intent.putExtra("wrongAnswer", wrongAnswer);
                intent.putExtra("per", per);
                intent.putExtra("wrongPer", wrongPer);
                intent.putExtra("chapter_id", chapter_id);
                intent.putStringArrayListExtra("array", arrayList);
                // The whole list, with each question's selection, travels as a Serializable under
                // "BUNDLE", so QuizPojo must be serializable for the intent to be delivered.
                Bundle args = new Bundle();
                args.putSerializable("ARRAYLIST",QuizPojoArrayList);
                intent.putExtra("BUNDLE",args);
                Log.d("1234", "onClick: " + course_id);

                // Finishing after starting the result screen removes the quiz from the back stack,
                // so Back from the results does not return here.
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * For each question index i, adds a numbered circle to the horizontal strip, and a "Question"
     * entry plus a 2 px grey divider to the drawer list. Both buttons are stored at index i. With
     * zero questions the loop adds nothing, and the final call shows nothing because its range
     * check fails.
     */
    private void setUpNumberHori() {
        Log.d("12345", "setUpNumberHori: " + totalQuizQuestions);
        for (int i = 0; i < totalQuizQuestions; i++) {
            View view = Helper.getViewFromXML(QuizQuestionActivity.this, R.layout.item_circle_fancy_btn_quiz);
            FancyButton fancy_btn_quiz_number = (FancyButton) view.findViewById(R.id.fancy_btn_quiz_number);
            // i + 1 is added before the empty string is appended, so i = 0 gives "1", not "01".
            fancy_btn_quiz_number.setText(i + 1 + "");
            lin_lay_hori_quizz.addView(view);
            // Both click listeners capture finalI, so each button selects its own question rather
            // than the loop's last value.
            final int finalI = i;
            fancy_btn_quiz_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toBeSelectedQuestionCounterIndex = finalI;
                    setCounterSelectedStyle();
                }
            });
            fancyButtonsCounters[i] = fancy_btn_quiz_number;
            final FancyButton fancy_btn_question_nav = (FancyButton) Helper.getViewFromXML(QuizQuestionActivity.this, R.layout.item_nav_quiz_listing);
            fancy_btn_question_nav.setText("Question" + (i + 1));
            // The drawer entries and dividers alternate as children of the container, so the child
            // positions there are 2i and 2i + 1, unlike the strip, where child i is question i.
            nav_lin_lay_quiz_container.addView(fancy_btn_question_nav, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View viewLine = new View(this);
            viewLine.setBackgroundColor(Color.parseColor("#BDBDBD"));
            nav_lin_lay_quiz_container.addView(viewLine, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            fancyButtonsNavCounters[i] = fancy_btn_question_nav;
            fancy_btn_question_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toBeSelectedQuestionCounterIndex = finalI;

                    setCounterSelectedStyle();
                    // A drawer pick also closes the drawer so the chosen question is visible;
                    // strip picks leave the drawer as it is.
                    if (drawer
                            .isDrawerOpen(Gravity.START)) {
                        drawer.closeDrawer(Gravity.START);
                    }
                }
            });
            fancyButtonsNavCounters[i] = fancy_btn_question_nav;
        }
        // toBeSelectedQuestionCounterIndex is still 0 here, so the first question is shown and its
        // counters are marked current.
        setCounterSelectedStyle();
    }

    private void setCounterSelectedStyle() {
        // Indices outside 0 to length - 1 are ignored, which also covers an empty quiz. The new
        // question is shown before selectQuestionCounterIndex changes. The old counters are
        // restyled before the new ones, so when both indices are equal, as on the first call with
        // 0 and 0, the current-question colour wins.
        if (toBeSelectedQuestionCounterIndex >= 0 && toBeSelectedQuestionCounterIndex < fancyButtonsCounters.length) {
            // Brings the next and previous cards back in case scrolling had hidden them before the
            // switch.
            showFab();
            setQuestionToDisplay();
            hori_scroll_quiz.setSmoothScrollingEnabled(true);
            // Scrolls the strip so the new circle's left edge lines up with the strip's left edge,
            // as far as the strip's scroll range allows.
            hori_scroll_quiz.smoothScrollTo(lin_lay_hori_quizz.getChildAt(toBeSelectedQuestionCounterIndex).getLeft(), 0);
            // The previously shown question's counters turn grey if it is still unanswered (empty
            // selection) and green if it has an answer.
            if (QuizPojoArrayList.get(selectQuestionCounterIndex).getSelected_answer().equals("")) {
                fancyButtonsCounters[selectQuestionCounterIndex].setBackgroundColor(Color.parseColor("#ECECEC"));
                fancyButtonsCounters[selectQuestionCounterIndex].setTextColor(Color.parseColor("#757575"));
                fancyButtonsNavCounters[selectQuestionCounterIndex].setBackgroundColor(Color.parseColor("#ECECEC"));
                fancyButtonsNavCounters[selectQuestionCounterIndex].setTextColor(Color.parseColor("#757575"));

            } else {
                fancyButtonsCounters[selectQuestionCounterIndex].setBackgroundColor(Color.parseColor("#80ae69"));
                fancyButtonsCounters[selectQuestionCounterIndex].setTextColor(Color.parseColor("#FFFFFF"));
                fancyButtonsNavCounters[selectQuestionCounterIndex].setBackgroundColor(Color.parseColor("#80ae69"));
                fancyButtonsNavCounters[selectQuestionCounterIndex].setTextColor(Color.parseColor("#FFFFFF"));

            }
            fancyButtonsCounters[toBeSelectedQuestionCounterIndex].setBackgroundColor(Color.parseColor("#79807d"));
            fancyButtonsCounters[toBeSelectedQuestionCounterIndex].setTextColor(Color.parseColor("#FFFFFF"));
            fancyButtonsNavCounters[toBeSelectedQuestionCounterIndex].setBackgroundColor(Color.parseColor("#79807d"));
            fancyButtonsNavCounters[toBeSelectedQuestionCounterIndex].setTextColor(Color.parseColor("#FFFFFF"));
            AnimationHelper.zoomIn(fancyButtonsCounters[toBeSelectedQuestionCounterIndex]);
            selectQuestionCounterIndex = toBeSelectedQuestionCounterIndex;
            // The next card is hidden on the last question and the previous card on the first, so
            // a one-question quiz hides both.
            if (selectQuestionCounterIndex == totalQuizQuestions - 1 ){
                card_view_next.setVisibility(View.GONE);
                AnimationHelper.zoomOut(card_view_next);
            } else {
                card_view_next.setVisibility(View.VISIBLE);
                AnimationHelper.zoomIn(card_view_next);
            }
            if (selectQuestionCounterIndex == 0){
                card_view_previous.setVisibility(View.GONE);
                AnimationHelper.zoomOut(card_view_previous);
            } else {
                card_view_previous.setVisibility(View.VISIBLE);
                AnimationHelper.zoomIn(card_view_previous);
            }
        }
    }

    /**
     * Highlights option A and resets B to D to show their letters. A null view means
     * setQuestionToDisplay is only restoring a saved highlight, so nothing is recorded. A real
     * click stores option A's text as the answer.
     */
    public void optionSelectClickA(View view) {
        setSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A);
        setUnSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B, "B");
        setUnSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C, "C");
        setUnSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D, "D");
        if (view != null) {
            setAnswerInPojo(text_view_option_A.getText().toString());
        }

    }

    /**
     * Same as optionSelectClickA, with option B highlighted.
     */
    public void optionSelectClickB(View view) {
        setUnSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A, "A");
        setSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B);
        setUnSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C, "C");
        setUnSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D, "D");
        if (view != null) {
            setAnswerInPojo(text_view_option_B.getText().toString());
        }
    }

    /**
     * Same as optionSelectClickA, with option C highlighted.
     */
    public void optionSelectClickC(View view) {
        setUnSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A, "A");
        setUnSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B, "B");
        setSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C);
        setUnSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D, "D");
        if (view != null) {
            setAnswerInPojo(text_view_option_C.getText().toString());
        }
    }

    /**
     * Same as optionSelectClickA, with option D highlighted.
     */
    public void optionSelectClickD(View view) {
        setUnSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A, "A");
        setUnSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B, "B");
        setUnSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C, "C");
        setSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D);
        if (view != null) {
            setAnswerInPojo(text_view_option_D.getText().toString());
        }
    }

    /**
     * Clears any highlight left from the previous question before a saved answer, if any, is
     * reapplied.
     */
    private void unSelectAllOptions() {
        setUnSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A, "A");
        setUnSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B, "B");
        setUnSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C, "C");
        setUnSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D, "D");
    }

    public void gotoNext(View view) {
        // Moves one question forward; at the last index the check fails and nothing happens.
        if (toBeSelectedQuestionCounterIndex >= 0 && toBeSelectedQuestionCounterIndex < fancyButtonsCounters.length - 1) {
            toBeSelectedQuestionCounterIndex++;
            setCounterSelectedStyle();
        }

    }

    public void gotoPrevious(View view) {
        // Moves one question back; at index 0 the check fails and nothing happens.
        if (toBeSelectedQuestionCounterIndex > 0 && toBeSelectedQuestionCounterIndex < fancyButtonsCounters.length) {
            toBeSelectedQuestionCounterIndex--;
            setCounterSelectedStyle();
        }
    }

    /**
     * The tick view shows the check mark in place of the letter, and the selected card is raised
     * to elevation 10 against 2 for the others. showFab brings the cards back if scrolling had
     * hidden them.
     */
    private void setSelectedColor(FancyButton fancy_btn_option, CardView card_view_option, TextView text_view_option, TextView text_view_option_tick) {
        fancy_btn_option.setBackgroundColor(Color.parseColor("#79807d"));
        card_view_option.setCardElevation(10f);
        text_view_option.setTextColor(Color.parseColor("#FFFFFF"));
        text_view_option_tick.setText(StringValueHelper.CHECK_MARK);
        AnimationHelper.zoomIn(text_view_option_tick);
        showFab();
    }

    /**
     * letter is the one shown in the tick view while the option is unselected, replacing the
     * check mark.
     */
    private void setUnSelectedColor(FancyButton fancy_btn_option, CardView card_view_option, TextView text_view_option, TextView text_view_option_tick, String letter) {
        fancy_btn_option.setBackgroundColor(Color.parseColor("#ECECEC"));
        card_view_option.setCardElevation(2f);
        text_view_option.setTextColor(Color.parseColor("#000000"));
        text_view_option_tick.setText(letter);
    }


    private void setAnswerInPojo(String answer) {
        // Records the answer against selectQuestionCounterIndex, the question on screen. It then
        // turns that question's two counters green at once, so the change shows without navigating
        // away.
        quizPojo = QuizPojoArrayList.get(selectQuestionCounterIndex);
        quizPojo.setSelected_answer(answer);
        // Appends on every call, including a re-pick of the same or another option.
        arrayList.add(quizPojo.getSelected_answer());
        fancyButtonsCounters[selectQuestionCounterIndex].setBackgroundColor(Color.parseColor("#80ae69"));
        fancyButtonsNavCounters[selectQuestionCounterIndex].setBackgroundColor(Color.parseColor("#80ae69"));
    }

    private void setQuestionToDisplay() {
        // Reads the requested question, not the displayed one.
        QuizPojo pojo = QuizPojoArrayList.get(toBeSelectedQuestionCounterIndex);
        unSelectAllOptions();
        // A saved answer is matched against the options in A to D order, so if two options share
        // the same text the first one wins. A saved answer that matches none of them leaves every
        // option unselected.
        if (!pojo.getSelected_answer().equals("")) {
            if (pojo.getSelected_answer().equals(pojo.getOp1()))
                optionSelectClickA(null);
            else if (pojo.getSelected_answer().equals(pojo.getOp2()))
                optionSelectClickB(null);
            else if (pojo.getSelected_answer().equals(pojo.getOp3()))
                optionSelectClickC(null);
            else if (pojo.getSelected_answer().equals(pojo.getOp4()))
                optionSelectClickD(null);
        }
        // The texts are set after the highlight, which depends only on the pojo's values, not on
        // what the text views show.
        text_view_option_A.setText(pojo.getOp1());
        text_view_option_B.setText(pojo.getOp2());
        text_view_option_C.setText(pojo.getOp3());
        text_view_option_D.setText(pojo.getOp4());
        text_view_quiz_question.setText(pojo.getQuestion());
    }

    private void hideFab() {

        // hiddenPanelOffset is the next card's current top minus the display height, which is
        // negative while the card is on screen. Moving by its negation pushes the card down to the
        // bottom edge. For example, a top of 1500 px on a 1920 px display gives -420, so both
        // cards move 420 px down. The previous card moves by the same distance as the next card.
        if (isFabShowing) {
            isFabShowing = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Display display = getWindow().getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                float hiddenPanelOffset = card_view_next.getY() - point.y;
                card_view_next.animate().translationYBy(-hiddenPanelOffset).start();
                card_view_previous.animate().translationYBy(-hiddenPanelOffset).start();
            } else {
                Animation anim = AnimationUtils.makeOutAnimation(this, true);
                anim.setFillAfter(true);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        card_view_next.setClickable(false);
                        card_view_previous.setClickable(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                card_view_next.startAnimation(anim);
                card_view_previous.startAnimation(anim);
            }
        }
    }

    private void showFab() {
        // translationY(0) is absolute, so the cards return to their layout position however far
        // hideFab moved them.
        if (!isFabShowing) {
            isFabShowing = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                card_view_next.animate().translationY(0).start();
                card_view_previous.animate().translationY(0).start();
            } else {
                Animation anim = AnimationUtils.makeInAnimation(this, false);
                anim.setFillAfter(true);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        card_view_next.setClickable(true);
                        card_view_previous.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                card_view_next.startAnimation(anim);
                card_view_previous.startAnimation(anim);
            }
        }
    }

    /**
     * Handles the "getQuiz" broadcast. A result of "1" means success, and the url picks the
     * parser. Otherwise a "msg" is shown as a toast and the activity closes. Any exception,
     * including a null url in the switch, is printed and the activity closes with a toast.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String message = intent.getStringExtra("message");
            Log.d("12345", "onReceive: " + message);
            try {
                JSONObject object = new JSONObject(message);
                String result = object.getString("result");
                if (result.equals("1")) {
                    String url = intent.getStringExtra("url");
                    switch (url) {
                        case "http://api.example/services/getQuiz":
                            // Each element is turned back into a JSON string, parsed into a
                            // QuizPojo by JSONHandler, and appended in the array's order. A
                            // repeated broadcast would append to the same list.
                            JSONArray jsonArray = object.getJSONArray("Questions");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                QuizPojo quizPojo = (QuizPojo) new JSONHandler().parse(jsonObject.toString(),
                                        QuizPojo.class,
                                        URLHelper.BEAN_BASE_PACKAGE);
                                QuizPojoArrayList.add(quizPojo);

                            }
                            break;
                    }
                } else {
                    if (object.has("msg")) {
                        Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Something's wrong", Toast.LENGTH_SHORT).show();
                finish();
            }

            // This part runs on every outcome, even after finish() has been called. The arrays are
            // therefore always sized to the list, and setUpNumberHori always runs. An empty list
            // gives zero-length arrays and no counters. A failure reply without "msg" leaves the
            // activity open with nothing shown.
            Log.d("1234", "arraylist: " + QuizPojoArrayList.size());
            totalQuizQuestions = QuizPojoArrayList.size();
            fancyButtonsCounters = new FancyButton[totalQuizQuestions];
            fancyButtonsNavCounters = new FancyButton[totalQuizQuestions];
            setUpNumberHori();
        }
    };


    @Override
    public void onDestroy() {
        // Paired with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the confirmation dialog, so the default finish does not
        // happen; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //  asks for confirmation before leaving the quiz when Back is pressed
    protected void exitByBackKey() {
        // Only "Yes" finishes the activity, and it does so without scoring or opening the result
        // screen; "No" just closes the dialog and the quiz keeps its state.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit Quiz?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }
}
