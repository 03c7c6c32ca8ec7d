/*
 * Shows a single switch bound to a stored flag. The switch starts from
 * MyPreferenceManager.isTogglestatus, and every change is written back through setTooglestatus as
 * soon as it happens.
 */
package cdac.com.android_skill.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import cdac.com.android_skill.R;
import cdac.com.android_skill.helper.MyPreferenceManager;

/**
 * One switch, kept in MyPreferenceManager's toggle status.
 */
public class Setting_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        final MyPreferenceManager myPreferenceManager = new MyPreferenceManager(this);
        Switch toggle = (Switch) findViewById(R.id.switch_toggle);
        // Set before the listener is attached, so showing the stored value does not trigger a
        // write.
        toggle.setChecked(myPreferenceManager.isTogglestatus());
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                myPreferenceManager.setTooglestatus(isChecked);
            }
        });
    }
}
