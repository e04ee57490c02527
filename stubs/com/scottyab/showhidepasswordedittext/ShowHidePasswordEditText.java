/*
 * Stand-in for showhidepasswordedittext (com.scottyab:showhidepasswordedittext), which the
 * registry does not serve: a field whose text is hidden; a tap on the eye at its end shows or
 * hides the text.
 */
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ShowHidePasswordEditText extends AppCompatEditText {

    private boolean isShowingPassword = false;

    public ShowHidePasswordEditText(Context context) {
        super(context);
        init();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_view, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()) {
            isShowingPassword = !isShowingPassword;
            int selection = getSelectionEnd();
            // The eye icon stays the same whether the text is shown or hidden, unlike the library,
            // which swaps its show and hide icons.
            setTransformationMethod(isShowingPassword ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            setSelection(Math.max(selection, 0));
            return true;
        }
        return super.onTouchEvent(event);
    }
}
