/*
 * Stand-in for livebutton (com.github.dakatso:livebutton), which the registry does not serve:
 * a plain button showing its android:text.
 */
package ru.katso.livebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LiveButton extends Button {

    public LiveButton(Context context) {
        super(context);
    }

    public LiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
