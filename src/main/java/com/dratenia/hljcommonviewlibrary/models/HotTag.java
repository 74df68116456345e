package com.dratenia.hljcommonviewlibrary.models;

import com.dratenia.hljcommonviewlibrary.R;

/**
 * 热门作品排名标签：第1到第3名各有一个角标
 */
public enum HotTag {
    TOP_1(1, R.drawable.icon_hot_tag_top1___cv),
    TOP_2(2, R.drawable.icon_hot_tag_top2___cv),
    TOP_3(3, R.drawable.icon_hot_tag_top3___cv);

    private final long rank;
    private final int drawable;

    HotTag(long rank, int drawable) {
        this.rank = rank;
        this.drawable = drawable;
    }

    /** The corner mark with 8dp rounded corners. */
    public int getDrawableR8() {
        return drawable;
    }

    /** The corner mark of the newer work cards. */
    public int getNewDrawable() {
        return drawable;
    }

    /**
     * The tag of a rank from 1 to 3; null for any other rank, so callers must check for null.
     */
    public static HotTag getHotTag(long rank) {
        for (HotTag tag : values()) {
            if (tag.rank == rank) {
                return tag;
            }
        }
        return null;
    }
}
