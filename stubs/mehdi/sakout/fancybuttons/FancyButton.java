/*
 * Stand-in for fancybuttons (com.github.medyo:fancybuttons), which the registry does not serve:
 * a clickable box showing its android:text in white. Unless the layout gives a background, it is
 * green, darker while pressed and grey while disabled.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    public FancyButton(Context context) {
        super(context);
        init(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        setClickable(true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            textView.setText(a.getText(0));
            a.recycle();
        }
        addView(textView);
        if (getBackground() == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(Color.rgb(0xBD, 0xBD, 0xBD)));
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(0x1B, 0x5E, 0x20)));
            background.addState(new int[]{}, new ColorDrawable(Color.rgb(0x2E, 0x7D, 0x32)));
            setBackground(background);
        }
    }
}
