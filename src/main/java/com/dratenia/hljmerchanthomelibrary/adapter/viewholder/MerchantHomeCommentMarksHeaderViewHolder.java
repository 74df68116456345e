/*
 * Fills the comment header of the merchant home. It shows a count label, a good-rate label only
 * when the rate is positive, a marks area that hides when there are no marks, and an empty-state
 * row whose tap goes to a listener set by the caller. Marks arrive through setViewData, which the
 * parent holder completes, while counts and rate arrive separately through setCommentCount, so a
 * full header needs both calls.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentMarksViewHolder;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Header of the merchant home's comment section: comment count and good rate, the comment marks
 * to filter by, and, while the merchant has no comment yet, a row that invites the first one.
 */
public class MerchantHomeCommentMarksHeaderViewHolder extends ServiceCommentMarksViewHolder {
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.tv_comment_percent)
    TextView tvCommentPercent;
    @BindView(R2.id.tv_comment_empty)
    TextView tvCommentEmpty;
    @BindView(R2.id.marks_layout)
    LinearLayout marksLayout;
    @BindView(R2.id.comment_empty_layout)
    LinearLayout commentEmptyLayout;
    @BindView(R2.id.top_line)
    View topLine;

    /**
     * Stays null until setOnCommentClickListener is called; taps on the empty row are ignored
     * while it is null.
     */
    private OnCommentEmptyClickListener onCommentClickListener;

    public MerchantHomeCommentMarksHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_home_comment_marks_header___mh, parent, false));
    }

    public MerchantHomeCommentMarksHeaderViewHolder(View itemView) {
        super(itemView);
        // Fills the fields above from this row. They are null until this line runs, so nothing may
        // use them earlier.
        ButterKnife.bind(this, itemView);
    }

    public void setOnCommentClickListener(OnCommentEmptyClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public void setShowTopLine(boolean showTopLine) {
        // Uses GONE rather than INVISIBLE, so a hidden line takes no space.
        topLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setViewData(
            Context context, List<ServiceCommentMark> model, int position, int viewType) {
        // A null list and an empty list both hide the marks area. The parent holder then binds the
        // marks themselves.
        marksLayout.setVisibility(CommonUtil.isCollectionEmpty(model) ? View.GONE : View.VISIBLE);
        super.setViewData(context, model, position, viewType);
    }

    @SuppressLint("SetTextI18n")
    public void setCommentCount(BaseServerMerchant serverMerchant, int serverCommentCount) {
        // A negative count shows as zero.
        tvCommentCount.setText("评价 " + Math.max(serverCommentCount, 0));
        // The empty state needs both the merchant's own count and the passed count at zero or
        // below; if either is positive, the empty row hides. serverMerchant must not be null,
        // since it is read here without a check.
        if (serverMerchant.getCommentsCount() <= 0 && serverCommentCount <= 0) {
            tvCommentPercent.setVisibility(View.GONE);
            commentEmptyLayout.setVisibility(View.VISIBLE);
            tvCommentEmpty.setText("暂无评价，快来抢沙发吧");
        } else {
            commentEmptyLayout.setVisibility(View.GONE);
            // A missing statistics object and a rate of zero or below both hide the rate label.
            if (serverMerchant.getCommentStatistics() == null || serverMerchant
                    .getCommentStatistics()
                    .getGoodRate() <= 0) {
                tvCommentPercent.setVisibility(View.GONE);
            } else {
                tvCommentPercent.setVisibility(View.VISIBLE);
                // The rate is a fraction, shown as a percent floored to one decimal. For example,
                // 0.9876 times 1000 is 987.6, which floors to 987.0, and dividing by 10 gives the
                // text 98.7. A rate of 1 yields 100.0.
                tvCommentPercent.setText(tvCommentPercent.getContext()
                        .getString(R.string.label_good_rate___mh,
                                String.valueOf(Math.floor(serverMerchant.getCommentStatistics()
                                        .getGoodRate() * 1000) / 10)));
            }
        }
    }

    @OnClick(R2.id.comment_empty_layout)
    void onCommentEmptyClicked() {
        // With no listener set, the tap does nothing.
        if (onCommentClickListener != null) {
            onCommentClickListener.onComment();
        }
    }

    public interface OnCommentEmptyClickListener {
        void onComment();
    }
}
