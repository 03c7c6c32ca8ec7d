package cdac.com.android_skill.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the FontAwesome font, for icons given as their code points.
 */
public class MyTextViewFontAwesome extends TextView {

    public MyTextViewFontAwesome(Context context) {
        super(context);
        init();
    }

    public MyTextViewFontAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/fontawesome-webfont.ttf"));
    }
}
