/*
 * Shows a quiz outcome from the extras Quiz_Activity sends: the right-answer percentage on two
 * bars and a label, the wrong-answer percentage on a red bar and label, and the question count.
 * Exit opens HomeActivity and closes this screen. Analysis forwards the chosen answers with the
 * chapter and course ids to AnalysisResult_Activity and leaves this screen beneath it.
 */
package cdac.com.android_skill.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cdac.com.android_skill.R;

import java.util.ArrayList;

public class Result_Activity extends AppCompatActivity {
    TextView totalQues, currectAns, totalCurrectAns, wrongAns;
    Button button_exit, button_analysis;
    int per;
    String score, questionLength, totalQuestion,chapter_id, course_id, courseName;
    int wap, wrongAnswer;
    ArrayList<String> arrayList = new ArrayList<>();
    private   ProgressBar firstBar=null;
    private ProgressBar secondBar=null;
    private ProgressBar thirdBar=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_layout);
        getSupportActionBar().setTitle("Quiz Result");
        // The chosen option texts in answer order, read from the "array" extra and only passed on
        // to the analysis screen.
        arrayList = (ArrayList<String>) getIntent().getSerializableExtra("array");
        chapter_id = getIntent().getStringExtra("chapter_id");
        Intent intent = getIntent();
        score = intent.getStringExtra("score");
        totalQuestion = intent.getStringExtra("totalQuestion");
        // Getters must match the sender's types: per, wap and wrongAnswer arrive as ints, and
        // score and totalQuestion as strings; a missing or mismatched int gives the default 0.
        wrongAnswer = intent.getIntExtra("wrongAnswer", 0);
        questionLength = intent.getStringExtra("questionLength");
        courseName = intent.getStringExtra("courseName");
        course_id = intent.getStringExtra("course_id");
        per = intent.getIntExtra("per", 0);
        wap = intent.getIntExtra("wap", 0);


        Log.d("1234", "array size:" + arrayList.size());
        firstBar=(ProgressBar)findViewById(R.id.firstBar);
        secondBar=(ProgressBar)findViewById(R.id.secondBar);
        thirdBar=(ProgressBar)findViewById(R.id.thirdBar);

        currectAns = (TextView) findViewById(R.id.currectAns);
        totalCurrectAns = (TextView) findViewById(R.id.currect_answer);
        wrongAns = (TextView) findViewById(R.id.incorrect_ans);
        Log.d("1234", "hello" + wrongAnswer);

        //bar Css for set value
        firstBar.setProgress(per);
        // The first and second bars both show per and the third shows wap, so with 7 of 10 right
        // they read 70, 70 and 30.
        secondBar.setProgress(per);
        thirdBar.setProgress(wap);

      //setText value
        currectAns.setText(String.valueOf(per)+"%");
        totalCurrectAns.setText(String.valueOf(per)+"%");
        wrongAns.setText(String.valueOf(wap)+"%");

        // SRC_IN tints each drawable with the colour while keeping its shape, so the second bar is
        // green, the third red, and the first keeps its layout look.
        secondBar.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        thirdBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);

        totalQues = (TextView) findViewById(R.id.totalQuestion);
        button_exit = (Button) findViewById(R.id.button_exit);
        button_analysis = (Button) findViewById(R.id.button_analysis);
        // totalQuestion is the size of Quiz_Activity's question list, sent as text.
        totalQues.setText("Total Question:" + totalQuestion);

        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit returns to HomeActivity and drops this screen. The quiz screen already
                // finished itself before this one started.
                Intent intent = new Intent(Result_Activity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        button_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Result_Activity.this, AnalysisResult_Activity.class);
                intent.putExtra("array", arrayList);
                intent.putExtra("chapter_id", chapter_id);
                intent.putExtra("course_id", course_id);
                // This screen is not finished, so back from the analysis returns to these results.
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item only closes this screen, whereas Exit opens HomeActivity first.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
