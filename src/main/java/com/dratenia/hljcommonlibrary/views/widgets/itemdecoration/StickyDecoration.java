/*
 * Draws a named bar above the first row of each group and an optional divider above the other
 * rows, keeping the topmost visible group's bar pinned at the top until the next group's bar
 * pushes it out. Group names come from GroupListener.getGroupName per adapter position, and a null
 * name gives the row neither bar nor offset. getItemOffsets reserves the room, onDrawOver paints
 * into it and records the pinned group's first position, and onDraw adds the touch listener that
 * reports taps on the pinned bar. Instances are made only through Builder, whose setters write the
 * fields directly.
 */
package com.dratenia.hljcommonlibrary.views.widgets.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a list: a bar with the group's name above each group's first row, the
 * current group's bar staying at the top while it scrolls. A tap on the top bar goes to the
 * listener with the group's first position.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener groupListener;
    private final Paint backgroundPaint = new Paint();
    private final Paint dividePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar height in pixels, and also the height of the tappable zone at the top of the list.
     */
    private int groupHeight = 80;
    private int divideHeight;
    private int textSideMargin;
    private OnGroupClickListener onGroupClickListener;
    /**
     * First adapter position of the pinned group, rewritten by each onDrawOver that has a visible
     * top child with a group; while it is -1, taps are ignored.
     */
    private int stickyFirstPosition = -1;
    /**
     * The list the touch listener was last added to, so onDraw adds it once per list rather than
     * on every frame.
     */
    private RecyclerView clickParent;

    private StickyDecoration(GroupListener groupListener) {
        this.groupListener = groupListener;
        // Default size in pixels until Builder.setGroupTextSize replaces it.
        textPaint.setTextSize(36);
    }

    private String groupOf(int position) {
        // Negative positions (NO_POSITION, or the row before position 0) give null without asking
        // the listener.
        return position < 0 ? null : groupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group; any other row starts one when its name differs from
        // the row above, and TextUtils.equals treats two nulls as equal.
        return position == 0 || !TextUtils.equals(groupOf(position - 1), groupOf(position));
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || groupOf(position) == null) {
            return;
        }
        // A group's first row gets room for the full bar, and every other row only divideHeight,
        // which is 0 unless set, so no gap.
        outRect.top = isFirstInGroup(position) ? groupHeight : divideHeight;
    }

    @Override
    public void onDrawOver(
            @NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String drawnGroup = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String group = groupOf(position);
            if (group == null) {
                continue;
            }
            // The top child always gets a bar, the pinned one, even in the middle of its group;
            // lower children get one only when their group differs from the last bar drawn.
            if (i == 0 || !TextUtils.equals(group, drawnGroup)) {
                // The bar ends at the child's top but never above groupHeight, which pins it: a
                // top child at -30 with height 80 still gets a bar from 0 to 80.
                int bottom = Math.max(groupHeight, child.getTop());
                // The next group's bar pushes the sticky one up.
                if (i + 1 < parent.getChildCount()) {
                    View next = parent.getChildAt(i + 1);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    // Example: height 80 and the next group's first row at top 130, so its bar
                    // starts at 50; 50 < 80, so the pinned bar is drawn from -30 to 50 and slides
                    // out as that row rises.
                    if (nextPosition != RecyclerView.NO_POSITION && isFirstInGroup(nextPosition)
                            && next.getTop() - groupHeight < bottom) {
                        bottom = next.getTop() - groupHeight;
                    }
                }
                if (i == 0) {
                    // The top child may sit mid-group, so this walks back through the data to the
                    // group's first position, calling getGroupName once per earlier row of the
                    // group on each draw.
                    int first = position;
                    while (first > 0 && TextUtils.equals(groupOf(first - 1), group)) {
                        first--;
                    }
                    stickyFirstPosition = first;
                }
                c.drawRect(left, bottom - groupHeight, right, bottom, backgroundPaint);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Ascent is negative, so subtracting half of ascent plus descent from the bar's
                // middle centres the glyphs vertically in the bar.
                float baseline = bottom - groupHeight / 2f - (fm.ascent + fm.descent) / 2;
                c.drawText(group, left + textSideMargin, baseline, textPaint);
                drawnGroup = group;
            } else if (divideHeight > 0) {
                c.drawRect(left, child.getTop() - divideHeight, right, child.getTop(),
                        dividePaint);
            }
        }
    }

    private void attachClick(RecyclerView parent) {
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(
                    @NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Only a touch released within the top groupHeight pixels counts, and returning
                // true intercepts it, so the row beneath does not take it as a click.
                if (e.getAction() == MotionEvent.ACTION_UP && e.getY() <= groupHeight &&
                        onGroupClickListener != null && stickyFirstPosition >= 0) {
                    onGroupClickListener.onClick(stickyFirstPosition);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDraw(
            @NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Builder never gets the list, so the first draw with a click listener set is where the
        // touch listener gets added; it is added again only if the decoration is drawn in another
        // list.
        if (clickParent != parent && onGroupClickListener != null) {
            clickParent = parent;
            attachClick(parent);
        }
    }

    /**
     * Each setter writes into the single instance made by init, and build returns that same
     * instance, so setter calls made after build still change it.
     */
    public static class Builder {
        private final StickyDecoration decoration;

        private Builder(GroupListener listener) {
            decoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            decoration.backgroundPaint.setColor(color);
            return this;
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setDivideColor(int color) {
            decoration.dividePaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int height) {
            decoration.divideHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            decoration.textPaint.setColor(color);
            return this;
        }

        public Builder setGroupTextSize(int size) {
            decoration.textPaint.setTextSize(size);
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            decoration.textSideMargin = margin;
            return this;
        }

        public Builder setOnClickListener(OnGroupClickListener listener) {
            decoration.onGroupClickListener = listener;
            return this;
        }

        public StickyDecoration build() {
            return decoration;
        }
    }
}
