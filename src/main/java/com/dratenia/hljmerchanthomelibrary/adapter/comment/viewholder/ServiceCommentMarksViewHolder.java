/*
 * Builds one CheckBox per mark in the flow layout on each bind, in list order, so a mark's list
 * index is its box's child index; the click handler relies on that to re-check boxes. The expanded
 * flag, flipped by the arrow, chooses between maxLineCount and 0 as the flow layout's limit.
 * canCheck is read both when binding and at each tap. setCanCheck and setCanShowArrowIcon only
 * store values, while setMaxLineCount also applies at once unless the marks are expanded.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

import java.util.List;

/**
 * The marks (tags) of a merchant's service comments, as chips in a flow layout
 * (R.id.marks_flow_layout). A tap on a mark hands its id and name to the
 * OnCommentFilterListener; when the marks can be checked, the tapped mark becomes the only
 * checked one. Past maxLineCount lines the marks are folded; the arrow (R.id.img_marks_arrow),
 * when it may show, unfolds and folds them.
 */
public class ServiceCommentMarksViewHolder extends BaseViewHolder<List<ServiceCommentMark>> {

    private FlowLayout marksFlowLayout;
    private ImageView imgArrow;
    private int maxLineCount = 2;
    private boolean canCheck = true;
    private boolean canShowArrowIcon = true;
    private boolean expanded;
    private OnCommentFilterListener onCommentFilterListener;

    public ServiceCommentMarksViewHolder(View itemView) {
        super(itemView);
        marksFlowLayout = itemView.findViewById(R.id.marks_flow_layout);
        imgArrow = itemView.findViewById(R.id.img_marks_arrow);
        if (marksFlowLayout != null) {
            marksFlowLayout.setMaxLineCount(maxLineCount);
        }
        if (imgArrow != null) {
            imgArrow.setOnClickListener(v -> {
                expanded = !expanded;
                imgArrow.setSelected(expanded);
                // Unfolding passes 0 in place of the limit, and a second tap restores
                // maxLineCount, e.g. 2 becomes 0 and then 2 again.
                marksFlowLayout.setMaxLineCount(expanded ? 0 : maxLineCount);
            });
        }
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
        // While expanded, the new limit is only stored; the arrow applies it on the next fold.
        if (marksFlowLayout != null && !expanded) {
            marksFlowLayout.setMaxLineCount(maxLineCount);
        }
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public void setCanShowArrowIcon(boolean canShowArrowIcon) {
        this.canShowArrowIcon = canShowArrowIcon;
    }

    public void setPaddingTop(int paddingTop) {
        itemView.setPadding(itemView.getPaddingLeft(),
                paddingTop,
                itemView.getPaddingRight(),
                itemView.getPaddingBottom());
    }

    public void setPaddingBottom(int paddingBottom) {
        itemView.setPadding(itemView.getPaddingLeft(),
                itemView.getPaddingTop(),
                itemView.getPaddingRight(),
                paddingBottom);
    }

    public void setOnCommentFilterListener(OnCommentFilterListener onCommentFilterListener) {
        this.onCommentFilterListener = onCommentFilterListener;
    }

    @Override
    protected void setViewData(
            Context context, List<ServiceCommentMark> marks, int position, int viewType) {
        if (marksFlowLayout == null) {
            return;
        }
        // Removes boxes from a previous bind so a recycled holder does not add them twice.
        marksFlowLayout.removeAllViews();
        if (imgArrow != null) {
            // Set before the empty check, so an empty or null list also hides the arrow; a
            // maxLineCount of 0 hides it too.
            imgArrow.setVisibility(canShowArrowIcon && maxLineCount > 0 && !CommonUtil
                    .isCollectionEmpty(
                    marks) ? View.VISIBLE : View.GONE);
        }
        if (CommonUtil.isCollectionEmpty(marks)) {
            return;
        }
        for (ServiceCommentMark mark : marks) {
            // The box is attached to the flow layout as root, so the last child is the box just
            // inflated; that layout's root view must be a CheckBox for the cast below.
            View.inflate(context, R.layout.service_comment_marks_flow_item___mh, marksFlowLayout);
            CheckBox checkBox = (CheckBox) marksFlowLayout.getChildAt(marksFlowLayout
                    .getChildCount() - 1);
            checkBox.setText(mark.getName());
            setCheckBoxState(checkBox, mark);
            // A stored checked flag is ignored when checking is turned off.
            checkBox.setChecked(canCheck && mark.isChecked());
            checkBox.setOnClickListener(v -> {
                // The CheckBox has already toggled itself by the time this runs; undoing that
                // keeps boxes unchecked when checking is off.
                if (!canCheck) {
                    checkBox.setChecked(false);
                }
                onMarkClicked(marks, mark);
            });
        }
    }

    /**
     * Example: with A, B and C, and A checked, tapping B leaves only B checked, in both the models
     * and the boxes. Tapping the already checked B first toggles its box off, and then the loop
     * checks it again. Marks are matched by reference. The listener is called even when checking
     * is off.
     */
    private void onMarkClicked(List<ServiceCommentMark> marks, ServiceCommentMark mark) {
        if (canCheck) {
            for (int i = 0; i < marks.size(); i++) {
                ServiceCommentMark m = marks.get(i);
                m.setChecked(m == mark);
                ((CheckBox) marksFlowLayout.getChildAt(i)).setChecked(m == mark);
            }
        }
        if (onCommentFilterListener != null) {
            onCommentFilterListener.onCommentFilter(mark.getId(), mark.getName());
        }
    }

    /**
     * The background and the text colour of one mark; subclasses colour some marks apart.
     */
    protected void setCheckBoxState(CheckBox checkBox, ServiceCommentMark item) {
        // hljDrawableR15MarkBackground is resolved from the theme, with
        // sl_attr_color_r15_work_mark_red passed as the default.
        checkBox.setBackgroundResource(ThemeUtil.getAttrResourceId(checkBox.getContext(),
                R.attr.hljDrawableR15MarkBackground,
                R.drawable.sl_attr_color_r15_work_mark_red));
        ColorStateList textColorList = ThemeUtil.getAttrColorList(checkBox.getContext(),
                R.attr.hljMarkTextColor);
        if (textColorList != null) {
            checkBox.setTextColor(textColorList);
        }
    }

    public interface OnCommentFilterListener {
        void onCommentFilter(long markId, String markName);
    }
}
