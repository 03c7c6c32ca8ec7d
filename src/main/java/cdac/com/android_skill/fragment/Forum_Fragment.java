/*
 * Shows a course's forum questions in a RecyclerView. onCreateView and every return through
 * onActivityResult call callWebService, which sends the stored course id and user id to the
 * course-questions endpoint. The answer comes back as a local broadcast under
 * NotificationCodes.getCourseQuestions, which mMessageReceiver hears only between onStart and
 * onStop. The receiver rebuilds forum_pojos from the reply's questions array, toggles the
 * empty-list text and sets a fresh Forum_Adapter that holds this fragment.
 */
package cdac.com.android_skill.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.adapter.Forum_Adapter;
import cdac.com.android_skill.endpoints.NotificationCodes;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.Forum_pojo;
import cdac.com.android_skill.webservices.HomeWebService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the questions of the last opened course. A screen opened through fireIntentForResult
 * reloads the list when it returns.
 */
public class Forum_Fragment extends Fragment {
    /**
     * Passed to startActivityForResult. onActivityResult does not compare it, so any returning
     * result triggers a reload.
     */
    private static final int RepliesRequestCode = 5;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    /**
     * Shown only when the last accepted reply held no questions.
     */
    private TextView text;
    private MyPreferenceManager myPreferenceManger;
    /**
     * The one list every adapter from this fragment wraps; the receiver clears and refills this
     * same object.
     */
    private ArrayList<Forum_pojo> forum_pojos = new ArrayList<>();

    public Forum_Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_fragment, container, false);
        // Must exist before callWebService, which reads the course id and the user from it.
        myPreferenceManger = new MyPreferenceManager(getActivity());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_View);
        text = (TextView) view.findViewById(R.id.text);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        callWebService();
        return view;
    }

    /**
     * Public so code holding this fragment, such as the adapter it is given, can open a screen
     * whose return reloads the list.
     */
    public void fireIntentForResult(Intent intent) {
        startActivityForResult(intent, RepliesRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so a cancelled screen also reloads.
        callWebService();
    }

    private void callWebService() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("course_id", myPreferenceManger.getLastCourse_id());
        hashMap.put("user_id", myPreferenceManger.getVerifyUser().getId());
        HomeWebService.callCommonWebService(getActivity(), hashMap, URLHelper.GETCOURSEQUESTIONS, NotificationCodes.getCourseQuestions);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            try {
                JSONObject jsonObject = new JSONObject(message);
                // A reply without the url extra gives null, which fails the equals and is ignored.
                // Any result other than "1" is ignored too.
                if (jsonObject.getString("result").equals("1")
                        && URLHelper.GETCOURSEQUESTIONS.equals(intent.getStringExtra("url"))) {
                    // Cleared here rather than before the request, so a reload replaces the list.
                    forum_pojos.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("questions");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // JSONHandler wraps any failure in IllegalArgumentException, which ends
                        // the loop and goes to the catch below.
                        Forum_pojo forum_pojo = (Forum_pojo) new JSONHandler().parse(jsonArray.getJSONObject(i).toString(),
                                Forum_pojo.class, URLHelper.BEAN_BASE_PACKAGE);
                        forum_pojos.add(forum_pojo);
                    }
                    // For example, questions [] leaves the list empty, so text becomes VISIBLE and
                    // an empty adapter is still set.
                    text.setVisibility(forum_pojos.isEmpty() ? View.VISIBLE : View.GONE);
                    mAdapter = new Forum_Adapter(forum_pojos, getActivity(), Forum_Fragment.this);
                    mRecyclerView.setAdapter(mAdapter);
                }
            } catch (Exception e) {
                // Any JSON or parse failure is printed, and the adapter is then not replaced.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so a reply that arrives while the fragment is
        // stopped is not received.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter(NotificationCodes.getCourseQuestions));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }
}
