package cdac.com.android_skill.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small view helpers shared by the screens.
 */
public class Helper {

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static View getViewFromXML(Context context, int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * Pads the top of the layout by the status bar's height, so a drawer header starts below it.
     */
    public static void setStatusBarHeightInLinLay(Activity activity, LinearLayout linearLayout) {
        int height = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = activity.getResources().getDimensionPixelSize(resourceId);
        }
        linearLayout.setPadding(linearLayout.getPaddingLeft(), height, linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
    }

    /**
     * Shrinks the view while it is pressed. The touch is not consumed, so the view's click
     * listener still runs.
     */
    public static void zoomButtonViewLikeFB(Context context, View view) {
        view.setOnTouchListener(new PressZoom(view));
    }

    /**
     * As zoomButtonViewLikeFB, with the view's text and icon shrinking along with it.
     */
    public static void zoomAViewLikeFB(Context context, View view, TextView text, TextView icon) {
        view.setOnTouchListener(new PressZoom(view, text, icon));
    }

    private static class PressZoom implements View.OnTouchListener {
        private final View[] views;

        PressZoom(View... views) {
            this.views = views;
        }

        @Override
        public boolean onTouch(View touched, MotionEvent event) {
            float scale;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    scale = 0.9f;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scale = 1f;
                    break;
                default:
                    return false;
            }
            for (View view : views) {
                view.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
            }
            return false;
        }
    }
}
