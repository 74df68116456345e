/*
 * Renders a review card sized to half the screen width. The top shows the video over its cover
 * image, else the first photo, else no media; below come the text, the author's avatar and name,
 * and a like icon with a count. The constructor fixes the card width once. setViewData derives
 * each media height from the source's own width and height, capped at a 3:4 portrait, and
 * startVideo switches the cover's visibility as the player reports state codes. Taps on the like
 * icon or the count go to the OnPraiseClickListener given through setOnPraiseClickListener. The
 * tracker overrides supply the tag name, view and extra fields used for view tracking.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.CommentVideo;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HotelWordRecommendViewHolder extends BaseTrackerViewHolder<Comment> {

    @BindView(R2.id.img_cover)
    RoundedImageView      imgCover;
    @BindView(R2.id.tv_title)
    TextView              tvTitle;
    @BindView(R2.id.iv_logo)
    RoundedImageView      ivLogo;
    @BindView(R2.id.tv_name)
    TextView              tvName;
    @BindView(R2.id.tv_count)
    TextView              tvCount;
    @BindView(R2.id.iv_praise)
    ImageView             ivPraise;
    @BindView(R2.id.video_player)
    ListVideoPlayer       videoPlayer;

    /**
     * Card width in pixels, shared by the cover and the video player: (screen width − 30dp) / 2.
     * On a 1080px screen where 30dp is 90px, that gives (1080 − 90) / 2 = 495. It is protected, so
     * subclasses can read it.
     */
    protected int    coverWidth;
    private int      logoSize;

    /**
     * Stays null until a listener is set, and taps are then dropped after the item check.
     */
    private OnPraiseClickListener onPraiseClickListener;

    public HotelWordRecommendViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_channel_word_recommend_item_layout___mh, parent,
                        false));
    }

    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        this.onPraiseClickListener = onPraiseClickListener;
    }

    private HotelWordRecommendViewHolder(View itemView) {
        super(itemView);
        // Binding must come first, because the width setup below writes through the bound imgCover
        // and videoPlayer fields.
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();

        coverWidth = (CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 30)) / 2;
        logoSize=CommonUtil.dp2px(context, 18);

        // Only widths are fixed here; heights depend on each item's media and are set in
        // setViewData.
        imgCover.getLayoutParams().width = coverWidth;
        videoPlayer.getLayoutParams().width = coverWidth;
    }

    @OnClick({R2.id.iv_praise, R2.id.tv_count})
    public void onPraisedClick() {
        // With no item bound there is nothing to report, so the tap is ignored.
        Comment comment = getItem();
        if (comment == null) {
            return;
        }
        if (onPraiseClickListener != null) {
            onPraiseClickListener.onPraised(comment, getAdapterPosition());
        }
    }

    @Override
    public String tagName() {
        return "hotel_channel_recommend_feeds";
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context, Comment model, int position,
            int viewType
    ) {
        //统计cpm_source
        Map<String, Object> paramMap = new HashMap<>();
        // Only data_id varies; source and type are the same constant for every card. model must be
        // non-null here because its id is read.
        paramMap.put("cpm_source", "HotelChannelSubPageActivity_merchantcomment_item");
        paramMap.put("data_id", model.getId());
        paramMap.put("data_type", "MerchantComment");
        return paramMap;
    }

    @Override
    protected void setViewData(Context mContext, Comment data, int position, int viewType) {
        if (data == null) {
            return;
        }
        ArrayList<Photo> photos = data.getPhotos();
        CommentVideo commentVideo = data.getVideo();
        // Hidden at the start of every bind, so a recycled holder that last played a video hides
        // the player when the new item has a photo or no media. Only the video branch shows it
        // again.
        videoPlayer.setVisibility(View.GONE);

        // A video with an empty path is treated like no video, so the photo or no-media branch runs.
        if (commentVideo != null && !CommonUtil.isEmpty(commentVideo.getVideoPath())) {
            String videoPath = commentVideo.getVideoPath();
            if (!CommonUtil.isEmpty(videoPath)) {
                //视频
                int imgWidth = coverWidth;
                int imgHeight;

                int w = commentVideo.getWidth();
                int h = commentVideo.getHeight();

                // Height rule: a missing size or a landscape source gives a square, and a source
                // taller than 4/3 of its width is cut to 3:4. Any other source keeps its own
                // ratio. With coverWidth 495: 800×600 gives 495; 600×900 exceeds 800 and gives
                // 660; 600×700 stays under 800 and gives 577.
                if (w == 0 || h == 0 || h < w) {
                    imgHeight = imgWidth;
                } else if (h > w * 4 / 3) {
                    //长图，裁剪成3：4
                    imgHeight = imgWidth * 4 / 3;
                } else {
                    // The multiply and divide are integer math, so the quotient is already
                    // truncated before Math.round sees it: 495*700/600 is 346500/600 = 577, not a
                    // rounded 578.
                    imgHeight = Math.round(imgWidth * h / w);
                }
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.getLayoutParams().height = imgHeight;
                // Repeat plus center-crop make the player loop and fill the computed box without
                // letterboxing.
                videoPlayer.setRepeat(true);
                videoPlayer.setScaleType(ListVideoPlayer.ScaleType.CENTER_CROP);
                videoPlayer.setSource(Uri.parse(videoPath));
                // The state listener is installed before the cover is made visible and loaded, so
                // the cover shows until the player reports a code that hides it.
                startVideo();
                imgCover.setVisibility(View.VISIBLE);
                imgCover.getLayoutParams().height = imgHeight;
                //视频封面
                Glide.with(mContext)
                        .load(ImagePath.buildPath(commentVideo.getCoverPath())
                                .width(imgWidth)
                                .height(imgHeight)
                                .cropPath())
                        .apply(new RequestOptions().override(coverWidth, imgHeight)
                                .placeholder(R.mipmap.icon_empty_image)
                                .error(R.mipmap.icon_empty_image))
                        .into(imgCover);
            }
        } else if (!CommonUtil.isCollectionEmpty(photos)) {
            //图片
            Photo photo = photos.get(0);
            int imgWidth = coverWidth;
            int imgHeight;
            int w = photo.getWidth();
            int h = photo.getHeight();
            if (w == 0 || h == 0 || h < w) {
                imgHeight = imgWidth;
            } else if (h > w * 4 / 3) {
                //长图，裁剪成3：4
                imgHeight = imgWidth * 4 / 3;
            } else {
                imgHeight = Math.round(imgWidth * h / w);
            }
            imgCover.setVisibility(View.VISIBLE);
            imgCover.getLayoutParams().height = imgHeight;
            //图片封面
            Glide.with(mContext)
                    .load(ImagePath.buildPath(photo.getImagePath())
                            .width(imgWidth)
                            .height(imgHeight)
                            .cropPath())
                    .apply(new RequestOptions().override(coverWidth, imgHeight)
                            .placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(imgCover);
        } else {
            //随便说说
            imgCover.setVisibility(View.GONE);
        }


        Author user = data.getUser();
        // The avatar and name are only updated when a user is present.
        if (user != null) {
            //用户头像
            Glide.with(mContext)
                    .load(ImagePath.buildPath(user.getAvatar())
                            .width(logoSize)
                            .height(logoSize)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar_primary))
                    .into(ivLogo);
            tvName.setText(user.getName());
        }

        //内容
        tvTitle.setText(data.getContent());
        //赞
        if (data.isLike()) {
            ivPraise.setImageResource(R.mipmap.icon_praise_primary_40_40);
            tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            ivPraise.setImageResource(R.mipmap.icon_praise_black_40_40);
            tvCount.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
        }
        int likeCount = data.getLikesCount();
        tvCount.setText(getCount(likeCount));
    }

    /**
     * Formats the like count. 0 returns an empty string so no number shows. Below 10000 it returns
     * the plain number, e.g. 9999 gives "9999", and negative counts also land here. From 10000 up,
     * the count in units of ten thousand goes to a one-decimal formatter with 万 appended, e.g.
     * 12345 passes 1.2345.
     */
    private String getCount(int count){
        String result="";
        if (count==0){
            return "";
        }else if (count<10000){
            result="" + count;
        } else {
            result = CommonUtil.formatDouble2StringWithOneFloat(count / 10000d)+"万";
        }
        return result;
    }

    /**
     * Turns off the player's controller and sets a state listener keyed on numeric codes. -1 and 0
     * show the cover and hide the shared controller. 1 to 3 make the cover INVISIBLE, so its space
     * is kept. 4 calls startVideo on the player again and shows the cover. Any other code leaves
     * the cover as it is.
     */
    private void startVideo() {
        videoPlayer.setHasController(false);
        videoPlayer.setOnStateChangeListener(stateCode -> {
            switch (stateCode) {
                case -1:
                case 0:
                    imgCover.setVisibility(View.VISIBLE);
                    ListVideoPlayerManager.hideController();
                    break;
                case 1:
                case 2:
                case 3:
                    imgCover.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    videoPlayer.startVideo();
                    imgCover.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }


    /**
     * Receives the bound comment and the holder's adapter position at the moment of the tap.
     */
    public interface OnPraiseClickListener {
        void onPraised(Comment comment, int position);
    }
}
