/*
 * Loops two bundled images in a ViewFlipper and opens course selection for a tapped module. The
 * last course name is read from preferences once in onCreate and passed, with the tapped view's
 * tag, to SelectCourse. The options menu shows the privacy-settings entry when the user is
 * verified as logged in. Choosing that entry opens Setting_Activity and closes this screen.
 */
package cdac.com.android_skill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cdac.com.android_skill.R;
import cdac.com.android_skill.helper.MyPreferenceManager;
import cdac.com.android_skill.helper.StringValueHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeActivity extends AppCompatActivity {
    private String fcmID="",title="",message="";
    private String course_name;
    private MyPreferenceManager myPreferenceManager;
    private String flagType="";

    private Animation fade_in, fade_out;
    private ViewFlipper viewFlipper;

    private ImageView image1;
    private ImageView image2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        myPreferenceManager = new MyPreferenceManager(this);

        // Read once here, so a course changed later in preferences is not seen until the activity
        // is created again.
        course_name = myPreferenceManager.getLastCourse();

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);

        setImageInFliper();

    }


    private void setImageInFliper() {

        // thumbnail(0.5f) first shows a copy at half resolution and then crossfades to the full
        // image. DiskCacheStrategy.ALL keeps both the source and the resized data on disk.
        Glide.with(this)
                .load(R.drawable.download)
                .crossFade()
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image1);

        Glide.with(this)
                .load(R.drawable.ext)
                .crossFade()
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image2);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        fade_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fade_out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        viewFlipper.setInAnimation(fade_in);
        viewFlipper.setOutAnimation(fade_out);
        viewFlipper.setAutoStart(true);
        // Advances every 3000 ms, one image each three seconds, fading the old image out and the
        // new one in.
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bar, menu);

        MenuItem setting = menu.findItem(R.id.menu_privacy_setting);
        // When the user is not verified as logged in, the item keeps the visibility set in the
        // menu resource.
        if (new MyPreferenceManager(this).isVerifyLoggedIn()) {
            setting.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_privacy_setting:
                Intent intent = new Intent(HomeActivity.this, Setting_Activity.class);
                startActivity(intent);
                // finish() closes this screen, so leaving the settings screen does not come back
                // here.
                finish();
                return true;
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, StringValueHelper.shareText);
        startActivity(Intent.createChooser(intent, "Share with"));
    }

    /**
     * Receives the tapped view, whose tag must be set, since toString() on a null tag would throw.
     */
    public void selectModule(View view) {
        Intent intent = new Intent(HomeActivity.this,SelectCourse.class);
        intent.putExtra("course_name", course_name);
        intent.putExtra("tag", view.getTag().toString());
        startActivity(intent);
    }
}
