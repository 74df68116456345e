/*
 * Shows a comment's status tip in one text view and, while the comment has an appeal with a
 * non-zero status, turns the tip into a link. setViewData picks the tip text and appends a styled
 * suffix. The click handler on the same view opens the complaint detail screen under the same
 * appeal-status test that adds the suffix.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.AppealStatusInfo;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class ServiceCommentDetailTipsViewHolder extends BaseViewHolder<ServiceComment> {

    @BindView(R2.id.tv_tips)
    TextView tvTips;

    private Context context;

    public ServiceCommentDetailTipsViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_comment_detail_tips_item___mh, parent, false));
    }

    public ServiceCommentDetailTipsViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }


    /**
     * The click does nothing when no item is bound, the appeal info is missing, or the appeal
     * status is 0. So the tip only acts as a link when the styled suffix is shown.
     */
    @OnClick(R2.id.tv_tips)
    public void reviewStatusClick() {
        ServiceComment serviceComment = getItem();
        if (serviceComment == null || serviceComment.getAppealStatusInfo() == null || serviceComment
                .getAppealStatusInfo()
                .getStatus() == 0) {
            return;

        }
        // The route carries the comment's own id, not an appeal id.
        ARouter.getInstance()
                .build("/comment_base/complain_detail_activity").withLong("arg_comment_id",
                getItem().getId())
                .navigation(context);
    }

    @Override
    protected void setViewData(Context context, ServiceComment model, int position, int viewType) {
        if (model == null) {
            return;
        }

        // Appeal info takes priority whenever it exists, even if its content is empty. Status info
        // is used only when its content is non-empty; with neither, the text stays empty.
        String text = "";
        if (model.getAppealStatusInfo() != null) {
            text = model.getAppealStatusInfo().getContent();
        } else if (model.getStatusInfo() != null && !CommonUtil.isEmpty(model.getStatusInfo()
                .getContent())) {
            text = model.getStatusInfo().getContent();
        }
        // Empty text hides the view entirely instead of leaving a blank gap.
        tvTips.setVisibility(CommonUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvTips.setText(text);

        AppealStatusInfo statusInfo = model.getAppealStatusInfo();
        if (statusInfo != null && statusInfo.getStatus() != 0 && !CommonUtil.isEmpty(text)) {
            // Both spans cover exactly the six characters of the appended suffix, from
            // text.length() to text.length() + 6. For example, a 10-character tip is styled from
            // 10 to 16; changing the suffix requires changing these offsets.
            SpannableString spannableString = new SpannableString(text + "查看申诉详情");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(
                    "#448AFC")), text.length(), text.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), text.length(), text.length() + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Clears the plain text set above before appending the styled version, so the tip is
            // not shown twice.
            tvTips.setText("");
            tvTips.append(spannableString);
        }

    }
}
