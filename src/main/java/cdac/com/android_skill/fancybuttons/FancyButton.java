package cdac.com.android_skill.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The flat button used on the quiz, certification and forum screens: text, text colour,
 * background colour and clicks, as a Button has them.
 */
public class FancyButton extends Button {

    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
