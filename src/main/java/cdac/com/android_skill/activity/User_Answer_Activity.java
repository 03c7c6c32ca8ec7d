/*
 * Lets the user write an answer to one forum question and posts it with the question id and the
 * stored user id. onCreate shows the question from the "question" extra and wires the post button,
 * which sends the form through HomeWebService. The reply arrives as a local broadcast with action
 * "doAddAnswer". A receiver registered from onStart to onStop parses it. When result is "1" for
 * the doAddAnswer url, it shows a toast, returns RESULT_OK and closes; back press returns
 * RESULT_CANCELED instead.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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

public class User_Answer_Activity extends AppCompatActivity {


    /**
     * Reused on every click, so each post overwrites the same three keys.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    TextView text_question;
    EditText input_answer;
    FancyButton button_post;

    String question;
    String qid;
    MyPreferenceManager myPreferenceManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_answer);
        myPreferenceManager = new MyPreferenceManager(this);
        // The activity theme must supply an action bar, as these calls dereference it directly.
        getSupportActionBar().setTitle("Write Your Answer");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        qid = getIntent().getStringExtra("qid");
        question = getIntent().getStringExtra("question");
        text_question = (TextView) findViewById(R.id.text_question);
        input_answer = (EditText) findViewById(R.id.input_query);
        button_post = (FancyButton) findViewById(R.id.button_post);
        text_question.setText(question);

        methodLister();

    }

    /**
     * Only attaches the post button's click handler; the actual send happens on click.
     */
    private void methodLister() {
        button_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = input_answer.getText().toString();
                // Only an exactly empty field is rejected; an answer of spaces is still posted.
                if (answer.equals("")) {
                    Toast.makeText(User_Answer_Activity.this, "Please fill the answer", Toast.LENGTH_SHORT).show();
                } else {
                    hashMap.put("qid", qid);
                    hashMap.put("answer", answer);
                    hashMap.put("user_id", myPreferenceManager.getVerifyUser().getId());
                    Log.d("1234", "onClick: 1234t555");

                    // The last argument is the same string as the action the receiver registers
                    // for in onStart.
                    HomeWebService.callCommonWebService(User_Answer_Activity.this, hashMap, "http://test.example/skillbharat/services/doAddAnswer", "doAddAnswer");

                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the options menu is shown, though no items are inflated into it.
        super.onCreateOptionsMenu(menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Expects a "message" extra holding JSON with a "result" key and a "url" extra; any parse
     * failure or null url is caught and printed, leaving the screen open.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String message = intent.getStringExtra("message");

            try {
                JSONObject jsonObject = new JSONObject(message);
                String status = jsonObject.getString("result");
                if (status.equals("1")) {
                    String url = intent.getStringExtra("url");
                    switch (url) {
                        case "http://test.example/skillbharat/services/doAddAnswer":
                            Toast.makeText(User_Answer_Activity.this, "Answer Posted Successfully", Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the launching screen the answer was stored.
                            User_Answer_Activity.this.setResult(RESULT_OK);
                            finish();
                            break;
                        case "refresh":
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onStop() {
        // Unregistering here means responses that arrive while the screen is not visible are
        // dropped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    @Override
    public void onStart() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiver, new IntentFilter("doAddAnswer"));
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // An empty intent is returned with RESULT_CANCELED so the caller can tell nothing was
        // posted.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }
}
