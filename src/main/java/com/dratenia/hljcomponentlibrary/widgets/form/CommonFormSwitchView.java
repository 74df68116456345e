/*
 * A form row with a label, a switch and a top line, where the switch is tinted from the app's
 * primary color. The constructor inflates the layout, binds the fields, applies the XML label and
 * line attributes, and then tints the switch, which needs the bound switch. tvLabel and
 * switchCompat are public, so callers can also work with them directly besides using the
 * setChecked and click-listener pass-throughs.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;
import com.dratenia.hljcomponentlibrary.widgets.NoToggleSwitchCompat;

public class CommonFormSwitchView extends FrameLayout {

    @BindView(R2.id.form_tv_label) public TextView tvLabel;
    @BindView(R2.id.form_switch_compat) public NoToggleSwitchCompat switchCompat;
    @BindView(R2.id.form_top_line) View topLine;

    /**
     * mShowTopLine starts false, so a first setShowTopLine(false) is skipped and the layout's
     * visibility for the line stays.
     */
    private boolean mShowTopLine;
    private CharSequence mLabelText;

    public CommonFormSwitchView(@NonNull Context context) {
        this(context, null);
    }

    public CommonFormSwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFormSwitchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.widget_common_form_switch___component, this);
        ButterKnife.bind(this);
        initAttrs(attrs);
        initViews();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonFormSwitchView);
        try {
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = typedArray.getIndex(i);
                // Only attributes set in the XML are applied; the others keep their defaults.
                if (typedArray.hasValue(index)) {
                    if (index == R.styleable.CommonFormSwitchView_switch_showTopLine) {
                        setShowTopLine(typedArray.getBoolean(index, false));
                    } else if (index == R.styleable.CommonFormSwitchView_switch_labelText) {
                        setLabelText(typedArray.getString(index));
                    }
                }
            }
        } finally {
            typedArray.recycle();
        }
    }

    private void initViews() {
        setSwitchColor();
    }

    public void setChecked(boolean isChecked) {
        // This forwards straight to the switch; what happens to listeners then is up to
        // NoToggleSwitchCompat.
        switchCompat.setChecked(isChecked);
    }

    private void setSwitchColor() {
        int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        // An alpha of 50 out of 255 gives about 20% opacity. For example, a primary color of
        // 0xFF3F51B5 gives a checked track color of 0x323F51B5.
        int alphaColor = Color.argb(50, Color.red(color), Color.green(color), Color.blue(color));

        // A ColorStateList uses the first state set that matches. The empty set matches every
        // state, so it must stay after the checked entry, or the checked colors would never be
        // used.
        int[][] thumbState = new int[][]{ new int[]{ android.R.attr.state_checked }, new int[]{} };
        // When checked, the thumb uses the full primary color. When unchecked, the thumb is light
        // gray and the track is darker gray.
        int[] thumbColor = new int[]{ color, 0xffe9e9e9 };
        ColorStateList thumbList = new ColorStateList(thumbState, thumbColor);

        int[][] trackState = new int[][]{ new int[]{ android.R.attr.state_checked }, new int[]{} };
        int[] trackColor = new int[]{ alphaColor, 0xffa9a9a9 };
        ColorStateList trackList = new ColorStateList(trackState, trackColor);

        // The tint is applied to the drawables the switch currently returns. If the switch's
        // drawables are replaced later, they would need tinting again.
        DrawableCompat.setTintList(switchCompat.getThumbDrawable(), thumbList);
        DrawableCompat.setTintList(switchCompat.getTrackDrawable(), trackList);

    }

    public void setSwitchOnClickListener(View.OnClickListener l) {
        // The listener is placed on the switch itself, not on the whole row, so taps on the label
        // do not trigger it.
        switchCompat.setOnClickListener(l);
    }

    public void setShowTopLine(boolean showTopLine) {
        if (mShowTopLine != showTopLine) {
            this.topLine.setVisibility((this.mShowTopLine = showTopLine) ?
                    VISIBLE : GONE);
        }
    }

    public CharSequence getLabelText() {
        return mLabelText;
    }

    public void setLabelText(CharSequence labelText) {
        this.tvLabel.setText(this.mLabelText = labelText);
    }

}
