/*
 * A SwitchCompat whose checked state changes only through setChecked from code: taps no longer
 * flip it and the thumb cannot be dragged.
 */
package com.dratenia.hljcomponentlibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

public class NoToggleSwitchCompat extends SwitchCompat {

    public NoToggleSwitchCompat(Context context) {
        super(context);
    }

    public NoToggleSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoToggleSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves are refused before SwitchCompat sees them, which stops dragging; down, up and
        // cancel still go through, so a tap ends in the empty toggle below.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * CompoundButton's click handling calls toggle, so leaving it empty keeps the state unchanged
     * on click.
     */
    @Override
    public void toggle() {

    }
}
