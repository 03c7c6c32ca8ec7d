/*
 * Shows interview questions in a MaterialViewPager, with one page per chapter from the "items"
 * list passed in the intent. The pager opens on the chapter whose id matches the "chapter_id"
 * extra. The header listener requests the current chapter's questions from getInterviewQuestion,
 * then marks that chapter so later header calls skip it. Each request's action name ends in the
 * chapter id, which gives each chapter's reply its own action name.
 */
package cdac.com.android_skill.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;

import cdac.com.android_skill.R;
import cdac.com.android_skill.endpoints.NotificationCodes;
import cdac.com.android_skill.fragment.InterViewQuestionFragment;
import cdac.com.android_skill.pojo.Lession_pojo;
import cdac.com.android_skill.webservices.HomeWebService;
import cdac.com.android_skill.webservices.LearnTutorialWebService;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;

import java.util.ArrayList;
import java.util.HashMap;

public class InterviewQuestionActivity extends AppCompatActivity {

    private MaterialViewPager mViewPager;
    private Toolbar toolbar;
    String course_name, chpterid, course_id;
    ArrayList<Lession_pojo> list = new ArrayList<>();
    HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interview_question);

        mViewPager = (MaterialViewPager) findViewById(R.id.materialViewPager);
        toolbar = mViewPager.getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        course_name = getIntent().getStringExtra("course_name");
        chpterid = getIntent().getStringExtra("chapter_id");
        course_id = getIntent().getStringExtra("course_id");
        // The list and the course_name extra must be present: onCreate calls toUpperCase on the
        // name, and setViewPager reads the list's size.
        list = (ArrayList<Lession_pojo>) getIntent().getSerializableExtra("items");

        // Built as HTML so the font tag colours the title white; for example, course "java" gives
        // "Interview - JAVA".
        setTitle(Html.fromHtml("<font color='#ffffff'>Interview - " + course_name.toUpperCase() + " </font>"));
        setViewPager();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    private void setViewPager() {

        // Stays at the first page when no chapter matches. With chapters "4", "7" and "9" and
        // chapter_id "7", the loop stops at index 1.
        int positionToBeSelected = 0;
        for (int i = 0; i < list.size(); i++) {
            if (chpterid.equals(list.get(i).getChapter_id())) {
                positionToBeSelected = i;
                break;
            }
        }

        mViewPager.getViewPager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Every page's fragment gets the launch chapter id and the course id, and setCount
                // then gives it the chapter id of its own position.
                InterViewQuestionFragment fragment = InterViewQuestionFragment.newInstance(chpterid, course_id);
                fragment.setCount(list.get(position).getChapter_id());
                return fragment;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public String getPageTitle(int position) {
                return list.get(position).getChapter_name();
            }
        });

        mViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {
            @Override
            public HeaderDesign getHeaderDesign(int page) {

                // Load the questions of the current chapter only once
                if (!list.get(mViewPager.getViewPager().getCurrentItem()).getIsWebServiceCalled()) {
                    HashMap<String, String> valueMap = new HashMap<>();
                    valueMap.put(LearnTutorialWebService.chapter_id, list.get(mViewPager.getViewPager().getCurrentItem()).getChapter_id());
                    valueMap.put(LearnTutorialWebService.course_id, course_id);
                    HomeWebService.callCommonWebService(InterviewQuestionActivity.this, valueMap, "http://learning.example/services/getInterviewQuestion", NotificationCodes.getInterViewQuestion + list.get(mViewPager.getViewPager().getCurrentItem()).getChapter_id());
                    list.get(mViewPager.getViewPager().getCurrentItem()).setIsWebServiceCalled(true);
                }
                // The header uses the primary colour and an empty image URL on every page.
                return HeaderDesign.fromColorResAndUrl(
                        R.color.colorPrimary,
                        "");
            }
        });
        // A limit equal to the page count keeps every page alive, so fragments are not rebuilt
        // when swiping back to a distant chapter.
        mViewPager.getViewPager().setOffscreenPageLimit(mViewPager.getViewPager().getAdapter().getCount());
        mViewPager.getPagerTitleStrip().setViewPager(mViewPager.getViewPager());
        // Set after the adapter and title strip are attached, so the pager starts on the matched
        // chapter.
        mViewPager.getViewPager().setCurrentItem(positionToBeSelected);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
