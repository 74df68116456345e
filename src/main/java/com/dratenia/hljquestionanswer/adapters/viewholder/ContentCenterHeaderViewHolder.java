/*
 * Binds a merchant's weekly content summary: logo, name, a sentence with this week's post and
 * answer counts, and exposure and interaction figures for notes and for Q&A. The constructor
 * inflates the layout and binds the views; setViewData then fills them from one ContentCenterInfo.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.models.ContentCenterInfo;
import com.makeramen.rounded.RoundedImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class ContentCenterHeaderViewHolder extends BaseViewHolder<ContentCenterInfo> {
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_week)
    TextView tvWeek;
    @BindView(R2.id.tv_note_exposure_value)
    TextView tvNoteExposureValue;
    @BindView(R2.id.tv_note_interact_value)
    TextView tvNoteInteractValue;
    @BindView(R2.id.tv_qa_exposure_value)
    TextView tvQaExposureValue;
    @BindView(R2.id.tv_qa_interact_value)
    TextView tvQaInteractValue;
    /**
     * Logo edge length in pixels (48dp converted for the current screen). It is used as both width
     * and height of the cropped image request.
     */
    private int size;

    public ContentCenterHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_center_header___qa, parent, false));
        ButterKnife.bind(this, itemView);
        size = CommonUtil.dp2px(parent.getContext(), 48);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(
            Context context, ContentCenterInfo data, int position, int total) {
        // Without a merchant, the logo and title views are not touched at all.
        if (data.getMerchant() != null) {
            Glide.with(context)
                    .load(ImagePath.buildPath(data.getMerchant()
                            .getLogoPath())
                            .width(size)
                            .height(size)
                            .cropPath())
                    .into(ivLogo);
            tvTitle.setText(data.getMerchant()
                    .getName());
        }
        // Builds the sentence by plain concatenation, so the counts appear exactly as returned,
        // with no plural or number formatting.
        tvWeek.setText("您本周已发布动态" + data.getNoteWeekCount() + "条，参与问答" + data.getAnswerWeekCount() + "次");
        tvNoteExposureValue.setText(data.getNotePv());
        tvNoteInteractValue.setText(data.getNoteUv());
        tvQaExposureValue.setText(data.getAnswerPv());
        tvQaInteractValue.setText(data.getAnswerUv());
    }

    /**
     * Passes a null view to the base class. No layout is inflated and no views are bound in this
     * case.
     */
    protected ContentCenterHeaderViewHolder() {
        super(null);
    }
}
