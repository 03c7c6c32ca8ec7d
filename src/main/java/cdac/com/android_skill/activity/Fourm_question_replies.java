/*
 * Lists the replies to one forum question and lets the user post a new reply. The question id and
 * text come from the launching intent. callWebServices asks the getQuestionReplies service for the
 * replies, and callWebServiceAddAnswer posts a reply. Both use the action name
 * "getQuestionReplies", so one receiver handles both kinds of reply and tells them apart by their
 * "url". That receiver rebuilds the list when replies arrive. After a successful post it clears
 * the input and reloads, and a reply for the vote URL also reloads. The receiver is registered
 * only between onStart and onStop.
 */
package cdac.com.android_skill.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cdac.com.android_skill.R;
import cdac.com.android_skill.adapter.ForumRepies_Adapter;
import cdac.com.android_skill.customfonts.MyTextViewFontAwesome;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.Helper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.ForumRepies_Pojo;
import cdac.com.android_skill.webservices.HomeWebService;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fourm_question_replies extends AppCompatActivity {


    private MyTextViewFontAwesome back_icon;
    /**
     * Shared by the adapter and the receiver: each new adapter is given this same list object,
     * which the receiver refills on every load.
     */
    private ArrayList<ForumRepies_Pojo> forumRepies_pojos = new ArrayList<>();
    private String qid, course_id, user_id, question;
    private ForumRepies_Pojo forumRepies_pojo;
    private MyPreferenceManager myPreferenceManger;
    private ImageView button_send;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;

    private TextView text;
    private TextView text_question;
    private EditText input_reply;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_replies);

        myPreferenceManger = new MyPreferenceManager(this);
        // Only logged here; the requests below send qid and user_id, not the course id.
        course_id = myPreferenceManger.getLastCourse_id();

        qid = getIntent().getStringExtra("qid");
        question = getIntent().getStringExtra("question");
        Log.d("123", "onCreate: " + qid + " " + course_id);

        callWebServices();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_View);

        text_question = (TextView) findViewById(R.id.text_question);
        text = (TextView) findViewById(R.id.text);
        input_reply = (EditText) findViewById(R.id.input_reply);
        button_send = (ImageView) findViewById(R.id.button_send);
        back_icon = (MyTextViewFontAwesome) findViewById(R.id.back_icon);
        text_question.setText(question);
        Helper.zoomButtonViewLikeFB(Fourm_question_replies.this, button_send);


        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty box is refused, so text made only of spaces is still sent.
                if (input_reply.getText().toString().equals("")) {
                    Toast.makeText(Fourm_question_replies.this, "Please fill the Answer", Toast.LENGTH_SHORT).show();
                } else
                    callWebServiceAddAnswer();

            }
        });


        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());

    }

    /**
     * Every returning activity, whatever its request or result code, triggers a reload of the
     * replies, so changes made while another screen was open are fetched.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        callWebServices();
    }

    private void callWebServiceAddAnswer() {

        HashMap<String, String> hashMap = new HashMap<>();
        String answer = input_reply.getText().toString();
        hashMap.put("qid", qid);
        hashMap.put("user_id", myPreferenceManger.getVerifyUser().getId());
        hashMap.put("answer", answer);
        Log.d("1234", "callWebServiceAddAnswer: data ");

        // Uses the "getQuestionReplies" action rather than a name of its own, so the add reply
        // reaches the same receiver and is told apart only by its url.
        HomeWebService.callCommonWebService(Fourm_question_replies.this, hashMap, "http://learning.example/services/doAddAnswer", "getQuestionReplies");

    }

    private void callWebServices() {


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("qid", qid);
        hashMap.put("user_id", myPreferenceManger.getVerifyUser().getId());

        HomeWebService.callCommonWebService(this, hashMap, "http://learning.example/services/getQuestionReplies", "getQuestionReplies");


    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");

            try {
                JSONObject object = new JSONObject(message);

                // A reply whose result is not "1" is ignored without any message to the user.
                if (object.getString("result").equals("1")) {
                    switch (intent.getStringExtra("url")) {
                        case "http://learning.example/services/getQuestionReplies":
                            JSONArray jsonArray = object.getJSONArray("answers");
                            // Cleared when the replies arrive, so a reload replaces the list the
                            // shown adapter still holds instead of appending to it.
                            forumRepies_pojos.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                forumRepies_pojo = (ForumRepies_Pojo) new JSONHandler().parse(jsonObject.toString(), ForumRepies_Pojo.class, URLHelper.BEAN_BASE_PACKAGE);
                                forumRepies_pojos.add(forumRepies_pojo);
                                // The placeholder text is hidden only inside the loop, so with
                                // zero answers it keeps whatever visibility it already had.
                                text.setVisibility(View.INVISIBLE);
                            }
                            // A new adapter is built on each load with the refilled list and the
                            // question text, then set on the view, replacing the previous adapter.
                            mAdapter = new ForumRepies_Adapter(Fourm_question_replies.this, forumRepies_pojos, question);
                            mRecyclerView.setAdapter(mAdapter);

                            break;

                        case "http://learning.example/services/doAddAnswer":

                            // A successful post empties the box and reloads, so the new reply
                            // appears from the server's list instead of being added locally.
                            input_reply.setText("");
                            callWebServices();
                            break;

                        // A vote reply also reloads, so the list shows the vote as the server
                        // returns it.
                        case "http://learning.example/services/doVote":
                            callWebServices();
                            break;
                        case "refresh":
                        default:
                    }
                }
            } catch (Exception ex) {
                // A reply that is not JSON, or lacks "result" or "answers", is only logged, and no
                // message is shown.
                ex.printStackTrace();

            }
        }

    };

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    @Override
    public void onStart() {
        LocalBroadcastManager.getInstance(this).
                registerReceiver(mMessageReceiver, new IntentFilter("getQuestionReplies"));
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, whether or not a reply was posted.
        setResult(RESULT_OK);
        finish();
    }
}
