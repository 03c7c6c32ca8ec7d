/*
 * Shows quiz results that the caller worked out and passed in through the intent: the score
 * percentage, the total, right and wrong counts, and a pie chart of the right and wrong
 * percentages. The chart is coloured by score band. The analysis button forwards the question
 * list, the answer list and the chapter and course ids to AnalysisResult_Activity under the same
 * extra keys.
 */
package cdac.com.android_skill.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.QuizPojo;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

public class QuizResultDisplayActivity extends AppCompatActivity {
    /**
     * Each palette has five colours, but the chart has only two entries, so only the band colour
     * (score slice) and light grey (wrong slice) are used.
     */
    public static final int[] GREEN_COLOR = {Color.rgb(0, 204, 0), Color.rgb(224, 224, 224),
            Color.rgb(0, 0, 0), Color.rgb(0, 0, 0), Color.rgb(0, 0, 0)
    };
    public static final int[] YOLLOW_COLOR = {Color.rgb(204, 204, 0), Color.rgb(224, 224, 224),
            Color.rgb(204, 204, 0), Color.rgb(204, 204, 0), Color.rgb(204, 204, 0)
    };
    public static final int[] RED_COLOR = {Color.rgb(204, 0, 0), Color.rgb(224, 224, 224),
            Color.rgb(204, 0, 0), Color.rgb(204, 0, 0), Color.rgb(204, 0, 0)
    };

    private TextView text_score, text_totalQuestion, text_rightAnswer, text_wrongAnswer;
    private int score, wrongAnswer, totalQuestion, per,wrongPer;
    private Button button_exit, button_analysis;
    private MyPreferenceManager myPreferenceManager;
    private ArrayList<String> arrayList = new ArrayList<>();
    private  String chapter_id,course_id;
    private ArrayList<QuizPojo> lists= new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_display);
        setTitle("Your Result");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myPreferenceManager= new MyPreferenceManager(this);

        Bundle args = getIntent().getBundleExtra("BUNDLE");
        // The question list is nested in a bundle under "BUNDLE", and the same structure is
        // rebuilt when forwarding it.
        lists = (ArrayList<QuizPojo>) args.getSerializable("ARRAYLIST");
        course_id=myPreferenceManager.getLastCourse_id();
        chapter_id=getIntent().getStringExtra("chapter_id");

        // Missing extras default to 0; none of these numbers are recomputed here, so per and
        // wrongPer need not add up to 100.
        score = getIntent().getIntExtra("score", 0);
        totalQuestion = getIntent().getIntExtra("totalQuestion", 0);
        wrongAnswer=getIntent().getIntExtra("wrongAnswer", 0);
        per = getIntent().getIntExtra("per", 0);
        wrongPer = getIntent().getIntExtra("wrongPer", 0);
        // The list is kept only to pass on to the analysis screen.
        arrayList = (ArrayList<String>) getIntent().getSerializableExtra("array");

        text_score = (TextView) findViewById(R.id.text_score);
        text_totalQuestion = (TextView) findViewById(R.id.text_totalQuestion);
        text_rightAnswer = (TextView) findViewById(R.id.text_rightAnswer);
        text_wrongAnswer = (TextView) findViewById(R.id.text_wrongAnswer);
        button_exit = (Button) findViewById(R.id.button_exit);
        button_analysis = (Button) findViewById(R.id.button_analysis);
        PieChart pieChart = (PieChart) findViewById(R.id.chart);

        text_score.setText(per + "%");
        text_totalQuestion.setText( "" + totalQuestion);
        text_wrongAnswer.setText(""+ wrongAnswer);
        text_rightAnswer.setText(""+ score);

        ArrayList<Entry> entries = new ArrayList<>();
        // The second Entry argument is the x index, which matches the label at that position: 0 is
        // "Score" and 1 is "Wrong".
        entries.add(new Entry(per, 0));
        entries.add(new Entry(wrongPer, 1));

        PieDataSet dataset = new PieDataSet(entries, "");
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Score");
        labels.add("Wrong");

        PieData data = new PieData(labels, dataset);
        // Bands are 60 and above green, 40 to 59 yellow, and below 40 red; for example, per = 55
        // fails the first test and passes the second, so it is yellow.
        if (per >= 60) {
            dataset.setColors(GREEN_COLOR);
            pieChart.setData(data);
            // Each branch sets the data and runs a 5000 ms vertical animation; only the colours
            // differ.
            pieChart.animateY(5000);
        } else if (per >= 40) {
            dataset.setColors(YOLLOW_COLOR);
            pieChart.setData(data);
            pieChart.animateY(5000);
        } else {
            dataset.setColors(RED_COLOR);
            pieChart.setData(data);
            pieChart.animateY(5000);
        }

        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuizResultDisplayActivity.this, AnalysisResult_Activity.class);
                // The same keys as those read in onCreate, so the next screen can read them the
                // same way.
                intent.putExtra("array", arrayList);
                Bundle args = new Bundle();
                args.putSerializable("ARRAYLIST", lists);
                intent.putExtra("BUNDLE", args);
                intent.putExtra("chapter_id",chapter_id);
                intent.putExtra("course_id",course_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
            default:
                break;
        }
        // Runs after finish as well, so the default result is returned even for the home button.
        return super.onOptionsItemSelected(item);
    }
}
