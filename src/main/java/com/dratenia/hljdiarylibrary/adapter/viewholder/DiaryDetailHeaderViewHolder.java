/*
 * Shows the header of a diary detail page. It holds the title with emoji and an optional badge,
 * the update date, the stage entry and the activity entry. setViewData tags the stage entry for
 * the tracker, stores the model and then runs setTitle, setProperty and setDiaryEvent in turn. The
 * two click handlers read that stored model, so they act on whatever diary was bound last. A null
 * model returns early and leaves the views showing earlier content.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;

public class DiaryDetailHeaderViewHolder extends BaseViewHolder<DiaryDetail> {

    @BindView(R2.id.gradient_view)
    View gradientView;
    @BindView(R2.id.tv_mark_title)
    TextView tvMarkTitle;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_label)
    TextView tvTitleLabel;
    @BindView(R2.id.iv_label)
    ImageView ivLabel;
    @BindView(R2.id.tv_create_diary)
    TextView tvCreateDiary;
    @BindView(R2.id.ll_create_diary)
    LinearLayout llCreateDiary;
    @BindView(R2.id.tv_property)
    TextView tvProperty;
    @BindView(R2.id.ll_property)
    RelativeLayout llProperty;

    /**
     * Taken from the item view at construction. The helpers use this field, not the context passed
     * to setViewData.
     */
    private Context mContext;
    private DiaryDetail diaryDetail;
    /**
     * Emoji size in pixels, 20 dp converted once at construction.
     */
    private int faceSize;

    public DiaryDetailHeaderViewHolder(View view) {
        super(view);
        // ButterKnife.bind fills the @BindView fields and also attaches the two @OnClick handlers
        // below.
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        faceSize = CommonUtil.dp2px(mContext, 20);
    }

    private void initTracker() {
        HljVTTagger.buildTagger(llProperty)
                .tagName("btn_look_channel")
                .hitTag();
    }

    @Override
    protected void setViewData(
            Context mContext,
            DiaryDetail diaryDetail,
            int position,
            int viewType) {
        // The tag is applied on every bind, even when the model is null.
        initTracker();
        this.diaryDetail = diaryDetail;
        if (this.diaryDetail == null) {
            return;
        }
        setTitle();//设置标题
        setProperty();//设置所属阶段
        setDiaryEvent();  // 配置日记活动入口
    }

    private void setTitle() {
        if (diaryDetail == null) {
            return;
        }
        // Turns emoji codes in the title into image spans sized faceSize.
        SpannableStringBuilder ss = EmojiUtil.parseEmojiByText2(mContext,
                diaryDetail.getTitle(),
                faceSize);
        if (diaryDetail.isRefined() && ss != null) {
            // A space and two characters are appended, and the span covers only the last two. For
            // a title of length n the span runs from n+1 to n+3, so the 36 by 18 dp badge replaces
            // those two characters and the space stays as a gap.
            ss.append(" 图图");
            Drawable d = ContextCompat.getDrawable(mContext, R.mipmap.icon_choiceness___diary);
            d.setBounds(0,
                    0,
                    CommonUtil.dp2px(mContext, 36),
                    CommonUtil.dp2px(mContext, 18));
            ss.setSpan(new HljImageSpan(d), ss.length() - 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvTitle.setText(ss);

        // Only the date part of the update time is shown. When there is no update time the text is
        // cleared, so a reused holder does not keep an old date.
        if (diaryDetail.getUpdatedAt() != null) {
            tvMarkTitle.setText(diaryDetail.getUpdatedAt()
                    .toString("yyyy-MM-dd"));
        } else {
            tvMarkTitle.setText("");
        }
    }

    private void setProperty() {
        // With no user, visibility is left as it was. Otherwise an empty or null stage title hides
        // the stage entry.
        if (diaryDetail != null && diaryDetail.getUser() != null) {
            String stageTitle = diaryDetail.getStageTitle();
            if (TextUtils.isEmpty(stageTitle)) {
                llProperty.setVisibility(View.GONE);
            } else {
                llProperty.setVisibility(View.VISIBLE);
                tvProperty.setText(stageTitle);
            }
        }
    }

    /**
     * 配置日记活动入口
     */
    private void setDiaryEvent() {
        // The entry is shown only when there is a non-empty activity URL. onCreate checks the same
        // condition, so a tap never opens an empty URL.
        if (diaryDetail == null || TextUtils.isEmpty(diaryDetail.getActivityUrl())) {
            llCreateDiary.setVisibility(View.GONE);
        } else {
            llCreateDiary.setVisibility(View.VISIBLE);
        }
    }

    // 点击查看所属频道
    @OnClick(R2.id.ll_property)
    void onStage() {
        // A channel id of 0 or less means no navigation happens, even though the stage entry may
        // still be visible.
        if (diaryDetail != null && diaryDetail.getChannelId() > 0) {
            ARouter.getInstance()
                    .build("/app/community_channel_activity")
                    .withLong("id", diaryDetail.getChannelId())
                    .navigation(llProperty.getContext());
        }
    }

    //点击打开活动页面
    @OnClick(R2.id.ll_create_diary)
    void onCreate() {
        if (diaryDetail == null || TextUtils.isEmpty(diaryDetail.getActivityUrl())) {
            return;
        }
        // The stored context opens the activity URL in the app's web view.
        HljWeb.startWebView(mContext, diaryDetail.getActivityUrl());
    }
}
