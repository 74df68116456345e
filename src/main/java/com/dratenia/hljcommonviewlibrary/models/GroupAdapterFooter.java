/*
 * Holds a group footer's title, group type and group index, plus whether it is clickable and shows
 * a divider. Only the title can change after construction, and the group index stays 0 unless the
 * (type, index, title) constructor sets it.
 */
package com.dratenia.hljcommonviewlibrary.models;

public class GroupAdapterFooter {
    private String title;
    private boolean clickable = true;
    private boolean divider = true;
    private int groupType;
    private int groupIndex;

    public GroupAdapterFooter(int groupType, int groupIndex, String title) {
        this.groupIndex = groupIndex;
        this.groupType = groupType;
        this.title = title;
    }

    public GroupAdapterFooter(int groupType, String title) {
        this.groupType = groupType;
        this.title = title;
    }

    public GroupAdapterFooter(int groupType, String title, boolean clickable, boolean showDivider) {
        this.groupType = groupType;
        this.title = title;
        this.clickable = clickable;
        this.divider = showDivider;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * Both flags start as true; only the four-argument constructor can set either one to false.
     */
    public boolean showDivider() {
        return divider;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getGroupIndex() {
        return groupIndex;
    }
}
