/*
 * Shows one pager of practical-question pages, one page per chapter in the list passed in the
 * intent, and opens it on the chapter whose id came with the intent. Page titles come from the
 * chapter names. When the pager asks for its header design, a request for the current chapter's
 * practical questions is sent, unless that chapter's entry is already flagged as requested; the
 * flag is then set on the entry. The tag passed with each request is the notification code
 * followed by the chapter id, so each chapter's request gets its own tag.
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
import cdac.com.android_skill.fragment.PracticalQuestionFragment;
import cdac.com.android_skill.pojo.Lession_pojo;
import cdac.com.android_skill.webservices.HomeWebService;
import cdac.com.android_skill.webservices.LearnTutorialWebService;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;

import java.util.ArrayList;
import java.util.HashMap;

public class PracticalAssignmentActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private MaterialViewPager mViewPager;
    String chpterid, course_id, course_name;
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

        // Replaces the initial empty list; pages, titles and the per-chapter request flags all
        // come from this list.
        list = (ArrayList<Lession_pojo>) getIntent().getSerializableExtra("items");
        setTitle(Html.fromHtml("<font color='#ffffff'>Practical - " + course_name.toUpperCase() + " </font>"));

        setViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;// true = if matched && done
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                // Any other item goes to the default handling, whose result is returned.
                status = super.onOptionsItemSelected(item);
                break;
        }
        return status;
    }

    private void setViewPager() {
        // Stays 0 when no chapter id matches, so the pager then opens on the first page.
        int position_to_select = 0;
        for (int i = 0; i < list.size(); i++) {
            // The first match wins; with chapter ids "5", "7" and "9" and chpterid "7", the loop
            // stops at i = 1.
            if (chpterid.equals(list.get(i).getChapter_id())) {
                position_to_select = i;
                break;
            }
        }

        mViewPager.getViewPager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Each fragment is built with the intent's chapter and course ids, and setCount
                // gets the chapter id of the page at this position.
                PracticalQuestionFragment fragment = PracticalQuestionFragment.newInstance(chpterid, course_id);
                fragment.setCount(list.get(position).getChapter_id());
                return fragment;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            // this determines the title for each tab.
            @Override
            public String getPageTitle(int position) {
                return list.get(position).getChapter_name();
            }
        });

        mViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {

            @Override
            public HeaderDesign getHeaderDesign(int page) {
                // The current pager item, not the page argument, decides which chapter is checked
                // and requested.
                if (!list.get(mViewPager.getViewPager().getCurrentItem()).getIsWebServiceCalled()) {
                    HashMap<String,String> valueMap= new HashMap<>();
                    valueMap.put(LearnTutorialWebService.chapter_id,list.get(mViewPager.getViewPager().getCurrentItem()).getChapter_id());
                    valueMap.put(LearnTutorialWebService.course_id,course_id);
                    HomeWebService.callCommonWebService(PracticalAssignmentActivity.this,valueMap, "http://app.example/services/getPracticalQuestion",NotificationCodes.getPracticalQuestion+list.get(mViewPager.getViewPager().getCurrentItem()).getChapter_id() );
                    // Marked only after the call is made, so later header callbacks for this
                    // chapter skip the request.
                    list.get(mViewPager.getViewPager().getCurrentItem()).setIsWebServiceCalled(true);
                }
                // Every page gets the same header: the primary colour with an empty image URL.
                return HeaderDesign.fromColorResAndUrl(R.color.colorPrimary, "");
            }
        });

        // A limit equal to the page count keeps every page's fragment alive, so swiping back does
        // not rebuild a page.
        mViewPager.getViewPager().setOffscreenPageLimit(mViewPager.getViewPager().getAdapter().getCount());
        // Bound after the adapter is set, so the strip can read the page titles.
        mViewPager.getPagerTitleStrip().setViewPager(mViewPager.getViewPager());
        // Done last, once the adapter exists, so the index found above is a valid page.
        mViewPager.getViewPager().setCurrentItem(position_to_select);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
