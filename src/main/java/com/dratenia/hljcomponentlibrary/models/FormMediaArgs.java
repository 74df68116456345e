/*
 * Holds settings for a form media field: int sizes and counts, float ratios, boolean flags, one
 * text value and long size and duration limits. Every field is private and read through a getter.
 * Only showMaxCount also has a setter, so it is the one value callers can change after the object
 * exists. No constructor or other method assigns the remaining fields, so within this class they
 * keep Java defaults: 0, 0f, false, or null for text.
 */
package com.dratenia.hljcomponentlibrary.models;

public class FormMediaArgs {
    public int getType() {
        return type;
    }

    private int type;
    /**
     * Nothing here assigns this field, so it can be null, and callers of getText should handle
     * that.
     */
    private String text;
    private int cropWidth;
    private int cropHeight;
    private int filterWidth;
    private int filterHeight;
    private int limitMin;
    private int limitCount;
    private int spanCount;
    private int showMaxCount;
    private float ratio;
    private float wRatio;
    private boolean draggable;
    private boolean canDelete;
    private boolean customClick;
    private boolean crop;
    private long maxSize;
    private long minDuration;
    private long maxDuration;
    private long minCropDuration;
    private long maxCropDuration;

    public String getText() {
        return text;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getFilterWidth() {
        return filterWidth;
    }

    public int getFilterHeight() {
        return filterHeight;
    }

    public int getLimitMin() {
        return limitMin;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getShowMaxCount() {
        return showMaxCount;
    }

    /**
     * This is the only mutator, and it stores any int as given, zero or negative included, with no
     * range check.
     */
    public void setShowMaxCount(int showMaxCount) {
        this.showMaxCount = showMaxCount;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * The getter keeps the lowercase w in getwRatio, so any lookup by method name must use that
     * exact spelling.
     */
    public float getwRatio() {
        return wRatio;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public long getMinDuration() {
        return minDuration;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public long getMinCropDuration() {
        return minCropDuration;
    }

    public long getMaxCropDuration() {
        return maxCropDuration;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isCustomClick() {
        return customClick;
    }

    public boolean isCrop() {
        return crop;
    }
}
