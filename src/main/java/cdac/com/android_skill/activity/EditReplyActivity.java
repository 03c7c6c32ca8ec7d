/*
 * Lets the user edit a forum reply and send it to the server. The click handler posts answer_id,
 * reply_id, the edited text and the verified user's id. The server's answer arrives as a local
 * broadcast under "doEditReply". The receiver then either finishes with RESULT_OK or shows the
 * server's "msg" and leaves the screen open. It is registered only from onStart to onStop.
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
import android.widget.Toast;

import cdac.com.android_skill.R;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.fancybuttons.FancyButton;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.webservices.HomeWebService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Screen for editing one of the user's replies. It takes answer_id, reply_id and reply as intent
 * extras and returns RESULT_OK only after the server reports result "1".
 */
public class EditReplyActivity extends AppCompatActivity {

    private MyPreferenceManager myPreferenceManager;
    private EditText input_reply;
    private FancyButton button_edit;
    /**
     * answer_id and reply_id are sent back exactly as they came from the intent; reply only fills
     * the field at the start.
     */
    private String answer_id, reply_id, reply;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_edit_reply);
        setTitle("Edit Reply");
        myPreferenceManager = new MyPreferenceManager(this);

        answer_id = getIntent().getStringExtra("answer_id");
        reply_id = getIntent().getStringExtra("reply_id");
        reply = getIntent().getStringExtra("reply");

        input_reply = (EditText) findViewById(R.id.input_reply);
        button_edit = (FancyButton) findViewById(R.id.button_edit);
        input_reply.setText(reply);
        // Places the cursor after the existing text.
        input_reply.setSelection(input_reply.getText().length());

        button_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("answer_id", answer_id);
                hashMap.put("reply_id", reply_id);
                // Sends the current text of the field, not the original reply extra.
                hashMap.put("reply", input_reply.getText().toString());
                // The user id comes from the verified user kept in MyPreferenceManager.
                hashMap.put("user_id", myPreferenceManager.getVerifyUser().getId());
                // This action string must match the filter registered in onStart for the answer to
                // reach this screen.
                HomeWebService.callCommonWebService(EditReplyActivity.this, hashMap, URLHelper.DOEDITRELY, "doEditReply");
            }
        });
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                JSONObject object = new JSONObject(intent.getStringExtra("message"));
                if (object.getString("result").equals("1")) {
                    Toast.makeText(EditReplyActivity.this, "Reply Edited Successfully", Toast.LENGTH_SHORT).show();
                    EditReplyActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    // optString does not throw when "msg" is missing, so a failure without a
                    // message still ends here instead of in the catch.
                    Toast.makeText(EditReplyActivity.this, object.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                // A reply that cannot be read is logged, and the screen stays open for another
                // try.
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
                registerReceiver(mMessageReceiver, new IntentFilter("doEditReply"));
        super.onStart();
    }
}
