/*
 * Stand-in for fancybuttons (com.github.medyo:fancybuttons), which the registry does not serve:
 * a button showing its android:text in white (a Button, since one layout's id is read as both a
 * Button and a FancyButton). Unless the layout gives a background, it is green, darker while
 * pressed and grey while disabled.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(Color.rgb(0xBD, 0xBD, 0xBD)));
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(0x1B, 0x5E, 0x20)));
            background.addState(new int[]{}, new ColorDrawable(Color.rgb(0x2E, 0x7D, 0x32)));
            setBackground(background);
        }
    }
}
