/*
 * Shows the levels of one certification and starts the test for the level the adapter marks open.
 * Each onStart registers the receiver for NotificationCodes.getLevel and then requests the levels
 * with the user id and the certification id. The receiver replaces levelInfo_pojos, builds a new
 * adapter and shows the start button only when some level is "Locked". The click handler uses
 * mAdapter.statusPosition as an index into levelInfo_pojos, so the list and the adapter come from
 * the same reply.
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
import android.view.View;
import android.widget.Button;

import cdac.com.android_skill.R;
import cdac.com.android_skill.adapter.CertificationLevel_adapter;
import cdac.com.android_skill.endpoints.NotificationCodes;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.LevelInfo_pojo;
import cdac.com.android_skill.webservices.CertificationWebService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the levels of one certification for the user. The adapter shows the first locked level
 * open; the start button takes that level's test. Levels reload each time the screen comes back,
 * so a test just taken shows its result.
 */
public class Certification_level_Activity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private Button button_start;
    /**
     * Rebuilt on every reply. Its statusPosition picks the level that the start button opens.
     */
    private CertificationLevel_adapter mAdapter;
    /**
     * Replaced, not appended to, on each reply, so reloading does not duplicate levels.
     */
    private ArrayList<LevelInfo_pojo> levelInfo_pojos = new ArrayList<>();
    private MyPreferenceManager myPreferenceManager;
    String certification_id;
    /**
     * Reused across requests; each call puts the same keys again.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_activity_level);
        setTitle("Certification Levels");
        myPreferenceManager = new MyPreferenceManager(this);
        // Passed on to the quiz screen and sent with every level request.
        certification_id = getIntent().getStringExtra("certification_id");

        mRecyclerView = (RecyclerView) findViewById(R.id.cert_recycler_levels);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        button_start = (Button) findViewById(R.id.cert_button_start);
        button_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // statusPosition indexes levelInfo_pojos, the same list the current adapter was
                // built from.
                LevelInfo_pojo levelInfo_pojo = levelInfo_pojos.get(mAdapter.statusPosition);
                Intent intent = new Intent(Certification_level_Activity.this, Certification_Quiz_Activity.class);
                intent.putExtra("noOfQuestion", levelInfo_pojo.getNo_of_question());
                intent.putExtra("level_id", levelInfo_pojo.getLevel_id());
                // The level number is one-based: statusPosition 0 is sent as "1" and
                // statusPosition 2 as "3".
                intent.putExtra("level", String.valueOf(mAdapter.statusPosition + 1));
                intent.putExtra("certification_id", certification_id);
                intent.putExtra("scheduling_date", levelInfo_pojo.getScheduling_date());
                intent.putExtra("time_in_minute", levelInfo_pojo.getTime_in_minute());
                intent.putExtra("Level_name", levelInfo_pojo.getLevel_name());
                startActivity(intent);
            }
        });
    }

    private void callWebService() {
        // The user id is added only when the user is logged in; otherwise the request carries only
        // the certification id.
        if (myPreferenceManager.isLoggedIn()) {
            hashMap.put("user_id", myPreferenceManager.getUser().getUser_id());
        }
        hashMap.put(CertificationWebService.certification_id, certification_id);
        // The reply comes back as a local broadcast under NotificationCodes.getLevel.
        CertificationWebService.callCertificationWebService(this, hashMap, NotificationCodes.getLevel);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.getString("result").equals("1")) {
                    levelInfo_pojos = new ArrayList<>();
                    boolean anyLocked = false;
                    JSONArray jsonArray = jsonObject.getJSONArray("levels");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LevelInfo_pojo levelInfo_pojo = (LevelInfo_pojo) new JSONHandler().parse(jsonArray.getJSONObject(i).toString(), LevelInfo_pojo.class, URLHelper.BEAN_BASE_PACKAGE);
                        // Becomes true once any level's is_locked equals "Locked". Calling equals
                        // on the constant also copes with a null field.
                        anyLocked = anyLocked || "Locked".equals(levelInfo_pojo.getIs_locked());
                        levelInfo_pojos.add(levelInfo_pojo);
                    }
                    // a fresh adapter: the first locked level it binds is the one shown open
                    mAdapter = new CertificationLevel_adapter(levelInfo_pojos, Certification_level_Activity.this);
                    mRecyclerView.setAdapter(mAdapter);
                    // with every level passed there is nothing left to start
                    button_start.setVisibility(anyLocked ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onStart() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(NotificationCodes.getLevel));
        super.onStart();
        // Called after registration, so the reply finds the receiver. It runs on every start, so
        // coming back from a test reloads the levels.
        callWebService();
    }

    @Override
    public void onStop() {
        // Replies that arrive after this point are not received, and the next onStart asks again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }
}
