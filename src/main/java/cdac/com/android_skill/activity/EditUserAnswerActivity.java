/*
 * Shows one question with the user's current answer in an editable box and sends the edited text
 * to the doEditAnswer service when the button is pressed. The request goes through HomeWebService
 * with the action name "doEditAnswer". The receiver registered for that action in onStart reads
 * the reply's "message" JSON and its "url". A result of "1" for the edit URL ends the screen with
 * RESULT_OK. A back press ends it with RESULT_CANCELED, so the caller can tell an accepted edit
 * from an abandoned one.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cdac.com.android_skill.R;
import cdac.com.android_skill.fancybuttons.FancyButton;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.webservices.HomeWebService;

import java.util.HashMap;

import org.json.JSONObject;

public class EditUserAnswerActivity extends AppCompatActivity{

    private MyPreferenceManager myPreferenceManager;
    private EditText input_query;
    private TextView text_question;
    private FancyButton button_edit;
    private String question, answer, id, qid;
    /**
     * Reused across clicks, and each press overwrites the same four keys, so no stale entries
     * build up between attempts.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_edit_user_answer);

        setTitle("Edit Answer");
        myPreferenceManager = new MyPreferenceManager(this);

        // All four extras come from the caller. Question and answer only fill the views, while id
        // and qid are sent back unchanged to name the answer being edited.
        question = getIntent().getStringExtra("question");
        answer = getIntent().getStringExtra("answer");
        id = getIntent().getStringExtra("id");
        qid = getIntent().getStringExtra("qid");

        input_query = (EditText) findViewById(R.id.input_query);
        text_question = (TextView) findViewById(R.id.text_question);
        button_edit = (FancyButton) findViewById(R.id.button_edit);

        text_question.setText(question);
        input_query.setText(answer);
        // Puts the cursor after the existing text, so typing continues the answer rather than
        // starting before it.
        input_query.setSelection(input_query.getText().length());

        button_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String update_answer = input_query.getText().toString();
                hashMap.put("qid", qid);
                hashMap.put("answer", update_answer);
                hashMap.put("id", id);
                // The user id is read from the stored verified user at click time, not when the
                // screen opens.
                hashMap.put("user_id", myPreferenceManager.getVerifyUser().getId());
                HomeWebService.callCommonWebService(EditUserAnswerActivity.this,hashMap, "http://learning.example/services/doEditAnswer", "doEditAnswer");
            }
        });

    }


    /**
     * Registered in onStart and unregistered in onStop, so only replies arriving while the screen
     * is started are handled here.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");

            try {

                // A message that is not JSON or has no "result" throws and lands in the catch,
                // which says so and leaves the screen open.
                JSONObject object = new JSONObject(message);

                if (object.getString("result").equals("1")) {
                    // Only the edit URL acts; "refresh" and any other URL fall through and leave
                    // the screen open unchanged.
                    switch (intent.getStringExtra("url")) {

                        case "http://learning.example/services/doEditAnswer":

                            Toast.makeText(EditUserAnswerActivity.this, "Answer Edited Post Successfully", Toast.LENGTH_SHORT).show();
                            // The result is set before finish so the caller receives RESULT_OK.
                            EditUserAnswerActivity.this.setResult(RESULT_OK);
                            finish();
                            break;

                        case "refresh":
                        default:

                    }
                } else {
                    // A refused edit keeps the screen and the typed text.
                    Toast.makeText(EditUserAnswerActivity.this, object.optString("msg", "Answer not edited"), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(EditUserAnswerActivity.this, "Answer not edited", Toast.LENGTH_SHORT).show();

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
                registerReceiver(mMessageReceiver, new IntentFilter("doEditAnswer"));
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // An empty intent goes with RESULT_CANCELED, so the caller gets no extras back.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

}
