/*
 * Shows a clear icon in the end compound-drawable slot only while the view is focused and holds
 * text. Focus changes and each text change recompute this in updateClearButton, which keeps the
 * other three drawables. onTouchEvent treats a finger lifted at the right edge, within the icon's
 * width, as a clear. The icon is the end drawable from the layout, or else a platform close icon
 * sized to the text.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input with a clear button at its end, shown while it has focus and text; a tap on it
 * empties the input and tells the listener.
 */
public class ClearableEditText extends AppCompatEditText {

    public interface onClearListener {
        void onClear(ClearableEditText clearableEditText);
    }

    private Drawable clearDrawable;
    private onClearListener onClearListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        // editTextStyle as the default style keeps the platform edit-text look when the view is
        // inflated from a layout.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the end drawable (start, top, end, bottom); it is read here before
        // updateClearButton below can remove it.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context,
                    android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // Bounds are set by hand because setCompoundDrawablesRelative draws with the bounds
            // already on the drawable; the side is the text size in pixels, e.g. 16sp at a scaled
            // density of 2 gives 32.
            int size = Math.round(getTextSize());
            clearDrawable.setBounds(0, 0, size, size);
        }
        // A view holds one focus listener, so a caller who sets another replaces this one and the
        // icon stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearButton());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Run once at the end, so the icon starts hidden while the view has no focus.
        updateClearButton();
    }

    public void setOnClearListener(onClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    private void updateClearButton() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0],
                drawables[1],
                show ? clearDrawable : null,
                drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the end drawable now shown; while the icon is hidden this is null and touches get
        // the normal handling.
        Drawable end = getCompoundDrawablesRelative()[2];
        // Measured from the right: with width 400, right padding 20 and an icon 32 wide, a finger
        // lifted at x 348 or more clears. Only ACTION_UP is tested; the down and moves before it
        // still go to the normal handling.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth
                () - getPaddingRight() - end.getBounds()
                .width()) {
            setText("");
            if (onClearListener != null) {
                onClearListener.onClear(this);
            }
            // Returning true consumes the up, so EditText's own handling does not receive it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
