/*
 * Shows one chapter's question list inside a view pager. newInstance stores chapter_id and
 * course_id as arguments. setCount must then add the count argument before onCreate, which
 * registers mMessageReceiver for the action getNotificationCode() followed by that count, for
 * example the prefix followed by "7". Each matching reply with result "1" appends its questions to
 * question_list and, once onCreateView has made the adapter, notifies it. The receiver stays
 * registered from onCreate until onDestroy.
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
import cdac.com.android_skill.adapter.Interview_Adapter;
import cdac.com.android_skill.endpoints.NotificationCodes;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.pojo.Interview_pojo;

import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One InterviewQuestionActivity page: lists the questions of the chapter given to setCount, from
 * the reply broadcast under getNotificationCode() + that chapter id. The receiver lives as long as
 * the fragment, since the pager keeps every page alive.
 */
public class InterViewQuestionFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private Interview_Adapter mAdapter;
    /**
     * Never cleared here, so a second reply for the same chapter appends its rows after the first.
     */
    ArrayList<Interview_pojo> question_list = new ArrayList<>();

    public static InterViewQuestionFragment newInstance(String chapterId, String courseId) {
        return withArguments(new InterViewQuestionFragment(), chapterId, courseId);
    }

    /**
     * Generic so a subclass's own factory gets back its own type with the same two arguments.
     */
    static <T extends Fragment> T withArguments(T fragment, String chapterId, String courseId) {
        Bundle args = new Bundle();
        args.putString("chapter_id", chapterId);
        args.putString("course_id", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page's own chapter id; kept in the arguments so a recreated page still has it.
     */
    public void setCount(String chapterId) {
        // Needs the arguments set by withArguments; otherwise getArguments is null. A page with no
        // count registers for the prefix followed by "null".
        getArguments().putString("count", chapterId);
    }

    /**
     * The action prefix the activity sends this page's questions under.
     */
    protected String getNotificationCode() {
        // Read once in onCreate, so an override changes which replies this page hears.
        return NotificationCodes.getInterViewQuestion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action is specific to the chapter, so pages in one activity each receive only their
        // own chapter's reply.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter(getNotificationCode() + getArguments().getString("count")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_fragment_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_View);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());
        // The adapter wraps question_list itself, so the receiver's appends show after
        // notifyDataSetChanged without a new adapter.
        mAdapter = new Interview_Adapter(question_list);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                JSONObject jsonObject = new JSONObject(intent.getStringExtra("message"));
                if (jsonObject.getString("result").equals("1")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("questions");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        question_list.add((Interview_pojo) new JSONHandler().parse(jsonArray.getJSONObject(i).toString(), Interview_pojo.class, URLHelper.BEAN_BASE_PACKAGE));
                    }
                    // The receiver can fire before onCreateView. Rows added then appear when the
                    // adapter is later created over the same list.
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
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
