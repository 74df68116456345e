package com.dratenia.hljcommonviewlibrary.models;

import com.widget.SelectViewItem;

/**
 * One option of a filter panel: the mark it stands for (markId), the group it belongs to (groupId), its title,
 * and a value for options that carry one (a price bound).
 */
public class FilterOption extends SelectViewItem {

    private long groupId;
    private String name;
    private long markId;
    private double value;

    public FilterOption(long groupId, String name, long markId) {
        this.groupId = groupId;
        this.name = name;
        this.markId = markId;
    }

    public FilterOption(long groupId, String name, long markId, double value) {
        this(groupId, name, markId);
        this.value = value;
    }

    @Override
    public String getSelectViewTitle() {
        return name;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getMarkId() {
        return markId;
    }

    public double getValue() {
        return value;
    }
}
