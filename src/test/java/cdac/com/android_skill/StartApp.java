package cdac.com.android_skill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cdac.com.android_skill.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher would, with stubs/server.py behind the proxy setting, and prints
 * what the home screen shows. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        System.out.println("Home screen (" + home.getTitle() + "):");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            String tag = view.getTag() == null ? "" : "  [" + view.getTag() + "]";
            System.out.println("  " + ((TextView) view).getText() + tag);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
