/*
 * Shows one swipeable page per chapter of a course and opens on the chapter the caller picked.
 * onCreate reads the chapter list, the chosen chapter id and the course id from the launching
 * intent, and the course name from stored preferences, then calls setViewPager. That method builds
 * the pager adapter, finds the chosen chapter's page and selects it. Whenever the pager asks for a
 * header, the current chapter's topics are requested from the server once, guarded by a flag on
 * that chapter's list item.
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
import cdac.com.android_skill.fragment.BasicOfAndroid_Fragment;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.pojo.Lession_pojo;
import cdac.com.android_skill.webservices.HomeWebService;
import cdac.com.android_skill.webservices.LearnTutorialWebService;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;

import java.util.ArrayList;
import java.util.HashMap;

public class Topic_Activity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the "items" extra; the adapter and header listener below both index
     * into it by page position.
     */
    ArrayList<Lession_pojo> list = new ArrayList<>();
    private MaterialViewPager mViewPager;
    private Toolbar toolbar;
    private String chpterid;
    private MyPreferenceManager myPreferenceManager;
    private String course_name;
    private HashMap<String, String> hashMap = new HashMap<>();
    private String course_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.topic_layout);
        myPreferenceManager = new MyPreferenceManager(this);

        // Must be non-null, since it is upper-cased for the title further down.
        course_name = myPreferenceManager.getLastCourse();
        mViewPager = (MaterialViewPager) findViewById(R.id.materialViewPager);
        // The toolbar comes from the MaterialViewPager layout and becomes the action bar only when
        // present.
        toolbar = mViewPager.getToolbar();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        chpterid = getIntent().getStringExtra("chapter_id");
        course_id = getIntent().getStringExtra("course_id");
        // Unchecked cast: the caller must put an ArrayList of Lession_pojo under "items".
        list = (ArrayList<Lession_pojo>) getIntent().getSerializableExtra("items");
        setTitle(Html.fromHtml("<font color='#ffffff'>Skill Bharat - " + course_name.toUpperCase() + " </font>"));
        setViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Must run after list, chpterid and course_id are set, because the adapter, the listener and
     * the start page all read them.
     */
    private void setViewPager() {

        // Linear search for the chosen chapter; if none matches it stays 0 and the first page
        // opens. For chapter ids [5, 7, 9] and chpterid "7" it becomes 1. chpterid must be
        // non-null because equals is called on it.
        int positionToBeSelected = 0;
        for (int i = 0; i < list.size(); i++) {
            if (chpterid.equals(list.get(i).getChapter_id())) {
                positionToBeSelected = i;
                break;
            }
        }

        mViewPager.getViewPager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(final int position) {
                // Every page gets the chapter id the screen was opened with, while setCount passes
                // the page's own chapter id.
                BasicOfAndroid_Fragment fragment = BasicOfAndroid_Fragment.newInstance(chpterid, course_id);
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
                // Check if web service call not happen then call web service
                if (!list.get(mViewPager.getViewPager().getCurrentItem()).getIsWebServiceCalled()) {
                    // Uses the pager's current item rather than the page argument, so the request
                    // is for whichever chapter is showing.
                    HashMap<String, String> valueMap = new HashMap<>();
                    valueMap.put(LearnTutorialWebService.chapter_id, list.get(mViewPager.getViewPager().getCurrentItem()).getChapter_id());
                    valueMap.put(LearnTutorialWebService.course_id, course_id);
                    // The tag ends with the chapter id, so each chapter's response carries a
                    // distinct tag.
                    HomeWebService.callCommonWebService(Topic_Activity.this, valueMap, "http://test.example/skillbharat/services/sendTopic", "sendTopic" + list.get(mViewPager.getViewPager().getCurrentItem()).getChapter_id());
                    // The flag is set as soon as the call is issued, not when a reply arrives, so
                    // this listener will not request that chapter again even if the call fails.
                    list.get(mViewPager.getViewPager().getCurrentItem()).setIsWebServiceCalled(true);
                }
                return HeaderDesign.fromColorResAndUrl(
                        R.color.colorPrimary,
                        "");
            }
        });

        // Keeping as many offscreen pages as there are chapters holds every page in memory, so
        // swiping back does not recreate fragments.
        mViewPager.getViewPager().setOffscreenPageLimit(mViewPager.getViewPager().getAdapter().getCount());
        mViewPager.getPagerTitleStrip().setViewPager(mViewPager.getViewPager());
        // Selected last, after the adapter and title strip are attached, so the strip shows the
        // right title.
        mViewPager.getViewPager().setCurrentItem(positionToBeSelected);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
