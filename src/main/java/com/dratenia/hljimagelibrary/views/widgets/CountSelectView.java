/*
 * Stacks an icon and a centred white count text in a FrameLayout, and setSelected(int) decides
 * which is shown. When selected with counting on, the count badge shows; otherwise the icon shows
 * with the selected or unselected resource. The owner sets the resources and the count mode after
 * construction. setUnSelectRes redraws as unselected right away, while the other setters take
 * effect on the next setSelected call.
 */
package com.dratenia.hljimagelibrary.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The select mark of a picture in a chooser: the unselected icon, or when selected either the
 * selected icon or (count enabled) the picture's number in the selection on a badge.
 */
public class CountSelectView extends FrameLayout {

    private final ImageView ivSelect;
    private final TextView tvCount;
    private boolean countEnable;
    private int selectRes;
    /**
     * Zero means no resource has been set, and the icon is then cleared.
     */
    private int unSelectRes;

    public CountSelectView(Context context) {
        this(context, null);
    }

    public CountSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivSelect = new ImageView(context);
        addView(ivSelect, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setTextColor(Color.WHITE);
        tvCount.setTextSize(12);
        addView(tvCount, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        // Starts unselected; no resources are set yet, so the icon is empty until setUnSelectRes
        // runs.
        setSelected(-1);
    }

    public void setCountEnable(boolean countEnable) {
        this.countEnable = countEnable;
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
    }

    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
        // Redraws at once, so the new unselected icon shows without another setSelected call.
        setSelected(-1);
    }

    public void setTvSelectRes(int tvSelectRes) {
        // Background of the count badge.
        tvCount.setBackgroundResource(tvSelectRes);
    }

    /**
     * index: the picture's place in the selection (0 first), below 0 for not selected.
     */
    public void setSelected(int index) {
        boolean selected = index >= 0;
        // Also sets View's own selected state, so state-based drawables follow the mark.
        super.setSelected(selected);
        if (selected && countEnable) {
            ivSelect.setVisibility(GONE);
            tvCount.setVisibility(VISIBLE);
            // The number is one-based: index 0 shows "1".
            tvCount.setText(String.valueOf(index + 1));
        } else {
            tvCount.setVisibility(GONE);
            ivSelect.setVisibility(VISIBLE);
            int res = selected ? selectRes : unSelectRes;
            // An unset resource clears the icon instead of keeping the previous image.
            if (res != 0) {
                ivSelect.setImageResource(res);
            } else {
                ivSelect.setImageDrawable(null);
            }
        }
    }
}
