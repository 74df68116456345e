/*
 * Header for a merchant's notes list. It renders a list of note marks as checkable chips in a
 * FlowLayout and reports which mark the user picks. setMarksView reuses existing chip views, trims
 * extra ones, inflates missing ones, and checks the chip whose id equals currentMarkId. A chip tap
 * goes through onCheckMark, which updates currentMarkId, rechecks the chips, and notifies the
 * OnMerchantNoteFilterListener. The selected id survives rebinds because it lives in the holder,
 * not in the bound list. setShowEmpty toggles the empty text against the gradient view.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNoteMark;

import java.util.List;

public class IndividualMerchantNoteHeaderViewHolder extends BaseViewHolder<List<MerchantNoteMark>> {
    @BindView(R2.id.tv_title)
    TextView                        tvTitle;
    @BindView(R2.id.fl_marks)
    FlowLayout                      flMarks;
    @BindView(R2.id.view_gradient)
    View                            viewGradient;
    @BindView(R2.id.tv_empty)
    TextView                        tvEmpty;
    /**
     * Id of the selected mark. The value 0 is treated as "nothing chosen yet", and the next bind
     * then selects the first mark.
     */
    private long                           currentMarkId;
    private OnMerchantNoteFilterListener onMerchantNoteFilterListener;

    public IndividualMerchantNoteHeaderViewHolder(ViewGroup parent,
            OnMerchantNoteFilterListener onMerchantNoteFilterListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_individual_merchant_note_header___mh, parent, false));
        // The listener is set only after the one-argument constructor runs. Callers of that
        // constructor directly get a null listener, which onCheckMark tolerates.
        this.onMerchantNoteFilterListener = onMerchantNoteFilterListener;
    }

    public IndividualMerchantNoteHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext,
                               List<MerchantNoteMark> marks,
                               int position,
                               int viewType) {
        this.setMarksView(marks);
    }

    private void setMarksView(List<MerchantNoteMark> marks) {
        // With no marks the chip area is hidden. Its existing children are left in place for reuse
        // on a later bind.
        if (CommonUtil.isCollectionEmpty(marks)) {
            this.flMarks.setVisibility(View.GONE);
            return;
        }
        this.flMarks.setVisibility(View.VISIBLE);
        int viewCount = this.flMarks.getChildCount();
        int markCount = marks.size();
        // Surplus chips are removed from the end. For example, 5 existing views and 3 marks
        // removes 2 views starting at index 3.
        if (viewCount > markCount) {
            this.flMarks.removeViews(markCount, viewCount - markCount);
        }
        // Only the first bind with a zero id picks marks.get(0). Later binds keep the user's
        // earlier choice even if the list changes.
        if (this.currentMarkId == 0) {
            this.currentMarkId = marks.get(0)
                    .getId();
        }
        for (int i = 0; i < markCount; i++) {
            MerchantNoteMark mark = marks.get(i);
            CheckedTextView markView = null;
            // Positions below the old child count reuse an existing chip. Higher positions fall
            // through to inflation.
            if (viewCount > i) {
                markView = (CheckedTextView) this.flMarks.getChildAt(i);
            }
            if (markView == null) {
                View.inflate(this.getContext(),
                        R.layout.item_individual_merchant_note_mark___mh,
                        this.flMarks);
                // View.inflate with flMarks as root adds the new chip to flMarks, so the chip is
                // fetched back as the last child.
                markView = (CheckedTextView) this.flMarks.getChildAt(this.flMarks.getChildCount() - 1);
            }
            markView.setText(mark.getName());
            // Checked state is set on every bind, because a reused chip may still be checked from
            // an earlier list.
            markView.setChecked(this.currentMarkId == mark.getId());
            markView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    // The listener captures this iteration's mark, so each chip reports its own
                    // id. Rebinding replaces the listener on a reused chip.
                    IndividualMerchantNoteHeaderViewHolder.this.onCheckMark(mark.getId());
                }
            });
        }
    }

    private void onCheckMark(long markId) {
        // Tapping the chip that is already selected does nothing and does not notify the listener
        // again.
        if (this.currentMarkId == markId) {
            return;
        }
        this.currentMarkId = markId;
        // Chips are rechecked in place rather than through a full rebind, so no views are inflated
        // or removed on a tap.
        this.setCurrentItem(markId);
        if (this.onMerchantNoteFilterListener != null) {
            this.onMerchantNoteFilterListener.onMerchantNoteFilter(markId);
        }
    }

    private void setCurrentItem(long markId) {
        List<MerchantNoteMark> marks = this.getItem();
        if (CommonUtil.isCollectionEmpty(marks)) {
            return;
        }
        int viewCount = this.flMarks.getChildCount();
        // Child i is paired with marks.get(i), which relies on setMarksView having left exactly
        // one chip per mark in the same order.
        for (int i = 0; i < viewCount; i++) {
            CheckedTextView markView = (CheckedTextView) this.flMarks.getChildAt(i);
            markView.setChecked(markId == marks.get(i).getId());
        }
    }

    /**
     * The two views are shown exclusively: the empty text replaces the gradient, and the gradient
     * replaces the empty text.
     */
    public void setShowEmpty(boolean showEmpty) {
        if (showEmpty) {
            this.tvEmpty.setVisibility(View.VISIBLE);
            this.viewGradient.setVisibility(View.GONE);
        } else {
            this.tvEmpty.setVisibility(View.GONE);
            this.viewGradient.setVisibility(View.VISIBLE);
        }
    }

    public interface OnMerchantNoteFilterListener {
        void onMerchantNoteFilter(long noteMarkId);

    }
}
