/*
 * Shows one hotel note as a list row: time, emoji-rendered title and body, an optional hall link,
 * like and collect counters, and a sized video card. The public constructor inflates the row and
 * passes it to the private one. That constructor binds the views, computes a base size from the
 * device width and attaches each click handler once. setViewData then refreshes the views for
 * every note bound to the holder. Handlers read the current item through getItem and
 * getItemPosition at click time, so they follow rebinding.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Video;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.dratenia.hljnotelibrary.adapters.HotelNoteAdapter;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class VideoNoteViewHolder extends BaseViewHolder<Note> {

    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.video_player)
    ListVideoPlayer videoPlayer;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.play)
    ImageView play;
    @BindView(R2.id.cv_video)
    CardView cvVideo;
    @BindView(R2.id.tv_hall)
    TextView tvHall;
    @BindView(R2.id.tv_praise)
    TextView tvPraise;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.fl_praise)
    FrameLayout flPraise;
    @BindView(R2.id.fl_collect)
    FrameLayout flCollect;

    /**
     * The long side of the video card in pixels, 60% of the device width, computed once per holder
     * in the constructor.
     */
    private int size;
    private HotelNoteAdapter.OnChildClickListener mOnChildClickListener;

    public VideoNoteViewHolder(
            ViewGroup parent,
            HotelNoteAdapter.OnChildClickListener onChildClickListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_video_note, parent, false));
        // This is set after the private constructor has attached the click handlers. Those
        // handlers read the field only when clicked, and skip the callback while it is null.
        this.mOnChildClickListener = onChildClickListener;
    }

    private VideoNoteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Point point = CommonUtil.getDeviceSize(itemView.getContext());
        // For example, a screen 1080 px wide gives round(648.0) = 648.
        size = Math.round(point.x * 0.6f);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ARouter.getInstance()
                    .build("/note_lib/note_detail_activity")
                    .withLong("note_id", getItem().getId())
                    .navigation(getContext());
        });
        cvVideo.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // Inline playback starts only while the cover is up and the player is visible. During
            // playback the cover is hidden, and with no URL the player is INVISIBLE, so in both
            // cases a tap opens the note detail instead.
            if (ivCover.isShown() && videoPlayer.getVisibility() == View.VISIBLE) {
                videoPlayer.startVideo();
            } else {
                ARouter.getInstance()
                        .build("/note_lib/note_detail_activity")
                        .withLong("note_id", getItem().getId())
                        .navigation(getContext());
            }
        });
        flPraise.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onPraiseClick(tvPraise, getItemPosition());
            }
        });
        flCollect.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onCollectClick(tvCollect, getItemPosition());
            }
        });
        tvHall.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // The hall is read from the note bound at click time. Without a hall, nothing happens,
            // and setViewData has already hidden this label anyway.
            HotelHall hall = getItem().getHotelHall();
            if (hall != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_hall_detail_activity")
                        .withLong("id", hall.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, Note data, int position, int viewType) {
        // The separator line is hidden only above the first row.
        line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        tvTime.setText(HljTimeUtils.getNoteShowTime(data.getCreatedAt()));
        tvTitle.setText(EmojiUtil.parseEmojiByText2(getContext(),
                data.getTitle(),
                CommonUtil.dp2px(getContext(), 16)));
        tvContent.setText(EmojiUtil.parseEmojiByText2(getContext(),
                data.getContent(),
                CommonUtil.dp2px(getContext(), 16)));
        HotelHall hall = data.getHotelHall();
        if (hall != null) {
            tvHall.setVisibility(View.VISIBLE);
            tvHall.setText(hall.getName());
        } else {
            tvHall.setVisibility(View.GONE);
        }
        tvPraise.setSelected(data.isPraised());
        // A count of zero shows a text label instead of the number 0. The selected state mirrors
        // isPraised, and the collect block below follows the same pattern with isFollowed.
        if (data.getLikeCount() == 0) {
            tvPraise.setText("赞");
        } else {
            tvPraise.setText(String.valueOf(data.getLikeCount()));
        }
        tvCollect.setSelected(data.isFollowed());
        if (data.getCollectCount() == 0) {
            tvCollect.setText("收藏");
        } else {
            tvCollect.setText(String.valueOf(data.getCollectCount()));
        }
        // Only the video of the first inspiration is used, so the note must carry at least one
        // inspiration whose media holds a video.
        Video video = data.getInspirations()
                .get(0)
                .getNoteMedia()
                .getVideo();
        int width;
        int height;
        // Landscape videos get a 4:3 card, and all others, square ones included, get a 3:4 card.
        // With size 648 that is 648×486 versus 486×648.
        if (video.getWidth() > video.getHeight()) {
            width = size;
            height = Math.round(width * 0.75f);
        } else {
            width = Math.round(size * 0.75f);
            height = size;
        }
        cvVideo.getLayoutParams().width = width;
        cvVideo.getLayoutParams().height = height;
        String url = video.getVideoPath();

        if (!TextUtils.isEmpty(url)) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setSource(Uri.parse(url));
            videoPlayer.setOnStateChangeListener(playState -> {
                // show the cover while idle, finished or failed; hide it while playing
                switch (playState) {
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
            // With no video URL the cover stays showing and the player is hidden, so a card tap
            // opens the note.
            ivCover.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the player's space inside the card, which was
            // already sized above.
            videoPlayer.setVisibility(View.INVISIBLE);
        }

        // The screenshot is requested cropped to the card's computed width and height, so the
        // cover fits the card whether or not a video URL was present.
        Glide.with(mContext)
                .load(ImagePath.buildPath(video.getScreenShot())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(ivCover);
    }
}
