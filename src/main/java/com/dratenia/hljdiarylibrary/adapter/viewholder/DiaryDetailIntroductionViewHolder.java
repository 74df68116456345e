/*
 * Shows a diary's introduction text, with emoji and inline mark links, and stretches a side line
 * view to match the height of the text. The constructor binds the views and converts the fixed dp
 * sizes to pixels once. setViewData then builds the styled text from the diary's content and mark
 * list. It also posts a height update that runs after the text view has laid out the new text.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.util.DiaryMarkUtil;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;

public class DiaryDetailIntroductionViewHolder extends BaseViewHolder<DiaryDetail> {

    @BindView(R2.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R2.id.line_introduction)
    View     lineIntroduction;

    /**
     * Context taken from the item view. The posted runnable reads this field rather than the
     * context passed to setViewData.
     */
    private Context ctx;
    private DiaryDetail mDiaryDetail;
    /**
     * These pixel sizes are computed once per holder: 25 by 15 dp for mark link images and 15 dp
     * for the text height.
     */
    private int markLinkWidth;
    private int markLinkHeight;
    private int textHeight;

    public DiaryDetailIntroductionViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.diary_detail_introduction___diary, viewGroup, false));
    }

    public DiaryDetailIntroductionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ctx = itemView.getContext();
        markLinkWidth = CommonUtil.dp2px(ctx, 25);
        markLinkHeight = CommonUtil.dp2px(ctx, 15);
        textHeight = CommonUtil.dp2px(ctx, 15);
    }

    @Override
    protected void setViewData(Context ctx, DiaryDetail diaryDetail, int position, int viewType) {
        mDiaryDetail = diaryDetail;
        // A null detail returns before setText, so the text from the previous bind stays on
        // screen.
        if (mDiaryDetail == null) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = DiaryMarkUtil.parseDiaryMarkByText(ctx,
                diaryDetail.getFakerContent(),
                EmojiUtil.getEmojiSize(ctx),
                textHeight,
                markLinkWidth,
                markLinkHeight,
                diaryDetail.getMarkList());
        tvIntroduction.setText(spannableStringBuilder);
        // Posting defers the measurement until after layout, because right after setText the
        // measured height may still reflect the old text. The line becomes the text height plus 12
        // dp; for example, 200 px of text at 3x density gives 200 + 36 = 236 px.
        tvIntroduction.post(new Runnable() {
            @Override
            public void run() {
                int height = tvIntroduction.getMeasuredHeight()
                        + CommonUtil.dp2px(DiaryDetailIntroductionViewHolder.this.ctx, 12);
                lineIntroduction.getLayoutParams().height = height;
                lineIntroduction.requestLayout();
            }
        });
    }
}
