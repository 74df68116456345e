/*
 * Shows a list of text lines in a ViewFlipper, one line at a time. startWithList replaces the
 * children with one single-line TextView per entry, tagged with its index, and starts flipping
 * every three seconds with bottom-in and top-out animations when there is more than one line. A
 * tap on a line reports the index of the line currently shown, read from that tag by getPosition,
 * to the item click listener.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.sunfusheng.marqueeview.R;

import java.util.List;

/**
 * Flipper that cycles lines of text from a list, one line at a time, like MarqueeImageView does
 * with images.
 */
public class MarqueeTextView extends ViewFlipper {

    private List<? extends CharSequence> texts;
    private OnItemClickListener onItemClickListener;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /**
     * 设置数据，并开始滚动
     */
    public void startWithList(List<? extends CharSequence> texts) {
        // An empty or null list leaves the current content untouched.
        if (CommonUtil.isCollectionEmpty(texts)) {
            return;
        }
        this.texts = texts;
        // Old lines and any running animation are cleared first, so child indexes match list
        // indexes.
        removeAllViews();
        clearAnimation();
        for (int i = 0; i < texts.size(); i++) {
            addView(createTextView(texts.get(i), i));
        }
        // A single line never flips and gets no animation.
        if (texts.size() > 1) {
            setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_in));
            setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_top_out));
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text, int position) {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setText(text);
        // The tag stores the list index for getPosition.
        textView.setTag(position);
        textView.setOnClickListener(view -> {
            HljViewTracker.fireViewClickEvent(view);
            if (onItemClickListener != null) {
                // The index comes from the currently shown view through getPosition, not from the
                // position captured here.
                onItemClickListener.onItemClick(getPosition(), view);
            }
        });
        return textView;
    }

    public int getPosition() {
        View view = getCurrentView();
        // Returns 0 when the flipper has no child yet, as before the first non-empty list.
        return view == null ? 0 : (int) view.getTag();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
