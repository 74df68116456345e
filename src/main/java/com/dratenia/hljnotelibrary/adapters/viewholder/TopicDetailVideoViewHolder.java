/*
 * Binds a Note whose cover carries a video into a row with the author header, emoji-parsed title
 * and content, and an inline player over a cover image. The cover size is fixed once in the
 * constructor from the screen width. Each bind then picks one of two states. In the playable
 * state, the player's state listener keeps the cover and play icon in step. In the cover-only
 * state, used when the video path is empty, the player is hidden. Tapping the row fires a tracker
 * event and opens the note detail route with the bound note's id.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.net.Uri;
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
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class TopicDetailVideoViewHolder extends BaseViewHolder<Note> {


    @BindView(R2.id.line)
    public View line;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.play)
    ImageView play;

    private int imageWidth;
    private int imageHeight;
    private int size;

    public TopicDetailVideoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_detail_video, parent, false));
    }

    public TopicDetailVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // The cover width is the screen width less 32dp, and its height is 0.56 of that. For
        // example, a 1080 px screen at density 3 gives 1080 - 96 = 984 px wide and round(551.04) =
        // 551 px high.
        imageWidth = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 32);
        imageHeight = Math.round(imageWidth * 0.56f);
        size = CommonUtil.dp2px(itemView.getContext(), 40);

        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            navigateToNoteDetail(v);
        });
    }

    /**
     * Reads the id from whatever note is bound when the tap happens, so recycled holders open the
     * note they currently show.
     */
    final void navigateToNoteDetail(View view) {
        ARouter.getInstance()
                .build("/note_lib/note_detail_activity")
                .withLong("note_id", getItem().getId())
                .navigation(getContext());
    }

    @Override
    protected void setViewData(Context context, Note model, int position, int dataSize) {
        Glide.with(context)
                .load(ImagePath.buildPath(model.getAuthor()
                        .getAvatar())
                        .width(size)
                        .height(size)
                        .cropPath())
                .into(ivLogo);

        tvMerchantName.setText(model.getAuthor()
                .getName());
        tvTime.setText(model.getCreatedAt()
                .toString("yyyy-MM-dd HH:mm:ss"));
        tvTitle.setText(EmojiUtil.parseEmojiByText(getContext(),
                model.getTitle(),
                CommonUtil.dp2px(getContext(), 16)));
        tvInfo.setText(EmojiUtil.parseEmojiByText(getContext(),
                model.getContent(),
                CommonUtil.dp2px(getContext(), 15)));
        // Expects the cover and its video to be present. Only a null or empty path string switches
        // the row to the cover-only layout.
        String videoPath = model.getCover()
                .getVideo()
                .getVideoPath();
        if (!TextUtils.isEmpty(videoPath)) {
            videoPlayer.setVisibility(View.VISIBLE);
            // The play button follows the cover, as the state listener below keeps them.
            play.setVisibility(ivCover.getVisibility());
            videoPlayer.setSource(Uri.parse(videoPath));
            // Set again on each bind, replacing the previous listener. States -1, 0 and 4 show the
            // cover and play icon, states 1, 2 and 3 hide both, and any other value leaves them
            // unchanged.
            videoPlayer.setOnStateChangeListener(state -> {
                switch (state) {
                    case -1:
                    case 0:
                    case 4:
                        ivCover.setVisibility(View.VISIBLE);
                        play.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                    case 2:
                    case 3:
                        ivCover.setVisibility(View.GONE);
                        play.setVisibility(View.GONE);
                        break;
                }
            });
        } else {
            ivCover.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the player's space in the layout while the cover is
            // shown alone.
            videoPlayer.setVisibility(View.INVISIBLE);
        }

        // Runs on both branches, so the cover is always set, cropped to the width and height fixed
        // in the constructor.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getCover()
                        .getCoverPath())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(ivCover);
    }
}
