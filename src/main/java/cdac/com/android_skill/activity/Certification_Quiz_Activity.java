/*
 * Runs a timed certification quiz: it fetches questions from a server, lets the user move between
 * them and pick one of four options, then scores the answers and posts the result. onCreate reads
 * the test settings from the launching Intent, registers a local broadcast receiver, sends the
 * question request and starts a countdown. The receiver parses the reply into
 * Certification_Question_pojoArrayList and builds one numbered button in a horizontal strip and
 * one drawer entry per question. Navigation sets toBeSelectedQuestionCounterIndex and calls
 * setCounterSelectedStyle, and choosing an option stores its text in the current question object.
 * Submitting, or the timer running out, counts the stored answers that match the correct ones and
 * opens the result screen.
 */
package cdac.com.android_skill.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import cdac.com.android_skill.pojo.Certification_Question_pojo;
import cdac.com.android_skill.webservices.CertificationWebService;
import cdac.com.android_skill.webservices.HomeWebService;
import cdac.com.android_skill.webservices.LearnTutorialWebService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives on the UI thread. The question list is the source of truth, and both button
 * arrays and the strip's children use the same index as the list.
 */
public class Certification_Quiz_Activity extends AppCompatActivity {

    // CounterTimer Variables
    private TextView textTime;
    private TextView textTitle;
    /**
     * Replaced with a new CouterTimer each time the user chooses to stay after pressing back.
     */
    CountDownTimer countDownTimer;
    /**
     * time_in_minute comes from the Intent. time_in_milisecond starts as that many minutes in
     * milliseconds, and each tick then overwrites it with the time left, so a restart can resume
     * from that value.
     */
    Long time_in_minute, time_in_milisecond;
    String certification_id;
    String level_id;
    private String level;
    // CounterTimer Variables

    @InjectView(R.id.fancy_final_submit)
    FancyButton fancy_final_submit;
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

    @InjectView(R.id.text_view_option_tick_A)
    TextView text_view_option_tick_A;
    @InjectView(R.id.text_view_option_tick_B)
    TextView text_view_option_tick_B;
    @InjectView(R.id.text_view_option_tick_C)
    TextView text_view_option_tick_C;
    @InjectView(R.id.text_view_option_tick_D)
    TextView text_view_option_tick_D;
    @InjectView(R.id.text_view_quiz_question)
    TextView text_view_quiz_question;
    @InjectView(R.id.quiz_scroll_view)
    ObservableScrollView quiz_scroll_view;

    /**
     * Tracks whether the previous and next cards are on screen, so repeated scroll events do not
     * start the same hide or show animation again.
     */
    private boolean isFabShowing = true;
    /**
     * Both arrays are created by the receiver with the number of questions, so they stay null
     * until the first broadcast arrives; navigation reads their length and therefore must wait for
     * the questions to load.
     */
    private FancyButton[] fancyButtonsCounters;
    private FancyButton[] fancyButtonsNavCounters;
    /**
     * selectQuestionCounterIndex is the question now shown. toBeSelectedQuestionCounterIndex is
     * the one requested, and setCounterSelectedStyle copies it into the first after restyling the
     * buttons.
     */
    private int selectQuestionCounterIndex = 0;
    private int toBeSelectedQuestionCounterIndex = 0;
    private String course_name, chapter_name;
    private MyPreferenceManager myPreferenceManager;
    String course_id;
    private String noOfQuestion;
    private String chapter_id;
    private int totalQuizQuestions;
    private String Level_name;
    String scheduling_date;
    /**
     * Filled once by handleCertificationQuestion. Each entry keeps its selected answer, which is
     * read again when the question is shown and when the quiz is scored.
     */
    private ArrayList<Certification_Question_pojo> Certification_Question_pojoArrayList = new ArrayList<>();
    private Certification_Question_pojo certification_question_pojo;
    int qId = 0;
    int count = 0;
    int per = 0;
    /**
     * score is increased in place by the submit handler and is never reset, so each submit adds to
     * whatever value it already holds.
     */
    int score = 0;
    int wrongAnswer = 0;

    int totalQuestion;

    /**
     * Both requests use this one map, so the save request also carries the course_id and
     * noOfQuestion entries from the question request, and its "level" entry replaces the earlier
     * one.
     */
    HashMap<String, String> hashMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_certification_quiz);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must run after setContentView and before init and methodCall, which use the bound
        // fields.
        ButterKnife.inject(this);
        myPreferenceManager = new MyPreferenceManager(this);

        course_name = myPreferenceManager.getLastCourse();

        // CounterTimer
        textTime = (TextView) findViewById(R.id.TextTimer);
        textTitle = (TextView) findViewById(R.id.textTitle);

        noOfQuestion = getIntent().getStringExtra("noOfQuestion");
        level_id = getIntent().getStringExtra("level_id");

        level=getIntent().getStringExtra("level");
        certification_id = getIntent().getStringExtra("certification_id");
        scheduling_date = getIntent().getStringExtra("scheduling_date");
        // Long.valueOf throws NumberFormatException when the extra is missing or not a whole
        // number, and the activity then fails while being created.
        time_in_minute = Long.valueOf(getIntent().getStringExtra("time_in_minute"));
        Level_name = getIntent().getStringExtra("Level_name");


        Log.d("1234", "time" + time_in_minute);

        myPreferenceManager = new MyPreferenceManager(this);

        course_id = myPreferenceManager.getLastCourse_id();
        textTitle.setText("Certification Level - " + level);

        // Registered before the request is sent so the reply is not missed; onDestroy unregisters
        // it. The save request is also tagged with this action, so its reply reaches the same
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("getCertificationQuestion"));
        callWebService();

        // CounterTimer
        time_in_milisecond = time_in_minute * 60L * 1000L;
        countDownTimer = new CouterTimer(time_in_milisecond, 1000);
        countDownTimer.start();
        // CounterTimer

        init();
        methodCall();
    }

    //calling web services
    private void callWebService() {

        // Sends the course id, the question count and Level_name under "level". The reply comes
        // back later through mMessageReceiver and is told apart from the save reply by its URL.
        hashMap.put(LearnTutorialWebService.course_id, course_id);
        hashMap.put(CertificationWebService.noOfQuestion, noOfQuestion);

        hashMap.put("level", Level_name);

        Log.d("1234", Arrays.asList(hashMap).toString());

        HomeWebService.callCommonWebService(this, hashMap, "http://quiz-server.example/services/getCertificationQuestion", "getCertificationQuestion");
    }

    /**
     * Adds user_id only when a user is logged in, then the test ids, the score, noOfQuestion as
     * the maximum marks, the date and the percentage, and posts them. Its reply is passed to
     * handleGetCertificationResult.
     */
    private void callWebServiceSaveResult(int per, int score) {

        if (myPreferenceManager.isLoggedIn()) {
            String user_id = myPreferenceManager.getUser().getUser_id();
            hashMap.put("user_id", user_id);
        }

        hashMap.put(CertificationWebService.certification_id, certification_id);
        hashMap.put(CertificationWebService.level_id, level_id);
        hashMap.put(CertificationWebService.marks_obtained, String.valueOf(score));
        hashMap.put(CertificationWebService.max_marks, noOfQuestion);
        hashMap.put(CertificationWebService.test_date, scheduling_date);
        hashMap.put(CertificationWebService.total_percantage, String.valueOf(per));
        hashMap.put("level", "Easy");

        Log.d("1234", Arrays.asList(hashMap).toString());

        HomeWebService.callCommonWebService(this, hashMap, "http://quiz-server.example/services/saveCertificationResult", "getCertificationQuestion");
    }


    private void init() {
        Helper.setStatusBarHeightInLinLay(this, lin_nav);
        // 150 dp in pixels is the furthest the content moves when the drawer is fully open.
        final float navigationWidth = Helper.dpToPx(this,150);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @SuppressLint("NewApi")
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The offset runs from 0 (closed) to 1 (open). At 0.5 the content shifts by half
                // of 150 dp, so it moves along with the drawer.
                float moveFactor = (navigationWidth * slideOffset);
                cl.setTranslationX(moveFactor);
            }
        };
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // A transparent scrim keeps the shifted content from being dimmed while the drawer is
        // open.
        drawer.setScrimColor(getResources().getColor(android.R.color.transparent));
    }

    private void methodCall() {

        quiz_scroll_view.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A positive delta (scrolling down) hides the navigation cards and a negative one
                // shows them; a delta of zero changes nothing.
                int deltaY = y - oldy;
                if (deltaY > 0) {
                    hideFab();
                } else if (deltaY < 0) {
                    showFab();
                }
            }
        });

        fancy_final_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no questions loaded, submit does nothing and the timer keeps running. This
                // also keeps the percentage below from dividing by zero.
                if (Certification_Question_pojoArrayList.isEmpty()) {
                    return;
                }
                for (int i = 0; i < Certification_Question_pojoArrayList.size(); i++) {
                    certification_question_pojo = Certification_Question_pojoArrayList.get(i);
                    // Compares the option text stored by setAnswerInPojo with the question's
                    // answer, so an answer scores only when the texts match exactly.
                    if (certification_question_pojo.getSelected_answer().equals(certification_question_pojo.getAnswer())) {
                        score++;
                    }
                }
                // Stops the countdown so onFinish cannot fire again after the result screen opens.
                countDownTimer.cancel();
                wrongAnswer = Certification_Question_pojoArrayList.size() - score;
                // Integer percentage that rounds down: 7 of 10 gives 70 and wrongPer 30, while 2
                // of 3 gives 200 / 3 = 66 and wrongPer 34.
                int per = (score * 100) / Certification_Question_pojoArrayList.size();

                int wrongPer = 100 - per;
                callWebServiceSaveResult(per, score);


                // The result screen receives the score, the total, the wrong count and both
                // percentages as int extras.
                startActivity(new Intent(Certification_Quiz_Activity.this, CertificationQuizResultDisplayActivity.class).putExtra("score", score).putExtra("totalQuestion", Certification_Question_pojoArrayList.size()).putExtra("wrongAnswer", wrongAnswer).putExtra("per", per).putExtra("wrongPer", wrongPer));

                finish();
            }
        });

    }

    private void setUpNumberHori() {
        Log.d("12345", "setUpNumberHori: " + totalQuizQuestions);
        // Adds one numbered circle to the strip and one drawer entry for each question. The strip
        // gets one child per question, so child i is question i.
        for (int i = 0; i < totalQuizQuestions; i++) {
            View view = Helper.getViewFromXML(this, R.layout.item_circle_fancy_btn_quiz);
            FancyButton fancy_btn_quiz_number = (FancyButton) view.findViewById(R.id.fancy_btn_quiz_number);
            fancy_btn_quiz_number.setText("" + (i + 1));
            lin_lay_hori_quizz.addView(view);
            // A final copy of i, because the click listeners must capture a fixed index rather
            // than the loop variable.
            final int finalI = i;
            fancy_btn_quiz_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBeSelectedQuestionCounterIndex = finalI;
                    setCounterSelectedStyle();
                }
            });
            fancyButtonsCounters[i] = fancy_btn_quiz_number;

            final FancyButton fancy_btn_question_nav = (FancyButton) Helper.getViewFromXML(this, R.layout.item_nav_quiz_listing);
            fancy_btn_question_nav.setText("Question" + (i + 1));
            // Each drawer entry is followed by a 2-pixel divider, so the drawer container has two
            // children per question. That is why the code reaches drawer buttons through
            // fancyButtonsNavCounters and never by child index.
            nav_lin_lay_quiz_container.addView(fancy_btn_question_nav, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View viewLine = new View(this);
            viewLine.setBackgroundColor(Color.parseColor("#BDBDBD"));
            nav_lin_lay_quiz_container.addView(viewLine, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            fancyButtonsNavCounters[i] = fancy_btn_question_nav;
            // Same navigation as the strip button, but it also closes the drawer so the chosen
            // question comes into view.
            fancy_btn_question_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBeSelectedQuestionCounterIndex = finalI;
                    setCounterSelectedStyle();
                    if (drawer.isDrawerOpen(Gravity.START)) {
                        drawer.closeDrawer(Gravity.START);
                    }
                }
            });
            fancyButtonsNavCounters[i] = fancy_btn_question_nav;
        }
        // Both indexes are still 0 here, so this call shows the first question and highlights its
        // buttons.
        setCounterSelectedStyle();
    }

    private void setCounterSelectedStyle() {
        // A target outside the question range is ignored, which also covers an empty quiz, where
        // the length is 0.
        if (toBeSelectedQuestionCounterIndex >= 0 && toBeSelectedQuestionCounterIndex < fancyButtonsCounters.length) {
            showFab();
            setQuestionToDisplay();
            hori_scroll_quiz.setSmoothScrollingEnabled(true);
            // Scrolls the strip so the target circle's left edge lines up with the strip's start.
            hori_scroll_quiz.smoothScrollTo(lin_lay_hori_quizz.getChildAt(toBeSelectedQuestionCounterIndex).getLeft(), 0);
            // Repaints the outgoing question in its answered or unanswered colours. When the
            // outgoing and target indexes are the same, as on the first call, the highlight
            // applied next paints over this.
            if (Certification_Question_pojoArrayList.get(selectQuestionCounterIndex).getSelected_answer().equals("")) {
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
            // From here on, setAnswerInPojo and the previous and next checks refer to the new
            // question.
            selectQuestionCounterIndex = toBeSelectedQuestionCounterIndex;

            // The last question hides the next card and the first hides the previous card; with
            // only one question both are hidden.
            if (selectQuestionCounterIndex == totalQuizQuestions - 1) {
                card_view_next.setVisibility(View.GONE);
                AnimationHelper.zoomOut(card_view_next);

            } else {

                card_view_next.setVisibility(View.VISIBLE);
                AnimationHelper.zoomIn(card_view_next);

            }
            if (selectQuestionCounterIndex == 0) {
                card_view_previous.setVisibility(View.GONE);
                AnimationHelper.zoomOut(card_view_previous);
            } else {
                card_view_previous.setVisibility(View.VISIBLE);
                AnimationHelper.zoomIn(card_view_previous);

            }
        }
    }


    /**
     * Marks option A as selected and restores the other three to their letter labels. A null view
     * comes from setQuestionToDisplay and only redraws the selection; only a real click stores the
     * answer.
     */
    public void optionSelectClickA(View v) {
        setSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A);
        setUnSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B, "B");
        setUnSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C, "C");
        setUnSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D, "D");

        if (v != null) {
            setAnswerInPojo(text_view_option_A.getText().toString());
        }
    }

    public void optionSelectClickB(View v) {
        setUnSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A, "A");
        setSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B);
        setUnSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C, "C");
        setUnSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D, "D");

        if (v != null) {
            setAnswerInPojo(text_view_option_B.getText().toString());
        }
    }

    public void optionSelectClickC(View v) {
        setUnSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A, "A");
        setUnSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B, "B");
        setSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C);
        setUnSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D, "D");
        if (v != null) {
            setAnswerInPojo(text_view_option_C.getText().toString());
        }
    }

    public void optionSelectClickD(View v) {
        setUnSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A, "A");
        setUnSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B, "B");
        setUnSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C, "C");
        setSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D);
        if (v != null) {
            setAnswerInPojo(text_view_option_D.getText().toString());
        }
    }

    private void unSelectAllOptions() {
        setUnSelectedColor(fancy_btn_option_A, card_view_option_A, text_view_option_A, text_view_option_tick_A, "A");
        setUnSelectedColor(fancy_btn_option_B, card_view_option_B, text_view_option_B, text_view_option_tick_B, "B");
        setUnSelectedColor(fancy_btn_option_C, card_view_option_C, text_view_option_C, text_view_option_tick_C, "C");
        setUnSelectedColor(fancy_btn_option_D, card_view_option_D, text_view_option_D, text_view_option_tick_D, "D");
    }

    public void gotoNext(View v) {
        // Advances only while a later question exists. toBeSelectedQuestionCounterIndex equals the
        // shown index after any navigation, so this steps from the current question.
        if (toBeSelectedQuestionCounterIndex >= 0 && toBeSelectedQuestionCounterIndex < fancyButtonsCounters.length - 1) {
            toBeSelectedQuestionCounterIndex++;
            setCounterSelectedStyle();

        }
    }

    public void gotoPrevious(View v) {
        // Steps back only from index 1 or higher, so the first question stays put.
        if (toBeSelectedQuestionCounterIndex > 0 && toBeSelectedQuestionCounterIndex < fancyButtonsCounters.length) {
            toBeSelectedQuestionCounterIndex--;
            setCounterSelectedStyle();
        }
    }

    private void setSelectedColor(FancyButton fancy_btn_option, CardView card_view_option, TextView text_view_option, TextView text_view_option_tick) {
        fancy_btn_option.setBackgroundColor(Color.parseColor("#79807d"));
        card_view_option.setCardElevation(10f);
        text_view_option.setTextColor(Color.WHITE);
        // Replaces the option's letter with the check mark; setUnSelectedColor puts the letter
        // back.
        text_view_option_tick.setText(StringValueHelper.CHECK_MARK);
        AnimationHelper.zoomIn(text_view_option_tick);

        // Shows the navigation cards again in case scrolling had hidden them.
        showFab();
    }

    private void setUnSelectedColor(FancyButton fancy_btn_option, CardView card_view_option, TextView text_view_option, TextView text_view_option_tick, String text) {
        fancy_btn_option.setBackgroundColor(Color.parseColor("#ECECEC"));
        card_view_option.setCardElevation(2f);
        text_view_option.setTextColor(Color.BLACK);
        // text is the letter label that this slot shows when the option is not selected.
        text_view_option_tick.setText(text);
    }

    private void setAnswerInPojo(String answer) {
        // Stores the chosen option's text, not its letter, on the question now shown. It also
        // changes only the backgrounds of that question's two buttons; their text colour is
        // updated on the next setCounterSelectedStyle.
        certification_question_pojo = Certification_Question_pojoArrayList.get(selectQuestionCounterIndex);
        certification_question_pojo.setSelected_answer(answer);
        Log.d("12345", "setAnswerInPojo: " + certification_question_pojo.getSelected_answer());
        fancyButtonsCounters[selectQuestionCounterIndex].setBackgroundColor(Color.parseColor("#80ae69"));
        fancyButtonsNavCounters[selectQuestionCounterIndex].setBackgroundColor(Color.parseColor("#80ae69"));
    }

    private void setQuestionToDisplay() {

        Certification_Question_pojo pojo = Certification_Question_pojoArrayList.get(toBeSelectedQuestionCounterIndex);

        // All options are cleared first, then the stored answer is matched against op1 to op4 in
        // that order and the first match is selected. If two options have the same text, the
        // earlier one wins; with no match, nothing is selected.
        unSelectAllOptions();
        if (!pojo.getSelected_answer().equals("")) {
            if (pojo.getSelected_answer().equals(pojo.getOp1())) {
                optionSelectClickA(null);
            } else if (pojo.getSelected_answer().equals(pojo.getOp2())) {
                optionSelectClickB(null);
            } else if (pojo.getSelected_answer().equals(pojo.getOp3())) {
                optionSelectClickC(null);
            } else if (pojo.getSelected_answer().equals(pojo.getOp4())) {
                optionSelectClickD(null);
            }
        }

        // Labels are set after the selection because the match uses the question object's values,
        // not the text views.
        text_view_option_A.setText(pojo.getOp1());
        text_view_option_B.setText(pojo.getOp2());
        text_view_option_C.setText(pojo.getOp3());
        text_view_option_D.setText(pojo.getOp4());
        text_view_quiz_question.setText(pojo.getQuestion());
    }

    private void hideFab() {
        if (isFabShowing) {
            isFabShowing = false;
            // From Ice Cream Sandwich on, property animations move the views themselves, so the
            // cards stay clickable where they are drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                Point size = new Point();
                getWindow().getWindowManager().getDefaultDisplay().getSize(size);
                // The distance from the next card's top to the screen bottom: a card at y = 1500
                // on a 1920-pixel-tall display gives −420, and translating by +420 moves it down
                // to the bottom edge. The previous card moves by the same amount.
                float translation = card_view_next.getY() - size.y;
                card_view_next.animate().translationYBy(-translation).start();
                card_view_previous.animate().translationYBy(-translation).start();
            } else {
                // Older versions use view animations, which move only the drawing, so clickability
                // is turned off when the animation ends.
                Animation animation = AnimationUtils.makeOutAnimation(this, true);
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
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
                card_view_next.startAnimation(animation);
                card_view_previous.startAnimation(animation);
            }
        }
    }

    private void showFab() {
        if (!isFabShowing) {
            isFabShowing = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // An absolute value of 0 undoes the relative shift from hideFab, however far it
                // moved the cards.
                card_view_next.animate().translationY(0).start();
                card_view_previous.animate().translationY(0).start();
            } else {
                Animation animation = AnimationUtils.makeInAnimation(this, false);
                animation.setFillAfter(true);
                animation.setAnimationListener(new Animation.AnimationListener() {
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

                card_view_next.startAnimation(animation);
                card_view_previous.startAnimation(animation);
            }
        }

    }


    //GOT Result
    private void handleGetCertificationResult(JSONObject jsonObject) throws JSONException {

        // getString throws JSONException when "percentage" is missing; the receiver catches it and
        // shows a toast. The value is only logged.
        String percentage = jsonObject.getString("percentage");
        Log.d("1234", "percentage:" + percentage);
    }

    private void handleCertificationQuestion(JSONObject jsonObject) throws Exception {
        JSONArray cource_Array = jsonObject.getJSONArray("Question");
        // An empty "Question" array leaves both the list and totalQuestion unchanged.
        for (int i = 0; i < cource_Array.length(); i++) {

            Log.d("1234", "length:" + cource_Array.length());
            totalQuestion = cource_Array.length();
            JSONObject obj = cource_Array.getJSONObject(i);
            // JSONHandler turns each question object into a Certification_Question_pojo, using the
            // bean package from URLHelper.
            certification_question_pojo = (Certification_Question_pojo) new JSONHandler().parse(obj.toString(), Certification_Question_pojo.class, URLHelper.BEAN_BASE_PACKAGE);
            Log.d("1234", certification_question_pojo.toString());

            // The serial number counts from 1 in the order of the array.
            certification_question_pojo.setS_no((i + 1) + "");
            Certification_Question_pojoArrayList.add(certification_question_pojo);

        }
    }

    /**
     * Handles the replies to both requests. A "result" of "1" is sent on to a handler chosen by
     * URL; anything else shows a toast.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String message = intent.getStringExtra("message");
            try {

                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.getString("result").equals("1")) {
                    String url = intent.getStringExtra("url");
                    // A switch on a null String throws NullPointerException, which the catch below
                    // turns into the same toast.
                    switch (url) {
                        case "http://quiz-server.example/services/getCertificationQuestion":
                            handleCertificationQuestion(jsonObject);
                            break;

                        case "http://quiz-server.example/services/saveCertificationResult":
                            handleGetCertificationResult(jsonObject);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(Certification_Quiz_Activity.this, "Something's wrong", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(Certification_Quiz_Activity.this, "Something's wrong", Toast.LENGTH_SHORT).show();
            }
            Log.d("1234", "arraylist: " + Certification_Question_pojoArrayList.size());
            // Runs after every broadcast, whether or not parsing worked. The arrays are sized from
            // the list and the strip is built; with no questions the bounds check in
            // setCounterSelectedStyle stops any selection.
            totalQuizQuestions = Certification_Question_pojoArrayList.size();
            fancyButtonsCounters = new FancyButton[totalQuizQuestions];
            fancyButtonsNavCounters = new FancyButton[totalQuizQuestions];
            setUpNumberHori();
        }
    };

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate so the receiver no longer gets broadcasts once the
        // activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    //Counter Timer
    private class CouterTimer extends CountDownTimer {

        public CouterTimer(long millisInFuther, long countDownInterval) {

            super(millisInFuther, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Saves the time left so exitByBackKey can restart from the last tick.
            time_in_milisecond = millisUntilFinished;
            // Shows the time as hours, minutes and seconds: 3,725,000 ms gives 1 hour, 62 − 60 = 2
            // minutes and 3725 − 3720 = 5 seconds, shown as "01:02:05".
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

            System.out.println(hms);
            textTime.setText(hms);

        }


        @Override
        public void onFinish() {

            textTime.setText("Time is Over");
            // what was answered is scored and saved as on submit
            fancy_final_submit.performClick();
            finish();
        }


    }


    // back key stops the timer and asks before leaving; staying goes on with the time left
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true, which consumes the key, so the default back action does not run and
        // the dialog decides instead. Other keys go to the superclass.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stops the countdown before the dialog so no time runs out while the user decides.
            countDownTimer.cancel();
            exitByBackKey();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    // exit by back key
    protected void exitByBackKey() {

        // The dialog cannot be dismissed without a choice. "Yes" finishes without scoring or
        // saving; "No" starts a new timer from the time left at the last tick.
        new AlertDialog.Builder(
                this).setMessage("Do you want to exit Certification Level - " + level + "    ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countDownTimer = new CouterTimer(time_in_milisecond, 1000);
                        countDownTimer.start();
                    }
                }).setCancelable(false).show();
    }
}
