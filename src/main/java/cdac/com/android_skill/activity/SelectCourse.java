/*
 * A course and chapter picker shared by several features and steered by the "tag" extra. onCreate
 * requests the courses. A single receiver, registered for two actions between onStart and onStop,
 * handles both the course reply and the chapter reply and tells them apart by the "url" extra.
 * Picking a course stores it as the last course, then hosts a fragment in select_container, starts
 * QueryDashboard or requests chapters. Picking a chapter maps the tag to a target screen and sends
 * it the chapter, the course and a copied chapter list.
 */
package cdac.com.android_skill.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cdac.com.android_skill.R;
import cdac.com.android_skill.endpoints.NotificationCodes;
import cdac.com.android_skill.endpoints.URLHelper;
import cdac.com.android_skill.fragment.Certification_Fragment;
import cdac.com.android_skill.fragment.Forum_Fragment;
import cdac.com.android_skill.helper.JSONHandler;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.Lession_pojo;
import cdac.com.android_skill.webservices.HomeWebService;
import cdac.com.android_skill.webservices.LearnTutorialWebService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the courses; a pick becomes the last course. Then, by the "tag" extra, it shows the
 * course's certifications or forum below the list, opens QueryDashboard, or lists the course's
 * chapters, and a chapter pick opens the module's screen on that chapter.
 */
public class SelectCourse extends AppCompatActivity {
    /**
     * tag is read once and drives both the course-pick switch and the chapter-pick switch.
     */
    private String tag, course_name, course_id;
    private MyPreferenceManager myPreferenceManager;
    private ListView courseList, chapterList;
    private View container;
    /**
     * course_ids and course_names are filled together, so row i in the list view maps to entry i
     * in both.
     */
    ArrayList<String> course_ids = new ArrayList<>();
    ArrayList<String> course_names = new ArrayList<>();
    /**
     * chapters and chapter_names also line up index for index with the rows of chapterList.
     */
    ArrayList<Lession_pojo> chapters = new ArrayList<>();
    ArrayList<String> chapter_names = new ArrayList<>();
    private ArrayAdapter<String> courseAdapter, chapterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course);
        setTitle("Select Course");
        myPreferenceManager = new MyPreferenceManager(this);
        tag = getIntent().getStringExtra("tag");
        // The last course; it is shown checked once the courses arrive.
        course_name = getIntent().getStringExtra("course_name");

        courseList = (ListView) findViewById(R.id.select_course_list);
        chapterList = (ListView) findViewById(R.id.select_chapter_list);
        container = findViewById(R.id.select_container);
        // The adapters wrap these lists directly, so filling the lists and calling
        // notifyDataSetChanged refreshes the views.
        courseAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, course_names);
        courseList.setAdapter(courseAdapter);
        chapterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chapter_names);
        chapterList.setAdapter(chapterAdapter);

        courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCourse(position);
            }
        });
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes chapters, which lines up with the chapter_names shown in the
                // list.
                openChapter(chapters.get(position));
            }
        });

        // Sent with empty parameters; the reply arrives under NotificationCodes.getCourse.
        HomeWebService.callCommonWebService(this, new HashMap<String, String>(), URLHelper.GETCOURSE, NotificationCodes.getCourse);
    }

    private void selectCourse(int position) {
        course_id = course_ids.get(position);
        course_name = course_names.get(position);
        // Stored before any branch runs, so the fragments and later screens read this course.
        myPreferenceManager.setLastCourse(course_name);
        myPreferenceManager.setLastCourse_id(course_id);
        // Any tag other than these three, such as "quiz", falls through to the chapter listing.
        switch (tag) {
            case "certification":
                showFragment(new Certification_Fragment());
                break;
            case "forum":
                showFragment(new Forum_Fragment());
                break;
            case "query":
                Intent intent = new Intent(SelectCourse.this, QueryDashboard.class);
                intent.putExtra("course_name", course_name);
                startActivity(intent);
                break;
            default:
                // Clearing and refreshing first hides the previous course's chapters while the new
                // ones load.
                chapters.clear();
                chapter_names.clear();
                chapterAdapter.notifyDataSetChanged();
                chapterList.setVisibility(View.VISIBLE);
                HashMap<String, String> valueMap = new HashMap<>();
                valueMap.put(LearnTutorialWebService.course_id, course_id);
                HomeWebService.callCommonWebService(this, valueMap, URLHelper.SENDCHAPTER, NotificationCodes.selectCourse);
        }
    }

    // The fragments read the course from MyPreferenceManager, stored just before.
    private void showFragment(Fragment fragment) {
        container.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.select_container, fragment).commit();
    }

    private void openChapter(Lession_pojo chapter) {
        Class<?> screen;
        // Any tag outside these four cases opens Topic_Activity.
        switch (tag) {
            case "quiz":
                screen = QuizQuestionActivity.class;
                break;
            case "quick_quiz":
                screen = Quiz_Activity.class;
                break;
            case "interview":
                screen = InterviewQuestionActivity.class;
                break;
            case "practical":
                screen = PracticalAssignmentActivity.class;
                break;
            default:
                screen = Topic_Activity.class;
        }
        Intent intent = new Intent(SelectCourse.this, screen);
        intent.putExtra("chapter_id", chapter.getChapter_id());
        intent.putExtra("chapter_name", chapter.getChapter_name());
        intent.putExtra("course_id", course_id);
        intent.putExtra("course_name", course_name);
        // Fresh chapters each time (as a device's parcelled extras are): the screen marks them loaded.
        ArrayList<Lession_pojo> items = new ArrayList<>();
        for (Lession_pojo item : chapters) {
            Lession_pojo copy = new Lession_pojo();
            copy.setChapter_id(item.getChapter_id());
            copy.setChapter_name(item.getChapter_name());
            items.add(copy);
        }
        intent.putExtra("items", items);
        startActivity(intent);
    }

    // Forum_Adapter starts its Answer screen from this activity: hand that result on to the forum.
    // Results the fragment asked for itself carry its index in the high bits and already reach it.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.select_container);
        // Example: request code 5 shifts to 0 and is forwarded; 0x10005 shifts to 1 and is not
        // forwarded.
        if (requestCode >> 16 == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            try {
                // Logs the raw reply text before parsing.
                Log.d("SelectCourse", "onReceive: " + message);
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.getString("result").equals("1")) {
                    // One receiver listens to both actions, so the "url" extra tells which reply
                    // this is.
                    switch (intent.getStringExtra("url")) {
                        case URLHelper.GETCOURSE:
                            JSONArray courses = jsonObject.getJSONArray("courses");
                            for (int i = 0; i < courses.length(); i++) {
                                course_ids.add(courses.getJSONObject(i).getString("course_id"));
                                course_names.add(courses.getJSONObject(i).getString("course_name"));
                            }
                            courseAdapter.notifyDataSetChanged();
                            // Example: if course_name is the third name in the list, row 2 is
                            // checked. A name that is not in the list checks nothing.
                            if (course_names.contains(course_name)) {
                                courseList.setItemChecked(course_names.indexOf(course_name), true);
                            }
                            break;
                        case URLHelper.SENDCHAPTER:
                            // The latest reply replaces the list, so picking twice lists the chapters once.
                            chapters.clear();
                            chapter_names.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("chapters");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Lession_pojo chapter = (Lession_pojo) new JSONHandler().parse(jsonArray.getJSONObject(i).toString(), Lession_pojo.class, URLHelper.BEAN_BASE_PACKAGE);
                                chapters.add(chapter);
                                chapter_names.add(chapter.getChapter_name());
                            }
                            chapterAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            } catch (Exception e) {
                // Parse errors are only logged, and the lists are not refreshed through this path.
                e.printStackTrace();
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
        IntentFilter filter = new IntentFilter(NotificationCodes.getCourse);
        // Both actions share this receiver, and onReceive separates them by url.
        filter.addAction(NotificationCodes.selectCourse);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
        super.onStart();
    }
}
