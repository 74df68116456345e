/*
 * A centred LinearLayout holding a 14sp title. setCustomView hides the title and adds an inflated
 * layout in its place, removing any view added by an earlier call. TabPageIndicator sets the text
 * with setText and recolours the title through getTitleView.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of TabPageIndicator: its title, or a custom view in place of the title.
 */
public class TabView extends LinearLayout {

    private final TextView tvTitle;
    private View customView;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        tvTitle.setText(text);
    }

    public CharSequence getText() {
        return tvTitle.getText();
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * Puts the layout layoutId in place of the title.
     */
    public void setCustomView(int layoutId) {
        if (customView != null) {
            removeView(customView);
        }
        // Inflated with this as parent, so the root's layout attributes are read as LinearLayout
        // params, but not attached, because addView adds it.
        customView = LayoutInflater.from(getContext())
                .inflate(layoutId, this, false);
        // The title stays GONE but keeps its text, so setText and getText still work.
        tvTitle.setVisibility(GONE);
        addView(customView);
    }

    public View getCustomView() {
        return customView;
    }
}
