/*
 * Lists the certifications of the course stored as the last course in MyPreferenceManager.
 * onCreateView reads that course id and sends the request. The reply comes back as a local
 * broadcast under NotificationCodes.sendCertification. The receiver, registered from onStart to
 * onStop, checks both the result and the "url" extra, then builds a Certification_Adapter with
 * this fragment, its activity and the course id.
 */
package cdac.com.android_skill.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cdac.com.android_skill.R;
import cdac.com.android_skill.adapter.Certification_Adapter;
import cdac.com.android_skill.endpoints.NotificationCodes;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.Certification_pojo;
import cdac.com.android_skill.webservices.HomeWebService;
import cdac.com.android_skill.webservices.LearnTutorialWebService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the certifications of the last opened course; each row's button opens its levels.
 */
public class Certification_Fragment extends Fragment {
    private RecyclerView mRecyclerView;
    private MyPreferenceManager myPreferenceManager;
    private String course_id;
    /**
     * Reused on each call; only the course id key is put into it.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    public Certification_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cert_fragment_certification, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.cert_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myPreferenceManager = new MyPreferenceManager(getActivity());
        // Read from preferences rather than taken as an argument; SelectCourse stores the course
        // just before it creates this fragment.
        course_id = myPreferenceManager.getLastCourse_id();
        // Runs on every view creation, so a recreated view asks the server again.
        callWebService();
        return view;
    }

    private void callWebService() {
        hashMap.put(LearnTutorialWebService.course_id, course_id);
        HomeWebService.callCommonWebService(getActivity(), hashMap, URLHelper.SENDCERTIFICATION, NotificationCodes.sendCertification);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            try {
                JSONObject jsonObject = new JSONObject(message);
                // The url check skips any other reply sent under the same action.
                if (jsonObject.getString("result").equals("1") && URLHelper.SENDCERTIFICATION.equals(intent.getStringExtra("url"))) {
                    ArrayList<Certification_pojo> certification_pojos = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("certifications");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        certification_pojos.add((Certification_pojo) new JSONHandler().parse(jsonArray.getJSONObject(i).toString(), Certification_pojo.class, URLHelper.BEAN_BASE_PACKAGE));
                    }
                    // A new adapter is set for each reply, so the list is replaced rather than
                    // appended to.
                    mRecyclerView.setAdapter(new Certification_Adapter(certification_pojos, Certification_Fragment.this, getActivity(), course_id));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onStart() {
        // Registered here and unregistered in onStop, so replies reach this fragment only while it
        // is started.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter(NotificationCodes.sendCertification));
        super.onStart();
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }
}
