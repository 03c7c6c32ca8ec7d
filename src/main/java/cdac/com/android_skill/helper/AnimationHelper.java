/*
 * Static helpers that start property or view animations on a given View. Each call builds fresh
 * animators, starts them at once and returns without waiting for them to finish. Two methods
 * change the view when their animation ends: the flip writes StringValueHelper.CHECK_MARK into it
 * and the shake hides it. The slide methods load tween animations from anim resources instead of
 * animating properties.
 */
package cdac.com.android_skill.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cdac.com.android_skill.R;

public class AnimationHelper {

    /**
     * Flip cart badge, then scale it back to normal size
     * @param view
     */
    public static void cartBadgeAnimation(View view){
        // A animator
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY",
                0.0f, 360f);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // A repeat count of 2 plays the flip three times, so the rotation lasts 3 x 500 = 1500 ms
        // before the scale steps begin.
        animator.setRepeatCount(2);
        AnimatorSet set = new AnimatorSet();
        // Both play(animator) calls anchor on the same rotation, so scaleX and scaleY each start
        // only after it ends and then run side by side, shrinking from 1.2 back to 1 over 500 ms.
        set.play(animator).before(ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1).setDuration(500));
        set.play(animator).before(ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1).setDuration(500));
        // The interpolator set on the AnimatorSet applies to all of its child animations.
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }


    /**
     * Apply 360 Flip animation to view, then show a check mark on it
     * @param view
     */
    public static void cartFlipAnimation(final View view){
        // A animator
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY",
                0.0f, 360f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The view must be a TextView or this cast throws. onAnimationEnd also fires after a
            // cancel, so a cancelled flip still shows the check mark.
            @Override
            public void onAnimationEnd(Animator animation) {
                ((TextView)view).setText(StringValueHelper.CHECK_MARK);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

    /**
     * Zoom In View
     * @param view
     */
    public static void zoomIn(View view){

        ObjectAnimator scale_x = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
            scale_x.setRepeatMode(ValueAnimator.REVERSE);
            scale_x.setDuration(200);
        ObjectAnimator scale_y = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
            scale_y.setRepeatMode(ValueAnimator.REVERSE);
            scale_y.setDuration(200);

        // Both axes grow from 0 to full size together over 200 ms; no repeat count is set, so each
        // animator runs once and the view ends at scale 1.
        AnimatorSet scale_set = new AnimatorSet();
            scale_set.playTogether(scale_x,scale_y);
            scale_set.start();

    }

    /**
     * Zoom Out view
     * @param view
     */
    public static void zoomOut(View view){

        ObjectAnimator scale_x = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
            scale_x.setRepeatMode(ValueAnimator.REVERSE);
            scale_x.setDuration(500);
        ObjectAnimator scale_y = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);
            scale_y.setRepeatMode(ValueAnimator.REVERSE);
            scale_y.setDuration(500);

        // Scaling to 0 hides the drawing but leaves visibility and layout unchanged, so after 500
        // ms the view still occupies its slot.
        AnimatorSet scale_set = new AnimatorSet();
            scale_set.playTogether(scale_x,scale_y);
            scale_set.start();
    }

    /**
     * Shake View Animator
     * @param view
     */
    public static void shake(final View view){

        // Sixteen keyframes give fifteen segments over 3000 ms, about 200 ms each, swinging 25 px
        // each way, then 15, then 6, and settling at 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX",
                0,25,-25,25,-25,25,-25,15,-15,15,-15,6,-6,6,-6,0).setDuration(3000);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // INVISIBLE keeps the view's layout space; this also runs after a cancel.
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator.start();
    }

    /**
     * Swing from left animation
     * @param context
     * @param view
     */
    public static void slideFromLeft(Context context, View view){

        // View tween animations move only the drawn image, not the view's properties or touch
        // area.
        Animation animSlide = AnimationUtils.loadAnimation(context,R.anim.swing_up_left);
        view.startAnimation(animSlide);
    }

    /**
     * Swing from right animation
     * @param context
     * @param view
     */
    public static void slideFromRight(Context context, View view)
    {
        Animation animSlide = AnimationUtils.loadAnimation(context,R.anim.swing_up_right);
        view.startAnimation(animSlide);
    }
}
