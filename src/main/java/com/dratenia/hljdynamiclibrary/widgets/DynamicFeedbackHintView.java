/*
 * Shows a feedback tip that appears only until it has been dismissed once. At construction the
 * view checks a one-time preference flag and stays hidden if the flag is set. Clicking anywhere on
 * the tip, or detaching it from its window, records the flag and hides the tip, so views created
 * after that start hidden.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.OncePrefUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;

public class DynamicFeedbackHintView extends FrameLayout {

    /**
     * Filled by ButterKnife when init binds this view; the annotated ids and field names must
     * match the generated binding class.
     */
    @BindView(R2.id.ignore_view)
    LinearLayout ignoreView;
    @BindView(R2.id.tv_mark_0)
    TextView tvMark0;
    @BindView(R2.id.tv_mark_name)
    TextView tvMarkName;

    public DynamicFeedbackHintView(Context context) {
        this(context, null);
    }

    public DynamicFeedbackHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicFeedbackHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTargetView(View targetView) {

    }

    private void init(Context context) {
        this.setWillNotDraw(false);
        // inflate returns this view as the root, so ButterKnife binds the fields from this view's
        // own children; this must happen before the bold font is applied below.
        ButterKnife.bind(this, this.inflate(context, R.layout.dynamic_feedback_hint_view, this));
        if (OncePrefUtil.hasDoneThis(getContext(), "pref_feedback_hint")) {
            setVisibility(GONE);
        } else {
            // Bold styling is applied only when the tip is going to be shown.
            CommonViewValueUtil.setFontBold(tvMarkName);
            CommonViewValueUtil.setFontBold(tvMark0);
            setVisibility(VISIBLE);
        }
        setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            hideFeedbackView();
        });
    }

    private void hideFeedbackView() {
        // Records the flag before hiding, so a tip created later starts hidden.
        OncePrefUtil.doneThis(getContext(), "pref_feedback_hint");
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching counts as a dismissal, so a tip that has ever been attached and then detached
        // does not appear again.
        hideFeedbackView();
    }
}
