/*
 * Binds a community video item to a list row: an emoji-parsed title, comment and praise counts,
 * one cover image, and a footer label naming the topic mark. setViewData stores the context and
 * then fills the thread part and the footer in that order. The footer formats its text through
 * mContext, so the context must be stored first. Tracking adds a cpm_source entry, and every row
 * reports the same fixed tag name.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.community.CommunityVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class CommunityVideoViewHolder extends BaseTrackerViewHolder<CommunityVideo> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.img_single_cover)
    RoundedImageView imgSingleCover;
    @BindView(R2.id.tv_mark_title)
    TextView tvMarkTitle;
    @BindView(R2.id.ll_mark)
    LinearLayout llMark;
    @BindView(R2.id.tv_mark_comment_count)
    TextView tvMarkCommentCount;
    @BindView(R2.id.tv_mark_praise_count)
    TextView tvMarkPraiseCount;
    @BindView(R2.id.ll_mark_count)
    LinearLayout llMarkCount;
    @BindView(R2.id.line_layout)
    View lineLayout;
    @BindView(R2.id.rl_mark_bottom)
    RelativeLayout rlMarkBottom;
    @BindView(R2.id.ll_mark_click)
    LinearLayout llMarkClick;
    @BindView(R2.id.tv_mark_name_no_click)
    TextView tvMarkNameNoClick;


    /**
     * Context from the latest bind, used by onMark for navigation and by the footer for its string
     * resource.
     */
    private Context mContext;
    private BaseMark mark;
    /**
     * Emoji size for the title, and the target width and height in pixels for the cover crop.
     */
    private int emojiSize;
    private int singleCoverWidth;
    private int singleCoverHeight;
    /**
     * Value reported under the key cpm_source in the tracker map.
     */
    private String cpmSource;

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Returns a new map on each call with one entry, cpm_source, which is put even when cpmSource
     * is null.
     */
    @Override
    public Map<String, Object> otherDataExtra(Context context, CommunityVideo o, int position, int type) {
        Map<String, Object> otherMap = new HashMap<>();
        otherMap.put("cpm_source",cpmSource);
        return otherMap;
    }

    protected CommunityVideoViewHolder() {
        super(null);
    }

    /**
     * Opens the mark detail route for the stored mark's id; a null mark makes the click a no-op.
     */
    @OnClick(R2.id.ll_mark)
    void onMark() {
        if (mark == null) {
            return;
        }

        ARouter.getInstance()
                .build("/app/community_mark_detail_activity")
                .withLong("id", mark.getId())
                .navigation(mContext);
    }

    @Override
    protected void setViewData(Context context, CommunityVideo data, int position, final int viewType) {
        // Null data returns at once, leaving the previous content in place.
        if (data == null) {
            return;
        }
        mContext = context;
        setThreadView(context, data);
        setMarkView(data);
    }

    /**
     * The footer always uses the non-clickable label and keeps the clickable part hidden. It shows
     * the topic mark's name when the mark exists and its name is not empty, otherwise a fixed
     * default label, formatted through the same come-from-channel string resource.
     */
    private void setMarkView(CommunityVideo data) {
        llMark.setVisibility(View.VISIBLE);
        llMarkClick.setVisibility(View.GONE);
        tvMarkNameNoClick.setVisibility(View.VISIBLE);
        String channelName = data.getTopicMark()!=null&&!CommonUtil.isEmpty(data.getTopicMark().getName())?
                data.getTopicMark().getName():"短视频";
        tvMarkNameNoClick.setText(CommonUtil.fromHtml(mContext,
                mContext.getResources()
                        .getString(R.string.label_come_from_channel___cm, channelName)));
        // On click it fires the tracker event, then opens the video thread detail route only when
        // the current item has a topic mark, passing the item's own id under mark_id. getItem is
        // read at click time, so it reflects the latest bind.
        tvMarkNameNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (getItem()!=null&&getItem().getTopicMark()!= null ) {
                    ARouter.getInstance()
                            .build("/app/video_thread_detail_activity")
                            .withLong("mark_id", getItem().getId())
                            .navigation(v.getContext());
                }
            }
        });

    }
    private void setThreadView(Context context, CommunityVideo data) {

        String title = data.getTitle();
        if (CommonUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            SpannableStringBuilder titleSpan = EmojiUtil.parseEmojiByText2(context, title, emojiSize);
            tvTitle.setText(titleSpan);
        }

        tvMarkCommentCount.setText(String.valueOf(data.getCommentCount()));
        tvMarkPraiseCount.setText(String.valueOf(data.getPraiseCount()));

        // The cover comes from the gif cover path, cropped to singleCoverWidth by
        // singleCoverHeight; an empty path hides the image, and no rounding transformation is
        // applied here.
        String imagePath = data.getCoverImgGif();
        if (CommonUtil.isEmpty(imagePath)) {
            imgSingleCover.setVisibility(View.GONE);
        } else {
            imgSingleCover.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ImagePath.buildPath(imagePath)
                            .width(singleCoverWidth)
                            .height(singleCoverHeight)
                            .cropPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                            .error(R.mipmap.icon_empty_image))
                    .into(imgSingleCover);
        }
    }

    /**
     * Fixed tag name for every video row, whatever the bound data.
     */
    @Override
    public String tagName() {
        return "bride_video";
    }
}
