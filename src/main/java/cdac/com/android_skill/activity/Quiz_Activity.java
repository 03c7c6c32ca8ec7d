/*
 * Runs a multiple-choice quiz for one chapter. onCreate posts the chapter and course ids to the
 * getQuiz service, and mMessageReceiver turns the broadcast reply into a list of questions and
 * shows the first one. Each Next click scores the checked option against the current question's
 * answer and records it in chosenAnswers. It then shows the next question or, after the last one,
 * passes the score figures to Result_Activity and finishes. The fields qId, score and
 * questionLength are shared state: setQuestion advances qId, the receiver sets questionLength, and
 * the click handler reads both to decide when the quiz ends.
 */
package cdac.com.android_skill.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cdac.com.android_skill.R;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.Quiz_activity_pojo;
import cdac.com.android_skill.webservices.HomeWebService;
import cdac.com.android_skill.webservices.LearnTutorialWebService;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Quiz_Activity extends AppCompatActivity {
    RadioGroup radioGroup;
    Button btnNext;
    RadioButton rbA, rbB, rbC, rbD;
    TextView textView, textStatus, textTimer, textAns,textScore;
    RelativeLayout rel;
    ArrayList<Quiz_activity_pojo> list = new ArrayList<>();
    Quiz_activity_pojo quiz_activity_pojo;
    /**
     * Number of questions in the reply; it is both the divisor for the percentage and the count
     * that ends the quiz.
     */
    int questionLength;
    /**
     * Count of questions shown so far, raised by setQuestion; it stays one ahead of the shown
     * question's list index, so list.get(qId) is the next question.
     */
    int qId = 0;
    int score = 0;
    int totalQuestion = 10;
    /**
     * Recomputed on each answer as questionLength minus score, so questions not yet answered count
     * as wrong until the end; with 10 questions and the first answered right it is 9.
     */
    int wrongAnswer = 0;
    String course_id, chapter_id, statusMsg;
    MyPreferenceManager myPreferenceManager;
    /**
     * Request parameters for the getQuiz call, filled by callWebService.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Text of the option picked for each question, in the order answered, handed to
     * Result_Activity as the "array" extra.
     */
    ArrayList<String> chosenAnswers = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quiz);
        myPreferenceManager = new MyPreferenceManager(this);
        String course_name = myPreferenceManager.getLastCourse();
        // The title is white HTML text built from the course name saved in preferences,
        // upper-cased.
        setTitle(Html.fromHtml("<font color='#ffffff'>LearnTech - " + course_name.toUpperCase() + " Quiz </font>"));

        Intent intent = getIntent();
        chapter_id = intent.getStringExtra("chapter_id");
        course_id = intent.getStringExtra("course_id");
        // The reply is handled by mMessageReceiver, registered here until onDestroy, so a reply that
        // comes while the screen is stopped still loads the quiz. It runs after the view lookups
        // below.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("getQuiz"));
        callWebService();
        Log.d("1234", "chapter id:" + chapter_id + course_id);

        // set references
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        textView = (TextView) findViewById(R.id.txtQuestion);
        rel = (RelativeLayout) findViewById(R.id.rel);
        rbA = (RadioButton) findViewById(R.id.rboptionA);
        rbB = (RadioButton) findViewById(R.id.rboptionB);
        rbC = (RadioButton) findViewById(R.id.rboptionC);
        rbD = (RadioButton) findViewById(R.id.rboptionD);
        btnNext = (Button) findViewById(R.id.btnNext);
        initializeAds();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no option checked only a toast is shown, so qId, score and the shown
                // question stay as they are.
                if (!rbA.isChecked() && !rbB.isChecked() && !rbC.isChecked() && !rbD.isChecked()) {
                    Toast.makeText(Quiz_Activity.this, "Please Check any option", Toast.LENGTH_SHORT).show();
                } else {
                    int id = radioGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) findViewById(id);
                    String str = radioButton.getText().toString();

                    // Scoring is an exact string match between the stored answer and the option's
                    // visible text, so the answer must equal one option's text exactly.
                    if (quiz_activity_pojo.getAnswer().equals(str)) {
                        score++;
                    }
                    chosenAnswers.add(str);
                    wrongAnswer = questionLength - score;
                    Log.d("1234567", "onClick: " + questionLength);
                    // Integer division drops any fraction: 7 right of 10 gives per 70 and wap 30,
                    // while 2 of 3 gives per 200 / 3 = 66 and wap 34.
                    int per = (score * 100) / questionLength;
                    int wap = 100 - per;
                    // qId reaches questionLength only after the last question has been shown, so
                    // this answer was the final one; with 3 questions, q1 shown (qId 1), answer
                    // gives q2 (qId 2), answer gives q3 (qId 3), answer opens the results.
                    if (qId == questionLength) {
                        Intent intent = new Intent(Quiz_Activity.this, Result_Activity.class);
                        intent.putExtra("qid", Integer.toString(qId));
                        intent.putExtra("score", Integer.toString(score));
                        // totalQuestion is sent as the list size in text form, while wrongAnswer,
                        // wap and per go as ints, and Result_Activity reads each with the matching
                        // getter.
                        intent.putExtra("totalQuestion",""+list.size());
                        intent.putExtra("wrongAnswer", wrongAnswer);
                        intent.putExtra("wap", wap);
                        intent.putExtra("per",per);
                        intent.putExtra("array", chosenAnswers);
                        intent.putExtra("chapter_id", chapter_id);
                        intent.putExtra("course_id", course_id);
                        startActivity(intent);
                        // Finishing takes the quiz off the back stack, so leaving the results does
                        // not return to the answered quiz.
                        finish();
                    } else {
                        quiz_activity_pojo = list.get(qId);
                        setQuestion(quiz_activity_pojo);
                    }
                }
                // Runs on every click, including the nothing-checked case, so no option stays
                // selected when the next question appears.
                radioGroup.clearCheck();
            }
        });
    }

    private void initializeAds(){
        // Initialises the mobile ads library with the app id, then builds a default request and
        // loads it into the adView from the layout.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private void callWebService() {
        // The request keys come from LearnTutorialWebService. The action "getQuiz" must equal the
        // IntentFilter set in onCreate.
        hashMap.put(LearnTutorialWebService.chapter_id, chapter_id);
        hashMap.put(LearnTutorialWebService.course_id, course_id);
        HomeWebService.callCommonWebService(this, hashMap, "http://skills.example/services/getQuiz", "getQuiz");
    }

    /**
     * On result "1" this builds the question list. Otherwise it shows "msg" and closes, but only
     * when "msg" is present. A reply that can't be read, or has no questions, closes it too.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String message = intent.getStringExtra("message");
            try {
                // The reply body arrives as the "message" extra; a body that is not a JSON object
                // throws here and is handled by the catch.
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.getString("result").equals("1")) {
                    JSONArray array = jsonObject.getJSONArray("Questions");
                    for (int i = 0; i < array.length(); i++) {
                        // Set inside the loop, so an empty array leaves questionLength unchanged.
                        questionLength = array.length();
                        JSONObject object = array.getJSONObject(i);
                        // Each question object is mapped onto Quiz_activity_pojo by JSONHandler,
                        // using the bean package from URLHelper.
                        Quiz_activity_pojo pojo = (Quiz_activity_pojo) new JSONHandler().parse(object.toString(),
                                Quiz_activity_pojo.class, URLHelper.BEAN_BASE_PACKAGE);
                        // Numbers the questions from 1 in reply order; setQuestion shows this as
                        // the prefix of the question text.
                        pojo.setS_no("" + (i + 1));
                        list.add(pojo);
                    }
                    Log.d("1234", "list size" + list.size());

                    // Only the first question is picked here; later ones are taken by the Next
                    // handler.
                    if (qId == 0) {
                        quiz_activity_pojo = list.get(qId);
                    }
                    setQuestion(quiz_activity_pojo);

                } else {
                    if (jsonObject.has("msg")) {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }
            } catch (Exception e) {
                // A reply with no question to show closes the screen.
                e.printStackTrace();
                Toast.makeText(context, "Something's wrong", Toast.LENGTH_SHORT).show();
                finish();
            }


        }
    };

    private void setQuestion(Quiz_activity_pojo quiz_activity_pojo) {
        // The replace removes the two characters backslash and r left as literal text in the
        // question, not real carriage returns.
        textView.setText(quiz_activity_pojo.getS_no() + ". " + quiz_activity_pojo.getQuestion().replace("\\r", ""));
        rbA.setText(quiz_activity_pojo.getOp1());
        rbB.setText(quiz_activity_pojo.getOp2());
        rbC.setText(quiz_activity_pojo.getOp3());
        rbD.setText(quiz_activity_pojo.getOp4());
        // Advancing only after the question is on screen keeps qId equal to the number of
        // questions shown.
        qId++;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by a confirmation dialog: Yes finishes the quiz
        // without a result screen, and No only closes the dialog, keeping all progress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void exitByBackKey() {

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

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

}
