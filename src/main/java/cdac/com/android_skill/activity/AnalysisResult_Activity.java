/*
 * Shows a per-question review of a finished quiz in a RecyclerView. onCreate either binds a list
 * handed in by the caller or sends a quiz request. The reply to that request arrives as a local
 * broadcast under NotificationCodes.getQuiz, and the receiver parses the questions, merges the
 * saved choices and binds the adapter. The receiver is registered only between onStart and onStop.
 * The fields list and arrayList are shared between onCreate and the receiver, and arrayList is
 * assigned before the request is sent.
 */
package cdac.com.android_skill.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import cdac.com.android_skill.R;
import cdac.com.android_skill.adapter.AnalysisResult_Adapter;
import cdac.com.android_skill.endpoints.NotificationCodes;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.pojo.QuizPojo;
import cdac.com.android_skill.webservices.HomeWebService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists each question with the answer given, the correct answer and the explanation. With the
 * "BUNDLE" extra the questions come ready from QuizResultDisplayActivity; without it the chapter's
 * quiz is fetched again and the chosen options in "array" are paired with it in order.
 */
public class AnalysisResult_Activity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Questions to display. On the bundle path the caller's list replaces it; on the fetch path
     * the receiver appends to it.
     */
    private ArrayList<QuizPojo> list = new ArrayList<>();
    /**
     * Chosen options by question index. It is null when the "array" extra is absent, and the
     * receiver checks for that.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_result);
        setTitle("Analysis");
        recyclerView = (RecyclerView) findViewById(R.id.quiz_analysis_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A "BUNDLE" extra selects the ready-list path even if the other extras are also set.
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        if (args != null) {
            // The cast is unchecked, so the bundle's "ARRAYLIST" entry must hold QuizPojo items.
            list = (ArrayList<QuizPojo>) args.getSerializable("ARRAYLIST");
            recyclerView.setAdapter(new AnalysisResult_Adapter(this, list));
        } else {
            // Read before the request goes out, so the receiver can pair each choice with its
            // question.
            arrayList = (ArrayList<String>) getIntent().getSerializableExtra("array");
            HashMap<String, String> params = new HashMap<>();
            params.put("chapter_id", getIntent().getStringExtra("chapter_id"));
            params.put("course_id", getIntent().getStringExtra("course_id"));
            // Nothing is bound here; the reply comes back later through the receiver registered in
            // onStart.
            HomeWebService.callCommonWebService(this, params, URLHelper.GETQUIZ, NotificationCodes.getQuiz);
        }
    }

    /**
     * On result "1" the i-th question gets the i-th chosen option; questions past the end of
     * "array" stay not attempted. Otherwise "msg", when present, is shown and the screen closes.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                JSONObject object = new JSONObject(intent.getStringExtra("message"));
                if (object.getString("result").equals("1")) {
                    JSONArray jsonArray = object.getJSONArray("Questions");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        QuizPojo quizPojo = (QuizPojo) new JSONHandler().parse(jsonArray.getJSONObject(i).toString(),
                                QuizPojo.class, URLHelper.BEAN_BASE_PACKAGE);
                        // Example: with three questions and an "array" of two choices, the third
                        // question gets no selected answer.
                        if (arrayList != null && i < arrayList.size()) {
                            quizPojo.setSelected_answer(arrayList.get(i));
                        }
                        list.add(quizPojo);
                    }
                    // One new adapter over the whole list, set after the loop rather than once per
                    // item.
                    recyclerView.setAdapter(new AnalysisResult_Adapter(AnalysisResult_Activity.this, list));
                } else if (object.has("msg")) {
                    Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (Exception e) {
                // A reply that is not JSON or lacks "result" is only logged, and the screen stays
                // as it was.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onStop() {
        // Once unregistered, a reply that lands while the screen is hidden is not delivered here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    @Override
    public void onStart() {
        // Registered after onCreate has sent the request; onStop holds the matching unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(NotificationCodes.getQuiz));
        super.onStart();
    }
}
