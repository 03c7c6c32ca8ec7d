/*
 * Shows the replies to one forum answer and lets the user post a new reply. callWebServices
 * fetches the list from getReplies and callWebServiceAddReply posts the typed text. Both ask for
 * the same broadcast action, so mMessageReceiver tells the two replies apart by their "url" extra.
 * A successful post clears the input and fetches the list again, and each fetch rebuilds the
 * adapter from forumDailogPojos. The receiver is registered in onStart and removed in onStop, so
 * replies are handled only while the screen is started.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cdac.com.android_skill.R;
import cdac.com.android_skill.adapter.ForumDailog_Adapter;
import cdac.com.android_skill.customfonts.MyTextViewFontAwesome;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.Helper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.ForumDailogPojo;
import cdac.com.android_skill.webservices.HomeWebService;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Replies_Activity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private EditText input_reply;
    private ImageView button_send;
    private MyPreferenceManager myPreferenceManger;
    private TextView text,text_question;
    private MyTextViewFontAwesome back_icon;
    private ForumDailogPojo forumDailogPojo;
    /**
     * answer_id picks whose replies are loaded and where a new reply is posted.
     */
    private String answer_id,user_id;
    /**
     * Filled by the receiver and shared with the adapter built over it.
     */
    private ArrayList<ForumDailogPojo> forumDailogPojos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replies_);
        answer_id=getIntent().getStringExtra("answer_id");
        user_id=getIntent().getStringExtra("user_id");
        myPreferenceManger = new MyPreferenceManager(this);
        // This runs before onStart registers the receiver, so its reply is handled only if it
        // arrives after registration.
        callWebServices();
        back_icon = (MyTextViewFontAwesome) findViewById(R.id.back_icon);
        mRecyclerView = (RecyclerView)findViewById(R.id.recycler_View);

        text = (TextView) findViewById(R.id.text);
        input_reply = (EditText)findViewById(R.id.input_reply);

        button_send = (ImageView) findViewById(R.id.button_send);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());


        Helper.zoomButtonViewLikeFB(this,button_send);


        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is refused; text made only of spaces is still
                // posted.
                if (input_reply.getText().toString().equals("")){
                    Toast.makeText(Replies_Activity.this, "Please fill the Answer", Toast.LENGTH_SHORT).show();
                }else{
                    callWebServiceAddReply();
                }

            }
        });

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            } });

    }

    private void callWebServices() {
        HashMap<String,String> hashMap= new HashMap<>();
        hashMap.put("answer_id",answer_id);
        // The user id is read from the verified user saved in preferences, not from the user_id
        // extra.
        hashMap.put("user_id",new MyPreferenceManager(this).getVerifyUser().getId());
        Log.d("12345", "callWebServices: "+Arrays.asList(hashMap));
        HomeWebService.callCommonWebService(this,hashMap, "http://skills.example/services/getReplies","doAddReplyToAnswer");
    }

    /**
     * Every returning activity triggers a reload, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        callWebServices();
    }

    private void callWebServiceAddReply(){
        String answer=input_reply.getText().toString();
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("answer_id",answer_id);
        hashMap.put("user_id",myPreferenceManger.getVerifyUser().getId());
        hashMap.put("reply",answer);
        HomeWebService.callCommonWebService(this, hashMap, "http://skills.example/services/doAddReplyToAnswer", "doAddReplyToAnswer");
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            try {
                JSONObject jsonObject = new JSONObject(message);
                // Replies whose result is not "1" are dropped without any message to the user.
                if (jsonObject.getString("result").equals("1")) {
                    // A missing url extra makes this switch throw, and the catch below only logs
                    // it.
                    switch (intent.getStringExtra("url")) {
                        case "http://skills.example/services/getReplies":
                            JSONArray jsonArray = jsonObject.getJSONArray("replies");
                            // Cleared when the replies arrive, so a reload after posting replaces
                            // the list the shown adapter still holds instead of appending to it.
                            forumDailogPojos.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject replyObject=jsonArray.getJSONObject(i);
                                ForumDailogPojo forum_pojo = (ForumDailogPojo) new JSONHandler().parse(replyObject.toString(),
                                        ForumDailogPojo.class, URLHelper.BEAN_BASE_PACKAGE);
                                forumDailogPojos.add(forum_pojo);
                                // This is hidden inside the loop, so the text view keeps its
                                // layout state when no replies come back.
                                text.setVisibility(View.INVISIBLE);
                            }
                            // A new adapter is set on each load rather than the old one being
                            // notified.
                            mAdapter = new ForumDailog_Adapter(Replies_Activity.this, forumDailogPojos);
                            mRecyclerView.setAdapter(mAdapter);
                            break;

                        case "http://skills.example/services/doAddReplyToAnswer":
                            // After a successful post the field is emptied and the whole list is
                            // fetched again, which reaches the getReplies case above.
                            input_reply.setText("");
                            callWebServices();
                            break;

                        // "refresh" and any other URL are accepted but change nothing.
                        case "refresh":

                            break;

                        default:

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
        // Once this runs, a reply that arrives while the screen is stopped is lost and is not
        // delivered on return.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    @Override
    public void onStart() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("doAddReplyToAnswer"));
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the back icon end here, so the caller always gets RESULT_OK when
        // this screen is left that way.
        setResult(RESULT_OK);
        finish();
    }
}
