/*
 * Fills one praise-notification row with the same avatar, name, count, body and time layout as the
 * note row, plus a block of extra text. The constructor binds the view fields through ButterKnife
 * before any data is set. setViewData then skips a null model and runs setNotificationView
 * followed by setExtraView, each setting every visibility it controls on both branches.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.notification;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.realm.Notification;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

/**
 * 点赞问答相关
 */

public class NotificationPraiseQAViewHolder extends BaseViewHolder<Notification> {

    /**
     * Assigned by NotificationPraiseQAViewHolder_ViewBinding during ButterKnife.bind in the
     * constructor.
     */
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.iv_news_tag)
    ImageView ivNewsTag;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_merge_count)
    TextView tvMergeCount;
    @BindView(R2.id.tv_body)
    TextView tvBody;
    @BindView(R2.id.tv_created_at)
    TextView tvCreatedAt;
    @BindView(R2.id.tv_extra_text)
    TextView tvExtraText;
    @BindView(R2.id.cl_extra)
    ConstraintLayout clExtra;
    @BindView(R2.id.top_line)
    View topLine;

    /**
     * Width passed to ImagePath.buildPath(...).width() for the avatar request.
     */
    private int avatarSize;

    @Override
    protected void setViewData(
            final Context mContext, Notification model, int position, int viewType) {
        // A null model leaves the row showing whatever the previous bind set.
        if (model == null) {
            return;
        }
        setNotificationView(mContext, model);
        setExtraView(model);
    }

    private void setNotificationView(Context mContext, Notification model) {
        //头像，更多人标记
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getParticipantAvatar())
                        .width(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary)
                        .error(R.mipmap.icon_avatar_primary))
                .into(ivAvatar);
        // The tag shows only for a positive merged news count.
        ivNewsTag.setVisibility(model.getMergeNewsCount() > 0 ? View.VISIBLE : View.GONE);

        //昵称
        tvName.setText(model.getMergeParticipantName());
        // The suffix appears only above three: a merge count of 4 gives "等4人"; 3 or fewer hides
        // it.
        if (model.getMergeCount() > 3) {
            tvMergeCount.setVisibility(View.VISIBLE);
            tvMergeCount.setText(String.format("等%s人", model.getMergeCount()));
        } else {
            tvMergeCount.setVisibility(View.GONE);
        }
        //描述
        tvBody.setText(model.getBody());
        //时间
        if (model.getCreatedAt() != null) {
            tvCreatedAt.setVisibility(View.VISIBLE);
            // The minimum resolution is one minute, so spans shorter than a minute read as 0
            // minutes rather than seconds.
            tvCreatedAt.setText(DateUtils.getRelativeTimeSpanString(model.getCreatedAt()
                    .getTime(), System.currentTimeMillis(), 60 * 1000));
        } else {
            tvCreatedAt.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty extra text hides the whole block; otherwise the text is shown as given.
     */
    private void setExtraView(Notification model) {
        //附加文本
        if (TextUtils.isEmpty(model.getExtraText())) {
            clExtra.setVisibility(View.GONE);
        } else {
            clExtra.setVisibility(View.VISIBLE);
            tvExtraText.setText(model.getExtraText());
        }
    }

    protected NotificationPraiseQAViewHolder(View itemView) {
        super(itemView);
        // Must run before setViewData, since it fills every view field the bind methods write to.
        ButterKnife.bind(this, itemView);
    }
}
