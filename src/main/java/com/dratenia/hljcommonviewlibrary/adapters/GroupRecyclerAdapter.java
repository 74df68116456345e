package com.dratenia.hljcommonviewlibrary.adapters;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;

/**
 * A list made of groups, laid out in the order of their group index. Each group has a type and a number of child
 * rows, and an optional header row before them and footer row after them (asked of the subclass when the group is
 * set; a group of no children keeps them, as its empty state). Rows are bound through the group callbacks with the
 * group's type, the child's position in the group and the group index.
 */
public abstract class GroupRecyclerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final SparseArray<GroupStructure> groups = new SparseArray<>();

    public static class GroupStructure<T> {
        private final int groupType;
        private final boolean hasHeader;
        private final boolean hasFooter;
        private int childCount;

        GroupStructure(int groupType, int childCount, boolean hasHeader, boolean hasFooter) {
            this.groupType = groupType;
            this.childCount = childCount;
            this.hasHeader = hasHeader;
            this.hasFooter = hasFooter;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getChildCount() {
            return childCount;
        }

        public boolean isHasHeader() {
            return hasHeader;
        }

        public boolean isHasFooter() {
            return hasFooter;
        }

        /** Rows of the group: header, children and footer. */
        public int getCount() {
            return childCount + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
        }
    }

    public abstract boolean hasGroupHeader(int groupType, int groupIndex);

    public abstract boolean hasGroupFooter(int groupType, int groupIndex);

    public abstract int getGroupHeaderType(int groupType);

    public abstract int getGroupFooterType(int groupType);

    public abstract int getItemViewType(int groupType, int childPosition, int groupIndex);

    public abstract void onBindGroupHeaderViewHolder(VH holder, int groupType, int groupIndex);

    public abstract void onBindGroupFooterViewHolder(VH holder, int groupType, int groupIndex);

    public abstract void onBindChildViewHolder(VH holder, int groupType, int childPosition, int groupIndex);

    /** Sets (or replaces) the group at groupIndex; a group of no children shows only its header and footer. */
    public void setGroup(int groupIndex, int groupType, int childCount) {
        groups.put(groupIndex, new GroupStructure(groupType, childCount, hasGroupHeader(groupType, groupIndex),
                hasGroupFooter(groupType, groupIndex)));
        notifyDataSetChanged();
    }

    /** Appends count children to the group at groupIndex (setting it when it has none yet). */
    public void addGroupChild(int groupIndex, int groupType, int count) {
        GroupStructure group = groups.get(groupIndex);
        if (group == null || group.getGroupType() != groupType || group.getChildCount() <= 0) {
            setGroup(groupIndex, groupType, count);
            return;
        }
        int insertAt = getGroupOffset(groupIndex) + (group.isHasHeader() ? 1 : 0) + group.getChildCount();
        group.childCount += count;
        notifyItemRangeInserted(insertAt, count);
    }

    public void resetGroup() {
        groups.clear();
        notifyDataSetChanged();
    }

    public SparseArray<GroupStructure> getGroups() {
        return groups;
    }

    /** The adapter position of the first row of the group at groupIndex (or where it would start). */
    public int getGroupOffset(int groupIndex) {
        int offset = 0;
        for (int i = 0; i < groups.size() && groups.keyAt(i) < groupIndex; i++) {
            offset += groups.valueAt(i).getCount();
        }
        return offset;
    }

    /** The index of the group holding the row at position, or -1. */
    public int getGroupIndex(int position) {
        int offset = 0;
        for (int i = 0; i < groups.size(); i++) {
            offset += groups.valueAt(i).getCount();
            if (position >= 0 && position < offset) {
                return groups.keyAt(i);
            }
        }
        return -1;
    }

    /** The type of the group at groupIndex, or -1. */
    public int getGroupType(int groupIndex) {
        GroupStructure group = groups.get(groupIndex);
        return group == null ? -1 : group.getGroupType();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += groups.valueAt(i).getCount();
        }
        return count;
    }

    /** The row's type; -1 past the last row (item decorations ask for the row after each). */
    @Override
    public int getItemViewType(int position) {
        int groupIndex = getGroupIndex(position);
        GroupStructure group = groups.get(groupIndex);
        if (group == null) {
            return -1;
        }
        int row = position - getGroupOffset(groupIndex);
        if (group.isHasHeader() && row == 0) {
            return getGroupHeaderType(group.getGroupType());
        }
        if (group.isHasFooter() && row == group.getCount() - 1) {
            return getGroupFooterType(group.getGroupType());
        }
        return getItemViewType(group.getGroupType(), row - (group.isHasHeader() ? 1 : 0), groupIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int groupIndex = getGroupIndex(position);
        GroupStructure group = groups.get(groupIndex);
        int row = position - getGroupOffset(groupIndex);
        if (group.isHasHeader() && row == 0) {
            onBindGroupHeaderViewHolder(holder, group.getGroupType(), groupIndex);
        } else if (group.isHasFooter() && row == group.getCount() - 1) {
            onBindGroupFooterViewHolder(holder, group.getGroupType(), groupIndex);
        } else {
            onBindChildViewHolder(holder, group.getGroupType(), row - (group.isHasHeader() ? 1 : 0), groupIndex);
        }
    }
}
