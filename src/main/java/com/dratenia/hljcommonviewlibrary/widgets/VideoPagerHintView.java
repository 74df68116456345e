/*
 * An overlay that shows hints in two steps. It inflates a scroll hint and a praise hint, and each
 * click on the overlay is reported to HljViewTracker. The first click swaps the scroll hint for
 * the praise hint and stores true under "video_page_hint_scroll" with SPUtils, and the next click
 * hides the overlay.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;

public class VideoPagerHintView extends FrameLayout implements View.OnClickListener {

    View scrollHintView;
    View praiseHintView;

    /**
     * Held per instance and not read back from the stored preference, so a new view always starts
     * at the scroll hint.
     */
    private boolean hasShowPraise;

    public VideoPagerHintView(Context context) {
        this(context, null);
    }

    public VideoPagerHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPagerHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // setWillNotDraw(false) lets this FrameLayout run its own drawing.
        setWillNotDraw(false);
        inflate(context, R.layout.video_pager_hint_layout, this);
        scrollHintView = findViewById(R.id.scroll_hint_view);
        praiseHintView = findViewById(R.id.praise_hint_view);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        HljViewTracker.fireViewClickEvent(v);
        if (!hasShowPraise) {
            scrollHintView.setVisibility(GONE);
            praiseHintView.setVisibility(VISIBLE);
            hasShowPraise = true;
            SPUtils.put(getContext(), "video_page_hint_scroll", true);
        } else {
            setVisibility(GONE);
        }
    }
}
