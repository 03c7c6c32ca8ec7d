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
import cdac.com.android_skill.adapter.BasicOfAndroid_Adapter;
import cdac.com.android_skill.endpoints.NotificationCodes;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.pojo.Topic_pojo;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Topic_Activity page: lists the topics of the chapter given to setCount. Topic_Activity
 * requests them; the reply is broadcast under "sendTopic" + that chapter id, so each page only
 * hears its own chapter. The receiver lives as long as the fragment, since the pager keeps every
 * page alive.
 */
public class BasicOfAndroid_Fragment extends Fragment {
    private RecyclerView mRecyclerView;
    private BasicOfAndroid_Adapter mAdapter;
    ArrayList<Topic_pojo> topic_list = new ArrayList<>();

    public static BasicOfAndroid_Fragment newInstance(String chapterId, String courseId) {
        return InterViewQuestionFragment.withArguments(new BasicOfAndroid_Fragment(), chapterId, courseId);
    }

    /**
     * The page's own chapter id; kept in the arguments so a recreated page still has it.
     */
    public void setCount(String chapterId) {
        getArguments().putString("count", chapterId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter(NotificationCodes.sendTopic + getArguments().getString("count")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_fragment_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_View);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
        mAdapter = new BasicOfAndroid_Adapter(topic_list, getActivity());
        mAdapter.setLessionId(getArguments().getString("count"));
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                JSONObject jsonObject = new JSONObject(intent.getStringExtra("message"));
                if (jsonObject.getString("result").equals("1")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("topics");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        topic_list.add((Topic_pojo) new JSONHandler().parse(jsonArray.getJSONObject(i).toString(), Topic_pojo.class, URLHelper.BEAN_BASE_PACKAGE));
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // A reply that cannot be read leaves the page as it was.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
