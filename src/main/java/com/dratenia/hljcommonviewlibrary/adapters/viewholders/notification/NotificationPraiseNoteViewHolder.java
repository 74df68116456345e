/*
 * Fills one praise-notification row with the participant avatar, a new-item tag, the merged names
 * with a count suffix, the body text, a relative time, and a block with the praised note's cover
 * and video marker. setViewData skips a null model, then runs setNotificationView and then
 * setExtraView. Each visibility these methods control is set on both branches, so a reused row
 * does not keep the last notification's state. The view fields are filled by the matching
 * _ViewBinding class.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.notification;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.realm.Notification;
import com.dratenia.hljcommonlibrary.models.realm.NotificationExtra;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

/**
 * 点赞笔记相关
 */

public class NotificationPraiseNoteViewHolder extends BaseViewHolder<Notification> {

    /**
     * Assigned by NotificationPraiseNoteViewHolder_ViewBinding, which finds each view by id in the
     * item view and sets these fields back to null on unbind.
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
    @BindView(R2.id.iv_extra_cover)
    RoundedImageView ivExtraCover;
    @BindView(R2.id.iv_extra_video_tag)
    ImageView ivExtraVideoTag;
    @BindView(R2.id.cl_extra)
    ConstraintLayout clExtra;
    @BindView(R2.id.top_line)
    View topLine;

    /**
     * Widths passed to ImagePath.buildPath(...).width() for the avatar request and, below, for the
     * note cover request.
     */
    private int avatarSize;
    private int coverSize;

    @Override
    protected void setViewData(
            final Context mContext, Notification model, int position, int viewType) {
        // A null model leaves every view as the previous bind left it.
        if (model == null) {
            return;
        }
        setNotificationView(mContext, model);
        setExtraView(mContext, model);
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
        // The tag shows only for a positive merged news count; 0 hides it.
        ivNewsTag.setVisibility(model.getMergeNewsCount() > 0 ? View.VISIBLE : View.GONE);

        //昵称
        tvName.setText(model.getMergeParticipantName());
        // The suffix appears only above three participants: a merge count of 5 gives "等5人", while
        // 3 or fewer hides the view.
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
            // With a one-minute minimum resolution, a time 30 seconds ago reads as 0 minutes ago
            // rather than in seconds; a null creation time hides the view instead.
            tvCreatedAt.setText(DateUtils.getRelativeTimeSpanString(model.getCreatedAt()
                    .getTime(), System.currentTimeMillis(), 60 * 1000));
        } else {
            tvCreatedAt.setVisibility(View.GONE);
        }
    }

    private void setExtraView(Context mContext, Notification model) {
        //笔记
        NotificationExtra extraObject = model.getExtraObject();
        // The block needs both the extra object and its note; if either is null the whole
        // container is hidden and no cover is loaded.
        if (extraObject != null && extraObject.getNote() != null) {
            clExtra.setVisibility(View.VISIBLE);
            NotificationExtra.ExNote exNote = extraObject.getNote();

            Glide.with(mContext)
                    .load(ImagePath.buildPath(exNote.getCoverPath())
                            .width(coverSize)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(ivExtraCover);
            // The video marker follows the note's isVideo flag on every bind.
            ivExtraVideoTag.setVisibility(exNote.isVideo() ? View.VISIBLE : View.GONE);
        } else {
            clExtra.setVisibility(View.GONE);
        }
    }

    protected NotificationPraiseNoteViewHolder() {
        super(null);
    }
}
