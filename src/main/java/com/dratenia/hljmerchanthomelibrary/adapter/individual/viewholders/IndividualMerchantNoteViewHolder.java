/*
 * Shows one note as a grid card with a cover scaled to the note's ratio, a video badge, a title,
 * the author's avatar and nickname, and a like count, and opens the note detail page when tapped.
 * Cover width is derived once from the device width, and cover height is derived on each bind.
 * setViewData fans out to helpers that each overwrite their view every time. The click listener
 * reads the current item when tapped and navigates only for customers.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;
import com.dratenia.hljcommonlibrary.base_models.BaseNote;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class IndividualMerchantNoteViewHolder extends BaseViewHolder<BaseNote> {
    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.iv_video_tag)
    ImageView        ivVideoTag;
    @BindView(R2.id.tv_title)
    TextView         tvTitle;
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.tv_nick)
    TextView         tvNick;
    @BindView(R2.id.tv_collect)
    TextView         tvCollect;
    /**
     * Half of the device width minus the dp2px(30) gap, shared by layout params, the image path
     * and the Glide override so that all three agree.
     */
    private int coverWidth;
    private int avatarSize;

    public IndividualMerchantNoteViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_individual_merchant_note___mh, parent, false));
    }

    public IndividualMerchantNoteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Example: a 1080 px wide device where dp2px(30) returns 90 gives (1080 - 90) / 2 = 495
        // px. Integer division drops any half pixel.
        this.coverWidth = (CommonUtil.getDeviceSize(this.getContext()).x - CommonUtil.dp2px(this.getContext(),
                30)) / 2;
        this.avatarSize = CommonUtil.dp2px(this.getContext(), 18);
        // The width is fixed once here, while the height changes per note in setCoverView.
        this.ivCover.getLayoutParams().width = this.coverWidth;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                BaseNote note = IndividualMerchantNoteViewHolder.this.getItem();
                if (note != null) {
                    ARouter.getInstance()
                            .build("/note_lib/note_detail_activity")
                            .withLong("note_id", note.getId())
                            .withInt("is_merchant_index", 1)
                            .navigation(getContext());
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext,
                               BaseNote note,
                               int position,
                               int viewType) {
        // A null note returns early and leaves every view showing whatever the previous bind set.
        if (note == null) {
            return;
        }
        this.setNoteView(note);
        this.setUserView(note.getUser());
    }

    private void setNoteView(BaseNote note) {
        this.setCoverView(note);
        this.setVideoTagView(note);
        this.setTitleView(note);
        this.setCollectView(note);
    }

    private void setCoverView(BaseNote note) {
        // Height comes from width times the note's ratio, rounded. For example, 495 × 1.5 = 742.5
        // rounds to 743 px.
        int coverHeight = Math.round(this.coverWidth * note.getRatio());
        // The height is set before loading so the card takes its final size before the image
        // arrives.
        this.ivCover.getLayoutParams().height = coverHeight;
        Glide.with(this.getContext())
                .load(ImagePath.buildPath(note.getCoverPath())
                        .width(this.coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image)
                        .override(this.coverWidth, coverHeight))
                .into(this.ivCover);
    }

    private void setVideoTagView(BaseNote note) {
        this.ivVideoTag.setVisibility(note.isVideo() ? View.VISIBLE : View.GONE);
    }

    private void setCollectView(BaseNote note) {
        // A positive count shows the number itself. Zero or a negative count shows a fixed text
        // label instead of "0".
        if (note.getLikeCount() > 0) {
            this.tvCollect.setText(String.valueOf(note.getLikeCount()));
        } else {
            this.tvCollect.setText("赞");
        }
    }

    private void setTitleView(BaseNote note) {
        // An empty or null title hides the view instead of leaving a blank line.
        if (!TextUtils.isEmpty(note.getTitle())) {
            this.tvTitle.setVisibility(View.VISIBLE);
            this.tvTitle.setText(note.getTitle());
        } else {
            this.tvTitle.setVisibility(View.GONE);
        }
    }

    private void setUserView(BaseAuthor author) {
        // A null author clears the avatar and nickname left from the previous bind.
        if (author == null) {
            Glide.with(this.getContext()).clear(this.ivAvatar);
            this.tvNick.setText(null);
            return;
        }
        // Only the width is passed to the avatar path, unlike the cover, and no placeholder is set
        // here.
        Glide.with(this.getContext())
                .load(ImagePath.buildPath(author.getAvatar())
                        .width(this.avatarSize)
                        .cropPath())
                .into(this.ivAvatar);
        this.tvNick.setText(author.getNick());
    }
}
