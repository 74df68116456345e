package com.dratenia.hljcommonlibrary.views.widgets.tint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon tinted by a colour state list (app:tint / android:tint), so its colour follows the
 * view's state (checked, selected, pressed).
 */
public class TintColorListImageView extends AppCompatImageView {

    public TintColorListImageView(Context context) {
        super(context);
    }

    public TintColorListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintColorListImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
