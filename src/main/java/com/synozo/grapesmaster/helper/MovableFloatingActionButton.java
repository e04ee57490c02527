/*
 * Each constructor registers the button as its own touch listener. ACTION_DOWN stores the raw
 * finger position and the finger's offset to the view. ACTION_MOVE moves the view while keeping it
 * inside its parent. ACTION_UP decides between a click and the end of a drag.
 */
package com.synozo.grapesmaster.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that can be dragged inside its parent. A touch that does not move
 * farther than the touch slop is a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private float downRawX, downRawY;
    private float dX, dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                // The offset keeps the grab point under the finger: a view at x 100 touched at raw
                // x 300 gives dX -200, so a finger at 350 places the view at 150.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;

            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // Clamped between 0 and the parent size minus the button size: a 1080-wide parent
                // and a 168-wide button keep x between 0 and 912.
                float newX = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), motionEvent.getRawX() + dX));
                float newY = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), motionEvent.getRawY() + dY));
                view.animate().x(newX).y(newY).setDuration(0).start();
                return true;

            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(motionEvent.getRawX() - downRawX) < slop
                        && Math.abs(motionEvent.getRawY() - downRawY) < slop) {
                    // Movement below the slop on both axes counts as a tap and runs the click
                    // listener; anything larger ends as a drag with no click.
                    return performClick();
                }
                return true;

            default:
                return super.onTouchEvent(motionEvent);
        }
    }
}
