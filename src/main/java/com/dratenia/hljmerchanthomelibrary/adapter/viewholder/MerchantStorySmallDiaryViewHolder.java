/*
 * Shows one diary card in a list: the constructor binds the views and works out image sizes,
 * setViewData fills the cover, title, author avatar, nickname and two counters from a
 * MerchantStoryDiary, and tapping the row opens the diary detail route with the diary id. The
 * click handler reads the bound diary through getItem when the tap happens, not at construction,
 * so a reused holder opens the diary it currently shows.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryDiary;
import com.makeramen.rounded.RoundedImageView;

public class MerchantStorySmallDiaryViewHolder extends BaseViewHolder<MerchantStoryDiary> {
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.card_view)
    CardView cardView;
    /**
     * Pixel sizes are computed once per holder from 150dp and 30dp and passed to ImagePath, so the
     * requested cover and avatar match the sizes they are shown at.
     */
    private int imageSize;
    private int avatarSize;

    public MerchantStorySmallDiaryViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.small_diary_list_item___mh, parent, false));
    }

    public MerchantStorySmallDiaryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageSize = CommonUtil.dp2px(itemView.getContext(), 150);
        avatarSize = CommonUtil.dp2px(itemView.getContext(), 30);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the tracker before any check, so taps are recorded even
                // when no navigation follows.
                HljViewTracker.fireViewClickEvent(v);
                // Only customer builds navigate; in other builds the tap is tracked and then
                // ignored.
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                MerchantStoryDiary item = getItem();
                // A tap can arrive before any setViewData call, and then no diary is bound and
                // navigation is skipped.
                if (item == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/diary_lib/diary_detail_activity_kt")
                        .withLong("id", item.getId())
                        .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, MerchantStoryDiary diary, int position, int viewType) {
        // A null diary returns early and leaves the texts and images from the previously bound
        // item on screen.
        if (diary == null) {
            return;
        }
        // The card's visibility is set to visible on every bind with a non-null diary.
        cardView.setVisibility(View.VISIBLE);
        Glide.with(imgCover)
                .load(ImagePath.buildPath(diary.getCover())
                        .width(imageSize)
                        .height(imageSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.drawable.bg_r15_image_back))
                .into(imgCover);
        tvTitle.setText(diary.getTitle());
        Glide.with(imgAvatar)
                .load(ImagePath.buildPath(diary.getUser() == null ? null : diary
                        .getUser()
                        .getAvatar())
                        .width(avatarSize)
                        .height(avatarSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                .into(imgAvatar);
        tvName.setText(diary.getUser() != null ? diary.getUser()
                .getNick() : null);
        // Counts go through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        tvCommentCount.setText(String.valueOf(diary.getPostCount()));
        tvWatchCount.setText(String.valueOf(diary.getWatchCount()));
    }

}
