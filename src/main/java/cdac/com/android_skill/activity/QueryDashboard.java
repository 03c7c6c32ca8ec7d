/*
 * Lists the signed-in user's submitted questions for the course last stored in preferences.
 * onCreate sends the request, tagged "getUserQuestions", and then sets up the list view. The reply
 * comes back as a local broadcast with that same action. The receiver, which is registered in
 * onStart and removed in onStop, parses the reply into QueryDashboard_pojo items in the shared
 * list and installs a new adapter over it. Until at least one item arrives, the placeholder text
 * stays visible and the list stays as laid out.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.adapter.QueryDashboard_Adapter;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.QueryDashboard_pojo;
import cdac.com.android_skill.webservices.HomeWebService;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryDashboard extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager layoutManager;
    static final boolean GRID_LAYOUT = false;
    private TextView text;
    String course_id,user_id;
    MyPreferenceManager myPreferenceManger;

    ArrayList<QueryDashboard_pojo> queryDashboard_list= new ArrayList<>();
/**
 * Request parameters; put replaces values under the same keys, so repeated calls still send
 * exactly two entries.
 */
HashMap<String,String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_dashboard);
        getSupportActionBar().setTitle("Query Dashboard");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String lessionName=getIntent().getStringExtra("course_name");
        myPreferenceManger= new MyPreferenceManager(this);
        // The course comes from stored preferences, not from the intent.
        course_id=myPreferenceManger.getLastCourse_id();
        callWebService();

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_View);
        text = (TextView) findViewById(R.id.text);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
    }

    private void callWebService() {
        hashMap.put("course_id",course_id);
        // The user id is read from the verified user kept in preferences.
        hashMap.put("user_id", myPreferenceManger.getVerifyUser().getId());
        // The last argument must equal the action of the IntentFilter registered in onStart, or
        // the reply never reaches the receiver.
        HomeWebService.callCommonWebService(QueryDashboard.this,hashMap,"http://app.example/services/getUserQuestions","getUserQuestions");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;// true = if matched && done
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }
        return status;
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String message = intent.getStringExtra("message");
            try {
                Log.d("GifHeaderParser", "onReceive: " + message);
                JSONObject jsonObject = new JSONObject(message);
                // Only a result of exactly "1" is handled; a missing "result" key throws
                // JSONException, which the catch below absorbs.
                if (jsonObject.getString("result").equals("1")) {
                    String url = intent.getStringExtra("url");

                    // The request URL carried in the broadcast picks the branch; a missing url
                    // extra makes this switch throw NullPointerException, which is also caught
                    // below.
                    switch (url){
                        case "http://app.example/services/getUserQuestions":
                            JSONArray jsonArray = jsonObject.getJSONArray("questions");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                QueryDashboard_pojo subObject =(QueryDashboard_pojo) new JSONHandler().parse(obj.toString(), QueryDashboard_pojo.class, URLHelper.BEAN_BASE_PACKAGE);
                                // The list is never cleared here, so a second successful broadcast
                                // appends its items after the earlier ones.
                                queryDashboard_list.add(subObject);
                                // Runs only inside the loop, so an empty "questions" array leaves
                                // the placeholder text showing.
                                text.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            // A new adapter is built over the whole list each time, instead of
                            // notifying the old one.
                            mAdapter = new QueryDashboard_Adapter(queryDashboard_list,QueryDashboard.this);
                            mRecyclerView.setAdapter(mAdapter);
                            break;
                        // Matched but does nothing.
                        case "refresh":
                            break;
                    }
                }
            } catch (Exception e) {
                // Any parse or view error is printed and dropped, and the screen keeps its
                // previous state.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onStop() {
        // Broadcasts sent while the activity is stopped are not delivered and are lost.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    @Override
    public void onStart() {
        // Registered on every start, so a reply that arrives after returning from another screen
        // is still handled.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("getUserQuestions"));
        super.onStart();
    }



}
