/*
 * Renders a diary title as one spannable: an optional badge image for refined diaries followed by
 * the title with emoji converted to images sized to the TextView's text size. The constructor is
 * protected and takes an already inflated view, so callers in this package or subclasses supply
 * the row layout.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;

/**
 * Title-only holder of a diary book row; tvTitle is bound from the given row view.
 */
public class DiaryBookDiaryTitleViewHolder extends BaseViewHolder<DiaryDetail> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    protected DiaryBookDiaryTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext, DiaryDetail model, int position, int viewType) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (model.isRefined()) {
            Drawable drawable = ContextCompat.getDrawable(tvTitle.getContext(),
                    R.mipmap.icon_choiceness___diary);
            if (drawable != null) {
                // Three spaces act as placeholder characters; the badge span covers only the first
                // (0 to 1), and the other two leave a gap before the title.
                spannableStringBuilder.append("   ");
                // The badge is drawn at a fixed 32dp by 18dp, independent of the image's own size.
                drawable.setBounds(0,
                        0,
                        CommonUtil.dp2px(tvTitle.getContext(), 32),
                        CommonUtil.dp2px(tvTitle.getContext(), 18));
                spannableStringBuilder.setSpan(new HljImageSpan(drawable),
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // faceSize is recomputed on every bind from the current text size, so emoji match the
        // font.
        faceSize = (int) tvTitle.getTextSize();
        SpannableStringBuilder stringBuilder = EmojiUtil.parseEmojiByText2(tvTitle.getContext(),
                model.getTitle(),
                faceSize);
        // A null result from the parser leaves only the badge, or nothing, in the text.
        if (stringBuilder != null) {
            spannableStringBuilder.append(stringBuilder);
        }
        tvTitle.setText(spannableStringBuilder);
    }

    /**
     * Emoji image size in pixels, set in setViewData before parsing.
     */
    private int faceSize;
}
