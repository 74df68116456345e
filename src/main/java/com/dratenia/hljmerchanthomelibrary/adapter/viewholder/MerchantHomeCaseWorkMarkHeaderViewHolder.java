/*
 * Shows a list of marks as a row of checkable chips in a flow layout limited to three lines, with
 * an optional title above them. Tapping a chip makes it the only checked one and reports its id,
 * together with the holder's mark type, to the filter listener. setViewData reuses chip views by
 * position, inflates new ones when the list grows and removes the extra ones when it shrinks. The
 * selected id is held in markId: setDefaultSelectMarkId can set it before a bind, and each click
 * updates it. childViews is rebuilt on every bind so that a click can uncheck all chips of the
 * current data.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnWorkAndCaseFilterListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MerchantHomeCaseWorkMarkHeaderViewHolder extends BaseViewHolder<List<Mark>> {

    /**
     * Id of the selected mark, compared with Mark.getId() on bind and on click; it stays 0 until
     * it is set or a chip is clicked.
     */
    private long markId;
    /**
     * When false, no chip is drawn as checked, and clicking the current mark still notifies the
     * listener.
     */
    private boolean isCanCheck = true;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R2.id.marks_flow_layout)
    MarkFlowLayout marksFlowLayout;
    private OnWorkAndCaseFilterListener onWorkAndCaseFilterListener;
    /**
     * Chips of the latest bind, in data order; the click handler unchecks all of them before
     * checking the tapped one.
     */
    private ArrayList<CheckBox> childViews;
    /**
     * Passed unchanged to the listener so it can tell which filter the mark id belongs to.
     */
    private int markType;

    private MerchantHomeCaseWorkMarkHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
        childViews=new ArrayList<>();
        // Set in the constructor so every instance starts with a three-line cap; setMaxLineCount
        // can change it later.
        setMaxLineCount(3);
    }

    public MerchantHomeCaseWorkMarkHeaderViewHolder(ViewGroup parent,int markType) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_work_marks_header___mh, parent, false));
        this.markType=markType;
    }

    @Override
    protected void setViewData(Context mContext, final List<Mark> data, int position, int viewType) {
        // Null or empty data hides the whole flow layout; the old chips stay inside it and the
        // title is left as it is.
        if (CommonUtil.isCollectionEmpty(data)) {
            marksFlowLayout.setVisibility(View.GONE);
            return;
        }
        marksFlowLayout.setVisibility(View.VISIBLE);
        // Reused chips are added again below, so the list must be emptied first to avoid
        // duplicates.
        if(!CommonUtil.isCollectionEmpty(childViews)){
            childViews.clear();
        }
        int oldSize = marksFlowLayout.getChildCount();
        int markSize = data.size();
        // Drops only the surplus tail, e.g. 5 existing chips and 3 marks removes 2 views starting
        // at index 3.
        if (oldSize > markSize) {
            marksFlowLayout.removeViews(markSize, oldSize - markSize);
        }

        for (int i = 0; i < data.size(); i++) {
            final Mark mark = data.get(i);
            CheckBox cbMark=null;

            // Reuses the child at the same index, which assumes every child of the flow layout is
            // a CheckBox.
            if (oldSize > i) {
                cbMark = ((CheckBox) marksFlowLayout.getChildAt(i));
            }
            if (cbMark == null) {
                // The three-argument View.inflate attaches the new view to the flow layout, so the
                // new chip is read back as its last child.
                View.inflate(mContext,
                        R.layout.service_comment_marks_flow_item___mh,
                        marksFlowLayout);
                cbMark = (CheckBox) marksFlowLayout.getChildAt(marksFlowLayout.getChildCount() -
                        1);

            }

            cbMark.setChecked(isCanCheck&&this.markId==mark.getId());
            // With a count, name "A" and count 8 become "A (8)", with the chip at 14sp and the
            // "(8)" part at 12sp; without a count the chip shows only the name at 12sp.
            if (mark.getCount()>0) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                SpannableString countString = new SpannableString(String.format(Locale.CHINA, " " +
                        "(%d)", mark.getCount()));
                countString.setSpan(new AbsoluteSizeSpan(12, true),
                        0,
                        countString.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(mark.getName());
                spannableStringBuilder.append(countString);
                cbMark.setTextSize(14);
                cbMark.setText(spannableStringBuilder);
            } else {
                cbMark.setTextSize(12);
                cbMark.setText(mark.getName());
            }
            // Restyles every chip on every bind, reused chips included.
            setCheckBoxState(cbMark);
            final  CheckBox finalCbMark=cbMark;
            // A new listener replaces the old one on each bind, so the click always refers to the
            // mark now at this position.
            cbMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    for (CheckBox cb : childViews) {
                        cb.setChecked(false);
                    }
                    // Uncheck all, then check the tapped chip, which keeps a single selection;
                    // tapping the chip that is already selected leaves it checked and returns
                    // without notifying.
                    finalCbMark.setChecked(isCanCheck);
                    if (isCanCheck&&markId == mark.getId()) { //点击已经选中的
                        return;
                    }
                    markId = mark.getId();
                    if(onWorkAndCaseFilterListener!=null){
                        onWorkAndCaseFilterListener.onWorkAndCaseFilter(markId,markType);
                    }
                }
            });

            childViews.add(cbMark);
        }
    }
    /**
     * Sets the chip to 30dp high with 14dp side padding, uses the themed background (falling back
     * to the red drawable), and changes the text color only when the theme supplies a color list;
     * it edits the existing layout params, so the chip must already be attached.
     */
    private void setCheckBoxState(CheckBox checkBox){
        int left = CommonUtil.dp2px(itemView.getContext(), 14);
        checkBox.getLayoutParams().height=CommonUtil.dp2px(itemView.getContext(), 30);
        checkBox.setPadding(left, 0, left, 0);
        checkBox.setBackgroundResource(ThemeUtil.getAttrResourceId(checkBox.getContext(),
                R.attr.hljDrawableR15WorkMark,
                R.drawable.sl_attr_color_r15_work_mark_red));
        ColorStateList colorStateList = ThemeUtil.getAttrColorList(checkBox.getContext(), R
                .attr.hljWorkMarkColor);
        if (colorStateList != null) {
            checkBox.setTextColor(colorStateList);
        }
    }

    /**
     * Takes effect only on the next setViewData; chips already shown are not re-checked.
     */
    public void setDefaultSelectMarkId(long markId){
        this.markId=markId;
    }
    /**
     * A null or empty title hides the title view instead of showing blank text.
     */
    public void setTitleAndCount(String title){
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            return;
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }
    public void setMaxLineCount(int maxLineCount){
        marksFlowLayout.setMaxLineCount(maxLineCount);
    }
    /**
     * Changes only the bottom padding, in pixels, and keeps the other three sides.
     */
    public void setBottom(int bottom){
        itemView.setPadding(this.itemView.getPaddingLeft(),itemView.getPaddingTop(),
                itemView.getPaddingRight(),bottom);
    }

    public void setOnWorkAndCaseFilterListener(OnWorkAndCaseFilterListener onWorkAndCaseFilterListener) {
        this.onWorkAndCaseFilterListener = onWorkAndCaseFilterListener;
    }
}
